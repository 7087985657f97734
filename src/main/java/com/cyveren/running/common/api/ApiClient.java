/*
 * Declares the server's endpoints as a Retrofit interface and builds one implementation in
 * getInstance, cached in static fields together with the base URL it was built for. Each call
 * returns an Observable, so nothing is sent until the caller subscribes. Requests go out as form
 * fields, and answers are parsed by Gson into BaseResponse types or left as ResponseBody.
 * getInstance normalises URLConstants.BASE_URL and rebuilds when it has changed, so an Api that a
 * caller keeps stays bound to the old address.
 */
package com.cyveren.running.common.api;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.find.compaigns.entity.CampaignBean;
import com.cyveren.running.find.compaigns.entity.EncourageMyRank;
import com.cyveren.running.find.compaigns.entity.EnrourageRankItem;
import com.cyveren.running.find.compaigns.entity.RunCampaginBean;
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;
import com.cyveren.running.find.videolive.beans.LiveRoomInfo;
import com.cyveren.running.find.videolive.beans.LiveUserInfo;
import com.cyveren.running.find.videolive.beans.LiveVideoEvent;
import com.cyveren.running.pathlive.main.bean.PathLiveInfo;
import com.cyveren.running.purse.details.entity.PayDetailItem;
import com.cyveren.running.purse.mypurse.entity.PurseValue;
import com.cyveren.running.purse.pullcash.entity.AlipayAccount;
import com.cyveren.running.purse.pullcash.entity.PullCashResponse;
import com.cyveren.running.purse.pullcash.entity.PullCashResult;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.openeyes.base.bean.BaseResponse;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The app server's form-posted calls as RxJava Observables (Retrofit), answered in the server's
 * envelope {@link BaseResponse} (code 1 is success) or as the raw body where the caller reads it
 * itself. The server is the one URLConstants.BASE_URL names at the time of the call.
 */
public final class ApiClient {

    /**
     * The calls. Every request names the user it is made for as accountId.
     */
    public interface Api {
        // ---- purse ----
        @FormUrlEncoded
        @POST("purse/recharge")
        Observable<ResponseBody> createChargeOrder(@Field("accountId") String accountId, @Field("amount") int amount,
                                                   @Field("payType") int payType);

        /**
         * Gson parses the data straight into PurseValue inside the envelope.
         */
        @FormUrlEncoded
        @POST("purse/get")
        Observable<BaseResponse<PurseValue>> getPurseInfo(@Field("accountId") String accountId);

        /**
         * Left as a raw body, so the caller parses the account list itself.
         */
        @FormUrlEncoded
        @POST("purse/account/list")
        Observable<ResponseBody> getCashAccounts(@Field("accountId") String accountId);

        /**
         * realName goes out under the field name "name", and platform is passed as a plain string.
         */
        @FormUrlEncoded
        @POST("purse/account/save")
        Observable<BaseResponse<AlipayAccount>> addAlipayAccount(@Field("accountId") String accountId,
                                                                 @Field("name") String realName,
                                                                 @Field("account") String account,
                                                                 @Field("platform") String platform);

        /**
         * Untyped BaseResponse: the data part is not parsed into any particular type.
         */
        @FormUrlEncoded
        @POST("purse/account/del")
        Observable<BaseResponse> deleteAlipayAccount(@Field("id") String id, @Field("accountId") String accountId);

        /**
         * Only accountId is sent; the answer is the untyped envelope.
         */
        @FormUrlEncoded
        @POST("purse/password/check")
        Observable<BaseResponse> checkPayPassword(@Field("accountId") String accountId);

        /**
         * Sent with the mobile number alone, without an accountId field.
         */
        @FormUrlEncoded
        @POST("purse/password/code")
        Observable<BaseResponse> sendVerifyCode(@Field("mobile") String phone);

        /**
         * The mobile number, code and new password go in one form together with accountId.
         */
        @FormUrlEncoded
        @POST("purse/password/update")
        Observable<BaseResponse> modifyPassword(@Field("accountId") String accountId, @Field("mobile") String phone,
                                                @Field("code") String code, @Field("password") String password);

