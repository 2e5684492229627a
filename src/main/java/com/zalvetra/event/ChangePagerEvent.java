/*
 * Event object that carries one flag asking the answer screen to move to the next top-level
 * question.
 */
package com.zalvetra.event;

/**
 * 答题后切换到下一道大题
 */
public class ChangePagerEvent {

    private boolean isChange;

    public ChangePagerEvent(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}
