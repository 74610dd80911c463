/*
 * Carries one detected face: eye points, mouth corners, face width, face rectangle and source
 * size, plus a flag for whether detection produced a result. Eye points are held either as Point
 * objects or as separate int coordinates, and the getters fall back to the ints when the Point is
 * null. The center, eye distance and eye angle are recomputed from the eyes on each call. Several
 * constructors copy another bean through setFaceBean and then scale or shift its eye points, and
 * the whole state round-trips through a Parcel in a fixed field order.
 */
package com.melbeno.idphoto.bean;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ralsato.common_utils.CanvasUtils;
import com.melbeno.idphoto.utils.canvas.PointUtil;

import java.util.Objects;

public class FaceBean implements Parcelable {
    private Rect mRect = null;

    /**
     * When null, getLeftEyePoint and getRightEyePoint build a fresh Point from the matching int
     * coordinates instead.
     */
    private Point leftEyePoint = null;
    private Point mCenterPoint = null;

    private Point rightEyePoint = null;

    /**
     * Cached results of getmEyeInstance and getmEyeDegress. They hold 0 until one of those getters
     * or the Parcel constructor sets them.
     */
    private int mEyeInstance = 0;


    private int mEyeDegress = 0;
    /**
     * setFaceBean copies srcWH but not viewWH; only the int-ratio constructor and parceling carry
     * viewWH over.
     */
    private Point srcWH;
    private Point viewWH;
    private boolean haveDetectionResult = false;

    private int id;
    private int sex;
    /**
     * Plain int coordinates set by the six-argument constructor. They back the eye getters only
     * while the matching Point field is null.
     */
    private int leftEyePointX;
    private int leftEyePointY;
    private int rightEyePointX;
    private int rightEyePointY;
    //FaceWidth 面部宽度
    private int faceWidth;
    private int mouthLeftX;
    private int mouthLeftY;

    private int mouthRightY;
    private int mouthRightX;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both together, or every later value lands in the wrong field.
     */
    protected FaceBean(Parcel in) {
        mRect = in.readParcelable(Rect.class.getClassLoader());
        leftEyePoint = in.readParcelable(Point.class.getClassLoader());
        mCenterPoint = in.readParcelable(Point.class.getClassLoader());
        rightEyePoint = in.readParcelable(Point.class.getClassLoader());
        mEyeInstance = in.readInt();
        mEyeDegress = in.readInt();
        srcWH = in.readParcelable(Point.class.getClassLoader());
        viewWH = in.readParcelable(Point.class.getClassLoader());
        haveDetectionResult = in.readByte() != 0;
        id = in.readInt();
        sex = in.readInt();
        leftEyePointX = in.readInt();
        leftEyePointY = in.readInt();
        rightEyePointX = in.readInt();
        rightEyePointY = in.readInt();
        faceWidth = in.readInt();
        mouthLeftX = in.readInt();
        mouthLeftY = in.readInt();
        mouthRightY = in.readInt();
        mouthRightX = in.readInt();
    }

    public FaceBean() {

    }

    public FaceBean(Rect rect) {
        this.mRect = rect;
    }

    public FaceBean(Rect rect, Point leftPoint, Point rightPoint) {
        this.mRect = rect;
        this.leftEyePoint = leftPoint;
        this.rightEyePoint = rightPoint;
    }

    public FaceBean(Point leftPoint, Point rightPoint) {
        this.leftEyePoint = leftPoint;
        this.rightEyePoint = rightPoint;
    }

    public FaceBean(int id, int sex, int leftEyePointX, int leftEyePointY, int rightEyePointX, int rightEyePointY) {
        this.id = id;
        this.sex = sex;
        this.leftEyePointX = leftEyePointX;
        this.leftEyePointY = leftEyePointY;
        this.rightEyePointX = rightEyePointX;
        this.rightEyePointY = rightEyePointY;
    }

