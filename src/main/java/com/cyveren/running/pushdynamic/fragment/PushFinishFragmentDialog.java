/*
 * Presents a centred dialog with a cancel button and four share targets for a ShareItemEntity
 * passed in the arguments. onCreate reads the item, onCreateView binds the views and makes the
 * fragment their click handler, and onStart sizes and styles the window. A tap on a share target
 * passes a web-page ShareParams built from the item to ShareHelper.share with a per-target code,
 * then notifies the listener and dismisses. Cancel notifies and dismisses without sharing.
 */
package com.cyveren.running.pushdynamic.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;

import com.cyveren.running.R;
import com.cyveren.running.common.share.ShareHelper;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;

public class PushFinishFragmentDialog extends DialogFragment implements View.OnClickListener {

  @Bind(R.id.cancel_btn)
  Button mCancelBtn;
  @Bind(R.id.share_wechat)
  TextView mWechatFriendShareView;
  @Bind(R.id.share_wechat_comments)
  TextView mWechatCommentsShareView;
  @Bind(R.id.sina)
  TextView mSinaShareView;
  @Bind(R.id.qq)
  TextView mQQShareView;
  /**
   * Every listener call is null-checked, so with no listener the dialog still dismisses after each
   * tap.
   */
  private OnShareDialogListener mListener;

  private ShareItemEntity mShareItem;

  public void bindClickListeners() {
    mCancelBtn.setOnClickListener(this);
    mWechatFriendShareView.setOnClickListener(this);
    mWechatCommentsShareView.setOnClickListener(this);
    mSinaShareView.setOnClickListener(this);
    mQQShareView.setOnClickListener(this);
  }

  public interface OnShareDialogListener {
    void onCancel();

    void onShareFinished();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override public void onClick(View v) {

    // The parameters are built from mShareItem before the view id is checked, so every tap, cancel
    // included, needs the "data" argument to have been supplied.
    Platform.ShareParams shareParam = new Platform.ShareParams();
    shareParam.setShareType(Platform.SHARE_WEBPAGE);
    shareParam.setTitle(mShareItem.getTitle());
    shareParam.setText(mShareItem.getContent());
    shareParam.setImageUrl(mShareItem.getImageUrl());
    shareParam.setUrl(mShareItem.getWebUrl());

    switch (v.getId()) {
      case R.id.cancel_btn:
        if (mListener != null) {
          mListener.onCancel();
        }
        dismiss();
        break;
      case R.id.share_wechat:
        ShareHelper.share(1, shareParam);
        dismissAfterShare();

        break;
      case R.id.share_wechat_comments:
        ShareHelper.share(2, shareParam);
        dismissAfterShare();

        break;
      case R.id.sina:
        ShareHelper.share(3, shareParam);
        dismissAfterShare();

        break;
      case R.id.qq:
        ShareHelper.share(4, shareParam);
        dismissAfterShare();

        break;
    }
  }

  /**
   * onShareFinished runs as soon as ShareHelper.share returns and before dismiss; nothing here
   * waits for the share itself to finish.
   */
  private void dismissAfterShare() {
    if (mListener != null) {
      mListener.onShareFinished();
    }
    dismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The item is read once here and used by every later click; a missing "data" entry leaves it
    // null.
    mShareItem = (ShareItemEntity) getArguments().getSerializable("data");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.fragment_push_finish_fragment_dialog, container, false);
    ButterKnife.bind(this, view);
    bindClickListeners();

    return view;
  }

  public PushFinishFragmentDialog() {
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    window.setGravity(Gravity.CENTER);
    // The width is 80% of the screen, for example 864 px on a 1080 px screen, and the height wraps
    // the content.
    window.setLayout((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8f),
        ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    // Touches outside the window do not close it, so the five buttons are the on-screen way to
    // leave the dialog.
    getDialog().setCanceledOnTouchOutside(false);
  }
}
