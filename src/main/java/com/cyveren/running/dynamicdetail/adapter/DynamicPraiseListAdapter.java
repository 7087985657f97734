/*
 * Feeds a ListView of praising users from a list that the screen hands over through setUsers or
 * extends through getUsers. Each row shows the user's avatar and nick, and inflated rows are
 * reused through a ViewHolder kept in the view's tag.
 */
package com.cyveren.running.dynamicdetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.dynamicdetail.entity.CommentBaseUserBean;
import com.cyveren.running.dynamicdetail.entity.CommentPraiseUserBean;

import java.util.ArrayList;
import java.util.List;

public class DynamicPraiseListAdapter extends BaseAdapter {

    /**
     * Null until setUsers or getUsers is called; getCount reports 0 meanwhile.
     */
    private List<CommentPraiseUserBean> users;

    private LayoutInflater inflater;

    public DynamicPraiseListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The position must lie within the current list, which must already be set; nothing is checked
     * here.
     */
    public CommentPraiseUserBean getPraiseUser(int position) {
        return users.get(position);
    }

    public List<CommentPraiseUserBean> getUsers() {
        if (users == null)
            users = new ArrayList<>();
        return users;
    }

    public void setUsers(List<CommentPraiseUserBean> users) {
        this.users = users;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return getPraiseUser(position);
    }

    @Override
    public long getItemId(int position) {
        // Returning the position lets click handlers use the id as an index into the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout parameters on the row's root element are
            // not applied.
            convertView = inflater.inflate(R.layout.view_dynamic_praise_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        CommentBaseUserBean userBean = getPraiseUser(position).getUser();
        if (userBean != null) {
            String image = userBean.getImage();
            String name = userBean.getNick();
            // An empty image falls back to a fixed default avatar address, and an empty nick shows
            // 匿名.
            Glide.with(convertView.getContext()).load(TextUtils.isEmpty(image) ? "http://www.avatars.example/default/default_photo.png" :
                    image).into(holder.mImageView);
            holder.mTextView.setText(TextUtils.isEmpty(name) ? "匿名" : name);
        }
        return convertView;
    }

    /**
     * Caches the two child views so recycled rows skip the lookups.
     */
    public static class ViewHolder {
        @Bind(R.id.avarta_img)
        CircleImageView mImageView;

        @Bind(R.id.name)
        TextView mTextView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
