/*
 * Event sent when a sub-question inside a material question is answered. It carries a change flag
 * with the current position and the last position, and both numbers can be changed after
 * construction.
 */
package com.zalvetra.event;

/**
 * 材料题里答完一道小题：position 为当前小题位置，size 为最后一道小题的位置
 */
public class ChangeSubPagerEvent {

    private boolean isSubChange;
    private int position;
    private int size;

    public ChangeSubPagerEvent(boolean isSubChange, int position, int size) {
        this.isSubChange = isSubChange;
        this.position = position;
        this.size = size;
    }

    public boolean isSubChange() {
        return isSubChange;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
