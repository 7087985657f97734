/*
 * Hosts a two-page picker for a watermark photo: page 0 is the camera fragment and page 1 the
 * album fragment, switched by swiping or by tapping the two tabs. Every page change updates
 * mCurrentIndex and redraws which tab is activated, while pager scroll offsets drive the
 * indicator. Views must be bound before initLayout, which onCreate ensures, and a one-time
 * introduction dialog may follow. A child page returns its finished image path through sendImage,
 * which ends this screen with that result.
 */
package com.cyveren.running.watermarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.adapter.FragmentAdapter;
import com.cyveren.running.common.fragment.IntroduceFragment;
import com.cyveren.running.common.widget.RetangleIndicatorView;
import com.cyveren.running.watermarker.fragments.AlbumFragment;
import com.cyveren.running.watermarker.fragments.WaterMarkerCameraFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectWaterMarkActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    /**
     * These index values match the order fragments are added in initLayout; changing that order
     * requires changing these too.
     */
    private static final int ALBUM_TYPE = 1;

    private static final int PHOTOGRAPH_TYPE = 0;

    private FragmentAdapter mAdapter;

    @Bind(R.id.album_tab)
    TextView album;

    @Bind(R.id.indicator_view)
    RetangleIndicatorView mIndicatorView;

    @Bind(R.id.photograph_tab)
    TextView photograph;

    @Bind(R.id.view_pager)
    ViewPager mViewpager;

    private List<Fragment> mFragments = null;

    private int mCurrentIndex = 0;

    private void showIntroduce() {
        if (IntroduceFragment.isNeedShow(R.layout.fragment_water_mark_introduce)) {
            IntroduceFragment.getInstance(R.layout.fragment_water_mark_introduce)
                    .show(getSupportFragmentManager(), "fragment " + "introduce");
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    protected void initLayout() {
        // Clearing before adding keeps exactly two pages even if initLayout runs again, so indices
        // 0 and 1 stay valid.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mFragments.clear();
        mFragments.add(new WaterMarkerCameraFragment());
        mFragments.add(new AlbumFragment());
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewpager.setAdapter(mAdapter);
        mViewpager.addOnPageChangeListener(this);
        mViewpager.setCurrentItem(mCurrentIndex);
        updateTabLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @NonNull
    @OnClick({R.id.photograph_tab, R.id.album_tab})
    public void onClickTab(View view) {
        // Ids other than the two tabs leave the index unchanged, yet the tabs and pager are still
        // refreshed.
        switch (view.getId()) {
            case R.id.photograph_tab:
                mCurrentIndex = PHOTOGRAPH_TYPE;
                break;
            case R.id.album_tab:
                mCurrentIndex = ALBUM_TYPE;
                break;
        }
        updateTabLayout();
        mViewpager.setCurrentItem(mCurrentIndex, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_water_mark);
        ButterKnife.bind(this);
        initLayout();
        showIntroduce();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passes the left page and fractional offset, e.g. position 0 with 0.5 when halfway to the
        // album page, so the indicator tracks the finger.
        mIndicatorView.setPositionOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        updateTabLayout();
    }

    /**
     * Places the path under the extra key data with RESULT_OK and closes, so whoever started this
     * activity for a result receives it.
     */
    public void sendImage(String data) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("data", data);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    public void updateTabLayout() {
        boolean photographActive;
        boolean albumActive = true;
        TextView photographTab = photograph;
        // Exactly one tab is activated for index 0 or 1; e.g. index 1 gives photograph false and
        // album true.
        if (mCurrentIndex == PHOTOGRAPH_TYPE) {
            photographActive = true;
        } else {
            photographActive = false;
        }
        photographTab.setActivated(photographActive);
        TextView albumTab = album;
        if (mCurrentIndex != ALBUM_TYPE) {
            albumActive = false;
        }
        albumTab.setActivated(albumActive);
    }


}
