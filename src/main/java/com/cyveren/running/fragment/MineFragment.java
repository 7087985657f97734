/*
 * Shows the signed-in user's own profile screen: a header with avatar, cover image, counts and up
 * to five recent run records, above a two-tab pager of activity lists. initView fills the header
 * from cached user data, attaches a MinePresenter and asks it for account and personal-info data.
 * The presenter answers through the MineContact.View callbacks, which refresh the header and save
 * the user back into AppData. A scroll listener and the pull-to-refresh header share mOffset and
 * mScrollY to move the cover image and fade in the toolbar, and they pin a second tab indicator
 * once the in-page one passes under the toolbar. Clicks open other screens, and a chosen cover
 * picture is shown at once, uploaded, then sent as a profile update.
 */
package com.cyveren.running.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.activity.LookBigImageActivity;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.AccountBean;
import com.cyveren.running.bean.PersonalInfoResp;
import com.cyveren.running.bean.RunRecordItem;
import com.cyveren.running.bean.UpdateUserInfoBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.MineContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.MainActionEvent;
import com.cyveren.running.entities.User;
import com.cyveren.running.net.ApiUrl;
import com.cyveren.running.presenter.MinePresenter;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.EncodingUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.PictureSelectorUtils;
import com.cyveren.running.utils.StatusBarUtil;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.widget.ColorFlipPagerTitleView;
import com.cyveren.running.widget.JudgeNestedScrollView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.header.FlyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of MineContact; every network result reaches the UI only through the
 * success and failure callbacks below, which the presenter calls after the requests made in
 * initView and setUserVisibleHint.
 */
