/*
 * Shows the device list returned by DeviceManager.deviceList and routes into add and detail
 * screens. The activity is its own DeviceCallBack, so each deviceList request, made in initView
 * and again on every resume, refills one shared list and refreshes the adapter built over it.
 * Tapping a row opens the device screen for that row's category; the add button passes the current
 * list to SelectDeviceActivity.
 */
package com.cyveren.running.smartdevices.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.adapter.DeviceAdapter;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.base.DeviceInfo;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.smartdevices.DeviceCallBack;
import com.cyveren.running.smartdevices.DeviceManager;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.widget.MyEmptyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BindDevicesListActivity extends BaseActivity implements DeviceCallBack, AdapterView.OnItemClickListener {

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
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * The only list instance ever used: it is refilled in place and never reassigned, so the
     * adapter built over it and the Serializable cast keep working on it.
     */
    List<DeviceInfo> list = new ArrayList<>();
    DeviceAdapter deviceAdapter;
    MyEmptyView myEmptyView;
    DeviceManager deviceManager;

    @Override
    public void initView() {
        deviceManager = new DeviceManager();
        tvTitle.setText("我的设备");
        deviceAdapter = new DeviceAdapter(list, this);
        listView.setAdapter(deviceAdapter);
        listView.setOnItemClickListener(this);
        // The empty view is added to the list's parent and starts GONE; setEmptyView lets ListView
        // show it whenever the adapter has no rows.
        myEmptyView = new MyEmptyView(this, 13, 0);
        myEmptyView.setVisibility(View.GONE);
        ((ViewGroup) (listView.getParent())).addView(myEmptyView);
        listView.setEmptyView(myEmptyView);
        deviceManager.deviceList(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips reloading while initView has not yet created the manager.
        if (deviceManager != null) {
            deviceManager.deviceList(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_devices_list;
    }

    @OnClick({R.id.back_icon, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.btn_add:
                Intent intent = new Intent(this, SelectDeviceActivity.class);
                // The cast holds because list is an ArrayList; every DeviceInfo in it must also be
                // serializable for the extra to be written.
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loadSuccess(Object obj) {
        // The unchecked cast relies on DeviceManager.deviceList passing its List<DeviceInfo> to
        // loadSuccess.
        List<DeviceInfo> deviceInfoList = (List<DeviceInfo>) obj;
        list.clear();
        list.addAll(deviceInfoList);
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFailed(String msg) {
        // A failure keeps the previous rows on screen and only shows a toast.
        ToastUtils.show(this, "获取设备信息失败，请稍后再试");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes list directly, so row order must follow list order.
        ViewJump.toDeviceBind(this, list.get(i).getCategory(), true);
    }
}
