/*
 * Question-analysis response: a status code, a message and ListContainer, one entry per question
 * with its stem, options, right and given answer, judgement, timing, site-wide rate, collect flag
 * and explanation. An entry's explanation comes as plain text, a key point, images, and titled
 * sections that each carry images. A composite question nests its sub-questions, which repeat that
 * layout with their own image and section types. Fields have no setters and are set reflectively
 * by name. Getters hand back the bean's own lists, so changing a returned list changes the bean.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 题库解析(报告、模考、收藏)
 */
public class TiKuJiXiBean {

    /**
     * "001" 成功, "100" 在其他设备登录
     */
    private String MsgCode;
    private String MsgContent;
    /**
     * Questions in the order the response lists them. Like every list here it has no initializer,
     * so it is null unless the response sets it.
     */
    private List<ListContainerBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    /**
     * 一道题及其解析
     */
    public static class ListContainerBean {

        /**
         * Paper and question IDs are ints and read 0 when the response omits them.
         */
        private int PaperId;
        private int SbjId;

        /**
         * 题号，从 0 起
         */
        private int NO;

        /**
         * 题型 (Constants.SUBJECT_*), 16 为综合题
         */
        private int SbjType;

        /**
         * 所属专项，作标题
         */
        private String SpecialName;

        /**
         * 题干; "\\n" 为换行
         */
        private String SbjContent;

        /**
         * 选项文字，按 A、B、C... 的顺序
         */
        private List<String> LstSubjectOptions;

        /**
         * 正确答案，如 "A" 或 "A,C"
         */
        private String RightAnswer;

        /**
         * 用户的答案
         */
        private String ReplyAnswer;

        /**
         * 0 未答, 1 答对, 2 答错
         */
        private int JudgeResult;

        /**
         * 做题用时
         */
        private String UseTime;

        /**
         * 全站正确率
         */
        private String CorrectRate;

        /**
         * "0" 未收藏, "1" 已收藏
         */
        private String IsCollect;
        /**
         * Analysis as one text, alongside the titled sections in LstExplain.
         */
        private String Explain;

        /**
         * 考点
         */
        private String ExplainPoint;

        /**
         * 题干图片
         */
        private List<LstImgBean> LstImg;

        /**
         * 解析图片
         */
        private List<LstImgBean> LstImgExplain;
        /**
         * Analysis split into titled sections, each with its own text and images.
         */
        private List<LstExplainBean> LstExplain;

        /**
         * 综合题的小题
         */
        private List<LstTExamSubjectsBean> LstTExamSubjects;

        public int getPaperId() {
            return PaperId;
        }

        public int getSbjId() {
            return SbjId;
        }

        public int getNO() {
            return NO;
        }

        public int getSbjType() {
            return SbjType;
        }

        public String getSpecialName() {
            return SpecialName;
        }

        public String getSbjContent() {
            return SbjContent;
        }

        /**
         * Holds option texts only; each letter follows from the index, so index 0 is A and index 2
         * is C. That is how RightAnswer "A,C" maps onto this list.
         */
        public List<String> getLstSubjectOptions() {
            return LstSubjectOptions;
        }

        public String getRightAnswer() {
            return RightAnswer;
        }

        public String getReplyAnswer() {
            return ReplyAnswer;
        }

        public int getJudgeResult() {
            return JudgeResult;
        }

        public String getUseTime() {
            return UseTime;
        }

        public String getCorrectRate() {
            return CorrectRate;
        }

        /**
         * The flag is a string, so compare it with "1" rather than as a number.
         */
        public String getIsCollect() {
            return IsCollect;
        }

        public String getExplain() {
            return Explain;
        }

        public String getExplainPoint() {
            return ExplainPoint;
        }

        public List<LstImgBean> getLstImg() {
            return LstImg;
        }

        public List<LstImgBean> getLstImgExplain() {
            return LstImgExplain;
        }

        public List<LstExplainBean> getLstExplain() {
            return LstExplain;
        }

