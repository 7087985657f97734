/*
 * Holds server addresses for three environments: production, online test and offline test. When
 * the class is first loaded, it copies one set into the mutable BASE_URL, BASE_WEB_URL and socket
 * IP and port fields. The static block runs after every field initializer above it, so those
 * fields end up with the values the switch chooses. RetrofitClient reads BASE_URL each time getApi
 * builds a Retrofit instance.
 */
package com.cyveren.running.net;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.utils.SharedPreferenceUtils;

/**
 * 接口配置相关
 */
public class ApiUrl {
    /**
     * 线上测试环境
     */
    public static final int URL_ONLINE_TEST = 2;
    /**
     * 线上生产环境
     */
    public static final int URL_ONLINE_PRODUCATION = 0;
    /**
     * 线下测试环境
     */
    public static final int URL_OFFLINE_TEST = 1;

    /**
     * 跑泡线下测试环境
     */
    public static final String URL_OFFLINE_TEST_ENVIRONMENT = "http://192.168.2.165:8888";
    /**
     * 跑泡线上测试环境
     */
    public static final String URL_ONLINE_TEST_ENVIRONMENT = "http://api-test.example";

    /**
     * 跑泡线上环境
     */
    public static final String URL_ONLINE_PRODUCATION_ENVIRONMENT = "https://api.example";
    /**
     * Starts as production and is set again by the static block. It is not final, so other code
     * can still change it, but RetrofitClient only sees the new value on its next getApi call.
     */
    public static String BASE_URL = URL_ONLINE_PRODUCATION_ENVIRONMENT;
    /**
     * 跑泡线上测试H5环境
     */
    public static final String URL_WEB_ONLINE_TEST_ENVIRONMENT = "https://web-test.example";
    /**
     * 跑泡线上H5环境
     */
    public static final String URL_WEB_ONLINE_PRODUCATION_ENVIRONMENT = "https://web.example";
    /**
     * 跑泡线下测试H5环境
     */
    public static final String URL_WEB_OFFLINE_TEST_ENVIRONMENT = "http://192.168.2.166:8008";

    /**
     * Set again by the static block, but only after the PAOPAO_ web constants below have already
     * been built from this first value.
     */
    public static String BASE_WEB_URL = URL_WEB_ONLINE_PRODUCATION_ENVIRONMENT;

    /**
     * These are computed during class initialization from BASE_WEB_URL as it holds at this point,
     * before the static block runs. A different web URL chosen in the switch therefore does not
     * reach them; for example, PAOPAO_BADGE is always the production web URL plus /badge.
     */
    public static final String PAOPAO_GAME_RULE = BASE_WEB_URL + "/gameRule";
    public static final String PAOPAO_HISTORY_RECORD = BASE_WEB_URL + "/historyRecord";
    public static final String PAOPAO_POINT_RULE = BASE_WEB_URL + "/pointRule";
    public static final String PAOPAO_HELP_CENTER = BASE_WEB_URL + "/helpCenter";
    public static final String PAOPAO_BADGE = BASE_WEB_URL + "/badge";
    public static final String PAOPAO_ORDER = BASE_WEB_URL + "/myOrder";
    public static final String PAOPAO_ORDER_DETAIL = BASE_WEB_URL + "/orderDetail";
    public static final String PAOPAO_DELETE_ACCOUNT = BASE_WEB_URL + "/logoutAccount?logoutName=paopao";
    public static final String PAOPAO_RUN_TOGETHER_TEACHING = BASE_WEB_URL + "/runTogether-teaching";

    //注销说明
    public static final String PAOPAO_ZHUXIAO = "file:///android_asset/html/pp_logout.html";
    //隐私保护
    public static final String PAOPAO_YINSI = "file:///android_asset/html/pp_yinsi.html";
    //用户协议
    public static final String PAOPAO_USER_STATEMENT = "file:///android_asset/html/pp_xieyi.html";


    /**
     * Socket defaults that match production; the static block overwrites both.
     */
    public static String ONLINE_SOCKET_IP = "203.0.113.10";
    public static int ONLINE_SOCKET_PORT = 9876;

    public static final String URL_SOCKET_IP_ONLINE_PRODUCATION_ENVIRONMENT = "203.0.113.10";
    public static final int URL_SOCKET_PORT_ONLINE_PRODUCATION_ENVIRONMENT = 9876;

    public static final String URL_SOCKET_IP_ONLINE_TEST_ENVIRONMENT = "203.0.113.20";
    public static final int URL_SOCKET_PORT_ONLINE_TEST_ENVIRONMENT = 9876;

    public static final String URL_SOCKET_IP_OFFLINE_TEST_ENVIRONMENT = "192.168.2.165";
    public static final int URL_SOCKET_PORT_OFFLINE_TEST_ENVIRONMENT = 9876;

    static {
        SharedPreferenceUtils.getAppUrl(RunningApplication.getInstance());
        // 固定使用线上生产环境
        switch (URL_ONLINE_PRODUCATION) {
            // The switch value is the constant 0, so this case is the one that runs. Each case
            // sets all four fields together, so the HTTP, web and socket targets always come from
            // the same environment.
            case URL_ONLINE_PRODUCATION:
                BASE_URL = URL_ONLINE_PRODUCATION_ENVIRONMENT;
                BASE_WEB_URL = URL_WEB_ONLINE_PRODUCATION_ENVIRONMENT;
                ONLINE_SOCKET_IP = URL_SOCKET_IP_ONLINE_PRODUCATION_ENVIRONMENT;
                ONLINE_SOCKET_PORT = URL_SOCKET_PORT_ONLINE_PRODUCATION_ENVIRONMENT;
                break;
            // This case and the next hold the online test (2) and offline test (1) settings; they
            // run only if the switch value is changed to match them.
            case URL_ONLINE_TEST:
                BASE_URL = URL_ONLINE_TEST_ENVIRONMENT;
                BASE_WEB_URL = URL_WEB_ONLINE_TEST_ENVIRONMENT;
                ONLINE_SOCKET_IP = URL_SOCKET_IP_ONLINE_TEST_ENVIRONMENT;
                ONLINE_SOCKET_PORT = URL_SOCKET_PORT_ONLINE_TEST_ENVIRONMENT;
                break;
            case URL_OFFLINE_TEST:
                BASE_URL = URL_OFFLINE_TEST_ENVIRONMENT;
                BASE_WEB_URL = URL_WEB_OFFLINE_TEST_ENVIRONMENT;
                ONLINE_SOCKET_IP = URL_SOCKET_IP_OFFLINE_TEST_ENVIRONMENT;
                ONLINE_SOCKET_PORT = URL_SOCKET_PORT_OFFLINE_TEST_ENVIRONMENT;
                break;
            default:
                BASE_URL = URL_ONLINE_PRODUCATION_ENVIRONMENT;
                BASE_WEB_URL = URL_WEB_ONLINE_PRODUCATION_ENVIRONMENT;
                ONLINE_SOCKET_IP = URL_SOCKET_IP_ONLINE_PRODUCATION_ENVIRONMENT;
                ONLINE_SOCKET_PORT = URL_SOCKET_PORT_ONLINE_PRODUCATION_ENVIRONMENT;
                break;
        }
    }
}
