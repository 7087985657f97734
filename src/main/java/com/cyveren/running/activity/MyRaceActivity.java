/*
 * Shows the signed-in user's race summary: a profile header, best times for three distances, entry
 * and finish counts for two kinds of race, and two swipeable race-list pages under a tab strip.
 * initView builds the pages and tabs, fills the header from AppData, and asks the presenter for
 * the summary. The presenter answers through onMyRaceDetailSuccess, which fills in the numbers and
 * keeps the bean in myRaceBean. Tapping a distance row looks that distance up in the stored best
 * records and opens the result screen, either by record id or after fetching the whole run. A
 * distance tap made before the summary arrives finds no record and does nothing.
 */
package com.cyveren.running.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.MyRaceBean;
import com.cyveren.running.bean.RunCategory;
import com.cyveren.running.common.Constant;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.MyRaceContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.fragment.ComFragmentAdapter;
import com.cyveren.running.fragment.MarathonRaceListFragment;
import com.cyveren.running.fragment.RankRaceListFragment;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.presenter.MyRacePresenter;
import com.cyveren.running.run.RunDataParse;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.widget.ColorFlipPagerTitleView;
import com.cyveren.running.widget.CustomViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Acts as the View side of MyRaceContact. mPresenter is created and attached in initView, so
 * presenter callbacks can only arrive after that.
 */
