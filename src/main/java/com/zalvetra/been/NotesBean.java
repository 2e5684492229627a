/*
 * Lists exportable handouts, each with a title, a download address and a dotted extension. The
 * address also serves as the key for the local PDF record, so two entries with the same address
 * share one record.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 导出笔记列表
 */
public class NotesBean {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        /**
         * 讲义标题
         */
        private String JiangyiTitle;

        /**
         * 讲义下载地址，也是本地 PDF 记录的键
         */
        private String JiangyiUrl;

        /**
         * 文件扩展名，带点，如 ".pdf"
         */
        private String Extension;

        public String getJiangyiTitle() {
            return JiangyiTitle;
        }

        public String getJiangyiUrl() {
            return JiangyiUrl;
        }

        public String getExtension() {
            return Extension;
        }
    }
}
