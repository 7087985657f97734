package com.cyveren.running.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseFragment;
import com.cyveren.running.bean.RankRaceDetailBean;

/**
 * The second page of a rank race's head: the notice its creator wrote. The detail may arrive
 * before the page's views exist; it is shown as soon as they do.
 */
public class RankRaceInfoHeadFragment2 extends BaseFragment {

    TextView tvBrief;

    private RankRaceDetailBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_rank_race_head_fragment2;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        showBrief();
    }

    public void updateUi(RankRaceDetailBean bean) {
        this.bean = bean;
        showBrief();
    }

    private void showBrief() {
        if (tvBrief != null && bean != null) {
            tvBrief.setText(bean.getNotice());
        }
    }
}
