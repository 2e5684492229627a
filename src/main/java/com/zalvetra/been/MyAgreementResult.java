package com.zalvetra.been;

/**
 * 我的协议。调用方只把它交给界面，不读任何字段。
 */
public class MyAgreementResult {
}
