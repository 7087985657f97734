/*
 * Edits and republishes a group notice. The starting intent supplies the group id, notice id,
 * title, content and a comma-separated image list, and these fill the form. On send, image entries
 * are split into already-remote ones and local paths. Local paths are uploaded first, and the
 * resulting links are joined with the remote ones into one comma-separated string for
 * GroupController.publishNotice. Of the GroupNoticeView callbacks, only onPublishSuccess acts: it
 * caches the notice text and returns an is_edit result. The oss list is shared between the click
 * handler, which fills it, and the upload callback, which reads it.
 */
package com.cyveren.running.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.upload.ImageUploader;
import com.cyveren.running.common.utils.ImagePicker;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.widget.AddImageLayout;
import com.cyveren.running.group.controllers.GroupController;
import com.cyveren.running.group.entity.GroupNoticeEntity;
import com.cyveren.running.group.entity.NoticeEntity;
import com.cyveren.running.group.interfaces.GroupNoticeView;
import com.cyveren.running.group.utils.GroupCacheUtils;

import java.util.ArrayList;
import java.util.List;

public class EditNoticeActivity extends BaseActivity implements View.OnClickListener, GroupNoticeView {

    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String ID = "id";
    public static final String GROUP_ID = "groupId";
    public static final String IMAGES = "images";
    /**
     * Request code that onActivityResult matches to recognise the image picker's result.
     */
    private static final int SELECT_IMG_REQUEST = 1;
    public Handler handler = new Handler();
    /**
     * Remote image entries kept during a send. Each already ends in a comma, so they can be
     * concatenated without adding separators.
     */
    List<String> oss = new ArrayList<>();
    GroupController controller;
    String groupId;
    @Bind(R.id.back_action_image)
    ImageView backAcionView;
    @Bind(R.id.edit_notice_title)
    EditText mTitle;
    @Bind(R.id.edit_notice_content)
    EditText mContent;
    @Bind(R.id.edit_notice_add_img)
    AddImageLayout addImageLayout;
    @Bind(R.id.edit_notice_report_btn)
    TextView mSend;
    @Bind(R.id.title)
    TextView mTitleView;
    String id;
    String images;

    /**
     * Shows the progress dialog and uploads the local files to the given path under the current
     * user's id. On success it builds the final image string and publishes it; on failure it only
     * shows a toast and publishes nothing.
     */
    private void uploadAvarta(String URL, List<String> filepath) {
        showDialog();
        ImageUploader.uploadImages(URL, UserManager.getCurrentUser().getId(), filepath, new ImageUploader.ImageUploadCallback() {
            @Override
            public void onFailure() {
                hideDialog();
                // The toast and the publish step are posted to handler, which was created along
                // with the activity, so they run on that handler's thread and not inside the
                // upload callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().show("图片上传失败，请重试");
                    }
                });
            }

