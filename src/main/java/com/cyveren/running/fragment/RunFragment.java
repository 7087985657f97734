/*
 * Hosts two child fragments, OutRunFragment and RankRaceFragment, as tabbed pages in a ViewPager
 * and shows the weather for the current location. Tab clicks and page swipes keep the pager and
 * the TitleTabLayout in step through onCickItem and onPageSelected. initView creates the presenter
 * and attaches it before asking it to initGps. The presenter reports back through onGpsData, which
 * requests the weather, and onLoadWeatherSuccess writes the first forecast entry into the two text
 * views.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.bean.WeatherBean;
import com.cyveren.running.contract.RunContact;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.presenter.RunPresenter;
import com.cyveren.running.widget.TitleTabLayout;

import java.util.ArrayList;
import java.util.List;

public class RunFragment extends BaseMvpFragment<RunPresenter> implements RunContact.View, ViewPager.OnPageChangeListener, TitleTabLayout.OnTabOnClickDelegate {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_run;
    }

    @BindView(R.id.tablayout)
    TitleTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    ComFragmentAdapter pageAdapter;
    /**
     * Tab entries. Their order must match the fragments list, because a tab's position is used
     * directly as the pager index.
     */
    List<KVEntry> list = new ArrayList<KVEntry>();
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.tv_wea)
    TextView tvWea;
    @BindView(R.id.tv_air)
    TextView tvAir;

    OutRunFragment outRunFragment;
    RankRaceFragment rankRaceFragment;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Attached before initGps, so the presenter already holds this view when it reports GPS
        // data or weather.
        mPresenter = new RunPresenter();
        mPresenter.attachView(this);
        fragments = getFragments();
        FragmentManager gf = getChildFragmentManager();
        pageAdapter = new ComFragmentAdapter(gf, fragments);
        viewPager.setAdapter(pageAdapter);
        list.add(new KVEntry("0", "跑步"));
        list.add(new KVEntry("1", "排位赛"));
        tablayout.setData(list);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        // A limit equal to the tab count keeps both pages alive while switching, so neither page
        // is destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(list.size());
        tablayout.setDelegate(this);
        pageAdapter.notifyDataSetChanged();
        mPresenter.initGps(getContext());

    }

    private List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        outRunFragment = new OutRunFragment();
        rankRaceFragment = new RankRaceFragment();
        fragmentList.add(outRunFragment);
        fragmentList.add(rankRaceFragment);
        return fragmentList;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tablayout.setCurrentSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCickItem(int position, KVEntry kvEntry) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onGpsData(String data) {
        mPresenter.getWeather(data);
    }

    @Override
    public void onLoadWeatherSuccess(WeatherBean weatherBean) {
        // Uses only the first entry of the data list: its wea and tem values joined by a space,
        // and its air level in the second view.
        String wea = weatherBean.getData().get(0).getWea() + " " + weatherBean.getData().get(0).getTem();
        tvWea.setText(wea);
        tvAir.setText(weatherBean.getData().get(0).getAir_level());
    }
}