    public static final Creator<FaceBean> CREATOR = new Creator<FaceBean>() {
        @Override
        public FaceBean createFromParcel(Parcel in) {
            return new FaceBean(in);
        }

        @Override
        public FaceBean[] newArray(int size) {
            return new FaceBean[size];
        }
    };

    /**
     * Copies the eye points, mouth corners, face width and detection flag, plus srcWH and mRect
     * when present. id, sex, viewWH and the int eye coordinates keep their defaults, and a null
     * argument leaves an empty bean.
     */
    public FaceBean(FaceBean faceBean) {
        if (faceBean != null) {
            this.leftEyePoint = new Point(faceBean.getLeftEyePoint().x, faceBean.getLeftEyePoint().y);
            this.rightEyePoint = new Point(faceBean.getRightEyePoint().x, faceBean.getRightEyePoint().y);
            this.mouthLeftX = faceBean.getMouthLeftX();
            this.mouthLeftY = faceBean.getMouthLeftY();
            this.mouthRightX = faceBean.getMouthRightX();
            this.mouthRightY = faceBean.getMouthRightY();
            this.faceWidth = faceBean.getFaceWidth();
            setHaveDetectionResult(faceBean.isHaveDetectionResult());
            if (faceBean.getSrcWH() != null)
                srcWH = new Point(faceBean.getSrcWH().x, faceBean.getSrcWH().y);
            if (faceBean.getmRect() != null)
                mRect = new Rect(faceBean.getmRect());
        }
    }

    /**
     * Performs the same copy as the copy constructor, but onto an existing bean. id, sex, viewWH
     * and the int coordinates are kept, as are mRect and srcWH when the source's are null; a null
     * source changes nothing.
     */
    public void setFaceBean(FaceBean faceBean) {
        if (faceBean != null) {
            this.leftEyePoint = new Point(faceBean.getLeftEyePoint().x, faceBean.getLeftEyePoint().y);
            this.rightEyePoint = new Point(faceBean.getRightEyePoint().x, faceBean.getRightEyePoint().y);
            this.mouthLeftY = faceBean.getMouthLeftY();
            this.mouthLeftX = faceBean.getMouthLeftX();
            this.mouthRightX = faceBean.getMouthRightX();
            this.mouthRightY = faceBean.getMouthRightY();
            this.faceWidth = faceBean.getFaceWidth();
            setHaveDetectionResult(faceBean.isHaveDetectionResult());
            if (faceBean.getSrcWH() != null)
                srcWH = new Point(faceBean.getSrcWH().x, faceBean.getSrcWH().y);
            if (faceBean.getmRect() != null)
                mRect = new Rect(faceBean.getmRect());
        }

    }

    /**
     * 按横、纵比例缩放人眼坐标
     *
     * @param ratio  横向缩放比例
     * @param ratio1 纵向缩放比例
     */
    public FaceBean(FaceBean faceBean, float ratio, float ratio1) {
        // Only the eye points are scaled, x by ratio and y by ratio1. Mouth corners, face width
        // and mRect keep the source values.
        if (faceBean != null) {
            setFaceBean(faceBean);
            if (getLeftEyePoint() != null) {
                setLeftEyePoint(PointUtil.pointMultiple(getLeftEyePoint(), ratio, ratio1));
                setRightEyePoint(PointUtil.pointMultiple(getRightEyePoint(), ratio, ratio1));
            }
            setHaveDetectionResult(faceBean.isHaveDetectionResult());
        }
    }

