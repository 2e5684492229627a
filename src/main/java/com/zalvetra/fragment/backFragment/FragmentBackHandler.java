package com.zalvetra.fragment.backFragment;

/***
 * 实现此接口，用来区别当前后退操作的处理。
 */

public interface FragmentBackHandler {

    /**
     * 点击返回(back)操作
     *
     * @return true，代表已经处理点击返回，该Activity将消耗点击返回；false，代表未处理点击返回，将传递给调用Activity 或者系统。
     */
    boolean onBackPressed();
}
