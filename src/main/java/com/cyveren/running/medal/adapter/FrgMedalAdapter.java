/*
 * Lists medal groups in a RecyclerView, one row per group, each showing the group's tags as a
 * title, a grid of its medals through GridAdapter, and a share icon shown only when at least one
 * medal in the group is marked as got. Tapping the share icon copies the group's got medals and
 * its tags into shareBean and opens ShareChooseActivity with it serialized under "data". setData
 * swaps the whole list and redraws every row.
 */
package com.cyveren.running.medal.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.view.GridViewInScroll;
import com.cyveren.running.medal.activity.ShareChooseActivity;
import com.cyveren.running.medal.entity.MedalEntity;

import java.util.ArrayList;
import java.util.List;

public class FrgMedalAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<MedalEntity.DataBean> dataList;
    /**
     * Holds only the grid adapter created for the most recently bound row.
     */
    private GridAdapter gridAdapter;
    /**
     * One instance reused for every share tap; each tap overwrites its medals and tags before it
     * goes into the bundle.
     */
    private MedalEntity.DataBean shareBean =new MedalEntity.DataBean();

    public FrgMedalAdapter(Context context,List<MedalEntity.DataBean> dataList){
        this.context=context;
        this.dataList=dataList;
    }
    public FrgViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.frg_medal_layout,null);
        return new FrgViewHolder(view);
    }
    public void bindHolder(FrgViewHolder holder, int position){
        final MedalEntity.DataBean bean = dataList.get(position);
        //设置标题
        holder.textView2.setText(bean.getTags());
        //设置分享
        List<MedalEntity.DataBean.AchievedsBean> achieveds = bean.getAchieveds();
        boolean anyGot=false;
        // A null medal list counts as none got, which hides the share icon.
        for (int i = 0; achieveds != null && i < achieveds.size(); i++) {
            if (achieveds.get(i).isGet()){
                anyGot=true;
            }
        }
        if (anyGot){
            holder.imgMedalShare.setVisibility(View.VISIBLE);
        }else{
            holder.imgMedalShare.setVisibility(View.GONE);
        }

        //初始化GridView
        if (bean.getAchieveds()!=null){
            // Mode 0 lets the grid mark unopened medals; a row with no medal list keeps whatever
            // adapter its recycled grid already had.
            gridAdapter= new GridAdapter(context,bean.getAchieveds(),0);
            holder.gridViewMedal.setAdapter(gridAdapter);
        }
    }
    /**
     * Keeps the caller's list reference rather than a copy and rebinds every row.
     */
    public void setData(List<MedalEntity.DataBean> dataList){
        this.dataList=dataList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from inflateViewHolder, so the cast to FrgViewHolder holds for this
        // adapter.
        bindHolder((FrgViewHolder) holder,position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }
    public class FrgViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.textView2)
        TextView textView2;
        @Bind(R.id.img_medal_share)
        ImageView imgMedalShare;
        @Bind(R.id.gridView_medal)
        GridViewInScroll gridViewMedal;

        public FrgViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.img_medal_share)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.img_medal_share:
                    //把符合条件的奖章加入到bean的list里
                    int position=getAdapterPosition();
                    // A row has no adapter position while it is being removed or before a layout
                    // pass; the tap is then ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        break;
                    }
                    MedalEntity.DataBean dataBean = dataList.get(position);
                    List<MedalEntity.DataBean.AchievedsBean> achieveds = dataBean.getAchieveds();
                    List<MedalEntity.DataBean.AchievedsBean> resultList = new ArrayList<MedalEntity.DataBean.AchievedsBean>();
                    // Keeps only got medals, in list order; for example, a group whose medals are
                    // got, not got, got shares the first and third.
                    for (int i = 0; i < achieveds.size(); i++) {
                        if (achieveds.get(i).isGet()) {
                            resultList.add(achieveds.get(i));
                        }
                    }
                    shareBean.setAchieveds(resultList);
                    shareBean.setTags(dataBean.getTags());
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("data",shareBean);
                    startActivityWithBundle(view.getContext(),ShareChooseActivity.class,bundle);
                    break;
            }
        }

        private void startActivityWithBundle(Context context,Class c,Bundle bundle){
            Intent intent = new Intent(context,c);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

}
