/*
 * Shows groups as rows with avatar, name, level, member count, distance and location, and turns a
 * tap on a row into a handler message. Whoever owns the handler receives the tapped GroupInfo as a
 * VIEW_HOME_PAGE message, so the adapter starts no navigation itself. The list can be swapped
 * through setGroups, and getGroups creates an empty list when none is set, so callers can fill it
 * in place.
 */
package com.cyveren.running.group.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.group.activity.GroupApplyActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends BaseAdapter {

    private List<GroupInfo> groups;

    private LayoutInflater inflater;
    private Context context;
    private Handler handler;


    public GroupAdapter(Context context, List<GroupInfo> groups,Handler handler) {
        this.context = context;
        this.handler = handler;
        this.groups = groups;
        this.inflater =LayoutInflater.from(context);
    }

    /**
     * The receiver identifies a group tap by what == VIEW_HOME_PAGE, with the GroupInfo in obj.
     */
    private void sendGroupMessage(GroupInfo info){
        // obtainMessage takes a Message from the shared pool instead of allocating a new one.
        Message message = handler.obtainMessage();
        message.what = GroupApplyActivity.VIEW_HOME_PAGE;
        message.obj = info;
        handler.sendMessage(message);
    }

    /**
     * Never returns null: a missing list is replaced by a new empty one, which also becomes the
     * adapter's own list.
     */
    public List<GroupInfo> getGroups() {
        if(groups==null){
            groups = new ArrayList<>();
        }
        return groups;
    }

    /**
     * Replaces only the reference; rows change after notifyDataSetChanged is called.
     */
    public void setGroups(List<GroupInfo> groups) {
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int i) {
        return groups.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final GroupInfo groupInfo = (GroupInfo)getItem(i);
        ViewHolder holder = null;
        // A recycled row reuses the holder from its tag, and every field and the click listener
        // are set again for the current position.
        if(view==null){
            view = inflater.inflate(R.layout.add_group_item_cell_layout,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        String groupAavarta = groupInfo.getImg();
        // A null or empty image loads the default photo.
        if (TextUtils.isEmpty(groupAavarta)){
            Glide.with(context).load("http://static.example/default_photo.png").into(holder.mAvartaView);
        }else{
            Glide.with(context).load(groupAavarta).into(holder.mAvartaView);
        }
        holder.mNameView.setText(groupInfo.getName());
        holder.mLvView.setText("Lv."+groupInfo.getLevel());
        holder.mGroupNumView.setText("群成员: "+groupInfo.getUserNum());
        holder.mDistanceView.setText(NumberFormatUtils.format(groupInfo.getKm(), 1, 2)+"km");

        String address = groupInfo.getAlias();

        // The address is city then area, with the alias appended when present and no separator;
        // city A, area B and alias C give "ABC".
        if(!TextUtils.isEmpty(address)){
            holder.mAddress.setText(groupInfo.getCity()+groupInfo.getArea()+address);
        }else{
            holder.mAddress.setText(groupInfo.getCity()+groupInfo.getArea());
        }

        // A new listener is set on every call so a recycled row reports the group it now shows,
        // not the one it held before; groupInfo is final so the listener can capture it.
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendGroupMessage(groupInfo);
            }
        });
        return view;
    }

    static class ViewHolder{
        @Bind(R.id.avarta_img)
        CircleImageView mAvartaView;

        @Bind(R.id.user_name_view)
        TextView        mNameView;

        @Bind(R.id.level_number)
        TextView        mLvView;

        @Bind(R.id.group_sum)
        TextView        mGroupNumView;

        @Bind(R.id.address)
        TextView        mAddress;

        @Bind(R.id.distance)
        TextView        mDistanceView;

        @Bind(R.id.root_layout)
        RelativeLayout mRootLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

}
