/*
 * Shows one connected-device screen whose text, image and buttons depend on two intent extras, a
 * category string and a bind flag. initView reads them once and fills the views; clicks then
 * either open BindWebViewActivity to add the device, confirm and run an unbind through
 * DeviceManager, or trigger a push. Each category maps to its own unbind call, and the screen
 * closes only after an unbind succeeds or after handing off to the web view.
 */
package com.cyveren.running.smartdevices.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.smartdevices.DeviceCallBack;
import com.cyveren.running.smartdevices.DeviceManager;
import com.cyveren.running.utils.DialogUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.common.view.CircleImageView;

public class BindDeviceActivity extends BaseActivity {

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
    @BindView(R.id.iv_device)
    CircleImageView ivDevice;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_device_content)
    TextView tvDeviceContent;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_push)
    Button btnPush;
    /**
     * Intent extra read in initView; it selects both the displayed content and the unbind
     * endpoint, so it must be non-null before either switch on it runs.
     */
    String category;
    DeviceManager deviceManager;
    /**
     * True when the device is already bound; defaults to true if the extra is absent.
     */
    boolean bind;

    @Override
    public void initView() {
        deviceManager = new DeviceManager();
        category = getIntent().getStringExtra("category");
        bind = getIntent().getBooleanExtra("bind", true);
        // A bound device offers cancel and hides add, an unbound one the reverse, so exactly one
        // of the two buttons is visible.
        if (bind) {
            btnAdd.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);


        } else {
            btnAdd.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
        }
        // A category matching neither case leaves these views with their layout defaults.
        switch (category) {
            case "garmin":
                tvTitle.setText("Garmin");
                ivDevice.setImageResource(R.mipmap.garmin);
                tvDevice.setText("与Garmin连接");
                tvDesc.setText(R.string.garmin_desc);
                tvDeviceContent.setText(R.string.garmin_content);
                break;
            case "suunto":
                tvTitle.setText("Sunnto");
                ivDevice.setImageResource(R.mipmap.sunto);
                tvDevice.setText("与Sunnto连接");
                tvDesc.setText(R.string.suunto_desc);
                tvDeviceContent.setText(R.string.suunto_content);
                // Only this category has a push action, and only when bound; in every other case
                // btnPush keeps its layout visibility.
                if (bind) {
                    btnPush.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind wires the annotated fields and onViewClicked through
        // BindDeviceActivity_ViewBinding, looking views up in the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_device;
    }

    @OnClick({R.id.back_icon, R.id.btn_add, R.id.btn_cancel, R.id.btn_push})
    public void onViewClicked(View view) {
        // Clicks are handled only when FastDoubleClickTools reports the tap was not a rapid
        // repeat, on top of the debouncing listener the binding already installs.
        if (FastDoubleClickTools.isNotFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.back_icon:
                    finish();
                    break;
                case R.id.btn_add:
                    Intent intent = new Intent(this, BindWebViewActivity.class);
                    intent.putExtra("category", category);
                    startActivity(intent);
                    // This screen finishes right after starting the web view, so going back from
                    // there skips past it.
                    finish();
                    break;
                case R.id.btn_cancel:
                    DialogUtils.showToastDialog(this, "取消授权后无法同步跑步历程，确定取消授权吗", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only the positive button runs the unbind; the negative one just
                            // dismisses the dialog.
                            cancelBind();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    break;
                case R.id.btn_push:
                    // The push outcome is only toasted; the screen stays open either way and the
                    // server's message is not shown.
                    deviceManager.pushSuunto(new DeviceCallBack() {
                        @Override
                        public void loadSuccess(Object obj) {
                            ToastUtils.show(BindDeviceActivity.this, "同步成功!");
                        }

                        @Override
                        public void loadFailed(String msg) {
                            ToastUtils.show(BindDeviceActivity.this, "同步失败，请稍后再试!");

                        }
                    });
                    break;
            }
        }
    }

    /**
     * Picks the unbind call by category; any other category does nothing. A failed unbind shows a
     * toast and leaves the screen open.
     */
    private void cancelBind() {
        // Uses the same category read in initView, so the unbind endpoint matches the content on
        // screen.
        switch (category) {
            case "garmin":
                deviceManager.unbundling(new DeviceCallBack() {
                    @Override
                    public void loadSuccess(Object obj) {
                        ToastUtils.show(BindDeviceActivity.this, "取消授权成功!");
                        // finish can run here directly because DeviceManager delivers callbacks on
                        // the main thread.
                        finish();
                    }

                    @Override
                    public void loadFailed(String msg) {
                        ToastUtils.show(BindDeviceActivity.this, "取消授权失败，请稍后再试!");
                    }
                });
                break;
            case "suunto":
                deviceManager.unbundlingSuunto(new DeviceCallBack() {
                    @Override
                    public void loadSuccess(Object obj) {
                        ToastUtils.show(BindDeviceActivity.this, "取消授权成功!");
                        finish();
                    }

                    @Override
                    public void loadFailed(String msg) {
                        ToastUtils.show(BindDeviceActivity.this, "取消授权失败，请稍后再试!");
                    }
                });
                break;
        }
    }
}
