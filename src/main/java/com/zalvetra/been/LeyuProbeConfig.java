package com.zalvetra.been;

/**
 * 乐鱼在线咨询配置（AppCommons.CommonConfig.getConfigCommons 的返回）。调用方只把它往下传，不读任何字段。
 */
public class LeyuProbeConfig {
}
