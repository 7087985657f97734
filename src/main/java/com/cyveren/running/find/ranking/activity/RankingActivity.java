/*
 * Hosts two ranking lists in a pager, personal at index 0 and groups at index 1, with two tab
 * views above whose colors follow the swipe. Tab clicks set the index and scroll the pager, and
 * the pager's scroll callbacks then drive the color blend through updateTabs. A dropdown of date
 * ranges, opened by onMuneShowAction, relabels the header and refreshes both list fragments with
 * the chosen position.
 */
package com.cyveren.running.find.ranking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.adapter.FragmentAdapter;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.ViewAnimUtils;
import com.cyveren.running.common.widget.ActionPopupWindow;
import com.cyveren.running.find.ranking.fragments.RankingListContainerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑步排行榜
 */

public class RankingActivity extends WithCommonBarActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    private FragmentAdapter<RankingListContainerFragment> mFragmentAdapter;
    private List<RankingListContainerFragment> mFragments = new ArrayList<>();
    private int mCurrentIndex = 0;
    private int mDateType = 0;
    @Bind(R.id.type_select_arrow)
    ImageView mTypeSelectArrowView;
    @Bind(R.id.date_type_text)
    TextView mDateTypeView;
    @Bind(R.id.personal_tab)
    TextView mPersonalTab;
    @Bind(R.id.groups_tab)
    TextView mGroupsTab;

    @Override
    protected void initLayout() {
        // Clearing first keeps the list at exactly two fragments if initLayout runs again.
        mFragments.clear();
        mFragments.add(RankingListContainerFragment.getInstance(0));
        mFragments.add(RankingListContainerFragment.getInstance(1));
        mFragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.addOnPageChangeListener(this);
        // A limit of 2 covers both pages, so neither is torn down while off screen.
        mViewPager.setOffscreenPageLimit(2);
        // Offset 0 gives the starting look: personal fully tinted with text 255, groups untinted
        // with text 51.
        updateTabs(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        ButterKnife.bind(this);
        initLayout();
        setToolbarTitle("");
    }

    @Nullable
    @OnClick(R.id.share_icon)
    public void onShare() {
        // Sharing goes to the personal list at index 0 whichever page is showing.
        mFragments.get(0).onShare();
    }

    @OnClick({R.id.groups_tab, R.id.personal_tab})
    protected void onClickTabs(View view) {
        switch (view.getId()) {
            case R.id.personal_tab:
                mCurrentIndex = 0;
                break;
            case R.id.groups_tab:
                mCurrentIndex = 1;
                break;
        }
        // The smooth scroll fires onPageScrolled, which recolors the tabs as the page moves.
        mViewPager.setCurrentItem(mCurrentIndex, true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for every message, so none is consumed here.
        return false;
    }


    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left of the swipe, so it stays 0 for the whole move between
        // the two pages.
        mCurrentIndex = position;
        updateTabs(positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // 根据滑动偏移渐变标签背景和文字颜色
    private void updateTabs(float offset) {
        // Colors change only while the left page is 0, which covers the whole swipe between the
        // two pages. At offset 0.5, alpha=127 and both text grays are 153. At offset 1, groups is
        // fully tinted with text 255.
        if (mCurrentIndex <= 0) {
            int alpha = (int) (offset * 255);
            int cP = (int) ((1 - offset) * 204 + 51);
            int cG = (int) (offset * 204 + 51);
            Log.e("INdex","left:"+cP+">right"+cG);
            mPersonalTab.setBackgroundColor(Color.argb(255 - alpha, 45, 201, 215));
            mGroupsTab.setBackgroundColor(Color.argb(alpha, 45, 201, 215));
            mPersonalTab.setTextColor(Color.argb(255, cP, cP, cP));
            mGroupsTab.setTextColor(Color.argb(255, cG, cG, cG));
        }
    }

    public void onMuneShowAction(View view) {
        // The arrow turns to 180 while the menu is open and back to 0 when it is dismissed.
        ViewAnimUtils.rotate(mTypeSelectArrowView, 0, 180);

        ActionPopupWindow popupWindow = new ActionPopupWindow(this, getResources().getStringArray(R.array.ranking_items), null);
        popupWindow.setActionItemListener(new ActionPopupWindow.ActionItemListener() {
            @Override
            public void onItemSelected(int position, String title) {

                // The menu position is passed straight to each fragment as the date type.
                mDateType = position;
                mDateTypeView.setText(title);
                for (RankingListContainerFragment fragment : mFragments) {
                    fragment.refresh(position);
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ViewAnimUtils.rotate(mTypeSelectArrowView, 180, 0);
            }
        });
        // Shifts the popup left by half of 150dp less half the anchor width, centering that span
        // under the anchor; a 200px anchor with 150dp at 300px gives 100 - 150 = -50px.
        popupWindow.showAsDropDown(view, view.getWidth() / 2 - ScreenUtils.dp2px(this, 150) / 2, 0);
    }
}
