/*
 * The first-level choice in an address picker, built in code from an id and a name.
 */
package com.zalvetra.been;

/**
 * 省份（地址选择器第一级）
 */
public class ProvinceBean {
    private long id;//省ID
    private String name;//省名称

    public ProvinceBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    //选择器显示的文字
    public String getPickerViewText() {
        return name;
    }

    /**
     * Returns the same text as getPickerViewText, so a picker that displays toString shows the
     * name.
     */
    @Override
    public String toString() {
        return name;
    }
}
