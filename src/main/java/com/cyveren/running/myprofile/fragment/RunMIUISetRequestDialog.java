/*
 * Shows a centered confirmation dialog with a title, a message and an optional error icon, and
 * reports the user's choice through RequestDialogCallback. getInstance packs the three values into
 * the fragment arguments and onCreate unpacks them. onCreateView inflates and binds the layout,
 * onViewCreated writes the values into the views, and onStart sizes and styles the window.
 * setCallBack must be called before the buttons can do anything.
 */
package com.cyveren.running.myprofile.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;

public class RunMIUISetRequestDialog extends DialogFragment {

	@Bind(R.id.title)
	TextView mTitleView;
	@Bind(R.id.content)
	TextView mTextContentView;
	@Bind(R.id.icon_erro)
	ImageView mErroImageView;

	/**
	 * Argument keys written in getInstance and read in onCreate.
	 */
	public static final String TITLE = "title";
	public static final String CONTENT = "content";
	public static final String SHOW_ERRO_ICON = "show_erro";

	private String mTitle;
	private String mContent;
	private boolean mIsShowError = false;

	/**
	 * Held only in this field, not in the arguments, so a recreated dialog starts with no
	 * callback.
	 */
	private RequestDialogCallback callBack;

	public interface RequestDialogCallback {
		/**
		 * 点击确定
		 */
		public void ensure();

		/**
		 * 点击取消
		 */
		public void cancel();
	}

	/**
	 * Values travel in the arguments Bundle so that the framework restores them when it recreates
	 * the fragment.
	 */
	public static RunMIUISetRequestDialog getInstance(String title, String content, boolean isShowErro) {
		RunMIUISetRequestDialog dialog = new RunMIUISetRequestDialog();
		Bundle data = new Bundle();
		data.putString(TITLE, title);
		data.putString(CONTENT, content);
		data.putBoolean(SHOW_ERRO_ICON, isShowErro);
		dialog.setArguments(data);
		return dialog;
	}

	private void initLayout() {
		mTextContentView.setText(mContent);
		mTitleView.setText(mTitle);

		// When the flag is false the error icon is set to GONE, so it takes no layout space.
		mErroImageView.setVisibility(mIsShowError ? View.VISIBLE : View.GONE);
	}

	@NonNull
	@OnClick(R.id.cancel_btn)
	protected void onCancel() {
		// With no callback set, the click does nothing and the dialog stays open; otherwise the
		// callback runs before dismiss.
		if (this.callBack != null) {
			this.callBack.cancel();
			dismiss();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			mTitle = bundle.getString(TITLE);
			mContent = bundle.getString(CONTENT);
			// A missing flag defaults to false, which hides the icon.
			mIsShowError = bundle.getBoolean(SHOW_ERRO_ICON, false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The title feature is turned off before the inflated view is returned and becomes the
		// dialog content.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.fragment_request_miui_set_dialog, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the bound views with the view hierarchy; onCreateView binds again if the view
		// is rebuilt.
		ButterKnife.unbind(this);
	}

	@NonNull
	@OnClick(R.id.ensure_btn)
	protected void onEnsure() {
		if (this.callBack != null) {
			this.callBack.ensure();
			dismiss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Window window = getDialog().getWindow();
		window.setGravity(Gravity.CENTER);
		// Width is 80% of the screen width truncated to int, e.g. 1080 px gives 864 px; height
		// wraps the content.
		window.setLayout((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8F), ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
		window.setWindowAnimations(R.style.Dialog_X_Scale);
		// Touches outside the window do not cancel the dialog.
		getDialog().setCanceledOnTouchOutside(false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initLayout();
	}

	/**
	 * 设置回调接口
	 */
	public void setCallBack(RequestDialogCallback callBack) {
		// Replaces any earlier callback; passing null makes both buttons inert.
		this.callBack = callBack;
	}
}
