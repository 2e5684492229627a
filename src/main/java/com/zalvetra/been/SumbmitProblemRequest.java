package com.zalvetra.been;

import java.util.List;

/**
 * 提交问题的请求体; Gson writes the fields under these names.
 */
public class SumbmitProblemRequest {

    private int UserId;
    /**
     * 所属课程的三级目录ID; 0 when the question is asked again
     */
    private int OneDirectoryId;
    private int TwoDirectoryId;
    private int ThreeDirectoryId;
    private String ProblemContent;
    /**
     * 已上传图片的地址; null when the question has no picture
     */
    private List<String> ImgList;
    private int ProblemTypeId;
    /**
     * 再次提问时为原问题ID，否则为 0
     */
    private int ProblemId;

    public SumbmitProblemRequest(int userId, int oneDirectoryId, int twoDirectoryId, int threeDirectoryId,
                                 String problemContent, List<String> imgList, int problemTypeId, int problemId) {
        UserId = userId;
        OneDirectoryId = oneDirectoryId;
        TwoDirectoryId = twoDirectoryId;
        ThreeDirectoryId = threeDirectoryId;
        ProblemContent = problemContent;
        ImgList = imgList;
        ProblemTypeId = problemTypeId;
        ProblemId = problemId;
    }
}
