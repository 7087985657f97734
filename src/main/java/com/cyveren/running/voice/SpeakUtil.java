/*
 * Builds spoken prompt text for a running session and hands it to the SpeechCompound singleton for
 * synthesis. Prompts cover starting, pausing, stopping and resuming, each kilometre, checks made
 * every second, finished goals and rank changes. The run type in AppData's run info picks the
 * wording: type 2 is a ranked race, and type 1 has distance, time and calorie goals. Half-goal
 * prompts read and set flags on the RunRecord singleton, so each plays once while its flag stays
 * set. Durations are worded by convertTime and distances by getNum.
 */
package com.cyveren.running.voice;

import com.iflytek.cloud.SynthesizerListener;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.utils.SharedPreferenceUtils;

import java.util.Random;

public class SpeakUtil {
	public static String TAG = "SpeakUtil";
//合成
	public static void speaking( String text , SynthesizerListener l){
		// Unlike the other methods, this passes a caller-supplied SynthesizerListener along with
		// the text.
		SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(text,l);
	}
	//============================跑前的播报=============================================
    public static void startRun()
    {
    	StringBuilder sb = new StringBuilder();
    	if(AppData.getInstance().getRunInfo().getRunType()==2){
    		sb.append(SpeekTxt.RUN_RANK_START);
    	} else {
    		sb.append(SpeekTxt.RUN_START);
    	}
    	
    	//----根据天气--天气--天气-------------------------------
    	if(SharedPreferenceUtils.getWeatherInfo()!=null){
        	// The stored temperature is parsed as a whole number: above 32 adds a heat warning,
        	// below 5 adds a cold warning, and 5 to 32 adds nothing.
        	int mTemp = Integer.parseInt(SharedPreferenceUtils.getWeatherInfo().getTemperature());
        	if(mTemp>32){
    			sb.append(",  天气很热请注意防暑降温哦");
        	}
        	if(mTemp<5){
    			sb.append(",  天气很冷请注意保暖防寒哦");
        	}
    	}
    	SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(sb.toString());
    }
    
    /**
     * 暂停跑步
     */
    public static void pauseRun()
    {
        SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(SpeekTxt.RUN_PAUSE);
    }

    public static void stopRun()
    {
        SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(SpeekTxt.RUN_STOP);
    }

    public static void resumeRun()
    {
        SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(SpeekTxt.RUN_REMUSE);
    }
    //===================自由跑播KM=======
    public static void playRunKM(int distance , int runDuration , int lastKMDuration){
    	// A distance of zero or less speaks nothing.
    	if(distance > 0){
    		String speakText =  createKmTxt(distance , runDuration , lastKMDuration);
    		SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(speakText);
    	}
    }
 
    
    /**
     * Distance is in metres. For example, 2000 m, 725 s and 310 s give "你已经跑了 2公里, 用时 12分钟5秒,
     * 最近一公里用时 5分钟10秒". For 2500 m the text reads "2.5公里" and has no split, because the split is
     * added only on whole kilometres.
     */
    public static String createKmTxt(int distance ,int runDuration ,  int lastKMDuration ){
    	StringBuilder sb = new StringBuilder();
    	sb.append("你已经跑了 ");
    	
    	double distance_km = distance/1000.0;
    	sb.append(getNum(distance_km) + "公里, 用时 ");
    	sb.append(convertTime(runDuration));
    	if(lastKMDuration != 0 && isNum(distance_km)){
    		sb.append(", 最近一公里用时 ");
    		sb.append(convertTime(lastKMDuration));
    	}
    	return sb.toString();
    }
    
    /**
     * For non-negative values, this returns true only when there is no fractional part: 3.0 gives
     * true and 3.2 gives false.
     */
    public static boolean isNum( Double show_km ){
    	if( show_km.intValue() < show_km ){
    		return false;
    	} 
    	return true;
    }
    
    /**
     * Whole values drop the ".0", so 3.0 becomes "3", while 2.5 stays "2.5".
     */
    public static String getNum( Double show_km ){
    	String jl = String.valueOf(show_km);
    	if(show_km.intValue() - show_km == 0){
    		jl = String.valueOf(show_km.intValue());
    	}
    	return jl;
    }
    
    /**
     * Splits seconds into hours, minutes and seconds and leaves out zero parts: 3725 gives
     * "1小时2分钟5秒", 3600 gives "1小时", and 0 gives an empty string.
     */
    public static String convertTime( int duration  ){
    	StringBuilder sb = new StringBuilder();
    	int hour = duration/60/60;
    	int minute = duration%3600/60;
    	int second = duration%60;
    	if(hour>0){
    		sb.append(hour+"小时");
    	}
    	if(minute>0){
    		sb.append(minute+"分钟");
    	}
    	if(second>0){
    		sb.append(second+"秒");
    	}
    	return sb.toString();
    }
    
    
    //==================按秒播报====================================================================

