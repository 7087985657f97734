/*
 * Shows a picker for country and region codes. SMSSDK's grouped country list is flattened into one
 * list of entries, the first entry of each group is flagged, and the list goes to the adapter on
 * the main thread. While flattening, the start position of each letter group is stored in
 * mSideIndex, which the side bar uses to scroll the list. Tapping an entry returns its code to the
 * caller as the "data" extra with RESULT_OK and closes the screen. onCreate runs initLayout before
 * loadData because the subscriber writes into mAdapter.
 */
package com.cyveren.running.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import cn.smssdk.SMSSDK;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithTransparentBarActivity;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.find.runonlive.interacts.listener.ItemClickListener;
import com.cyveren.running.login.adapter.CountryCodeAdapter;
import com.cyveren.running.login.entity.CountryCodeEntity;

import io.rong.imkit.mention.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SelectCountryCodeActicity extends WithTransparentBarActivity implements ItemClickListener,
        SideBar.OnTouchingLetterChangedListener {
    /**
     * CountryCodeViewHolder reports taps with this type, and onClickItem acts only on this value.
     */
    public final static int CLICK_ITEM = 1;

    @Bind(R.id.list_recycleview)
    RecyclerView mRecyclerView;

    @Bind(R.id.side_bar)
    SideBar mSideBarLayout;

    private CountryCodeAdapter mAdapter;
    /**
     * Maps a group letter, as a one-character string, to the list position of that group's first
     * entry. It is written during the map step on a computation thread and read on the main thread
     * by onTouchingLetterChanged.
     */
    private Map<String, Integer> mSideIndex = Collections.synchronizedMap(new HashMap<String, Integer>());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_country_code_acticity;
    }

    @Override
    protected boolean isInitTransparentBar() {
        return false;
    }

    @Override
    protected void initLayout() {
        // The adapter starts with no data; its contents arrive later from loadData.
        mAdapter = new CountryCodeAdapter(null, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSideBarLayout.setOnTouchingLetterChangedListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        setToolbarTitle("选择国家和地区代码");
        loadData();
    }

    private void loadData() {
        // Observable.just takes a value that is already computed, so getGroupedCountryList runs on
        // the calling thread. Only the map step runs on the computation scheduler, and the result
        // is delivered on the main thread.
        Observable.just(SMSSDK.getGroupedCountryList()).subscribeOn(Schedulers.computation()).map(new Func1<HashMap<Character, ArrayList<String[]>>, List<CountryCodeEntity>>() {
            // 按照每个首字母重新组建列表
            @Override
            public List<CountryCodeEntity> call(HashMap<Character, ArrayList<String[]>> characterArrayListHashMap) {
                // A null map gives a null list, which still reaches mAdapter.setData.
                if (characterArrayListHashMap == null) return null;
                List<CountryCodeEntity> items = new ArrayList<>();
                // Groups come out in the HashMap's iteration order, and this code does not sort
                // them.
                for (Map.Entry<Character, ArrayList<String[]>> zone : characterArrayListHashMap.entrySet()) {
                    ArrayList<String[]> sames = zone.getValue();
                    if (sames == null || sames.size() <= 0) continue;
                    int size = sames.size();
                    String char_zone = String.valueOf(zone.getKey());
                    // The letter's value is the size of the list before the group is added. For
                    // example, a first group "A" with 3 entries maps to 0, and the next group then
                    // maps to 3.
                    mSideIndex.put(char_zone, items.size());
                    for (int i = 0; i < size; i++) {
                        CountryCodeEntity codeEntity = new CountryCodeEntity();
                        // Each array is read with the name at index 0 and the code at index 1.
                        String[] s = sames.get(i);
                        codeEntity.setmCharZone(char_zone);
                        codeEntity.setName(s[0]);
                        codeEntity.setCode(s[1]);
                        // Only the group's first row is flagged; the view holder uses the flag to
                        // show the letter header.
                        codeEntity.setGroupFirst(i == 0);
                        items.add(codeEntity);
                    }
                }
                return items;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<CountryCodeEntity>>() {
            @Override
            public void call(List<CountryCodeEntity> list) {
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClickItem(int pos, int type) {
        switch (type) {
            case CLICK_ITEM:
                // pos is an index into the adapter's data, which is the list built in loadData.
                CountryCodeEntity countryCodeEntity = mAdapter.getData().get(pos);
                Intent data = new Intent();
                // The caller reads the chosen code from the "data" extra of the result intent.
                data.putExtra("data", countryCodeEntity.getCode());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // The toast shows every touched letter, including letters that have no group.
        ToastUtils.getInstance().show(s);
        Integer position = mSideIndex.get(s);
        // A letter missing from mSideIndex, or touched before loading finishes, does nothing.
        if (position == null) return;
        mRecyclerView.scrollToPosition(position);
    }
}
