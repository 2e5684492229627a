package com.zalvetra.http;

import com.zalvetra.been.BaseResult;
import com.zalvetra.been.DingDanInfo;
import com.zalvetra.been.ExamSubjectListBean;
import com.zalvetra.been.FreeClassDetailBean;
import com.zalvetra.been.FreeClassListBean;
import com.zalvetra.been.LanMuData;
import com.zalvetra.been.LeyuProbeConfig;
import com.zalvetra.been.LiveClassDetailBean;
import com.zalvetra.been.LuBoAndHuiFangListBean;
import com.zalvetra.been.MyClassDetailBean;
import com.zalvetra.been.MyClassListBean;
import com.zalvetra.been.QuestionListBean;
import com.zalvetra.been.StudyRecordBean;
import com.zalvetra.been.TGLogin;
import com.zalvetra.been.TGSMSCode;
import com.zalvetra.been.TiKuJiXiBean;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.TiKuResultBean;
import com.zalvetra.been.TiKuSelfInfoBean;
import com.zalvetra.been.VersionBeen;
import com.zalvetra.been.XuanKetListBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 思路：使用Retrofit后，一个URL由两部分组成
 * 1. url=baseUrl(Retrofit.Buider()中配置)；
 * 2. url=@GET里面的value.
 *
 */
public interface TGAPIService {

    /*****************************题库>考试***************************************/
    //获取长期/阶段/临时卷
    @GET("APIService.aspx/")
    Observable<TiKuKaoShiBean> getTiKuKaoShiData(@Query("method") String method, @Query("v") String v,
                                                 @Query("req") String req);

    //登录
    @GET("APIService.aspx/")
    Observable<TGLogin>  getLoginData(@Query("method") String method,  @Query("v") String v,
                                      @Query("req") String req);

    //题库>获取验证码
    @GET("APIService.aspx/")
    Observable<TGSMSCode> getJiaoYanMa(@Query("method") String method,  @Query("v") String v,
                                       @Query("req") String req);


    //答题卡
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<TiKuResult> jiaojuan(@Query("method") String method,  @Query("v") String v,
                                    @Field("req") String req);

    /*****************************题库>考试===能点击的红色收藏图标***************************************/
    //收藏/取消收藏
    @GET("APIService.aspx/")
    Observable<TiKuResult> addCollect(@Query("method") String method,  @Query("v") String v,
                                      @Query("req") String req);


    /*****************************题库>考试===点击收藏图标进入收藏列表***************************************/
    //进入收藏列表
    @GET("APIService.aspx/")
    Observable<TiKuJiXiBean> getShoucangData(@Query("method") String method,  @Query("v") String v,
                                             @Query("req") String req);

    //错题练习
    @GET("APIService.aspx/")
    Observable<TiKuKaoShiBean> getWrongExerciseData(@Query("method") String method,  @Query("v") String v,
                                                    @Query("req") String req);


    //继续考试（继续作答）
    @GET("APIService.aspx/")
    Observable<TiKuKaoShiBean> getContinueSpecialData(@Query("method") String method,  @Query("v") String v,
                                                      @Query("req") String req);



    //每日一练== 进入答题卡公用   每日一练
    @GET("APIService.aspx/")
    Observable<TiKuKaoShiBean> getBrushProblem(@Query("method") String method,  @Query("v") String v,
                                               @Query("req") String req);


    //继续考试（继续作答）进入答题卡
    @GET("APIService.aspx/")
    Observable<TiKuKaoShiBean> getSpecialGroupData(@Query("method") String method,  @Query("v") String v,
                                                   @Query("req") String req);

    //继续考试（继续作答）进入答题卡列表
    @GET("APIService.aspx/")
    Observable<TiKuKaoShiBean> getContinueList(@Query("method") String method,  @Query("v") String v,
                                               @Query("req") String req);

    //个人信息
    @GET("APIService.aspx/")
    Observable<TiKuSelfInfoBean> getTiKuSelfInfo(@Query("method") String method,  @Query("v") String v,
                                                 @Query("req") String req);



    /*****************************题库》解析 =    答题卡 * 提交试卷 ***************************************/
    //考试
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<TiKuResult> getCorrectData(@Query("method") String method,  @Query("v") String v,
                                          @Field("req") String req);


    /*****************************题库》解析 =错题/全部  解析 ***************************************/
    //报告（答题卡与正确率）
    @GET("APIService.aspx/")
    Observable<TiKuResultBean> getReport(@Query("method") String method, @Query("v") String v,
                                         @Query("req") String req);
    //错题解析
    @GET("APIService.aspx/")
    Observable<TiKuJiXiBean> getWrongSubjectsExplain(@Query("method") String method,  @Query("v") String v,
                                                     @Query("req") String req);
    //全部解析
    @GET("APIService.aspx/")
    Observable<TiKuJiXiBean> getAllWrongSubjectsExplain(@Query("method") String method,  @Query("v") String v,
                                                        @Query("req") String req);


