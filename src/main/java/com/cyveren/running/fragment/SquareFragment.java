package com.cyveren.running.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseFragment;
import com.cyveren.running.common.ViewJump;

import java.util.ArrayList;
import java.util.List;

/**
 * The square tab of the main screen: the dynamics of the runners the user follows, and the
 * popular and nearby runners, as three pages; the publish button starts a new dynamic.
 */
public class SquareFragment extends BaseFragment {
    private static final String[] TITLES = {"关注", "热门", "附近"};

    private final List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        fragments.clear();
        fragments.add(FragmentDynamicsVertical.newInstance(0));
        fragments.add(hotNear(1));
        fragments.add(hotNear(2));
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new ComFragmentAdapter(getChildFragmentManager(), fragments));
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < TITLES.length && i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(TITLES[i]);
        }
        view.findViewById(R.id.iv_publish).setOnClickListener(v ->
                ViewJump.toDynamicsAddActivity(getContext(), new ArrayList<>(), 10, null, null, null));
    }

    /**
     * The pages load when they become visible; the page on show is told so when the tab itself comes into view
     * (the main screen's pager tells only the tab).
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewPager != null && viewPager.getCurrentItem() < fragments.size()) {
            fragments.get(viewPager.getCurrentItem()).setUserVisibleHint(true);
        }
    }

    private static HotNearFragment hotNear(int type) {
        HotNearFragment fragment = new HotNearFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
