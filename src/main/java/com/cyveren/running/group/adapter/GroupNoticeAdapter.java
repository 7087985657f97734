/*
 * Backs a list of group notices, each row showing title, author nick, update date, content and at
 * most one picture. getView binds one notice per row and reuses row views through a holder kept in
 * the view's tag. Tapping the picture posts VIEW_PICTURES with the whole notice to the Handler
 * given in the constructor, so the receiver gets every image, not only the one shown.
 */
package com.cyveren.running.group.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.group.activity.GroupNoticeListActivity;
import com.cyveren.running.group.entity.GroupNoticeEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupNoticeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<GroupNoticeEntity> notices;

    private Handler handler;

    public GroupNoticeAdapter(Context context, List<GroupNoticeEntity> notices, Handler handler) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.notices = notices;
        this.handler = handler;
    }

    private void sendNoticeClick(GroupNoticeEntity obj) {
        final Message message = handler.obtainMessage();
        message.what = GroupNoticeListActivity.VIEW_PICTURES;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * Creates and keeps an empty list when none is set, so callers can add to the returned list;
     * it is the same list the adapter draws, and they must notify afterwards.
     */
    public List<GroupNoticeEntity> getNotices() {
        if (notices == null) {
            notices = new ArrayList<GroupNoticeEntity>();
        }
        return notices;
    }

    public void setNotices(List<GroupNoticeEntity> notices) {
        this.notices = notices;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is never reached with it.
        return notices == null ? 0 : notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GroupNoticeEntity notice = (GroupNoticeEntity) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_groupnotice, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(notice.getTitle());
        // getUser must not return null, or binding this row fails.
        holder.name.setText(notice.getUser().getNick());
        holder.date.setText(notice.getUpdateDate());
        holder.content.setText(notice.getContent());

        String images = notice.getImage();
        // The image field holds comma-separated URLs; only the first is loaded into the row.
        if (images != null) {
            String[] split = images.split(",");
            // 填充图片
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(context).load(split[0])
                    .into(holder.image);
        } else {
            // Hidden rather than cleared, so a recycled row keeps no picture from a previous
            // notice on screen.
            holder.image.setVisibility(View.GONE);
        }

        // Set on every bind, including hidden pictures, which cannot be tapped while gone.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendNoticeClick(notice);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_groupNotice_title)
        TextView title;
        @Bind(R.id.item_groupNotice_name)
        TextView name;
        @Bind(R.id.item_groupNotice_date)
        TextView date;
        @Bind(R.id.item_groupNotice_content)
        TextView content;
        @Bind(R.id.item_groupNotice_image)
        ImageView image;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
