// Stand-in for the ZPHOTO beauty engine (ZPHOTO.PhotoEngine, a native library that cannot be had):
// its three called filters done with OpenCV (org.openpnp:opencv, natives loaded locally). Each
// works in place on an ARGB bitmap; the alpha channel is kept.
package ZPHOTO;

import android.graphics.Bitmap;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public final class PhotoEngine {
    /** The blend mode the app uses: linear light, base + 2 * blend - 255. */
    public static final int BLEND_LINEAR_LIGHT = 13;

    static {
        nu.pattern.OpenCV.loadLocally();
    }

    private PhotoEngine() {
    }

    /**
     * Surface blur: an edge-keeping smoothing (bilateral filter) over radius pixels; colours
     * further apart than about threshold levels are not mixed.
     */
    public static void native_ZPHOTO_SurfaceBlur(Bitmap bitmap, int radius, int threshold) {
        if (radius <= 0) {
            return;
        }
        Mat src = toRgb(bitmap);
        Mat dst = new Mat();
        Imgproc.bilateralFilter(src, dst, 2 * Math.min(radius, 12) + 1, threshold * 2.5,
                radius);
        fromRgb(dst, bitmap);
    }

    /** High pass: the picture minus its Gaussian blur of the given radius, around mid grey. */
    public static void native_ZPHOTO_HighPass(Bitmap bitmap, float radius) {
        Mat src = toRgb(bitmap);
        Mat blurred = new Mat();
        Imgproc.GaussianBlur(src, blurred, new Size(0, 0), Math.max(radius, 0.1f));
        Mat dst = new Mat();
        Core.addWeighted(src, 1, blurred, -1, 128, dst);
        fromRgb(dst, bitmap);
    }

    /** Blends blend onto base (same size) with the given mode; the result goes into base. */
    public static void native_ZPHOTO_ImageBlendEffect(Bitmap base, Bitmap blend, int mode) {
        if (mode != BLEND_LINEAR_LIGHT) {
            throw new UnsupportedOperationException("Blend mode " + mode);
        }
        Mat a = toRgb(base);
        Mat b = toRgb(blend);
        Mat dst = new Mat();
        Core.addWeighted(a, 1, b, 2, -255, dst);
        fromRgb(dst, base);
    }

    /** The bitmap's colour channels as an 8-bit RGB Mat (copied pixel by pixel). */
    private static Mat toRgb(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] rgb = new byte[w * h * 3];
        for (int i = 0; i < argb.length; i++) {
            rgb[3 * i] = (byte) (argb[i] >> 16);
            rgb[3 * i + 1] = (byte) (argb[i] >> 8);
            rgb[3 * i + 2] = (byte) argb[i];
        }
        Mat mat = new Mat(h, w, CvType.CV_8UC3);
        mat.put(0, 0, rgb);
        return mat;
    }

    /** Writes an 8-bit RGB Mat back into the bitmap's colour channels, keeping its alpha. */
    private static void fromRgb(Mat mat, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] rgb = new byte[w * h * 3];
        mat.get(0, 0, rgb);
        for (int i = 0; i < argb.length; i++) {
            argb[i] = (argb[i] & 0xFF000000) | (rgb[3 * i] & 0xFF) << 16
                    | (rgb[3 * i + 1] & 0xFF) << 8 | (rgb[3 * i + 2] & 0xFF);
        }
        bitmap.setPixels(argb, 0, w, 0, 0, w, h);
    }
}
