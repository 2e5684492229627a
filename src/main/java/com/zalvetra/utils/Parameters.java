/*
 * More shared extra keys and int codes for passing data between screens: PAGE_TYPE carries one of
 * the PAGE_TYPE_* ints, PARAS_VIDEOTYPE carries VIDEOTYPE_LIVE or VIDEOTYPE_RECORD, and the other
 * strings name individual extras.
 */
package com.zalvetra.utils;

public class Parameters {

    // 传输参数
    public static final String PAGE_TYPE = "goToPageType";
    /**
     * The page codes are spread out (0, 1, 5, 14, 15); a new code must avoid these so a receiver
     * switching on the value does not confuse two pages.
     */
    public static final int PAGE_TYPE_FINISHI = 0;
    public static final int PAGE_TYPE_REFRESH = 1;// 解析列表点任一题末尾，保存答案刷新界面
    public static final int PAGE_TYPE_HTTP_BUY = 5;// 跳转http付款
    public static final int PAGE_TYPE_ACTIVE = 14;
    public static final int PAGE_TYPE_SEARCH = 15;// 搜索界面相关

    //itemAda
    public final static String WEB_PURCHASE = "Purchase";
    public final static String WEB_ORDERID = "web_orderid";
    public final static String WEB_UID = "web_uid";
    public final static String WEB_PID = "web_pid";
    public final static String WEB_STATUES = "web_status";
    public final static String WEB_URL = "web_url";


    //课程类型
    public static final String PARAS_VIDEOTYPE = "paras_videotype";
    /**
     * Ints 1 and 2 here are separate from the string type codes in Constants and cannot be used in
     * their place.
     */
    public static final int VIDEOTYPE_LIVE = 1;
    public static final int VIDEOTYPE_RECORD = 2;

    //直播id
    public static final String PARAS_ClassId = "PARAS_ClassId";
    public static final String PARAS_ClassName = "PARAS_ClassName";
    //视频id
    public static final String PARAS_LESSONID = "paras_lessonid";
    public static final String PARAS_TOTAL_TIME = "paras_total_time";
    public static final String PARAS_PLAY_TIME = "paras_play_time";
    public static final String PARAS_TITLE = "PARAS_TITLE";
    public static final String PARAS_PackageId = "PARAS_PackageId";

    //回放消息对象
    public static final String PARAS_APPBANNERID = "paras_appbannerid";
    public static final String PARAS_Position = "PARAS_Position";
    public static final String LOGISTICS = "logistics";


}