    /**
     * Scales the eye points, mouth corners, face width and mRect by one integer factor, and stores
     * the source's own viewWH object.
     */
    public FaceBean(FaceBean faceBean, int ratio) {
        if (faceBean != null) {
            setFaceBean(faceBean);
            setLeftEyePoint(PointUtil.pointMultiple(getLeftEyePoint(), (float) ratio));
            setRightEyePoint(PointUtil.pointMultiple(getRightEyePoint(), (float) ratio));
            setHaveDetectionResult(faceBean.isHaveDetectionResult());
            setViewWH(faceBean.getViewWH());
            Point po = new Point(getMouthLeftX(), getMouthLeftY());
            Point po2 = new Point(getMouthRightX(), getMouthRightY());
            // Mouth corners pass through PointF and are cast back to int, which truncates toward
            // zero.
            PointF poF = PointUtil.pointFMultiple(po, (float) ratio);
            PointF poF2 = PointUtil.pointFMultiple(po2, (float) ratio);
            setMouthRightX((int) poF2.x);
            setMouthRightY((int) poF2.y);
            setMouthLeftX((int) poF.x);
            setMouthLeftY((int) poF.y);
            setFaceWidth(getFaceWidth() * ratio);


            // Each edge is multiplied separately, so ratio 2 turns (10, 20, 110, 140) into (20,
            // 40, 220, 280). With a null source rect, mRect stays null.
            if (faceBean.getmRect() != null) {
                Rect faceRect = new Rect();
                faceRect.left = faceBean.getmRect().left * ratio;
                faceRect.top = faceBean.getmRect().top * ratio;
                faceRect.right = faceBean.getmRect().right * ratio;
                faceRect.bottom = faceBean.getmRect().bottom * ratio;
                setmRect(faceRect);
            }

        }
    }

    /**
     * 按比例缩放人眼坐标，并做水平偏移（横向比例小于1时偏移方向取反）
     */
    public FaceBean(FaceBean faceBean, float ratio, float ratio1, float offSetX, float offSetY) {
        if (faceBean != null) {
            setFaceBean(faceBean);
            Log.e("takephoto: ","偏移前lefteyepoint:"+getLeftEyePoint().x);
            Log.e("takephoto: ","偏移前rightpoint:"+getRightEyePoint().x);
            // A horizontal ratio below 1 flips the offset's sign, so ratio 0.5 with offSetX 20
            // moves each scaled eye 20 pixels left. The offset is truncated to int before it is
            // added, and y is never shifted.
            if (ratio<1){
                offSetX=-offSetX;
            }
            Log.e("takephoto: ","offset:"+offSetX);
            if (getLeftEyePoint() != null) {
                Point eyeL = PointUtil.pointMultiple(getLeftEyePoint(), ratio, ratio1);
                eyeL.set(eyeL.x+(int)offSetX,eyeL.y);

                Log.e("takephoto: ",   "偏移后lefteyepoint:"+eyeL.x);

                Point eyeR = PointUtil.pointMultiple(getRightEyePoint(), ratio, ratio1);
                eyeR.set(eyeR.x+(int)offSetX,eyeR.y);
                Log.e("takephoto: ","偏移后righteyepoint:"+eyeR.x);


                setLeftEyePoint(eyeL);
                setRightEyePoint(eyeR);
            }
            setHaveDetectionResult(faceBean.isHaveDetectionResult());
        }
    }

