package com.zalvetra.been;

/**
 * 单节课的学习记录（getLearningRecoord 的返回）。调用方只把它交给界面，不读任何字段。
 */
public class LearnRecordSigle {
}
