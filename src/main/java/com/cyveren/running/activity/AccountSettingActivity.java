/*
 * Settings screen that loads its state from the stored AppConfigInfo and from a nearby-visibility
 * request. It then keeps three check boxes in step with storage, the push service and the server.
 * initView sets each box from saved or fetched values and attaches listeners that write later
 * toggles back. The push and moni boxes are set before their listeners exist, so loading saves
 * nothing. Row clicks reach onViewClicked, which switches on the view id to open other screens,
 * pick a moni speed or clear the cache.
 */
package com.cyveren.running.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.NearbyBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.entities.AppConfigInfo;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.FileHelper;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class AccountSettingActivity extends BaseActivity {

    /**
     * Every field below is filled by AccountSettingActivity_ViewBinding and set back to null by
     * its unbind, so none can be used before binding or after unbinding.
     */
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
    @BindView(R.id.rl_open_moni)
    RelativeLayout rlOpenMoni;
    @BindView(R.id.cb_open_moni)
    CheckBox cbOpenMoni;
    @BindView(R.id.rl_zhbd)
    RelativeLayout rlZhbd;
    @BindView(R.id.rl_pbqx)
    RelativeLayout rlPbqx;
    @BindView(R.id.rl_pbsd)
    RelativeLayout rlPbsd;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.rl_qchc)
    RelativeLayout rlQchc;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rl_gypp)
    RelativeLayout rlGypp;
    @BindView(R.id.rl_yszc)
    RelativeLayout rlYszc;
    @BindView(R.id.rl_yhxy)
    RelativeLayout rlYhxy;
    @BindView(R.id.rl_yjfk)
    RelativeLayout rlYjfk;
    @BindView(R.id.rl_zhuxiao)
    RelativeLayout rlZhuxiao;
    @BindView(R.id.tv_zhuxiao)
    TextView tvZhuxiao;
    @BindView(R.id.iv_cache)
    ImageView ivCache;
    @BindView(R.id.cb_location)
    CheckBox cbLocation;
    @BindView(R.id.cb_receive_msg)
    CheckBox cbReceiveMsg;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every bound view is required, so a layout missing any of these ids makes this call
        // throw. The binding searches the decor view, so the layout must already be in the window.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("设置");
        // A stored app URL value of 0 hides both moni rows; any other value shows them.
        if (SharedPreferenceUtils.getAppUrl(this) != 0) {
            rlOpenMoni.setVisibility(View.VISIBLE);
            rlPbsd.setVisibility(View.VISIBLE);
        } else {
            rlOpenMoni.setVisibility(View.GONE);
            rlPbsd.setVisibility(View.GONE);
        }

        // Starts or stops push to match the stored flag. The box is set before its listener is
        // attached, so this first setChecked triggers no save.
        if (SharedPreferenceUtils.getAppConfigInfo().isReceivePush()) {
            RunningApplication.getInstance().openAliPush();
            cbReceiveMsg.setChecked(true);
        } else {
            RunningApplication.getInstance().closeAliPush();
            cbReceiveMsg.setChecked(false);
        }
        cbReceiveMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle re-reads the stored config, changes one flag and saves the whole
                // object back, so the other fields are written as they were read.
                if (isChecked) {
                    RunningApplication.getInstance().openAliPush();
                    AppConfigInfo appConfigInfo = SharedPreferenceUtils.getAppConfigInfo();
                    appConfigInfo.setReceivePush(true);
                    SharedPreferenceUtils.saveAppConfigInfo(appConfigInfo);
                } else {
                    RunningApplication.getInstance().closeAliPush();
                    AppConfigInfo appConfigInfo = SharedPreferenceUtils.getAppConfigInfo();
                    appConfigInfo.setReceivePush(false);
                    SharedPreferenceUtils.saveAppConfigInfo(appConfigInfo);
                }
            }
        });

        // This runs after the app-URL check, so when the moni flag is set the speed row ends up
        // visible even if the check above hid it.
        if (SharedPreferenceUtils.getAppConfigInfo().isMoni()) {
            cbOpenMoni.setChecked(true);
            rlPbsd.setVisibility(View.VISIBLE);
            tvSpeed.setText(String.valueOf(SharedPreferenceUtils.getAppConfigInfo().getMoni_speed()));
        } else {
            cbOpenMoni.setChecked(false);
            rlPbsd.setVisibility(View.GONE);
        }
        cbOpenMoni.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the box off only hides the speed row and clears the flag. The stored
                // speed is kept and shown again when the box is turned back on.
                if (!isChecked) {
                    rlPbsd.setVisibility(View.GONE);
                    AppConfigInfo appConfigInfo = SharedPreferenceUtils.getAppConfigInfo();
                    appConfigInfo.setMoni(false);
                    SharedPreferenceUtils.saveAppConfigInfo(appConfigInfo);
                } else {
                    AppConfigInfo appConfigInfo = SharedPreferenceUtils.getAppConfigInfo();
                    appConfigInfo.setMoni(true);
                    SharedPreferenceUtils.saveAppConfigInfo(appConfigInfo);
                    rlPbsd.setVisibility(View.VISIBLE);
                    tvSpeed.setText(String.valueOf(appConfigInfo.getMoni_speed()));
                }
                // Shown on both branches, since a change here is only saved; the message says it
                // applies after the app is force-stopped and restarted.
                ToastUtils.show(AccountSettingActivity.this, "强制杀掉APP重启后生效...");
            }
        });


        cbLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Inside the nested Consumer, this refers to the Consumer, so the listener is
                // captured here to be reattached after a rollback.
                final CompoundButton.OnCheckedChangeListener self = this;
                // A checked box means visible nearby, so the request sends the opposite as the
                // same close flag that the read below returns as isClose. Checking sends false;
                // unchecking sends true.
                RetrofitClient.getInstance().getApi().friendNearbySet(!isChecked)
                        .compose(RxScheduler.Flo_io_main())
                        .subscribe(new Consumer<BaseObjectBean<String>>() {
                            // Nothing to do on success, because the box already shows the state
                            // the user chose.
                            @Override
                            public void accept(BaseObjectBean<String> bean) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            // On failure the box returns to its previous state without sending again.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                cbLocation.setOnCheckedChangeListener(null);
                                cbLocation.setChecked(!isChecked);
                                cbLocation.setOnCheckedChangeListener(self);
                            }
                        });
            }
        });
        // Any code other than 1, and any failure, leave the box unchanged.
        RetrofitClient.getInstance().getApi().friendNearbyRead()
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<BaseObjectBean<NearbyBean>>() {
                    @Override
                    public void accept(BaseObjectBean<NearbyBean> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            // The location listener is already attached. If the fetched state
                            // differs from the box, this fires it and sends the fetched value
                            // straight back; an equal state fires nothing. Example: isClose false
                            // with an unchecked box checks it and sends friendNearbySet(false).
                            cbLocation.setChecked(!bean.getData().isClose());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });


        // The label is replaced only when the size string is not exactly "0B". For "0B" it keeps
        // the text the layout gave it.
        String allCahe = FileHelper.getAllCahe();
        if (!allCahe.equals("0B")) {
            tvCache.setText(allCahe);
        }

    }

    /**
     * Receives the eleven ids wired by the binding class. rl_open_moni and rl_location are not
     * among them, so those rows react only through their check boxes.
     */
    @OnClick({R.id.back_icon, R.id.rl_yjfk, R.id.rl_gypp, R.id.rl_zhbd, R.id.rl_qchc, R.id.rl_yhxy, R.id.rl_yszc, R.id.rl_zhuxiao, R.id.rl_pbsd, R.id.rl_pbqx, R.id.tv_suggest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.rl_zhbd:
                ViewJump.toAccountBind(this);
                break;
            case R.id.rl_pbqx:
                ViewJump.toPermissionActivity(this);
                break;
            case R.id.rl_pbsd:
                // Picks by index: tapping the second entry gives which = 1, so "500" is parsed to
                // 500, shown and saved as the moni speed. Every entry is digits only, so parseInt
                // cannot fail here.
                final String[] items = new String[]{"1000", "500", "300", "150"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AppConfigInfo appConfigInfo = SharedPreferenceUtils.getAppConfigInfo();
                        int speed = Integer.parseInt(items[which]);
                        tvSpeed.setText(String.valueOf(speed));
                        appConfigInfo.setMoni_speed(speed);
                        SharedPreferenceUtils.saveAppConfigInfo(appConfigInfo);
                        ToastUtils.show(AccountSettingActivity.this, "强制杀掉APP重启后生效...");
                    }
                });
                builder.show();
                break;
            case R.id.rl_qchc:
                // The label is blanked rather than set to a recomputed size.
                FileHelper.deleteAllCahe();
                ToastUtils.show(this, "清除成功!");
                tvCache.setText("");
                break;
            case R.id.rl_gypp:
                ViewJump.toAboutUsActivity(this);
                break;
            case R.id.rl_yszc:
                // Both documents are HTML pages bundled in the app's assets and opened by file
                // URL, with a title for the web screen.
                ViewJump.toWebActivity(this, "file:///android_asset/html/pp_yinsi.html", "隐私政策");
                break;
            case R.id.rl_yhxy:
                ViewJump.toWebActivity(this, "file:///android_asset/html/pp_xieyi.html", "跑跑用户协议");
                break;
            case R.id.rl_yjfk:
            // The feedback row and the suggest text lead to the same screen.
            case R.id.tv_suggest:
                ViewJump.toSuggestActivity(this);
                break;
            case R.id.rl_zhuxiao:
                ViewJump.toZhuxiaoActivity(this);
                break;
        }
    }

}
