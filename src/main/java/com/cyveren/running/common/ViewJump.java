/*
 * Builds and starts the Intent for each screen of the app, with the screen's extras stored under
 * fixed string keys. Most methods start the screen from the caller's Context or Activity.
 * Notification-driven jumps start it from the application instance with a new-task flag instead.
 * jumpMessageActivity is the dispatcher: it reads the message type and keyword substrings in a
 * params string, then either opens a rank race page, a web page, a notice or a dynamic detail page
 * directly, or first fetches data through Retrofit and RxJava and opens the page in the success
 * callback. Result and track-replay screens get their record as a JSON string in a sticky EventBus
 * event posted just before startActivity, while the other screens get their data only as Intent
 * extras. Android looks extras up by key, so every key string here has to match what the receiving
 * screen reads.
 */
package com.cyveren.running.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.model.Conversation;

import com.cyveren.running.R;
import com.cyveren.running.activity.AboutUsActivity;
import com.cyveren.running.activity.AccountBindActivity;
import com.cyveren.running.activity.AccountSettingActivity;
import com.cyveren.running.activity.AddressListActivity;
import com.cyveren.running.activity.AimCustomActivity;
import com.cyveren.running.activity.AimSettingActivity;
import com.cyveren.running.activity.BadgeActivity;
import com.cyveren.running.activity.BindPhoneActivity;
import com.cyveren.running.activity.BlackListActivity;
import com.cyveren.running.activity.ChatSetActivity;
import com.cyveren.running.activity.CheckRaceDetailActivity;
import com.cyveren.running.common.activity.CommonWebViewActivity;
import com.cyveren.running.activity.CompleteUserInfoActivity;
import com.cyveren.running.activity.ConcernFansActivity;
import com.cyveren.running.activity.ContactSortActivity;
import com.cyveren.running.activity.CooperateActivity;
import com.cyveren.running.activity.CountTimeActivity;
import com.cyveren.running.activity.CreateRankRaceActivity;
import com.cyveren.running.activity.CreateSuccessActivity;
import com.cyveren.running.activity.DynamicDetailActivity;
import com.cyveren.running.activity.DynamicsAddActivity;
import com.cyveren.running.activity.EditAddressActivity;
import com.cyveren.running.activity.EditSignActivity;
import com.cyveren.running.activity.EditUserInfoActivity;
import com.cyveren.running.activity.ErrorComplainActivity;
import com.cyveren.running.activity.FindFriendsActivity;
import com.cyveren.running.activity.HeightWeightActivity;
import com.cyveren.running.activity.HistoryConversationRecordActivity;
import com.cyveren.running.activity.InputPassActivity;
import com.cyveren.running.activity.InputPhoneActivity;
import com.cyveren.running.activity.JubaoActivity;
import com.cyveren.running.login.activity.LoginActivity;
import com.cyveren.running.activity.MainActivity;
import com.cyveren.running.activity.MapSettingListActivity;
import com.cyveren.running.activity.MarathonDetailWebActivity;
import com.cyveren.running.activity.MarathonLoginActivity;
import com.cyveren.running.activity.MarathonOnlineActivity;
import com.cyveren.running.activity.MessageListActivity;
import com.cyveren.running.activity.MyGradeActivity;
import com.cyveren.running.activity.MyLevelActivity;
import com.cyveren.running.activity.MyQrcodeActivity;
import com.cyveren.running.activity.MyRaceActivity;
import com.cyveren.running.activity.MyRankGradeActivity;
import com.cyveren.running.activity.MyWalletActivity;
import com.cyveren.running.activity.OtherUserInfoActivity;
import com.cyveren.running.activity.PermissionActivity;
import com.cyveren.running.activity.PhoneSureActivity;
import com.cyveren.running.activity.RankAllActivity;
import com.cyveren.running.activity.RankGradeDialogActivity;
import com.cyveren.running.activity.RankRaceInfoActivity;
import com.cyveren.running.activity.RankRaceListActivity;
import com.cyveren.running.activity.RankUserListActivity;
import com.cyveren.running.activity.ResetPassActivity;
import com.cyveren.running.activity.ResultActivity;
import com.cyveren.running.activity.ResultIndoorActivity;
import com.cyveren.running.activity.RunInfomationActivity;
import com.cyveren.running.activity.RunPreviewActivity;
import com.cyveren.running.activity.RunRecordListActivity;
import com.cyveren.running.activity.RunSettingActivity;
import com.cyveren.running.activity.RunningActivity;
import com.cyveren.running.activity.SearchFriendsActivity;
import com.cyveren.running.activity.SearchLocationActivity;
import com.cyveren.running.activity.SelectRunRecordActivity;
import com.cyveren.running.activity.SendMessageActivity;
import com.cyveren.running.activity.ShareCardImageActivity;
import com.cyveren.running.activity.ShareLongImageActivity;
import com.cyveren.running.activity.SingleRecordActivity;
import com.cyveren.running.activity.SmoothMoveActivity;
import com.cyveren.running.activity.StepCountActivity;
import com.cyveren.running.activity.SuggestActivity;
import com.cyveren.running.activity.SwitchDataTypeActivity;
import com.cyveren.running.activity.SysNoticeActivity;
import com.cyveren.running.activity.SystemNoticeActivity;
import com.cyveren.running.activity.TeamListRoomActivity;
import com.cyveren.running.activity.TeamRunResultActivity;
import com.cyveren.running.activity.TeamRunningActivity;
import com.cyveren.running.activity.TodayStepActivity;
import com.cyveren.running.activity.UpdateLoginPassActivity;
import com.cyveren.running.activity.UploadHistoryRunRecordActivity;
import com.cyveren.running.activity.VoiceFrequencyListActivity;
import com.cyveren.running.activity.VoicePeopleListActivity;
import com.cyveren.running.activity.WatchTeamRunActivity;
import com.cyveren.running.activity.WechatCodeActivity;
import com.cyveren.running.activity.ZhuxiaoActivity;
import com.cyveren.running.activity.ZhuxiaoSureActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.AccountBean;
import com.cyveren.running.bean.AddressBean;
import com.cyveren.running.bean.BadgeBean;
import com.cyveren.running.bean.DynamicBean;
import com.cyveren.running.bean.LocationInfo;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.bean.RunRecordShareBean;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.chat.activity.ChatActivity;
import com.cyveren.running.chat.common.JiGuangSetters;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.ConversationResult;
import com.cyveren.running.entities.MinePhoneAttrEntity;
import com.cyveren.running.entities.RunInfo;
import com.cyveren.running.entities.RunRecordDataEvent;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.entities.SwitchDataEvent;
import com.cyveren.running.imagecrop.activity.EditPhotoActivity;
import com.cyveren.running.imagecrop.activity.SelectPhotosActivity;
import com.cyveren.running.imagecrop.activity.ViewPhotosActivity;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.net.ApiUrl;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.net.impl.TeamRunApi;
import com.cyveren.running.run.RunDataParse;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.smartdevices.activity.BindDeviceActivity;
import com.cyveren.running.smartdevices.activity.BindDevicesListActivity;
import com.cyveren.running.utils.FastJsonUtil;
import com.cyveren.running.utils.OneKeyLoginUtil;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.MultiSelectConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Final and made only of static methods with no fields, so it holds no state between calls beyond
 * what the EventBus posts and network requests it starts keep.
 */
