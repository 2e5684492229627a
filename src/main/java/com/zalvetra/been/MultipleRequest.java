package com.zalvetra.been;

/**
 * 上报用户手机号的请求体。现在没有调用方创建它，所以还没有字段。
 */
public class MultipleRequest {
}
