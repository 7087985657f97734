/*
 * Holds constants shared across the app: storage paths, content type codes, marathon states,
 * coordinate bounds, distance milestones, intent and preference keys, and codes for VIP, relation,
 * sex and run-data status.
 */
package com.cyveren.running.common.constants;

import android.os.Environment;

public class GlobalContants {
    public static final String REAL_RUN_DB = "real_run.db";
    /**
     * Evaluated once when the class is initialized, so every path built from it stays fixed for
     * the life of the process.
     */
    public static final String FILE_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/running";
    public static final String VOIDEO_SD_PATH = FILE_DIR_PATH + "/Voideo/";
    public static final String IMAGE_SD_PATH = FILE_DIR_PATH + "/Image/";
    public static final String APK_SD_PATH = FILE_DIR_PATH + "/updateApk/";
    public static final String SHAREPATH ="app_share";

    //用来进行判断是否在跑步中心页执行onresumecenter方法的最大次数
    public static final int RUN_ONREUME_CENTER_MAX = 8;

    /**
     * 10 * 1000 = 10000.
     */
    public static final long VIDEO_MAX_TIME = 10 * 1000;

    /**
     * A float threshold of 400.
     */
    public static final float RUN_THRESHOLD_LIMIT = 400f;

    /**
     * Content type codes run from 1 to 6.
     */
    public static final int TEXT_TYPE = 1;
    public static final int PICTURE_TYPE = 2;
    public static final int VIDEO_TYPE = 3;
    public static final int RUNNING_RECORD_TYPE = 4;
    public static final int VIDEO_LIVE_TYPE = 5;
    public static final int PATH_LIVE_TYPE = 6;
    /**
     * 马拉松 0，未准备   1，准备     2，马拉松已报名   3，马拉松未开始  4，马拉松中   5，马拉松结束
     */
    public static final int MARATHON_NOT_READY = 0;
    public static final int MARATHON_READY = 1;
    public static final int MARATHON_ALREADY = 2;
    public static final int MARATHON_NOT_START = 3;
    public static final int MARATHON_START = 4;
    public static final int MARATHON_END = 5;

    /**
     * Latitude uses the full ±90, while the longitude bounds stop just short of ±180.
     */
    public static final double SouthMaxLatitude = -90;
    public static final double NorthMaxLatitude = 90;
    public static final double WestMaxLongtitude = -179.89999389648438;
    public static final double EastMaxLongtitude = 179.89999389648438;

    /**
     * 跑点
     */
    public static class RunPointKm {
        /**
         * KMVALUES and KMKEYS are parallel arrays of five entries. Index i pairs a value with a
         * key, such as 21098 with "half", so any edit must keep both arrays aligned.
         */
        public static final int[] KMVALUES = {3000, 5000, 10000, 21098, 42195};
        public static final String[] KMKEYS = {"km3", "km5", "km10", "half", "full"};
    }

    /**
     * SP
     */
    public class PrefConst {
        /**
         * The name of the preference file.
         */
        public static final String PREFERENCE_FILENAME = "running_share";
    }
    /**
     * Intent and preference keys shared between screens.
     */
    public static final String ON_LOGIN_KEY="on_login_key";
    public static final String INTENT_PUT_VALUE_KEY_OF_DIALOG_TITLE = "dialog_title";
    public static final String INTENT_PUT_VALUE_KEY_OF_DIALOG_CONTEXT = "dialog_context";
    public static final String INTENT_PUT_VALUE_KEY_OF_DIALOG_CONFIRM = "dialog_confirm";
    public static final String INTENT_PUT_VALUE_KEY_OF_DIALOG_CANCLE = "dialog_cancle";
    public static final String RUNNING_BOTTOM_HIDE = "running_bottom_hide";
    public static final String DATA_TYPE = "data_type";
    public static final String CLASS_NAME = "className";
    public static final String DATA = "data";
    public static final String KM_DATA = "km_data";
    public static final String ONLINE_RUN_TYPE = "online_run_type";
    public static final String QUANTITATIVE_RUN_TYPE = "quantitative_run_type";
    public static final String DEFAULT_APP_ICON = "http://www.app-assets.example/app/icon096.png";
    /**
     * FriendAdapter loads this image when a user has no avatar.
     */
    public static final String DEFAULT_REMOTE_HEAD_IMG="http://www.app-assets.example/app/default_photo.png";
    public static final String DEFAULT_REMOTE_BIG_HEAD_IMG="http://www.app-assets.example/app/default_photo_2x.png";
    public static final String DISTANCE = "distance";
    public static final String MODEL = "model";
    public static final String USERINFO_CACHE="userinfo_cache";
    public static final String KEY_ACTION = "action_key";

    /**
     * VIP flag: 0 or 1.
     */
    public static final int NOT_VIP = 0;
    public static final int IS_VIP = 1;

    public static final int Operate_Current = 0;
    public static final int Operate_New = 2;

    /**
     * Relation codes run from 0 to 3.
     */
    public static final int RELATION_NOTHING = 0;
    public static final int RELATION_FOLLOW =1;
    public static final int RELATION_FAN =2;
    public static final int RELATION_FRIEND =3;

    /**
     * FriendAdapter compares against these two values to choose the icon and background of the age
     * label, and hides the label for any other value.
     */
    public static final int SEX_FEMALE =0;
    public static final int SEX_MALE =1;

    /**
     * Run-data status codes 0 to 3, in the order given by the comment inside.
     */
    public static final class RUNDATA{
        //0正常 1异常 2申诉 3申诉未通过
        public static final int NORMAL=0;
        public static final int EXCEPTION=1;
        public static final int APPEALING=2;
        public static final int APPEAL_FAILED=3;
    }

}
