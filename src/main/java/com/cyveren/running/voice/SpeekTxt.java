/*
 * Holds the fixed Chinese phrases announced when a run starts, stops, pauses or resumes, or when a
 * race starts.
 */
package com.cyveren.running.voice;

/**播报字符串*/
public class SpeekTxt {

        public static String RUN_START = "跑步开始";

        public static String RUN_STOP = "跑步已结束";

        public static String RUN_PAUSE = "跑步已暂停";

        public static String RUN_REMUSE = "跑步已恢复";


        public static String RUN_RANK_START="比赛开始";



}
