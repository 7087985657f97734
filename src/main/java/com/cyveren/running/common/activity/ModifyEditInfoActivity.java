/*
 * Lets the user edit one text value passed in through intent extras and submit it to a server URL.
 * onCreate binds the views, initData reads the extras, and initLayout fills the views and
 * registers the activity as its own text watcher. Each edit then reruns updateInput, which counts
 * wide characters as two units against the limit and enables or disables the save button.
 * onSaveAction posts the trimmed text with the account id. On success the text goes back to the
 * caller as the "data" extra with RESULT_OK, and the screen finishes.
 */
package com.cyveren.running.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.utils.TextLengthUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.myprofile.service.ProfileService;
import com.loopj.android.http.RequestParams;

public class ModifyEditInfoActivity extends WithCommonBarActivity implements TextWatcher {

    /**
     * Extra keys the caller puts in the launching intent; initData reads all six, and a missing
     * limit falls back to Integer.MAX_VALUE >> 1.
     */
    public static final String KEY_TITLE = "TITLE";
    public static final String KEY_VALUE = "VALUE";
    public static final String KEY_TIPS = "TIPS";
    public static final String KEY_LIMIT = "LIMIT";
    public static final String KEY_REQUEST_KEY = "REQUEST_KEY";
    public static final String KEY_URL = "URL";


    @Bind(R.id.save_btn)
    TextView mSaveBtn;
    @Bind(R.id.value_text)
    EditText mValueTv;
    @Bind(R.id.tips_view)
    TextView mTipsView;
    @Bind(R.id.number_tips_view)
    TextView mNumberTipsView;

    /**
     * 界面标题
     */
    private String mTitle = "更改信息";
    /**
     * 要更改的值
     */
    private String mValue = "";
    /**
     * 提示文字
     */
    private String mTips = "";
    /**
     * 限制的字数
     */
    private int mLimit = Integer.MAX_VALUE >> 1;
    /**
     * 请求的Key
     */
    private String mRequestKey;
    /**
     * 请求的URL
     */
    private String mURL;

    private Bundle mBundle;
    private ProfileService service;

    @Override
    protected void initLayout() {
        setToolbarTitle(mTitle);
        mValueTv.setText(mValue);
        mTipsView.setText(mTips);
        mValueTv.addTextChangedListener(this);
        // The listener is added after setText, so filling in the initial value does not trigger
        // updateInput; this explicit call sets the counter and save button for the starting text,
        // with a null value treated as empty.
        updateInput(TextUtils.isEmpty(mValue) ? "" : mValue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_edit_info);
        // Views must be bound before initLayout touches them.
        ButterKnife.bind(this);
        service = new ProfileService(this);

        // initData must run first, because initLayout uses the title, value and tips it reads.
        initData();
        initLayout();
    }

    private void initData() {
        mBundle = getIntent().getExtras();

        mTitle = mBundle.getString(KEY_TITLE);
        mValue = mBundle.getString(KEY_VALUE);
        mTips = mBundle.getString(KEY_TIPS);
        mLimit = mBundle.getInt(KEY_LIMIT, Integer.MAX_VALUE >> 1);
        mRequestKey = mBundle.getString(KEY_REQUEST_KEY);
        mURL = mBundle.getString(KEY_URL);
    }

    /**
     * 更新显示已输入的个数以及还可以输入的个数
     */
    private void updateInput(CharSequence s) {
        int chineseCount = TextLengthUtils.countWideChars(s);
        int leftCount = s.length() - chineseCount;
        // Wide characters count as two units and all others as one. Example: if countWideChars
        // returns 2 for a 5-character string, leftCount is 3 and inputCount is 3 + 2*2 = 7.
        int inputCount = leftCount + chineseCount * 2;
        // The check is strict, so text that uses exactly mLimit units still leaves save enabled,
        // with 0 remaining shown.
        if (inputCount > mLimit) {
            mSaveBtn.setEnabled(false);
            mSaveBtn.setTextColor(Color.parseColor("#888888"));
            mNumberTipsView.setTextColor(Color.RED);
            mNumberTipsView.setText(String.format(getString(R.string.limit_content)));
        } else {
            mSaveBtn.setEnabled(true);
            mSaveBtn.setTextColor(Color.WHITE);
            mNumberTipsView.setTextColor(Color.parseColor("#888888"));
            // The remaining count is shown in wide-character words using integer division.
            // Example: with a limit of 20 and inputCount 7, (20-7)/2 = 6.
            mNumberTipsView.setText(getString(R.string.can_input)
                    + String.format("%d", (this.mLimit - inputCount) / 2)
                    + getString(R.string.word));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void onSaveAction(View view) {
        // Without both a request key and a URL, nothing is sent and the screen stays open.
        if (TextUtils.isEmpty(mRequestKey) || TextUtils.isEmpty(mURL))
            return;
        RequestParams params = new RequestParams();
        params.put("accountId", UserManager.getCurrentUser().getId());
        // The value is sent under the key the caller supplied, so one screen can edit any single
        // profile field.
        params.put(mRequestKey, mValueTv.getText().toString().trim());
        // The dialog shown here is hidden in both the success and the failure callback.
        showDialog();
        service.submitInfo(mURL, params, new ResultCallback<KVEntry>() {
            @Override
            public void onSuccess(KVEntry result) {
                handleEntry(result);
            }

            @Override
            public void onFailed(String failedMsg) {
                hideDialog();
            }

            private void handleEntry(KVEntry result) {
                hideDialog();
                onSuccessBack();
            }
        });
    }

    private void onSuccessBack() {
        Intent intent = new Intent();
        // This returns the same trimmed text that was submitted, read from the field again at
        // success time.
        intent.putExtra("data", mValueTv.getText().toString().trim());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, deletions included, so the counter and save button always match
        // the current text.
        updateInput(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
