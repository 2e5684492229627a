/*
 * Models one home-screen response: a Result string and errCode, then three lists. AppList holds
 * entries with an image, link, link type and title. ClassList holds classes with an id, image,
 * name and learner count. LiveClassList holds live sessions. All fields are private with
 * getter/setter pairs and no validation, so values come back exactly as set, and unset ones as
 * null. The nested classes are static, so they can be built without a HomeBean instance, unlike
 * GongKaiKeBean's inner class.
 */
package com.zalvetra.been;

import java.util.List;

public class HomeBean {

    private String Result;
    private String errCode;
    private List<AppListBean> AppList;
    private List<ClassListBean> ClassList;
    private List<LiveClassListBean> LiveClassList;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public List<AppListBean> getAppList() {
        return AppList;
    }

    public void setAppList(List<AppListBean> AppList) {
        this.AppList = AppList;
    }

    public List<ClassListBean> getClassList() {
        return ClassList;
    }

    public void setClassList(List<ClassListBean> ClassList) {
        this.ClassList = ClassList;
    }

    public List<LiveClassListBean> getLiveClassList() {
        return LiveClassList;
    }

    public void setLiveClassList(List<LiveClassListBean> LiveClassList) {
        this.LiveClassList = LiveClassList;
    }

    @Override
    public String toString() {
        // Each list is printed through its own toString, which calls each element's toString.
        // ClassListBean and LiveClassListBean print their fields. AppListBean has no override, so
        // its entries print as Object's default class name and hash. A null list appears as the
        // text null.
        return "HomeBean{" +
                "Result='" + Result + '\'' +
                ", errCode='" + errCode + '\'' +
                ", AppList=" + AppList +
                ", ClassList=" + ClassList +
                ", LiveClassList=" + LiveClassList +
                '}';
    }

    /**
     * Carries the same live-session fields as GongKaiKeBean.LiveClasList except ZhiBoUrl, all as
     * Strings. Being static, it needs no enclosing HomeBean.
     */
    public static class LiveClassListBean {

        private String Code;
        private String Domain;
        private String LiveName;
        private String LiveTime;
        private String Num;
        private String ServiceType;
        private String StatueText;
        private String Statue;
        private String LiveId;
        private String WebUrl;

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getDomain() {
            return Domain;
        }

        public void setDomain(String Domain) {
            this.Domain = Domain;
        }

        public String getLiveName() {
            return LiveName;
        }

        public void setLiveName(String LiveName) {
            this.LiveName = LiveName;
        }

        public String getLiveTime() {
            return LiveTime;
        }

        public void setLiveTime(String LiveTime) {
            this.LiveTime = LiveTime;
        }

        public String getNum() {
            return Num;
        }

        public void setNum(String Num) {
            this.Num = Num;
        }

        public String getServiceType() {
            return ServiceType;
        }

        public void setServiceType(String ServiceType) {
            this.ServiceType = ServiceType;
        }

        public String getStatueText() {
            return StatueText;
        }

        public void setStatueText(String StatueText) {
            this.StatueText = StatueText;
        }

        public String getStatue() {
            return Statue;
        }

        /**
         * The parameter is named Status but it writes the Statue field, which is the one getStatue
         * returns and toString prints.
         */
        public void setStatue(String Status) {
            this.Statue = Status;
        }

        public String getLiveId() {
            return LiveId;
        }

        /**
         * Whatever is passed under the parameter name TableId becomes LiveId; the class has no
         * separate TableId field.
         */
        public void setLiveId(String TableId) {
            this.LiveId = TableId;
        }

        public String getWebUrl() {
            return WebUrl;
        }

        public void setWebUrl(String WebUrl) {
            this.WebUrl = WebUrl;
        }

        @Override
        public String toString() {
            // Wraps each field in single quotes, so a null field prints as 'null' inside the
            // quotes.
            return "LiveClassListBean{" +
                    "Code='" + Code + '\'' +
                    ", Domain='" + Domain + '\'' +
                    ", LiveName='" + LiveName + '\'' +
                    ", LiveTime='" + LiveTime + '\'' +
                    ", Num='" + Num + '\'' +
                    ", ServiceType='" + ServiceType + '\'' +
                    ", StatueText='" + StatueText + '\'' +
                    ", Statue='" + Statue + '\'' +
                    ", LiveId='" + LiveId + '\'' +
                    ", WebUrl='" + WebUrl + '\'' +
                    '}';
        }
    }

    /**
     * One ClassList entry. LearnCount is a String, so any arithmetic on it needs parsing first.
     */
    public static class ClassListBean {

        private String ClassId;
        private String ClassImg;
        private String ClassName;
        private String LearnCount;

        public String getClassId() {
            return ClassId;
        }

        public void setClassId(String ClassId) {
            this.ClassId = ClassId;
        }

        public String getClassImg() {
            return ClassImg;
        }

        public void setClassImg(String ClassImg) {
            this.ClassImg = ClassImg;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getLearnCount() {
            return LearnCount;
        }

        public void setLearnCount(String LearnCount) {
            this.LearnCount = LearnCount;
        }

        @Override
        public String toString() {
            return "ClassListBean{" +
                    "ClassId='" + ClassId + '\'' +
                    ", ClassImg='" + ClassImg + '\'' +
                    ", ClassName='" + ClassName + '\'' +
                    ", LearnCount='" + LearnCount + '\'' +
                    '}';
        }
    }

    /**
     * One AppList entry. No logic here ties LinkType to Link, and unlike its siblings it has no
     * toString override.
     */
    public static class AppListBean {

        private String Image;
        private String Link;
        private String LinkType;
        private String Title;

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        public String getLinkType() {
            return LinkType;
        }

        public void setLinkType(String LinkType) {
            this.LinkType = LinkType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
