package com.cyveren.running.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.runim.core.RongIMSetters;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.fragment.DynamicFragment;
import com.cyveren.running.find.main.FindFragment;
import com.cyveren.running.home.entity.AdEntity;
import com.cyveren.running.home.fragment.AdFragment;
import com.cyveren.running.myprofile.fragment.MineFragment;
import com.cyveren.running.runtypechoose.fragment.RunningSetFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 首页：动态、发现、跑步、我的四个页签。"index" 选中页签（0 动态，2 跑步），服务器给出广告时弹出广告框。
 */
public class MainHomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    public static final String KEY_INDEX = "index";
    private static final int[] TAB_IDS = {R.id.tab_dynamic, R.id.tab_find, R.id.tab_run, R.id.tab_mine};

    private ViewPager mPager;
    private RadioGroup mTabGroup;
    private DynamicFragment mDynamicFragment;
    private RunningSetFragment mRunningSetFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        initLayout();
        selectTab(getIntent().getIntExtra(KEY_INDEX, 0));
        // The signed-in user's chat connection starts with the main screen; once connected it reads the user's
        // stored profile, so the profile is stored first when it is not yet.
        UserInfoEntity me = UserManager.getCurrentUser();
        if (me != null && UserInfoDao.getUserInfo(me.getId()) == null) {
            UserInfoDao.save(me);
        }
        RongIMSetters.getInstance().connect(null);
        loadAd();
    }

    @Override
    protected void initLayout() {
        mPager = (ViewPager) findViewById(R.id.home_pager);
        mTabGroup = (RadioGroup) findViewById(R.id.home_tab_group);
        mDynamicFragment = (DynamicFragment) findTab(0, new DynamicFragment());
        mRunningSetFragment = (RunningSetFragment) findTab(2, new RunningSetFragment());
        final Fragment[] tabs = {mDynamicFragment, findTab(1, new FindFragment()), mRunningSetFragment, findTab(3, new MineFragment())};
        mPager.setOffscreenPageLimit(tabs.length);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) findViewById(TAB_IDS[position])).setChecked(true);
                // The run tab shows the marathon reminders of pushes only while it is shown.
                mRunningSetFragment.setmFragmentVisible(position == 2);
            }
        });
        mTabGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The feed tab picks its pictures through this activity (request code 1) and publishes them.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mDynamicFragment.toPublishImg(this, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(KEY_INDEX)) {
            selectTab(intent.getIntExtra(KEY_INDEX, 0));
        }
    }

    private Fragment findTab(int position, Fragment created) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mPager.getId() + ":" + position);
        return restored != null ? restored : created;
    }

    private void selectTab(int index) {
        if (index < 0 || index >= TAB_IDS.length) {
            index = 0;
        }
        mPager.setCurrentItem(index, false);
        ((RadioButton) findViewById(TAB_IDS[index])).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId && mPager.getCurrentItem() != i) {
                mPager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This screen sends no handler messages.
        return false;
    }

    /** 向服务器取广告，有广告时以 AdFragment 弹出。 */
    private void loadAd() {
        NetworkRequester.post(this, URLConstants.BASE_URL + URLConstants.AD_GET, new RequestParams(), new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray data = response.optJSONArray("data");
                if (response.optInt("code") != 1 || data == null || data.length() == 0 || isFinishing()) {
                    return;
                }
                ArrayList<AdEntity> ads = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<AdEntity>>() {
                }.getType());
                FragmentManager manager = getSupportFragmentManager();
                AdFragment.getInstance(R.layout.fragment_ad, ads).show(manager, "ad");
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }
}