public final class ViewJump {

    /**
     * For type "0", params is a keyword string tested by substring in a fixed order (qualifying,
     * linematch, system, dynamic), so a params holding several keywords takes the first matching
     * branch. For type "1", params is itself a URL, and any other type does nothing. Every screen
     * is started from the application instance; context is used only for the toast. title, time
     * and content matter only for feedback-reply. A null type or params throws on the first equals
     * or contains.
     */
    public static void jumpMessageActivity(Context context, String params, String type, String title, String time, String content) {
        if (type.equals("0")) {
                if (params.contains("qualifying")) {
                    // The race id is the text between the first '=' and any second one, so a
                    // params of the form key=12 gives "12" and then 12. Without '=' the index 1
                    // lookup throws, and non-digit text makes parseInt throw. Parsing happens
                    // before the status checks, so even the "fail" case needs a numeric id.
                    String id = params.split("=")[1];
                    int quaid = Integer.parseInt(id);

                    // These status words are tested in this order and stop at the first hit. Every
                    // status except "fail" opens the same rank race page, and "fail" shows a toast
                    // instead. A params with none of these words parses the id and then opens
                    // nothing.
                    if (params.contains("before")) {
                        ViewJump.jumpRankRace(quaid);
                    } else if (params.contains("fail")) {
                        // The only use of the context argument in this method: the toast needs a
                        // Context, while every page here is started from the application instance.
                        ToastUtils.show(context, "赛事已失效!");
                    } else if (params.contains("finish")) {
                        jumpRankRace(quaid);
                    } else if (params.contains("not")) {
                        jumpRankRace(quaid);

                    } else if (params.contains("exception")) {
                        jumpRankRace(quaid);
                    }
                } else if (params.contains("linematch")) {
                    // Captured by the anonymous Consumer in the "detail" branch, which can only
                    // read a final or effectively final local; each branch assigns it at most
                    // once.
                    final String eventId;
                    Intent intent;

                    // Opens the event page with isEnroll set to true straight away, with no server
                    // call, unlike the "detail" branch below.
                    if (params.contains("unfinsh")) {
                        eventId = params.split("=")[1];
                        // Built on the application instance rather than an Activity, so
                        // FLAG_ACTIVITY_NEW_TASK is set below; Android requires it when an
                        // Activity is started from a non-Activity context. CLEAR_TOP closes the
                        // screens above an instance of the target that is already in the task.
                        intent = new Intent(RunningApplication.getInstance(), MarathonDetailWebActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("eventId", eventId);
                        intent.putExtra("isEnroll", true);
                        // getTokenData() must be non-null when a message is handled here. The
                        // extras match toMarathonDetailWebActivity's five-argument form with type
                        // 0.
                        intent.putExtra("token", AppData.getInstance().getTokenData().getAccess_token());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        RunningApplication.getInstance().startActivity(intent);

                    } else if (params.contains("goods")) {
                        String orderId;
                        orderId = params.split("=")[1];
                        intent = new Intent(RunningApplication.getInstance(), CommonWebViewActivity.class);
                        // The order id and the current access token are appended as query
                        // parameters. For orderId "A1" the page loads PAOPAO_ORDER_DETAIL followed
                        // by "?orderId=A1&token=" and the token.
                        intent.putExtra("URL", ApiUrl.PAOPAO_ORDER_DETAIL + "?orderId=" + orderId
                                + "&token=" + AppData.getInstance().getTokenData().getAccess_token());
                        intent.putExtra("TITLE", "订单详情");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        RunningApplication.getInstance().startActivity(intent);
                    } else if (params.contains("detail")) {
                        eventId = params.split("=")[1];
                        // Asks the server whether the user is enrolled in this event. The request
                        // runs on the io scheduler and the callback runs on the main thread, where
                        // the detail page is opened with the answer.
                        RetrofitClient.getInstance().getApi().checkEnroll(eventId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<BaseObjectBean<String>>() {
                                    @Override
                                    public void accept(BaseObjectBean<String> baseObjectBean) {
                                        // Only a response code of exactly 1 counts as enrolled.
                                        // Code 0, or any other value, opens the page with isEnroll
                                        // false.
                                        boolean isEnroll = baseObjectBean.getCode() == 1;
                                        Intent it = new Intent(RunningApplication.getInstance(), MarathonDetailWebActivity.class);
                                        it.putExtra("type", 0);
                                        it.putExtra("eventId", eventId);
                                        it.putExtra("isEnroll", isEnroll);
                                        it.putExtra("token", AppData.getInstance().getTokenData().getAccess_token());
                                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        RunningApplication.getInstance().startActivity(it);
                                    }
                                }, new Consumer<Throwable>() {
                                    // Passing an error consumer, even an empty one, keeps a failed
                                    // request away from RxJava's global error handler. A failed
                                    // enrollment check therefore opens no page and shows nothing.
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                });
                    }
                } else if (params.contains("system")) {
                    // id is parsed up front for every system message, so even feedback-reply needs
                    // an '=' in params, though it never uses id. The three checks below are
                    // separate ifs, not else-ifs, so more than one can fire. A params holding
                    // "quailyAppeal" also contains "Appeal", so it opens the rank race page and
                    // also starts the run request.
                    String id = params.split("=")[1];
                    if (params.contains("feedback-reply")) {
                        // Shows the message's own title, time and content; nothing is fetched by
                        // id here.
                        jumpSysNotice(title, time, content);
                    }
                    if(params.contains("quailyAppeal")){
                        // Here id must be all digits because it is parsed as a rank race id, while
                        // the "Appeal" request below passes the same text as a string run id.
                        jumpRankRace(Integer.parseInt(id));
                    }
                    if (params.contains("Appeal")) {
                        // Loads the run record by id, converts it with RunDataParse into a
                        // RunRecordData, and opens the outdoor result screen with it.
                        RetrofitClient.getInstance().getApi()
                                .getRun(id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<BaseObjectBean<RunRecordItemBean>>() {
                                    @Override
                                    public void accept(BaseObjectBean<RunRecordItemBean> bean) {
                                        // bean.getData() and its getRunning() must be non-null,
                                        // since this callback reads them three times.
                                        RunRecordData mRunRecordData =  RunDataParse.tranJsonToRunRecordData(bean.getData());
                                        Intent runIntent = new Intent(RunningApplication.getInstance(), ResultActivity.class);
                                        String recordDataJsonString = FastJsonUtil.bean2Json(mRunRecordData);
                                        // The record travels in a sticky EventBus post rather than
                                        // an extra. EventBus keeps a sticky event and delivers it
                                        // to subscribers that register later, so it is still there
                                        // after startActivity creates the screen, which is why the
                                        // post comes first. The map picture is sent both in the
                                        // event and as the "mapPicture" extra.
                                        EventBus.getDefault().postSticky(new RunRecordDataEvent(Constant.FROM_RUNNING_DETAIL, recordDataJsonString, bean.getData().getRunning().getMapPicture(), null, null, null));
                                        runIntent.putExtra("mapPicture", bean.getData().getRunning().getMapPicture());
                                        runIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        RunningApplication.getInstance().startActivity(runIntent);
                                    }
                                }, new Consumer<Throwable>() {
                                    // As in the detail branch, the empty error consumer means a
                                    // failed run lookup opens nothing and reports nothing.
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                });
                    }
                }else if (params.contains("dynamic")){
                    // Splits on the literal "dyId=" rather than on '=', so the id is everything
                    // after that marker up to any later "dyId=". A params ending in "dyId=88"
                    // yields "88", which is passed on as a string without parsing. Without the
                    // marker, index 1 throws.
                    String dyid = params.split("dyId=")[1];
                    Intent intent = new Intent(RunningApplication.getInstance(), DynamicDetailActivity.class);
                    intent.putExtra("dynamicId", dyid);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    RunningApplication.getInstance().startActivity(intent);
                }
        } else if (type.equals("1")) {
            // For type "1", the whole params string is the page URL, shown in the shared web view
            // under a fixed title. The "URL" and "TITLE" keys are the same ones toWebActivity
            // uses.
            Intent intent = new Intent(RunningApplication.getInstance(), CommonWebViewActivity.class);
            intent.putExtra("URL", params);
            intent.putExtra("TITLE", "系统消息");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            RunningApplication.getInstance().startActivity(intent);
        }
    }

    /**
     * 跳转排位赛详情
     *
     * @param id
     */
    public static void jumpRankRace(int id) {
        // Same target and "id" extra as toRankRaceDetail and toRankRaceInfoActivity, but started
        // from the application instance with NEW_TASK and CLEAR_TOP, so it needs no caller
        // context. This is the form the message dispatcher calls.
        Intent intent = new Intent(RunningApplication.getInstance(), RankRaceInfoActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        RunningApplication.getInstance().startActivity(intent);
    }


    /**
     * Builds no Intent itself; the whole login flow is handed to OneKeyLoginUtil with the caller's
     * context.
     */
    public static void toOneKeyLoginActivity(final Context context) {
        OneKeyLoginUtil.getInstance().oneKeyLogin(context);
    }

    public static void toLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void toMarathonLoginActivity(Context context) {
        Intent intent = new Intent(context, MarathonLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Uses the same "URL" and "TITLE" keys as the dispatcher's web branches, but sets no task
     * flags, so the page opens on top of the caller.
     */
    public static void toWebActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    /**
     * Opens the phone input screen with no extras, from the given Activity.
     */
    public static void toInputPhoneActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InputPhoneActivity.class));
    }

    /**
     * The confirmation result comes back to the caller's onActivityResult under the requestCode
     * the caller chose; the phone goes in as the "phone" extra.
     */
    public static void toPhoneSureActivity(Activity activity, int requestCode, String phone) {
        Intent intent = new Intent(activity, PhoneSureActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * No extras; the account bind screen starts on the caller's task.
     */
    public static void toAccountBind(Activity activity) {
        activity.startActivity(new Intent(activity, AccountBindActivity.class));
    }

    /**
     * The phone number is the only extra, under "phone".
     */
    public static void toInputPassActivity(Activity activity, String phone) {
        Intent intent = new Intent(activity, InputPassActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    /**
     * Short form that forwards just phone and the int from, both unchanged.
     */
    public static void toSendMessageActivity(Activity activity, String phone, int from) {
        Intent intent = new Intent(activity, SendMessageActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }


    /**
     * Also forwards user_id, user_name, user_head and thirdType. thirdType goes under the key
     * "third_type", as in toBindPhoneActivity.
     */
    public static void toSendMessageActivity(Activity activity, String phone, String user_id, String user_name, String user_head, String thirdType, int from) {
        Intent intent = new Intent(activity, SendMessageActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("user_id", user_id);
        intent.putExtra("user_name", user_name);
        intent.putExtra("user_head", user_head);
        intent.putExtra("third_type", thirdType);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * Forwards key and code along with phone and from to the password reset screen; all four
     * extras are put even when a value is null.
     */
    public static void toSetPassActivity(Activity activity, String phone, String key, String code, int from) {
        Intent intent = new Intent(activity, ResetPassActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("key", key);
        intent.putExtra("code", code);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void toUpdatePassActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UpdateLoginPassActivity.class));
    }

    /**
     * orderId is added only when non-null, so a null argument leaves the extra unset rather than
     * stored as null.
     */
    public static void toAddressListActivity(Context context, String orderId) {
        Intent intent = new Intent(context, AddressListActivity.class);
        if (orderId != null) {
            intent.putExtra("orderId", orderId);
        }
        context.startActivity(intent);
    }

    /**
     * Always uses request code 1, so the result reaches the caller's onActivityResult with that
     * code. addressBean is put directly as an extra, which compiles only because AddressBean is
     * Serializable or Parcelable.
     */
    public static void toAddressEditActivity(Activity activity, String typeStr, AddressBean addressBean) {
        Intent intent = new Intent(activity, EditAddressActivity.class);
        intent.putExtra("type", typeStr);
        intent.putExtra("addressBean", addressBean);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * No extras; the edit screen starts on top of the given Activity.
     */
    public static void toEditUserInfoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, EditUserInfoActivity.class));
    }

    public static void toHeightWeightActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HeightWeightActivity.class));
    }

    /**
     * Opens the main screen and finishes the caller in one step, so back does not return to it.
     * overridePendingTransition has to follow startActivity or finish to take effect; here it
     * gives no enter animation (0) and pop_alpha_out as the exit.
     */
    public static void toHomeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        activity.overridePendingTransition(0, R.anim.pop_alpha_out);
    }

    public static void toRunPriviewActivity(Context context) {
        context.startActivity(new Intent(context, RunPreviewActivity.class));
    }


    public static void toRunningActivity(Context context) {
        context.startActivity(new Intent(context, RunningActivity.class));
    }

    public static void toCountTimeActivity(Context context) {
        context.startActivity(new Intent(context, CountTimeActivity.class));
    }

    /**
     * Only runId and from travel as extras, unlike the record-based toResultActivity, which posts
     * the whole record.
     */
    public static void toIndoorResultActivity(Activity activity, String runId, String from) {
        Intent intent = new Intent(activity, ResultIndoorActivity.class);
        intent.putExtra("runId", runId);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * @param from           当前页面来源
     * @param runType        跑步类型：run_outdoor（户外跑） run_indoor（室内跑）
     */
    public static void toResultActivity(Activity activity, String userImage, String userId, String userName,
                                        RunRecordData mRunRecordData, String from, String runType) {
        // runType chooses both the screen and the event shape. "run_indoor" posts an event with no
        // map picture, while "run_outdoor" adds mRunRecordData.getMapPicture() before the user
        // fields. runType must be non-null because equals is called on it. Each event is posted
        // sticky before startActivity so the screen can still receive it.
        Intent runIntent = null;
        if (runType.equals("run_indoor")) {
            runIntent = new Intent(activity, ResultIndoorActivity.class);
            EventBus.getDefault().postSticky(new RunRecordDataEvent(from, FastJsonUtil.bean2Json(mRunRecordData), userImage, userId, userName));
        } else if (runType.equals("run_outdoor")) {
            runIntent = new Intent(activity, ResultActivity.class);
            EventBus.getDefault().postSticky(new RunRecordDataEvent(from, FastJsonUtil.bean2Json(mRunRecordData), mRunRecordData.getMapPicture(), userImage, userId, userName));
        }
        activity.startActivity(runIntent);
    }

    /**
     * Opens the result screen by run id. userId, userName and userImage are added only when
     * StringUtils.isBlank is false, so a blank value reaches the screen as a missing extra rather
     * than an empty string.
     */
    public static void toResultActivity(final Context context, String runId, String from, String userId, String userName, String userImage) {
        Intent runIntent = new Intent(context, ResultActivity.class);
        runIntent.putExtra("runId", runId);
        runIntent.putExtra("from", from);
        if (!StringUtils.isBlank(userId)) {
            runIntent.putExtra("userId", userId);
        }
        if (!StringUtils.isBlank(userName)) {
            runIntent.putExtra("userName", userName);
        }
        if (!StringUtils.isBlank(userImage)) {
            runIntent.putExtra("userImage", userImage);
        }
        context.startActivity(runIntent);
    }

    /**
     * The team room info travels as one "teamRoomInfo" extra, together with the noSound boolean.
     */
    public static void toTeamRunResultActivity(Context context, TeamRoomInfo teamInfo, boolean noSound) {
        Intent intent = new Intent(context, TeamRunResultActivity.class);
        intent.putExtra("teamRoomInfo", teamInfo);
        intent.putExtra("noSound", noSound);
        context.startActivity(intent);
    }

    public static void toCompleteUserInfoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CompleteUserInfoActivity.class));
    }

    /**
     * Same user and "third_type" keys as the long toSendMessageActivity form, but without a phone
     * or from.
     */
    public static void toBindPhoneActivity(Context context, String user_id, String user_name, String user_head, String thirdType) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("user_id", user_id);
        intent.putExtra("user_name", user_name);
        intent.putExtra("user_head", user_head);
        intent.putExtra("third_type", thirdType);
        context.startActivity(intent);
    }

    /**
     * No extras; opens the permission screen from the given Activity.
     */
    public static void toPermissionActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PermissionActivity.class));
    }

    /**
     * The share bean is put as a single "shareBean" extra, the same key the card form below uses.
     */
    public static void toShareLongImageActivity(Activity activity, RunRecordShareBean shareBean) {
        Intent intent = new Intent(activity, ShareLongImageActivity.class);
        intent.putExtra("shareBean", shareBean);
        activity.startActivity(intent);
    }

    public static void toShareCardImageActivity(Activity activity, RunRecordShareBean shareBean) {
        Intent intent = new Intent(activity, ShareCardImageActivity.class);
        intent.putExtra("shareBean", shareBean);
        activity.startActivity(intent);
    }

    public static void toAccountSettingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AccountSettingActivity.class));
    }

    public static void toMyWalletActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyWalletActivity.class));
    }

    public static void toCreateRankRace(Activity activity) {
        activity.startActivity(new Intent(activity, CreateRankRaceActivity.class));
    }

    public static void toRankRaceList(Activity activity) {
        activity.startActivity(new Intent(activity, RankRaceListActivity.class));
    }

    /**
     * Passes the whole SwitchDataEvent object under the single key "event".
     */
    public static void toSwitchDataActivity(Context context, SwitchDataEvent switchDataEvent) {
        Intent intent = new Intent(context, SwitchDataTypeActivity.class);
        intent.putExtra("event", switchDataEvent);
        context.startActivity(intent);
    }

    /**
     * Also uses the fixed request code 1, like toAddressEditActivity, so results from both screens
     * come back with code 1 to whichever Activity started them.
     */
    public static void toAimSettingActivity(Activity activity, RunInfo runInfo) {
        Intent intent = new Intent(activity, AimSettingActivity.class);
        intent.putExtra("runInfo", runInfo);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * type and defaultData are forwarded unchanged; defaultData goes under "default_data".
     */
    public static void toAimCustomActivity(Context context, int type, String defaultData) {
        Intent intent = new Intent(context, AimCustomActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("default_data", defaultData);
        context.startActivity(intent);
    }

    /**
     * Forwards hasMap and isTeamRun as boolean extras under their own names.
     */
    public static void toRunSettingActivity(Context context, boolean hasMap, boolean isTeamRun) {
        Intent intent = new Intent(context, RunSettingActivity.class);
        intent.putExtra("hasMap", hasMap);
        intent.putExtra("isTeamRun", isTeamRun);
        context.startActivity(intent);
    }

    /**
     * The account bean is passed whole under "accountBean", the same key toLevel uses.
     */
    public static void toRunRecordListActivity(Context context, AccountBean accountBean) {
        Intent intent = new Intent(context, RunRecordListActivity.class);
        intent.putExtra("accountBean", accountBean);
        context.startActivity(intent);
    }

    public static void toVoiceFrequencyListActivity(Context context) {
        context.startActivity(new Intent(context, VoiceFrequencyListActivity.class));
    }

    public static void toVoicePeopleListActivity(Context context) {
        context.startActivity(new Intent(context, VoicePeopleListActivity.class));
    }

    public static void toMapSettingListActivity(Context context) {
        context.startActivity(new Intent(context, MapSettingListActivity.class));
    }

    public static void toSuggestActivity(Context context) {
        context.startActivity(new Intent(context, SuggestActivity.class));
    }

    public static void toAboutUsActivity(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    /**
     * Same screen and "id" extra as jumpRankRace, but opened from the caller's context with no
     * task flags; toRankRaceInfoActivity below builds the identical Intent.
     */
    public static void toRankRaceDetail(Context context, int id) {
        Intent intent = new Intent(context, RankRaceInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }

    public static void toCheckRaceDetailActivity(Activity activity, int id) {
        Intent intent = new Intent(activity, CheckRaceDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * The uname argument is stored under the key "title", next to the int race id.
     */
    public static void toCreateRankRaceSuccess(Activity activity, String uname, int id) {
        Intent intent = new Intent(activity, CreateSuccessActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", uname);
        activity.startActivity(intent);
    }

    public static void toMyRankGrade(Activity activity) {
        activity.startActivity(new Intent(activity, MyRankGradeActivity.class));
    }

    public static void toRankAll(Activity activity) {
        activity.startActivity(new Intent(activity, RankAllActivity.class));
    }

    public static void toMyBestGrade(Activity activity) {
        activity.startActivity(new Intent(activity, MyGradeActivity.class));
    }

    /**
     * raceId is stored under the key "id", not "raceId", together with "headurl".
     */
    public static void toRankUserList(Activity activity, int raceId, String headurl) {
        Intent intent = new Intent(activity, RankUserListActivity.class);
        intent.putExtra("id", raceId);
        intent.putExtra("headurl", headurl);
        activity.startActivity(intent);
    }

    /**
     * id is a String here, unlike the int ids of the rank race screens.
     */
    public static void toErrorComplain(Context context, String id) {
        Intent intent = new Intent(context, ErrorComplainActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The account bean is passed whole under "accountBean".
     */
    public static void toLevel(Context context, AccountBean bean) {
        Intent intent = new Intent(context, MyLevelActivity.class);
        intent.putExtra("accountBean", bean);
        context.startActivity(intent);
    }

    public static void toMarathonList(Activity activity) {
        Intent intent = new Intent(activity, MarathonOnlineActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Full form for one event: eventId, enrollment flag and token. The message dispatcher builds
     * the same extras by hand with type 0.
     */
    public static void toMarathonDetailWebActivity(Context context, int type, String eventId, boolean isEnroll, String token) {
        Intent intent = new Intent(context, MarathonDetailWebActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("eventId", eventId);
        intent.putExtra("isEnroll", isEnroll);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    /**
     * Leaves eventId and isEnroll unset, so only type and token reach the screen.
     */
    public static void toMarathonDetailWebActivity(Context context, int type, String token) {
        Intent intent = new Intent(context, MarathonDetailWebActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    public static void toSystemNoticeActivity(Activity activity) {
        Intent intent = new Intent(activity, SystemNoticeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * id and badgeBean may each be null; each is put only when present, so the screen can receive
     * either, both or neither.
     */
    public static void toBadgeActivity(Activity activity, String id, BadgeBean badgeBean) {
        Intent intent = new Intent(activity, BadgeActivity.class);
        if (id != null) {
            intent.putExtra("id", id);
        }
        if (badgeBean != null) {
            intent.putExtra("bean", badgeBean);
        }
        activity.startActivity(intent);
    }

    /**
     * type is forwarded as a String extra; this method does not check it.
     */
    public static void toMessageList(Activity activity, String type) {
        Intent intent = new Intent(activity, MessageListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public static void toMyRaceActivity(Activity activity) {
        Intent intent = new Intent(activity, MyRaceActivity.class);
        activity.startActivity(intent);
    }

    public static void toRankRaceInfoActivity(Context context, int id) {
        Intent intent = new Intent(context, RankRaceInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void toUploadRunRecord(Activity activity) {
        Intent intent = new Intent(activity, UploadHistoryRunRecordActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the dialog only when difen is above zero, with difen under "rank" and dinal under
     * "coins". For example, (0, 50) shows nothing, while (3, 50) opens it with rank 3 and coins
     * 50.
     */
    public static void toRankGradeDialogActivity(Context context, int difen, int dinal) {
        if (difen > 0) {
            Intent intent = new Intent(context, RankGradeDialogActivity.class);
            intent.putExtra("rank", difen);
            intent.putExtra("coins", dinal);
            context.startActivity(intent);
        }
    }

    /**
     * The step count is the only extra, under "step".
     */
    public static void toTodayStepActivity(Context context, int step) {
        Intent intent = new Intent(context, TodayStepActivity.class);
        intent.putExtra("step", step);
        context.startActivity(intent);
    }

    /**
     * day and step are forwarded as two int extras to the step count screen.
     */
    public static void toMonthStepActivity(Context context, int day, int step) {
        Intent intent = new Intent(context, StepCountActivity.class);
        intent.putExtra("day", day);
        intent.putExtra("step", step);
        context.startActivity(intent);
    }

    public static void toZhuxiaoActivity(Context context) {
        Intent intent = new Intent(context, ZhuxiaoActivity.class);
        context.startActivity(intent);
    }

    public static void toZhuxiaoSureActivity(Context context) {
        Intent intent = new Intent(context, ZhuxiaoSureActivity.class);
        context.startActivity(intent);
    }

    /**
     * The chat partner's id goes under "user_id".
     */
    public static void toChatSetActivity(Context context, String user_id) {
        Intent intent = new Intent(context, ChatSetActivity.class);
        intent.putExtra("user_id", user_id);
        context.startActivity(intent);
    }

    public static void toFindFriendsActivity(Context context) {
        Intent intent = new Intent(context, FindFriendsActivity.class);
        context.startActivity(intent);
    }

    /**
     * type and acid are passed unchanged.
     */
    public static void toFriendsActivity(Context context, int type, String acid) {
        Intent intent = new Intent(context, ConcernFansActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("acid", acid);
        context.startActivity(intent);
    }

    public static void toMyQrcodeActivity(Context context) {
        Intent intent = new Intent(context, MyQrcodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Does nothing when the logged-in user's id equals acid, so one's own profile opens no screen.
     * With no user data the check is skipped and the page opens. When user data exists, getId()
     * must be non-null because equals is called on it. nick and headimg are added only when
     * non-null.
     */
    public static void toOtherUserInfoActivity(Context context, String acid, String nick, String headimg) {
        if (null != AppData.getInstance().getUserData() && AppData.getInstance().getUserData().getId().equals(acid)) {

        } else {
            Intent intent = new Intent(context, OtherUserInfoActivity.class);
            intent.putExtra("acid", acid);
            if (nick != null) {
                intent.putExtra("nick", nick);
            }
            if (headimg != null) {
                intent.putExtra("headimg", headimg);
            }
            context.startActivity(intent);
        }
    }

    /**
     * The cast to Serializable is checked at run time, so contactList must be a Serializable List
     * implementation such as ArrayList, or a ClassCastException is thrown.
     */
    public static void toContactSortActivity(Context context, List<MinePhoneAttrEntity.PhoneContact> contactList) {
        Intent intent = new Intent(context, ContactSortActivity.class);
        intent.putExtra("contacts", (Serializable) contactList);
        context.startActivity(intent);
    }

    public static void toHistoryConversationRecordActivity(Context context) {
        Intent intent = new Intent(context, HistoryConversationRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * The search keyword travels with the conversation result.
     */
    public static void toSingleRecordActivity(Context context, ConversationResult conversationResult, String keyword) {
        Intent intent = new Intent(context, SingleRecordActivity.class);
        intent.putExtra("conversationResult", conversationResult);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    /**
     * The current signature text is passed under "sign".
     */
    public static void toEditSignActivity(Activity activity, String signStr) {
        Intent intent = new Intent(activity, EditSignActivity.class);
        intent.putExtra("sign", signStr);
        activity.startActivity(intent);
    }

    public static void toSearchFriendsActivity(Context context) {
        Intent intent = new Intent(context, SearchFriendsActivity.class);
        context.startActivity(intent);
    }

    /**
     * The user id goes under "acid", the same key the friend and profile screens use.
     */
    public static void toRunInfomationActivity(Context context, String acid) {
        Intent intent = new Intent(context, RunInfomationActivity.class);
        intent.putExtra("acid", acid);
        context.startActivity(intent);
    }

    public static void toBlackListActivity(Activity activity) {
        Intent intent = new Intent(activity, BlackListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * cuid, reportType and params are forwarded unchanged.
     */
    public static void toJubaoActivity(Context context, String cuid, int reportType, String params) {
        Intent intent = new Intent(context, JubaoActivity.class);
        intent.putExtra("cuid", cuid);
        intent.putExtra("reportType", reportType);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    /**
     * 进入单聊
     *
     * @param context 上下文对象
     */
    public static void enterSingleTalk(Context context, String id) {
        // Builds the single conversation with the JiGuangSetters app key, and starts nothing when
        // createSingleConversation returns null. Before starting, it resets that conversation's
        // unread count and takes the title from the conversation; fromGroup is always false here.
        Intent intent = new Intent(context, ChatActivity.class);
        Conversation conversation = Conversation.createSingleConversation(
                id, JiGuangSetters.appKey
        );
        if (conversation != null) {
            intent.putExtra("targetId", id);
            intent.putExtra("targetAppKey", JiGuangSetters.appKey);
            intent.putExtra("conv_title", conversation.getTitle());
            conversation.resetUnreadCount();
            intent.putExtra("fromGroup", false);
            context.startActivity(intent);
        }
    }

    /**
     * The picker configuration is passed whole under "config".
     */
    public static void toSelectPhotosActivity(Context context, MultiSelectConfig config) {
        Intent intent = new Intent(context, SelectPhotosActivity.class);
        intent.putExtra("config", config);
        context.startActivity(intent);
    }

    public static void toDynamicsAddActivity(Context context,
                                             ArrayList<ImageItem> selectedList,
                                             int type, RunRecordShareBean recordShareBean,
                                             MarathonDetail marathonDetail,
                                             String rankId) {
        // photos and type are always put. The share bean, marathon detail and rankId are optional
        // and added only when non-null.
        Intent intent = new Intent(context, DynamicsAddActivity.class);
        intent.putExtra("photos", selectedList);
        intent.putExtra("type", type);
        if (recordShareBean != null) {
            intent.putExtra("runRecordShareBean", recordShareBean);
        }
        if (marathonDetail != null) {
            intent.putExtra("marathonDetail", marathonDetail);
        }
        if (rankId != null) {
            intent.putExtra("rankId", rankId);
        }
        context.startActivity(intent);
    }

    /**
     * The list and curIndex are passed unchanged; no range check against the list size is done
     * here.
     */
    public static void toViewPhotos(Context context, ArrayList<ImageItem> list, int curIndex) {
        Intent intent = new Intent(context, ViewPhotosActivity.class);
        intent.putExtra("photos", list);
        intent.putExtra("curIndex", curIndex);
        context.startActivity(intent);
    }

    /**
     * The item goes in whole, with width, height and position as int extras.
     */
    public static void toEditPhoto(Context context, ImageItem item, int editWidth, int editHeight, int position) {
        Intent intent = new Intent(context, EditPhotoActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("width", editWidth);
        intent.putExtra("height", editHeight);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * requestCode comes first in this signature. searchHistory is cast to Serializable like the
     * contacts list, so at run time it must be a Serializable List.
     */
    public static void toSearchLocationActivity(int requestCode, Activity activity, List<LocationInfo> searchHistory) {
        Intent intent = new Intent(activity, SearchLocationActivity.class);
        intent.putExtra("list", (Serializable) searchHistory);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * No extras; the chosen record comes back through onActivityResult under requestCode.
     */
    public static void toSelectRunRecordActivity(int requestCode, Activity activity) {
        Intent intent = new Intent(activity, SelectRunRecordActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Adds a position to the detail Intent: hasPosition, positionX and positionY are always put.
     * dynamicBean is added only when non-null, and dynamicId only when not blank.
     */
    public static void toDynamicDetail(Context context, DynamicBean dynamicBean, String dynamicId, boolean hasPosition, int positionX, int positionY) {
        Intent runIntent = new Intent(context, DynamicDetailActivity.class);
        if (dynamicBean != null) {
            runIntent.putExtra("dynamicBean", dynamicBean);
        }
        if (!StringUtils.isBlank(dynamicId)) {
            runIntent.putExtra("dynamicId", dynamicId);
        }
        runIntent.putExtra("hasPosition", hasPosition);
        runIntent.putExtra("positionX", positionX);
        runIntent.putExtra("positionY", positionY);
        context.startActivity(runIntent);
    }


    /**
     * Same as the form above but with no position extras.
     */
    public static void toDynamicDetail(Context context, DynamicBean bean, String dynamicId) {
        Intent runIntent = new Intent(context, DynamicDetailActivity.class);
        if (bean != null) {
            runIntent.putExtra("dynamicBean", bean);
        }
        if (!StringUtils.isBlank(dynamicId)) {
            runIntent.putExtra("dynamicId", dynamicId);
        }
        context.startActivity(runIntent);
    }

    /**
     * 我的设备首页
     *
     * @param activity
     */
    public static void toMyDevicesActivity(Activity activity) {
        // No extras; opens the bound device list from the given Activity.
        Intent intent = new Intent(activity, BindDevicesListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 设备绑定--跳转设备绑定页面
     *
     * @param context
     * @param category
     * @param isShowLayoutBind
     */
    public static void toDeviceBind(Context context, String category, boolean isShowLayoutBind) {
        // isShowLayoutBind is stored under the shorter key "bind".
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("bind", isShowLayoutBind);
        context.startActivity(intent);
    }


    public static void toRoomList(Activity activity) {
        Intent intent = new Intent(activity, TeamListRoomActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Started from the application instance with NEW_TASK and CLEAR_TOP, so callers need no
     * Activity; the feedback-reply message branch relies on this.
     */
    public static void jumpSysNotice(String title, String time, String content) {
        Intent intent = new Intent(RunningApplication.getInstance(), SysNoticeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        intent.putExtra("content", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        RunningApplication.getInstance().startActivity(intent);
    }

    /**
     * 跳转组队跑步页面
     *
     * @param context
     * @param hasAnim
     */
    public static void toTeamRunningActivity(Context context, boolean hasAnim) {
        // hasAnim is forwarded as a boolean extra.
        Intent intent = new Intent(context, TeamRunningActivity.class);
        intent.putExtra("hasAnim", hasAnim);
        context.startActivity(intent);
    }

    /**
     * 观察者页面
     *
     * @param context
     * @param teamId
     */
    public static void toWatchTeamRun(Context context, int teamId) {
        Intent intent = new Intent(context, WatchTeamRunActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    /**
     * 进入房间
     *
     * @param context
     * @param teamId
     */
    public static void toRoomChat(final Context context, int teamId) {
        // Fetches the team's details asynchronously, and the page opened depends on the returned
        // status.
        TeamRunApi teamRunApi = new TeamRunApi();
        teamRunApi.teamRunDetail(teamId, new ApiCallBack() {
            @Override
            public void callSuccess(Object result) {
                TeamRoomInfo teamRoomInfo = (TeamRoomInfo) result;
                // Status 0 enters the room conversation through JiGuangSetters; statuses 1 and 2
                // both open the watch page. Any other status opens nothing. The watch page gets
                // the id from the response, not the teamId argument.
                switch (teamRoomInfo.getStatus()) {
                    case 0:
                        JiGuangSetters.enterRoomConversation(context, teamRoomInfo);
                        break;
                    case 1:
                        toWatchTeamRun(context, teamRoomInfo.getId());
                        break;
                    case 2:
                        toWatchTeamRun(context, teamRoomInfo.getId());
                        break;
                }
            }

            @Override
            public void callFailed(String errMessage) {
                // On failure the error message from TeamRunApi is shown as a toast on the given
                // context.
                ToastUtils.show(context, errMessage);
            }
        });

    }

    /**
     * 历史轨迹顺滑播放
     *
     * @param context
     * @param runRecordData
     */
    public static void toSmoothMoveActivity(final Context context, RunRecordData runRecordData) {
        // The record is posted as a sticky event before startActivity, using the one-argument
        // RunRecordDataEvent constructor that holds only the record JSON.
        Intent intent = new Intent(context, SmoothMoveActivity.class);
        EventBus.getDefault().postSticky(new RunRecordDataEvent(FastJsonUtil.bean2Json(runRecordData)));
        context.startActivity(intent);
    }

    public static void toCooperateActivity(final Context context) {
        Intent intent = new Intent(context, CooperateActivity.class);
        context.startActivity(intent);
    }

    /**
     * 企业微信二维码
     *
     * @param context
     */
    public static void toCompanyWechatActivity(final Context context) {
        // Opens the QR code screen with no extras.
        Intent intent = new Intent(context, WechatCodeActivity.class);
        context.startActivity(intent);
    }


}
