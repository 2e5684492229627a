package com.zalvetra.been;

/**
 * 新接口的返回基类：只带 MsgCode（"001" 为成功），调用方直接读字段
 */
public class BaseResultNew {

    public String MsgCode;
}
