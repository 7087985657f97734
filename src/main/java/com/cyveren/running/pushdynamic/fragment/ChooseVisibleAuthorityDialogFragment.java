/*
 * Shows a dialog at the bottom of the screen with three visibility options and reports the one the
 * user taps. The starting choice comes from the "type" argument read in onCreate. The option views
 * are bound in onCreateView, and onResume attaches the click handler and marks the current choice
 * as activated. A tap records the new type, refreshes the marks, passes the type and the option's
 * text to the registered listener and closes the dialog.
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
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;

public class ChooseVisibleAuthorityDialogFragment extends DialogFragment implements
    View.OnClickListener {

  @Bind(R.id.all_visible)
  TextView mAllVisibleView;
  @Bind(R.id.only_myself_visible)
  TextView mOnlyMyselfVisibleView;
  @Bind(R.id.only_run_friend_visible)
  TextView mOnlyRunFriendVisibleView;

  /**
   * Holds 1, 2 or 3 for the all, run-friend and myself options, or 0 when no argument was given,
   * in which case no option is marked.
   */
  private int mVisibleType;

  private OnAuthoritySelectedListener mListener;

  public static ChooseVisibleAuthorityDialogFragment newInstance(int visibleType) {
    ChooseVisibleAuthorityDialogFragment fragment = new ChooseVisibleAuthorityDialogFragment();
    // set arguments
    Bundle bundle = new Bundle();
    bundle.putInt("type", visibleType);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void initViews() {
    mAllVisibleView.setOnClickListener(this);
    mOnlyRunFriendVisibleView.setOnClickListener(this);
    mOnlyMyselfVisibleView.setOnClickListener(this);

    updateSelectedState();
  }

  /**
   * Exactly one option is activated for types 1 to 3, and none for any other value such as the
   * default 0.
   */
  private void updateSelectedState() {
    mAllVisibleView.setActivated(mVisibleType == 1);
    mOnlyRunFriendVisibleView.setActivated(mVisibleType == 2);
    mOnlyMyselfVisibleView.setActivated(mVisibleType == 3);
  }


  /**
   * The listener must be set before the tap to receive the result; without one, the choice is
   * still recorded and the dialog still closes.
   */
  public void setOnAuthoritySelectedListener(OnAuthoritySelectedListener listener) {
    mListener = listener;
  }

  public interface OnAuthoritySelectedListener {
    void onAuthoritySelected(int type, String title);
  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

  }


  /**
   * Only the three option views use this handler, so one case always matches; the title is the
   * tapped view's trimmed text.
   */
  @Override
  public void onClick(View v) {
    String title = "";
    switch (v.getId()) {
      case R.id.all_visible:
        mVisibleType = 1;
        title = mAllVisibleView.getText().toString().trim();
        updateSelectedState();
        break;
      case R.id.only_run_friend_visible:
        mVisibleType = 2;
        title = mOnlyRunFriendVisibleView.getText().toString().trim();
        updateSelectedState();
        break;
      case R.id.only_myself_visible:
        mVisibleType = 3;
        title = mOnlyMyselfVisibleView.getText().toString().trim();
        updateSelectedState();

        break;
    }

    if (mListener != null) {
      mListener.onAuthoritySelected(mVisibleType, title);
    }
    dismiss();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.fragment_choose_visible_authority_dialog, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();

  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs on every resume, after onCreateView has bound the views, so the listeners are set
    // again and the marks reflect the current mVisibleType.
    initViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      mVisibleType = getArguments().getInt("type", 0);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // The window is anchored to the bottom at full screen width with the sheet animation and black
    // background, and an outside touch closes it.
    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    params.windowAnimations = R.style.sheetWindowAnimation;
    window.setAttributes(params);
    getDialog().setCanceledOnTouchOutside(true);
    window.setLayout(ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

  }

}
