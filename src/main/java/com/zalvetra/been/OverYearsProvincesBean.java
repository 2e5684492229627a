/*
 * Lists the provinces for past exam papers under a MsgCode status. Each entry's ProvinceSort is
 * the value passed on to filter papers, and ProvinceName is its label.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 历年真题省份
 */
public class OverYearsProvincesBean {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        /**
         * 省份编号，试卷列表按它筛选（ProvinceQuestionActivity 的 PROVINCESORT）
         */
        private int ProvinceSort;
        private String ProvinceName;

        public int getProvinceSort() {
            return ProvinceSort;
        }

        public String getProvinceName() {
            return ProvinceName;
        }
    }
}
