// Stand-in for Huawei ML Kit's MLFace (not served): a found face's box and key points.
package com.huawei.hms.mlsdk.face;

import android.graphics.Rect;

import java.util.List;

public class MLFace {
    private final int tracingIdentity;
    private final Rect border;
    private final List<MLFaceKeyPoint> keyPoints;

    public MLFace(int tracingIdentity, Rect border, List<MLFaceKeyPoint> keyPoints) {
        this.tracingIdentity = tracingIdentity;
        this.border = border;
        this.keyPoints = keyPoints;
    }

    public int getTracingIdentity() {
        return tracingIdentity;
    }

    public Rect getBorder() {
        return border;
    }

    public float getWidth() {
        return border.width();
    }

    public float getHeight() {
        return border.height();
    }

    /** The key point of that type, or null when it was not found. */
    public MLFaceKeyPoint getFaceKeyPoint(int type) {
        for (MLFaceKeyPoint point : keyPoints) {
            if (point.getType() == type) return point;
        }
        return null;
    }
}
