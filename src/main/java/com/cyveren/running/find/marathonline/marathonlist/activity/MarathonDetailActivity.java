/*
 * Displays one marathon event: a header image, name, countdown, match and enrolment-deadline
 * dates, a web page of details, and an enroll button whose state follows the event status.
 * onCreate binds views and reads the event id from a deep-link URI or an extra. Each onResume asks
 * MarathonDetailController for the detail, which answers through onLoadSuccess or onLoadFailed.
 * onLoadSuccess stores the bean that shareAction and enroll later pass on, so both rely on a load
 * having succeeded.
 */
package com.cyveren.running.find.marathonline.marathonlist.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.find.marathonline.enroll.activity.EnrollMarathonActvity;
import com.cyveren.running.find.marathonline.marathonlist.controller.MarathonDetailController;
import com.cyveren.running.find.marathonline.marathonlist.controller.MarathonDetailView;
import com.cyveren.running.find.marathonline.marathonlist.entity.MarathonDetailBean;
import com.cyveren.running.find.marathonline.marathonlist.widget.CountDownTimerView;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.loopj.android.http.RequestParams;

public class MarathonDetailActivity extends WithCommonBarActivity implements MarathonDetailView {
    public static final String KEY_IMG = "key_img";
    private MarathonDetailController mController;

    /**
     * This is static so the static getStatusStr can resolve strings. It holds the application
     * context.
     */
    private static Context context;

    @Bind(R.id.share_btn)
    TextView mShareBtn;

    //web view
    @Bind(R.id.detail_view)
    WebView mWebView;
    //报名按钮
    @Bind(R.id.enroll_btn)
    Button mEnrollBtn;

    @Bind(R.id.image)
    ImageView mTopImg;
    @Bind(R.id.event_name)
    TextView mEventName;
    @Bind(R.id.left_time)
    CountDownTimerView mLeftTime;
    @Bind(R.id.do_time_txt)
    TextView mEventDoTime;
    @Bind(R.id.end_enroll_time)
    TextView mEndEnrollView;
    @Bind(R.id.replace_title)
    TextView mReplaceTitle;

    /**
     * Title and content URL start as placeholders; updateShareBtn hides the share button while
     * either is empty, and onLoadSuccess replaces both.
     */
    private String mTitle = "--";
    private String mContentURL = "";
    private String mEventId;
    private MarathonDetailBean mEventModel;

