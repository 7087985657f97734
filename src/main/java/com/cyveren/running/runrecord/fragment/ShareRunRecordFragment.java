/*
 * Shows a centered dialog with no title that offers five share targets, and reports the chosen one
 * to a listener as an integer code. onCreateView inflates the layout, binds the five TextViews and
 * routes their clicks to this fragment. onClick maps the tapped view id to a code from 1 to 5,
 * passes it to the listener and closes the dialog. onStart sizes the window to 80% of the screen
 * width. setOnShareListener has to be called before a tap, because without a listener a click
 * neither reports nor dismisses.
 */
package com.cyveren.running.runrecord.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;

public class ShareRunRecordFragment extends DialogFragment implements View.OnClickListener {
	private OnShareListener listener;
	
	@Bind(R.id.share_wechat)
	TextView mWechatFriendShareView;
	@Bind(R.id.share_wechat_comments)
	TextView mWechatCommentsShareView;
	@Bind(R.id.sina)
	TextView mSinaShareView;
	@Bind(R.id.qq)
	TextView mQQShareView;
	@Bind(R.id.paopao)
	TextView mPaoPaoView;
	
	public static ShareRunRecordFragment newInstance() {
		return new ShareRunRecordFragment();
	}

	public void setOnShareListener(OnShareListener listener) {
		this.listener = listener;
	}

	/**
	 * This must run after binding, since it dereferences all five fields; onCreateView calls it
	 * right after ButterKnife.bind.
	 */
	public void setClickListeners() {
		mWechatFriendShareView.setOnClickListener(this);
		mWechatCommentsShareView.setOnClickListener(this);
		mSinaShareView.setOnClickListener(this);
		mQQShareView.setOnClickListener(this);
		mPaoPaoView.setOnClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		// -1 remains for any id not listed below, and the shareType > 0 check then ignores it.
		int shareType = -1;
		switch (v.getId()) {
		case R.id.share_wechat:
			shareType = 1;
			break;
		case R.id.share_wechat_comments:
			shareType = 2;
			break;
		case R.id.sina:
			shareType = 3;
			break;
		case R.id.qq:
			shareType = 4;
			break;
		case R.id.paopao:
			shareType = 5;
			break;
		default:
			break;
		}
		// The dialog is dismissed only when a listener exists and the id matched, so a tap with no
		// listener leaves the dialog open.
		if (listener != null && shareType > 0) {
			listener.onShareSelected(shareType);
			dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A window feature has to be requested before the dialog's content is set, so this comes
		// before the layout is inflated and returned.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View rootView = inflater.inflate(R.layout.fragment_share_runrecord,
				container, false);
		ButterKnife.bind(this, rootView);
		setClickListeners();
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onStart() {
		super.onStart();
		Window dialogWindow = getDialog().getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		// On a screen 1080 pixels wide this gives a dialog 864 pixels wide, and the height wraps
		// the content.
		dialogWindow.setLayout((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8f),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A fully transparent background replaces the default dialog window background, so only
		// the inflated layout is visible.
		dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
		getDialog().setCanceledOnTouchOutside(true);
	}

	public interface OnShareListener {
		public void onShareSelected(int shareType);
	}
}
