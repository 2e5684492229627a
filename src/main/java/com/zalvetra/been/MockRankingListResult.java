package com.zalvetra.been;

/**
 * 模考排行榜。调用方只把它交给界面，不读任何字段。
 */
public class MockRankingListResult {
}
