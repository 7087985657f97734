/*
 * Runs the marathon enrollment form. It fills in the stored user's name, mobile and sex, and shows
 * the event's first entry name. List dialogs let the user change the entry and the sex, and the
 * enroll button's enabled state follows the approval checkbox. A click on enroll sends the form
 * texts to EnrollController. Through the EnrollView callbacks, invalideSuccess shows a
 * confirmation dialog that submits the request parameters. enrollSuccess shows a success dialog
 * whose confirm opens SelectMedalActivity and closes this form.
 */
package com.cyveren.running.find.marathonline.enroll.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.activity.CommonWebViewActivity;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.widget.listdialog.ListDialog;
import com.cyveren.running.find.marathonline.buysomething.activity.SelectMedalActivity;
import com.cyveren.running.find.marathonline.enroll.EnrollRequstEntity;
import com.cyveren.running.find.marathonline.enroll.controller.EnrollController;
import com.cyveren.running.find.marathonline.enroll.controller.EnrollView;
import com.cyveren.running.find.marathonline.enroll.fragment.EnrollInfoEnsureDialog;
import com.cyveren.running.find.marathonline.enroll.fragment.EnrollSuccessDialog;
import com.cyveren.running.find.marathonline.marathonlist.entity.MarathonDetailBean;
import com.cyveren.running.find.marathonline.marathonlist.entity.MarathonEntryBean;
import com.loopj.android.http.RequestParams;

/**
 * 马拉松报名
 */
public class EnrollMarathonActvity extends WithCommonBarActivity implements  CompoundButton.OnCheckedChangeListener, EnrollView {
    @Bind(R.id.event_name)
    TextView mEventNameView;

    @Bind(R.id.people_name)
    EditText mEnrollPeople;

    @Bind(R.id.mobile)
    EditText mMobileView;

    @Bind(R.id.sex)
    TextView mSexView;

    @Bind(R.id.appro_btn)
    CheckBox mApproCheckBox;

    @Bind(R.id.enroll_btn)
    Button mEnrollBtn;
    private String mWebUrl = "http://www.baidu.com";
    private EnrollController mController;
    /**
     * Holds the event passed in the "data" extra. It supplies the entry list, id, name and the
     * deal URL.
     */
    private MarathonDetailBean mEventModel;
    private UserInfoEntity userInfo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_marathon_actvity);
        setToolbarTitle(getString(R.string.enroll_info));
        mController = new EnrollController(this,this);
        // The activity must be started with extras holding a serializable MarathonDetailBean under
        // "data". It is read before initLayout because initLayout reads the event's entries.
        mEventModel = (MarathonDetailBean)getIntent().getExtras().getSerializable("data");
        // Binding must come before initLayout, which writes into the bound views.
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    protected void initLayout() {
        // The profile is looked up by the current user's id. When nothing is stored, the name,
        // mobile and sex views keep their layout contents.
        userInfo = UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
        if(userInfo != null){
            mEnrollPeople.setText(userInfo.getNick());
            mMobileView.setText(userInfo.getMobile());
            // A stored sex of 1 shows "男" and any other value shows "女". This mirrors the mapping
            // used in onInvalideInfo.
            mSexView.setText(userInfo.getSex() == 1? "男":"女");
        }

        mEventNameView.setText(MarathonEntryBean.getFirstName(mEventModel.getEntrys()));
        // From here on, checking the box enables the enroll button and unchecking disables it.
        mApproCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mEnrollBtn.setEnabled(isChecked);
    }

    @OnClick(R.id.event_name)
    @NonNull
    protected void resetEvent(){
        // Without an event there are no entry names to offer, so the tap is ignored.
        if (mEventModel == null) return;

        final String[] names = MarathonEntryBean.getNames(mEventModel.getEntrys());

        new ListDialog(this, "请选择赛事类型", names, new ListDialog.OnItemSelectListener() {
            @Override
            public void onSelect(int position, String name) {
                // Only the displayed text changes. The entry id is resolved from this text when
                // the user confirms enrollment.
                mEventNameView.setText(name);
            }
        }).show();

    }


    @OnClick(R.id.sex)
    @NonNull
    protected void resetSex(){
        new ListDialog(this, "请选择性别", new String[]{"男","女"}, new ListDialog.OnItemSelectListener() {
            @Override
            public void onSelect(int position, String name) {
                // The chosen label is stored only as text and is turned into a number on submit.
                mSexView.setText(name);
            }
        }).show();
    }



    @OnClick(R.id.enroll_btn)
    @NonNull
    protected void onInvalideInfo(){
        // Turns the shown label back into a code. "女" gives 0, and anything else gives 1,
        // including "男" or empty text.
        int sex = TextUtils.equals(getText(mSexView), "女") ? 0 : 1;
        // The controller receives the raw texts. The activity then reacts through its EnrollView
        // methods.
        mController.validateInfo(getText(mEventNameView),getText(mEnrollPeople),getText(mMobileView), sex);
    }



    @Override
    public void enrollSuccess(final String userId) {
        EnrollSuccessDialog dialog = EnrollSuccessDialog.getInstance();
        dialog.setmCallback(new EnrollSuccessDialog.OnEnrollSuccessCallback() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(EnrollMarathonActvity.this, SelectMedalActivity.class);
                intent.putExtra("userId",userId);
                intent.putExtra("eventId",mEventModel.getId());
                intent.putExtra("eventName",mEventModel.getName());
                startActivity(intent);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "EnrollSuccess");
    }

    @Override
    public void enrollFailed(String message) {
        ToastUtils.getInstance().show("您已经报过名了");
    }

    @Override
    public void invalideSuccess(final String entryName, final String name, final String mobile, final int sex) {
        final EnrollInfoEnsureDialog dialog = EnrollInfoEnsureDialog.getInstance(new EnrollRequstEntity(entryName,mobile,name,sex));
        dialog.setCallBack(new EnrollInfoEnsureDialog.Callback() {
            @Override
            public void ensure() {
                // With no entry list no entry id can be resolved, so confirming does nothing and
                // the dialog stays open.
                if(mEventModel.getEntrys() != null){
                    // The entry id is looked up from the selected entry name, for example the one
                    // chosen in resetEvent.
                    String entryId = MarathonEntryBean.getIdByName(entryName,mEventModel.getEntrys());
                    RequestParams params = new RequestParams();
                    params.put("accountId", UserManager.getCurrentUser().getId());
                    params.put("eventId", mEventModel.getId());
                    params.put("entryId", entryId);
                    params.put("name", name);
                    params.put("mobile", mobile);
                    params.put("sex", sex);
                    mController.submitEnroll(params);
                    // The dialog is dismissed only after the request has been handed to the
                    // controller.
                    dialog.dismiss();
                }
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(),"info ensure");
    }

    /**
     * Takes a View parameter, matching the signature of a click handler. It opens the event's deal
     * URL in CommonWebViewActivity under the title given here.
     */
    public void viewDisclaimer(View view) {
        Intent intent = new Intent(this,CommonWebViewActivity.class);
        intent.putExtra("TITLE", "免责声明");
        intent.putExtra("URL", mEventModel.getDeal());
        startActivity(intent);
    }
}
