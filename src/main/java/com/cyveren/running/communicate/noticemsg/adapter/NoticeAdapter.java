/*
 * Feeds a list of notice entries into list rows. getView reuses recycled rows through a ViewHolder
 * stored in the row's tag. It picks which widgets show according to the entry type and whether the
 * entry has a dynamic image. Images load through Glide. The list may be null or replaced through
 * setEntries.
 */
package com.cyveren.running.communicate.noticemsg.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.communicate.noticemsg.entity.NoticeEntry;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<NoticeEntry> entries;


    /**
     * The list may be null. getCount then reports zero rows, and getEntries replaces it with an
     * empty list.
     */
    public NoticeAdapter(Context context, List<NoticeEntry> entries) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.entries = entries;
    }

    // Returns the first entry of a comma-separated list, or null if there is none.
    private String firstSegment(String str){
        // isEmpty treats both null and "" as empty.
        if(!TextUtils.isEmpty(str)){
            String[] strings = str.split(",");
            // Java's split drops trailing empty strings, so a string made only of commas, such as
            // ",,", gives length 0. By contrast, "a.jpg,b.jpg" returns "a.jpg", and ",b.jpg"
            // returns "".
            if(strings.length>0){
                return strings[0];
            }else {
                return null;
            }
        }else{
            return  null;
        }
    }

    /**
     * Throws if entries is null or the position is out of range; getView relies on getCount
     * keeping positions valid.
     */
    public NoticeEntry getEntry(int position) {
        return entries.get(position);
    }


    /**
     * Creates the list on demand so callers can add to it directly; the adapter is not notified of
     * such changes.
     */
    public List<NoticeEntry> getEntries() {
        if (entries == null)
            entries = new ArrayList<NoticeEntry>();
        return entries;
    }

    public void setEntries(List<NoticeEntry> entries) {
        this.entries = entries;
    }


    @Override
    public int getCount() {

        return entries == null ? 0 : entries.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeEntry entry = getEntry(position);
        ViewHolder holder;
        // A new row is inflated only when there is nothing to recycle. The holder stays in the tag
        // so later calls can skip the id lookups.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_noticeitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = entry.getName();
        // A null or empty name falls back to a fixed anonymous label.
        if(TextUtils.isEmpty(name)){
            holder.nick.setText("匿名");
        }else {
            holder.nick.setText(name);
        }
        holder.time.setText(DateUtils.formatTime(entry.getDateTime(), "yyyy-MM-dd HH:mm:ss"));
        // Type 0 shows the entry's text, type 1 shows only the praise icon, and type 2 shows a
        // fixed follow message. Any other type leaves whatever visibility the recycled row had.
        if(entry.getType()==0) {
            holder.mPraiseView.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(entry.getContent());
        }else if(entry.getType()==1){
            holder.mPraiseView.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.GONE);
        }
        else if(entry.getType()==2){
            holder.mPraiseView.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText("关注了你");
        }
        // Only a vip value of exactly 1 counts; every other value is passed as 0.
        holder.headImage.setVip(entry.getVip()==1?1:0);
        Glide.with(context)
                .load(entry.getImg()).into(holder.headImage);

        // Only the first image of the comma-separated dynamic image list is shown.
        String url = firstSegment(entry.getDyimg());
        if (!TextUtils.isEmpty(url)) {
            holder.dynamicImg.setVisibility(View.VISIBLE);
            holder.dynamicTxt.setVisibility(View.GONE);
            Glide.with(context)
                    .load(url).into(holder.dynamicImg);
        }else {
            // A type 2 entry with no image hides both the image and the text; other types fall
            // back to the dynamic text.
            if(entry.getType()==2){
                holder.dynamicTxt.setVisibility(View.GONE);
                holder.dynamicImg.setVisibility(View.GONE);
            }else {
                holder.dynamicTxt.setVisibility(View.VISIBLE);
                holder.dynamicImg.setVisibility(View.GONE);
                holder.dynamicTxt.setText(entry.getDycontent());
            }

        }
        return convertView;
    }

    static
    class ViewHolder {
        @Bind(R.id.notice_user_img)
        CircleImageView headImage;
        @Bind(R.id.notice_user_nick)
        TextView nick;
        @Bind(R.id.notice_time)
        TextView time;
        @Bind(R.id.notice_content)
        TextView content;
        @Bind(R.id.dynamic_img)
        ImageView dynamicImg;
        @Bind(R.id.dynamic_txt)
        TextView dynamicTxt;
        @Bind(R.id.praise_icon)
        ImageView mPraiseView;

        /**
         * Fills the annotated fields through the generated binder; the view must contain every
         * bound id.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
