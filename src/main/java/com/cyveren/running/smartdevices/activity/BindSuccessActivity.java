package com.cyveren.running.smartdevices.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;

public class BindSuccessActivity extends BaseActivity {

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
    /**
     * The empty default is replaced in initView by the intent extra, which must be non-null for
     * the switch.
     */
    String category = "";

    @Override
    public void initView() {
        category = getIntent().getStringExtra("category");
        // Unknown categories keep the title from the layout.
        switch (category) {
            case "garmin":
                tvTitle.setText("Garmin");
                break;
            case "suunto":
                tvTitle.setText("Sunnto");
                break;
        }
    }

    @OnClick({R.id.back_icon, R.id.rl_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            // Clicks on the root view are bound but do nothing.
            case R.id.rl_root:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_success;
    }
}
