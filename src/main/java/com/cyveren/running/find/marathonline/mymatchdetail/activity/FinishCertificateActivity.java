/*
 * Shows a race finish certificate from Intent extras: user name, event, finish date, and a finish
 * time passed as an int and formatted by DateUtils. The current user's running code comes from
 * UserManager. When the date extra is empty the certificate layout is hidden and only a tip with
 * name and running code shows; otherwise the certificate is filled in. onCreate must bind the
 * views and load the user before fillViews runs.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.UserManager;

/**
 * 完赛证书
 */
public class FinishCertificateActivity extends Activity {
    private static String TAG = "FinishCertificateActivity";

    @Bind(R.id.certificate_back)
    ImageView back;   //返回按钮   最左上角的箭头

    @Bind(R.id.user_name)
    TextView user_name;  //用户姓名

    @Bind(R.id.paopao_number)
    TextView paopao_number;   //跑跑号

    @Bind(R.id.event)
    TextView eventName;   //完赛项目  完赛项目：

    @Bind(R.id.finish_date)
    TextView finish_date;  //完赛日期

    @Bind(R.id.time)
    TextView finish_time;   //完赛时间  完赛时间

    @Bind(R.id.lin_tab)
    LinearLayout lin_tab;    //完赛证书  线性布局(布局比赛名字)

    @Bind(R.id.tip_user_name)
    TextView tip_user_name;   //用户姓名

    @Bind(R.id.tip_paopao_number)
    TextView tip_paopao_number;  //跑跑号

    @Bind(R.id.tip)
    LinearLayout tip;  //提示

    String userName;// 用户的名字
    String event;   //运动员比赛项目
    String date;   //比赛日期
    int time;     //比赛用时
    UserInfoEntity userInfo;

    private void fillViews() {
        Intent certificateIntent = getIntent();
        //获取用户名、比赛项目、日期和用时
        userName = certificateIntent.getStringExtra("userName");
        event = certificateIntent.getStringExtra("event");
        date= certificateIntent.getStringExtra("date");
        // A missing time extra becomes 0 before formatting.
        time= certificateIntent.getIntExtra("time", 0);
        String timeString = DateUtils.formatDuration(time);
        // Null and empty dates both take this branch, since TextUtils.isEmpty treats them alike.
        if(TextUtils.isEmpty(date)){
            lin_tab.setVisibility(View.GONE);
            tip.setVisibility(View.VISIBLE);

            tip_user_name.setText(userName);
            tip_paopao_number.setText(getString(R.string.paopao_number)+userInfo.getRunningcode());
        }else {
            tip.setVisibility(View.GONE);
            lin_tab.setVisibility(View.VISIBLE);

            user_name.setText(userName);
            eventName.setText(getString(R.string.done_success)+event);
            finish_date.setText(date);
            finish_time.setText(timeString);
            paopao_number.setText(getString(R.string.paopao_number)+userInfo.getRunningcode());
        }
        // The back arrow closes the screen whichever branch ran.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_certificate);
        ButterKnife.bind(this);
        // Loaded before fillViews, which reads the running code from it in either branch.
        userInfo= UserManager.getCurrentUser();
        fillViews();
    }
}
