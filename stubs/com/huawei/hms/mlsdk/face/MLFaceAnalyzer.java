// Stand-in for Huawei ML Kit's face analyzer (not served): finds faces and, inside each, the two
// eyes with OpenCV's Haar cascades (Debian's opencv-data; the folder can be set with the system
// property "opencv.haarcascades"). The eye on the picture's left is TYPE_LEFT_EYE.
package com.huawei.hms.mlsdk.face;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.common.MLPosition;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MLFaceAnalyzer {
    private static final String DIR = System.getProperty(
            "opencv.haarcascades", "/usr/share/opencv4/haarcascades");
    private static CascadeClassifier faces;
    private static CascadeClassifier eyes;

    private static synchronized void load() {
        if (faces != null) return;
        nu.pattern.OpenCV.loadLocally();
        faces = cascade("haarcascade_frontalface_default.xml");
        eyes = cascade("haarcascade_eye.xml");
    }

    private static CascadeClassifier cascade(String name) {
        File file = new File(DIR, name);
        CascadeClassifier classifier = new CascadeClassifier(file.getAbsolutePath());
        if (classifier.empty()) {
            throw new IllegalStateException("Haar cascade not found: " + file);
        }
        return classifier;
    }

    public SparseArray<MLFace> analyseFrame(MLFrame frame) {
        return detect(frame);
    }

    // Static and synchronized: one pair of cascades serves every analyzer, and a cascade is not
    // safe for two threads at once (the face detector and the portrait cut-out run side by side).
    private static synchronized SparseArray<MLFace> detect(MLFrame frame) {
        load();
        Bitmap bitmap = frame.getPreviewBitmap();
        Mat rgba = new Mat();
        Utils.bitmapToMat(bitmap, rgba);
        Mat gray = new Mat();
        Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY);
        Imgproc.equalizeHist(gray, gray);
        int minFace = Math.max(24, Math.min(gray.cols(), gray.rows()) / 10);
        MatOfRect found = new MatOfRect();
        faces.detectMultiScale(gray, found, 1.1, 4, 0, new Size(minFace, minFace), new Size());
        SparseArray<MLFace> result = new SparseArray<>();
        int index = 0;
        for (org.opencv.core.Rect r : found.toArray()) {
            List<MLFaceKeyPoint> points = new ArrayList<>();
            // Eyes are looked for in the upper half of the face only.
            Mat upper = gray.submat(new org.opencv.core.Rect(r.x, r.y, r.width, r.height / 2));
            MatOfRect eyeRects = new MatOfRect();
            int minEye = Math.max(8, r.width / 10);
            eyes.detectMultiScale(upper, eyeRects, 1.05, 2, 0, new Size(minEye, minEye), new Size());
            org.opencv.core.Rect[] e = eyeRects.toArray();
            if (e.length >= 2) {
                Arrays.sort(e, Comparator.comparingDouble(a -> -a.area()));
                org.opencv.core.Rect[] two = {e[0], e[1]};
                Arrays.sort(two, Comparator.comparingInt(a -> a.x));
                points.add(new MLFaceKeyPoint(centre(r, two[0]), MLFaceKeyPoint.TYPE_LEFT_EYE));
                points.add(new MLFaceKeyPoint(centre(r, two[1]), MLFaceKeyPoint.TYPE_RIGHT_EYE));
            }
            upper.release();
            result.put(index, new MLFace(index, new Rect(r.x, r.y, r.x + r.width, r.y + r.height), points));
            index++;
        }
        rgba.release();
        gray.release();
        return result;
    }

    private static MLPosition centre(org.opencv.core.Rect face, org.opencv.core.Rect eye) {
        return new MLPosition(face.x + eye.x + eye.width / 2f, face.y + eye.y + eye.height / 2f);
    }

}
