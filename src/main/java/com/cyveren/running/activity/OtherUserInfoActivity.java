/*
 * Shows another user's profile page. It fills name and avatar from the launching intent, asks the
 * presenter for the full profile by account id, and fills the header, counters and follow controls
 * when the result arrives. The follow toggle goes straight to the network client and switches the
 * buttons between the followed and unfollowed looks based on the reply text. Below the header a
 * pager holds two FragmentDynamics lists for the same account, driven by two identical tab bars:
 * one inside the scrolling content and one pinned under the toolbar. The scroll and
 * pull-to-refresh listeners share mScrollY and mOffset to fade the toolbar in and shift the cover
 * image, and the scroll listener also decides whether the outer scroll view or the current list
 * takes the gesture.
 */
package com.cyveren.running.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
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
import com.cyveren.running.bean.AccountBean;
import com.cyveren.running.bean.PersonalInfoResp;
import com.cyveren.running.bean.UpdateUserInfoBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.MineContact;
import com.cyveren.running.fragment.ComFragmentAdapter;
import com.cyveren.running.fragment.FragmentDynamics;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.presenter.MinePresenter;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.StatusBarUtil;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.widget.ColorFlipPagerTitleView;
import com.cyveren.running.widget.JudgeNestedScrollView;
import com.cyveren.running.widget.UserInfoPopupWindow;
import com.scwang.smartrefresh.header.FlyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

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

/**
 * Acts as the presenter's view. Of the MineContact.View callbacks, only onGetPersonalInfoSuccess
 * does any work; the rest are empty.
 */
