/*
 * Shared constants used across the app: string keys that name extras and event tags passed between
 * screens, status and result codes kept as strings, and int codes for question types, answer
 * states, actions and page sizes. Nothing here has behavior; a value only matters where a sender
 * and a receiver use the same constant, and QuestionsManager switches on the SUBJECT_* ints. The
 * status codes such as "001" and "000" are strings with leading zeros, so they must be compared as
 * text: "001" does not equal "1".
 */
package com.zalvetra.utils;

/**
 * Every member is a static final primitive or string literal, so Java inlines the values into the
 * code that uses them; changing a value needs every user recompiled, not just this class.
 */
public class Constants {


    public static final String AGREEMENT_TAG = "AGREEMENT_TAG";//协议传参
    //acitylike通过startActivityForResult的requestCode
    public static final String REQUESTCODE = "REQUESTCODE";//传参
    public static final String REAPPLYREADID = "REAPPLYREADID";//再申请阅读接收和返回参数


    public static final int RESULT_MYAGREEMENT_TO_REREAD = 10002;//阅读页返回参数的requestCode
    /**
     * 0x2711 is 10001 in decimal, one below RESULT_MYAGREEMENT_TO_REREAD, so the request and
     * result codes stay distinct when checked in the same result handler.
     */
    public static final int REQUEST_REREAD_TO_MYAGREEMENT = 0x2711;//阅读页请求参数的requestCode

    //通用的返回数据字段
    public static final String DATA = "DATA";
    //通用的用于页面传多个key或者value的名字
    public static final String ALL_URL = "all_url";

    public static final String EVENBUS_TAG_AGREEMENT_SIGNED = "EVENBUS_TAG_AGREEMENT_SIGNED";

    //无网络
    public static final String MESSAGE_ERROR = "101";
    //系统错误
    public static final String SYSTEM_ERROR = "102";

    //5次机会用完后的再次分配
    public static final String IS_ASK_AGAIN = "is_ask_again";


    //成功
    public static final String MESSAGE_SUCCESS = "001";
    //失败
    public static final String MESSAGE_FAIL = "000";
    //错误
    public static final String MESSAGE_NO = "002";
    //非vip
    public static final String MESSAGE_NOT_VIP = "009";




    public static final String PACKAGE_ID = "packageID";
    /**
     * PLAYBACK_TYPE and ACTIVEPAGE share "3", and MYCOURSE and CANCLE_TOPTAG share "2", so a
     * receiver can tell them apart only by the key they arrive under, not by value.
     */
    public static final String PLAYBACK_TYPE = "3";//自定义回放类型
    public static final String MYCOURSE = "2";//自定义直播类型
    public static final String TOPTAG = "1";
    public static final String CANCLE_TOPTAG = "2";
    public static final String ACTIVEPAGE = "3";//从活动图片点入列表
    public static final String REFRESH_TAG = "refresh_tag";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Intent action string; a broadcast receiver matches it only if its filter uses exactly this
     * text.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String JPUSH_TAG = "JPUSH_TAG";//调里面的极光消息，
    public static final String STUDY_RECORD_TYPE = "study_record_type";
    public static final String QUESTION = "question";
    public static final String DIR_ID = "dir_id";
    public static final String DIR_NAME = "dir_name";
    public static final String PROBLEM_ID = "problemId";
    public static final String REFRESH_SEARCH = "refresh_search";
    public static final String PROVINCESORT = "PROVINCESORT";//code
    public final static String EVENBUS_TAG_REFRESH = "evenbus_tag_refresh";
    /**
     * User-visible share title and body are Chinese literals here rather than string resources, so
     * changing the wording means editing these values.
     */
    public static final String SHARE_RECORD_CLASS_TITLE = "全套精品课程免费学";
    public static final String SHARE_RECORD_CLASS_CONTENT = "我正在星海学堂免费学习，快来和我一起上岸吧！";
    public static final String ACTIVE_ISSHARE = "ACTIVE_ISSHARE";
    public static final String ACTIVE_ID = "ActiveID";
    //活动弹窗的关闭和领取类型
    public static final int ACTIVE_CLOSE_TYPE = 1;
    public static final int ACTIVE_RECEIVE_TYPE = 2;
    public static final String CURRENT_ADDRESS = "CURRENT_ADDRESS";
    //跳转支付宝支付
    public final static String ALIPAY_SUCCESS = "9000";
    /**
     * Like ALIPAY_SUCCESS, these payment result values are strings and must be compared with
     * equals on the exact text.
     */
    public final static String ALIPAY_PROCESSING = "8000";
    public final static String ALIPAY_FAIL = "4000";
    public final static String ALIPAY_REDO = "5000";//客户端正在进行交易
    public final static String ALIPAY_CANCLE = "6001";
    public final static String ALIPAY_NET_ERROR = "6002";
    //试卷类型
    public static final String PAGER_TYPE = "PaperType";
    public static final String PAGER_ID = "PaperID";

