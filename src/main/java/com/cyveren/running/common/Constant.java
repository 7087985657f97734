/*
 * Holds app-wide constants: coordinate bounds, storage directory names and paths, intent source
 * tags, and codes for chat, run status, account flows and team actions. It also holds a colour
 * palette, view drawing defaults and a lookup from level number to level title. The int codes are
 * grouped by purpose and their values repeat across groups, so a code only has meaning within the
 * group it was read for.
 */
package com.cyveren.running.common;

import android.os.Environment;

import java.io.File;

public class Constant {
    public static final double NorthMaxLatitude = 90;
    public static final double SouthMaxLatitude = -90;
    /**
     * The float literal is widened to double, so the stored bound is the float nearest 179.9, not
     * exactly 179.9. The same holds for the west bound.
     */
    public static final double EastMaxLongtitude = 179.9f;
    public static final double WestMaxLongtitude = -179.9f;
    /**
     * These names are public and not final, so any code can reassign them.
     */
    public static String DIRECTORY_MUSIC = "Music";
    public static String DIRECTORY_PODCASTS = "Podcasts";
    public static String DIRECTORY_RINGTONES = "Ringtones";
    public static String DIRECTORY_ALARMS = "Alarms";
    public static String DIRECTORY_NOTIFICATIONS = "Notifications";
    public static String DIRECTORY_PICTURES = "Pictures";
    public static String DIRECTORY_MOVIES = "Movies";
    public static String DIRECTORY_DOWNLOADS = "Download";
    public static String DIRECTORY_DCIM = "DCIM";
    public static String DIRECTORY_DOCUMENTS = "Documents";
    public static String DIRECTORY_SCREENSHOTS = "Screenshots";
    public static String DIRECTORY_AUDIOBOOKS = "Audiobooks";


    public static String FROM_RUNNING_RESULT = "from_running_result";
    public static String FROM_RUNNING_DETAIL = "from_running_detail";
    public static String FROM_RUNNING_BACKGROUND = "from_running_background";
    /**
     * Built once when the class is initialised, from the external storage root at that moment. All
     * four paths name the same folder and end with a separator, so a file name can be appended
     * directly.
     */
    public static String paopaoPath = Environment.getExternalStorageDirectory() + File.separator
            + "paopao" + File.separator;
    public static String crashPath = Environment.getExternalStorageDirectory() + File.separator
            + "paopao" + File.separator;
    public static String logPath = Environment.getExternalStorageDirectory() + File.separator
            + "paopao" + File.separator;
    public static String imagePath = Environment.getExternalStorageDirectory() + File.separator
            + "paopao" + File.separator;

    public static final int CHAT_CENTER = 1;
    public static final int CHAT_OTHER = 0;

    public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";

    /**
     * STATUS_CONTINUE and GET_READY share 2, and CANCEL_READY shares 3 with CLICK_STOP, so compare
     * each of these only against its own group.
     */
    public static final int STATUS_STOP = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_CONTINUE = 2;
    public static final int CANCEL_READY = 3;
    public static final int GET_READY = 2;

    public static final int FROM_FORGET_PASS = 0;
    public static final int FROM_REGISTER = 1;
    public static final int FROM_RESET_PASS = 2;
    public static final int FROM_BNIND_PHONE = 3;

    public static final int CLICK_STOP = 3;
    public static final int CLICK_PAUSE = 4;
    public static final int CLICK_CONTINUE = 5;

    /**
     * Team action codes. SEND_MESSAGE uses -1, which keeps it apart from the non-negative team
     * actions.
     */
    public static final int JOIN_TEAM = 0;
    public static final int LEAVE_TEAM = 1;
    public static final int START_RUN = 4;
    public static final int FINISH_TEAM = 5;
    public static final int REMIND_READY = 6;
    public static final int OUT_TEAM = 7;
    public static final int REMIND_READY_ALL = 8;
    public static final int SEND_MESSAGE = -1;

    /**
     * Eight colour strings in #RRGGBB form, with valid indexes 0 to 7.
     */
    public static String[] team_run_bg_color = {"#F77777", "#86A3FF", "#5BC8DE", "#E76FD7", "#E6A544", "#29D38D", "#C872EC", "#8171F0"};

    public static final int RUN_MAX_SPEED = 30;
    public static final int YIQIPAO_YINDAO_NUM = 6;

    /**
     * Maps levels 1 to 10 to their titles. Any other value, such as 0, a negative number or 11,
     * falls through the switch and returns the empty string.
     */
    public static String getLevel(int level) {
        String targetLevel = "";
        switch (level) {
            case 1:
                targetLevel = "跑跑萌新";
                break;
            case 2:
                targetLevel = "跑跑新秀";
                break;
            case 3:
                targetLevel = "跑跑精英";
                break;
            case 4:
                targetLevel = "跑跑大侠";
                break;
            case 5:
                targetLevel = "跑跑掌门";
                break;
            case 6:
                targetLevel = "跑跑宗师";
                break;
            case 7:
                targetLevel = "跑跑盟主";
                break;
            case 8:
                targetLevel = "跑跑王者";
                break;
            case 9:
                targetLevel = "跑跑隐士";
                break;
            case 10:
                targetLevel = "跑跑传说";

                break;
        }
        return targetLevel;
    }


    public static final int DEFAULT_SIZE = 150;
    public static final int DEFAULT_HEIGHT = 183;
    public static final int DEFAULT_VALUE = 50;
    public static final int DEFAULT_MAX_VALUE = 100;
    /**
     * Angles are in degrees: a 360 sweep from the 270 start covers a full turn.
     */
    public static final int DEFAULT_START_ANGLE = 270;
    public static final int DEFAULT_SWEEP_ANGLE = 360;
    public static final int DEFAULT_ARC_WIDTH = 15;
    public static final int DEFAULT_WAVE_HEIGHT = 40;
    public static final int DEFAULT_HINT_SIZE = 15;
    public static final int DEFAULT_VALUE_SIZE = 15;
    public static final int DEFAULT_UNIT_SIZE = 30;
    public static final int DEFAULT_WEIGHT = 73;
    public static final int DEFAULT_ANIM_TIME = 1000;
    public static final boolean ANTI_ALIAS = true;
}