	static String[] tips = new String[]{"运动量要适合自己的身体状况，增加训练量时一定要遵守循序渐进的原则。",
		"跑步时要留意两脚的落地动作，用脚掌着地。可以利用脚弓的弹力，来缓冲落地时产生的震荡。",
		"选择在平坦和松软的路上进行跑步最为合适。如果在柏油路上跑步，最好穿有海绵垫的胶鞋，这样的鞋缓冲较大，可以缓冲地面对下肢的冲击。",
		"跑前要做好热身，使身体各部位尤其膝，踝关节得到较充分的活动。刚开始跑步时也不要跑的过快，这样可以有效避免下肢关节和肌肉受伤。 ",
		"如果发现膝关节有些疼，应当马上减少运动量，尤其要减慢跑速，可以做些膝关节负担不大的练习，当膝关节疼痛感消失后再继续跑。 ",
		"跑步前30分钟可以略微喝点温水。",
		" 跑步时间最好在下午3点至晚9点之前。",
		" 刚开始跑的人，可以采用走跑结合的方法。",
		"跑步，不仅仅是跑出去，而是把自己找回来。 ",
		" 跑步教会我的是自律，是克制，是不放弃。",
		" 一个人坚持跑步一周不难，难的是把优秀养成习惯，坚持七八个月，坚持一年，坚持更久。",
		" 跑步，节食，规律生活，健康作息，有点情趣的爱好，有点奢侈的享受，一样都不能落下。 ",
		"跑步让我明白人生就像一场马拉松。如果你犹豫了，别人就会轻而易举的超过你，如果你不顾阻碍不顾一切地冲向终点，最后你就会获得成功，享受成功的喜悦。 ",
		" 我喜欢你跑步认真的模样，喜欢你的态度，我喜欢看你冲刺，喜欢看你跨过终点的那一刻。",
		" 读书，去别人的灵魂里偷窥。旅行，去陌生的环境里去感悟。电影，去荧屏里感受别人的生活历程。冥想，去自己内心的秘境里探寻。跑步，去享受别人到不了的世界。",
		"你已经坚持跑了这么远，就不要轻易放弃。要跑得久远，需要付出极大忍耐，一不抱怨，二不解释。忘掉所有那些“不可能”的借口，去坚持那一个“可能”的理由。 ", 
		"如果想哭就去跑步，把泪水变成汗水蒸发掉。 ",
		" 跑步的真谛是越跑越痛快，跑下去，让软弱离开身体。跑步，让我不再轻易迷失在各种诱惑里，不再回过头去关心身后的种种是非与议论。不去顾及已经走过的路，我要向前走。", };
		
