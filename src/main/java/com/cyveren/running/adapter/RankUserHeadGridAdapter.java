/*
 * Fills a grid of participant avatars and nicknames from a list of RankGradeUser and marks the
 * first entry with an owner badge. Cells are recycled through a ViewHolder kept in the view tag.
 * setDatas and addData change the list without notifying the grid, so the caller refreshes it.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.bean.RankGradeUser;
import com.cyveren.running.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RankUserHeadGridAdapter extends BaseAdapter {
    List<RankGradeUser> list = new ArrayList<>();
    Context context;
    String headurl;

    public RankUserHeadGridAdapter(String headurl, List<RankGradeUser> list, Context context) {
        this.headurl = headurl;
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches the avatar, nickname and badge views of one cell.
     */
    private class ViewHolder {
        TextView tv_nick;
        ImageView iv_head;
        ImageView iv_onwer;

        ViewHolder(View v) {
            this.tv_nick = (TextView) v.findViewById(R.id.tv_nick);
            this.iv_head = (ImageView) v.findViewById(R.id.iv_head);
            this.iv_onwer = (ImageView) v.findViewById(R.id.iv_onwer);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = null;
        ViewHolder viewHloder = null;

        if (view == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_rank_user_head, viewGroup, false);
            viewHloder = new ViewHolder(convertView);
            convertView.setTag(viewHloder);
        } else {
            convertView = view;
            viewHloder = (ViewHolder) convertView.getTag();
        }
        RankGradeUser rankGradeBean = list.get(i);
        GlideUtils.loadCircleImage(context, rankGradeBean.getHeadImg(), viewHloder.iv_head, R.mipmap.icon_touxiang);
        viewHloder.tv_nick.setText(rankGradeBean.getNickName());
        // Only position 0 gets the badge, so list order decides who is marked; the explicit GONE
        // matters because a recycled cell may have come from position 0.
        if (i == 0) {
            viewHloder.iv_onwer.setVisibility(View.VISIBLE);
        } else {
            viewHloder.iv_onwer.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 赋值
     */
    public void setDatas(List<RankGradeUser> data) {
        // Replaces the list reference without copying it.
        this.list = data;
    }

    /**
     * 追加
     */
    public void addData(List<RankGradeUser> newlist) {
        //判空
        if (this.list != null && newlist != null) {
            // Appends into the shared list object; a null on either side is ignored.
            this.list.addAll(newlist);
        }
    }
}
