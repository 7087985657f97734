/*
 * Drives the signed-in user's profile screen. The header is filled first from the User stored in
 * AppData, then refreshed when MinePresenter reports account and personal-info results through the
 * MineContact.View callbacks. initView sets up three things: a pull-to-refresh header whose drag
 * moves the cover image, a scroll listener that fades in the toolbar and passes scrolling between
 * the outer view and the current inner list, and a ViewPager with two FragmentDynamics pages
 * driven by two MagicIndicator tab bars. ButterKnife binding made in onCreateView and EventBus
 * registration made in initView are both released in onDestroyView. A new cover image goes through
 * onActivityResult, is uploaded, and the returned URL is then saved with update.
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
import android.view.LayoutInflater;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyveren.running.R;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MineContact.View so MinePresenter can hand back account, personal-info, upload and
 * update results. The loading, error, account-failure and personal-info-failure callbacks do
 * nothing, and update failure only logs.
 */
public class FragmentMy extends BaseMvpFragment<MinePresenter> implements MineContact.View {

    @BindView(R.id.iv_open_drawer)
    ImageButton iv_open_drawer;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_guanzhu_friends)
    TextView tvGuanzhuFriends;
    @BindView(R.id.tv_getzan)
    TextView tvGetzan;
    /**
     * Holds the binding made in onCreateView; onDestroyView calls unbind on it, so the bound view
     * fields are not used after the layout is gone.
     */
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_paopao_id)
    TextView tvPaopaoId;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    /**
     * Half of the refresh header's current pull offset, set in onHeaderMoving; the cover's
     * vertical shift is always mOffset minus mScrollY.
     */
    private int mOffset = 0;
    /**
     * Scroll distance clamped to the fade range h by the scroll listener; subtracting it from
     * mOffset lifts the cover image as the page scrolls up.
     */
    private int mScrollY = 0;
    /**
     * Titles of the two tabs, in the same order as the pages built by getFragments: index 0
     * belongs to the type-1 list and index 1 to the type-2 list.
     */
    private String[] mTitles = {"动态", "赞过"};
    /**
     * Fixed-size list view over mTitles; both navigator adapters read their tab count and title
     * text from it.
     */
    private List<String> mDataList = Arrays.asList(mTitles);
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_records_num)
    TextView tvRecordsNum;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_sixin)
    TextView tvSixin;
    @BindView(R.id.iv_record5)
    ImageView ivRecord5;
    @BindView(R.id.tv_record5)
    TextView tvRecord5;
    @BindView(R.id.ll_record5)
    LinearLayout llRecord5;
    @BindView(R.id.iv_record4)
    ImageView ivRecord4;
    @BindView(R.id.tv_record4)
    TextView tvRecord4;
    @BindView(R.id.ll_record4)
    LinearLayout llRecord4;
    @BindView(R.id.iv_record3)
    ImageView ivRecord3;
    @BindView(R.id.tv_record3)
    TextView tvRecord3;
    @BindView(R.id.ll_record3)
    LinearLayout llRecord3;
    @BindView(R.id.iv_record2)
    ImageView ivRecord2;
    @BindView(R.id.tv_record2)
    TextView tvRecord2;
    @BindView(R.id.ll_record2)
    LinearLayout llRecord2;
    @BindView(R.id.iv_record1)
    ImageView ivRecord1;
    @BindView(R.id.tv_record1)
    TextView tvRecord1;
    @BindView(R.id.ll_record1)
    LinearLayout llRecord1;
    @BindView(R.id.label_run_root)
    LinearLayout labelRunRoot;
    @BindView(R.id.tv_xunzhang)
    TextView tvXunzhang;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_magic_indicator)
    LinearLayout llMagicIndicator;
    @BindView(R.id.ll_getzan)
    LinearLayout llGetzan;
    @BindView(R.id.magic_indicator_title)
    MagicIndicator magicIndicatorTitle;//放在顶部标题，出现隐藏
    @BindView(R.id.ll_dangan)
    LinearLayout llDangan;
    @BindView(R.id.ll_sixin)
    LinearLayout llSixin;
    @BindView(R.id.btn_cancel_guanzhu)
    ImageButton btnCancelGuanzhu;
    @BindView(R.id.tv_paopao_level)
    TextView tvPaopaoLevel;//跑跑等级
    @BindView(R.id.tab_avatar)
    ImageView tabAvatar;
    @BindView(R.id.fl_xunzhang)
    FrameLayout flXunzhang;
    @BindView(R.id.tv_find_friends)
    TextView tvFindFriends;
    @BindView(R.id.ll_guanzhu)
    LinearLayout llGuanzhu;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;

    /**
     * Latest result from onAccountSuccess; it stays null until that callback runs and is passed
     * unchanged to the run-record and level screens when their items are clicked.
     */
    AccountBean accountBean;
    /**
     * Page shown in tab 0; it stays null until getFragments runs, which is why setUserVisibleHint
     * checks it before pushing a user id.
     */
    FragmentDynamics fragmentDynamics;
    /**
     * Page shown in tab 1, always created together with fragmentDynamics in getFragments.
     */
    FragmentDynamics fragmentDynamicsZan;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Drawing the header from the stored user first means cached values show at once, before
        // any network answer arrives.
        initUser();
        // The presenter only exists from here on, so anything that runs before initView sees
        // mPresenter as null; setUserVisibleHint checks for that.
        mPresenter=new MinePresenter();
        mPresenter.attachView(this);

        // With no stored user both requests are skipped; when made, their results arrive in
        // onAccountSuccess and onGetPersonalInfoSuccess.
        if(AppData.getInstance().getUserData()!=null){
            //发起网络请求，刷新自己的基础信息
            mPresenter.account();
            mPresenter.getPersonalInfo("");
        }

        // Registration lets onEventMainThread receive MainActionEvent; onDestroyView unregisters,
        // and EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getActivity(), toolbar);
        refreshLayout.setRefreshHeader(new FlyRefreshHeader(getActivity()));
        // Neither refresh nor load-more fetches anything here: each only closes its indicator
        // after 200 ms. The pull gesture mainly drives the cover movement and toolbar fade in
        // onHeaderMoving.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                super.onRefresh(refreshlayout);
                refreshlayout.finishRefresh(200);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                super.onLoadMore(refreshlayout);
                refreshlayout.finishLoadMore(200);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // The cover moves half as far as the header is pulled. A 200 px pull gives mOffset
                // 100, and with mScrollY 0 the cover shifts down by 100 px.
                mOffset = offset / 2;
                ivHeader.setTranslationY(mOffset - mScrollY);
                // The toolbar fades out while the header is pulled: percent 0.4 gives alpha 0.6,
                // and any pull at or beyond the full header height (percent 1 or more) gives alpha
                // 0.
                toolbar.setAlpha(1 - Math.min(percent,1));
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
            }
        });

        // Posted so the measurement runs after layout, when toolbar and magicIndicator report
        // their real heights; read straight away in initView they could still be 0.
        toolbar.post(new Runnable(){

            @Override
            public void run() {

                    dealWithViewPager();

            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Scroll distance in px over which the toolbar background and button bar fade in.
            int h = DensityUtil.dp2px(170);
            // Primary color with its alpha byte cleared, so an alpha computed from the scroll
            // position can be ORed into the top 8 bits.
            int color = ContextCompat.getColor(getContext(), R.color.colorPrimary) & 0x00ffffff;
            // Scroll position from the previous callback. While it is at or past h, the next
            // callback skips the fade block and leaves the last fade values in place.
            int lastScrollY = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Reads the inline tab bar's on-screen y position. The scroll hand-off below
                // depends on comparing it with the toolbar height.
                int yPosition =0;
                int[] outLocation = new int[2];
                magicIndicator.getLocationOnScreen(outLocation);
                yPosition = outLocation[1];
                LogUtils.d("onScrollChange:== yPosition:"+yPosition+"  toolBarPositionY:"+toolBarPositionY);
                // Once the inline tab bar has moved above the toolbar's bottom edge, the pinned
                // copy in the title is shown. The outer JudgeNestedScrollView is then told not to
                // scroll whenever the current page reports canScoll(), and to scroll otherwise, so
                // the gesture goes to one of the two lists.
                if(yPosition<toolBarPositionY) {
                    magicIndicatorTitle.setVisibility(View.VISIBLE);
                    llMagicIndicator.setVisibility(View.VISIBLE);
                    // curPosition is set by both page listeners and is 0 or 1, matching the two
                    // entries that getFragments puts into fragmentDynamicsList.
                    if(fragmentDynamicsList.size()>0 && fragmentDynamicsList.get(curPosition)!=null){
                        LogUtils.d("onScrollChange: otherHomePage== fragment.canScoll():"+fragmentDynamicsList.get(curPosition).canScoll());
                        if(fragmentDynamicsList.get(curPosition).canScoll()){
                            scrollView.setNeedScroll(false);
                        }else{
                            scrollView.setNeedScroll(true);
                        }
                    }

                }else{
                    // While the tab bar is still below the toolbar, the pinned copy is hidden and
                    // the outer view always keeps scrolling.
                    llMagicIndicator.setVisibility(View.GONE);
                    magicIndicatorTitle.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }

                // The fade block only runs while the previous position was under h, and scrollY is
                // clamped to h inside it, so the toolbar never passes full opacity.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    buttonBarLayout.setAlpha(1f * mScrollY / h);
                    // Worked example with h = 340 px (170dp at density 2) and scrollY 170:
                    // mScrollY is 170, the button bar alpha is 0.5, and the alpha byte is
                    // 255*170/340 = 127, shifted into the top 8 bits over the primary RGB.
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                    ivHeader.setTranslationY(mOffset - mScrollY);
                }
                // scrollY was clamped only if the fade block ran, so after a fading step both
                // fields hold at most h; otherwise they hold the raw position.
                lastScrollY = scrollY;
                scroll_dis = scrollY;
            }
        });
        // Both start fully transparent, so the cover image shows through the toolbar until the
        // user scrolls.
        buttonBarLayout.setAlpha(0);
        toolbar.setBackgroundColor(0);

        // The pages come from getFragments, whose lists are also what the scroll hand-off and
        // setUserVisibleHint work on.
        viewPager.setAdapter(new ComFragmentAdapter(getChildFragmentManager(),getFragments()));
        // The limit of 10 is larger than the two pages, so the page not shown keeps its view when
        // switching tabs.
        viewPager.setOffscreenPageLimit(10);
        // Two tab bars share one ViewPager. Each adds its own page listener, and both listeners
        // write curPosition.
        initMagicIndicator();
        initMagicIndicatorTitle();
    }
    /**
     * Toolbar height in px, measured in dealWithViewPager. The scroll listener compares the tab
     * bar's screen y against it, and it stays 0 until the posted measurement has run.
     */
    int toolBarPositionY = 0;
    /**
     * Sizes the pager to fill the screen below the toolbar and tab bar, so the pages fill the rest
     * of the screen once the tab bar is pinned. Example: a 1920 px screen, a 200 px toolbar and a
     * 120 px tab bar give 1920 - 200 - 120 + 1 = 1601 px.
     */
    private void dealWithViewPager(){
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = DensityUtils.getScreenHeightPx(getActivity())-toolBarPositionY-magicIndicator.getHeight()+1;
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * fragments goes to the pager adapter. fragmentDynamicsList holds the same two pages typed as
     * FragmentDynamics, for the canScoll and setUserVisibleHint calls.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<FragmentDynamics> fragmentDynamicsList = new ArrayList<>();
    /**
     * Both lists are cleared and refilled, so a second call replaces the pages rather than adding
     * more. The first newInstance argument picks list type 1 or 2, matching the tab order. Without
     * a stored user both pages get an empty id, which setUserVisibleHint later replaces.
     */
    private List<Fragment> getFragments(){
        fragments.clear();
        fragmentDynamicsList.clear();
        if(AppData.getInstance().getUserData()!=null) {
            //用于加载本人资料
            fragmentDynamics = FragmentDynamics.newInstance(1, AppData.getInstance().getUserData().getId());
            fragmentDynamicsZan = FragmentDynamics.newInstance(2, AppData.getInstance().getUserData().getId());
        }else{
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
     * Index of the selected page, 0 at start; the scroll listener and setUserVisibleHint use it to
     * reach the current FragmentDynamics.
     */
    int curPosition = 0;
    /**
     * Builds the tab bar inside the page content. Adjust mode spreads the two titles across the
     * width. Tapping a title switches pages without animation, and the page listener passes scroll
     * progress back into the bar so the underline follows swipes.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        final int startTextSize = 16;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(),R.color.tab_normal));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(),R.color.tab_select));
                colorFlipPagerTitleView.setTextSize(startTextSize);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index,false);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width set below, rather than
                // at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getActivity(),R.color.colorBaseYellow));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position,positionOffset,positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                curPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Same setup as initMagicIndicator, but attached to magicIndicatorTitle, the copy the scroll
     * listener shows only after the inline bar has gone under the toolbar. Its own page listener
     * keeps its selection in step with the inline bar.
     */
    private void initMagicIndicatorTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        final int startTextSize = 16;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(),R.color.tab_normal));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(),R.color.tab_select));
                colorFlipPagerTitleView.setTextSize(startTextSize);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index,false);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getActivity(),R.color.colorBaseYellow));
                return indicator;
            }
        });
        magicIndicatorTitle.setNavigator(commonNavigator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicatorTitle.onPageScrolled(position,positionOffset,positionOffsetPixels);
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
     * Draws the header from AppData's stored User and does nothing when there is no user or the
     * fragment has no activity. It is called from initView, from onAccountSuccess and on a type-3
     * MainActionEvent, so it repaints views that may already hold older values.
     */
    private void initUser() {
        User user = AppData.getInstance().getUserData();
        if (null != user && getActivity()!=null) {
            GlideUtils.loadCircleImage(getActivity(), user.getImage(), avatar,R.drawable.default_photo);
            GlideUtils.loadCircleImage(getActivity(), user.getImage(), tabAvatar,R.drawable.default_photo);
            // A blank nick leaves whatever name the view already shows.
            if (!StringUtils.isBlank(user.getNick())) {
                tvName.setText(user.getNick());
            }
            // Sex 0 selects the girl icon; every other value selects the boy icon.
            if (user.getSex() == 0) {
                ivSex.setImageResource(R.mipmap.icon_girl);
            } else {
                ivSex.setImageResource(R.mipmap.icon_boy);
            }
            // A blank signature shows the fixed placeholder text instead.
            if(StringUtils.isBlank(user.getSignature())){
                tvSign.setText("暂无简介");
            }else{
                tvSign.setText(user.getSignature());
            }
            if(!StringUtils.isBlank(user.getArea())) {
                tvArea.setVisibility(View.VISIBLE);
                tvArea.setText(user.getAddress());
            }else{
                tvArea.setVisibility(View.GONE);
            }
            // The id row is hidden only when the string form of the running code is blank;
            // otherwise it shows with the fixed prefix.
            if(!StringUtils.isBlank(String.valueOf(user.getRunningcode()))) {
                tvPaopaoId.setVisibility(View.VISIBLE);
                tvPaopaoId.setText("跑跑号:" + user.getRunningcode());
            }else{
                tvPaopaoId.setVisibility(View.GONE);
            }
            // Without a background URL, the default cover is set as the view's background resource
            // rather than as its image.
            if(!StringUtils.isBlank(user.getBackground())&& getActivity()!=null) {
                GlideUtils.loadImage(getActivity(), user.getBackground(), ivHeader);
            }else{
                ivHeader.setBackgroundResource(R.mipmap.default_cover);
            }
        }
    }

    /**
     * Last scroll position written by the scroll listener.
     */
    private int scroll_dis;

    /**
     * One handler for all clickable header items. FastDoubleClickTools filters out rapid repeat
     * taps before the dispatch by view id. Several branches read the stored user's id or token
     * directly, so they require a signed-in user.
     */
    @OnClick({R.id.btn_cancel_guanzhu, R.id.tv_find_friends,R.id.iv_open_drawer, R.id.label_run_root, R.id.iv_erweima,
            R.id.ll_guanzhu, R.id.ll_fans, R.id.tv_paopao_level,R.id.fl_xunzhang,
            R.id.iv_click_change_bg,R.id.iv_header,R.id.ll_dangan})
    public void onViewClicked(View view) {
        if (FastDoubleClickTools.isNotFastDoubleClick()) {
            switch (view.getId()) {
                // Tapping the cover or its change button opens the picture picker;
                // onActivityResult handles the picker's request code.
                case R.id.iv_header:
                case R.id.iv_click_change_bg:
                    PictureSelectorUtils.pickBg(getActivity());
                    break;
                case R.id.label_run_root:
                    // accountBean is still null here if onAccountSuccess has not run yet.
                    ViewJump.toRunRecordListActivity(getContext(),accountBean);
                    break;
                case R.id.iv_erweima:
                    ViewJump.toMyQrcodeActivity(getActivity());
                    break;
                case R.id.iv_open_drawer:
                    // 1: open the drawer
                    EventBus.getDefault().post(new MainActionEvent(1));
                    break;
                case R.id.ll_dangan:
                    ViewJump.toRunInfomationActivity(getContext(),AppData.getInstance().getUserData().getId());
                    break;
                case R.id.ll_guanzhu:
                    ViewJump.toFriendsActivity(getActivity(),1,AppData.getInstance().getUserData().getId());
                    break;
                case R.id.ll_fans:
                    ViewJump.toFriendsActivity(getActivity(),2, AppData.getInstance().getUserData().getId());
                    break;
                case R.id.fl_xunzhang:
                    // Opens the badge web page with the current access token added as a query
                    // parameter.
                    ViewJump.toWebActivity(getContext(), ApiUrl.PAOPAO_BADGE+"?token="+AppData.getInstance().getTokenData().getAccess_token(),"勋章");
                    break;
                case R.id.tv_paopao_level:
                    ViewJump.toLevel(getActivity(),accountBean);
                    break;
                case R.id.tv_find_friends:
                    ViewJump.toFindFriendsActivity(getActivity());
                    break;
            }
        }
    }

    /**
     * Delivered on the main thread so initUser can touch views; event types other than 3 are
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainActionEvent event) {
        switch (event.getType()) {
            // 3: own profile was modified
            case 3:
                initUser();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Undoes the EventBus registration from initView and the binding from onCreateView; the bound
     * view fields must not be used after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * hasStarted controls when a refresh happens. A visible call that finds hasStarted false
     * refreshes and sets it. Any later call while it is set, visible or not, only clears it, so
     * the next visible call refreshes again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d("myFragment: 显示隐藏="+isVisibleToUser);
        if (isVisibleToUser && !hasStarted) {
            hasStarted = true;
            if(AppData.getInstance().getUserData()!=null) {
                //发起网络请求，刷新自己的基础信息
                EncodingUtils.returnBitMap(AppData.getInstance().getUserData().getImage());
                // mPresenter is null if this runs before initView; in that case only initView's
                // own requests are made.
                if(mPresenter!=null) {
                    mPresenter.account();
                    mPresenter.getPersonalInfo("");
                }
                // The pages exist only after getFragments() has run in initView. Before that,
                // getFragments() gives them the stored id itself.
                if(fragmentDynamics!=null) {
                    fragmentDynamics.setUserId(AppData.getInstance().getUserData().getId());
                    fragmentDynamicsZan.setUserId(AppData.getInstance().getUserData().getId());
                }

                // Passes the visible hint on to the currently selected page as well.
                if(fragmentDynamicsList.size()>0 && fragmentDynamicsList.get(curPosition)!=null){
                    fragmentDynamicsList.get(curPosition).setUserVisibleHint(true);
                }
            }
        }else if(hasStarted){
            hasStarted = false;
        }
    }
    /**
     * Set by setUserVisibleHint after a refresh and cleared on the following call.
     */
    private boolean hasStarted = false;

    /**
     * Only successful results are handled, so a cancelled pick changes nothing. The first chosen
     * image's compressed path is shown at once as the cover and then uploaded;
     * onUploadImageSuccess completes the change.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 188: picture selector request
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection skips both the preview and the upload.
                    if (selectList.size() > 0) {
                        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                        GlideUtils.loadImage(getActivity(),  media.getCompressPath(), ivHeader, R.mipmap.default_cover);
                        mPresenter.uploadFile( media.getCompressPath());
                    }

                    break;
            }
        }
    }

    /**
     * Second step of a cover change: the uploaded URL goes to update as the third argument, with
     * null for all eight other arguments.
     */
    @Override
    public void onUploadImageSuccess(String url) {
        LogUtils.d("myurl: 上传阿里云服务器图片成功：",url);
        mPresenter.update(null, null, url, null, null, null, null, null,null);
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

    /**
     * Only logs; the cover already shows the local image set in onActivityResult.
     */
    @Override
    public void onUpdateSuccess(BaseObjectBean<UpdateUserInfoBean> bean) {
        LogUtils.d("myurl: 更新图片成功：");
    }

    @Override
    public void onUpdateFailed(String error) {
        LogUtils.d("myurl: 更新图片失败：");
    }

    /**
     * Keeps the account for the click handlers and copies address into area and background into
     * cover photo, so each pair of fields holds the same value. It then stores the user in AppData
     * and redraws the header. The response must carry a user, since the setters run on it
     * directly.
     */
    @Override
    public void onAccountSuccess(AccountBean t) {
        this.accountBean = t;
        User user = accountBean.getUser();
        user.setArea(user.getAddress());
        user.setCoverPhoto(user.getBackground());
        AppData.getInstance().saveUserData(user);
        initUser();
    }

    @Override
    public void onAccountFailed(String error) {

    }

    /**
     * Fills the counters, the distance, the badge count, the level label, the signature and the
     * recent-run strip. A null response leaves everything as it was.
     */
    @Override
    public void onGetPersonalInfoSuccess(PersonalInfoResp resp) {
        if (null != resp) {
            // The data typeface is applied to the four numeric views before their text is set.
            TypefaceUtil.setDataTypeface(getContext(), tvGetzan);
            TypefaceUtil.setDataTypeface(getContext(), tvGuanzhu);
            TypefaceUtil.setDataTypeface(getContext(), tvFans);
            TypefaceUtil.setDataTypeface(getContext(), tvDistance);

            tvGetzan.setText(StringUtils.formatNum(resp.getPraiseNums(),false));
            tvGuanzhu.setText(StringUtils.formatNum(resp.getMyFollow(),false));
            tvFans.setText(StringUtils.formatNum(resp.getFollowMe(),false));
            // The *1.0 makes the division floating point, so 12345 becomes 12.345 rather than 12
            // before it is formatted.
            tvDistance.setText(StringUtils.getTwoPointRoundedStr(resp.getRunDistance()*1.0/1000));
            AppData.getInstance().setAllDistance(resp.getRunDistance());
            tvXunzhang.setText(String.valueOf(resp.getAdNums()));
            if(!StringUtils.isBlank(resp.getLvLabel())) {
                tvPaopaoLevel.setVisibility(View.VISIBLE);
                tvPaopaoLevel.setText(resp.getLvLabel());
            }else{
                tvPaopaoLevel.setVisibility(View.INVISIBLE);
            }
            if(!StringUtils.isBlank(resp.getSign())) {
                tvSign.setText(resp.getSign());
                // Also writes the signature into the stored user, so a later initUser shows it
                // too; this needs a stored user to exist.
                AppData.getInstance().getUserData().setSignature(resp.getSign());
            }
            tvRecordsNum.setText(resp.getRunNums()+" 条跑步记录");
            List<RunRecordItem> runList = resp.getRunList();
            // A null or empty list hides the whole record strip. Otherwise slot i shows entry i,
            // and unused slots are set INVISIBLE so the filled ones keep their places in the row.
            if (null != runList && runList.size()!=0) {
                labelRunRoot.setVisibility(View.VISIBLE);
                int size = runList.size();
                switch (size) {
                    case 1:
                        llRecord1.setVisibility(View.VISIBLE);
                        llRecord2.setVisibility(View.INVISIBLE);
                        llRecord3.setVisibility(View.INVISIBLE);
                        llRecord4.setVisibility(View.INVISIBLE);
                        llRecord5.setVisibility(View.INVISIBLE);
                        // Dividing by 1000.0 keeps the fraction: 5230 becomes 5.23 before
                        // one-decimal formatting and the km suffix.
                        tvRecord1.setText(StringUtils.getOnePointStr(runList.get(0).getDistance()/1000.0)+"km");
                        // Run types above 2 show the icon_shineipao image. Other types load the
                        // record's map picture, passing icon_guiji for both fallback drawables.
                        if(runList.get(0).getRunType()>2) {
                            ivRecord1.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(0).getMapPicture(), ivRecord1,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }
                        break;
                    // Two entries: slots 1 and 2 are filled in the same way and slots 3 to 5 stay
                    // INVISIBLE.
                    case 2:
                        llRecord2.setVisibility(View.VISIBLE);
                        llRecord1.setVisibility(View.VISIBLE);
                        llRecord3.setVisibility(View.INVISIBLE);
                        llRecord4.setVisibility(View.INVISIBLE);
                        llRecord5.setVisibility(View.INVISIBLE);
                        tvRecord1.setText(StringUtils.getOnePointStr(runList.get(0).getDistance()/1000.0)+"km");
                        tvRecord2.setText(StringUtils.getOnePointStr(runList.get(1).getDistance()/1000.0)+"km");
                        if(runList.get(0).getRunType()>2) {
                            ivRecord1.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(0).getMapPicture(), ivRecord1,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }
                        if(runList.get(1).getRunType()>2) {
                            ivRecord2.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(1).getMapPicture(), ivRecord2,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }
                        break;
                    // Three entries: slots 1 to 3 are filled and slots 4 and 5 stay INVISIBLE.
                    case 3:
                        llRecord3.setVisibility(View.VISIBLE);
                        llRecord1.setVisibility(View.VISIBLE);
                        llRecord2.setVisibility(View.VISIBLE);
                        llRecord4.setVisibility(View.INVISIBLE);
                        llRecord5.setVisibility(View.INVISIBLE);
                        tvRecord1.setText(StringUtils.getOnePointStr(runList.get(0).getDistance()/1000.0)+"km");
                        tvRecord2.setText(StringUtils.getOnePointStr(runList.get(1).getDistance()/1000.0)+"km");
                        tvRecord3.setText(StringUtils.getOnePointStr(runList.get(2).getDistance()/1000.0)+"km");

                        if(runList.get(0).getRunType()>2) {
                            ivRecord1.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(0).getMapPicture(), ivRecord1,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }
                        if(runList.get(1).getRunType()>2) {
                            ivRecord2.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(1).getMapPicture(), ivRecord2,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }                        if(runList.get(2).getRunType()>2) {
                            ivRecord3.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(2).getMapPicture(), ivRecord3,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }

                        break;
                    // Four entries: slots 1 to 4 are filled and slot 5 stays INVISIBLE.
                    case 4:
                        llRecord4.setVisibility(View.VISIBLE);
                        llRecord1.setVisibility(View.VISIBLE);
                        llRecord2.setVisibility(View.VISIBLE);
                        llRecord3.setVisibility(View.VISIBLE);
                        llRecord5.setVisibility(View.INVISIBLE);
                        tvRecord1.setText(StringUtils.getOnePointStr(runList.get(0).getDistance()/1000.0)+"km");
                        tvRecord4.setText(StringUtils.getOnePointStr(runList.get(3).getDistance()/1000.0)+"km");
                        tvRecord2.setText(StringUtils.getOnePointStr(runList.get(1).getDistance()/1000.0)+"km");
                        tvRecord3.setText(StringUtils.getOnePointStr(runList.get(2).getDistance()/1000.0)+"km");

                        if(runList.get(0).getRunType()>2) {
                            ivRecord1.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(0).getMapPicture(), ivRecord1,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }
                        if(runList.get(1).getRunType()>2) {
                            ivRecord2.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(1).getMapPicture(), ivRecord2,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }                        if(runList.get(2).getRunType()>2) {
                            ivRecord3.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(2).getMapPicture(), ivRecord3,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }                        if(runList.get(3).getRunType()>2) {
                            ivRecord4.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(3).getMapPicture(), ivRecord4,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }
                        break;
                    // Five or more entries land here. Only indexes 0 to 4 are read, so any entries
                    // beyond the fifth are not shown.
                    default:
                        llRecord5.setVisibility(View.VISIBLE);
                        llRecord1.setVisibility(View.VISIBLE);
                        llRecord2.setVisibility(View.VISIBLE);
                        llRecord3.setVisibility(View.VISIBLE);
                        llRecord4.setVisibility(View.VISIBLE);
                        tvRecord5.setText(StringUtils.getOnePointStr(runList.get(4).getDistance()/1000.0)+"km");
                        tvRecord1.setText(StringUtils.getOnePointStr(runList.get(0).getDistance()/1000.0)+"km");
                        tvRecord2.setText(StringUtils.getOnePointStr(runList.get(1).getDistance()/1000.0)+"km");
                        tvRecord3.setText(StringUtils.getOnePointStr(runList.get(2).getDistance()/1000.0)+"km");
                        tvRecord4.setText(StringUtils.getOnePointStr(runList.get(3).getDistance()/1000.0)+"km");

                        if(runList.get(0).getRunType()>2) {
                            ivRecord1.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(0).getMapPicture(), ivRecord1,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }
                        if(runList.get(1).getRunType()>2) {
                            ivRecord2.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(1).getMapPicture(), ivRecord2,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }                        if(runList.get(2).getRunType()>2) {
                            ivRecord3.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(2).getMapPicture(), ivRecord3,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }                        if(runList.get(3).getRunType()>2) {
                            ivRecord4.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(3).getMapPicture(), ivRecord4,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }                        if(runList.get(4).getRunType()>2) {
                            ivRecord5.setImageResource(R.mipmap.icon_shineipao);
                        }else{
                            GlideUtils.loadImage(getContext(), runList.get(4).getMapPicture(), ivRecord5,R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                        }
                        break;
                }
            } else {
                labelRunRoot.setVisibility(View.GONE);
            }


        }
    }

    /**
     * On failure, the statistics shown before stay in place.
     */
    @Override
    public void onGetPersonalInfoFailed(String message) {

    }
}
