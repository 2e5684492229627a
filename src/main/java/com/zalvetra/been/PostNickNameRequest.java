package com.zalvetra.been;

/**
 * 修改昵称的请求体; Gson writes the fields under these names.
 */
public class PostNickNameRequest {

    /**
     * 学员ID (UserTableId)
     */
    private int Id;
    private String NickName;

    public PostNickNameRequest(int id, String nickName) {
        Id = id;
        NickName = nickName;
    }
}
