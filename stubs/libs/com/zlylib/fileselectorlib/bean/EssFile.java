// Stand-in for the file selector library's chosen file (com.zlylib.fileselectorlib.bean.EssFile).
package com.zlylib.fileselectorlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class EssFile implements Parcelable {

    private final String mFilePath;

    public EssFile(File file) {
        mFilePath = file.getAbsolutePath();
    }

    private EssFile(Parcel in) {
        mFilePath = in.readString();
    }

    public String getAbsolutePath() {
        return mFilePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFilePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EssFile> CREATOR = new Creator<EssFile>() {
        @Override
        public EssFile createFromParcel(Parcel in) {
            return new EssFile(in);
        }

        @Override
        public EssFile[] newArray(int size) {
            return new EssFile[size];
        }
    };
}