            @Override
            public void onSuccess(List<String> oss) {
                hideDialog();
                final StringBuilder url = new StringBuilder();
                // A null or empty upload result publishes nothing: the dialog is hidden and the
                // screen stays open.
                if (oss == null || oss.size() == 0) {

                } else {
                    int j = oss.size();
                    for (int i = 0; i < j; i++) {
                        String tag = oss.get(i);
                        // Each uploaded tag gets the fixed prefix and a trailing comma, so tags a
                        // and b give prefix+a, then prefix+b, each followed by a comma.
                        url.append("http://uploads.example/" + tag + ",");
                    }
                    // Kept remote entries follow the new uploads and already carry their own
                    // comma. With upload a and kept entry r, the buffer ends as prefix+a,r, with a
                    // final comma that the next step trims.
                    if (EditNoticeActivity.this.oss.size() > 0) {
                        for (int i = 0; i < EditNoticeActivity.this.oss.size(); i++) {
                            url.append(EditNoticeActivity.this.oss.get(i).toString());
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // substring drops the last character, which is the trailing comma
                            // added above, leaving commas only between entries.
                            publishGroupNotice(url.toString().substring(0, url.length() - 1));
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // the image layout reports a click on its add-photo item
        if (msg.what == AddImageLayout.MSG_ADD_IMAGE) {
            ImagePicker.pickImages(this, addImageLayout.getImageUrls(), SELECT_IMG_REQUEST);// 启动图片选择器
        }
        // Returns true, so every message counts as handled, not only AddImageLayout.MSG_ADD_IMAGE.
        return true;
    }

    @Override
    public void initLayout() {
        Intent intent = getIntent();
        // These extras are read before the form is filled; id is passed unchanged to
        // publishNotice.
        groupId = intent.getStringExtra(GROUP_ID);
        images = intent.getStringExtra(IMAGES);
        id = intent.getStringExtra(ID);
        ArrayList<String> strings = new ArrayList<String>();
        mTitle.setText(intent.getStringExtra(KEY_TITLE));
        mContent.setText(intent.getStringExtra(KEY_CONTENT));
        // With no images extra the layout starts empty. Otherwise each comma-separated entry
        // becomes one image, so "a,b" gives two.
        if (images != null) {
            String[] array = images.split(",");
            for (int i = 0; i < array.length; i++) {
                strings.add(array[i]);
            }
        }
        // The layout reports clicks through the activity's user-action handler, which is how
        // MSG_ADD_IMAGE reaches handleMessage.
        addImageLayout.setHander(getUserActionHandler());
        addImageLayout.setData(strings);
        mSend.setOnClickListener(this);
        backAcionView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result without data, leaves the current images untouched.
        if (resultCode != RESULT_OK)//是否选择，没选择就不会继续
            return;
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case SELECT_IMG_REQUEST://选择图片回传

                // Views and the image list are cleared before setData, so the picker's selection
                // replaces the earlier images instead of being added to them.
                addImageLayout.removeAllViews();
                addImageLayout.clearImages();
                ArrayList<String> imagePathsList = data.getStringArrayListExtra("select_result");
                for (String path : imagePathsList) {
                    Log.i("ImagePathsList", path);
                }
                addImageLayout.setData(imagePathsList);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_action_image:
                finish();
                break;
            case R.id.edit_notice_report_btn:
                List<String> strings = addImageLayout.getImageUrls();
                List<String> local = new ArrayList<>();
                // oss is cleared on each send, so entries left from an earlier attempt, such as a
                // failed upload, are not published twice.
                oss.clear();
                String content = mContent.getText().toString().trim();
                if (strings != null && strings.size() > 0) {
                    for (int i = 0; i < strings.size(); i++) {
                        // An entry containing "http" is treated as already uploaded and kept as
                        // is; any other entry is a local path that has to be uploaded.
                        if (strings.get(i).contains("http")) {
                            oss.add(strings.get(i) + ",");
                        } else {
                            local.add(strings.get(i));
                        }
                    }

                    if (local.size() > 0) {
                        // With local files, publishing happens later from the upload callback, and
                        // this click returns without publishing.
                        uploadAvarta("group/save/", local);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < oss.size(); i++) {
                            sb.append(oss.get(i));
                        }
                        // Only remote images: their comma-terminated entries are joined and the
                        // last comma removed, so the kept entries "x," and "y," give x,y.
                        publishGroupNotice(sb.toString().substring(0, sb.length() - 1));
                    }
                } else {
                    // With no images, text alone is published with a null image. With neither text
                    // nor images, a toast asks for one. The title is not checked in either case.
                    if (!TextUtils.isEmpty(content) && strings.size() == 0) {
                        publishGroupNotice(null);
                    } else {
                        ToastUtils.getInstance().show("请添加文字或图片哦！");
                        return;
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_notice);
        ButterKnife.bind(this);
        mTitleView.setText("编辑群公告");
        // The controller reports back to this activity through the GroupNoticeView callbacks.
        controller = new GroupController(this, this);
        initLayout();
    }

    @Override
    public void onDeleteSuccess() {
    }

    @Override
    public void onLoadGroupNoticeListSuccess(List<GroupNoticeEntity> notices) {
    }

    @Override
    public void onLoadGroupNoticeSuccess(NoticeEntity notice) {
    }

    @Override
    public void onPublishSuccess() {
        // Caches the trimmed content as the group's last notice, or a fixed placeholder message
        // when the content is empty.
        String noticeContent = TextUtils.isEmpty(mContent.getText().toString().trim()) ? "群主更新了群公告" : mContent.getText().toString().trim();
        GroupCacheUtils.saveLastNotice(groupId, noticeContent);
        Intent data = new Intent();
        // The caller gets RESULT_OK with is_edit set, so it can tell that the notice changed.
        data.putExtra("is_edit", true);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Title and content are read at publish time, so text edited while an upload runs is what gets
     * sent.
     */
    public void publishGroupNotice(String image) {
        String title = mTitle.getText().toString().trim();
        String content = mContent.getText().toString().trim();
        controller.publishNotice(groupId, id, title, content, image);
    }
}