	/**
	 * Takes the elapsed seconds and speaks at most one text; any later assignment to speakText
	 * replaces an earlier one.
	 */
	public static void playBySecond(int duration_second){
		
		String speakText = null;
		//执行时间
		int second = duration_second; //执行秒
		//------排名赛------------------------
    	if(AppData.getInstance().getRunInfo().getRunType()==2){
    		// The rank start and end times are divided by 1000 to get the race length in seconds.
    		int race_second = (int)((AppData.getInstance().getRunInfo().getRank_end_time()-AppData.getInstance().getRunInfo().getRank_start_time())/(1000));
    		// The race branch uses RunRecord's duration, not the argument.
    		int run_second = RunRecord.getInstance().getDuration();
    		//剩余执行时间
    		int last_second = race_second - run_second;
			// At every 30 minutes of run time, the elapsed-time text plays if at most half the
			// race remains, and the remaining-time text plays otherwise. For example, a 3600 s
			// race at 1800 s has 1800 ≤ 1800 left, so the elapsed-time text plays.
			if( run_second>0 && run_second%(30*60)==0){ //半小时加油一次
				if(last_second <= race_second/2){
					speakText = "比赛已进行 " + convertTime(run_second) + "加油，你是最棒的！";
				} else {
					speakText = "距离比赛结束还剩下 " + convertTime(last_second)+"，调整好状态，相信你自己！";
				}
			} else if(last_second == 5*60){      //剩余5分钟的时候加油
    			speakText = "距离比赛结束还剩下5分钟，冲向终点，做自己的英雄！";
    		}
    	} else {
    		String ex_time = "你已经运动了 " + second/60 + "分钟了,";
    		// The 10- and 30-minute checks come before the 7-minute one. The hour check is reached
    		// only when the second is not a multiple of 420. Second 0 also matches the 7-minute
    		// branch.
    		if(second==10*60){ //加油 10分钟加油
    			speakText = ex_time+"加油，期待你出色的表现!";
    		} else if(second==30*60){        //30分钟跑跑提醒
    			speakText = ex_time + "跑跑提醒您，适当休息也很重要";
    		} else if( (second%(7*60))==0 ){               //7分钟给随机秘籍
    			int index = new Random().nextInt(tips.length);
    			speakText = tips[index];
    		} else if(second%(60*60)==0){       //十二分的
    			speakText = ex_time+"你真棒，我十二分的看好你";
    		}
    		
    		//目标加油
    		if(AppData.getInstance().getRunInfo().getRunType()==1){
        		double aim_km = AppData.getInstance().getRunInfo().getAim_km();
        		int aim_min = AppData.getInstance().getRunInfo().getAim_min();
        		int aim_kcal = AppData.getInstance().getRunInfo().getAim_kcal();
        		if(aim_km > 0 && !RunRecord.getInstance().isHasPlayHalfAimKM() ){
        			// The goal is in km and the distance is in metres, so a 5 km goal fires at
        			// 2500 m.
        			if(RunRecord.getInstance().getDistance() * 2 >= aim_km * 1000 ){
        				speakText = "你的 "+ getNum(aim_km) + "千米目标已经完成一半，加油！";
        				RunRecord.getInstance().setHasPlayHalfAimKM( true );
        			}
        		}
        		
        		if(aim_min > 0 && !RunRecord.getInstance().isHasPlayHalfAimTime() ){
        			// A 40-minute goal fires at 1200 s of duration.
        			if(RunRecord.getInstance().getDuration() * 2 >= aim_min * 60){
        				speakText = "你的 "+ convertTime(aim_min * 60) + "目标已经完成一半，加油！";
        				RunRecord.getInstance().setHasPlayHalfAimTime( true );
        			}
        		}
        		
        		if( aim_kcal > 0 && !RunRecord.getInstance().isHasPlayHalfAimKcal() ){
        			if(RunRecord.getInstance().getKcal() * 2 >= aim_kcal ){
        				speakText = "你的 "+ aim_kcal + "千卡目标已经完成一半，加油！";
        				RunRecord.getInstance().setHasPlayHalfAimKcal( true );
        			}
        		}
    		}
    	}
    	
    	
		// A null text means this second has nothing to announce.
		if(speakText!=null){
			SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(speakText);	
		}
	}
//--------------------------------------------------------------------------
    public static void playByAimFinish(int type){
    	StringBuilder sb = new StringBuilder();
    	double aim_km = AppData.getInstance().getRunInfo().getAim_km();
		int aim_min = AppData.getInstance().getRunInfo().getAim_min();
		int aim_kcal = AppData.getInstance().getRunInfo().getAim_kcal();
    	sb.append("你已经完成了 ");
    	if(type==0){
    		if(aim_km > 0){
    			sb.append(getNum(aim_km) + "千米");
    		}
    	} else if(type==1){
    		if(aim_min > 0){
    			sb.append(convertTime(aim_min * 60));
    		}
    	} else if(type==2){
    		if(aim_kcal > 0){
    			sb.append(aim_kcal + "千卡");
    		}
    	}
    	
    	sb.append("目标，真是太棒了！");
    	
    	SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(sb.toString());
    }
    
    
    // =========================排名赛播报====================================================================
    public static void playByRank(int sum , int nowPhb){
    	// Here sum is the number of runners overtaken and nowPhb is the current rank; one of two
    	// tips is picked at random.
    	StringBuilder sbr = new StringBuilder("你超越了 ");
    	sbr.append(sum+"名选手，");
    	
    	String[] rankTips = new String[]{"挥一挥手臂，只留下狂奔的背影","前世的五百次回眸，才换来今生的擦肩而过"};
    	int r = new Random().nextInt(rankTips.length);
    	sbr.append(""+rankTips[r] + "，当前排名 第"+ nowPhb);
    	SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(sbr.toString());
    }
    
    //================================================================
    public static void playByRanked(int sum , int nowPhb){
    	// Used when others overtake the runner; one of two messages is picked at random.
    	String[] rankTips = new String[]{
    			"糟糕，你被 "+sum+"名选手超过了！当前排名第" + nowPhb + "，最大的敌人不是别人，而是自己！",
    			"醒一醒，你被 "+sum+"名选手超过了！当前排名第" + nowPhb + "，边跑边睡你还打呼噜！",
    	};
    	
    	int r = new Random().nextInt(rankTips.length);
    	SpeechCompound.getInstance(RunningApplication.getInstance()).speaking(rankTips[r]);
    }
    
    
}
