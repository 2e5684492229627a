/*
 * Models a three-level tree: LanMuData holds a list of LanMuList directories, each with a name, an
 * id and a list of ExamList exams identified by name and id. Every level keeps private fields
 * behind getter and setter pairs.
 */
package com.zalvetra.been;

import java.util.List;

public class LanMuData {
    /**
     * Non-static inner class with ExamList nested inside it, so an ExamList instance needs a
     * LanMuList, which in turn needs a LanMuData.
     */
    public class LanMuList {
        public class ExamList {
            private String ExamName;

            public void setExamName(String ExamName) {
                this.ExamName = ExamName;
            }

            public String getExamName() {
                return this.ExamName;
            }

            private String ExamID;

            public void setExamID(String ExamID) {
                this.ExamID = ExamID;
            }

            public String getExamID() {
                return this.ExamID;
            }

        }

        private String DirectoryName;

        public void setDirectoryName(String DirectoryName) {
            this.DirectoryName = DirectoryName;
        }

        public String getDirectoryName() {
            return this.DirectoryName;
        }

        private String DirectoryID;

        public void setDirectoryID(String DirectoryID) {
            this.DirectoryID = DirectoryID;
        }

        public String getDirectoryID() {
            return this.DirectoryID;
        }

        private List<ExamList> ExamList;

        /**
         * Stores the given list reference as is; later changes to that list show through
         * getExamList.
         */
        public void setExamList(List<ExamList> ExamList) {
            this.ExamList = ExamList;
        }

        public List<ExamList> getExamList() {
            return this.ExamList;
        }

    }

    public void setLanMuList(List<LanMuList> LanMuList) {
        this.LanMuList = LanMuList;
    }

    public List<LanMuList> getLanMuList() {
        return this.LanMuList;
    }

    private List<LanMuList> LanMuList;
}
