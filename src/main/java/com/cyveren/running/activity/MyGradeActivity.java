/*
 * Fetches the user's best results once in initView and shows them. The screen shows the farthest
 * distance in kilometres and durations for the longest run, 3 km, 5 km, 10 km, half and full. The
 * request runs on the io scheduler and the result is handled on the main thread. There initData
 * fills the text views, but only when the response code is 1. Errors are ignored, so the views
 * keep their layout text.
 */
package com.cyveren.running.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.MyBestGradeBean;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MyGradeActivity extends BaseActivity {

    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.tv_dis_all)
    TextView tvDisAll;
    @BindView(R.id.tv_duration_all)
    TextView tvDurationAll;
    @BindView(R.id.tv_duration_10)
    TextView tvDuration10;
    @BindView(R.id.tv_duration_5)
    TextView tvDuration5;
    @BindView(R.id.tv_duration_3)
    TextView tvDuration3;
    @BindView(R.id.tv_duration_half)
    TextView tvDurationHalf;
    @BindView(R.id.tv_duration_full)
    TextView tvDurationFull;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_grade;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的成绩");
        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) is
        // needed because initData writes to views.
        RetrofitClient.getInstance().getApi().myBestGrade()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<MyBestGradeBean>>() {
                    @Override
                    public void accept(BaseObjectBean<MyBestGradeBean> listBaseObjectBean) throws Exception {
                        // Any code other than 1 is dropped without notice, so the layout defaults
                        // stay visible.
                        if (listBaseObjectBean.getCode() == 1) {
                            initData(listBaseObjectBean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void initData(MyBestGradeBean data){
        // Farthest is divided by 1000 before the "KM" suffix. For example, 12345 becomes 12.345,
        // then goes to getTwoPointRoundedStr.
        double farthestKm = data.getFarthest() / 1000;
        tvDisAll.setText(StringUtils.getTwoPointRoundedStr(farthestKm) + "KM");
        // A duration is shown only when positive, so a zero record keeps the layout text. Each
        // value is cast to int before formatting, which drops any fraction.
        if(data.getLongest() > 0)
            tvDurationAll.setText(StringUtils.getTimeFormater((int)data.getLongest(), true));
        if(data.getKm3() > 0)
            tvDuration3.setText(StringUtils.getTimeFormater((int)data.getKm3(), true));
        if(data.getKm5() > 0)
            tvDuration5.setText(StringUtils.getTimeFormater((int)data.getKm5(), true));
        if(data.getKm10() > 0)
            tvDuration10.setText(StringUtils.getTimeFormater((int)data.getKm10(), true));
        if(data.getHalf() > 0)
            tvDurationHalf.setText(StringUtils.getTimeFormater((int)data.getHalf(), true));
        if(data.getFull() > 0)
            tvDurationFull.setText(StringUtils.getTimeFormater((int)data.getFull(), true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only back_icon has a branch; the numeric id matches no branch and its clicks do nothing.
     */
    @OnClick({R.id.back_icon, 2131297887})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_icon) {
            finish();
        }
    }
}
