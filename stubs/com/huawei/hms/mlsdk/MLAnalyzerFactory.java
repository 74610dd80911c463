// Stand-in for Huawei ML Kit's analyzer factory (not served): hands out the face analyzer,
// which finds faces with OpenCV (see face/MLFaceAnalyzer).
package com.huawei.hms.mlsdk;

import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;

public class MLAnalyzerFactory {
    private static final MLAnalyzerFactory INSTANCE = new MLAnalyzerFactory();

    public static MLAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLFaceAnalyzer getFaceAnalyzer() {
        return new MLFaceAnalyzer();
    }
}
