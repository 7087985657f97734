/*
 * Speaks the given text through a new MySpeechSynthesizer created on each call; the static field
 * keeps only the latest instance.
 */
package com.cyveren.running.voice;

import android.content.Context;

public class SoundTipUtil
{

	private static MySpeechSynthesizer speechSynthesizer;
	private static final String TAG = "SoundTipUtil";
	
	public static void soundTip(Context mContext,String text)
	{
		speechSynthesizer=new MySpeechSynthesizer(mContext);
		speechSynthesizer.start(text);
	}
}
