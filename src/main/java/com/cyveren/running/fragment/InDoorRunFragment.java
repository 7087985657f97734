/*
 * Builds the indoor run screen. If the stored indoor total is above zero, it is shown in an
 * animated number view, and a running-figure gif is chosen from the user's sex. All of this is
 * read once in initView from SharedPreferenceUtils and AppData. The presenter type comes from the
 * base class, and none of its methods are called here.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.bean.RunCount;
import com.cyveren.running.contract.OutRunContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.User;
import com.cyveren.running.presenter.OutRunPresenter;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.widget.DcTextViewRunNumber;

public class InDoorRunFragment extends BaseMvpFragment<OutRunPresenter> implements OutRunContact.View {

    @BindView(R.id.image_man)
    ImageView imageMan;
    @BindView(R.id.tv_dis)
    DcTextViewRunNumber tvDis;
    @BindView(R.id.ll_dis)
    LinearLayout llDis;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_indoor_run;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // The typeface is set before the number is filled in and started.
        TypefaceUtil.setDataTypeface(getContext(), tvDis);
        RunCount runCount = SharedPreferenceUtils.getRunCount();
        // If there is no RunCount, or the indoor total is 0, the whole distance panel is hidden.
        if (runCount != null && runCount.getIndoor() > 0) {
            llDis.setVisibility(View.VISIBLE);
            llDis.setAlpha(0.8f);
            // The total is divided by 1000 before formatting. For example, 12345 becomes 12.345,
            // which then goes through getTwoPointRoundedStr, and the 2 is passed to the view with
            // it.
            tvDis.setShowNum(StringUtils.getTwoPointRoundedStr(runCount.getIndoor()*1.0/1000), 2);
            tvDis.setRunCount(40);
            tvDis.startRun();
        } else {
            llDis.setVisibility(View.GONE);
        }
        User user = AppData.getInstance().getUserData();
        if (user != null) {
            // Sex 0 picks the girl gif from assets. Any other value, or no logged-in user, picks
            // the boy gif.
            if (user.getSex() == 0) {
                GlideUtils.loadGif(getContext(), "file:///android_asset/gif/run_girl.gif", imageMan);

            } else {
                GlideUtils.loadGif(getContext(), "file:///android_asset/gif/run_boy.gif", imageMan);
            }
        } else {

            GlideUtils.loadGif(getContext(), "file:///android_asset/gif/run_boy.gif", imageMan);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
