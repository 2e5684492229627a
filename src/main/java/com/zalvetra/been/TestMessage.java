/*
 * Assembles the answers for submission in one constructor call. Every field is set there, and the
 * class has no setters, so the fields cannot be replaced afterwards. The answer list is stored by
 * reference, so later edits to that list appear in whatever is serialized afterwards.
 */
package com.zalvetra.been;

import java.util.List;

/**
 * 模考交卷的请求体; Gson writes the fields under these names.
 */
public class TestMessage {

    private String UserId;
    private int PaperID;
    /**
     * 模考的开始、结束时间和试卷的创建时间，as the paper gave them
     */
    private String StartTime;
    private String EndTime;
    private String CreateTime;
    /**
     * 答题用时(秒)
     */
    private long UseTime;
    private List<UserAnswer.LstTExamSubjectsBean> LstTExamSubjects;

    public TestMessage(String userId, int paperID, String startTime, String endTime, String createTime,
                       long useTime, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects) {
        UserId = userId;
        PaperID = paperID;
        StartTime = startTime;
        EndTime = endTime;
        CreateTime = createTime;
        // The value is taken as given with no check, so a negative duration would be sent
        // unchanged.
        UseTime = useTime;
        LstTExamSubjects = lstTExamSubjects;
    }
}
