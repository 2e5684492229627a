/*
 * Response holding papers: a status code, a message, a search page count and ListContainer, one
 * entry per paper with its IDs, times, mock-exam timing and its questions in LstTExamSubjects.
 * Each question carries its stem, options, answers, score, time, rate, collect flag and
 * explanation. A composite question nests sub-questions that repeat that layout with their own
 * image and section types. Java serialization throws NotSerializableException on any reachable
 * object whose class does not implement Serializable, which is why each nested class implements
 * it; a new nested type must do the same.
 */
package com.zalvetra.been;

import java.io.Serializable;
import java.util.List;

/**
 * 题库试卷(考试、模考、错题、搜索); Serializable, with all its parts, so that it travels in an Intent or Bundle
 */
public class TiKuKaoShiBean implements Serializable {

    /**
     * "001" 成功, "100" 在其他设备登录
     */
    private String MsgCode;
    private String MsgContent;

    /**
     * 搜索结果的页数
     */
    private int PageCount;
    /**
     * Papers in response order. The declared type is List, so the runtime list must itself be
     * serializable, as ArrayList is, or putting the bean in an Intent fails.
     */
    private List<ListContainerBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    /**
     * Number of search result pages; reads 0 when the response omits it.
     */
    public int getPageCount() {
        return PageCount;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public static class ListContainerBean implements Serializable {

        /**
         * These IDs are ints and read 0 when the response omits them, so 0 cannot be told apart
         * from a missing ID.
         */
        private int PaperID;
        private int ReportID;
        /**
         * Total time is text, unlike the int TimeUse of each question.
         */
        private String TotalUseTime;

        /**
         * 模考: 0 还未开考
         */
        private int AllowTest;

        /**
         * 模考: 距开考的秒数
         */
        private float Second;

        /**
         * 模考: 剩余的秒数
         */
        private int Remainingtime;
        /**
         * Start, end and creation times are kept as text in whatever format the response uses;
         * nothing here parses them.
         */
        private String StartTime;
        private String EndTime;
        private String CreateTime;
        /**
         * Questions of this paper, in the order sent.
         */
        private List<LstTExamSubjectsBeanX> LstTExamSubjects;

        public int getPaperID() {
            return PaperID;
        }

        public int getReportID() {
            return ReportID;
        }

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public int getAllowTest() {
            return AllowTest;
        }

        /**
         * Second is a float while Remainingtime is an int, so a countdown must round or cast it;
         * for example, casting 59.6 to int gives 59.
         */
        public float getSecond() {
            return Second;
        }

        public int getRemainingtime() {
            return Remainingtime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public List<LstTExamSubjectsBeanX> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        /**
         * 一道题
         */
        public static class LstTExamSubjectsBeanX implements Serializable {

            /**
             * Question ID; each nested sub-question carries its own SbjId.
             */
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
             * 已提交的答案，未答为空
             */
            private String ReplyAnswer;
            /**
             * The score comes as text and is not parsed here.
             */
            private String Score;

            /**
             * 做题用时(秒)
             */
            private int TimeUse;

            /**
             * 全站正确率
             */
            private String CorrectRate;

            /**
             * "0" 未收藏, "1" 已收藏
             */
            private String IsCollect;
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
             * Titled sections of the analysis, each with its own images.
             */
            private List<LstExplainBean> LstExplain;

            /**
             * 综合题的小题
             */
            private List<LstTExamSubjectsBean> LstTExamSubjects;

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
             * Index i holds the text for letter 'A' + i, so RightAnswer "A,C" refers to indexes 0
             * and 2.
             */
            public List<String> getLstSubjectOptions() {
                return LstSubjectOptions;
            }

            public String getRightAnswer() {
                return RightAnswer;
            }

            /**
             * Empty when unanswered and null when omitted, so test for both before treating it as
             * an answer.
             */
            public String getReplyAnswer() {
                return ReplyAnswer;
            }

            public String getScore() {
                return Score;
            }

            /**
             * Whole seconds as an int; for example, 95 is one minute and 35 seconds.
             */
            public int getTimeUse() {
                return TimeUse;
            }

            public String getCorrectRate() {
                return CorrectRate;
            }

            /**
             * A string flag; compare it with "1" rather than parsing it.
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
             * One titled analysis section. Because it is static, it holds no reference to the
             * question, so serializing it writes only its own fields and images.
             */
            public static class LstExplainBean implements Serializable {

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

                /**
                 * Image of an analysis section; it implements Serializable so that the section's
                 * image list can be written out.
                 */
                public static class ExplainImgBean implements Serializable {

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
             * Used by both LstImg and LstImgExplain; the list it sits in decides whether it is a
             * stem image or an analysis image.
             */
            public static class LstImgBean implements Serializable {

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
            public static class LstTExamSubjectsBean implements Serializable {

                /**
                 * ID of the sub-question itself, separate from the parent's SbjId.
                 */
                private int SbjId;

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
                 * 已提交的答案，未答为空
                 */
                private String ReplyAnswer;
                private String Score;

                /**
                 * 做题用时(秒)
                 */
                private int TimeUse;

                /**
                 * 全站正确率
                 */
                private String CorrectRate;
                /**
                 * Analysis as one text, alongside the sections in LstExplain.
                 */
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
                 * Sections of the sub-question's analysis. The LstExplainBean named here is the
                 * nested type below, which shadows the parent's class of the same name.
                 */
                private List<LstExplainBean> LstExplain;

                public int getSbjId() {
                    return SbjId;
                }

                public String getSbjContent() {
                    return SbjContent;
                }

                public List<String> getLstSubjectOptions() {
                    return LstSubjectOptions;
                }

                public String getRightAnswer() {
                    return RightAnswer;
                }

                /**
                 * A sub-question's answer is kept apart from the parent's ReplyAnswer; an empty
                 * value means unanswered.
                 */
                public String getReplyAnswer() {
                    return ReplyAnswer;
                }

                public String getScore() {
                    return Score;
                }

                public int getTimeUse() {
                    return TimeUse;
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

                public List<LstExplainBean> getLstExplain() {
                    return LstExplain;
                }

                /**
                 * Same shape as the parent's LstExplainBean but a distinct class, so sections
                 * cannot move between the parent's and the sub-question's lists without copying.
                 */
                public static class LstExplainBean implements Serializable {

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

                    /**
                     * Image of a sub-question's analysis section; it implements Serializable for
                     * the same reason as every other part.
                     */
                    public static class ExplainImgBean implements Serializable {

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
                 * Stem or analysis image of a sub-question, holding only Src.
                 */
                public static class LstImgBeanX implements Serializable {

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
}