public class OtherUserInfoActivity extends BaseMvpActivity<MinePresenter> implements MineContact.View {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_setting)
    ImageButton ivSetting;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.tab_avatar)
    ImageView tabAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_paopao_id)
    TextView tvPaopaoId;
    @BindView(R.id.tv_paopao_level)
    TextView tvPaopaoLevel;
    @BindView(R.id.tv_find_friends)
    TextView tvFindFriends;
    @BindView(R.id.ll_guanzhu)
    LinearLayout llGuanzhu;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_getzan)
    LinearLayout llGetzan;
    @BindView(R.id.btn_cancel_guanzhu)
    ImageButton btnCancelGuanzhu;
    @BindView(R.id.tv_getzan)
    TextView tvGetzan;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.ll_dangan)
    LinearLayout llDangan;
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.tv_guanzhu_friends)
    TextView tvGuanzhuFriends;
    @BindView(R.id.tv_sixin)
    TextView tvSixin;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_xunzhang)
    TextView tvXunzhang;
    @BindView(R.id.fl_xunzhang)
    FrameLayout flXunzhang;
    @BindView(R.id.fl_activity)
    FrameLayout flActivity;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.ll_sixin)
    LinearLayout llSixin;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_magic_indicator)
    LinearLayout llMagicIndicator;
    @BindView(R.id.magic_indicator_title)
    MagicIndicator magicIndicatorTitle;


    /**
     * Half the pull-to-refresh header offset, in pixels. It is combined with mScrollY to place the
     * cover image.
     */
    private int mOffset = 0;
    /**
     * Scroll position clamped to the fade distance h. The scroll listener writes it and the
     * header-moving callback reads it, so the cover tracks both pulling and scrolling.
     */
    private int mScrollY = 0;
    private int scroll_dis;
    /**
     * Toolbar height in pixels, set in dealWithViewPager once layout is done. While it is still 0,
     * the pinned tabs appear only after the in-content tab bar has moved above the top of the
     * screen.
     */
    int toolBarPositionY = 0;

    /**
     * Tab titles for both tab bars. Their order must match the fragment order built in
     * getFragments.
     */
    private String[] mTitles = {"动态", "赞过"};
    private List<String> mDataList = Arrays.asList(mTitles);

    /**
     * acid is the account id of the profile shown. nick and headimg start from intent extras and
     * are replaced by server values when the profile loads.
     */
    String acid = "";
    String nick = "";
    String headimg = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_user_info;
    }

    @Override
    public void initView() {
        // The presenter is created and attached here, before the profile request below; the result
        // comes back through onGetPersonalInfoSuccess.
        mPresenter = new MinePresenter();
        mPresenter.attachView(this);
        acid = getIntent().getStringExtra("acid");
        if (getIntent().hasExtra("nick")) {
            nick = getIntent().getStringExtra("nick");
        }

        if (getIntent().hasExtra("headimg")) {
            headimg = getIntent().getStringExtra("headimg");
        }
        // Shows the intent's nick and avatar at once, so the header is not empty while the request
        // runs.
        initDefaultUser();
        // No request is sent for a blank id, so only the intent defaults are shown.
        if (!StringUtils.isBlank(acid)) {
            mPresenter.getPersonalInfo(acid);
        }
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        refreshLayout.setRefreshHeader(new FlyRefreshHeader(this));
        // Refresh and load-more are finished after 200 ms without loading anything. The listener
        // is used for the header motion.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.finishRefresh(200);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadMore(200);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Example: a 100 px pull with mScrollY at 0 moves the cover down 50 px. The
                // toolbar fades as percent goes from 0 to 1 and stays hidden for any pull beyond a
                // full one.
                mOffset = offset / 2;
                ivHeader.setTranslationY(mOffset - mScrollY);
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }
        });


        // Posted so it runs after layout, when the toolbar and tab bar heights are known.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // lastScrollY is the previous event's position and gates the fade. h is the fade
            // distance, 170 dp in pixels. color is colorPrimary with its alpha byte cleared, so an
            // alpha can be ORed into it.
            int lastScrollY = 0;
            int h = DensityUtil.dp2px(170);
            int color = ContextCompat.getColor(OtherUserInfoActivity.this, R.color.colorPrimary) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compares the in-content tab bar's screen y with the toolbar's bottom. Once the
                // tab bar has slid under the toolbar, the pinned copy is shown in its place.
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                if (location[1] < toolBarPositionY) {
                    magicIndicatorTitle.setVisibility(View.VISIBLE);
                    llMagicIndicator.setVisibility(View.VISIBLE);
                    // The size check covers an empty list. When the current list can still scroll,
                    // the outer view stops intercepting so the list gets the gesture. curPosition
                    // is kept up to date by both pager listeners.
                    if (fragmentDynamicsList.size() > 0 && fragmentDynamicsList.get(curPosition) != null) {
                        LogUtils.d("onScrollChange: otherHomePage== fragment.canScoll():" + fragmentDynamicsList.get(curPosition).canScoll());
                        if (fragmentDynamicsList.get(curPosition).canScoll()) {
                            //不拦截
                            scrollView.setNeedScroll(false);
                        } else {
                            scrollView.setNeedScroll(true);
                        }
                    }
                } else {
                    magicIndicatorTitle.setVisibility(View.GONE);
                    llMagicIndicator.setVisibility(View.GONE);
                    // While the tabs are still below the toolbar, the outer view always takes the
                    // scroll.
                    scrollView.setNeedScroll(true);
                }

                // The fade runs only while the previous position was below h. Example with h = 510
                // px: scrollY 255 gives an alpha of 0.5 and an alpha byte of 255*255/510 = 127. A
                // scrollY of 600 is clamped to 510, giving full opacity. After that, updates stop
                // until an event follows one that was below h.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    buttonBarLayout.setAlpha(1f * mScrollY / h);
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                    tvConcern.setAlpha(1f * mScrollY / h);
                }
                // When the fade ran, this stores the clamped value. A jump past h is therefore
                // recorded as h, and the next event skips the fade.
                lastScrollY = scrollY;

                scroll_dis = scrollY;
            }
        });
        // The toolbar, its button bar and the follow button start fully transparent and appear
        // only through the scroll fade.
        tvConcern.setAlpha(0);
        buttonBarLayout.setAlpha(0);
        toolbar.setBackgroundColor(0);
        // getFragments also fills fragmentDynamicsList, which the scroll listener indexes with
        // curPosition.
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
        // The limit is above the page count, so both pages stay attached when switching tabs.
        viewPager.setOffscreenPageLimit(10);
        // Both tab bars are wired to the same pager, and each adds its own page listener.
        initMagicIndicator();
        initMagicIndicatorTitle();

    }

    /**
     * fragmentDynamicsList mirrors fragments with the concrete type, so canScoll can be called on
     * it. curPosition is the selected page and stays 0 until a page is selected.
     */
    FragmentDynamics fragmentDynamics;
    FragmentDynamics fragmentDynamicsZan;
    List<Fragment> fragments = new ArrayList<>();
    List<FragmentDynamics> fragmentDynamicsList = new ArrayList<>();
    int curPosition = 0;

    /**
     * Clears both lists first, so a repeat call does not add duplicates. Type 1 and type 2 pages
     * are built for the same acid, in the same order as mTitles.
     */
    private List<Fragment> getFragments() {
        fragments.clear();
        fragmentDynamicsList.clear();
        fragmentDynamics = FragmentDynamics.newInstance(1, acid);
        fragmentDynamicsZan = FragmentDynamics.newInstance(2, acid);
        fragments.add(fragmentDynamics);
        fragments.add(fragmentDynamicsZan);
        fragmentDynamicsList.add(fragmentDynamics);
        fragmentDynamicsList.add(fragmentDynamicsZan);
        return fragments;
    }

    /**
     * Builds the tab bar inside the scrolling content and keeps it in step with the pager by
     * forwarding page events to it.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Null-safe count; with the two titles it returns 2.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(OtherUserInfoActivity.this, R.color.tab_normal));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(OtherUserInfoActivity.this, R.color.tab_select));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Jumps to the page without the slide animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(OtherUserInfoActivity.this, R.color.colorBaseYellow));
                return indicator;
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
                // Both this listener and the pinned bar's listener write the same position to
                // curPosition, so their order does not matter.
                curPosition = position;
                magicIndicator.onPageSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Same setup as initMagicIndicator, but for the copy pinned under the toolbar. Both bars share
     * mDataList and the pager, so tapping a tab in either bar moves both.
     */
    private void initMagicIndicatorTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(OtherUserInfoActivity.this, R.color.tab_normal));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(OtherUserInfoActivity.this, R.color.tab_select));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorTransitionPagerTitleView;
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
                indicator.setColors(ContextCompat.getColor(OtherUserInfoActivity.this, R.color.colorBaseYellow));
                return indicator;
            }
        });
        magicIndicatorTitle.setNavigator(commonNavigator);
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
     * Sizes the pager to fill the screen below the toolbar and tab bar, so the list fills the rest
     * of the screen once the tabs pin. Example: screen 1920, toolbar 210 and tabs 120 give 1920 -
     * 210 - 120 + 1 = 1591 px.
     */
    private void dealWithViewPager() {

        // Also sets the threshold that the scroll listener compares the tab bar's position
        // against.
        toolBarPositionY = toolbar.getHeight();

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = DensityUtils.getScreenHeightPx(this) - toolBarPositionY - magicIndicator.getHeight()+1;
        viewPager.setLayoutParams(layoutParams);

    }

    /**
     * Sends the follow toggle for acid and nick; nick is the server name once the profile has
     * loaded. Only code 1 changes the UI: data exactly "关注成功" sets the followed look, and any
     * other text sets the unfollowed look.
     */
    public void addConcern() {
        RetrofitClient.getInstance().getApi()
                .addCancel(acid, nick)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<String>>() {
                    @Override
                    public void accept(BaseObjectBean<String> resp) {
                        if (resp.getCode() == 1) {
                            if (resp.getData().equals("关注成功")) {
                                tvGuanzhuFriends.setVisibility(View.GONE);
                                llSixin.setVisibility(View.VISIBLE);
                                tvConcern.setText("私信");
                                tvConcern.setTextColor(Color.parseColor("#ffffff"));
                                tvConcern.setBackgroundResource(R.drawable.paopao_btn);
                            } else {
                                tvGuanzhuFriends.setVisibility(View.VISIBLE);
                                llSixin.setVisibility(View.GONE);
                                tvConcern.setText("关注");
                                tvConcern.setTextColor(Color.parseColor("#000000"));
                                tvConcern.setBackgroundResource(R.drawable.paopao_btn_yellow);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network errors are dropped, and the buttons keep their current state.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * tv_concern's label doubles as the follow state: "关注" toggles follow, "私信" opens a chat, and
     * any other text does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_setting, R.id.ll_dangan, R.id.ll_guanzhu, R.id.ll_fans, R.id.tv_concern, R.id.tv_sixin, R.id.btn_cancel_guanzhu, R.id.tv_guanzhu_friends})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_setting:
                UserInfoPopupWindow popupWindow = new UserInfoPopupWindow(this, acid);
                popupWindow.showAsDropDown(ivSetting, 0, 0, Gravity.BOTTOM);
                break;
            case R.id.ll_dangan:
                ViewJump.toRunInfomationActivity(this, acid);
                break;
            case R.id.ll_fans:
                // The fans row passes 2 and the follow row passes 1, both with acid.
                ViewJump.toFriendsActivity(this, 2, acid);
                break;
            case R.id.ll_guanzhu:
                ViewJump.toFriendsActivity(this, 1, acid);
                break;
            case R.id.tv_concern:
                if (tvConcern.getText().toString().equals("关注")) {
                    addConcern();
                } else if (tvConcern.getText().toString().equals("私信")) {
                    ViewJump.enterSingleTalk(this, acid);
                }
                break;
            //关注
            case R.id.btn_cancel_guanzhu:
            // Both buttons call the same toggle, and the server reply picks the new state.
            case R.id.tv_guanzhu_friends:
                addConcern();
                break;
            //私信
            case R.id.tv_sixin:
                ViewJump.enterSingleTalk(this, acid);
                break;
        }
    }

    /**
     * A null response is ignored, leaving the intent defaults on screen.
     */
    @Override
    public void onGetPersonalInfoSuccess(PersonalInfoResp personalInfoResp) {
        if (personalInfoResp != null) {
            initOtherUserInfo(personalInfoResp);
        }
    }

    /**
     * Only non-blank extras are applied; blank ones leave the layout's defaults. The find-friends
     * entry is always hidden on this screen.
     */
    private void initDefaultUser() {
        if (!StringUtils.isBlank(nick)) {
            tvName.setText(nick);
        }
        if (!StringUtils.isBlank(headimg)) {
            GlideUtils.loadCircleImage(this, headimg, avatar, R.drawable.default_photo);
        }
        tvFindFriends.setVisibility(View.GONE);
    }

    /**
     * Copies the profile fields into the header, with counts passed through formatNum. The
     * follow-state branch sets the same looks that addConcern sets, so the two must be kept in
     * step.
     */
    private void initOtherUserInfo(PersonalInfoResp personalInfoResp) {
        if (personalInfoResp != null) {
            TypefaceUtil.setDataTypeface(this, tvGetzan);
            TypefaceUtil.setDataTypeface(this, tvGuanzhu);
            TypefaceUtil.setDataTypeface(this, tvFans);
            TypefaceUtil.setDataTypeface(this, tvDistance);
            tvGetzan.setText(StringUtils.formatNum(personalInfoResp.getPraiseNums(),false));
            tvGuanzhu.setText(StringUtils.formatNum(personalInfoResp.getMyFollow(),false));
            tvFans.setText(StringUtils.formatNum(personalInfoResp.getFollowMe(),false));
            tvConcern.setVisibility(View.VISIBLE);
            //是否已关注
            if (personalInfoResp.isFollow()) {
                tvGuanzhuFriends.setVisibility(View.GONE);
                llSixin.setVisibility(View.VISIBLE);
                tvConcern.setText("私信");
                tvConcern.setTextColor(Color.parseColor("#ffffff"));
                tvConcern.setBackgroundResource(R.drawable.paopao_btn);
            } else {
                tvGuanzhuFriends.setVisibility(View.VISIBLE);
                llSixin.setVisibility(View.GONE);
                tvConcern.setText("关注");
                tvConcern.setTextColor(Color.parseColor("#000000"));
                tvConcern.setBackgroundResource(R.drawable.paopao_btn_yellow);
            }
            tvGuanzhu.setText(StringUtils.formatNum(personalInfoResp.getMyFollow(),false));
            tvFans.setText(StringUtils.formatNum(personalInfoResp.getFollowMe(),false));
            // runDistance is divided by 1000 before formatting; for example, 12345 becomes 12.345
            // before it reaches getOnePointStr.
            tvDistance.setText(StringUtils.getOnePointStr(personalInfoResp.getRunDistance() * 1.0 / 1000));
            tvXunzhang.setText(personalInfoResp.getAdNums() + "");
            if (StringUtils.isBlank(personalInfoResp.getSign())) {
                tvSign.setText("暂无简介");
            } else {
                tvSign.setText(personalInfoResp.getSign());
            }
            GlideUtils.loadCircleImage(this, personalInfoResp.getPhoto(), avatar, R.drawable.default_photo);
            GlideUtils.loadCircleImage(this, personalInfoResp.getPhoto(), tabAvatar, R.drawable.default_photo);
            // Keeps the server photo and nickname so later calls such as addConcern send current
            // values. The nickname is replaced only when it is non-blank.
            headimg = personalInfoResp.getPhoto();
            if (!StringUtils.isBlank(personalInfoResp.getNickName())) {
                tvName.setText(personalInfoResp.getNickName());
                nick = personalInfoResp.getNickName();
            }
            // Gender 0 shows the girl icon; every other value shows the boy icon.
            if (personalInfoResp.getGender() == 0) {
                ivSex.setImageResource(R.mipmap.icon_girl);
            } else {
                ivSex.setImageResource(R.mipmap.icon_boy);
            }
            if (!StringUtils.isBlank(personalInfoResp.getAddress())) {
                tvArea.setVisibility(View.VISIBLE);
                tvArea.setText(personalInfoResp.getAddress());
            } else {
                tvArea.setVisibility(View.GONE);
            }
            if (!StringUtils.isBlank(personalInfoResp.getRunCode())) {
                tvPaopaoId.setVisibility(View.VISIBLE);
                tvPaopaoId.setText("跑跑号:" + personalInfoResp.getRunCode());
            } else {
                tvPaopaoId.setVisibility(View.GONE);
            }
            if (!StringUtils.isBlank(personalInfoResp.getBackground())) {
                GlideUtils.loadImage(this, personalInfoResp.getBackground(), ivHeader);
            } else {
                // Without a background url, the default cover is set as the view's background, not
                // as its image.
                ivHeader.setBackgroundResource(R.mipmap.default_cover);
            }
            if (personalInfoResp.getLvLabel() != null) {
                tvPaopaoLevel.setVisibility(View.VISIBLE);
                tvPaopaoLevel.setText(personalInfoResp.getLvLabel());
            } else {
                // INVISIBLE keeps the level label's space, so the rest of the row does not shift.
                tvPaopaoLevel.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * On failure, the defaults from initDefaultUser stay on screen.
     */
    @Override
    public void onGetPersonalInfoFailed(String error) {

    }

    /**
     * This and the account, update, upload, loading and error callbacks below come from
     * MineContact.View and do nothing here.
     */
    @Override
    public void onAccountSuccess(AccountBean accountBean) {

    }

    @Override
    public void onAccountFailed(String error) {

    }

    @Override
    public void onUpdateSuccess(BaseObjectBean<UpdateUserInfoBean> response) {

    }

    @Override
    public void onUpdateFailed(String error) {

    }

    @Override
    public void onUploadImageSuccess(String url) {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
