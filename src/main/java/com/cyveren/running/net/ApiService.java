package com.cyveren.running.net;

import com.alibaba.fastjson.JSONObject;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.InviteFriendsBean;
import com.cyveren.running.base.MyRaceBean;
import com.cyveren.running.base.StepCountBean;
import com.cyveren.running.bean.AccountBean;
import com.cyveren.running.bean.AddAddressBean;
import com.cyveren.running.bean.AddRankRaceBean;
import com.cyveren.running.bean.AddressListBean;
import com.cyveren.running.bean.BadgeBean;
import com.cyveren.running.bean.BindingAccountBean;
import com.cyveren.running.bean.CheckMsgBean;
import com.cyveren.running.bean.CheckUserBean;
import com.cyveren.running.bean.CommentListResp;
import com.cyveren.running.bean.ConversationPersonResp;
import com.cyveren.running.bean.DeleteAddressBean;
import com.cyveren.running.bean.DeleteBlackResp;
import com.cyveren.running.bean.DeviceListResp;
import com.cyveren.running.bean.DynamicBean;
import com.cyveren.running.bean.DynamicListResp;
import com.cyveren.running.bean.EditAddressBean;
import com.cyveren.running.bean.FrendsListResp;
import com.cyveren.running.bean.FriendBlackListResp;
import com.cyveren.running.bean.FriendSearch;
import com.cyveren.running.bean.GetRankRaceBean;
import com.cyveren.running.bean.GradeListBean;
import com.cyveren.running.bean.GradeListEndBean;
import com.cyveren.running.bean.JifenListBean;
import com.cyveren.running.bean.JoinRankRaceBean;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.bean.MarathonListBean;
import com.cyveren.running.bean.MessageCount;
import com.cyveren.running.bean.MessageListBean;
import com.cyveren.running.bean.MyBestGradeBean;
import com.cyveren.running.bean.MyZhanjiBean;
import com.cyveren.running.bean.NearbyBean;
import com.cyveren.running.bean.PersonalInfoResp;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.bean.RankRaceListBean;
import com.cyveren.running.bean.RankUserListBean;
import com.cyveren.running.bean.RegisterBean;
import com.cyveren.running.bean.ResetPassBean;
import com.cyveren.running.bean.RunCount;
import com.cyveren.running.bean.RunDeleteBean;
import com.cyveren.running.bean.RunInfoResp;
import com.cyveren.running.bean.RunListBean;
import com.cyveren.running.bean.RunSumBean;
import com.cyveren.running.bean.RunUpdateBean;
import com.cyveren.running.bean.SendMsgBean;
import com.cyveren.running.bean.SetupBean;
import com.cyveren.running.bean.SignRemarkResp;
import com.cyveren.running.bean.StepUpdateBean;
import com.cyveren.running.bean.TeamListResp;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.bean.TeamScoreList;
import com.cyveren.running.bean.UpdatePasswordBean;
import com.cyveren.running.bean.UpdatePhoneBean;
import com.cyveren.running.bean.UpdateUserInfoBean;
import com.cyveren.running.bean.UpdateVersionBean;
import com.cyveren.running.bean.UpdateVersionNewBean;
import com.cyveren.running.bean.UploadBean;
import com.cyveren.running.bean.UploadFileBean;
import com.cyveren.running.bean.UploadRankRaceBean;
import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.bean.WalletAccountBean;
import com.cyveren.running.bean.WechatBindingBean;
import com.cyveren.running.entities.HotNearFriend;
import com.cyveren.running.entities.MessageEntity;
import com.cyveren.running.entities.MinePhoneAttrEntity;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.entities.TokenInfo;
import com.cyveren.running.verificationcode.model.CaptchaCheckIt;
import com.cyveren.running.verificationcode.model.CaptchaGetIt;
import com.cyveren.running.verificationcode.model.WordCaptchaGetIt;
import com.cyveren.running.verificationcode.network.BaseResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 请求服务端接口
 */
public interface ApiService {


    /**
     * Fetches captcha data by POSTing whatever RequestBody the caller built, with no form or query
     * encoding added. The reply is read into BaseResponse of CaptchaGetIt, unlike the
     * BaseObjectBean envelope used by most other calls here. The request is only sent when the
     * returned Observable is subscribed to, so building it has no network effect by itself. The
     * same path is declared again just below with a different result model.
     */
    @POST("api-n/captcha/get")
    io.reactivex.Observable<BaseResponse<CaptchaGetIt>> getAsync(@Body RequestBody requestBody);

