/*
 * Announces run events, choosing by the language setting: English goes to text-to-speech as a
 * built sentence, otherwise prerecorded asset clips are played. Single clips are opened as asset
 * file descriptors and handed to the player directly. Lists of clips go through startPlay, which
 * stores the list and a fixed cache path and then runs this object on a new thread. There, run()
 * joins the clips into one file and plays it, holding a class-wide lock so only one thread at a
 * time rewrites that shared file and passes it to the player.
 */
package com.cyveren.running.voice;

import android.content.res.AssetFileDescriptor;
import android.util.Log;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.utils.SharedPreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * Each instance handles one clip list from one startPlay call.
 */
public class RunSpeecher implements Runnable {
	public static final String START_RUN = "Start running";
	public static final String RESUME_RUN = "Running has resumed";
	public static final String HOT_RUN = "The weather is very hot, please pay attention to heatstroke";
	public static final String COLD_RUN = "The weather is very cold, please keep warm.";
	public static final String PAUSE_RUN = "Running has been suspended";
	public static final String FINISH_RUN = "Running is complete, take a break";
	/**
	 * Set by startPlay before the worker thread starts and read only by run() and
	 * mergeSoundFile().
	 */
	List<String> filelist;
	/**
	 * Every instance uses the same cache path, so concurrent announcements share one output file.
	 */
	String filePath = "";

	/**
	 * 播放跑动距离
	 * 
	 * @param currentLength
	 *            跑动距离（米）
	 * @param time
	 *            总耗时
	 * @param calorie
	 *            总消耗
	 * @param firstKmTime 第一公里耗时
	 */
	public static void playRunLength(int currentLength, int time, float calorie, int firstKmTime) {
		if (SharedPreferenceUtils.isEnglish()) {
			String txt1 = createEnglishKm(currentLength, time, calorie, firstKmTime);
			SpeechUtils.speech(txt1, null);
		} else {
			// The distance data is turned into a clip list asynchronously; clips play only on
			// success, and a failure is silently ignored.
			VoiceDataUtil.getCurrLength(currentLength, time, calorie, firstKmTime,
					new VoiceDataUtil.VoiceLengthCallBack() {
						@Override
						public void onSuccess(List<String> filelist) {
							new RunSpeecher().startPlay(filelist);
						}

						@Override
						public void onFailed() {
						}
					});
		}
	}

	public static String createEnglishKm(int currentLength, int time, float calrie, int firstKmTime) {
		StringBuilder sb = new StringBuilder();
		// Total time and first-kilometre time are both split into hours, minutes and seconds.
		int[] timeInfo = convert(time);
		int[] timeInfo2 = convert(firstKmTime);
		sb.append("You ran ");
		// Integer division truncates, so 2500 m is spoken as "2 kilometers".
		sb.append(currentLength / 1000 + " kilometers,");
		sb.append("took " + timeInfo[0] + " hours " + timeInfo[1] + " minutes and " + timeInfo[2]
				+ " seconds,consumed " + calrie + " calories");
		// A first-kilometre time of 0 is treated as not yet recorded, and that clause is left out.
		if (firstKmTime != 0) {
			sb.append(",and used the first kilometer for " + timeInfo2[0]
					+ " hours " + timeInfo2[1] + " minutes and " + timeInfo2[2] + " seconds");
		}
		return sb.toString();
	}

	/**
	 * 返回时分秒
	 * 
	 * @param time
	 *            秒
	 */
	public static int[] convert(int time) {
		int[] int_times = new int[3];
		// Example: convert(3725) gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 3725%60 = 5
		// seconds, so the result is {1, 2, 5}.
		int_times[0] = time / 60 / 60;
		int_times[1] = (time % 3600) / 60;
		int_times[2] = time % 60;
		return int_times;
	}

	/**
	 * 播放跑动距离目标完成
	 * 
	 * @param distanceMeter
	 *            距离（米）
	 */
	public static void playDistance(int distanceMeter) {
		if (SharedPreferenceUtils.isEnglish()) {
			StringBuilder sb = new StringBuilder();
			sb.append("You ran for ");
			// The same truncation applies here: 5999 m is spoken as 5 kilometers.
			sb.append(distanceMeter / 1000 + " kilometers and " + "the goal has been completed.");
			SpeechUtils.speech("" + sb.toString(), null);
		} else {
			RunSpeecher speecher = new RunSpeecher();
			List<String> list = VoiceDataUtil.getDistanceSource(distanceMeter);
			speecher.startPlay(list);
		}
	}

	/**
	 * 播放跑动时长目标完成
	 * 
	 * @param time
	 *            秒
	 */
	public static void playTime(int time) {
		int[] int_times = convert(time);
		if (SharedPreferenceUtils.isEnglish()) {
			StringBuilder sb = new StringBuilder();
			sb.append("You ran for ");
			sb.append(int_times[0] + " hours, " + int_times[1] + " minutes and " + int_times[2]
					+ " seconds, and the goal has been completed");
			SpeechUtils.speech("" + sb.toString(), null);
		} else {
			RunSpeecher speecher = new RunSpeecher();
			List<String> list = VoiceDataUtil.getDurationSource(time);
			speecher.startPlay(list);
		}
	}

