/*
 * Builds spoken Chinese prompts for a team run and passes them to the SpeechCompound instance
 * obtained from the application. Distances are divided by 1000 and spoken with one decimal,
 * truncated by StringUtils.getOnePointStr. speakRankChange also reads the target distance from
 * AppData's team room info, so that info must be available when it is called.
 */
package com.cyveren.running.utils;

import com.iflytek.cloud.SynthesizerListener;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.cyveren.running.voice.SpeechCompound;
import com.cyveren.running.voice.VoiceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TeamRunSpeakUtil {
    private static final String TAG = "TeamRunSpeakUtil";
    public static String TEAM_RUN_START = "大家请准备，马上开跑了";

    public static void speaking(String text,SynthesizerListener listener) {
        SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(text, listener);
    }

    public static void startRun() {
        VoiceUtils.playGoRunVoice();
    }

    public static void giveUpRun(double distance) {
        String distanceStr = StringUtils.getOnePointStr(distance/1000);
        SpeechCompound.getInstance(RunningApplication.getInstance()).speaking("您已经跑了" + distanceStr + "公里,放弃是为了更好的开始。");
    }

    /**
     * A positive distance takes precedence over rank and produces the message that includes that
     * distance, e.g. 2500 spoken as 2.5. Otherwise ranks up to 3 get the praise message and higher
     * ranks get the encouragement message.
     */
    public static void speakRank(int rank, double distance) {
        StringBuilder sb = new StringBuilder();
        if(distance > 0) {
            String distanceStr = StringUtils.getOnePointStr(distance/1000);
            sb.append("太可惜了,你还有" + distanceStr + "公里就完赛了, 下次努力吧。");
        } else if(rank > 3) {
            sb.append("您获得了第" + rank + "名, 要继续努力哦");
        } else {
            sb.append("太厉害了, 您获得了第" + rank + "名");
        }
        SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(sb.toString());
    }

    public static void speakHalf(double distance) {
        String distanceStr = StringUtils.getOnePointStr(distance/1000);
        String text = "你的" + distanceStr + " 公里目标已经完成一半, 加油！";
        SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(text + "");
    }

    public static void speakFiveMin(int averageSpeed, int rank, double distance) {
        // Seconds are not zero-padded: 305 is spoken as 5分5秒.
        String averageSpeedStr = averageSpeed/60 + "分" + averageSpeed%60 + "秒";
        String rankStr = ", 当前排名第" + rank;
        String distanceStr = StringUtils.getOnePointStr(distance/1000);

        SpeechCompound.getInstance(RunningApplication.getInstance()).speaking("你当前配速" + averageSpeedStr + rankStr + ", 已经跑了" + distanceStr + "公里, 继续努力哦。");
    }

    /**
     * Nothing is spoken once the whole-number run distance reaches the target. Nothing is spoken
     * either when rank − changeNum is 0, when rank is not positive, or when the run distance
     * truncates to 0. Example: rank 3 with changeNum 5 gives −2, so the list holds the overtaking
     * and steady texts and one is picked at random. A positive difference uses the overtaken text
     * in place of the overtaking one.
     */
    public static void speakRankChange(Double run_distance, int rank, int changeNum) {
        //对实时语音播报字符串动态组装
        if((int)(double)run_distance >= AppData.getInstance().getRunInfo().getTeamRoomInfo().getDistance()) {
            return;
        }
        int selectionNum = rank - changeNum;//用名次差距表示
        double distanceLeft = AppData.getInstance().getRunInfo().getTeamRoomInfo().getDistance() - (int)(double)run_distance;//剩余距离
        if (selectionNum != 0 && rank > 0 && (int) (double) run_distance > 0) {
            String overtookText = "";
            String steadyText = "";
            String overtakenText = "";
            String rankOnlyText = "";

            //当前已跑距离
            String distanceLeftStr = StringUtils.getOnePointStr((double) (int) (double) run_distance / 1000);
            overtookText = "你已经跑了" + distanceLeftStr + " 公里，超越了" + Math.abs(selectionNum) + "名选手，当前排名第" + rank;

            //目标距离减去当前距离，除以1000即剩余距离
            distanceLeftStr = StringUtils.getOnePointStr(distanceLeft / 1000);
            steadyText = "你跑的很稳，当前排名第" + rank + "，还有" + distanceLeftStr + "公里，加油哦。";

            if (distanceLeft <= 0) {
                overtakenText = "糟糕，你被" + Math.abs(selectionNum) + "名选手超过了！，当前排名第" + rank;
            } else {
                overtakenText = "糟糕，你被" + Math.abs(selectionNum) + "名选手超过了！，当前排名第" + rank + "，还有" + distanceLeftStr + "公里，加油哦。";
            }

            //可供随机播报的语音列表
            List<String> voice = new ArrayList<>();

            if (selectionNum < 0) {
                voice.add(overtookText);
            }
            voice.add(steadyText);
            if (selectionNum > 0) {
                voice.add(overtakenText);
            }

            // When the run distance truncates below 2, only the rank is spoken instead of a random
            // pick.
            if((int)(double)run_distance < 2) {
                rankOnlyText = "你当前排在第" + rank + "名，继续努力哦。";
                SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(rankOnlyText);
            } else {
                SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(voice.get(new Random().nextInt(voice.size())));
            }
        }

    }
}