        public List<LstTExamSubjectsBean> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        /**
         * One titled section of the analysis; its images use ExplainImgBean, which is a separate
         * type from LstImgBean although both hold only Src.
         */
        public static class LstExplainBean {

            private String ExplainTitle;
            private String ExplainContent;
            private List<ExplainImgBean> ExplainImg;

            public String getExplainTitle() {
                return ExplainTitle;
            }

            public String getExplainContent() {
                return ExplainContent;
            }

            public List<ExplainImgBean> getExplainImg() {
                return ExplainImg;
            }

            public static class ExplainImgBean {

                /**
                 * 图片地址，接在 TGConsts.Imgs_URL 之后
                 */
                private String Src;

                public String getSrc() {
                    return Src;
                }
            }
        }

        /**
         * Shared by LstImg and LstImgExplain; only the list it sits in tells stem images from
         * analysis images.
         */
        public static class LstImgBean {

            /**
             * 图片地址，接在 TGConsts.Imgs_URL 之后
             */
            private String Src;

            public String getSrc() {
                return Src;
            }
        }

        /**
         * 综合题的小题
         */
        public static class LstTExamSubjectsBean {

            /**
             * 题干; "\\n" 为换行
             */
            private String SbjContent;
            private List<String> LstSubjectOptions;
            private String RightAnswer;
            private String ReplyAnswer;

            /**
             * 0 未答, 1 答对, 2 答错
             */
            private int JudgeResult;
            /**
             * Time spent is a string here, while the paper bean keeps an int number of seconds.
             */
            private String UseTime;
            private String CorrectRate;
            private String Explain;

            /**
             * 考点
             */
            private String ExplainPoint;

            /**
             * 题干图片
             */
            private List<LstImgBeanX> LstImg;

            /**
             * 解析图片
             */
            private List<LstImgBeanX> LstImgExplain;
            /**
             * Titled sections of this sub-question's analysis, exposed by getLstSubExplainBean.
             */
            private List<LstExplain> LstExplain;

            public String getSbjContent() {
                return SbjContent;
            }

            public List<String> getLstSubjectOptions() {
                return LstSubjectOptions;
            }

            public String getRightAnswer() {
                return RightAnswer;
            }

            public String getReplyAnswer() {
                return ReplyAnswer;
            }

            public int getJudgeResult() {
                return JudgeResult;
            }

            public String getUseTime() {
                return UseTime;
            }

            public String getCorrectRate() {
                return CorrectRate;
            }

            public String getExplain() {
                return Explain;
            }

            public String getExplainPoint() {
                return ExplainPoint;
            }

            public List<LstImgBeanX> getLstImg() {
                return LstImg;
            }

            public List<LstImgBeanX> getLstImgExplain() {
                return LstImgExplain;
            }

            /**
             * The getter name differs from the field; the mapping uses the field name LstExplain,
             * so renaming this method does not change what is read.
             */
            public List<LstExplain> getLstSubExplainBean() {
                return LstExplain;
            }

            /**
             * Section type for sub-questions. It shares the field's name, which Java allows
             * because types and fields live in separate namespaces. Inside this class,
             * ExplainImgBean means the nested type below, not the outer one.
             */
            public static class LstExplain {

                private String ExplainTitle;
                private String ExplainContent;
                private List<ExplainImgBean> ExplainImg;

                public String getExplainTitle() {
                    return ExplainTitle;
                }

                public String getExplainContent() {
                    return ExplainContent;
                }

                public List<ExplainImgBean> getExplainImg() {
                    return ExplainImg;
                }

                public static class ExplainImgBean {

                    /**
                     * 图片地址，接在 TGConsts.Imgs_URL 之后
                     */
                    private String Src;

                    public String getSrc() {
                        return Src;
                    }
                }
            }

            /**
             * Sub-question image that holds only Src like the outer LstImgBean, but it is a
             * distinct type, so the two cannot be mixed in one list.
             */
            public static class LstImgBeanX {

                /**
                 * 图片地址，接在 TGConsts.Imgs_URL 之后
                 */
                private String Src;

                public String getSrc() {
                    return Src;
                }
            }
        }
    }
}