    //分享试卷报告参数
    public static final String REPORT_ID = "reportID";
    public static final String MOCK_REPORT = "MOCK_REPORT";//做完试卷分享成绩
    //来自历年真题的分享基准线
    public final static String MOCK_EXAMS_PAGERID = "MOCK_EXAMS_PAGERID";
    public static final String ONE_DIRECTORY_ID = "ONE_DIRECTORY_ID";
    public static final String TWO_DIRECTORY_ID = "TWO_DIRECTORY_ID";
    public static final String THREE_DIRECTORY_ID = "THREE_DIRECTORY_ID";
    public static final String DIRECTORY_NAME = "DIRECTORY_NAME";
    public final static String SPECIAL_NAME = "special_name";//模考专项练入口

    /**
     * Action codes 1 to 3; RIGHT and WRONG reuse the values 1 and 2, so an int is meaningful only
     * in the context it is passed in.
     */
    public static final int CONTINUE = 1;
    public static final int COMMIT = 2;
    public static final int REDO = 3;
    public static final String LIVE_STATUS = "1";
    public static final String PARENT_ID = "parent_id";

    //**************查看解析---作用题目做完查看解析，错题本查看解析，收藏查看解析
    public static final String EXPLAIN_ALL = "explain_all";//直接查看解析的请求值
    public static final String EXPLAIN_NO_ALL = "explain_no_all";//做完后查看解析请求值
    public static final String EXPLAIN_TAG = "explain_tag";//查看答案解析的传值
    public static final String RESTATE = "restate";//收藏执行的状态，答题卡

    //添加答案
    public final static String REMARK = "remark";


    //导航传参数
    public static final String LIVE_TYPE = "2";//试试直播，回放
    /**
     * RECORD_TYPE and OPENCLASS both hold "1", the same value as TOPTAG and LIVE_STATUS, so these
     * too are told apart only by the key that carries them.
     */
    public static final String RECORD_TYPE = "1";//直播
    public static final String OPENCLASS = "1";//公开课

    public static final String PKTG = "pktg";
    public static final String QUERY1 = "10100850";//视频降权：不合格不可以()
    public static final String QUERY2 = "10096513";//非pc
    public static final String QUERY3 = "10095684";//没有贵阳权限
    public static final String QUERY4 = "10095681";//双十一
    public static final String QUERY5 = "10096513";//错题本
    public static final String QUERY6 = "10098092";//降权的
    public static final String QUERY7 = "10100852";//自定义课程在权限内
    public static final String COMPANY_ID = "20002054";
    public static final String CUSTOMERGROUP_ID = "10079024";
    //做题提交用的
    public final static int START = 0;//开始
    public static final String ISFIRST_TO_MYCLASS = "firstToMyclass";
    public static final String ISFIRST_TO_QUESTION = "firstQuestion";
    public static final String ISFIRST_TO_LIVE = "ISFIRST_TO_LIVE";
    /**
     * NO_ANSWER is 0, so an int field that was never assigned reads as unanswered by default.
     */
    public final static int WRONG = 2;
    public final static int RIGHT = 1;
    public final static int NO_ANSWER = 0;
    public static final String EXIT_CODE = "100";
    public static final String PROBLEMTYPE_ID = "PROBLEMTYPE_ID";
    public static final String PROBLEMTYPE_NAME = "PROBLEMTYPE_NAME";


    /**
     * Number of items fetched per request: 10 for the study-record lists and 15 for the list sized
     * by LINIAN_PAGESIZE.
     */
    public static final int STUDY_PAGESIZE = 10;//针对各个班学习记录拉取数据的个数
    public static final int LINIAN_PAGESIZE = 15;//针对各个班学习记录拉取数据的个数

    //课程类型
    public static final String TAG = "tag";
    //直播id
    public static final String CLASSID = "classid";
    //直播名
    public static final String CLASSNAME = "classname";
    public static final String CUITI = "cuiti";
    public static final String INTELLIGENBRUSH = "intelligenBrush";
    public static final String SUBJECT_ID = "SubjectID";
    public static final String SUBJECT_TYPE = "SubjectType";
    //专项标志
    public static final String SPECIAL = "special";
    public final static String ELECTIVE_TAG = "elective_tag";//真题肖像横向有下标 "-1"表示专项练习 否则表示真题
    public static final String SPECIALID = "specialID";
    public static final String SPECIALLEVEL = "SpecialLevel";

    public final static String OPERATE_STATUS = "operateStatus";//收藏还是取消收藏的标识
    public final static String MONI_LINIAN = "moni_linian";//模拟历年真题模考 模拟历年刷题
    /**
     * The question type codes that QuestionsManager.addQuestionsAnswers switches on: 1, 2 and 3
     * each give one answer record per question, 16 uses only the first sub-question, and any other
     * code gets no record.
     */
    public static final int SUBJECT_SINGLE = 1;//单选题
    public static final int SUBJECT_MULTISELECT = 2;//多选题
    public static final int SUBJECT_JUDGE = 3;//判断题
    public static final int SUBJECT_INDEFINITE = 16;//不定向选择题
    public static final String CANNOT_TEST = "cannot_test";//模拟历年真题不能做题提示
    public final static String SHOUCANG = "shoucang";
    public final static String ERRORPRONE = "errorprone";
    public final static String RED_ENVELOPES_TYPE = "red_envelopes_type";

    public static final String ERRORPRONE_DATE = "errorprone_date";


}
