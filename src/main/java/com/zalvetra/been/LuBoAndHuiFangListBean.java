/*
 * Holds the recorded and replay lesson list. The error code and message sit behind getters, and
 * the total count and lessons are public string fields. Each ClassList lesson is Parcelable:
 * writeToParcel writes its ten strings in a fixed order, and the Parcel constructor reads them
 * back in the same order. That pairing is what lets the lessons be passed between screens intact.
 */
package com.zalvetra.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 录播、回放课程列表，值都是字符串
 */
public class LuBoAndHuiFangListBean {

    /**
     * 100：登录失效
     */
    private String errCode;
    private String errMsg;
    /**
     * 总条数，按 int 解析
     */
    public String TotalCount;
    /**
     * Public list read directly by adapters such as RecordRvDetailAdapter.
     */
    public List<ClassList> ClassList;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    /**
     * Parcelable：整个列表经 "ALL_CLASS" 传给 DownloadMoreListActivity
     */
    public static class ClassList implements Parcelable {
        /**
         * 课节 ID，按 int 解析
         */
        public String ClassId;
        public String ClassName;
        public String TeacherName;
        public String TeacherImg;
        /**
         * 讲义地址
         */
        public String JiangYiUrl;
        /**
         * 视频路径，接在视频服务器地址之后
         */
        public String TSTopUrl;
        public String HighPath;
        public String MidPath;
        public String OnePointHalfPath;
        public String TwoPath;

        /**
         * No-argument constructor, needed alongside the Parcel constructor so instances can also
         * be created empty.
         */
        public ClassList() {
        }

        /**
         * Reads must follow exactly the order used in writeToParcel. A field added to one method
         * but not the other shifts every later value. For example, TeacherImg would land in
         * JiangYiUrl.
         */
        protected ClassList(Parcel in) {
            ClassId = in.readString();
            ClassName = in.readString();
            TeacherName = in.readString();
            TeacherImg = in.readString();
            JiangYiUrl = in.readString();
            TSTopUrl = in.readString();
            HighPath = in.readString();
            MidPath = in.readString();
            OnePointHalfPath = in.readString();
            TwoPath = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR field to rebuild ClassList objects and arrays
         * from a Parcel.
         */
        public static final Creator<ClassList> CREATOR = new Creator<ClassList>() {
            @Override
            public ClassList createFromParcel(Parcel in) {
                return new ClassList(in);
            }

            @Override
            public ClassList[] newArray(int size) {
                return new ClassList[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString accepts null, so missing fields come back as null after the round
            // trip.
            dest.writeString(ClassId);
            dest.writeString(ClassName);
            dest.writeString(TeacherName);
            dest.writeString(TeacherImg);
            dest.writeString(JiangYiUrl);
            dest.writeString(TSTopUrl);
            dest.writeString(HighPath);
            dest.writeString(MidPath);
            dest.writeString(OnePointHalfPath);
            dest.writeString(TwoPath);
        }

        /**
         * Getters mirror the public fields for callers that prefer methods; both read the same
         * value.
         */
        public String getClassId() {
            return ClassId;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public String getJiangYiUrl() {
            return JiangYiUrl;
        }

        public String getTSTopUrl() {
            return TSTopUrl;
        }
    }
}
