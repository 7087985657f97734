/*
 * Lets the user pick a 3, 5 or 10 km run, creates a team room of that distance through TeamRunApi,
 * then opens RoomChatActivity with the returned room and closes itself. initView starts looping
 * frame animations on the road and five runner images, and slides the runners, distance buttons
 * and public switch in from below. 900 ms later it may lay a one-time guide over the screen that
 * highlights the 3 km button. The selected state of btnPublic is the only room option held on
 * screen, and createTeam reads it inverted as the public flag. The distance buttons and the
 * guide's highlighted copy both lead into createTeam.
 */
package com.cyveren.running.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.core.AppData;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.net.impl.TeamRunApi;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.ViewToImage;
import com.cyveren.running.utils.WeakHandler;

public class SelectKmActivity extends BaseActivity {

    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.btn_km3)
    ImageButton btnKm3;
    @BindView(R.id.btn_km5)
    ImageButton btnKm5;
    @BindView(R.id.btn_km10)
    ImageButton btnKm10;
    @BindView(R.id.iv_road)
    ImageView ivRoad;
    @BindView(R.id.man1)
    ImageView man1;
    @BindView(R.id.man2)
    ImageView man2;
    @BindView(R.id.man3)
    ImageView man3;
    @BindView(R.id.man4)
    ImageView man4;
    @BindView(R.id.man5)
    ImageView man5;
    @BindView(R.id.btn_public)
    ImageButton btnPublic;
    @BindView(R.id.ll_public)
    LinearLayout llPublic;
    /**
     * Used only to delay the guide overlay check in initView.
     */
    WeakHandler weakHandler;
    /**
     * Created in initView, which every later createTeam call relies on.
     */
    TeamRunApi api;

    @BindView(R.id.root)
    FrameLayout root;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_km;
    }

    final int loc3[] = new int[2];
    final int loc5[] = new int[2];
    final int loc10[] = new int[2];

    @Override
    public void initView() {
        api = new TeamRunApi();
        weakHandler = new WeakHandler();
        tvTitle.setText("请选择跑步距离");


        btnKm3.getLocationOnScreen(loc3);
        btnKm5.getLocationOnScreen(loc5);
        btnKm10.getLocationOnScreen(loc10);

        //默认的开关是关闭的那个状态
        btnPublic.setSelected(true);

        // The background must be set before getBackground() can be cast to AnimationDrawable;
        // setOneShot(false) makes the frames repeat instead of stopping on the last one.
        ivRoad.setBackgroundResource(R.drawable.road_anim);
        AnimationDrawable goRoadAnim = (AnimationDrawable) ivRoad.getBackground();
        goRoadAnim.setOneShot(false);
        goRoadAnim.start();
        //man1-5
        man1.setBackgroundResource(R.drawable.man_one_anim);
        AnimationDrawable manOneAnim = (AnimationDrawable) man1.getBackground();
        manOneAnim.setOneShot(false);
        manOneAnim.start();
        man2.setBackgroundResource(R.drawable.man_three_anim);
        AnimationDrawable manThreeAnim = (AnimationDrawable) man2.getBackground();
        manThreeAnim.setOneShot(false);
        manThreeAnim.start();
        man3.setBackgroundResource(R.drawable.man_two_anim);
        AnimationDrawable manTwoAnim = (AnimationDrawable) man3.getBackground();
        manTwoAnim.setOneShot(false);
        manTwoAnim.start();

        man4.setBackgroundResource(R.drawable.man_five_anim);
        AnimationDrawable manFiveAnim = (AnimationDrawable) man4.getBackground();
        manFiveAnim.setOneShot(false);
        manFiveAnim.start();

        man5.setBackgroundResource(R.drawable.man_four_anim);
        AnimationDrawable manFourAnim = (AnimationDrawable) man5.getBackground();
        manFourAnim.setOneShot(false);
        manFourAnim.start();
        // Starts the slide-in; the frame animations above keep playing inside the moving views.
        startAnim();
        // The 900 ms delay means btnKm3's bounds are read after its 800 ms slide-in started in
        // startAnim has finished.
        weakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a stored count above 3 shows the guide, and it is then set to 3 so later
                // visits skip it; the skip link stores -1, which also fails the test. Example: a
                // stored 4 shows the guide once, after which 3 hides it.
                int currentTime= SharedPreferenceUtils.getYinDaoNum(SelectKmActivity.this);
                LogUtils.d("ydNum:",currentTime+" ：剩下：3");
                if(currentTime>3){
                    final Rect bounds = new Rect();
                    final Point globalOffset = new Point();
                    // bounds receives btnKm3's visible rect in window coordinates and globalOffset
                    // the matching offset; showGuideView places every guide piece from these two
                    // values.
                    btnKm3.getGlobalVisibleRect(bounds, globalOffset);
                    showGuideView(root,btnKm3,bounds,globalOffset);
                    SharedPreferenceUtils.setYinDaoNum(SelectKmActivity.this,3);
                }
            }
        },900);
    }

    /**
     *
     * @param container 其父布局须为FrameLayout，引导层添加到该父布局中
     * @param targetView 要截图高亮的按钮
     * @param rect 高亮按钮的大小
     * @param point 起始坐标
     */
    public void showGuideView(View container, View targetView, Rect rect, final Point point) {
        //获取截图
        final Bitmap b = ViewToImage.bitmap_getViewBackground(targetView);
        // With a null container no overlay is added, though initView still stores 3 afterwards.
        if (container == null) return;
        ViewParent parent = container.getParent();
        // The overlay goes into the container's parent so it can cover the container; if that
        // parent is not a FrameLayout nothing is shown, and the caller still stores 3, so the
        // guide is not tried again.
        if(parent instanceof FrameLayout) {
            final FrameLayout frameParent = (FrameLayout) parent;
            //最终添加的布局
            final LinearLayout linearLayout = new LinearLayout(this);
            // Full-size semi-transparent black layer that dims everything under the guide pieces;
            // a tap anywhere on it that no child handles dismisses it.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundColor(Color.parseColor("#88000000"));
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            //消除引导页面
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frameParent.removeView(linearLayout);
                }
            });
            //图片截图布局
            ImageView imgGuide = new ImageView(this);
            // The copy is sized to the button's visible rect, so the snapshot keeps the button's
            // on-screen size.
            imgGuide.setLayoutParams(new ViewGroup.LayoutParams(rect.width(), rect.height()));
            imgGuide.setImageBitmap(b);
            // Position is the offset minus half the copy's size minus a fixed dp nudge; e.g. with
            // point.y 1000, a 200 px tall rect and dip2px(4) giving 12 px, Y is 1000 - 100 - 12 =
            // 888.
            imgGuide.setY(point.y - rect.height() / 2-DensityUtils.dip2px(this,4));
            imgGuide.setX(point.x - rect.width() / 2-DensityUtils.dip2px(this,20));
            // Tapping the highlighted copy does what the 3 km button does, then removes the whole
            // overlay; the child consumes the click, so the layer's own dismiss listener does not
            // also run.
            imgGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    createTeam(3000);
                    frameParent.removeView(linearLayout);
                }
            });
            //点击创建房间的提示图
            ImageView imgTab1 = new ImageView(this);
            imgTab1.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            imgTab1.setBackgroundResource(R.mipmap.click_create_room);
            // Placed 70 dp plus one full rect height above point.y, so the hint stays above the
            // highlighted button whatever its height.
            imgTab1.setY(point.y - rect.height() - DensityUtils.dip2px(this, 70));
            imgTab1.setX(point.x - rect.width() / 2+DensityUtils.dip2px(this,20));
            //跳过引导
            TextView textView = new TextView(this);
            // Same X as the hint image but 150 dp plus a rect height above point.y, which puts the
            // skip link higher than the hint.
            textView.setY(point.y - rect.height() - DensityUtils.dip2px(this, 150));
            textView.setX(point.x - rect.width() / 2+DensityUtils.dip2px(this,20));
            textView.setText("跳过引导");
            textView.setTextColor(Color.parseColor("#EEBB1B"));
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParams.rightMargin= DensityUtils.dip2px(this,20);
            textView.setLayoutParams(tvParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 is not above 3, so the check in initView never shows the guide again.
                    SharedPreferenceUtils.setYinDaoNum(SelectKmActivity.this,-1);
                    frameParent.removeView(linearLayout);
                }
            });
            linearLayout.addView(imgGuide);
            linearLayout.addView(imgTab1);
            linearLayout.addView(textView);
            // Added last to frameParent, so the overlay draws above every child added before it.
            frameParent.addView(linearLayout);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Every click first passes FastDoubleClickTools; a click it rejects is dropped with no effect.
     */
    @OnClick({R.id.back_icon, R.id.btn_km3, R.id.btn_km5, R.id.btn_km10, R.id.btn_public})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        if(FastDoubleClickTools.isNotFastDoubleClick()) {
            switch (view.getId()) {

                case R.id.back_icon:
                    finish();
                    break;
                case R.id.btn_public:
                    // Only flips the selected state; nothing is sent until a distance is picked,
                    // when createTeam reads it.
                    if (btnPublic.isSelected()) {
                        btnPublic.setSelected(false);
                    } else {
                        btnPublic.setSelected(true);
                    }
                    break;
                case R.id.btn_km3:
                    // Distances go to createTeam in metres: 3000, 5000 and 10000 for the three
                    // buttons.
                    createTeam(3000);
                    break;
                case R.id.btn_km5:
                    createTeam(5000);
                    break;
                case R.id.btn_km10:
                    createTeam(10000);
                    break;
            }
        }
    }

    /**
     * Sends the chosen distance, the public flag and the last stored location; on success it moves
     * to the room chat and closes this screen, on failure it shows the returned tip for 1000 ms
     * and stays.
     */
    public void createTeam(int distance){
        double latitude=0;
        double longitude=0;
        String cityName="";
        // Without a stored location the request still goes out with 0,0 coordinates and an empty
        // city name.
        if(SharedPreferenceUtils.getCurrentLocation() !=null) {
            latitude = SharedPreferenceUtils.getCurrentLocation().getCurLatitude();
            longitude =SharedPreferenceUtils.getCurrentLocation().getCurLongitude();
            cityName = SharedPreferenceUtils.getCurrentLocation().getCurCity();
        }
        // A selected switch means private: selected true sends publicRoom false.
        boolean publicRoom = !btnPublic.isSelected();
        api.createTeam(cityName,distance,publicRoom,latitude,longitude,new ApiCallBack(){
            @Override
            public void callSuccess(Object data) {
                TeamRoomInfo teamRoomInfo = (TeamRoomInfo) data;
                Intent intent = new Intent(SelectKmActivity.this,RoomChatActivity.class);
                // The current user is attached to the room info before it is passed to
                // RoomChatActivity under the key roomInfo.
                teamRoomInfo.setUser(AppData.getInstance().getUserData());
                if(teamRoomInfo!=null){
                    intent.putExtra("roomInfo",teamRoomInfo);
                }
                // finish() after startActivity removes this screen, so going back from the room
                // does not return here.
                startActivity(intent);
                finish();
            }

            @Override
            public void callFailed(String tips) {
                ToastUtils.show(SelectKmActivity.this,tips,1000);
            }
        });
    }

    /**
     * Each view slides up from below; shorter durations end first, so the runners land before the
     * 3, 5 and 10 km buttons, and the public switch lands with the 10 km button at 1000 ms.
     */
    private void startAnim(){
        man1.startAnimation(anim(600));
        man2.startAnimation(anim(640));
        man3.startAnimation(anim(680));
        man4.startAnimation(anim(680));
        man5.startAnimation(anim(680));
        btnKm3.startAnimation(anim(800));
        btnKm5.startAnimation(anim(900));
        btnKm10.startAnimation(anim(1000));
        llPublic.startAnimation(anim(1000));
    }

    /**
     * Builds a slide from one full parent height below (Y delta 1.0 relative to parent) up to the
     * laid-out position over time ms; fill-after on both the translation and the set keeps the
     * view at the end instead of snapping back.
     */
    private AnimationSet anim(long time){
        AnimationSet animationSet = new AnimationSet(false);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        translateAnimation.setDuration(time);
        translateAnimation.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);

        animationSet.setFillAfter(true);
        return animationSet;
    }
}
