/*
 * Shows a runner's race bib screen: number, name, event and a line naming the race, all read from
 * the launching Intent's string extras. A picture is loaded by Glide from the "image" extra.
 * onCreate inflates the layout, binds the views with ButterKnife and then fills them, and the back
 * arrow finishes the activity.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;

public class DossalActivity extends Activity {
    private static String TAG = "DossalActivity";

    @Bind(R.id.dossal_back)
    ImageView back;   //返回按钮   最左上角的箭头

    @Bind(R.id.match_number)
    TextView user_number;   //用户号码   00005

    @Bind(R.id.type)
    TextView type;  //比赛项目

    @Bind(R.id.name)
    TextView name;   //用户姓名

    @Bind(R.id.tips)
    TextView tips;  //详情文字  达到某某某  比赛

    @Bind(R.id.my_match_img_bg)
    ImageView imageView;

    String matchName; //比赛名字
    String userName;// 用户的名字
    String number;   //运动员编号
    String event;   //运动员比赛项目
    UserInfoEntity userInfo;
    String imageUrl;   //已经完成比赛图片的地址

    private void fillViews() {
        //运动员编号  00001
        number = getIntent().getStringExtra("number");
        user_number.setText(number);
        //个人昵称
        userName = getIntent().getStringExtra("userName");
        name.setText(userName);
        //比赛类型  全程马拉松  半程马拉松
        event = getIntent().getStringExtra("event");
        type.setText(event);
        //比赛名字
        matchName=getIntent().getStringExtra("matchName");
        // The race name is placed between two string resources to make the line.
        tips.setText(getString(R.string.paopao_bu) +matchName +getString(R.string.shabi_3));

        imageUrl=getIntent().getStringExtra("image");
        // Glide tied to this activity stops the request along with it.
        Glide.with(DossalActivity.this).load(imageUrl).into(imageView);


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
        setContentView(R.layout.activity_dossal);
        // Must run before fillViews, which writes into the bound fields.
        ButterKnife.bind(this);
        userInfo= UserManager.getCurrentUser();
        fillViews();
    }
}
