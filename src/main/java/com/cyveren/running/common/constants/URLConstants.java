/*
 * Holds the server addresses and request paths that the app's network code combines into full
 * URLs. Three mutable base addresses start at fixed defaults. They are replaced from the default
 * SharedPreferences when the class loads, and again on each call to updateBaseUrl. Every other
 * field is a constant path or template. Most paths start with a slash and name an endpoint, while
 * some end in '=', '?', '/' or a %s placeholder so that an id, a query string or String.format
 * arguments can follow. A few values are absolute URLs that do not follow the stored base
 * addresses.
 */
package com.cyveren.running.common.constants;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyveren.running.common.core.RunningApplication;

public class URLConstants {
    /**
     * These are not final so that updateBaseUrl can overwrite them. Their literals last only until
     * the static block below runs, because field initializers and static blocks execute in source
     * order and the block comes after them. If the block were moved above these lines, these
     * literals would overwrite the stored addresses.
     */
    public static String BASE_URL="http://app.running.example";
    public static String WEB_BASE_URL="http://web.running.example";
    public static String MARATHON_BASE_URL="http://www.race-signup.example";

    /**
     * 默认链接
     */
    public static final String DEFAULT_BASE_URL="http://app.running.example";
    /**
     * These are the fallbacks updateBaseUrl uses when a preference key has never been written. As
     * compile-time constants, they already hold their values when the static block reads them.
     */
    public static final String DEFAULT_WEB_BASE_URL="http://web.running.example";
    public static final String DEFAULT_MARAHON_BASE_URL="http://www.race-signup.example";

    // 类加载时从配置中读取已保存的地址
    static {
        // Runs once, on the first use of the class. Reading any field here therefore triggers a
        // SharedPreferences lookup through whatever application instance getInstance returns at
        // that moment.
        updateBaseUrl();
    }

