/*
 * Shows the pre-run screen, where the user picks an outdoor or indoor run on a two-page pager,
 * sets an optional goal and starts the run. initView builds the pager and tab indicator, may show
 * a one-time background-permission prompt, and registers for chat events, which onEvent turns into
 * an invite dialog. Tapping the start button chains runtime requests: storage, then fine location,
 * then background location on API levels above 28. showPermissDialog then either points the user
 * to app settings or stores the RunInfo in AppData and shows the start animation. runEnvironment
 * and info are shared by the page listener, the goal result and the start path.
 */
package com.cyveren.running.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Message;

import com.google.gson.Gson;
import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.RunPreviewContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.ChatRoomCustomMessage;
import com.cyveren.running.entities.RunInfo;
import com.cyveren.running.fragment.ComFragmentAdapter;
import com.cyveren.running.fragment.InDoorRunFragment;
import com.cyveren.running.fragment.OutRunFragment;
import com.cyveren.running.fragment.RunAnimationDialog;
import com.cyveren.running.presenter.RunPreviewPresenter;
import com.cyveren.running.utils.DialogUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SettingUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.widget.ColorFlipPagerTitleView;
import com.cyveren.running.widget.CustomViewPager;
import com.cyveren.running.widget.DataView;
import com.cyveren.running.widget.InviteTeamDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RunPreviewActivity extends BaseMvpActivity<RunPreviewPresenter> implements RunPreviewContact.View,ViewPager.OnPageChangeListener {

    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.right_icon)
    ImageView  rightIcon;
    @BindView(R.id.btn_go)
    ImageView  btnGo;
    @BindView(R.id.tv_set_aim)
    TextView   tvSetAim;
    @BindView(R.id.dataViewKm)
    DataView   dataViewKm;
    @BindView(R.id.dataViewTime)
    DataView   dataViewTime;
    @BindView(R.id.dataViewKcal)
    DataView   dataViewKcal;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    /**
     * Tab titles, in page order: index 0 is the outdoor page and index 1 the indoor page, matching
     * the fragment order in getFragments.
     */
    private String[] mTitles  = {"户外跑", "室内跑"};
    /**
     * Fixed-size list backed by mTitles, so the navigator adapter's count is 2 and titles come
     * straight from the array.
     */
    private List<String> mDataList=Arrays.asList(mTitles);
    InviteTeamDialog inviteTeamDialog;
    AlertDialog      dialog;
    OutRunFragment   outRunFragment;
    InDoorRunFragment inDoorRunFragment;
    RxPermissions rxPermissions;
    /**
     * Each array holds one permission, so every requestEach call below emits exactly one
     * Permission result.
     */
    protected   String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};
    protected   String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Reads the static constant below; static fields are set before instance fields, so this array
     * never holds null.
     */
    protected   String[] backgroundPermissions= {BACKGROUND_LOCATION_PERMISSION};
    private static String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /**
     * The three permiss_ flags are written by the permission callbacks in request order and read
     * together in showPermissDialog.
     */
    private boolean permiss_location;
    private boolean permiss_storage;
    private boolean permiss_background;



    private int  runType=0;
    /**
     * Starts as the outdoor value to match page 0, which initView selects; onPageSelected switches
     * it between "run_outdoor" and "run_indoor".
     */
    private String  runEnvironment= "run_outdoor";
    private int gps_status;
    /**
     * Goal and environment for the next run; created in initView, replaced by onActivityResult and
     * handed to AppData when the run starts.
     */
    RunInfo info;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_preview;
    }

    /**
     * Builds the pager, indicator and listeners, then may show the first-run prompt. The chat
     * receiver registered here is removed in onDestroy.
     */
    @Override
    public void initView() {
        // Must exist before any start-button tap, because the permission chain calls requestEach
        // on it.
        rxPermissions=new RxPermissions(this);
        rightIcon.setVisibility(View.VISIBLE);
        // Created before the page listener is attached, because onPageSelected calls
        // setRunEnvironment on it and would throw on null.
        info=new RunInfo(runType,runEnvironment);
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(),getFragments()));
        initMagicIndicator();
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        jumpSetting();
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
    }

    /**
     * Order matters: position 0 must be the outdoor fragment and position 1 the indoor one,
     * because onPageSelected maps the position to runEnvironment.
     */
    private List<Fragment>  getFragments(){
        List<Fragment>  fragments=new ArrayList<>();
        outRunFragment=new OutRunFragment();
        inDoorRunFragment=new InDoorRunFragment();

        fragments.add(outRunFragment);
        fragments.add(inDoorRunFragment);
        return fragments;
    }




    /**
     * The indicator is not attached to the pager here; the page listener methods below forward
     * scroll and selection events to it so the tabs stay in sync.
     */
    private void  initMagicIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the two titles evenly across the bar instead of letting it scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(RunPreviewActivity.this, R.color.white_gray));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(RunPreviewActivity.this,R.color.white_light));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false jumps straight to the tapped page without a smooth scroll;
                        // onPageSelected still fires and updates runEnvironment.
                        viewPager.setCurrentItem(index,false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of the fixed 40dp width set below, not one that
                // follows the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(RunPreviewActivity.this,R.color.colorBaseYellow));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }



    /**
     * Runs only while the first-run flag is set. Only the positive button clears the flag, so
     * cancelling brings the prompt back the next time this activity is created.
     */
    void jumpSetting() {
        if(SharedPreferenceUtils.getFirstRun(this)){
                // The dialog is built once per activity and reused, so a repeat call only re-shows
                // it.
                if (dialog==null){
                    // Above API 28 the prompt opens the system background-limit settings;
                    // otherwise it opens the in-app permission screen.
                    if (Build.VERSION.SDK_INT >Build.VERSION_CODES.P){
                        dialog = new AlertDialog.Builder(RunPreviewActivity.this).setMessage("检测到您的安卓版本较高，对后台持续定位采取了限制，为避免轨迹丢失现象，建议取消后台活动限制并设置定位权限为始终允许")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SharedPreferenceUtils.setFirstRun(RunPreviewActivity.this,false);
                                        SettingUtils.enterBgLimitSetting(RunPreviewActivity.this);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setCancelable(false).create();
                    }else {
                        dialog = new AlertDialog.Builder(RunPreviewActivity.this).setMessage("为保证跑跑更好的运行，建议您进行跑步权限设置，将App设置为后台活动允许")
                                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SharedPreferenceUtils.setFirstRun(RunPreviewActivity.this,false);
                                        ViewJump.toPermissionActivity(RunPreviewActivity.this);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setCancelable(false).create();
                    }
                }
                if (!dialog.isShowing()){
                    dialog.show();
                }
                // Button colours are set after show, once the buttons exist, and are reapplied on
                // every call.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF007AFF"));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF007AFF"));
            }
        }


    @OnClick({R.id.back_icon, R.id.right_icon, R.id.btn_go, R.id.tv_set_aim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            // The first flag passed to the settings screen is true for outdoor and false for
            // indoor; the second is always false here.
            case R.id.right_icon:
                if (runEnvironment.equals("run_outdoor")){
                    ViewJump.toRunSettingActivity(this,true,false);
                }else {
                    ViewJump.toRunSettingActivity(this,false,false);

                }
                break;
            case R.id.btn_go:
                // Drops rapid repeat taps so only one permission chain is started.
                if (FastDoubleClickTools.isNotFastDoubleClick()){
                    checkStoragePermission();
                }
                break;
            case R.id.tv_set_aim:
                ViewJump.toAimSettingActivity(this,info);
                break;
        }

    }




    /**
     * First step of the start chain. Every result, granted or denied, moves on to
     * checkLocationPermission, so a storage denial never stops the flow early.
     */
    private void checkStoragePermission() {
        rxPermissions.requestEach( storagePermissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Both denial branches store false; the rationale flag does not change the
                        // outcome here.
                        if (permission.granted) {
                            permiss_storage = true;
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            permiss_storage = false;
                        } else {
                            permiss_storage = false;
                        }
                        checkLocationPermission();
                    }
                });

    }



    /**
     * Second step. On API levels above 28 it goes on to the background request; on older levels
     * background location is treated as granted, since it is not a separate permission there.
     */
    private void checkLocationPermission() {
        rxPermissions.requestEach(locationPermissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            permiss_location = true;
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            permiss_location = false;
                        } else {
                            permiss_location = false;
                        }
                        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.P) {
                            checkBackgroundLocationPermission();
                        }else {
                            permiss_background=true;
                            showPermissDialog();
                        }
                    }
                });
    }


    /**
     * Last step on API levels above 28; it logs all three flags, then evaluates them in
     * showPermissDialog.
     */
    private void checkBackgroundLocationPermission() {
        rxPermissions.requestEach(backgroundPermissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            permiss_background = true;
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            permiss_background = false;
                        } else {
                            permiss_background = false;
                        }
                        LogUtils.d("rxPermissions", "存储：" + permiss_storage + " 定位：" + permiss_location + " 后台定位："+permiss_background);
                        showPermissDialog();
                    }
                });
    }




    /**
     * Chooses the message for the first missing-permission case; only when all three flags are
     * true does it skip the dialog and start the run. Example: storage false, location true,
     * background true gives per_no_storage. With location granted, the four storage/background
     * combinations are each matched, so msg is never left empty when the dialog is shown.
     */
    private void showPermissDialog() {
        String msg = "";
        // A location denial takes priority: the message then depends only on storage, and
        // background is not considered.
        if (!permiss_location) {
            if (permiss_storage) {
                msg = getResources().getString(R.string.per_no_loaction);
            } else {
                msg =getResources().getString(R.string.per_no_storage_loaction);
            }
        } else if (!permiss_storage&&permiss_background) {
            msg = getResources().getString(R.string.per_no_storage);
        } else if (permiss_storage&&!permiss_background) {
            msg = getResources().getString(R.string.per_no_background);
        }else if (!permiss_storage&&!permiss_background) {
            msg = getResources().getString(R.string.per_no_storage_loaction_bg);
        }else if (permiss_storage&&permiss_background) {
            doAnimThenRun();
            return;
        }
        // The positive button opens this app's system detail page, where the user can grant the
        // missing permissions.
        DialogUtils.showToastDialog(this, "", msg, "前往", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                SettingUtils.jumpAppDetail(RunPreviewActivity.this);
                dialog.cancel();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
    }



    /**
     * For indoor runs the user must first confirm a notice; outdoor runs start at once. Both paths
     * store info in AppData before the animation, so the run screen can read the goal from there.
     */
    private void doAnimThenRun() {
        if (runEnvironment.equals("run_indoor")){
            DialogUtils.showToastDialog(this,  "",getResources().getString(R.string.run_background_notify), "确认", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // gps_status is only read here; a value of -1 only adds a toast and does not
                    // stop the run.
                    if (gps_status==-1){
                        ToastUtils.show(RunPreviewActivity.this, getString(R.string.no_gps_txt));
                    }
                    // Falls back to a goal-free RunInfo with the current environment, so AppData
                    // never receives null.
                    if (info ==null){
                        info =new RunInfo(0,runEnvironment);
                    }
                    AppData.getInstance().setRunInfo(info);
                    onRunStartAnim();
                    dialog.cancel();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }else {
            if (info ==null){
                info =new RunInfo(0,runEnvironment);
            }
            AppData.getInstance().setRunInfo(info);
            onRunStartAnim();
        }
    }

    private void onRunStartAnim() {
        // The animation dialog is shown through a fragment transaction tagged "run_anim".
        RunAnimationDialog runAnimationDialog=RunAnimationDialog.getInstance();
        runAnimationDialog.show(getSupportFragmentManager().beginTransaction(), "run_anim");
    }




    /**
     * requestCode is not checked, so any RESULT_OK result is handled here. A "data" extra replaces
     * the goal and shows each target above zero; RESULT_OK without it clears the goal and hides
     * all three targets.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==Activity.RESULT_OK){
            if (data.hasExtra("data")){
                if((RunInfo) data.getSerializableExtra("data")!=null){
                    info= (RunInfo) data.getSerializableExtra("data");
                    tvSetAim.setText("修改目标");
                    if (info.getAim_km()>0){
                        dataViewKm.setVisibility(View.VISIBLE);
                        dataViewKm.setData(getNum(info.getAim_km()));
                    }
                    if (info.getAim_min()>0){
                        dataViewTime.setVisibility(View.VISIBLE);
                        // The goal is stored in minutes and converted to seconds for the
                        // formatter; 30 minutes becomes 1800.
                        dataViewTime.setData(StringUtils.getTimeFormater(info.getAim_min()*60,true));
                    }

                    if (info.getAim_kcal()>0){
                        dataViewKcal.setVisibility(View.VISIBLE);
                        dataViewKcal.setData(String.valueOf(info.getAim_kcal()));
                    }
                    // The returned RunInfo may carry a different environment, so it is reset to
                    // the page the user has selected.
                    info.setRunEnvironment(runEnvironment);
                }

            }else {
                info= new RunInfo(0,runEnvironment);
                dataViewKm.setVisibility(View.GONE);
                dataViewTime.setVisibility(View.GONE);
                dataViewKcal.setVisibility(View.GONE);
                tvSetAim.setText("设定目标");
            }
        }
    }

    /**
     * Drops a zero fraction: 5.0 gives "5" because 5 - 5.0 == 0, while 5.5 keeps "5.5".
     * Auto-unboxing means a null argument throws.
     */
    public String  getNum(Double d){
        String  aimKm=String.valueOf(d);
        if (d.intValue()-d.doubleValue()==0){
            aimKm=String.valueOf(d.intValue());
            return  aimKm;
        }
        return  aimKm;
    }

    /**
     * Chat event callback, active between registerEventReceiver in initView and
     * unRegisterEventReceiver in onDestroy. It acts only while this screen is on top, and only on
     * custom messages with a non-blank "data" JSON string.
     */
    public void  onEvent(MessageEvent event){
        if (isTopActivity()){
            Message msg=event.getMessage();
            if (msg.getContentType()== ContentType.custom){
               String value = ((CustomContent) msg.getContent()).getStringValue("data");
                if (!StringUtils.isBlank(value)){
                    ChatRoomCustomMessage customMessage=new Gson().fromJson(value,ChatRoomCustomMessage.class);
                    // The event can arrive off the main thread, so dialog work is posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // One invite dialog per activity: the first message creates it and
                            // later ones refresh its contents; it is shown and shaken only if not
                            // already visible.
                            if (inviteTeamDialog==null){
                                inviteTeamDialog=new InviteTeamDialog(RunPreviewActivity.this,customMessage);
                            }else{
                                inviteTeamDialog.updateUi(customMessage);
                            }
                            if (!inviteTeamDialog.isShowing()){
                                inviteTeamDialog.show();
                                inviteTeamDialog.shake();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        magicIndicator.onPageSelected(position);
        if (position==0){
            runEnvironment= "run_outdoor";
        }else {
            runEnvironment= "run_indoor";
        }
        info.setRunEnvironment(runEnvironment);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        magicIndicator.onPageScrollStateChanged(state);


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
