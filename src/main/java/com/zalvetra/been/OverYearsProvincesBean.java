package com.zalvetra.been;

/**
 * 历年真题省份 (no caller reads a field yet)
 */
public class OverYearsProvincesBean {
}
