/*
 * Wraps a speech synthesizer set up for the local engine with voice resources bundled in assets.
 * The constructor creates the synthesizer and shows a toast only if its init callback reports a
 * failure code. Each start() call clears and reapplies every parameter before speaking. Progress
 * and completion events are only logged by the shared listener.
 */
package com.cyveren.running.voice;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ResourceUtil;

/**
 * 语音合成封装类
 */
public class MySpeechSynthesizer
{
	private static final String TAG = "MySpeechSynthesizer";
	// 语音合成对象
	private SpeechSynthesizer mTts;
	private Context mContext;

	/**
	 * 初始化
	 */
	public MySpeechSynthesizer(Context context)
	{
		// Kept for the toasts and for building asset resource paths in getResourcePath().
		this.mContext = context;
		// 初始化合成对象
		mTts = SpeechSynthesizer.createSynthesizer(mContext, new InitListener()
		{

			@Override
			public void onInit(int code)
			{
				Log.d(TAG, "InitListener init() code = " + code);
				// Init failure is only reported by a toast; mTts is still assigned, and start()
				// does not check the init result.
				if (code != ErrorCode.SUCCESS)
				{
					Toast.makeText(mContext, "初始化失败,错误码：" + code, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	public void start(String text)
	{
		// setParam() first clears all parameters, so the full set must be applied again before
		// every utterance.
		setParam();
		// This code only covers starting; the final outcome of synthesis arrives later through
		// mTtsListener.onCompleted.
		int code = mTts.startSpeaking(text, mTtsListener);
		if (code != ErrorCode.SUCCESS)
		{
			Toast.makeText(mContext, "语音合成失败,错误码: " + code, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 合成回调监听。
	 */
	private SynthesizerListener mTtsListener = new SynthesizerListener()
	{

		@Override
		public void onSpeakBegin()
		{
			Log.i(TAG, "开始合成");
		}

		@Override
		public void onSpeakPaused()
		{
			Log.i(TAG, "暂停合成");
		}

		@Override
		public void onSpeakResumed()
		{
			Log.i(TAG, "继续合成");
		}

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos,
				String info)
		{
			Log.i(TAG, "传冲进度 ：" + percent);
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos)
		{
			Log.i(TAG, "合成进度 ： " + percent);
		}

		@Override
		public void onCompleted(SpeechError error)
		{
			// A null error means synthesis finished normally; anything else is logged and not
			// retried.
			if (error == null)
			{
				Log.i(TAG, "合成完成");
			}
			else if (error != null)
			{
				Log.i(TAG, "error : " + error.toString());
			}
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj)
		{
		}
	};

	/**
	 * 参数设置
	 */
	private void setParam()
	{

		// 清空参数
		mTts.setParameter(SpeechConstant.PARAMS, null);
		// 使用本地合成引擎
		mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
		// The local engine needs both the common resource and the voice resource, and the voice
		// file must match the voice name set next.
		mTts.setParameter(ResourceUtil.TTS_RES_PATH, getResourcePath());
		mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaofeng");
		// 设置合成语速 
		mTts.setParameter(SpeechConstant.SPEED, "50");
		// 设置合成音调 
		mTts.setParameter(SpeechConstant.PITCH, "50");
		// 设置合成音量
		mTts.setParameter(SpeechConstant.VOLUME, "50");
		// Parameters are passed as strings, so the int stream constant is turned into text by
		// concatenating "".
		mTts.setParameter(SpeechConstant.STREAM_TYPE,
				AudioManager.STREAM_MUSIC + "");
	}
	
	// 获取离线合成所需要的资源文件路径
	private String getResourcePath() {
		StringBuffer tempBuffer = new StringBuffer();
		// 合成通用资源
		tempBuffer.append(ResourceUtil.generateResourcePath(mContext,
				ResourceUtil.RESOURCE_TYPE.assets, "tts/common.jet"));
		// The two asset paths go into one parameter value, separated by a semicolon.
		tempBuffer.append(";");
		// 发音人资源
		tempBuffer.append(ResourceUtil.generateResourcePath(mContext,
				ResourceUtil.RESOURCE_TYPE.assets, "tts/xiaofeng.jet"));
		return tempBuffer.toString();
	}
}
