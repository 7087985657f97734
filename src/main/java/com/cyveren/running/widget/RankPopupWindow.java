/*
 * Small popup with one row that, when tapped, opens the point rules web page through ViewJump. The
 * constructor inflates the layout and registers the click, then setPopupWindow sets the size and
 * touch behaviour.
 */
package com.cyveren.running.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyveren.running.R;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.net.ApiUrl;
import com.cyveren.running.utils.DensityUtils;

public class RankPopupWindow extends PopupWindow implements View.OnClickListener {
	Activity context;
	private View mPopView;
	LinearLayout ll_jfgz;

	public RankPopupWindow(Activity ctx) {
		super(ctx);
		init(ctx);
		setPopupWindow();
	}

	private void init(Activity ctx) {
		this.context = ctx;
		mPopView = LayoutInflater.from(ctx).inflate(R.layout.popup_window_rank, null);
		ll_jfgz = (LinearLayout) mPopView.findViewById(R.id.ll_jfgz);
		ll_jfgz.setOnClickListener(this);
	}

	@SuppressLint("InlinedApi")
	private void setPopupWindow() {
		this.setContentView(mPopView);
		this.setWidth(DensityUtils.dip2px(context, 110));
		this.setHeight(DensityUtils.dip2px(context, 45));
		// Focusable with a transparent background and outside touch enabled, so a tap outside the
		// popup dismisses it.
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		this.setOutsideTouchable(true);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_jfgz:
			// The URL comes from ApiUrl and the Chinese string is passed as the page title.
			ViewJump.toWebActivity(context, ApiUrl.PAOPAO_POINT_RULE, "积分规则");
			break;

		default:
			break;
		}
	}
}
