/*
 * A request body built in one constructor call that sets all eleven fields at once. There are no
 * getters or setters, so after construction the values are read only by reflection, as a JSON
 * serializer does.
 */
package com.zalvetra.been;

/**
 * 提交重读申请的请求体，字段名即服务器读取的 JSON 名
 */
public class ApplyRereadSubmitRequest {

    /**
     * Account name, separate from the real name in FullName.
     */
    private String UserName;
    /**
     * 真实姓名
     */
    private String FullName;
    /**
     * 身份证号
     */
    private String IdentityId;
    /**
     * Contact mobile number, stored as text.
     */
    private String Mobile;
    /**
     * 班主任
     */
    private String BanZhuRen;
    private int UserId;
    /**
     * 重读课程的 orderID
     */
    private int OrderID;
    /**
     * 重读的课程
     */
    private int NewClassID;
    /**
     * 科目名称
     */
    private String PackageName;
    /**
     * 考试结果截图
     */
    private String ImageFile;
    /**
     * Free-text note from the user.
     */
    private String Remark;

    /**
     * Parameter order matters: the three ints userId, orderID and newClassID sit next to each
     * other, and swapping any two still compiles, sending the wrong ids.
     */
    public ApplyRereadSubmitRequest(String userName, String fullName, String identityId, String mobile, String banZhuRen,
                                    int userId, int orderID, int newClassID, String packageName, String imageFile, String remark) {
        UserName = userName;
        FullName = fullName;
        IdentityId = identityId;
        Mobile = mobile;
        BanZhuRen = banZhuRen;
        UserId = userId;
        OrderID = orderID;
        NewClassID = newClassID;
        PackageName = packageName;
        ImageFile = imageFile;
        Remark = remark;
    }
}
