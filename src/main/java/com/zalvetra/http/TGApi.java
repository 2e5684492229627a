/*
 * Declares the REST endpoints, relative to the Retrofit base URL, for ads, red packets, rereading,
 * addresses, question-bank reports, mock exams, Q&A, uploads and class lists. Each method returns
 * an RxJava 1 Observable; with Retrofit's Rx adapter, each subscription runs one HTTP call and
 * emits the parsed body. @Query values go into the URL in parameter order, @Body objects go
 * through the Retrofit converter, and @Field and @Part build form or multipart bodies. Many paths
 * are shared by several methods (api/ReApplyRead, api/mockexam, api/ReceiverAddress,
 * api/LiveClassList and others). Only the parameters sent and the HTTP verb tell these calls
 * apart.
 */
package com.zalvetra.http;

import com.zalvetra.been.ActivitiesResult;
import com.zalvetra.been.AddAddressRequest;
import com.zalvetra.been.AddressBean;
import com.zalvetra.been.Advertisement;
import com.zalvetra.been.AdvertisingBean;
import com.zalvetra.been.AnswerQuestionResult;
import com.zalvetra.been.AppBannerDataResult;
import com.zalvetra.been.AppBannerResult;
import com.zalvetra.been.AppStartNewsBean;
import com.zalvetra.been.ApplyRereadSubmitRequest;
import com.zalvetra.been.BaseResult;
import com.zalvetra.been.BaseResultNew;
import com.zalvetra.been.ClassAdviserResult;
import com.zalvetra.been.CommonExamDirectory;
import com.zalvetra.been.DataReportBean;
import com.zalvetra.been.DataReportDes;
import com.zalvetra.been.ElectiveListResult;
import com.zalvetra.been.LearnRecordSigle;
import com.zalvetra.been.LiveNowResult;
import com.zalvetra.been.MockBean;
import com.zalvetra.been.MockPageResult;
import com.zalvetra.been.MockRankingListResult;
import com.zalvetra.been.MockReportResult;
import com.zalvetra.been.MockSingUpResult;
import com.zalvetra.been.MockTestReportResult;
import com.zalvetra.been.MultipleRequest;
import com.zalvetra.been.MultipleResult;
import com.zalvetra.been.MyAgreementResult;
import com.zalvetra.been.MyClassResult;
import com.zalvetra.been.MyGradeBean;
import com.zalvetra.been.NotesBean;
import com.zalvetra.been.OfferedClassResult;
import com.zalvetra.been.OpenAppointmentBean;
import com.zalvetra.been.OpenClassResult;
import com.zalvetra.been.OverYearsProvincesBean;
import com.zalvetra.been.PkTagBean;
import com.zalvetra.been.PostNickNameBean;
import com.zalvetra.been.PostNickNameRequest;
import com.zalvetra.been.ProblemDetailBean;
import com.zalvetra.been.ProblemTypeBean;
import com.zalvetra.been.ReceiverAddressBean;
import com.zalvetra.been.RecommendGiftResult;
import com.zalvetra.been.RedEnvelopesBean;
import com.zalvetra.been.RereadListResult;
import com.zalvetra.been.RereadStateResult;
import com.zalvetra.been.SumbmitProblemRequest;
import com.zalvetra.been.SumbmitProblemResult;
import com.zalvetra.been.TGOpenRequest;
import com.zalvetra.been.TestMessage;
import com.zalvetra.been.TestReportBean;
import com.zalvetra.been.TgConfigBean;
import com.zalvetra.been.ThreeBean;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.UploadFilesBean;
import com.zalvetra.been.UploadPictureDataResult;
import com.zalvetra.been.UserLearn;
import com.zalvetra.been.UserLearnRequest;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface TGApi {

    /***************获取栏目*****************/
    @GET("api/AppNews")// 获取文章列表栏目
    Observable<AdvertisingBean> getAdvertisingData(@Query("typeName") String typeName);

    /**
     * Retrofit turns the int into text, so userId 42 becomes api/RedPacketCount?userId=42.
     */
    @GET("api/RedPacketCount")// 获取用户邀请码，邀请人数，获赠课
    Observable<RecommendGiftResult> getRedPackCount(@Query("userId") int userId);

    /**
     * Keys are sent exactly as spelled, and this call uses lowercase "userid" where others use
     * "UserId". For example, (1, 42, 1, 20) builds
     * api/MyRedPacketList?type=1&userid=42&pageindex=1&pagesize=20.
     */
    @GET("api/MyRedPacketList")// 获取红包列表
    Observable<RedEnvelopesBean> getRedEnvelopesList(@Query("type") int type, @Query("userid") int userId, @Query("pageindex") int pageIndex, @Query("pagesize") int pageSize);

    /***************app开机界面接口*****************/
    @GET("api/appstartnew")
    Observable<AppStartNewsBean> getAppStartNews();// app开机界面接口


    /***************关于我们*****************/
    @GET("api/AppADControl")
    Observable<Advertisement> getAdvertisement();// app关于我们接口


    /***************最新活动接口*****************/
    @GET("api/Activity")
    Observable<ActivitiesResult> getActivities(@Query("Edition") String Edition);// 最新活动接口

    /**
     * This shares api/Activity with getActivities. It sends ActivityId and activityType instead of
     * Edition, and both calls parse into ActivitiesResult.
     */
    @GET("api/Activity")// 活动点击接口
    Observable<ActivitiesResult> addActiveCount(@Query("ActivityId") int ActivityId, @Query("activityType") int activityType);// 活动点击接口

    //邀请好友下载APP-----添加点击红包使用
    @GET("api/AddRedPacket")// -----添加点击红包使用
    Observable<BaseResultNew> addRedPacket(@Query("userid") int userid);// -----添加点击红包使用


    //意见反馈接口
    @GET("api/problemNotice")
    Observable<BaseResult> getProblemNotice(@Query("userId") int userId, @Query("appId") int appId);


    /*********************************** 复读 *********************************************/

    //查询复读列表
    @GET("api/ApplyReread")
    Observable<RereadStateResult> getRereadState(@Query("userID") int userID);// 1.查询复读列表

    // 可复读课程
    @GET("api/ReApplyRead")
    Observable<OfferedClassResult> getRereadClass(@Query("userID") int userID, @Query("appId") int appId);

    //复读申请
    @GET("api/ReApplyRead")
    Observable<OfferedClassResult> getRereadClass(@Query("packageID") int packageID, @Query("getMyClass") String getMyClass
            , @Query("getNewClass") String getNewClass
    );// 2.课程复读申请


    /**
     * This is one of five methods on api/ReApplyRead, and getRereadClass has two Java overloads
     * there. A null String parameter is left out of the URL, so getOfferedClass(7, null) sends
     * only userID=7.
     */
    @GET("api/ReApplyRead")
    Observable<OfferedClassResult> getOfferedClass(@Query("userID") int userID
            , @Query("getMyClass") String getMyClass
    );// 060.课程列表 --------在申请复读界面

    /**
     * This uses the same path as deleteAddress and getAddAddress. At the client, this call differs
     * from deleteAddress only by also sending Status.
     */
    @GET("api/ReceiverAddress")
    Observable<BaseResult> changeDefaultAddress(@Query("TableId") int tableId, @Query("Status") int status);// 070.设置默认地址和修改地址非默认地址

    /**
     * Deleting is a GET that sends only TableId, for example api/ReceiverAddress?TableId=3.
     */
    @GET("api/ReceiverAddress")
    Observable<BaseResult> deleteAddress(@Query("TableId") int tableId);// 070.删除收件人地址


    @FormUrlEncoded
    @POST("api/AccountCancel")
    Observable<BaseResult> closeAccount(@Field("UserId") int userId);


    /**
     * UserAuthKey is sent as a query parameter, so it is part of the request URL. getCityData
     * calls the same path with no parameters.
     */
    @GET("api/CityDate")
    Observable<ReceiverAddressBean> getReceivingAddressData(@Query("UserId") int UserId, @Query("UserAuthKey") String UserAuthKey);// 查询收件地址

    /*----------------------复读-----------------------*/
    @GET("api/ReApplyRead")// 070. 查询复读进度
    Observable<RereadListResult> getRereadList(@Query("UserTableId") int UserTableId);

    @POST("api/ReceiverAddress")
    Observable<BaseResult> getAddAddress(@Body AddAddressRequest addAddressRequest);// 080. 添加收件人地址

    /**
     * With no parameters, this call differs from getReceivingAddressData only by omitting UserId
     * and UserAuthKey, and it parses into AddressBean.
     */
    @GET("api/CityDate")
    Observable<AddressBean> getCityData();// 10.城市

    /**
     * This sends only reApplyReadID on the shared api/ReApplyRead path.
     */
    @GET("api/ReApplyRead")// 090. 复读申请我知道了
    Observable<BaseResultNew> applyIKnow(@Query("reApplyReadID") int reApplyReadID);

    /**
     * UserId is a String here and in getUserLearn, but an int in most other calls. A null value
     * drops the key from the URL.
     */
    @GET("api/UserLevel")// 15.我的成绩
    Observable<MyGradeBean> getMyGradeData(@Query("UserId") String UserId);

    /**
     * This is the GET half of api/UserLearn. postUserLearn uses the same path with POST.
     */
    @GET("api/UserLearn")// 获取学员学习情况数据
    Observable<UserLearn> getUserLearn(@Query("UserId") String UserId);

    /**
     * This posts the survey object as the body to the same path that getUserLearn reads.
     */
    @POST("api/UserLearn")// 调查问卷
    Observable<BaseResultNew> postUserLearn(@Body UserLearnRequest userLearnRequest);

    /**
     * This is the only POST on api/ReApplyRead. The other calls there are GETs told apart by their
     * query keys.
     */
    @POST("api/ReApplyRead")// 复读提问题接口
    Observable<BaseResultNew> applyCSubmit(@Body ApplyRereadSubmitRequest applyRereadSubmitRequest);

    /**
     * This returns PostNickNameBean rather than a BaseResult type, so callers read a different
     * result shape.
     */
    @POST("api/Users")// 点击确定更改用户名或邮箱
    Observable<PostNickNameBean> PostNickName(@Body PostNickNameRequest postNickNameRequest);

    /***************题库功能入口*****************/
    //考试报告/考情分析/错题分析
    @GET("api/Report")
    Observable<TestReportBean> getReportDate(@Query("UserAuthKey") String UserAuthKey, @Query("UserId") int UserId, @Query("ReportID") String ReportID);

    //七天内容学习记录
    @GET("api/DayWrongExercise")
    Observable<TiKuKaoShiBean> getErrorProneDate(@Query("UserAuthKey") String UserAuthKey, @Query("UserId") int UserId);

    //错题入口进行错题练习
    @GET("api/SpecialGroupLevel")
    Observable<ThreeBean>  getErrorProblemData(@Query("UserAuthKey") String UserAuthKey, @Query("UserId") int UserId,@Query("IsWrong") String IsWrong);

    //错题入口进行错题练习
    @GET("api/SpecialGroupLevel")
    Observable<ThreeBean>  getSpecialData(@Query("UserId") int UserId);

    /**
     * This sends the same UserAuthKey and UserId pair as getErrorProneDate, on a different path.
     */
    @GET("api/SpecialExamSubjects")
    Observable<ThreeBean>getCollectionData(@Query("UserAuthKey") String UserAuthKey, @Query("UserId") int UserId);

    //历年真题
    @GET("api/ProvinceSort")
    Observable<OverYearsProvincesBean>getOverYearsQuestionData();

    //查询专项参数
    @GET("api/SpecialReport")
    Observable<TestReportBean> getSpecialReportDate(@Query("UserAuthKey") String UserAuthKey, @Query("UserId") int UserId, @Query("ReportID") String ReportID);


    //每日一练
    @GET("api/Question")
    Observable<DataReportBean> getInfo(@Query("SpecialParentID") int SpecialParentID,@Query("UserId") int UserId);

    /**
     * This uses the same path as getInfo but adds IsGetInfo and parses into DataReportDes. For
     * example, (10, 1, 42) gives api/Question?SpecialParentID=10&IsGetInfo=1&UserId=42.
     */
    @GET("api/Question")
    Observable<DataReportDes> getInfoDes(@Query("SpecialParentID") int SpecialParentID,@Query("IsGetInfo") int IsGetInfo,@Query("UserId") int UserId);

    /**
     * level and parentId are sent as plain integers. This method does no range checking.
     */
    @GET("api/CommonExamDirectory")
    Observable<CommonExamDirectory>getCommonExamDirectory(@Query("level") int level, @Query("parentId") int parentId);

    /***************================题库功能入口====================*****************/


    @GET("api/pkTg")
    Observable<PkTagBean> getpkTg();

    /***************================版本更新====================*****************/
    @GET("api/config")
    Observable<TgConfigBean> getConfig();

    /***************================预约公开课====================*****************/
    @POST("api/Appointment")
    Observable<OpenAppointmentBean> getOpenAppointment(@Body TGOpenRequest tgOpenRequest);


    /*********************** 多倍查询 ******************************************/
    @GET("api/LiveClassMultiple")// 多倍查询
    Observable<MultipleResult> getLiveMultiple();


    /*********************** 多倍查询 ******************************************/
    @POST("api/LiveRoom")// 上传倍数
    Observable<BaseResultNew> sendUserPhone(@Body MultipleRequest multipleRequest);


    // 获取公开课列表数据
    @GET("api/LiveClassList")
    Observable<OpenClassResult> getOpenClassList(@Query("UserId") int UserId);


    /*********************** 复读提交优题 ******************************************/

    @GET("api/SearchResult") // 2.3 搜索接口
    Observable<TiKuKaoShiBean> getSearchDate(@Query("pageSize") int pageSize,
                                             @Query("pageindex") int pageindex,
                                             @Query("userid") int userid,
                                             @Query("text") String text
    );


    /*********************** 答疑 ******************************************/

    @GET("api/problemList")// 105.获取问题列表
    Observable<AnswerQuestionResult> getProblemList(@Query("userid") int userid, @Query("appId") int appId);

    /**
     * The request object is serialized as the POST body, and the result parses into
     * SumbmitProblemResult.
     */
    @POST("api/sumbmitProblem")// 107.提交问题
    Observable<SumbmitProblemResult> sumbmitProblem(@Body SumbmitProblemRequest sumbmitProblemRequest);

    /**
     * This call takes no parameters, so every call sends the same URL.
     */
    @GET("api/problemClassify")// 106.获取问题分类
    Observable<ProblemTypeBean> getProblemClassify();

    @Multipart
    @POST("api/uploadFiles")// 上传图片
    Observable<UploadFilesBean> uploadFiles(@Part List<MultipartBody.Part> files);

    /**
     * problemId is sent as a plain query value, for example api/problemDetail?problemId=9.
     */
    @GET("api/problemDetail")// 问题详情
    Observable<ProblemDetailBean> getProblemDetail(@Query("problemId") int problemId);

    /**
     * UserId and opType go in the URL, while the single file part forms the multipart body.
     */
    @Multipart
    @POST("api/Upload")    // 上传图片
    Observable<UploadPictureDataResult> PostUploadPicture(@Query("UserId") int UserId, @Query("opType") int opType, @Part MultipartBody.Part file);

    /*********************** APP启动页banner ******************************************/
    @GET("api/AppBanner")
    Observable<AppBannerResult> getAppBanner();


    /*********************** 课表跳转链接参数 ******************************************/
    @GET("api/AppBanner")
    Observable<AppBannerDataResult> getAppBannerData(@Query("appId") int appId, @Query("DirectoryId") int DirectoryId, @Query("Tag") String Tag);

    /*********************** 模拟考试 ******************************************/
    /*********************** 获取学员状态 ******************************************/
    @GET("api/mockexam")
    Observable<MockSingUpResult> toSingUp(@Query("PaperId") int PaperId, @Query("UserId") int UserId, @Query("NickName") String NickName, @Query("UserAuthKey") String UserAuthKey);

    // 获取模考question数据
    @GET("api/mockexam")
    Observable<TiKuKaoShiBean> getMockQuestionsData(@Query("UserId") int UserId, @Query("PaperId") int PaperId, @Query("UserAuthKey") String UserAuthKey);

    // 获取模考question数据
    @GET("api/mockexam")
    Observable<MockBean> getMockData(@Query("UserId") int UserId, @Query("PaperId") int PaperId);

    // 获取模考report数据
    @GET("api/mockreport")
    Observable<MockReportResult> getMockReport(@Query("PaperId") int PaperId, @Query("UserId") int UserId, @Query("is") int is);

    // 获取模考排名数据
    @GET("api/MockRakingList")
    Observable<MockRankingListResult> getMockRankingList(@Query("PaperId") int PaperId, @Query("UserId") int UserId, @Query("PageIndex") int PageIndex, @Query("PageSize") int PageSize);

    /*********************** 获取所有模拟考试数据 ******************************************/
    @GET("api/mockreport")// 获取模考report数据
    Observable<MockTestReportResult> getMockTestReport(@Query("PaperId") int PaperId, @Query("UserId") int UserId);

    /**
     * The page values are sent as given. Nothing here checks that PageIndex or PageSize is
     * positive.
     */
    @GET("api/Elective")
    Observable<ElectiveListResult> getElectiveList(@Query("PageIndex") int PageIndex, @Query("PageSize") int PageSize, @Query("tagId") int tagId);

    /**
     * This sends only UserId. The paper-specific calls on api/mockexam and api/mockreport also
     * send PaperId.
     */
    @GET("api/MockPage")
    Observable<MockPageResult> getMockPage(@Query("UserId") int UserId);

    /**
     * This is the POST on api/mockexam. toSingUp, getMockQuestionsData and getMockData are GETs on
     * the same path, told apart by their query keys.
     */
    @POST("api/mockexam")
    Observable<BaseResult> sendMockQuestionResult(@Body TestMessage testMessage);

    /**
     * The key is lowercase "userid", for example api/banzhuren?userid=42.
     */
    @GET("api/banzhuren")// 获取班主任联系方式
    Observable<ClassAdviserResult> getClassAdviser(@Query("userid") int userid);

    /**
     * This sends the same keys as getElectiveList plus ElectiveId, on the same path.
     */
    @GET("api/Elective")// 我的选修课--点击选修课列表--进入详情
    Observable<ElectiveListResult> getElectivesecondList(@Query("PageIndex") int PageIndex, @Query("PageSize") int PageSize, @Query("tagId") int tagId, @Query("ElectiveId") int ElectiveId);

    /**
     * This sends only UserId. getMyClassList and getOpenClassList use the separate
     * api/LiveClassList path.
     */
    @GET("api/LiveClassListFirst")// 获取正在直播的课程
    Observable<LiveNowResult> getLiveNowClass(@Query("UserId") int UserId);

    /**
     * Both values are sent as query parameters, for example userID=42&type=1.
     */
    @GET("api/XieYi")// 获取协议数据
    Observable<MyAgreementResult> getMyAgreement(@Query("userID") int userID, @Query("type") int type);

    /**
     * This shares api/LiveClassList with getOpenClassList. It adds PageSize, PageIndex and
     * IsMyClass, and parses into MyClassResult.
     */
    @GET("api/LiveClassList")
    Observable<MyClassResult> getMyClassList(@Query("UserId") int UserId, @Query("PageSize") int PageSize,@Query("PageIndex") int PageIndex,@Query("IsMyClass") int IsMyClass);

    //学习平台
    @GET("api/classDoc")//获取直播课、录播课的讲义
    Observable<NotesBean> getNotes(@Query("userId") int userId, @Query("classId") int classId);

    /**
     * The relative path resolves against the same base URL as the api/ routes, but it sits outside
     * the api/ prefix. Versions is sent as a plain integer.
     */
    @GET("XueXi/Learn")//获取录播课学习记录
    Observable<LearnRecordSigle> getLearningRecoord(@Query("userId") int userId, @Query("lessonId") int lessonId, @Query("classId") int classId , @Query("Versions") int Versions);

}