        /**
         * Left as a raw body for the caller to parse.
         */
        @FormUrlEncoded
        @POST("purse/cash/get")
        Observable<ResponseBody> getPullableCash(@Field("accountId") String accountId);

        /**
         * The chosen account (id, name, account), the int pullType and the password travel in a
         * single form.
         */
        @FormUrlEncoded
        @POST("purse/cash/pull")
        Observable<BaseResponse<PullCashResponse>> pullCash(@Field("id") String id, @Field("accountId") String accountId,
                                                            @Field("name") String name, @Field("account") String account,
                                                            @Field("type") int pullType, @Field("password") String password);

        /**
         * no is sent exactly as the caller passes it.
         */
        @FormUrlEncoded
        @POST("purse/cash/result")
        Observable<BaseResponse<PullCashResult>> getPullCashResult(@Field("accountId") String accountId, @Field("no") String no);

        /**
         * Paged by pageNo and pageSize.
         */
        @FormUrlEncoded
        @POST("purse/detail/list")
        Observable<BaseResponse<List<PayDetailItem>>> getAccountDetails(@Field("accountId") String accountId,
                                                                        @Field("pageNo") int pageNo,
                                                                        @Field("pageSize") int pageSize);

        /**
         * Same path as getAccountDetails, but type is sent in place of pageNo, so this request
         * carries no page number.
         */
        @FormUrlEncoded
        @POST("purse/detail/list")
        Observable<BaseResponse<List<PayDetailItem>>> getAccountDetailsByType(@Field("accountId") String accountId,
                                                                              @Field("type") int type,
                                                                              @Field("pageSize") int pageSize);

        // ---- web page payments: the page names the address ----
        @FormUrlEncoded
        @POST
        Observable<ResponseBody> requestWxPay(@Url String url, @Field("accountId") String accountId,
                                             @Field("outTradeNo") String outTradeNo, @Field("type") String type,
                                             @Field("payType") String payType);

        @FormUrlEncoded
        @POST
        Observable<ResponseBody> requestAliPay(@Url String url, @Field("accountId") String accountId,
                                              @Field("outTradeNo") String outTradeNo, @Field("type") String type,
                                              @Field("payType") String payType);

        // ---- medals, runs ----
        @FormUrlEncoded
        @POST("achieved/get")
        Observable<ResponseBody> getMedal(@Field("accountId") String accountId, @Field("id") int medalId);

        /**
         * Looked up by the run's id alone, with no accountId.
         */
        @FormUrlEncoded
        @POST("run/get")
        Observable<BaseResponse<RecordListItem>> getRunRecord(@Field("id") String id);

        /**
         * images goes out as one form field.
         */
        @FormUrlEncoded
        @POST("run/appeal")
        Observable<BaseResponse> submitRunAppeal(@Field("accountId") String accountId, @Field("runId") String runId,
                                                 @Field("content") String content, @Field("images") String images);

        // ---- path lives ----
        @FormUrlEncoded
        @POST("runlive/km")
        Observable<BaseResponse<List<RunRecordPerKmEntity>>> getRunKms(@Field("accountId") String accountId,
                                                                       @Field("id") String id);

        /**
         * The fields are listed in a different order from getRunKms; Retrofit sends them by field
         * name, so the order does not matter.
         */
        @FormUrlEncoded
        @POST("runlive/info")
        Observable<BaseResponse<PathLiveInfo>> getPreInfo(@Field("id") String id, @Field("accountId") String accountId);

        // ---- video lives ----
        @FormUrlEncoded
        @POST("live/room")
        Observable<BaseResponse<LiveRoomInfo>> getLiveRoomInfo(@Field("accountId") String accountId, @Field("id") String id);

        /**
         * Filters by city and country strings plus an int priority, with no accountId.
         */
        @FormUrlEncoded
        @POST("live/list")
        Observable<BaseResponse<List<LiveVideoEvent>>> getLives(@Field("city") String city, @Field("country") String country,
                                                                @Field("priority") int priority);

