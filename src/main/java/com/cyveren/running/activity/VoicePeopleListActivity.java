/*
 * Lets the user choose the speech voice from a fixed list of five speakers. initView fills the
 * list, preselects the entry whose value equals the voice stored in the app config, and attaches
 * VoicePeopleListAdapter. A row tap moves the selection, posts the changed config as an
 * AppConfigEvent on EventBus and plays a short phrase through SpeechCompound. initView reads the
 * bound views, so they must be bound before it runs.
 */
package com.cyveren.running.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.adapter.VoicePeopleListAdapter;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.entities.AppConfigEvent;
import com.cyveren.running.entities.AppConfigInfo;
import com.cyveren.running.entities.VoicePeople;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.voice.SpeechCompound;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoicePeopleListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    VoicePeopleListAdapter adapter;
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Entries are added in display order, so an adapter position is also an index into this list.
     */
    List<VoicePeople> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_people_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("语音播报");
        VoicePeople voicePeople1 = new VoicePeople(R.mipmap.xujiu, "许久", "aisjiuxu", "亲切男声");
        VoicePeople voicePeople2 = new VoicePeople(R.mipmap.xiaoyan, "小燕", "xiaoyan", "甜美女声");
        VoicePeople voicePeople3 = new VoicePeople(R.mipmap.xiaoping, "小萍", "aisxping", "知性女声");
        VoicePeople voicePeople4 = new VoicePeople(R.mipmap.xiaojing, "小婧", "aisjinger", "亲切女声");
        VoicePeople voicePeople5 = new VoicePeople(R.mipmap.xuxiaobao, "许小宝", "aisbabyxu", "可爱童声");
        list.add(voicePeople1);
        list.add(voicePeople2);
        list.add(voicePeople3);
        list.add(voicePeople4);
        list.add(voicePeople5);
        adapter = new VoicePeopleListAdapter(list, this);
        // Preselection compares each entry's value with the stored voice's value; with no match,
        // no row is marked.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().equals(SharedPreferenceUtils.getAppConfigInfo().getVoicePeople().getValue())) {
                adapter.setDefSelect(i);
            }
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @OnClick({R.id.back_icon, R.id.tv_title})
    public void onViewClicked(View view) {
        // Only back_icon has a case, so a tap on tv_title reaches this method and does nothing.
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The new voice reaches the rest of the app only through the posted event; this method
        // does not write SharedPreferences itself.
        adapter.setDefSelect(position);
        AppConfigInfo appConfigInfo = SharedPreferenceUtils.getAppConfigInfo();
        appConfigInfo.setVoicePeople(list.get(position));
        EventBus.getDefault().post(new AppConfigEvent(AppConfigEvent.SET_VOICE_PEOPLE, appConfigInfo));
        // The fixed phrase is spoken on every tap, including a tap on the row that is already
        // selected.
        SpeechCompound.getInstance(RunningApplication.getInstance()).speaking("先做一下 热身运动吧！");
    }
}
