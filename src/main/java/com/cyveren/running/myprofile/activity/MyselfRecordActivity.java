/*
 * Lists the user's best records, one row per configured record type. initLayout builds the rows
 * from three parallel arrays of colours, keys and names, each row starting at -1.0, and hands them
 * to the adapter. loadData then fetches the records behind a progress dialog and writes each row's
 * value from the response field named by its key.
 */
package com.cyveren.running.myprofile.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.myprofile.adapter.MySelfRecordAdapter;
import com.cyveren.running.myprofile.entity.MyRecordItemEntity;
import com.cyveren.running.myprofile.service.ProfileService;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述 我的最好值
 */
public class MyselfRecordActivity extends WithCommonBarActivity {

    @Bind(R.id.list_view)
    ListView listView;

    private MySelfRecordAdapter adapter;

    private String[] nameList;

    private String[] colorList;

    private String[] keyList;

    private ProfileService service;


    /**
     * One row per colour entry, so keyList and nameList must be at least as long; nameList has
     * seven entries. -1.0 marks a row with no value yet.
     */
    private List<MyRecordItemEntity> initData(){
        List<MyRecordItemEntity> list = new ArrayList<>();
        for (int i = 0; i < colorList.length; i++) {
            list.add(new MyRecordItemEntity(colorList[i],keyList[i],nameList[i],-1.0));
        }
        return list;
    }

    private void loadData(){
        showDialog();
        RequestParams params = new RequestParams();
        params.put("accountId", UserManager.getCurrentUser().getId());
        service.getBestRecord(URLConstants.BASE_URL + "/basic/user/getUserBestRecord",params,new ResultCallback() {
            public void onRecordLoaded(JSONObject object) {
                // The dialog is hidden before the null check, so it closes even on an empty
                // result.
                hideDialog();
                if (object != null){
                    List<MyRecordItemEntity> list = adapter.getRecords();
                    for (MyRecordItemEntity entity:list){
                        // optDouble returns NaN for a key missing from the response, so such a row
                        // gets NaN rather than -1.0.
                        entity.setTimeTotal(object.optDouble(entity.getKey()));
                    }
                    // Rows are changed in place in the adapter's own list, so a redraw is enough.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String message) {
                hideDialog();
            }

            @Override
            public void onSuccess(Object result) {
                onRecordLoaded((JSONObject) result);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myself_record);
        ButterKnife.bind(this);
        service = new ProfileService(this);
        setToolbarTitle(getString(R.string.my_record));
        // Must follow bind, because it sets the adapter on listView, and must precede loadData,
        // whose callback reads the adapter.
        initLayout();
        loadData();
    }

    @Override
    protected void initLayout() {
        nameList = new String[]{getString(R.string.three_ran),getString(R.string.five_ran),getString(R.string.ten_ran),
                getString(R.string.half_marathon),getString(R.string.full_marathon),getString(R.string.most_distance),
            getString(R.string.most_time)};
        colorList = getResources().getStringArray(R.array.myslef_record_name_color);
        keyList = getResources().getStringArray(R.array.myslef_record_keys);
        adapter = new MySelfRecordAdapter(this, initData());
        listView.setAdapter(adapter);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This screen handles no messages.
        return false;
    }
}
