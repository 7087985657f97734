/*
 * Screen for appealing a run. It reads the run id from the "data" extra, lets the user attach up
 * to four images, and sends the text plus uploaded image URLs to RunAppealPresenter.
 * AddImageLayout asks for picking or deleting through ActivityHandler messages. Picked images come
 * back in onActivityResult and go to the presenter, which reports the current path list through
 * onImagesUpdateSuccess. When the presenter reports success, a dialog is shown, and closing it
 * ends the screen with RESULT_OK.
 */
package com.cyveren.running.runrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ImagePicker;
import com.cyveren.running.common.widget.AddImageLayout;
import com.cyveren.running.runrecord.dialogs.AppealSuccessDialog;
import com.cyveren.running.runrecord.mvp.RunAppealContract;
import com.cyveren.running.runrecord.mvp.RunAppealModel;
import com.cyveren.running.runrecord.mvp.RunAppealPresenter;
import com.openeyes.base.mvp.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RunAppealActivity extends BaseActivity<RunAppealPresenter, RunAppealModel>
    implements RunAppealContract.View {


  @Bind(R.id.title) TextView mTitleView;
  @Bind(R.id.content_text) EditText mContentText;
  @Bind(R.id.add_img_layout) AddImageLayout mAddImageLayout;

  private String mRunId = "";

  /**
   * The handler holds the activity only through a weak reference, so queued image messages do not
   * keep a closed activity alive.
   */
  private ActivityHandler mHandler = new ActivityHandler(this);
  @Override protected int getLayoutId() {
    return R.layout.activity_appeal_layout;
  }

  @Override protected void initPresenter() {
    mPresenter.attachView(this, mModel);
  }

  @Override protected void initView() {
    mTitleView.setText(getString(R.string.exception_appeal));
    // AddImageLayout posts MSG_ADD_IMAGE and MSG_DELETE_IMAGE to this handler.
    mAddImageLayout.setHander(mHandler);

    // getStringExtra returns null when the extra is missing, which replaces the "" default.
    mRunId = getIntent().getStringExtra("data");
  }

  @OnClick(R.id.back_action_image) public void onClickBackFinish() {
    finish();
  }

  @OnClick(R.id.submit_btn)
  public void onClickSubmit(View view) {

    // The trimmed text goes straight to the presenter; nothing here checks whether it is empty.
    String content = mContentText.getText().toString().trim();

    if (mPresenter != null) {
      String imgUrls = mPresenter.getImageUrlsString();
      mPresenter.submitAppeal(mRunId, content, imgUrls);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override public void showErrorTip(String msg) {

  }

  public void showLoading(String title) {

  }

  public void stopLoading() {

  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful pick that carries data is handled; a cancelled picker changes nothing.
    if (resultCode == RESULT_OK && data != null) {
      if (requestCode == SELECT_IMG_REQUEST) {
        // The picker returns the selected paths under "select_result", and the presenter uploads
        // them and reports back through onImagesUpdateSuccess.
        final ArrayList<String> select = data.getStringArrayListExtra("select_result");
        if (mPresenter != null) {
          mPresenter.uploadImages(select);
        }
      }
    }
  }

  /**
   * Returns the presenter's path list, or an empty list when there is no presenter. The picker
   * receives this list for the current selection.
   */
  public ArrayList<String> getImageUrls() {
    ArrayList<String> selectedImages = new ArrayList<>();
    if (mPresenter != null) {
      return mPresenter.getImagePaths();
    } else {
      return selectedImages;
    }
  }

  public void deleteImagesFor(String path) {
    if (mPresenter != null) {
      mPresenter.removeImage(path);
    }
  }

  /**
   * The presenter calls this with the new path list, and the layout is refilled from it.
   */
  @Override public void onImagesUpdateSuccess(ArrayList<String> paths) {
   if (mAddImageLayout != null) {
     this.mAddImageLayout.setData(paths);
   }
  }

  @Override public void onSubmitSuccess() {
    AppealSuccessDialog dialog = new AppealSuccessDialog(this, new AppealSuccessDialog.onFinishListener() {
      @Override public void onClose() {
        Intent intent = new Intent();
        // The caller receives RESULT_OK with extra "data" set to 2 once the user closes the
        // success dialog.
        intent.putExtra("data",2);
        setResult(RESULT_OK, intent);
        finish();
      }
    });
    dialog.show();
  }

  /**
   * This request code is shared by pickImages and onActivityResult, so the two must stay equal.
   */
  public static final int SELECT_IMG_REQUEST = 1;
  private static class ActivityHandler extends Handler {

    public WeakReference<RunAppealActivity> activityRef;

    public ActivityHandler(RunAppealActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    /**
     * If the activity has already been collected, get() returns null and the message is dropped.
     */
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);

      switch (msg.what) {
        case AddImageLayout.MSG_ADD_IMAGE: // pick images
          if (activityRef != null) {
            RunAppealActivity activity = this.activityRef.get();
            if (activity != null) {
              ArrayList<String> paths = activity.getImageUrls();
              // Passes the current paths to the picker and caps the selection at 4 images.
              ImagePicker.pickImages(activity, paths, SELECT_IMG_REQUEST, 4);
            }
          }
          break;
        case AddImageLayout.MSG_DELETE_IMAGE: // delete an image
          if (activityRef != null) {
            RunAppealActivity activity = this.activityRef.get();
            if (activity != null) {
              // msg.obj carries the path of the image to remove, as a String.
              activity.deleteImagesFor((String) msg.obj);
            }
          }
          break;
      }
    }
  }
}
