package com.ralsato.common_base.net.moudle;

import android.os.Parcel;
import android.os.Parcelable;

/** /user/vipStatus: whether the user is a member (isVip) or a lifetime member (isFVip). Kept in MMKV as "Vd". */
public class StatusModel extends BaseModel implements Parcelable {
    public DataBean data;

    public StatusModel() {
    }

    protected StatusModel(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        if (in.readByte() != 0) {
            data = new DataBean();
            data.isVip = in.readByte() != 0;
            data.isFVip = in.readByte() != 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeByte((byte) (data != null ? 1 : 0));
        if (data != null) {
            dest.writeByte((byte) (data.isVip ? 1 : 0));
            dest.writeByte((byte) (data.isFVip ? 1 : 0));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatusModel> CREATOR = new Creator<StatusModel>() {
        @Override
        public StatusModel createFromParcel(Parcel in) {
            return new StatusModel(in);
        }

        @Override
        public StatusModel[] newArray(int size) {
            return new StatusModel[size];
        }
    };

    public static class DataBean {
        public boolean isVip;
        public boolean isFVip;
    }
}