    /**
     * Reloads all three bases from the default preferences under the keys url, weburl and
     * marathon_url, and each one falls back to its own default when its key is missing. Code that
     * changes those preferences must call this again to see the change. Any URL string already
     * built from the old fields keeps the old base, because string concatenation copies the value.
     */
    public static void updateBaseUrl(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RunningApplication.getInstance());
        BASE_URL = sharedPreferences.getString("url", DEFAULT_BASE_URL);
        WEB_BASE_URL = sharedPreferences.getString("weburl", DEFAULT_WEB_BASE_URL);
        MARATHON_BASE_URL = sharedPreferences.getString("marathon_url", DEFAULT_MARAHON_BASE_URL);
    }

    //1: 获取版本信息
    public static final String CHECK_VERSION = "/version/get";



    // 2: 获取上传token
    public static final String GET_TOKEN = "/aliyun/oss/sts";
    // 3: 上传月份数据
    public static final String UPLOAD_MONTH_DATA = "/run/statistics/month";
    // 4: 上传每周数据
    public static final String UPLOAD_WEEK_DATA = "/run/statistics/week";
    // 5: 上传一年的数据
    public static final String UPLOAD_YEAR_DATA = "/run/statistics/year";
    // 6: 上传每公里跑步详细数据
    public static final String UPLOAD_PER_KM_DATA = "/run/routekm";
    //7：上传跑步总数据
    public static final String UPLOAD_RUN_SUM_DATA = "/run/route";
    //8：根据userId获取用户信息
    public static final String GET_USER_INFO = "/basic/user/getUser";
    //26：上传线下跑总数据
    public static final String UPLOAD_ONLINE_RUN_SUM_DATA = "/marathon/route/save";
    //9:获取跑步记录
    public static final String GET_SUM_RUNRECORD_DATA = "/run/list/routeSum";

    public static final String GET_LIST_RUNRECORD_DATA = "/run/list";// 分  不带摘要   原结含路径
    public static final String GET_PER_MONTH_SUM_RUNRECORD_DATA = "/run/list/routeSumMonth";//获取一月摘要
    public static final String GET_TODAY_RUN_TOTAL = "/group/running/count";//获取当天在跑总数




    //10:获取单条跑步记录摘要
    public static final String GET_ONCE_RUN_RECORD = "/run/get";
    //11:获取单条跑步路径摘要
    public static final String GET_ONCE_RUNRECORD_DATA = "/run/getRoute";
    //12:登录
    public static final String LOGIN_ACTION = "/basic/user/login";
    //48:完善用户信息
    public static final String COMPLETE_USER_INFO = "/basic/user/personCompelete";
    //13:修改用户信息
    public static final String SUBMIT_USER_SET = "/basic/user/setup";
    //50:提交纪念品订单
    public static final String SUBMIT_GOOD_ORDER = "/marathon/souvenir/save";
    //14：根据用户id删除跑步数据
    public static final String DELETE_RUN_RECORD = "/run/del";
    //16:更新用户位置信息
    public static final String UPDATE_POSITION = "/basic/user/location";
    //17:根据userId获取个人详细信息
    public static final String GET_SETTING="/basic/user/getSetup";
    //18:根据id获取成就信息
    public static final String GET_ACHIEVEMENTS="/basic/user/achieved";
    //19:获取附近群
    public static final String GET_NEARBY_GROUPS="/group/near";
    //20:获取附近的人
    public static final String GET_NEARBY_BODYS="/friends/list/near";
    //21:创建群
    public static final String CREATE_GROUP = "/group/save";
    //22:关注好友
    public static final String CONCERN_FRIEND = "/friends/follow";

    public static final String FEED_BACK = "/feedback/save";
    //24：好友搜索
    public static final String GET_SEARCH_USERS = "/friends/search";
    //24: 管理好友备注名
    public static final String FRIENDS_REMARK = "/friends/cname";
    //25:校验手机 查询无效用户
    public static final String INVALIDE_PHONE_LIST = "/friends/getMobileUser";

    public final static String GET_MY_SELF_RECORD = "/basic/user/getUserBestRecord";//获取自己的成绩
    public final static String GET_ROUTE_LIST = "/marathon/route/list";//获取成绩列表
    public static final String GET_THIRD_INFO = "/basic/user/thirdcode";



    //27:上传base信息
    public static final String UPLOAD_BASE_INFO = "/basic/user/personCompelete";
    //28:帮助文档html5接口
    public static final String HELPER_DOCUMENT = "/document/help?type=";
    //29：获取群信息
    public static final String GET_GROUPS = "/group/list";
    //29：获取上次排行版
    public static final String GET_DAY_RUN_RANKING = "/rank/list";
    //30：获取今日在跑群
    public static final String GET_GROUP_TODAY_RUNS = "/group/running/list";
    //32：获取群动态
    public static final String GET_GROUP_DYNAMICS = "/group/dynamic";
    //33：删除动态
    public static final String DELETE_DYNAMIC = "/dynamic/del";
    //34：对指定用户隐藏自己的动态
    public static final String HIDE_SELF_TOSOMEBODY = "/dynamic/hideMe";
    //35：不展示指定用户的动态
    public static final String HIDE_SOMEONE_DYNAMIC = "/dynamic/discard";


    //36图文动态：点赞
    public final static String TO_PRAISE_DYNAMIC = "/comment/praise";


    //37图文动态：获取列表
    public static final String GET_DYNAMIC_LIST= "/dynamic/list";
    //38图文动态：获取单个动态
    public static final String GFT_DYNAMIC = "/dynamic/get";
    //39图文动态：更新动态
    public static final String UPDATE_DYNAMIC = "/dynamic/update";
    //40 图文动态：发布动态
    public static final String PUBLISH_DYNAMIC = "/dynamic/save";
    /**
     * Unlike PUBLISH_DYNAMIC, this has no leading slash and ends with a slash. Joining it to a
     * base such as BASE_URL therefore needs a separator from the caller, and any value appended
     * after it becomes a further path segment.
     */
    public final static String PUBLISH_DYNAMIC_RES = "dynamic/save/";
    //查询某个动态页面点赞列表
    public final static String GET_PRAISE_LIST ="/dynamic/praiseList";
    //上传头像
    public final static String UPLOAD_AVARTA_PATH_RES = "basic/user/personCompelete";
    //上传头像图片
    public final static String UPLOAD_AVARTA_PATH_PICTURE = "basic/user/personCompelete";

    //群详情
    public final static String GET_GROUP_INFO = "/group/info";
    public final static String GET_MEMBER_LIST = "/group/user/list";
    public final static String GROUP_CARD="/group/user/nick";

    public static final String SHARE_DYNAMIC = "/dynamic/share";
    public final static String JOIN_GROUP = "/group/apply/join";
    /**
     * Ends with a query key, so the caller appends the id. For running id 42 the path becomes
     * /runRunning/achievement?runningId=42. DYNAMIC_SHARE_BASE_URL and GROUP_SHARE_BASE_URL end
     * the same way.
     */
    public final static String ACHIEVE_SHARE_BASE_URL = "/runRunning/achievement?runningId=";
    public final static String DYNAMIC_SHARE_BASE_URL = "/dynamic/getById?id=";
    /**
     * Ends with a slash rather than a query key, so a value appended here becomes the last path
     * segment, as in /activity/card-share/7.
     */
    public final static String CAMPAIGN_SHARE_URL = "/activity/card-share/";




    public final static String GET_GROUP_RANKING= "/rank/group/list";

    public final static String GET_ADDRESS= "/basic/user/getAddress";
    public final static String ADD_ADDRESS= "/basic/user/address";

    /**
     * Same shape as PUBLISH_DYNAMIC_RES: no leading slash and a trailing slash, unlike
     * CREATE_GROUP, which begins with a slash.
     */
    public final static String CREATE_GROUP_RES = "group/save/";
    public final static String GROUP_USER_ADD = "/group/user/add";
    public final static String GROUP_TRANSFER = "/group/transfer";
    public final static String GET_FOLLOW_LIST = "/friends/list/follow";
    public final static String GET_FANS = "/friends/list/fans";
    public final static String GET_BLACKS= "/friends/list/blacklist";



    /**
     * Complete URLs with a fixed host rather than paths, so neither WEB_BASE_URL nor updateBaseUrl
     * affects them. Both constants hold the same address.
     */
    public final static String DOWN_PAGE_URL= "http://web.running.example/runRunning/download";
    public final static String PERSONAL_INVITE_JOIN= "http://web.running.example/runRunning/download";
    public final static String GROUP_REPORT = "/group/report";
    public final static String GROUP_SHARE_BASE_URL = "/group/dayRun?groupId=";

    public final static String GROUP_APPLY_NOTICE = "/group/apply/notice";
    public final static String GROUP_APPLY_APPLY = "/group/apply/apply";
    public final static String GROUP_APPLY_CLEAN = "/group/apply/clean";
    public final static String GROUP_APPLY_LIST = "/group/apply/list";
    /**
     * Same value as JOIN_GROUP. The two constants are independent, so editing one leaves code that
     * uses the other on the old path.
     */
    public final static String GROUP_APPLY_JOIN = "/group/apply/join";
    public final static String GROUP_QUIT = "/group/quit";
    public final static String GROUP_QUIT_MORE = "/group/quitGroupBatch";
    public final static String GROUP_UPDATE = "/group/update";



    public static final String  MARATHON_ONLIVE_LIST= "/marathon/event/liveList";
    public static final String  MARATHON_EVENT_SHARE = "/dynamic/shareEvent?id=";
    public static final String  LIVE_VIDEO_SHARE = "/live/videoLive?liveId=";
    /**
     * These three are templates for String.format. SHARE_ONLIVING and SHARE_ONLIVE_NOTSTART fix
     * accountId at 0 and 1 and take only the event id. SHARE_ONLIVE_FINISH takes the account id
     * and then the event id, so String.format(SHARE_ONLIVE_FINISH, "5", "9") gives
     * /live/running?accountId=5&eventId=9. Passing fewer arguments than there are placeholders
     * throws MissingFormatArgumentException.
     */
    public static final String SHARE_ONLIVING = "/live/running?accountId=0&eventId=%s";
    public static final String SHARE_ONLIVE_FINISH ="/live/running?accountId=%s&eventId=%s";
    public static final String SHARE_ONLIVE_NOTSTART ="/live/running?accountId=1&eventId=%s";

    //活动列表
    public final static String MARAHON_ENROLL = "/mobile/marathon/eventList?type=appweb";
    public final static String MARATHON_ENROLL_UPDATE_ORDER = "/mobile/enroll/weixinUpdate";
    public final static String ENROLL_MARATHON_LIEN = "/marathon/user/save";
    public final static String GET_DOSSAL = "/marathon/user";
    public final static String UPDATE_ORDER = "/marathon/order/update";
    public final static String GET_WXPAY_INFO = "/marathon/order/weixinPay";
    public final static String GET_ORDER_DETAIL = "/marathon/order/get";
    public final static String GET_MARATHON_LIST = "/marathon/event/list";
    public final static String GET_ORDER_LIST = "/marathon/order/list";
    public final static String GET_SOUVENIR_LIST = "/marathon/souvenir/list";
    public final static String GET_MARATHON_DETAIL = "/marathon/event/get";
    /**
     * Same path as GET_DOSSAL, so any difference between the two requests has to come from the
     * parameters or HTTP method used with them.
     */
    public final static String GET_FINISH_CERTIFICATE = "/marathon/user";
    public final static String GET_ENROLL_DETAIL = "/marathon/user/get";
    public final static String WATER_LIST = "/water/list";
    public final static String MARATHON_PAY_NOTIFY_URL = "/marathon/order/alipaySuccess";
    /**
     * Ends with '?' instead of a key, so the caller appends the whole query, such as key=value
     * pairs joined by '&'. RANKING_SHARE_BASE_URL follows the same rule.
     */
    public final static String RUNRECORD_SHARE_BASE_URL = "/runRunning/getRoute?";

    public final static String AD_GET = "/ad/get";

    public final static String RUNRECORD_MARATHON_INFO = "/run/marathon";

    public final static String GET_ACHIEVEMENTLIST = "/achieved/mine";
    public final static String RUN_GROUP_GET = "/group/get";

    public final static String GET_ACHIEVEMENTOPEN = "/achieved/open";

    public final static String RANKING_SHARE_BASE_URL = "/ranking/getRank?";
    public final static String RANKING_PRAISE = "/rank/list/praise";
    public final static String PRAISE_RANK_GROUP = "/rank/group/list/praise";
    public final static String GET_COMMNETS_LIST = "/comment/get";
    public final static String TO_COMMNET = "/comment/save";

    public final static String COMPLAINT_TO_OTHERS= "/report/save";

    public final static String RUN_ONLIVE_DETAIL_INFO= "/live/detailInfo";
    public final static String RUN_ONLIVE_TO_PRAISE= "/live/praise";
    public final static String RUN_ONLIVE_RANK_PRAISE= "/live/rank/praise";
    public final static String RUN_ONLIVE_UPLOAD_POS= "/live/uploadData";
    public final static String RUN_ONLIVE_END_EVENT_INFO= "/live/end";
    public final static String RUN_ONLIVE_EVENT_INFO= "/live/eventInfo";

    public final static String RUN_END_ONLIVE_RANK = "/live/rank";
    public final static String RUN_INTERACT_COMMENT = "/live/comment";
    public final static String RUN_INTERACT_COMMENT_LIST = "/live/comment/list";
    /**
     * Same path as GET_GROUP_INFO, kept as a separate constant.
     */
    public final static String RUN_GROUP_INFO = "/group/info";
    public final static String RUN_USER_INFO = "/runlive/user";
    public final static String RUN_LIVE_RANK_LIST = "/runlive/rank";

    public final static String RUN_LIVE_PATH_DATA = "/liveLine/upload";

    public final static String RUN_LIVE_PATH_CLOSE = "/runlive/close";

    /**
     * Both live-route share paths end in liveId=, so a live id of 3 yields
     * /runRunning/liveRoute?liveId=3 or /runRunning/liveEnd?liveId=3.
     */
    public final static String LIVE_PATH_SHARE = "/runRunning/liveRoute?liveId=";
    public final static String LIVE_PATH_END_SHARE = "/runRunning/liveEnd?liveId=";


    public final static String GET_NOTICE_MSG_LIST = "/message/list";
    public final static String GET_NOTICE_DETAIL = "/group/announcement/get";


    public final static String GROUP_ANNOUNCEMENT_DELETE = "/group/announcement/delete";
    public final static String GROUP_ANNOUNCEMENT_SAVE = "/group/announcement/save";
    public final static String GROUP_ANNOUNCEMENT_UPDATE = "/group/announcement/update";


    public final static String GET_ANNOUNCEMENT_LIST = "/group/announcement/list";
    public final static String CLEAR_NOTICE_MSG_LIST = "/message/clean";



    /**
     * Same value as CHECK_VERSION. Changing one does not change the other.
     */
    public final static String GET_VERSION = "/version/get";






    /**
     * A custom-scheme prefix that ends in a slash, so a path is appended to it directly.
     * RUN_SCHEME_HOST instead ends in '?' and expects a query string after it. Both carry their
     * own host and are not affected by updateBaseUrl.
     */
    public static final String APP_SCHEME_HOST = "runner://running.example/";
    public static final String  RUN_SCHEME_HOST="http://running.example/r?";

}