    /**
     * Uses the same endpoint and raw-body style as getAsync. Retrofit chooses the JSON target from
     * the declared return type, so this method parses the reply into WordCaptchaGetIt instead of
     * CaptchaGetIt. The caller must pick whichever of the two methods matches the model it expects
     * for the request body it sends. Otherwise fields that are absent from the chosen model are
     * not filled.
     */
    @POST("api-n/captcha/get")
    io.reactivex.Observable<BaseResponse<WordCaptchaGetIt>> getWordCaptchaAsync(@Body RequestBody requestBody);

    /**
     * Submits a captcha answer as a caller-built RequestBody to the check endpoint and parses the
     * reply into BaseResponse of CaptchaCheckIt. Like the two get calls, it returns an RxJava
     * Observable, so nothing is sent until subscription. Subscribing again sends a new POST.
     * sendMsg further down takes a captchaVerification form field, which is how a captcha result
     * can accompany an SMS request.
     */
    @POST("api-n/captcha/check")
    io.reactivex.Observable<BaseResponse<CaptchaCheckIt>> checkAsync(@Body RequestBody requestBody);

    /**
     * 文件上传
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("api-f/files/upload")
    Call<BaseObjectBean<UploadFileBean>> uploadFile(@Part MultipartBody.Part file);

    /**
     * 短信发送
     *
     * @param phone
     * @param signName
     * @param captchaVerification
     * @return
     */
    @FormUrlEncoded
    @POST("api-n/notification-anon/sms/signName")
    Flowable<BaseObjectBean<SendMsgBean>> sendMsg(@Field("phone") String phone,
                                                  @Field("signName") String signName,
                                                  @Field("captchaVerification") String captchaVerification);

    /**
     * 验证码校验
     *
     * @param phone
     * @param key
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("api-u/users-anon/paopao/code/check")
    Flowable<BaseObjectBean<CheckMsgBean>> checkMsg(@Field("phone") String phone,
                                                    @Field("key") String key,
                                                    @Field("code") String code);

    /**
     * 注册
     *
     * @param phone    手机号
     * @param key      秘钥
     * @param code     验证码
     * @param password 密码
     * @return
     */
    @FormUrlEncoded
    @POST("api-u/users-anon/paopao/reg")
    Flowable<BaseObjectBean<RegisterBean>> register(@Field("phone") String phone,
                                                    @Field("key") String key,
                                                    @Field("code") String code,
                                                    @Field("password") String password);

    /**
     * 重置密码
     *
     * @param phone
     * @param key
     * @param code
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("api-u/users-anon/paopao/resetPassword")
    Flowable<BaseObjectBean<ResetPassBean>> resetPass(@Field("phone") String phone,
                                                      @Field("key") String key,
                                                      @Field("code") String code,
                                                      @Field("password") String password);

    /**
     * 修改密码
     *
     * @param phone
     * @param key
     * @param code
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("api-u/users/paopao/updatePassword")
    Flowable<BaseObjectBean<UpdatePasswordBean>> updatePassword(@Field("phone") String phone,
                                                                @Field("key") String key,
                                                                @Field("code") String code,
                                                                @Field("password") String password);

    /**
     * 修改账号
     *
     * @param phone
     * @param key
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("api-u/users/paopao/update/phone")
    Flowable<BaseObjectBean<UpdatePhoneBean>> updatePhone(@Field("phone") String phone,
                                                          @Field("key") String key,
                                                          @Field("code") String code);

    /**
     * 检查账号
     *
     * @param phone
     * @return
     */
    @GET("api-u/users-anon/paopao/phone")
    Flowable<BaseObjectBean<CheckUserBean>> checkUser(
            @Query("phone") String phone);

    /**
     * 查询版本信息
     *
     * @return
     */
    @GET("api-run/run-anon/version/get")
    Flowable<BaseObjectBean<UpdateVersionBean>> getVersion();

    /**
     * Requests version information from the get-new path rather than the get path used by
     * getVersion just above, and parses the reply into UpdateVersionNewBean rather than
     * UpdateVersionBean. The int device argument is turned into text and appended as a query
     * parameter. For example, device 2 produces a GET to api-run/run-anon/version/get-new?device=2
     * relative to the base URL. Because the parameter is a primitive int it cannot be null, so the
     * device query is always present in the request.
     */
    @GET("api-run/run-anon/version/get-new")
    Flowable<BaseObjectBean<UpdateVersionNewBean>> getVersionNew(@Query("device") int device);