    /**
     * The Objects parameter only separates this overload from the offset constructor, which has
     * the same float parameters; its value is never read. After scaling, both eyes are pulled
     * toward their midpoint.
     */
    public FaceBean(FaceBean faceBean, float ratio, float ratio1, float size, Objects s) {
        if (faceBean != null) {
            setFaceBean(faceBean);
            Log.e("takephoto: ","偏移前lefteyepoint:"+getLeftEyePoint().x);
            Log.e("takephoto: ","偏移前rightpoint:"+getRightEyePoint().x);
            if (getLeftEyePoint() != null) {
                Point eyeL = PointUtil.pointMultiple(getLeftEyePoint(), ratio, ratio1);
                Point eyeR = PointUtil.pointMultiple(getRightEyePoint(), ratio, ratio1);
                // 以两眼中点为中心，将眼距缩小为原来的 1/1.37
                float center = (eyeR.x+eyeL.x)/2;
                eyeL.x= (int)(center-((center-eyeL.x)/1.37f));
                eyeR.x= (int)(center+((eyeR.x-center)/1.37f));
                eyeL.set(eyeL.x,eyeL.y);
                eyeR.set(eyeR.x,eyeR.y);

                setLeftEyePoint(eyeL);
                setRightEyePoint(eyeR);
            }
            setHaveDetectionResult(faceBean.isHaveDetectionResult());
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setmRect(Rect mRect) {
        this.mRect = mRect;
    }

    public void setLeftEyePoint(Point leftEyePoint) {
        this.leftEyePoint = leftEyePoint;

    }

    /**
     * Rounds each float coordinate to the nearest int, so (10.5, 3.4) becomes (11, 3).
     */
    public void setmLeftPoint(float x, float y) {
        this.leftEyePoint = new Point(Math.round(x), Math.round(y));
    }

    public void setRightEyePoint(Point rightEyePoint) {
        this.rightEyePoint = rightEyePoint;
    }

    public void setmRightPoint(float x, float y) {
        this.rightEyePoint = new Point(Math.round(x), Math.round(y));
    }

    public Rect getmRect() {
        return mRect;
    }

    /**
     * Returns a new ARGB_8888 copy of srcBmp with a red 10-pixel dot drawn at each eye; srcBmp
     * itself is not drawn on. The canvas is borrowed from CanvasUtils and handed back with
     * putCanvas once drawing is done.
     */
    public Bitmap getFaceDetectionBmp(Bitmap srcBmp) {

        Bitmap bmp = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = CanvasUtils.getCanvas();
        canvas.setBitmap(bmp);
        canvas.drawBitmap(srcBmp, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(10);
        canvas.drawPoint(getLeftEyePoint().x, getLeftEyePoint().y, paint);
        canvas.drawPoint(getRightEyePoint().x, getRightEyePoint().y, paint);
        CanvasUtils.putCanvas(canvas);
        return bmp;
    }

    /**
     * When the Point field is null this returns a new Point on every call, so changing the
     * returned object does not change the bean.
     */
    public Point getLeftEyePoint() {
        return leftEyePoint == null ? new Point(leftEyePointX, leftEyePointY) : leftEyePoint;
    }

    public Point getRightEyePoint() {
        return rightEyePoint == null ? new Point(rightEyePointX, rightEyePointY) : rightEyePoint;
    }

    /**
     * Reuses one lazily created Point and overwrites it from the eyes on each call, so a caller
     * holding an earlier result sees it change. The halves use integer division: eyes at (100,
     * 200) and (201, 210) give (150, 205).
     */
    public Point getmCenterPoint() {
        if (mCenterPoint == null)
            mCenterPoint = new Point();
        if (getLeftEyePoint() != null && getRightEyePoint() != null) {
            mCenterPoint.x = (getLeftEyePoint().x + getRightEyePoint().x) / 2;
            mCenterPoint.y = (getLeftEyePoint().y + getRightEyePoint().y) / 2;
        }
        return mCenterPoint;
    }

    /**
     * Recomputes and caches the eye distance on every call. Because the eye getters fall back to
     * the int coordinates, they never yield null here.
     */
    public int getmEyeInstance() {
        if (getLeftEyePoint() != null && getRightEyePoint() != null)
            mEyeInstance = PointUtil.distance(getRightEyePoint(), getLeftEyePoint());
        return mEyeInstance;
    }

    /**
     * Recomputes through PointUtil.pointToDegrees with the left eye first, and caches the result
     * in mEyeDegress.
     */
    public int getmEyeDegress() {
        if (getLeftEyePoint() != null && getRightEyePoint() != null)
            mEyeDegress = PointUtil.pointToDegrees(getLeftEyePoint(), getRightEyePoint());
        return mEyeDegress;
    }

    public Point getSrcWH() {
        return srcWH;
    }

    public void setSrcWH(Point srcWH) {
        this.srcWH = srcWH;
    }

    public Point getViewWH() {
        return viewWH;
    }

    public void setViewWH(Point viewWH) {
        this.viewWH = viewWH;
    }

    public int getLeftEyePointX() {
        return leftEyePointX;
    }

    public void setLeftEyePointX(int leftEyePointX) {
        this.leftEyePointX = leftEyePointX;
    }

    public int getLeftEyePointY() {
        return leftEyePointY;
    }

    public void setLeftEyePointY(int leftEyePointY) {
        this.leftEyePointY = leftEyePointY;
    }

    public int getRightEyePointX() {
        return rightEyePointX;
    }

    public void setRightEyePointX(int rightEyePointX) {
        this.rightEyePointX = rightEyePointX;
    }

    public int getRightEyePointY() {
        return rightEyePointY;
    }

    public void setRightEyePointY(int rightEyePointY) {
        this.rightEyePointY = rightEyePointY;
    }

    public boolean isHaveDetectionResult() {
        return haveDetectionResult;
    }

    public void setHaveDetectionResult(boolean haveDetectionResult) {
        this.haveDetectionResult = haveDetectionResult;
    }


    /**
     * Reads the cached mEyeInstance without recomputing it. A bean whose distance getter has not
     * run since construction reports empty even with valid eyes, unless it was built from a
     * Parcel. Any eye coordinate equal to 0 also counts as empty.
     */
    public boolean isEmpty() {
        if (mEyeInstance == 0 || getLeftEyePoint().x == 0 || getLeftEyePoint().y == 0 || getRightEyePoint().x == 0 || getRightEyePoint().y == 0)
            return true;
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes through the getters, so the center, eye distance and angle are recomputed before
        // being stored. A null Point field is written as the Point built from its int coordinates,
        // and the reader then keeps it as the Point.
        dest.writeParcelable(getmRect(), flags);
        dest.writeParcelable(getLeftEyePoint(), flags);
        dest.writeParcelable(getmCenterPoint(), flags);
        dest.writeParcelable(getRightEyePoint(), flags);
        dest.writeInt(getmEyeInstance());
        dest.writeInt(getmEyeDegress());
        dest.writeParcelable(getSrcWH(), flags);
        dest.writeParcelable(getViewWH(), flags);
        dest.writeByte((byte) (haveDetectionResult ? 1 : 0));
        dest.writeInt(id);
        dest.writeInt(sex);
        dest.writeInt(leftEyePointX);
        dest.writeInt(leftEyePointY);
        dest.writeInt(rightEyePointX);
        dest.writeInt(rightEyePointY);
        dest.writeInt(faceWidth);
        dest.writeInt(mouthLeftX);
        dest.writeInt(mouthLeftY);
        dest.writeInt(mouthRightY);
        dest.writeInt(mouthRightX);
    }

    @Override
    public String toString() {
        // Calls the derived getters, so printing also refreshes the cached eye distance and angle.
        return "FaceBean{" +
                ", leftEyePoint=" + getLeftEyePoint() +
                ", rightEyePoint=" + getRightEyePoint() +
                ", mEyeInstance=" + getmEyeInstance() +
                ", mEyeDegress=" + getmEyeDegress() +
                ",mRect=" + getmRect() +
                ", FaceWidth=" + getFaceWidth() +
                ", MouthLeftX=" + getMouthLeftX() +
                ", MouthRightX=" + getMouthRightX() +
                '}';
    }

    public int getFaceWidth() {
        return faceWidth;
    }

    public void setFaceWidth(int faceWidth) {
        this.faceWidth = faceWidth;
    }

    public int getMouthLeftX() {
        return mouthLeftX;
    }

    public void setMouthLeftX(int mouthLeftX) {
        this.mouthLeftX = mouthLeftX;
    }

    public int getMouthRightY() {
        return mouthRightY;
    }

    public void setMouthRightY(int mouthRightY) {
        this.mouthRightY = mouthRightY;
    }

    public int getMouthLeftY() {
        return mouthLeftY;
    }

    public void setMouthLeftY(int mouthLeftY) {
        this.mouthLeftY = mouthLeftY;
    }

    public int getMouthRightX() {
        return mouthRightX;
    }

    public void setMouthRightX(int mouthRightX) {
        this.mouthRightX = mouthRightX;
    }


}
