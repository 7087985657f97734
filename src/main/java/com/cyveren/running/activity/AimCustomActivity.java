/*
 * Lets the user type a custom goal on a custom keypad and send it to other screens over EventBus.
 * The intent's "type" selects distance (0), duration (1) or calories (2), and that type sets the
 * title, unit label and separator. The keypad reports each change through numberChange, which
 * stores the text in data and shows it. The confirm button posts an AimActionEvent unless data
 * equals that type's zero text, and the screen then closes; tv_right clears the keypad.
 */
package com.cyveren.running.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.contract.AnimCustomContact;
import com.cyveren.running.entities.AimActionEvent;
import com.cyveren.running.presenter.AnimCustomPresenter;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.widget.MyKeyboradView;

import org.greenrobot.eventbus.EventBus;

public class AimCustomActivity extends BaseMvpActivity<AnimCustomPresenter> implements AnimCustomContact.View, MyKeyboradView.KeyboradChangeListener {
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.keyboradView)
    MyKeyboradView keyboradView;
    @BindView(R.id.btn_sure_num)
    Button btnSureNum;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    /**
     * The latest string from the keyboard. It holds the default the screen was opened with until
     * the keyboard reports a change.
     */
    String data = "";
    /**
     * Null when the intent has no "default_data" extra; data then falls back to "".
     */
    String default_data = "";

    /**
     * Read from the intent once, with 0 when the extra is missing, and used both for the labels
     * and to choose the zero text checked on confirm.
     */
    private int type;

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        default_data = getIntent().getStringExtra("default_data");
        data = default_data == null ? "" : default_data;
        tvRight.setText("消除目标");
        tvRight.setVisibility(View.VISIBLE);
        TypefaceUtil.setDataTypeface(this, tvData);
        TypefaceUtil.setDataTypeface(this, tvPoint);
        keyboradView.setKeyboradChangeListener(this);
        keyboradView.setType(type);
        tvData.setText(default_data);
        // Type 2 has no separator, so tvPoint keeps its layout state; any other type leaves the
        // title and unit unset.
        switch (type) {
            case 0:
                tvTitle.setText("自定义距离");
                tvName.setText("公里");
                tvPoint.setText(".");
                tvPoint.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvTitle.setText("自定义时长");
                tvName.setText("小时:分钟");
                tvPoint.setText(":");
                tvPoint.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTitle.setText("自定义消耗");
                tvName.setText("大卡");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_icon, R.id.tv_right, R.id.btn_sure_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.tv_right:
                dataReset();
                break;
            case R.id.btn_sure_num:
                switch (type) {
                    case 0:
                        // Types 0 and 1 treat "00 00" as empty and type 2 treats "0" as empty. For
                        // example, confirming a distance of "00 00" posts nothing, but the screen
                        // still finishes.
                        if (!data.equals("00 00")) {
                            EventBus.getDefault().post(new AimActionEvent(type, data));
                        }
                        break;
                    case 1:
                        if (!data.equals("00 00")) {
                            EventBus.getDefault().post(new AimActionEvent(type, data));
                        }
                        break;
                    case 2:
                        if (!data.equals("0")) {
                            EventBus.getDefault().post(new AimActionEvent(type, data));
                        }
                        break;
                }
                // The screen closes on confirm whether or not an event was posted.
                finish();
                break;
        }
    }

    private void dataReset() {
        // Only the keypad is reset here; data and tvData change only when the keypad calls
        // numberChange.
        keyboradView.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anim_custom;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void numberChange(String data) {
        // Storing the text lets the confirm button post the latest input rather than the default.
        this.data = data;
        tvData.setText(data);
    }
}