    /**
     * 刷新token
     *
     * @return
     */
    @POST("/sys/refresh_token")
    Flowable<BaseObjectBean<TokenInfo>> refresh_token(@Query("refresh_token") String refreshToken);

    /**
     * 上传一次跑步记录
     */
    @POST("api-run/running/upload")
    io.reactivex.Observable<BaseObjectBean<UploadBean>> upload(@Body RequestBody requestBody);

    /**
     * 上传今日步数
     *
     * @param daystep 今日步数
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/running/step/upload")
    Flowable<BaseObjectBean<String>> uploadToadyStep(@Field("daystep") int daystep);

    /**
     * 查询一周或一月步数
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/running/step/region")
    Flowable<BaseObjectBean<StepCountBean>> getStepWeekOrMonth(@Field("type") String type);

    /**
     * 取今天步数
     *
     * @return
     */
    @POST("api-run/running/step/today")
    Flowable<BaseObjectBean<StepUpdateBean>> getToadyStep();

    /**
     * 跑步记录列表
     *
     * @return
     */
    @GET("api-run/running/list")
    Flowable<BaseObjectBean<RunListBean>> runList(@Query("pageNum") int pageNum,
                                                  @Query("pageSize") int pageSize);

    /**
     * 跑步统计
     *
     * @return
     */
    @GET("api-run/running/person/sum")
    Flowable<BaseObjectBean<RunSumBean>> runSum();

    /**
     * 跑步分组统计
     *
     * @return
     */
    @GET("api-run/running/person/group")
    Flowable<BaseObjectBean<RunCount>> runCount();

    /**
     * 个人最好成绩
     *
     * @return
     */
    @GET("api-run/running/person/pb")
    Flowable<BaseObjectBean<MyBestGradeBean>> myBestGrade();

    /**
     * 查看跑步记录详情
     *
     * @return
     */
    @GET("api-run/running/get/{id}")
    Flowable<BaseObjectBean<RunRecordItemBean>> getRun(@Path("id") String id);

    /**
     * 删除跑步记录详情
     *
     * @param id
     * @return
     */
    @POST("api-run/running/delete/{id}")
    Flowable<BaseObjectBean<RunDeleteBean>> deleteRunRecord(@Path("id") String id);

    /**
     * 更新跑步记录地图图片
     *
     * @return
     */
    @POST("api-run/running/update/{id}")
    Flowable<BaseObjectBean<RunUpdateBean>> runningUpdate(@Path("id") String id, @Query("mapPicture") String mapPicture);

    /**
     * 搜索好友
     *
     * @return
     */
    @GET("api-run/friend/search")
    Flowable<BaseObjectBean<List<FriendSearch>>> searchFriends(@Query("param") String param);

    /**
     * 已报名马拉松列表
     *
     * @return
     */
    @GET("api-run/run/line-match/enroll-page")
    Flowable<BaseObjectBean<MarathonListBean>> selectEnrollMarathonList(@Query("pageNo") int pageNo,
                                                                        @Query("pageSize") int pageSize,
                                                                        @Query("matchSate") int matchSate);