public class MyRaceActivity extends BaseMvpActivity<MyRacePresenter> implements MyRaceContact.View {
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ten_km)
    TextView tvTenKm;
    @BindView(R.id.tv_half_km)
    TextView tvHalfKm;
    @BindView(R.id.tv_full_km)
    TextView tvFullKm;
    @BindView(R.id.tv_rank_baoming)
    TextView tvRankBaoming;
    @BindView(R.id.tv_rank_complete)
    TextView tvRankComplete;
    @BindView(R.id.tv_marathon_baoming)
    TextView tvMarathonBaoming;
    @BindView(R.id.tv_marathon_complete)
    TextView tvMarathonComplete;
    @BindView(R.id.tab_container)
    LinearLayout tabContainer;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.ll_10)
    LinearLayout ll10;
    @BindView(R.id.ll_half)
    LinearLayout llHalf;
    @BindView(R.id.ll_full)
    LinearLayout llFull;

    /**
     * The last summary delivered by the presenter. It stays null until onMyRaceDetailSuccess runs,
     * and onViewClicked treats null as having no best records.
     */
    MyRaceBean myRaceBean;

    /**
     * Tab titles, in the same order as the pages from getFragments. A tab's index is used directly
     * as the pager position, so the two lists must stay aligned.
     */
    private String[] mTitles = new String[]{"排位赛", "线上马拉松"};
    /**
     * A fixed-size list backed by mTitles; the navigator adapter reads both the tab count and the
     * tab texts from it.
     */
    private List<String> mDataList = Arrays.asList(mTitles);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // MyRaceActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_race;
    }

    @Override
    public void initView() {
        // The presenter is attached before myRaceDetail is called at the end of this method,
        // because the result comes back through this view.
        mPresenter = new MyRacePresenter();
        mPresenter.attachView(this);

        tvTitle.setText("我的赛事");
        // The pages are set on the pager before initMagicIndicator binds the tab strip to it.
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
        initMagicIndicator();

        tvName.setText(AppData.getInstance().getUserData().getNick());
        GlideUtils.loadCircleImage(this, AppData.getInstance().getUserData().getImage(), ivHead, R.drawable.default_photo);

        // The three best-time fields are passed true and the four count fields false.
        TypefaceUtil.setAvenirTypeface(this, tvTenKm, true);
        TypefaceUtil.setAvenirTypeface(this, tvHalfKm, true);
        TypefaceUtil.setAvenirTypeface(this, tvFullKm, true);
        TypefaceUtil.setAvenirTypeface(this, tvRankBaoming, false);
        TypefaceUtil.setAvenirTypeface(this, tvRankComplete, false);
        TypefaceUtil.setAvenirTypeface(this, tvMarathonBaoming, false);
        TypefaceUtil.setAvenirTypeface(this, tvMarathonComplete, false);

        // The summary is requested only after every view it will fill is set up. The answer
        // arrives in onMyRaceDetailSuccess or onMyRaceDetailFailed.
        mPresenter.myRaceDetail();
    }


    /**
     * Position 0 is a RankRaceListFragment created with argument 1, and position 1 is a
     * MarathonRaceListFragment, matching the order of mTitles.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RankRaceListFragment.newInstance(1));
        fragments.add(new MarathonRaceListFragment());
        return fragments;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the width of the strip instead of letting them
        // scroll as a row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // With the fixed two-entry list, this returns 2: one title per page.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(MyRaceActivity.this, R.color.white_gray));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(MyRaceActivity.this, R.color.white_light));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The line is 2dp high and 40dp wide with 3dp rounded corners, each converted from
                // dp to pixels for this context.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The accelerating start and the decelerating end make the line's two edges move
                // at different rates during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(MyRaceActivity.this, R.color.colorBaseYellow));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the pager's scroll and page changes to the tab strip, so the line and the title
        // colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Stores the bean for later distance taps. A best time of zero or less counts as no record and
     * leaves the layout's text in place. For example, getKm10() == 0 keeps the placeholder, while
     * a positive getHalf() is formatted by StringUtils.getTimeFormater.
     */
    @Override
    public void onMyRaceDetailSuccess(MyRaceBean bean) {
        myRaceBean = bean;
        if (bean.getKm10() > 0) {
            tvTenKm.setText(StringUtils.getTimeFormater(bean.getKm10(), true));
        }
        if (bean.getHalf() > 0) {
            tvHalfKm.setText(StringUtils.getTimeFormater(bean.getHalf(), true));
        }
        if (bean.getFull() > 0) {
            tvFullKm.setText(StringUtils.getTimeFormater(bean.getFull(), true));
        }
        // Counts are shown as plain integers, including zero.
        tvRankBaoming.setText(String.valueOf(bean.getQualifyingNums()));
        tvRankComplete.setText(String.valueOf(bean.getQualifyingFinishNums()));
        tvMarathonBaoming.setText(String.valueOf(bean.getLineMatchNums()));
        tvMarathonComplete.setText(String.valueOf(bean.getLineMatchFinishNums()));
    }

    /**
     * Failure, loading and error callbacks have empty bodies. After a failure the header keeps its
     * initial text and myRaceBean stays null, so distance taps open nothing.
     */
    @Override
    public void onMyRaceDetailFailed(String error) {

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

    @OnClick({R.id.ll_10, R.id.ll_full, R.id.ll_half, R.id.back_icon})
    public void onViewClicked(View view) {
        String category = null;
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.ll_10:
                //10公里
                category = "km10";
                break;
            case R.id.ll_full:
                //全程
                category = "full";
                break;
            case R.id.ll_half:
                //半程
                category = "half";
                break;
        }

        String id = null;
        int type = -1;
        // The lookup needs a category and a non-empty best-record list. The loop does not stop at
        // the first match, so if two records share a category, the last one's id and type win.
        // Each item's getCategory() must be non-null because equals is called on it.
        if (!StringUtils.isBlank(category) && myRaceBean != null && myRaceBean.getBestrecords() != null && myRaceBean.getBestrecords().size() > 0) {
            for (RunCategory item : myRaceBean.getBestrecords()) {
                if (item.getCategory().equals(category)) {
                    id = item.getRunningId();
                    type = item.getRunType();
                }
            }
        }

        // With no matching record id, nothing opens. Run types 3 and 4 need the full record
        // fetched first. Every other type, including 0, 1, 2 and 5 and any unlisted value, opens
        // the result screen by id alone.
        if (!StringUtils.isBlank(id)) {
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 5:
                    ViewJump.toResultActivity(this,
                            id, Constant.FROM_RUNNING_DETAIL,
                            AppData.getInstance().getUserData().getId(),
                            AppData.getInstance().getUserData().getNick(),
                            AppData.getInstance().getUserData().getImage());
                    break;
                case 3:
                case 4:
                    // Fetches the run on an IO thread and handles the reply on the main thread,
                    // because the reply starts an activity.
                    RetrofitClient.getInstance().getApi().getRun(id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BaseObjectBean<RunRecordItemBean>>() {
                                @Override
                                public void accept(BaseObjectBean<RunRecordItemBean> runRecordItemBeanBaseObjectBean) {
                                    // Only a response code of 1 opens the result screen. Other
                                    // codes and errors from the request reach handlers that do
                                    // nothing, so the tap has no visible effect.
                                    if(runRecordItemBeanBaseObjectBean.getCode() == 1){
                                        RunRecordData data = RunDataParse.tranJsonToRunRecordData(runRecordItemBeanBaseObjectBean.getData());
                                        // Unlike the by-id branch, this passes the parsed record
                                        // itself, together with the run environment taken from its
                                        // run info.
                                        ViewJump.toResultActivity(MyRaceActivity.this,
                                                AppData.getInstance().getUserData().getId(),
                                                AppData.getInstance().getUserData().getNick(),
                                                AppData.getInstance().getUserData().getImage(),data,
                                                Constant.FROM_RUNNING_DETAIL,
                                                data.getRunInfo().getRunEnvironment());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                    break;
                default:
                    ViewJump.toResultActivity(this,
                            id, Constant.FROM_RUNNING_DETAIL,
                            AppData.getInstance().getUserData().getId(),
                            AppData.getInstance().getUserData().getNick(),
                            AppData.getInstance().getUserData().getImage());
                    break;
            }
        }
    }
}