	/**
	 * 播放热量消耗目标完成
	 * 
	 * @param cal
	 *            千卡
	 */
	public static void playCalories(int cal) {
		if (SharedPreferenceUtils.isEnglish()) {
			StringBuilder sb = new StringBuilder();
			sb.append("You consume ");
			sb.append(cal + " calories and the goal is complete");
			SpeechUtils.speech("" + sb.toString(), null);
		} else {
			RunSpeecher speecher = new RunSpeecher();
			List<String> list = VoiceDataUtil.getCalSource(cal);
			speecher.startPlay(list);
		}
	}

	/**
	 * 跑动开始播放
	 */
	public static void playStart() {
		if (SharedPreferenceUtils.isEnglish()) {
			SpeechUtils.speech(START_RUN, null);
		} else {
			try {
				// A single clip needs no merging, so it is played straight from its asset
				// descriptor; an open failure only prints a stack trace.
				AssetFileDescriptor fd = RunningApplication.getInstance().getAssets().openFd(VoiceDataUtil.getStart());
				AudioPlayer.getInstance().play(fd);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 暂停的时候播放
	 */
	public static void playPause() {
		if (SharedPreferenceUtils.isEnglish()) {
			SpeechUtils.speech(PAUSE_RUN, null);
		} else {
			try {
				AssetFileDescriptor fd = RunningApplication.getInstance().getAssets().openFd(VoiceDataUtil.getPause());
				AudioPlayer.getInstance().play(fd);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 温度
	 * 
	 * @param temp
	 *            温度
	 */
	public static void playTemperature(int temp) {
		if (SharedPreferenceUtils.isEnglish()) {
			// Only temperatures of 5 or below, or 32 or above, produce a warning; 6 to 31 says
			// nothing.
			if (temp <= 5) {
				SpeechUtils.speech(COLD_RUN, null);
			} else if (temp >= 32) {
				SpeechUtils.speech(HOT_RUN, null);
			}
		} else {
			try {
				AssetFileDescriptor fd = null;
				if (temp <= 5) {
					fd = RunningApplication.getInstance().getAssets().openFd(VoiceDataUtil.getBaoNuan());
				} else if (temp >= 32) {
					fd = RunningApplication.getInstance().getAssets().openFd(VoiceDataUtil.getFangShu());
				}
				// fd stays null for mild temperatures, so nothing is played.
				if (fd != null) {
					AudioPlayer.getInstance().play(fd);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 停止服务的时候播放
	 */
	public static void playStop() {
		if (SharedPreferenceUtils.isEnglish()) {
			SpeechUtils.speech(FINISH_RUN, null);
		} else {
			RunSpeecher speecher = new RunSpeecher();
			List<String> list = VoiceDataUtil.getRunStop();
			speecher.startPlay(list);
		}
	}

	/**
	 * 恢复的时候播放
	 */
	public static void playRestart() {
		if (SharedPreferenceUtils.isEnglish()) {
			SpeechUtils.speech(RESUME_RUN, null);
		} else {
			try {
				AssetFileDescriptor fd = RunningApplication.getInstance().getAssets()
						.openFd(VoiceDataUtil.getResume());
				AudioPlayer.getInstance().play(fd);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void startPlay(List<String> list) {
		this.filelist = list;
		// The path is the same on every call, which is why run() locks on the class and not on the
		// instance.
		filePath = RunningApplication.getInstance().getCacheDir().getAbsolutePath() + "/tempv";
		// The merge and playback run off the caller's thread, so this returns at once.
		new Thread(this).start();
	}

	public void run() {
		try {
			// A null or empty list returns before the shared file is touched.
			if (ObjectUtil.isNullOrEmpty(filelist)) {
				return;
			}
			// Merging and handing the file to the player happen under one class lock, so another
			// announcement cannot rewrite the file between those two steps.
			synchronized (RunSpeecher.class) {
				mergeSoundFile();
				AudioPlayer.getInstance().play(filePath);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void mergeSoundFile() throws IOException {
		File f = new File(filePath);
		// Removes the output of the previous announcement before writing the new one.
		if (f.exists()) {
			f.delete();
		}

		Vector v = new Vector();
		for (String str : filelist) {
			v.add(RunningApplication.getInstance().getAssets().open(str));
		}
		Enumeration e = v.elements();
		// The asset streams are read one after another in list order, so the file is a raw byte
		// concatenation of the clips with no format-aware joining.
		SequenceInputStream s = new SequenceInputStream(e);
		int len;
		FileOutputStream fos = new FileOutputStream(filePath);
		int count = 0;
		byte[] buff = new byte[1024];
		// Copies in 1 KB chunks; count is the number of reads and is used only for the log.
		while ((len = s.read(buff)) != -1) {
			fos.write(buff, 0, len);
			count++;
		}
		Log.e("--->", count + "");
		fos.close();
		// Closing the sequence stream also closes any asset streams it has not yet finished.
		s.close();
	}
}
