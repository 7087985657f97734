/*
 * Hosts three RunRankFragment pages in a ViewPager, one per scope: all, same city, and friends or
 * group, with tabs and a sliding indicator kept in step with the page. The type argument from
 * getInstance picks personal or group ranking and is passed to every page. refresh passes a date
 * period to all pages and remembers it for sharing. Pages report praise changes through
 * RefreshCallback, and each change is fanned out to all three pages so their headers agree.
 * onShare builds share text from the current page's own rank and opens a share dialog.
 */
package com.cyveren.running.find.ranking.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.FragmentAdapter;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.widget.RetangleIndicatorView;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.find.ranking.entity.RankPersonalEntity;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;

import java.util.ArrayList;
import java.util.List;

public class RankingListContainerFragment extends Fragment implements ViewPager.OnPageChangeListener, RunRankFragment.RefreshCallback {

    /**
     * Argument key for the ranking type, either PERSONAL_TYPE or GROUP_TYPE.
     */
    public static final String TYPE = "type";
    public static final int PERSONAL_TYPE = 0;
    public static final int GROUP_TYPE = 1;

    /**
     * The type travels in the arguments so it is still there when the fragment is recreated;
     * onCreate reads it back.
     */
    public static RankingListContainerFragment getInstance(int type) {
        RankingListContainerFragment fragment = new RankingListContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int mType = PERSONAL_TYPE;
    @Bind(R.id.all_ranking)
    TextView mAllTab;
    @Bind(R.id.same_city_ranking)
    TextView mSameCityTab;
    @Bind(R.id.run_friend_ranking)
    TextView mRunFriTab;
    @Bind(R.id.indicator_view)
    RetangleIndicatorView mIndicatorView;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    private FragmentAdapter mFragmentAdapter;
    /**
     * List index equals pager position and tab index, 0 to 2.
     */
    private List<RunRankFragment> mFragments = new ArrayList<>();

    /**
     * Selected page, kept in step by onClickTab and onPageSelected; it also picks the scope word
     * in generateContent and the rankType in the share URL.
     */
    private int mCurrentIndex = 0;
    /**
     * Last index given to refresh; generateContent uses it to index a three-entry array, so it
     * must stay between 0 and 2.
     */
    private int mDateType = 0;

    private void initLayout() {
        // The third tab reads as friends for personal rankings and as group otherwise.
        mRunFriTab.setText(mType == PERSONAL_TYPE ? getActivity().getString(R.string.run_friend) : getActivity().getString(R.string.ac_my_match_detail_group));
        mViewPager.setCurrentItem(mCurrentIndex);
        mViewPager.addOnPageChangeListener(this);

        // Cleared first because onViewCreated runs again when the view is recreated, which would
        // otherwise add a second set of pages.
        mFragments.clear();
        mFragments.add(RunRankFragment.getInstance(0, mType).setmRefreshCallback(this));
        mFragments.add(RunRankFragment.getInstance(1, mType).setmRefreshCallback(this));
        mFragments.add(RunRankFragment.getInstance(2, mType).setmRefreshCallback(this));
        mFragmentAdapter = new FragmentAdapter<>(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.addOnPageChangeListener(this);
        // With three pages, a limit of 3 keeps every page within retention range, so none is torn
        // down while swiping.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void updateTabs() {
        // For indexes 0 to 2, exactly one tab is activated.
        mAllTab.setActivated(mCurrentIndex == 0);
        mSameCityTab.setActivated(mCurrentIndex == 1);
        mRunFriTab.setActivated(mCurrentIndex == 2);
    }

    @OnClick({R.id.all_ranking, R.id.same_city_ranking, R.id.run_friend_ranking})
    public void onClickTab(View view) {
        switch (view.getId()) {
            case R.id.all_ranking:
                mCurrentIndex = 0;
                break;
            case R.id.same_city_ranking:
                mCurrentIndex = 1;
                break;
            case R.id.run_friend_ranking:
                mCurrentIndex = 2;
                break;
        }
        // Smooth scroll to the chosen page; onPageSelected then sets the same index again.
        mViewPager.setCurrentItem(mCurrentIndex, true);
        updateTabs();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless the fragment came from getInstance, so direct construction
        // fails here.
        mType = getArguments().getInt(TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ranking_list_container, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; onViewCreated binds them again for a new view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The indicator follows the drag, e.g. position 0 with offset 0.5 is halfway between the
        // first two tabs.
        mIndicatorView.setPositionOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        updateTabs();
    }

    @Override
    public void onRefreshPraise(String rankId, boolean zan) {
        // Every page gets the update, including the one that reported it.
        if (mFragments == null || mFragments.size() == 0) {
            return;
        }

        for (RunRankFragment fragment : mFragments) {
            fragment.refreshSelfTopRankPraise(rankId, zan);
        }
    }

    @Override
    public void onRefreshSelfPraise(String praise, boolean zan) {
        if (mFragments == null || mFragments.size() == 0) {
            return;
        }

        for (RunRankFragment fragment : mFragments) {
            // Same fan-out as onRefreshPraise, with praise passed on as the rank id.
            fragment.refreshSelfTopRankPraise(praise, zan);
        }
    }


    public void onShare() {
        String title = "跑跑-与众不同的运动软件";
        String appImgUrl = "http://www.sports-app.example/assets/icon096.png";
        String content = generateContent();
        // Empty content means the current page has no own rank yet, or the type is group; only a
        // toast is shown.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.getInstance().show("数据搬运中，请稍后-_-");
            return;

        }

        // The share link carries the current user's id and the current page index as rankType.
        String uid = UserManager.getCurrentUser().getId();
        ShareItemEntity itemEntity = new ShareItemEntity();
        itemEntity.setTitle(title);
        itemEntity.setImageUrl(appImgUrl);
        itemEntity.setContent(content);
        itemEntity.setWebUrl(URLConstants.WEB_BASE_URL + "/ranking/getRank?accountId=" + uid + "&rankType=" + mCurrentIndex);
        RunShareFragmentDialog fragmentDialog = RunShareFragmentDialog.newInstance(itemEntity);
        fragmentDialog.setPushFinishFragmentListener(new RunShareFragmentDialog.PushFinishListener() {
            @Override
            public void onFinish() {

            }
        });
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        fragmentDialog.show(getChildFragmentManager(), "show share dialog");
    }

    /**
     * Returns text only for the personal type when the current page has its own rank; otherwise it
     * returns "". Example: page 1, date type 2 and rank 15 put the user's city, "月" and 15 into
     * the resource strings.
     */
    private String generateContent() {
        String[] des = new String[]{"日", "周", "月"};
        String[] scope = new String[]{"全球", UserManager.getCity(), "跑友"};
        String content = "";
        if (mFragments == null || mType != PERSONAL_TYPE) {
            if (mFragments != null && mType == GROUP_TYPE) {
                content = "";
            }
        } else {
            // The current page's own entry, as loaded by that page; it is null until the page has
            // it.
            RunRankFragment fragment = mFragments.get(mCurrentIndex);
            RankPersonalEntity ranking = fragment.getmSelfRankEntity();
            if (ranking != null) {
                int rank = ranking.getLabel();
                String theScope = scope[mCurrentIndex];
                String theDesc = des[mDateType];
                content = String.format(getString(R.string.meInpaopao) + "%s%s" + getString(R.string.run_rank) + "%d" + getString(R.string.zhan_), theScope, theDesc, rank);
            }
        }
        return content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initLayout, which uses the bound views.
        ButterKnife.bind(this, view);
        initLayout();
    }

    public void refresh(int index) {
        // Stored even when no pages exist yet, so later share text still uses the chosen period.
        mDateType = index;
        if (mFragments == null || mFragments.size() == 0) {
            return;
        }

        for (RunRankFragment fragment : mFragments) {
            fragment.refresh(index);
        }
    }
}
