/*
 * A circular avatar view with a white border, created from a URL. It loads the picture as a bitmap
 * and hands it to a listener rather than showing it. Only the URL constructor sets the 15dp load
 * size and the 1dp border. The other constructors leave url null and size at zero.
 */
package com.cyveren.running.runrecord.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.view.CircleImageView;

public class KmAvartaMarkerView extends CircleImageView {

	private String url;

	private int size, borderWidth;

	public KmAvartaMarkerView(Context context) {
		super(context);
	}

	public KmAvartaMarkerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KmAvartaMarkerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public KmAvartaMarkerView(final Context context, String url) {
		super(context);
		this.url = url;
		size = ScreenUtils.dp2px(context, 15.0F);
		borderWidth = ScreenUtils.dp2px(context, 1.0F);
		setBorderColor(0XFFFFFFFF);
		setBorderWidth(borderWidth);
	}

	public void loadAvatar(final OnAvatarLoadListener listener) {
		// An empty URL with a listener reports failure at once with an empty message. A failed
		// Glide load later reports the URL itself as the error string.
		if (TextUtils.isEmpty(url) && listener != null) {
			listener.onLoadFailed("");
		} else {
			Glide.with(getContext()).load(url)
					.asBitmap().into(new SimpleTarget<Bitmap>(size, size) {
				@Override
				public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

					if (listener != null) {
						listener.onBitmapLoaded(resource);
					}

				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					if (listener != null) {
						listener.onLoadFailed(url);
					}
				}
			});
		}
	}

	public interface OnAvatarLoadListener {
		void onBitmapLoaded(Bitmap bitmap);
		void onLoadFailed(String error);
	}
}