    /**
     * 马拉松列表
     *
     * @return
     */
    @GET("api-run/run-anon/line-match/select-page")
    Flowable<BaseObjectBean<MarathonListBean>> selectMarathonList(@Query("pageNo") int pageNo,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 推荐马拉松
     *
     * @return
     */
    @GET("api-run/run-anon/line-match/recommend")
    Flowable<BaseObjectBean<List<MarathonDetail>>> recommend();

    /**
     * 马拉松详情
     *
     * @return
     */
    @GET("api-run/run-anon/line-match/detail")
    Flowable<BaseObjectBean<MarathonDetail>> marathonDetail(@Query("id") String id);

    /**
     * 获取进入马拉松前校验
     *
     * @return
     */
    @GET("api-run/run/line-match/check-enroll")
    Flowable<BaseObjectBean<String>> checkEnroll(@Query("eventId") String eventId);

    /**
     * 修改收货人信息
     *
     * @return
     */
    @GET("api-run/run/line-match/update-receive")
    Flowable<BaseObjectBean<String>> updateReceive(@Query("orderId") String orderId,
                                                   @Query("receiveName") String receiveName,
                                                   @Query("receivePhone") String receivePhone,
                                                   @Query("province") String province,
                                                   @Query("city") String city,
                                                   @Query("area") String area,
                                                   @Query("location") String location,
                                                   @Query("area") String area2
    );

    /**
     * 退出
     */
    @GET("sys/logout")
    Flowable<BaseObjectBean<String>> logout();

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("sys/login-paopao")
    Flowable<BaseObjectBean<UserRespBean>> passLogin(@Field("phone") String phone,
                                                     @Field("password") String password);

    /**
     * 马拉松登录
     */
    @FormUrlEncoded
    @POST("sys/login-paopao-marathon")
    Flowable<BaseObjectBean<UserRespBean>> marathonLogin(@Field("phone") String phone,
                                                     @Field("password") String password);

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("sys/login-paopao-quick")
    Flowable<BaseObjectBean<UserRespBean>> quickLogin(@Field("token") String token,
                                                      @Field("operator") String operator,
                                                      @Field("opToken") String opToken);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("sys/login-paopao-wechat")
    Flowable<BaseObjectBean<UserRespBean>> thirdLogin(@Field("thirdcode") String thirdcode
            , @Field("type") String type
            , @Field("nick") String nick
            , @Field("headImg") String headImg
    );

    /**
     * 第三方登录绑定手机号
     */
    @FormUrlEncoded
    @POST("sys/login-paopao-wechat-binding")
    Flowable<BaseObjectBean<UserRespBean>> thirdBind(@Field("thirdcode") String thirdcode
            , @Field("type") String type
            , @Field("nick") String nick
            , @Field("headImg") String headImg
            , @Field("phone") String phone
            , @Field("key") String key
            , @Field("code") String code
    );

    /**
     * 微信绑定
     */
    @FormUrlEncoded
    @POST("api-u/users/paopao/wechat/binding")
    Flowable<BaseObjectBean<WechatBindingBean>> wechatBind(@Field("thirdcode") String thirdcode
            , @Field("nick") String nick
            , @Field("headImg") String headImg
    );

    /**
     * 解除微信绑定
     */
    @FormUrlEncoded
    @POST("api-u/users/paopao/wechat/unbinding")
    Flowable<BaseObjectBean<WechatBindingBean>> wechatUnbind(@Field("thirdcode") String thirdcode
    );

    /**
     * 获取绑定账号
     */
    @GET("api-u/users/paopao/binding/account")
    Flowable<BaseObjectBean<List<BindingAccountBean>>> bindingAccount();

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("api-u/users/update")
    Flowable<BaseObjectBean<UpdateUserInfoBean>> update(@Field("nickname") String nickname,
                                                        @Field("headImgUrl") String headImgUrl,
                                                        @Field("coverPhoto") String coverPhoto,
                                                        @Field("birthday") String birthday,
                                                        @Field("area") String area,
                                                        @Field("signature") String signature,
                                                        @Field("weight") Integer weight,
                                                        @Field("height") Integer height,
                                                        @Field("sex") Integer sex);

    /**
     * 获取关注好友
     *
     * @return
     */
    @GET("api-run/friend/list")
    Flowable<BaseObjectBean<FrendsListResp>> getFriends(@Query("acid") String acid,
                                                        @Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("type") int type);

    /**
     * 获取未读留言
     *
     * @return
     */
    @GET("api-run/message")
    Flowable<BaseObjectBean<List<MessageEntity>>> message();

    /**
     * 消息列表
     *
     * @return
     */
    @GET("api-run/message/list")
    Flowable<BaseObjectBean<MessageListBean>> messageList(@Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("category") String category);

    /**
     * 取消&退回好友请求
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/friend/add-cancel")
    Flowable<BaseObjectBean<String>> addCancel(@Field("uid") String uid, @Field("remake") String remake);

    /**
     * 设备列表
     *
     * @return
     */
    @GET("api-run/device/list")
    Flowable<BaseObjectBean<DeviceListResp>> deviceList();

    /**
     * 获取个人信息
     *
     * @return
     */
    @GET("api-run/personal/info")
    Flowable<BaseObjectBean<PersonalInfoResp>> getPersonalInfo(@Query("acid") String acid);

    /**
     * 在聊天情况下获取用户详细信息
     *
     * @return
     */
    @GET("api-run/personal/user-info")
    Flowable<BaseObjectBean<ConversationPersonResp>> getPersonalInfoByConversation(@Query("acid") String acid);

    /**
     * 获取运动档案信息
     *
     * @return
     */
    @GET("api-run/personal/archives")
    Flowable<BaseObjectBean<RunInfoResp>> getRunInfo(@Query("acid") String acid);

    /**
     * 修改签名或备注
     *
     * @return
     */
    @GET("api-run/personal/update/sign-remake")
    Flowable<BaseObjectBean<SignRemarkResp>> signRemark(@Query("uid") String uid,
                                                        @Query("param") String param,
                                                        @Query("type") int type);

    /**
     * 建议反馈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/advice/save")
    Flowable<BaseObjectBean<String>> advice(@Field("picture") String picture,
                                            @Field("content") String content,
                                            @Field("category") String category);

    /**
     * 问题反馈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/feedback/save")
    Flowable<BaseObjectBean<String>> feedback(@Field("picture") String picture,
                                              @Field("content") String content,
                                              @Field("runningId") String runningId);

    /**
     * 举报
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/feedback/report")
    Flowable<BaseObjectBean<String>> reportInfo(@Field("cuid") String cuid,
                                                @Field("content") String content,
                                                @Field("image") String picture,
                                                @Field("type") int type,
                                                @Field("reportType") int reportType,
                                                @Field("param") String param);

    /**
     * 提交删除用户
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-b/user/cancel")
    Flowable<BaseObjectBean<String>> deleteUser(@Field("username") String username,
                                                @Field("runCode") String runCode,
                                                @Field("accPhone") String accPhone,
                                                @Field("from") int from,
                                                @Field("reason") String reason);

    /**
     * 获取排位赛
     *
     * @return
     */
    @GET("api-run/qualifying/get/v1")
    Flowable<BaseObjectBean<List<GetRankRaceBean>>> getRankRaceV1();

    /**
     * 好友邀请
     *
     * @return
     */
    @GET("api-run/friend/invitation")
    Flowable<BaseObjectBean<String>> invitation(
            @Query("phone") String phone);

    /**
     * 留言数量
     *
     * @return
     */
    @GET("api-run/message/count")
    Flowable<BaseObjectBean<MessageCount>> messageCount();

    /**
     * 通讯录有效性验证
     *
     * @return
     */
    @POST("api-run/friend/liaison-user")
    Observable<BaseObjectBean<List<MinePhoneAttrEntity.PhoneContact>>> uploadContacts(@Body RequestBody requestBody);

    /**
     * 获取账户详情
     *
     * @return
     */
    @GET("api-run/run/account")
    Flowable<BaseObjectBean<AccountBean>> account();

    /**
     * 获取钱包
     *
     * @return
     */
    @GET("api-pay/wallet/get")
    Flowable<BaseObjectBean<WalletAccountBean>> getWallet();

    /**
     * 收货地址列表
     *
     * @return
     */
    @GET("api-run/run/address/list")
    Flowable<BaseObjectBean<AddressListBean>> addressList(@Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize);

    /**
     * 新增收货地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/run/address/add")
    Flowable<BaseObjectBean<AddAddressBean>> addAddress(@Field("name") String name,
                                                        @Field("province") String province,
                                                        @Field("city") String city,
                                                        @Field("area") String area,
                                                        @Field("address") String address,
                                                        @Field("zipCode") String zipCode,
                                                        @Field("defaultSet") boolean defaultSet,
                                                        @Field("phone") String phone);

    /**
     * 修改收货地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/run/address/update")
    Flowable<BaseObjectBean<EditAddressBean>> updateAddress(@Field("id") String id,
                                                            @Field("name") String name,
                                                            @Field("province") String province,
                                                            @Field("city") String city,
                                                            @Field("area") String area,
                                                            @Field("address") String address,
                                                            @Field("zipCode") String zipCode,
                                                            @Field("defaultSet") boolean defaultSet,
                                                            @Field("phone") String phone);

    /**
     * 删除收货地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/run/address/delete")
    Flowable<BaseObjectBean<DeleteAddressBean>> deleteAddress(@Field("id") String id);

    /**
     * 获取徽章列表
     *
     * @return
     */
    @GET("api-run/achieved/list")
    Flowable<BaseObjectBean<BadgeBean>> selectAchieved(@Query("id") String id,
                                                       @Query("achievedType") String achievedType);

    /**
     * 获取设置
     *
     * @return
     */
    @GET("api-run/qualifying/setup")
    Flowable<BaseObjectBean<SetupBean>> setup();

    /**
     * 绑定Garmin设备
     *
     * @return
     */
    @GET("api-run/garmin/auth/bundling")
    Flowable<BaseObjectBean<String>> bundling();

    /**
     * 解绑Garmin设备
     *
     * @return
     */
    @GET("api-run/garmin/auth/unbundling")
    Flowable<BaseObjectBean<String>> unbundling();

    /**
     * 绑定Suunto设备
     *
     * @return
     */
    @GET("api-run/suunto/auth/bundling")
    Flowable<BaseObjectBean<String>> bundlingSuunto();

    /**
     * 解绑Suunto设备
     *
     * @return
     */
    @GET("api-run/suunto/auth/unbundling")
    Flowable<BaseObjectBean<String>> unbundlingSuunto();

    /**
     * 手动推送
     *
     * @return
     */
    @GET("api-run/suunto/get/workouts")
    Flowable<BaseObjectBean<String>> pushSuunto();

    /**
     * 积分排行
     *
     * @return
     */
    @GET("api-run/qualifying/integral/list")
    Flowable<BaseObjectBean<JifenListBean>> jifenRank(@Query("pageNum") int pageNum,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("type") String type);

    /**
     * 我的积分战绩
     *
     * @return
     */
    @GET("api-run/qualifying/integral/my")
    Flowable<BaseObjectBean<MyZhanjiBean>> myZhanji(@Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize);

    /**
     * 排位列表
     *
     * @return
     */
    @GET("api-run/run-anon/qualifying/list")
    Flowable<BaseObjectBean<RankRaceListBean>> rankRaceList(@Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize);

    /**
     * 排位详情
     *
     * @return
     */
    @GET("api-run/qualifying/detail")
    Flowable<BaseObjectBean<RankRaceDetailBean>> rankDetail(@Query("id") int id);

    /**
     * 排位参赛用户列表
     *
     * @return
     */
    @GET("api-run/qualifying/user/list")
    Flowable<BaseObjectBean<RankRaceListBean>> rankRaceUserList(@Query("qualifyingId") int qualifyingId,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize);

    /**
     * 排位用户列表
     *
     * @return
     */
    @GET("api-run/qualifying/user/list")
    Flowable<BaseObjectBean<RankUserListBean>> rankUserList(@Query("qualifyingId") int qualifyingId,
                                                            @Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize);

    /**
     * 加入赛事
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/qualifying/user/add")
    Flowable<BaseObjectBean<JoinRankRaceBean>> joinRankRace(@Field("qualifyingId") int qualifyingId);

    /**
     * 退出赛事
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/qualifying/user/delete")
    Flowable<BaseObjectBean<String>> quitRankRace(@Field("qualifyingId") int qualifyingId);

    /**
     * 新建赛事
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/qualifying/add")
    Flowable<BaseObjectBean<AddRankRaceBean>> addRankRace(@Field("title") String title,
                                                          @Field("distance") double distance,
                                                          @Field("duration") int duration,
                                                          @Field("startTime") String startTime,
                                                          @Field("notice") String notice);

    /**
     * 更新赛事
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/qualifying/update")
    Flowable<BaseObjectBean<String>> updateRankRace(@Field("id") int id,
                                                    @Field("title") String title,
                                                    @Field("distance") double distance,
                                                    @Field("duration") int duration,
                                                    @Field("startTime") String startTime,
                                                    @Field("notice") String notice);

    /**
     * 提交赛况
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/qualifying/upload")
    Flowable<BaseObjectBean<UploadRankRaceBean>> uploadRankRace(@Field("qualifyingId") int qualifyingId,
                                                                @Field("distance") double distance,
                                                                @Field("duration") int duration,
                                                                @Field("finish") boolean finish);

    /**
     * 删除赛事
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/qualifying/delete")
    Flowable<BaseObjectBean<String>> deleteRankRace(@Field("id") int id);

    /**
     * 我的赛事时间段
     *
     * @return
     */
    @GET("api-run/qualifying/mymatch/time-region")
    Flowable<BaseObjectBean<List<RankRaceDetailBean>>> myMatchTime();

    /**
     * 我的赛事列表
     *
     * @return
     */
    @GET("api-run/qualifying/my-match/list")
    Flowable<BaseObjectBean<JSONObject>> myRaceList(@Query("type") int type,
                                                    @Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize);

    /**
     * 我的赛事详情
     *
     * @return
     */
    @GET("api-run/qualifying/my-match/top")
    Flowable<BaseObjectBean<MyRaceBean>> myRaceDetail();

    /**
     * 排位实时排行
     *
     * @return
     */
    @GET("api-run/qualifying/user/rank")
    Flowable<BaseObjectBean<GradeListBean>> rankRaceGradeList(@Query("qualifyingId") int qualifyingId,
                                                              @Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize);

    /**
     * 排位赛结束排位
     *
     * @return
     */
    @GET("api-run/qualifying/user/detail")
    Flowable<BaseObjectBean<GradeListEndBean>> rankRaceGradeEndList(@Query("qualifyingId") int qualifyingId,
                                                                    @Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize);

    /**
     * 开关状态
     *
     * @return
     */
    @POST("api-run/friend/nearby/setup")
    @FormUrlEncoded
    Flowable<BaseObjectBean<String>> friendNearbySet(@Field("close") boolean close);

    /**
     * 取状态
     *
     * @return
     */
    @GET("api-run/friend/nearby/read")
    Flowable<BaseObjectBean<NearbyBean>> friendNearbyRead();

    /**
     * 开关状态
     *
     * @return
     */
    @POST("api-run/team/nearby/setup")
    @FormUrlEncoded
    Flowable<BaseObjectBean<String>> teamNearbySet(@Field("close") boolean close);

    /**
     * 取状态
     *
     * @return
     */
    @GET("api-run/team/nearby/read")
    Flowable<BaseObjectBean<NearbyBean>> teamNearbyRead();

    /**
     * 取列表
     *
     * @return
     */
    @GET("api-run/friend/nearby")
    Flowable<BaseObjectBean<List<HotNearFriend>>> getHotAndNear(@Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("latitude") double latitude,
                                                                @Query("longitude") double longitude,
                                                                @Query("type") int type);

    /**
     * 获取黑名单列表
     *
     * @return
     */
    @GET("api-run/friend/black")
    Flowable<BaseObjectBean<FriendBlackListResp>> getBlackList(@Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize);

    /**
     * 屏蔽好友
     *
     * @return
     */
    @POST("api-run/friend/join-black")
    @FormUrlEncoded
    Flowable<BaseObjectBean<String>> pushBlack(@Field("uid") String uid);

    /**
     * 删除屏蔽好友
     *
     * @return
     */
    @HTTP(method = "DELETE", path = "api-run/friend/remove-black", hasBody = true)
    Flowable<BaseObjectBean<DeleteBlackResp>> deleteBlack(@Query("uid") String uid);

    /**
     * 组队开始
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/team/go")
    Flowable<BaseObjectBean<String>> teamGo(@Field("teamId") int teamId);

    /**
     * 组队准备取消
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/team/ready")
    Flowable<BaseObjectBean<String>> readyTeam(@Field("teamId") int teamId,
                                               @Field("ready") boolean ready);

    /**
     * 组队进度上传
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/team/upload")
    Flowable<BaseObjectBean<Object>> teamUpload(@Field("distance") double distance,
                                                @Field("duration") int duration,
                                                @Field("pace") int pace,
                                                @Field("teamId") int teamId,
                                                @Field("accId") String accId);

    /**
     * 取组队分数列表
     *
     * @return
     */
    @GET("api-run/team/score")
    Flowable<BaseObjectBean<TeamScoreList>> teamScoreList(@Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize);

    /**
     * 组队详细
     *
     * @return
     */
    @GET("api-run/team/{id}")
    Flowable<BaseObjectBean<TeamRoomInfo>> teamGradeDetail(@Path("id") int id);

    /**
     * 取个人组队记录
     *
     * @return
     */
    @GET("api-run/team/list")
    Flowable<BaseObjectBean<TeamListResp>> teamList(@Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize);

    /**
     * 退出组队
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/team/out")
    Flowable<BaseObjectBean<String>> outTeam(@Field("accountId") String accountId,
                                             @Field("teamId") int teamId);

    /**
     * 退出组队
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/team/quit")
    Flowable<BaseObjectBean<String>> quitTeam(@Field("teamId") int teamId,
                                              @Field("del") boolean del);

    /**
     * 删除组队
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/team/delete")
    Flowable<BaseObjectBean<String>> deleteTeam(@Field("teamId") int teamId);

    /**
     * 邀请好友（昵称和手机号）
     *
     * @return
     */
    @GET("api-run/team-run/friend/list")
    Flowable<BaseObjectBean<List<InviteFriendsBean>>> teamInviteList(@Query("latitude") double latitude,
                                                                     @Query("longitude") double longitude,
                                                                     @Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("type") int type);

    /**
     * 创建组队
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/team/create")
    Flowable<BaseObjectBean<TeamRoomInfo>> createTeam(@Field("city") String city,
                                                      @Field("distance") int distance,
                                                      @Field("joinway") boolean joinway,
                                                      @Field("latitude") double latitude,
                                                      @Field("longitude") double longitude);

    /**
     * 参加组队
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/team/join")
    Flowable<BaseObjectBean<TeamRoomInfo>> joinTeam(@Field("city") String city,
                                                    @Field("teamId") int teamId);

    /**
     * 取组队文案
     *
     * @return
     */
    @GET("api-run/team/recycle/{id}")
    Flowable<BaseObjectBean<TeamRoomInfo>> getScoreTxt(@Path("id") int teamId);

    /**
     * 删除动态
     *
     * @return
     */
    @HTTP(method = "DELETE", path = "api-run/dynamic/delete", hasBody = true)
    Flowable<BaseObjectBean<String>> deleteDynamic(@Query("id") String id);

    /**
     * 删除评论
     *
     * @return
     */
    @HTTP(method = "DELETE", path = "api-run/comment/delete", hasBody = true)
    Flowable<BaseObjectBean<String>> deleteComment(@Query("id") String id);

    /**
     * 取动态
     *
     * @return
     */
    @GET("api-run/dynamic/list-mf")
    Flowable<BaseObjectBean<DynamicListResp>> getConcernDynamicList(@Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize);

    /**
     * 取个人动态
     *
     * @return
     */
    @GET("api-run/dynamic/personal/list")
    Flowable<BaseObjectBean<DynamicListResp>> getMyDynamicList(@Query("isDynamic") boolean isDynamic,
                                                               @Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("uid") String uid);

    /**
     * 取动态详情
     *
     * @return
     */
    @GET("api-run/run-anon/dynamic/detail")
    Flowable<BaseObjectBean<DynamicBean>> getDynamicDetail(@Query("did") String did);

    /**
     * 取动态列表
     *
     * @return
     */
    @GET("api-run/dynamic/list-recommend")
    Flowable<BaseObjectBean<DynamicListResp>> getRecommendDynamicList(@Query("pageNum") int pageNum,
                                                                      @Query("latitude") double latitude,
                                                                      @Query("longitude") double longitude);

    /**
     * 取评论列表
     *
     * @return
     */
    @GET("api-run/comment/list")
    Flowable<BaseObjectBean<CommentListResp>> getCommentList(@Query("did") String did);


    /**
     * 点赞
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/comment/praise-cancel")
    Flowable<BaseObjectBean<String>> praise(@Field("cid") String cid,
                                            @Field("did") String did,
                                            @Field("type") int type);

    /**
     * 评论
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/comment/add")
    Flowable<BaseObjectBean<String>> addComment(@Field("cid") String cid,
                                                @Field("content") String content,
                                                @Field("did") String did,
                                                @Field("fid") String fid,
                                                @Field("isReply") boolean isReply);

    /**
     * 修改动态可见权限
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/dynamic/set-showType")
    Flowable<BaseObjectBean<String>> setShowType(@Field("id") String id,
                                                 @Field("showType") int showType);

    /**
     * 修改动态置顶
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/dynamic/set-top")
    Flowable<BaseObjectBean<String>> setTop(@Field("id") String id,
                                            @Field("setTop") boolean setTop);

    /**
     * 写动态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api-run/dynamic/add")
    Flowable<BaseObjectBean<String>> addDynamic(@Field("address") String address,
                                                @Field("city") String city,
                                                @Field("content") String content,
                                                @Field("latitude") double latitude,
                                                @Field("longitude") double longitude,
                                                @Field("picture") String picture,
                                                @Field("showType") int showType,
                                                @Field("type") int type,
                                                @Field("typeParam") String typeParam
    );
}
