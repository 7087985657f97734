/*
 * Shows the user's medals as four swipeable pages, one MedalFragment per category 0 to 3, under a
 * horizontally scrolling row of four tab headers. initView builds the pages and registers the
 * activity as the pager's page listener. A swipe (onPageSelected) and a tap on a tab container
 * (swithTab) both set currentIndex and then call updateUI, which highlights the matching header,
 * shows its indicator view and scrolls the header row. currentIndex is the state these paths
 * share, and it holds a page position from 0 to 3 when updateUI reads it.
 */
package com.cyveren.running.medal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.medal.fragment.MedalFragment;
import com.openeyes.base.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MedalAcitivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Category codes passed to MedalFragment.getInstance; they also equal the pages' positions in
     * the pager, so swithTab passes them straight to setCurrentItem.
     */
    private static final int TAG1_TYPR = 0;
    private static final int TAG2_TYPR = 1;
    private static final int TAG3_TYPR = 2;
    private static final int TAG4_TYPR = 3;
    @Bind(R.id.back_action_image)
    ImageView backActionImage;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.profile_status)
    ImageView profileStatus;
    @Bind(R.id.sc_tag1)
    TextView scTag1;
    @Bind(R.id.medal_lin_tag1)
    LinearLayout medalLinTag1;
    @Bind(R.id.sc_tag2)
    TextView scTag2;
    @Bind(R.id.medal_lin_tag2)
    LinearLayout medalLinTag2;
    @Bind(R.id.sc_tag3)
    TextView scTag3;
    @Bind(R.id.medal_lin_tag3)
    LinearLayout medalLinTag3;
    @Bind(R.id.sc_tag4)
    TextView scTag4;
    @Bind(R.id.medal_lin_tag4)
    LinearLayout medalLinTag4;
    @Bind(R.id.view_tag1)
    View viewTag1;
    @Bind(R.id.view_tag2)
    View viewTag2;
    @Bind(R.id.view_tag3)
    View viewTag3;
    @Bind(R.id.view_tag4)
    View viewTag4;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.scroll_medalAc)
    HorizontalScrollView scrollMedalAc;
    private FragmentAdapter fmAapter;
    /**
     * Position of the selected page; it starts at 0, matching the first header activated in
     * initView.
     */
    private int currentIndex;


    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medal_acitivity;
    }

    @Override
    protected void initView() {
        title.setText("我的勋章");
        // Only the first header is activated here; the indicator views keep the visibility the
        // layout gives them until updateUI first runs.
        scTag1.setActivated(true);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MedalFragment.getInstance(TAG1_TYPR));
        fragments.add(MedalFragment.getInstance(TAG2_TYPR));
        fragments.add(MedalFragment.getInstance(TAG3_TYPR));
        fragments.add(MedalFragment.getInstance(TAG4_TYPR));
        // The list order fixes the page order: fragment i becomes page i, so page 2 shows category
        // TAG3_TYPR.
        fmAapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(fmAapter);
        viewpager.addOnPageChangeListener(this);
        // With four pages, any limit of 3 or more keeps every page's fragment alive instead of
        // letting the adapter destroy and rebuild distant pages.
        viewpager.setOffscreenPageLimit(4);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position lies between 0 and 3 because the adapter has four pages.
        currentIndex = position;
        updateUI();
    }

    private void updateUI() {
        // The header row scrolls only for the outer tabs: back to x = 0 for the first, 50 dp right
        // for the last; tabs 1 and 2 leave the scroll where it is.
        if (currentIndex == 0) {
            scrollMedalAc.scrollTo(0, 0);
        }
        if (currentIndex == 3) {
            scrollMedalAc.scrollTo(ScreenUtils.dp2px(this, 50.0F), 0);
        }
        // Exactly one header is activated and one indicator shown. INVISIBLE keeps the hidden
        // indicators' space, so the row does not shift. Example: currentIndex 2 activates scTag3
        // and shows only viewTag3.
        scTag1.setActivated(currentIndex == 0);
        viewTag1.setVisibility(currentIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        scTag2.setActivated(currentIndex == 1);
        viewTag2.setVisibility(currentIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        scTag3.setActivated(currentIndex == 2);
        viewTag3.setVisibility(currentIndex == 2 ? View.VISIBLE : View.INVISIBLE);
        scTag4.setActivated(currentIndex == 3);
        viewTag4.setVisibility(currentIndex == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.back_action_image)
    public void onViewClicked() {
        finish();
    }

    public void swithTab(View v) {

        // An id other than the four tab containers leaves currentIndex as it was.
        switch (v.getId()) {
            case R.id.medal_lin_tag1:
                currentIndex = TAG1_TYPR;
                break;
            case R.id.medal_lin_tag2:
                currentIndex = TAG2_TYPR;
                break;
            case R.id.medal_lin_tag3:
                currentIndex = TAG3_TYPR;
                break;
            case R.id.medal_lin_tag4:
                currentIndex = TAG4_TYPR;
                break;
        }
        // setCurrentItem reports a real change through onPageSelected, which also runs updateUI.
        // The direct call after it still refreshes the headers when the tapped page is already
        // selected and no callback comes.
        viewpager.setCurrentItem(currentIndex);
        updateUI();

    }

    /**
     * viewPager适配器
     *
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fmList = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> fmList) {
            super(fm);
            this.fmList = fmList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, while getItem indexes the list directly, so the
            // pager only asks for positions below its size.
            return fmList == null ? 0 : fmList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fmList.get(position);
        }

    }

}
