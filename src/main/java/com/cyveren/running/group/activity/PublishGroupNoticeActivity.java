/*
 * Lets a group member write a notice with a title, text and optional images and publish it to the
 * group whose id comes in the launching intent. Chosen images are shown in AddImageLayout. On
 * send, any images are uploaded first, the returned names are joined into one comma-separated URL
 * string, and only then is the notice published through GroupController. The controller reports
 * back through the GroupNoticeView callbacks, where onPublishSuccess hands the notice text to
 * GroupCacheUtils.sendNoticeMessage and returns RESULT_OK to the caller.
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
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.widget.AddImageLayout;
import com.cyveren.running.group.interfaces.GroupNoticeView;
import com.cyveren.running.group.controllers.GroupController;
import com.cyveren.running.group.utils.GroupCacheUtils;
import com.cyveren.running.group.entity.GroupNoticeEntity;
import com.cyveren.running.group.entity.NoticeEntity;

import java.util.ArrayList;
import java.util.List;

public class PublishGroupNoticeActivity extends BaseActivity implements View.OnClickListener,GroupNoticeView{

    /**
     * Request code passed to ImagePicker and matched again in onActivityResult.
     */
    private static final int SELECT_IMG_REQUEST = 1;
    @Bind(R.id.title)
    TextView mTitleView;

    @Bind(R.id.back_action_image)
    ImageView backAcionView;

    @Bind(R.id.publish_notice_add_img)
    AddImageLayout addImageLayout;

    @Bind(R.id.publish_notice_title)
    EditText mTitle;

    @Bind(R.id.publish_notice_content)
    EditText mContent;

    @Bind(R.id.publish_notice_report_btn)
    TextView mSend;

    public static final String KEY_IMG        = "IMG";
    public static final String SUCCESS        = "success";

    /**
     * Read from the intent extra "data" in initLayout; used both when publishing and when sending
     * the notice message.
     */
    String groupId;
    GroupController controller;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; upload
     * callbacks use it for their UI work.
     */
    public Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_group_notice);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout, and must precede initLayout, which uses them.
        ButterKnife.bind(this);
        controller = new GroupController(this,this);
        mTitleView.setText("编辑群公告");
        initLayout();
    }

    @Override
    protected void initLayout() {
        groupId    = getIntent().getStringExtra("data");
        backAcionView.setOnClickListener(this);
        mSend.setOnClickListener(this);

        // Images passed in under KEY_IMG are shown at start; a missing extra becomes an empty
        // list, so setData always gets a non-null list.
        ArrayList<String> lists = getIntent().getStringArrayListExtra(KEY_IMG);
        if (lists == null){
            lists = new ArrayList<>();
        }
        // Messages from the layout, such as MSG_ADD_IMAGE, reach handleMessage through this
        // handler.
        addImageLayout.setHander(getUserActionHandler());
        addImageLayout.setData(lists);
    }


    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what){
            // AddImageLayout asks to pick more images
            case AddImageLayout.MSG_ADD_IMAGE:
                // The current URLs go to the picker, and its result comes back in onActivityResult
                // under SELECT_IMG_REQUEST.
                ImagePicker.pickImages(this, addImageLayout.getImageUrls(), SELECT_IMG_REQUEST);
                break;

        }
        // Returns true for every message, including unknown ones, so all are treated as handled.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result without data, leaves the current images as they are.
        if (resultCode == RESULT_OK && data != null){
            switch (requestCode) {
                case SELECT_IMG_REQUEST:
                    // The picker result is the full new selection, not an addition, so both the
                    // old image views and the old list are cleared before setData.
                    addImageLayout.removeAllViews();
                    addImageLayout.clearImages();
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    for (String str : list) {
                        Log.i("ImagePathsList", str);
                    }
                    addImageLayout.setData(list);
                    break;
            }
        }
    }

    /**
     * Shows a progress dialog and uploads every listed image for the current user under the given
     * path. On success it publishes the notice with the returned names turned into full URLs. UI
     * work from the callbacks is posted through handler.
     */
    private void uploadAvarta(String url,final List<String> lists){
        showDialog();
        ImageUploader.uploadImages(url, UserManager.getCurrentUser().getId(), lists, new ImageUploader.ImageUploadCallback() {
            @Override
            public void onFailure() {
                // On failure nothing is published, the screen stays open and a toast tells the user.
                hideDialog();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().show("图片上传失败，请重试");
                    }
                });
            }

            @Override
            public void onSuccess(List<String> lists) {
                hideDialog();
                final StringBuilder sb = new StringBuilder();

                // A null or empty result stops here: the dialog is hidden and nothing is
                // published.
                if(lists==null || lists.size()==0){
                    return ;
                }

                int size = lists.size();

                // Each name gets the image host prefix and a trailing comma; names a.jpg and b.jpg
                // give "<host>a.jpg,<host>b.jpg," before the final comma is cut.
                for (int i=0;i<size;i++){
                    sb.append("http://images.example/" + lists.get(i)).append(",");
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the trailing comma; the list was checked to be non-empty, so sb
                        // holds at least one character.
                        publishGroupNotice(sb.toString().substring(0,sb.length()-1));
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_action_image:
                finish();
                break;

            case R.id.publish_notice_report_btn:
                List<String> lists = addImageLayout.getImageUrls();
                String text =  mContent.getText().toString().trim();

                // Images take priority: any image means upload, then publish. Text alone publishes
                // with a null image URL, and with neither only a toast is shown.
                if(lists!=null && lists.size()>0){
                    uploadAvarta("group/save/",lists);
                }else if(!TextUtils.isEmpty(text)
                        && lists.size()==0){
                    publishGroupNotice(null);
                }else {
                    ToastUtils.getInstance().show("请添加文字或图片哦！");
                }
                break;
        }
    }


    /**
     * Title and content are read at call time, so text edited while an upload runs is what gets
     * sent.
     */
    public void publishGroupNotice(String imgUrl){
        String title = mTitle.getText().toString().trim();
        String content = mContent.getText().toString().trim();
        controller.publishNotice(groupId,title,content,imgUrl);
    }

    @Override
    public void onLoadGroupNoticeListSuccess(List<GroupNoticeEntity> infos) {

    }

    @Override
    public void onLoadGroupNoticeSuccess(NoticeEntity info) {

    }

    @Override
    public void onPublishSuccess() {
        // The trimmed content, or a fixed default text when it is empty, becomes the message sent
        // to the group.
        String converation = TextUtils.isEmpty(mContent.getText().toString().trim()) ? "群主发布了群公告" : mContent.getText().toString().trim();
        GroupCacheUtils.sendNoticeMessage(groupId, converation);


        Intent intent = new Intent();
        // The caller can read SUCCESS = 1 from the result to tell that a notice was published.
        intent.putExtra(SUCCESS, 1);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onDeleteSuccess() {

    }
}
