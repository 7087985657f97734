/*
 * Feeds a grid of medals, one cell each, loading each medal image with Glide and marking unopened
 * medals unless mode is 1. Tapping a cell first sends an open request for an unopened medal, then
 * opens PersonalMedalActivity. A medal not yet got is sent alone with status 2, while a got medal
 * is sent with every got medal in the list plus its index among them, with status 1. Cells are
 * recycled through a GridHolder kept in the view's tag.
 */
package com.cyveren.running.medal.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.medal.activity.PersonalMedalActivity;
import com.cyveren.running.medal.entity.MedalEntity;
import com.cyveren.running.myprofile.service.ProfileService;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 类的作用：奖章GridView的适配器，mode 为 1 时不显示标记
 */
public class GridAdapter extends BaseAdapter {

    private Context context;
    private List<MedalEntity.DataBean.AchievedsBean> achievedList;
    /**
     * Sends the open request; built once per adapter from the constructor's context.
     */
    private ProfileService dataService;
    /**
     * 1 hides the unopened mark on every cell; any other value shows it only for medals whose open
     * flag is 0.
     */
    private int mode;

    public GridAdapter(Context context, List<MedalEntity.DataBean.AchievedsBean> achievedList, int mode) {
        this.context = context;
        this.achievedList = achievedList;
        this.mode = mode;

        dataService = new ProfileService(context);
    }

    private void openActivity(Class activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开奖章
     */
    private void requestOpenAchieved(String achievedId) {
        // Posts the medal id to the open endpoint under BASE_URL; the bean's local open flag is
        // not updated here, so the cell keeps its mark.
        RequestParams params = new RequestParams();
        params.put("achievedId", achievedId);

        dataService.request(URLConstants.BASE_URL + "/achieved/open", params, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                parseResult(result);
            }

            @Override
            public void onFailed(String message) {

            }

            public void parseResult(JSONObject result) {

            }
        });
    }

    @Override
    public int getCount() {
        return achievedList.size();
    }

    @Override
    public Object getItem(int position) {
        return achievedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MedalEntity.DataBean.AchievedsBean achieved = achievedList.get(position);

        GridHolder holder = null;

        // New cells are inflated and get a GridHolder in their tag, while recycled cells reuse
        // theirs, so everything set below is reset on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_medal_layout, null);
            holder = new GridHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridHolder) convertView.getTag();

        }
        //加载奖章图片
        Glide.with(context).load(achieved.getUrl()).into(holder.imgMedalLeft);
        //mode 为 1 时隐藏标记，否则未打开的奖章显示标记
        if (mode == 1){
            holder.imgMedalLeftTag.setVisibility(View.GONE);
        }else{
            // INVISIBLE rather than GONE keeps the mark's space in the layout for opened medals.
            holder.imgMedalLeftTag.setVisibility(achieved.getOpen() == 0 ? View.VISIBLE : View.INVISIBLE);
        }

        // A fresh listener on each call ties the cell to the medal at the current position,
        // replacing the one left from the cell's previous use.
        holder.relMedalLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The open request is sent on every tap while the local flag is 0, and only for
                // medals with a non-empty id.
                if (achieved.getOpen() == 0 && !TextUtils.isEmpty(achieved.getId())) {
                    requestOpenAchieved(achieved.getId());
                }
                if (!achieved.isGet()) {
                    //未获得的奖章 点击跳转
                    List<MedalEntity.DataBean.AchievedsBean> achievedsBeanList = new ArrayList<MedalEntity.DataBean.AchievedsBean>();
                    achievedsBeanList.add(achieved);
                    Bundle bundle = new Bundle();
                    // A non-empty marathon run id adds type "marathon" to the bundle.
                    if (!TextUtils.isEmpty(achieved.getRunMarathonId())) {
                        bundle.putString("type", "marathon");
                    }
                    bundle.putInt("status", 2);
                    bundle.putSerializable("data", (Serializable) achievedsBeanList);
                    openActivity(PersonalMedalActivity.class, bundle);
                } else if (achieved.isGet()) {//已获得的奖章 传入全部已获得奖章及当前位置
                    List<MedalEntity.DataBean.AchievedsBean> personalMedalList = new ArrayList<MedalEntity.DataBean.AchievedsBean>();
                    // Collects got medals in list order so the index below refers to that filtered
                    // list; for example, with A (got), B (not got) and C (got), tapping C sends
                    // [A, C] with index 1.
                    for (int i = 0; i < achievedList.size(); i++) {
                        if (achievedList.get(i).isGet()) {
                            personalMedalList.add(achievedList.get(i));
                        }
                    }
                    int resultIndex = 0;

                    // Takes the last match; if none matches, the index stays 0.
                    for (int i = 0; i < personalMedalList.size(); i++) {
                        if (personalMedalList.get(i).getId() == achieved.getId()) {
                            resultIndex = i;
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", resultIndex);
                    bundle.putInt("status", 1);
                    bundle.putSerializable("data", (Serializable) personalMedalList);
                    openActivity(PersonalMedalActivity.class, bundle);
                }
            }
        });
        return convertView;
    }

    public static class GridHolder {
        @Bind(R.id.img_medal_left)
        ImageView imgMedalLeft;
        @Bind(R.id.img_medal_left_tag)
        ImageView imgMedalLeftTag;
        @Bind(R.id.rel_medal_left)
        RelativeLayout relMedalLeft;

        public GridHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
