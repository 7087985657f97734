/*
 * Collects feedback text and optional images and sends them to the feedback endpoint. When submit
 * is tapped with images, they are first uploaded through ImageUploader. The returned paths become
 * a comma-separated URL string on the UI handler, and then submitData runs. With no images,
 * submitData runs directly with null pictures. submitData checks the text, posts uid, content and
 * pictures, and closes the page on a success code. Image picking starts from a message sent by
 * AddImageLayout, and the picker's result is handed back to that layout.
 */
package com.cyveren.running.myprofile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.upload.ImageUploader;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.ImagePicker;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.widget.AddImageLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈页面
 */
public class FeedBackActivity extends WithCommonBarActivity implements View.OnClickListener {

    @Bind(R.id.feedback_back)
    ImageView imBack;
    @Bind(R.id.submmit)
    Button btnSubmit;
    @Bind(R.id.add_img_layout)
    AddImageLayout addImageLayout;
    // 输入内容
    @Bind(R.id.feedback_ed1)
    EditText feed_ed;

    /**
     * Intent extra holding a string list of image paths to show when the page opens.
     */
    public static final String KEY_IMG = "IMG";
    private static final int SELECT_IMG_REQUEST = 1;
    UserInfoEntity userInfoEntity;
    /**
     * Rebuilt on each submitData call.
     */
    RequestParams params = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        ButterKnife.bind(this);

        // The current user is read once here, and submitData takes the uid from this object.
        userInfoEntity = UserManager.getCurrentUser();
        initLayout();
    }

    @Override
    public void initLayout() {
        // A missing extra becomes an empty list, so the layout always gets a non-null list.
        ArrayList<String> img = getIntent().getStringArrayListExtra(KEY_IMG);
        if (img == null) {
            img = new ArrayList<>();
        }

        imBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        feed_ed = (EditText) findViewById(R.id.feedback_ed1);
        // The layout sends its messages to this activity's handler, where handleMessage reacts to
        // MSG_ADD_IMAGE.
        addImageLayout.setHander(getUserActionHandler());
        addImageLayout.setData(img);

        // data_type为true时不显示图片选择
        boolean hideImages = getIntent().getBooleanExtra("data_type", false);
        if(hideImages) {
            img.clear();
            addImageLayout.setData(img);
            addImageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a missing intent leaves the images as they are.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case SELECT_IMG_REQUEST:
                        ArrayList<String> result = data.getStringArrayListExtra("select_result");
                        for (String s : result) {
                            Log.i("ImagePathsList", s);
                        }
                        addImageLayout.setData(result);
                        break;
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 选择图片的消息
        if (msg.what == AddImageLayout.MSG_ADD_IMAGE) {
            // The current image list is handed to the picker, which reports back in
            // onActivityResult under SELECT_IMG_REQUEST.
            ImagePicker.pickImages(FeedBackActivity.this, addImageLayout.getImageUrls(), SELECT_IMG_REQUEST);
        }
        // Returns true for every message, including messages it does not act on.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_back:
                finish();
                break;
            case R.id.submmit:
                ArrayList<String> list = addImageLayout.getImageUrls();
                // With at least one image, the upload runs first and submitData follows from its
                // callback. Otherwise the text is submitted at once with no pictures.
                if (list != null && list.size() > 0) {
                    uploadMultiPictures(list);
                } else {
                    if (feed_ed!=null){
                        submitData(null);
                    } else {
                        ToastUtils.getInstance().show("请填写反馈内容！");
                    }
                }
                break;
        }
    }

    // 上传图片
    private void uploadMultiPictures(final List<String> paths) {
        showDialog();
        // Uploads go to the "dynamic/save/" path under the current user's id. The callback
        // receives a list of paths or a failure.
        ImageUploader.uploadImages("dynamic/save/",
                UserManager.getCurrentUser().getId(), paths, new ImageUploader.ImageUploadCallback() {
                    @Override
                    public void onFailure() {
                        // UI work is posted to the activity's handler. onSuccess also routes empty
                        // results here.
                        getUserActionHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                                ToastUtils.getInstance().show("反馈失败");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(List<String> paths) {
                        final StringBuilder builder = new StringBuilder();

                        // A null or empty result is reported as a failure and nothing is submitted.
                        if (paths == null || paths.size() == 0) {
                            onFailure();
                            return;
                        }

                        // Only paths from index 1 on are joined, each prefixed with the image host
                        // and followed by a comma. Example: [a, b, c] gives "<host>b,<host>c,". A
                        // single path leaves the builder empty.
                        if( paths.size()> 1){
                            for (int i = 1; i < paths.size(); i++) {
                                //获得第二个元素 图片url 多余1张时添加图片
                                builder.append("http://images.service.example/" + paths.get(i) + ",");
                            }
                        }

                        getUserActionHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                                // The trailing comma is cut off. An empty builder yields "", so a
                                // single uploaded image submits an empty pictures value.
                                String imageUrls = TextUtils.isEmpty(builder) ? "" : builder.toString().substring(0, builder.length() - 1);
                                submitData(imageUrls);
                            }
                        });

                    }
                });
    }

    /**
     * 提交数据
     */
    public void submitData(String img) {
        String content = feed_ed.getText().toString();

        // Empty text stops here with a toast, even after images were uploaded.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.getInstance().show("请填写反馈内容！");
            return;
        }

        // The dialog is hidden again in both network callbacks.
        showDialog();

        params=new RequestParams();
        params.put("uid", userInfoEntity.getId());
        params.put("content",content);
        params.put("pictures", img);

        NetworkRequester.post(this, URLConstants.BASE_URL+"/feedback/save",params,
                new NetworkRequester.JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        hideDialog();
                        try {
                            int code=jsonObject.getInt("code");
                            // Only code 1 counts as success and closes the page. Other codes show
                            // the failure toast. A missing "code" field falls into the failure toast.
                            if(code==1) {
                                Toast.makeText(FeedBackActivity.this,"反馈成功",Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(FeedBackActivity.this,"反馈失败",Toast.LENGTH_SHORT).show();
                            }
                        }catch (JSONException e){
                            Toast.makeText(FeedBackActivity.this,"反馈失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailed(String statusCode) {
                        hideDialog();
                        Toast.makeText(FeedBackActivity.this,"反馈失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