    @Override
    protected void onClickBack() {
        // From Lollipop on, finishAfterTransition runs the reverse activity transition before
        // finishing; older versions lack the call and simply finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.finishAfterTransition();
        } else {
            this.finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the static getStatusStr can read strings through the
        // application context once any instance has been created.
        context = getApplicationContext();
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content; this one turns on
        // activity content transitions.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_marathon_detail);
        setToolbarTitle("");
        ButterKnife.bind(this);
        initLayout();
        mController = new MarathonDetailController(this,this);

        // A deep-link launch carries the id as the id query parameter of the URI, while an in-app
        // launch passes it as the data extra. The id is read only by loadData, which runs from
        // onResume after onCreate has finished.
        Uri uri = getIntent().getData();
        if (uri != null) {
            mEventId = uri.getQueryParameter("id");
        } else {
            mEventId = getIntent().getStringExtra("data");
        }

    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void initLayout() {
        Intent intent = getIntent();
        String thumUrl = intent.getStringExtra(KEY_IMG);
        // The thumbnail passed by the caller shows at once; onLoadSuccess may later replace it
        // with the event's own image.
        if (!TextUtils.isEmpty(thumUrl)) Glide.with(this).load(thumUrl).dontAnimate().into(mTopImg);

        WebSettings setting = mWebView.getSettings();
        // JavaScript is enabled for every page this WebView shows, including links followed
        // through the client below.
        setting.setJavaScriptEnabled(true);
        if (!TextUtils.isEmpty(mContentURL)) {
            mWebView.loadUrl(mContentURL);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the clicked URL in the same view and returning true keeps navigation
                // inside this screen rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is requested again on every resume, so returning from the enroll screen
        // refreshes the status and the button state.
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        // getCurrentUser() is dereferenced directly, so a signed-in user is a precondition for
        // opening this screen.
        params.put("accountId", UserManager.getCurrentUser().getId());
        params.put("eventId", mEventId);
        mController.requestDetail(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mController != null) mController.detach();
    }

    private void updateShareBtn() {
        if (TextUtils.isEmpty(mContentURL) || TextUtils.isEmpty(mTitle)) {
            mShareBtn.setVisibility(View.GONE);
        } else {
            mShareBtn.setVisibility(View.VISIBLE);
        }
    }

    public void shareAction(View v) {
        ShareItemEntity shareItemEntity = new ShareItemEntity();
        shareItemEntity.setTitle(getString(R.string.online_isbeginning));
        shareItemEntity.setContent(mTitle);
        shareItemEntity.setImageUrl("http://img.example/share/icon096.png");
        // The share link is built from the loaded bean's id, so this must run after onLoadSuccess
        // has set mEventModel.
        shareItemEntity.setWebUrl(URLConstants.WEB_BASE_URL + "/dynamic/shareEvent?id=" + mEventModel.getId());
        RunShareFragmentDialog runShareFragmentDialog = RunShareFragmentDialog.newInstance(shareItemEntity);
        runShareFragmentDialog.show(getSupportFragmentManager(), "shareDilog");
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onLoadFailed(String msg) {

    }

    @Override
    public void onLoadSuccess(MarathonDetailBean marathonOnlineModel) {
        mEventModel = marathonOnlineModel;
        // The bean's web URL and name replace the placeholders, and the share button is
        // re-evaluated because either may be empty.
        mContentURL = marathonOnlineModel.getWebUrl();
        mTitle = marathonOnlineModel.getName();
        updateShareBtn();
        mReplaceTitle.setText(mTitle);
        mReplaceTitle.requestFocus();
        if(!TextUtils.isEmpty(mContentURL)){
            mWebView.loadUrl(mContentURL);
        }
        String imgUrl = marathonOnlineModel.getImage();
        if(!TextUtils.isEmpty(imgUrl)) Glide.with(this).load(imgUrl).dontAnimate().into(mTopImg);
        mEventName.setText(marathonOnlineModel.getName());
        // The countdown gets the match start as its end point and is_processing as its end hint
        // text; status 5 overrides that hint below.
        mLeftTime.setmVisible(255);
        mLeftTime.setEndData(marathonOnlineModel.getMatchStartDate());
        mLeftTime.setmEndHintText(getString(R.string.is_processing));
        // Match time reads label:start~end, with each date converted by formatDoTime from the
        // yyyy-MM-dd HH:mm:ss form to yyyy年MM月dd日.
        mEventDoTime.setText(String.format(getString(R.string.ac_marathon_detail_matchtime) + ":%s", formatDoTime(marathonOnlineModel.getMatchStartDate(), marathonOnlineModel.getMatchEndDate())));
        String leftEnrollDate = DateUtils.convertFormat(marathonOnlineModel.getEndDate(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
        mEndEnrollView.setText(String.format(getString(R.string.enroll_lastTime) + ":%s", leftEnrollDate));

        int alreadyStatus = marathonOnlineModel.getAlready();// 0 未报名 1 已报名
        int curStatus = marathonOnlineModel.getStatus();//当前状态:0 未开始，1 可报名，2 报名结束，3 准备开始，4 进行中，5 即将结束
        if (curStatus == 5) { // 特殊状态
            mLeftTime.setmEndHintText(getString(R.string.is_ending));
        }

        // The button is enabled only when the user has not enrolled (already 0) and the event is
        // open (status 1). For example, already 1 with status 1 disables it and labels it
        // you_have_enroll, while already 0 with status 2 disables it and shows enroll_end.
        if (alreadyStatus == 0 && curStatus == 1) {
            mEnrollBtn.setEnabled(true);//可报名
        } else {
            mEnrollBtn.setEnabled(false);//不可报名
        }

        if (alreadyStatus == 1 && curStatus == 1) {//已报名
            mEnrollBtn.setText(getString(R.string.you_have_enroll));
        } else {
            mEnrollBtn.setText(getStatusStr(curStatus));
        }
    }

    /**
     * Maps status codes 0 to 5 to their labels; any other code leaves the text empty. It reads the
     * static application context, so it depends on onCreate having set it.
     */
    private static String getStatusStr(int status_i) {
        String status = "";
        switch (status_i) {
            case 0:
                status = context.getString(R.string.status_notyet);
                break;
            case 1:
                status = context.getString(R.string.goTo_enroll);
                break;
            case 2:
                status = context.getString(R.string.enroll_end);
                break;
            case 3:
                status = context.getString(R.string.ready_begin);
                break;
            case 4:
                status = context.getString(R.string.is_processing);
                break;
            case 5:
                status = context.getString(R.string.is_ending);
                break;

        }
        return status;
    }

    @NonNull
    @OnClick(R.id.enroll_btn)
    protected void enroll() {
        Intent intent = new Intent(this, EnrollMarathonActvity.class);
        Bundle bundle = new Bundle();
        // The loaded bean is passed as a Serializable under the data key, so the enroll screen
        // receives whatever the last successful load returned.
        bundle.putSerializable("data", mEventModel);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Both ends use the same input and output patterns and are joined with a tilde; parsing, and
     * what happens on a malformed date, are left to DateUtils.convertFormat.
     */
    private String formatDoTime(String stareTime, String endTime) {
        return DateUtils.convertFormat(stareTime, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日") + "~" + DateUtils.convertFormat(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
    }
}