        /**
         * Parses into the same LiveUserInfo type as getUserInfo, but is keyed by liveId instead of
         * accountId.
         */
        @FormUrlEncoded
        @POST("live/user")
        Observable<BaseResponse<LiveUserInfo>> getLiveUserInfo(@Field("liveId") String liveId);

        /**
         * Seven form fields, two of them int codes (showType and type) whose values the caller
         * chooses.
         */
        @FormUrlEncoded
        @POST("live/apply")
        Observable<BaseResponse<ReadyLiveBean>> applyLive(@Field("eventId") String eventId, @Field("accountId") String accountId,
                                                          @Field("title") String title, @Field("city") String city,
                                                          @Field("runningId") String runningId, @Field("showType") int showType,
                                                          @Field("type") int type);

        /**
         * With Object as the data type, Gson leaves any data as generic maps and lists.
         */
        @FormUrlEncoded
        @POST("live/close")
        Observable<BaseResponse<Object>> closeLive(@Field("eventId") String eventId, @Field("accountId") String accountId,
                                                   @Field("liveId") String liveId);

        /**
         * Uses a path outside the live section but returns the same LiveUserInfo shape.
         */
        @FormUrlEncoded
        @POST("basic/user/getUser")
        Observable<BaseResponse<LiveUserInfo>> getUserInfo(@Field("accountId") String accountId);

        /**
         * targetId goes out as cuid, and follow is sent as an int.
         */
        @FormUrlEncoded
        @POST("friends/follow")
        Observable<BaseResponse<Object>> concernAction(@Field("accountId") String accountId, @Field("cuid") String targetId,
                                                       @Field("follow") int follow);

        // ---- campaigns ----
        @FormUrlEncoded
        @POST("activity/list")
        Observable<BaseResponse<List<CampaignBean>>> getCampaignList(@Field("accountId") String accountId,
                                                                     @Field("pageNo") int pageNo,
                                                                     @Field("pageSize") int pageSize);

        /**
         * Takes id and accountId in the reverse order of getEncourageMyRank; the field names, not
         * the order, decide what the server receives.
         */
        @FormUrlEncoded
        @POST("activity/get")
        Observable<BaseResponse<RunCampaginBean>> getCampaignDetail(@Field("id") String id,
                                                                    @Field("accountId") String accountId);

        @FormUrlEncoded
        @POST("activity/rank/mine")
        Observable<BaseResponse<EncourageMyRank>> getEncourageMyRank(@Field("accountId") String accountId,
                                                                     @Field("id") String id);

        @FormUrlEncoded
        @POST("activity/rank/list")
        Observable<BaseResponse<List<EnrourageRankItem>>> getEncourageRankList(@Field("id") String id,
                                                                               @Field("pageNo") Integer pageNo);
    }

    /**
     * The built Api and the base URL it was built for; they are replaced together under the class
     * lock.
     */
    private static Api sApi;
    private static String sBaseUrl;

    private ApiClient() {
    }

    /**
     * The calls against the current server; made again when the server address has changed.
     */
    public static synchronized Api getInstance() {
        // Adds a trailing "/" when it is missing, since Retrofit needs one for relative paths, so
        // a BASE_URL with and without the slash maps to the same cached instance.
        String baseUrl = URLConstants.BASE_URL.endsWith("/") ? URLConstants.BASE_URL : URLConstants.BASE_URL + "/";
        // Builds on first use and whenever the normalised address differs from the cached one;
        // otherwise the same Api is returned.
        if (sApi == null || !baseUrl.equals(sBaseUrl)) {
            // Uses the shared client from NetworkRequester, so that client's settings apply to
            // every call here.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(NetworkRequester.getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            sApi = retrofit.create(Api.class);
            // Stored only after the build and create succeed, so a build that throws leaves the
            // previous pair in place.
            sBaseUrl = baseUrl;
        }
        return sApi;
    }
}
