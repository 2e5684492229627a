/*
 * Data holder for a paged list of live classes. The outer object carries the result status and the
 * counts, and each ClassList entry carries one class's times, teacher, status and handout link.
 */
package com.zalvetra.been;

import java.io.Serializable;
import java.util.List;

/**
 * 直播课程详情列表对象
 */

public class LiveClassDetailBean {

    /**
     * Has its own result fields rather than extending BaseResult, and the getter names match
     * BaseResult's.
     */
    private String Result;
    private String errMsg;
    private String errCode;
    /**
     * All three counts are strings, so parse them before any paging arithmetic.
     */
    public String TotalCount;
    public String PageCount;
    public String RecordCount;
    public List<ClassList> ClassList;

    public String getResult() {
        return Result;
    }


    public String geterrMsg() {
        return errMsg;
    }


    public String geterrCode() {
        return errCode;
    }

    /**
     * Non-static inner class, so an entry cannot be created without an outer LiveClassDetailBean.
     */
    public class ClassList implements Serializable {

        /**
         * ZhiBoUrl, StatueText, ServiceType, Num, Domain and Code have no getter, so callers read
         * these public fields directly.
         */
        public String ClassId;
        public String PlayTime;
        public String ClassName;
        public String ZhiBoUrl;
        public String StatueText;
        public String Statue;
        public String ServiceType;
        public String Num;
        public String Domain;
        public String Code;
        public String TeacherImg;
        public String TeacherName;
        public String JiangYiUrl;
        public String EndTime;

        public String getClassId() {
            return ClassId;
        }

        /**
         * "0"：未开始，"1"：直播中
         */
        public String getStatue() {
            return Statue;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public String getTeacherImg() {
            return TeacherImg;
        }

        /**
         * Start and end times come back as raw strings; parse them before comparing or formatting.
         */
        public String getPlayTime() {
            return PlayTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getJiangYiUrl() {
            return JiangYiUrl;
        }
    }
}
