package com.zalvetra.been;

/**
 * 直播倍速信息。调用方只把它交给界面，不读任何字段。
 */
public class MultipleResult {
}