public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineContact.View {

    @BindView(R.id.iv_open_drawer)
    ImageButton iv_open_drawer;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.ll_guanzhu)
    LinearLayout llGuanzhu;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_getzan)
    TextView tvGetzan;
    @BindView(R.id.ll_getzan)
    LinearLayout llGetzan;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_paopao_id)
    TextView tvPaopaoId;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.ll_magic_indicator)
    LinearLayout llMagicIndicator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.tv_find_friends)
    TextView tvFindFriends;
    @BindView(R.id.tab_avatar)
    ImageView tabAvatar;
    @BindView(R.id.tv_guanzhu_friends)
    TextView tvGuanzhuFriends;
    @BindView(R.id.magic_indicator_title)
    MagicIndicator magicIndicatorTitle;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.ll_sixin)
    LinearLayout llSixin;
    @BindView(R.id.btn_cancel_guanzhu)
    ImageButton btnCancelGuanzhu;

    /**
     * The "动态" page, built with type 1 by getFragments; setUserVisibleHint pushes the current user
     * id into it.
     */
    FragmentDynamics fragmentDynamics;
    /**
     * The "赞过" page, built with type 2; it is always the second entry in both fragment lists.
     */
    FragmentDynamics fragmentDynamicsZan;
    @BindView(R.id.iv_record1)
    ImageView ivRecord1;
    @BindView(R.id.tv_record1)
    TextView tvRecord1;
    @BindView(R.id.ll_record1)
    LinearLayout llRecord1;
    @BindView(R.id.iv_record2)
    ImageView ivRecord2;
    @BindView(R.id.tv_record2)
    TextView tvRecord2;
    @BindView(R.id.ll_record2)
    LinearLayout llRecord2;
    @BindView(R.id.iv_record3)
    ImageView ivRecord3;
    @BindView(R.id.tv_record3)
    TextView tvRecord3;
    @BindView(R.id.ll_record3)
    LinearLayout llRecord3;
    @BindView(R.id.iv_record4)
    ImageView ivRecord4;
    @BindView(R.id.tv_record4)
    TextView tvRecord4;
    @BindView(R.id.ll_record4)
    LinearLayout llRecord4;
    @BindView(R.id.iv_record5)
    ImageView ivRecord5;
    @BindView(R.id.tv_record5)
    TextView tvRecord5;
    @BindView(R.id.ll_record5)
    LinearLayout llRecord5;
    @BindView(R.id.tv_records_num)
    TextView tvRecordsNum;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.label_run_root)
    LinearLayout labelRunRoot;
    /**
     * Set only by onAccountSuccess, so the run-record and level clicks pass null until the account
     * request has answered.
     */
    AccountBean accountBean;
    @BindView(R.id.tv_paopao_level)
    TextView tvPaopaoLevel;
    @BindView(R.id.ll_dangan)
    LinearLayout llDangan;
    @BindView(R.id.tv_sixin)
    TextView tvSixin;
    @BindView(R.id.tv_xunzhang)
    TextView tvXunzhang;
    @BindView(R.id.fl_xunzhang)
    FrameLayout flXunzhang;

    /**
     * Half of the refresh header's pull offset, written by onHeaderMoving; the cover image's
     * translation is always mOffset - mScrollY, so pulling pushes it down and scrolling lifts it.
     */
    private int mOffset = 0;
    /**
     * Scroll distance clamped to the 170dp fade range, written by the scroll listener and also
     * read by onHeaderMoving.
     */
    private int mScrollY = 0;
    private String[] mTitles = new String[]{"动态", "赞过"};//列表的标题
    /**
     * Backs both indicator adapters, so their tab order must match the fragment order in
     * getFragments.
     */
    private List<String> mDataList = Arrays.asList(mTitles);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Runs before the presenter exists, so the header first shows whatever user was cached in
        // AppData; onAccountSuccess later repaints it with fresh data.
        initUser();
        mPresenter = new MinePresenter();
        // The view must be attached before any request, because the presenter reports back through
        // this fragment's callbacks.
        mPresenter.attachView(this);
        if (AppData.getInstance().getUserData() != null) {
            mPresenter.account();//我的跑跑主页
            mPresenter.getPersonalInfo("");//个人信息
        }
         // Registration lets onEventMainThread repaint the header when a type 3 MainActionEvent is
         // posted.
         EventBus.getDefault().register(this);
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getActivity(), toolbar);

        refreshLayout.setRefreshHeader(new FlyRefreshHeader(getActivity()));
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // No data is reloaded here; the spinner is simply closed 200 ms later, and
                // load-more below does the same.
                refreshLayout.finishRefresh(200);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadMore(200);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Halving makes the cover image move at half the pull speed: a 200 px pull gives
                // mOffset 100, and with mScrollY 0 the image shifts down by 100 px.
                mOffset = offset / 2;
                ivHeader.setTranslationY(mOffset - mScrollY);
                // The toolbar fades as the header is pulled: percent 0.4 gives alpha 0.6, and any
                // percent of 1 or more gives 0, fully hidden.
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
            }
        });

        // Posting waits until the toolbar has been laid out, so the heights read in
        // dealWithViewPager are real rather than 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();//根据屏幕高度来设置viewPager的高
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;
            // Fade range of 170dp converted to pixels; at a density of 3 this is 510 px.
            int h = DensityUtil.dp2px(170);
            // Keeps only the RGB bits of the primary color, so an alpha byte can be added per
            // scroll step.
            int color = ContextCompat.getColor(getContext(), R.color.colorPrimary) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int y, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                // The in-page indicator's screen Y is compared with toolBarPositionY (the toolbar
                // height); once it is above that line it sits under the toolbar.
                magicIndicator.getLocationOnScreen(location);
                int yPosition = location[1];
                LogUtils.d("onScrollChange:== yPosition:" + yPosition + "  toolBarPositionY:" + toolBarPositionY);

                // 判断滚动到顶部/底部
                if (yPosition < toolBarPositionY) {//收起
                    magicIndicatorTitle.setVisibility(View.VISIBLE);
                    llMagicIndicator.setVisibility(View.VISIBLE);
                    if (fragmentDynamicsList.size() > 0 && fragmentDynamicsList.get(curPosition) != null) {
                        LogUtils.d("onScrollChange: otherHomePage== fragment.canScoll():" + fragmentDynamicsList.get(curPosition).canScoll());
                        // While the current tab's list can still scroll, the outer scroll view is
                        // locked so touches go to the list; when the list cannot scroll, the outer
                        // view takes over again.
                        if (fragmentDynamicsList.get(curPosition).canScoll()) {//fragent的listview可以滑动就锁定ScrollView,否则ScrollView可以滑动
                            scrollView.setNeedScroll(false);
                        } else {
                            scrollView.setNeedScroll(true);
                        }
                    }
                } else {//展开
                    // Back in the expanded state the pinned indicator is hidden again and outer
                    // scrolling is always re-enabled.
                    llMagicIndicator.setVisibility(View.GONE);
                    magicIndicatorTitle.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }

                // Fading is only updated while the previous position was inside the range; after
                // the view has gone past h, later events leave alpha and translation as they were.
                if (lastScrollY < h) {
                    // Clamping means a jump past the range still finishes the fade: scrolling from
                    // 0 to 800 with h of 510 sets mScrollY to 510, giving full opacity.
                    y = Math.min(h, y);
                    mScrollY = y > h ? h : y;
                    buttonBarLayout.setAlpha(1f * mScrollY / h);
                    // The alpha byte grows with the scroll: with h of 510 and mScrollY of 255, 255
                    // * 255 / 510 = 127, so the toolbar gets alpha 0x7F over the primary RGB.
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                    // Uses the same formula as onHeaderMoving so the pull offset and the scroll
                    // offset combine on one image.
                    ivHeader.setTranslationY(mOffset - mScrollY);
                }
                lastScrollY = y;
            }
        });

        // Starts fully transparent to match mScrollY of 0; the scroll listener fades both in.
        buttonBarLayout.setAlpha(0);
        toolbar.setBackgroundColor(0);
        //ViewPager绑定fragment
        viewPager.setAdapter(new ComFragmentAdapter(getChildFragmentManager(), getFragments()));
        // A limit of 10 is above the two pages, so neither page is destroyed when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(10);
        initMagicIndicator();//进行magicIndicator的初始化
        // Both indicators are driven by the same ViewPager, each through its own page-change
        // listener.
        initMagicIndicatorTitle();
    }


    /**
     * Stays 0 until dealWithViewPager runs after layout; the scroll listener compares screen
     * positions against it.
     */
    int toolBarPositionY = 0;
    List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Parallel to fragments and in the same order, so curPosition indexes both; the scroll and
     * visibility logic reads it as its typed list.
     */
    List<FragmentDynamics> fragmentDynamicsList = new ArrayList<FragmentDynamics>();

    /**
     * Index of the selected page, updated by both page-change listeners and used to pick the
     * current list from fragmentDynamicsList.
     */
    int curPosition = 0;

    /**
     * 根据屏幕高度、toolbar和指示器的高来设置ViewPager的高
     */
    private void dealWithViewPager() {
        toolBarPositionY = toolbar.getHeight();//获取title的即toolbar的高
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The pager fills the screen below the toolbar and pinned indicator, plus one pixel: a
        // 1920 px screen with a 200 px toolbar and a 120 px indicator gives 1920 - 200 - 120 + 1 =
        // 1601.
        layoutParams.height = DensityUtils.getScreenHeightPx(getActivity()) - toolBarPositionY - magicIndicator.getHeight() + 1;
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * 获取用于初始化ViewPager的List<Fragment>
     *
     * @return
     */
    private List<Fragment> getFragments() {
        // Clearing first keeps each list at exactly two entries if this is called again.
        fragments.clear();
        fragmentDynamicsList.clear();
        if (AppData.getInstance().getUserData() != null) {
            // Type 1 and type 2 select the two tab contents; with no cached user, both are created
            // with an empty id and setUserVisibleHint fills in the id later.
            fragmentDynamics = FragmentDynamics.newInstance(1, AppData.getInstance().getUserData().getId());
            fragmentDynamicsZan = FragmentDynamics.newInstance(2, AppData.getInstance().getUserData().getId());
        } else {
            fragmentDynamics = FragmentDynamics.newInstance(1, "");
            fragmentDynamicsZan = FragmentDynamics.newInstance(2, "");
        }
        fragments.add(fragmentDynamics);
        fragments.add(fragmentDynamicsZan);
        fragmentDynamicsList.add(fragmentDynamics);
        fragmentDynamicsList.add(fragmentDynamicsZan);
        return fragments;
    }

    /**
     * 初始化列表中的指示器
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Both navigators are configured identically so the pinned copy looks the same as the
        // in-page one.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Gives 2 tabs from the fixed title array; the null check only matters if
                // mDataList were replaced.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.tab_normal));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.tab_select));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false switches pages without the slide animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline at the fixed 20dp width set below instead of
                // matching the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(getActivity(), R.color.colorBaseYellow));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                // This listener and the one in initMagicIndicatorTitle both write curPosition with
                // the same value.
                curPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初始化标题栏中的指示器
     */
    private void initMagicIndicatorTitle() {
        // Builds the copy shown in the toolbar area when the page is collapsed, the same as
        // initMagicIndicator but bound to magicIndicatorTitle.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.tab_normal));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.tab_select));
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
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(getActivity(), R.color.colorBaseYellow));
                return linePagerIndicator;
            }
        });
        magicIndicatorTitle.setNavigator(commonNavigator);
        // A second listener is needed because each MagicIndicator only moves when its own
        // onPageScrolled and onPageSelected are called.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicatorTitle.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicatorTitle.onPageSelected(position);
                curPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * 初始化用户信息布局
     */
    private void initUser() {
        User user = AppData.getInstance().getUserData();
        // Nothing is touched when there is no cached user or the fragment is detached, so the
        // layout keeps its defaults.
        if (user != null && getActivity() != null) {
            GlideUtils.loadCircleImage(getActivity(), user.getImage(), avatar, R.drawable.default_photo);
            GlideUtils.loadCircleImage(getActivity(), user.getImage(), tabAvatar, R.drawable.default_photo);
            if (!StringUtils.isBlank(user.getNick())) {
                tvName.setText(user.getNick());
            }
            // Any sex value other than 0 shows the boy icon.
            if (user.getSex() == 0) {//0 ：女 ； 1：男  标识着用户的性别
                ivSex.setImageResource(R.mipmap.icon_girl);
            } else {
                ivSex.setImageResource(R.mipmap.icon_boy);
            }
            if (StringUtils.isBlank(user.getSignature())) {
                // A blank signature shows the placeholder text "暂无简介".
                tvSign.setText("暂无简介");
            } else {
                tvSign.setText(user.getSignature());
            }
            // Visibility depends on the area field while the text shows the address;
            // onAccountSuccess copies address into area, so after it both hold the same value.
            if (!StringUtils.isBlank(user.getArea())) {
                tvArea.setVisibility(View.VISIBLE);
                tvArea.setText(user.getAddress());
            } else {
                tvArea.setVisibility(View.GONE);
            }
            // The code is turned into a string before the blank check, so this text is shown
            // whenever a value converts to non-blank text.
            if (!StringUtils.isBlank(String.valueOf(user.getRunningcode()))) {
                tvPaopaoId.setVisibility(View.VISIBLE);
                tvPaopaoId.setText("跑跑号:" + user.getRunningcode());
            } else {
                tvPaopaoId.setVisibility(View.GONE);
            }
            if (!StringUtils.isBlank(user.getBackground()) && getActivity() != null) {
                GlideUtils.loadImage(getActivity(), user.getBackground(), ivHeader);
            } else {
                // A blank background falls back to the default cover, set as the view's background
                // rather than its image source.
                ivHeader.setBackgroundResource(R.mipmap.default_cover);
            }
        }
    }

    /**
     * One handler serves all these view ids; the switch picks the action by id.
     */
    @OnClick({R.id.iv_open_drawer, R.id.label_run_root, R.id.ll_dangan, R.id.tv_paopao_level, R.id.tv_find_friends, R.id.ll_guanzhu, R.id.ll_fans, R.id.avatar, R.id.iv_click_change_bg, R.id.iv_header, R.id.iv_erweima, R.id.fl_xunzhang})
    public void onViewClicked(View view) {
        // Taps that FastDoubleClickTools treats as too fast are dropped, so a double tap opens at
        // most one screen.
        if (FastDoubleClickTools.isNotFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_open_drawer://打开抽屉
                    // Type 1 goes to whatever subscriber handles opening the drawer; this fragment
                    // itself only acts on type 3.
                    EventBus.getDefault().post(new MainActionEvent(1));
                    break;
                case R.id.label_run_root:
                    // Passes accountBean as it stands, which is null until onAccountSuccess has
                    // run.
                    ViewJump.toRunRecordListActivity(getContext(), accountBean);
                    break;
                case R.id.tv_paopao_level:
                    ViewJump.toLevel(getActivity(), accountBean);
                    break;
                // This branch and the avatar, follow and fans branches read the current user
                // directly, so they do nothing when no user data is present.
                case R.id.ll_dangan:
                    if (AppData.getInstance().getUserData() == null) break;
                    ViewJump.toRunInfomationActivity(getContext(),AppData.getInstance().getUserData().getId());
                    break;
                case R.id.tv_find_friends:
                    ViewJump.toFindFriendsActivity(getActivity());
                    break;
                case R.id.avatar://查看头像
                    if (AppData.getInstance().getUserData() == null) break;
                    Intent avatarIntent = new Intent(getActivity(), LookBigImageActivity.class);
                    avatarIntent.putExtra("url", AppData.getInstance().getUserData().getImage());
                    startActivity(avatarIntent);
                    break;
                case R.id.ll_guanzhu://我关注的
                    if (AppData.getInstance().getUserData() == null) break;
                    ViewJump.toFriendsActivity(getActivity(), 1,AppData.getInstance().getUserData().getId());
                    break;
                case R.id.ll_fans://我的粉丝
                    if (AppData.getInstance().getUserData() == null) break;
                    ViewJump.toFriendsActivity(getActivity(), 2,AppData.getInstance().getUserData().getId());
                    break;
                case R.id.iv_erweima:
                    ViewJump.toMyQrcodeActivity(getActivity());
                    break;
                case R.id.iv_click_change_bg:
                case R.id.iv_header:
                    // Both the change-cover button and the cover image itself start picking a new
                    // background; the result comes back through onActivityResult.
                    PictureSelectorUtils.pickBg(getActivity());
                    break;
                case R.id.fl_xunzhang:
                    // The badge page URL carries the access token as its token query parameter,
                    // read from AppData at click time.
                    ViewJump.toWebActivity(getContext(), ApiUrl.PAOPAO_BADGE+"?token="+AppData.getInstance().getTokenData().getAccess_token(), "勋章");
                    break;
                default:
                    break;
            }
        }
    }

    //接受主界面的消息,类型3时刷新用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainActionEvent event) {
        // Only type 3 is acted on here, repainting the header from the user now stored in AppData;
        // other types are ignored.
        switch (event.getType()) {
            case 3:
                initUser();
                break;
            default:
                break;
        }
    }


    /**
     * Guards setUserVisibleHint so one visible phase triggers one reload.
     */
    private boolean hasStarted;

    /**
     * 避免懒加载时多次调取接口
     * ViewPage在展示的时候调用的函数
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //如果 界面不可见时为不操作
        LogUtils.d("myFragment: 显示隐藏=" + isVisibleToUser);
        // Loads when the page becomes visible and no load has started; any call that takes the
        // else branch clears hasStarted, so the next visible call loads again.
        if (isVisibleToUser && !hasStarted) {//isVisibleToUser=true 为可见 ;隐藏为false;如果不可见,不操作
            //相当于Fragment的onResume
            hasStarted = true;
            if (AppData.getInstance().getUserData() != null) {
                EncodingUtils.returnBitMap(AppData.getInstance().getUserData().getImage());
                // mPresenter may not exist yet if visibility is reported before initView has run;
                // the requests are then left to initView.
                if (null != mPresenter) {
                    mPresenter.account();//我的跑跑主页
                    mPresenter.getPersonalInfo("");//个人信息
                }
                // Gives both list pages the current user id, which covers pages created with an
                // empty id before a user was cached.
                if (fragmentDynamics != null)
                    fragmentDynamics.setUserId(AppData.getInstance().getUserData().getId());
                if (fragmentDynamicsZan != null)
                    fragmentDynamicsZan.setUserId(AppData.getInstance().getUserData().getId());
                if (fragmentDynamicsList.size() > 0 && fragmentDynamicsList.get(curPosition) != null) {
                    // Forwards visibility to the page now shown so it can run its own visible-time
                    // loading.
                    fragmentDynamicsList.get(curPosition).setUserVisibleHint(true);
                }
            }
        } else {
            if (hasStarted) {
                hasStarted = false;
            }
        }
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                    // The selector's result list is read, and only the first item is used.
                    if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                        LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                        // The compressed local file is shown at once as a preview, before the
                        // upload has finished.
                        GlideUtils.loadImage(getActivity(), localMedia.getCompressPath(), ivHeader, R.mipmap.default_cover);
                        // Uploading starts the chain that ends in onUploadImageSuccess and then
                        // the update request.
                        mPresenter.uploadFile(localMedia.getCompressPath());//上传图片
                    }
                    break;
            }
        }
    }


    @Override
    public void onUploadImageSuccess(String url) {
        LogUtils.d("myurl: 上传阿里云服务器图片成功：", url);
        // The uploaded URL is sent as the third argument with every other field null; success or
        // failure is only logged.
        mPresenter.update(null, null, url, null, null, null, null, null, null);
    }

    @Override
    public void onUpdateSuccess(BaseObjectBean<UpdateUserInfoBean> bean) {
        LogUtils.d("myurl: 更新图片成功：");
    }

    @Override
    public void onUpdateFailed(String msg) {
        LogUtils.d("myurl: 更新图片失败：");
    }

    @Override
    public void onAccountSuccess(AccountBean resp) {
        // Keeps the full response for the run-record and level clicks.
        accountBean = resp;
        User user = accountBean.getUser();
        // Copies address into area and background into coverPhoto before saving, so later readers
        // of AppData find them under those fields too.
        user.setArea(user.getAddress());
        user.setCoverPhoto(user.getBackground());
        AppData.getInstance().saveUserData(user);
        // Repaints the header from the user that was just saved.
        initUser();
    }
    @Override
    public void onAccountFailed(String msg) {

    }

    @Override
    public void onGetPersonalInfoSuccess(PersonalInfoResp resp) {
        // A null response leaves every view as it was.
        if (resp != null){
            // The data typeface is applied to the four count views before their text is set.
            TypefaceUtil.setDataTypeface(getContext(), tvGetzan);
            TypefaceUtil.setDataTypeface(getContext(), tvGuanzhu);
            TypefaceUtil.setDataTypeface(getContext(), tvFans);
            TypefaceUtil.setDataTypeface(getContext(), tvDistance);
            tvGetzan.setText(StringUtils.formatNum(resp.getPraiseNums(), false));
            tvGuanzhu.setText(StringUtils.formatNum(resp.getMyFollow(), false));
            tvFans.setText(StringUtils.formatNum(resp.getFollowMe(), false));
            // The distance is divided by 1000 before two-decimal formatting, so 12345 becomes
            // 12.345 before rounding.
            tvDistance.setText(StringUtils.getTwoPointRoundedStr(resp.getRunDistance()*1.0/1000));
            tvXunzhang.setText(String.valueOf(resp.getAdNums()));
            if (!StringUtils.isBlank(resp.getLvLabel())){
                tvPaopaoLevel.setVisibility(View.VISIBLE);
                tvPaopaoLevel.setText(resp.getLvLabel());
            }else {
                // INVISIBLE rather than GONE keeps the label's space in the layout when there is
                // no level text.
                tvPaopaoLevel.setVisibility(View.INVISIBLE);
            }
            if (!StringUtils.isBlank(resp.getSign())){
                tvSign.setText(resp.getSign());
                // The new signature is also written into the cached user, so a later initUser
                // shows it instead of an older value.
                AppData.getInstance().getUserData().setSignature(resp.getSign());
            }
            tvRecordsNum.setText(resp.getRunNums()+" 条跑步记录");

            List<RunRecordItem> runList = resp.getRunList();

            // With no runs the whole record strip is hidden and the method stops, leaving the
            // tiles untouched.
            if (runList == null || runList.size() == 0){
                labelRunRoot.setVisibility(View.GONE);
                return;
            }

            labelRunRoot.setVisibility(View.VISIBLE);
            // Shows one tile per run for up to four runs; unused tiles are made INVISIBLE so the
            // used ones keep their places.
            switch (runList.size()){
                case 1:
                    llRecord1.setVisibility(View.VISIBLE);
                    llRecord2.setVisibility(View.INVISIBLE);
                    llRecord3.setVisibility(View.INVISIBLE);
                    llRecord4.setVisibility(View.INVISIBLE);
                    llRecord5.setVisibility(View.INVISIBLE);
                    // Each tile divides the distance by 1000 and shows one decimal with a km
                    // suffix, so 5230 becomes 5.23 and then one-decimal text followed by "km".
                    tvRecord1.setText(StringUtils.getOnePointStr( runList.get(0).getDistance()*1.0/1000)+"km");

                    loadRunRecord(runList.get(0),ivRecord1);
                    break;
                case 2:
                    llRecord2.setVisibility(View.VISIBLE);
                    llRecord1.setVisibility(View.VISIBLE);
                    llRecord3.setVisibility(View.INVISIBLE);
                    llRecord4.setVisibility(View.INVISIBLE);
                    llRecord5.setVisibility(View.INVISIBLE);
                    tvRecord1.setText(StringUtils.getOnePointStr( runList.get(0).getDistance()*1.0/1000)+"km");
                    tvRecord2.setText(StringUtils.getOnePointStr( runList.get(1).getDistance()*1.0/1000)+"km");

                    loadRunRecord(runList.get(0),ivRecord1);
                    loadRunRecord(runList.get(1),ivRecord2);
                    break;
                case 3:
                    llRecord3.setVisibility(View.VISIBLE);
                    llRecord1.setVisibility(View.VISIBLE);
                    llRecord2.setVisibility(View.VISIBLE);
                    llRecord4.setVisibility(View.INVISIBLE);
                    llRecord5.setVisibility(View.INVISIBLE);
                    tvRecord1.setText(StringUtils.getOnePointStr( runList.get(0).getDistance()*1.0/1000)+"km");
                    tvRecord2.setText(StringUtils.getOnePointStr( runList.get(1).getDistance()*1.0/1000)+"km");
                    tvRecord3.setText(StringUtils.getOnePointStr( runList.get(2).getDistance()*1.0/1000)+"km");

                    loadRunRecord(runList.get(0),ivRecord1);
                    loadRunRecord(runList.get(1),ivRecord2);
                    loadRunRecord(runList.get(2),ivRecord3);
                    break;
                case 4:
                    llRecord4.setVisibility(View.VISIBLE);
                    llRecord1.setVisibility(View.VISIBLE);
                    llRecord2.setVisibility(View.VISIBLE);
                    llRecord3.setVisibility(View.VISIBLE);
                    llRecord5.setVisibility(View.INVISIBLE);
                    tvRecord1.setText(StringUtils.getOnePointStr( runList.get(0).getDistance()*1.0/1000)+"km");
                    tvRecord4.setText(StringUtils.getOnePointStr( runList.get(3).getDistance()*1.0/1000)+"km");
                    tvRecord2.setText(StringUtils.getOnePointStr( runList.get(1).getDistance()*1.0/1000)+"km");
                    tvRecord3.setText(StringUtils.getOnePointStr( runList.get(2).getDistance()*1.0/1000)+"km");

                    loadRunRecord(runList.get(0),ivRecord1);
                    loadRunRecord(runList.get(1),ivRecord2);
                    loadRunRecord(runList.get(2),ivRecord3);
                    loadRunRecord(runList.get(3),ivRecord4);
                    break;
                // Covers five or more runs; only the first five are shown and any further runs are
                // ignored.
                default:
                    llRecord5.setVisibility(View.VISIBLE);
                    llRecord1.setVisibility(View.VISIBLE);
                    llRecord2.setVisibility(View.VISIBLE);
                    llRecord3.setVisibility(View.VISIBLE);
                    llRecord4.setVisibility(View.VISIBLE);
                    tvRecord5.setText(StringUtils.getOnePointStr( runList.get(4).getDistance()*1.0/1000)+"km");

                    tvRecord1.setText(StringUtils.getOnePointStr( runList.get(0).getDistance()*1.0/1000)+"km");
                    tvRecord2.setText(StringUtils.getOnePointStr( runList.get(1).getDistance()*1.0/1000)+"km");
                    tvRecord3.setText(StringUtils.getOnePointStr( runList.get(2).getDistance()*1.0/1000)+"km");
                    tvRecord4.setText(StringUtils.getOnePointStr( runList.get(3).getDistance()*1.0/1000)+"km");

                    loadRunRecord(runList.get(0),ivRecord1);
                    loadRunRecord(runList.get(1),ivRecord2);
                    loadRunRecord(runList.get(2),ivRecord3);
                    loadRunRecord(runList.get(3),ivRecord4);
                    loadRunRecord(runList.get(4),ivRecord5);
                    break;
            }
        }
    }

    @Override
    public void onGetPersonalInfoFailed(String msg) {
    }

    /**
     * 判断跑跑记录的图片加载什么布局
     * @param record
     * @param imageView
     */
    public void loadRunRecord(RunRecordItem record, ImageView imageView){
        // Run types 0, 1, 2 and 5 load the run's map picture with the same placeholder, types 3
        // and 4 always show the fixed indoor image, and any other type leaves the ImageView
        // showing whatever it had before.
        switch (record.getRunType()) {
            case 0:
                GlideUtils.loadImage(getContext(), record.getMapPicture(), imageView, R.mipmap.icon_yiqipao);
                break;
            case 1:
                GlideUtils.loadImage(getContext(), record.getMapPicture(), imageView, R.mipmap.icon_yiqipao);
                break;
            case 2:
                GlideUtils.loadImage(getContext(), record.getMapPicture(), imageView, R.mipmap.icon_yiqipao);
                break;
            case 3://室内跑，无地图
                imageView.setImageResource(R.mipmap.icon_shineipao);
                break;
            case 4://室内跑，无地图
                imageView.setImageResource(R.mipmap.icon_shineipao);
                break;
            case 5:
                GlideUtils.loadImage(getContext(), record.getMapPicture(), imageView, R.mipmap.icon_yiqipao);
                break;
        }
    }
}
