/*
 * An immutable city entry of id and name, whose toString returns the name so list widgets that
 * display toString show the city name.
 */
package com.zalvetra.been;

/**
 * 城市（地址选择器第二级）
 */
public class CityBean {
    private long id;//市ID
    private String name;//市名称

    public CityBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Widgets such as ArrayAdapter render items with toString, so the name appears as the visible
     * text.
     */
    @Override
    public String toString() {
        return name;
    }
}