                                    //专项 错题 解析     （专项进入错题解析界面）
                                    @GET("APIService.aspx/")
                                    Observable<TiKuJiXiBean> GetSpecialWrongSubjectsExplain(@Query("method") String method,  @Query("v") String v,
                                                                                            @Query("req") String req);



    //专项 全部  解析     （专项进入全部解析界面）
                                    @GET("APIService.aspx/")
                                    Observable<TiKuJiXiBean> GetSpecialAllSubjectsExplain(@Query("method") String method,  @Query("v") String v,
                                                                                            @Query("req") String req);






    //删除专项试卷
    @GET("APIService.aspx/")
    Observable<TiKuResult> delSpecialPaper(@Query("method") String method,  @Query("v") String v,
                                        @Query("req") String req);


                                    //专项 收藏  解析 错误报告
                                    @FormUrlEncoded
                                    @POST("APIService.aspx/")
                                    Observable<TiKuResult> updateSpecialReportWrExc(@Query("method") String method,  @Query("v") String v,
                                                                           @Field("req") String req);



    /*****************************题库》解析 =错题/全部  解析 ***************************************/
    //解析  或 专项错题（或全部）列表的试卷报告
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<TiKuResult> addExamPaperReport(@Query("method") String method,  @Query("v") String v,
                                              @Field("req") String req);


                                    //专项 错题 解析 
                                    //专项 答题卡 界面   底部  问题反馈
                                    @FormUrlEncoded
                                    @POST("APIService.aspx/")
                                    Observable<TiKuResult> AddSpecialExamPaperReport(@Query("method") String method,  @Query("v") String v,
                                                                              @Field("req") String req);


    /*****************************版本更新***************************************/
    //版本更新
    @GET("APIService.aspx/")
    Observable<VersionBeen> getVersion(@Query("method") String method,  @Query("v") String v,
                                       @Query("req") String req);


    /*****************************        题库 底部反馈         ***************************************/
    //反馈提交  反馈
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<BaseResult> sendFeedBackResult(@Query("method") String method,  @Query("v") String v,
                                              @Field("req") String req);






    /*****************************直播  回放   点播***************************************/
    //直播
    @GET("APIService.aspx/")
    Observable<LiveClassDetailBean> getLivingData(@Query("method") String method,  @Query("v") String v,
                                                  @Query("req") String req);


    /*----------------------录播-----------------------*/
    @GET("APIService.aspx/")
    Observable<LuBoAndHuiFangListBean> getLuBoListData(@Query("method") String method,  @Query("v") String v,
                                                       @Query("req") String req);


    //回放
    @GET("APIService.aspx/")
    Observable<LuBoAndHuiFangListBean> getHuiFangData(@Query("method") String method,  @Query("v") String v,
                                                      @Query("req") String req);


    //点播图片网络
    @GET("APIService.aspx/")
    Observable<FreeClassDetailBean> getDianBoDetailData(@Query("method") String method,  @Query("v") String v,
                                                        @Query("req") String req);


    //更新栏目
    @GET("APIService.aspx/")
    Observable<LanMuData> getLanMu(@Query("method") String method, @Query("v") String v);
    
    
    //选课--最新科目
    @POST("APIService.aspx/")
    Observable<XuanKetListBean> getXuanKeList(@Query("method") String method, @Query("v") String v, @Query("req") String req);
    
    
    //课程-最新科目选课界面-----课程列表接口
    @GET("APIService.aspx/")
    Observable<FreeClassListBean> getDianBoKe(@Query("method") String method, @Query("v") String v, @Query("req") String req);
    
    
    //获取我的班级列表
    @GET("APIService.aspx/")
    Observable<MyClassListBean> getMyClassList(@Query("method") String method, @Query("v") String v,
                                               @Query("req") String req);
    
    //获取我的班级详情
    @GET("APIService.aspx/")
    Observable<MyClassDetailBean> getMyClassDetail(@Query("method") String method, @Query("v") String v,
                                                   @Query("req") String req);
    
    
    //留学习记录
    @GET("APIService.aspx/")
    Observable<StudyRecordBean> getRecordRefresh(@Query("method") String method, @Query("v") String v,
                                                 @Query("req") String req);


    //通用请求
    @GET("APIService.aspx/")
    Observable<BaseResult> getBaseRequset(@Query("method") String method, @Query("v") String v,
                                                 @Query("req") String req);

    //请求题库科目列表
    @GET("APIService.aspx/")
    Observable<ExamSubjectListBean> getExamSubjectList(@Query("method") String method, @Query("v") String v,
                                                 @Query("req") String req);

    //答疑 ----  获取答疑问题列表
    @GET("APIService.aspx/")
    Observable<QuestionListBean> getQuestionLists(@Query("method") String method, @Query("v") String v,
                                                 @Query("req") String req);

    //第三方配置接口
    @GET("APIService.aspx/")
    Observable<LeyuProbeConfig> getLeyuProbeConfig(@Query("method") String method, @Query("v") String v,
                                                 @Query("req") String req);

    //查询订单列表
    @GET("APIService.aspx/")
    Observable<DingDanInfo> getDingDanlist(@Query("method") String method, @Query("v") String v,
                                                 @Query("req") String req);



}
