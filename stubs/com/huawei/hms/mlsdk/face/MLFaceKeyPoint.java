// Stand-in for Huawei ML Kit's MLFaceKeyPoint (not served): a typed point of a face.
package com.huawei.hms.mlsdk.face;

import com.huawei.hms.mlsdk.common.MLPosition;

public class MLFaceKeyPoint {
    public static final int TYPE_LEFT_EYE = 5;
    public static final int TYPE_RIGHT_EYE = 11;

    private final int type;
    private final MLPosition point;

    public MLFaceKeyPoint(MLPosition point, int type) {
        this.point = point;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public MLPosition getPoint() {
        return point;
    }
}
