/*
 * Bottom sheet for choosing a map type and toggling two display options. Each change is reported
 * immediately as a MapSetActionEvent on the default EventBus. The starting state comes from the
 * fragment arguments map_type, show_km and show_yinsi and is shown by checkSetting; only after
 * that are the checkbox listeners attached. Map type taps go through onViewClicked, which
 * highlights the chosen entry with selectMap and posts SET_MAP, while the checkboxes go through
 * onCheckedChanged. The dialog keeps no result of its own; btn_sure only closes it.
 */
package com.cyveren.running.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.cyveren.running.R;
import com.cyveren.running.entities.MapSetActionEvent;

import org.greenrobot.eventbus.EventBus;

public class MapSetSheetDialog extends BottomSheetDialogFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_map_biaozhun)
    TextView tvMapBiaozhun;
    @BindView(R.id.ll_map_biaozhun)
    LinearLayout llMapBiaozhun;
    @BindView(R.id.tv_map_heiye)
    TextView tvMapHeiye;
    @BindView(R.id.ll_map_heiye)
    LinearLayout llMapHeiye;
    @BindView(R.id.tv_map_weixing)
    TextView tvMapWeixing;
    @BindView(R.id.ll_map_weixing)
    LinearLayout llMapWeixing;
    @BindView(R.id.cb_show_km)
    CheckBox cbShowKm;
    @BindView(R.id.cb_show_yinsi)
    CheckBox cbShowYinsi;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Replaced by a new event on each post; the field keeps only the last one sent.
     */
    MapSetActionEvent actionEvent;
    /**
     * Holds the state read from the arguments. It is used only to set up the views and is not
     * updated by later taps.
     */
    int current_map_type;
    boolean current_map_show_km;
    boolean current_map_show_yinsi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a frameless style with the dialog_anim_style theme before the dialog is created.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.dialog_anim_style);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // 对齐顶部，避免键盘引起顶部被挤出去
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // 设置动画
        window.setWindowAnimations(R.style.dialog_animation);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_map_set, container);
        /**
         * 绑定控件
         */
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle data = getArguments();
        // Missing keys default to the normal map, km shown, and yinsi hidden.
        current_map_type = data.getInt("map_type", AMap.MAP_TYPE_NORMAL);
        current_map_show_km = data.getBoolean("show_km", true);
        current_map_show_yinsi = data.getBoolean("show_yinsi", false);
        // The checkboxes are set before their listeners are attached, so restoring the initial
        // state posts no events.
        checkSetting();
        cbShowKm.setOnCheckedChangeListener(this);
        cbShowYinsi.setOnCheckedChangeListener(this);
    }

    private void checkSetting() {
        // Maps AMap types to selectMap indexes: normal → 0, night → 1, satellite → 2. Any other
        // type leaves the label colours as the layout defines them.
        switch (current_map_type) {
            case AMap.MAP_TYPE_NORMAL:
                selectMap(0);
                break;
            case AMap.MAP_TYPE_SATELLITE:
                selectMap(2);
                break;
            case AMap.MAP_TYPE_NIGHT:
                selectMap(1);
                break;
        }
        if (current_map_show_km) {
            cbShowKm.setChecked(true);
        } else {
            cbShowKm.setChecked(false);
        }
        if (current_map_show_yinsi) {
            cbShowYinsi.setChecked(true);
        } else {
            cbShowYinsi.setChecked(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; the views must not be used after this
        // point.
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // SET_KM carries the km toggle and SET_YINSI the yinsi toggle.
        switch (buttonView.getId()) {
            case R.id.cb_show_km:
                // Each toggle posts a fresh event. For example, unchecking km posts SET_KM with
                // enable_km false.
                actionEvent = new MapSetActionEvent(MapSetActionEvent.SET_KM);
                actionEvent.setEnable_km(isChecked);
                EventBus.getDefault().post(actionEvent);
                break;
            case R.id.cb_show_yinsi:
                actionEvent = new MapSetActionEvent(MapSetActionEvent.SET_YINSI);
                actionEvent.setEnable_yinsi(isChecked);
                EventBus.getDefault().post(actionEvent);
                break;
        }
    }

    @OnClick({R.id.tv_map_biaozhun, R.id.ll_map_biaozhun, R.id.tv_map_heiye, R.id.ll_map_heiye, R.id.tv_map_weixing, R.id.ll_map_weixing, R.id.btn_sure})
    public void onViewClicked(View view) {
        // The label and its row share a case, so tapping either one has the same effect.
        switch (view.getId()) {
            case R.id.tv_map_biaozhun:
            case R.id.ll_map_biaozhun:
                selectMap(0);
                // SET_MAP carries the map type. It is posted on every click, even when that
                // type is already selected.
                actionEvent = new MapSetActionEvent(MapSetActionEvent.SET_MAP);
                actionEvent.setMap_type(AMap.MAP_TYPE_NORMAL);
                EventBus.getDefault().post(actionEvent);
                break;
            case R.id.tv_map_heiye:
            case R.id.ll_map_heiye:
                selectMap(1);
                actionEvent = new MapSetActionEvent(MapSetActionEvent.SET_MAP);
                // The night entry is index 1 in selectMap but MAP_TYPE_NIGHT (3) in events.
                actionEvent.setMap_type(AMap.MAP_TYPE_NIGHT);
                EventBus.getDefault().post(actionEvent);
                break;
            case R.id.tv_map_weixing:
            case R.id.ll_map_weixing:
                selectMap(2);
                actionEvent = new MapSetActionEvent(MapSetActionEvent.SET_MAP);
                actionEvent.setMap_type(AMap.MAP_TYPE_SATELLITE);
                EventBus.getDefault().post(actionEvent);
                break;
            case R.id.btn_sure:
                // Changes were already posted as they were made, so closing the sheet without this
                // button keeps them too.
                dismiss();
                break;
        }
    }

    /**
     * 改变地图样式
     * 0:标准地图  1：黑夜地图  2：卫星地图
     */
    public void selectMap(int type) {

        // Colours the chosen label with colorBaseYellow and the other two with white_light. An
        // index outside 0–2 changes nothing.
        switch (type) {
            case 0:
                tvMapBiaozhun.setTextColor(getResources().getColor(R.color.colorBaseYellow));
                tvMapHeiye.setTextColor(getResources().getColor(R.color.white_light));
                tvMapWeixing.setTextColor(getResources().getColor(R.color.white_light));
                break;
            case 1:
                tvMapHeiye.setTextColor(getResources().getColor(R.color.colorBaseYellow));
                tvMapBiaozhun.setTextColor(getResources().getColor(R.color.white_light));
                tvMapWeixing.setTextColor(getResources().getColor(R.color.white_light));
                break;
            case 2:
                tvMapWeixing.setTextColor(getResources().getColor(R.color.colorBaseYellow));
                tvMapHeiye.setTextColor(getResources().getColor(R.color.white_light));
                tvMapBiaozhun.setTextColor(getResources().getColor(R.color.white_light));
                break;
        }

    }
}
