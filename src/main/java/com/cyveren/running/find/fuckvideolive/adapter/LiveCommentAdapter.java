/*
 * Feeds an AdapterView with live-room comment rows built from chat message items. getItemViewType
 * maps each LiveCommentItem to one of three row kinds. getView inflates or reuses the layout for
 * that kind and hands the item to a matching CommentViewHolder. Each holder loads the sender's
 * avatar with Glide and renders the sender name and message as colored text through
 * buildSpannable. The adapter keeps the list passed to it, or the one getComments creates, and
 * getCount and getView read from that same list.
 */
package com.cyveren.running.find.fuckvideolive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.fuckvideolive.beans.LiveCommentItem;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * des:直播间评论消息的适配器
 */
public class LiveCommentAdapter extends BaseAdapter {

    /**
     * Null is allowed here; getCount then reports zero and getComments replaces it with an empty
     * list.
     */
    private List<LiveCommentItem> comments;
    private LayoutInflater inflater;

    public LiveCommentAdapter(List<LiveCommentItem> comments, Context context) {
        super();
        this.comments = comments;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Creates and stores an empty list when none was given, so callers can add items to the same
     * list the adapter reads.
     */
    public List<LiveCommentItem> getComments() {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        return comments;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        /**
         * 用于标识item的类型（单行/多行、未知类型等）
         * {@link #getViewTypeCount()}
         */
        LiveCommentItem item = comments.get(position);
        // Type 1 items are split by line count: a getLineCount of 3 gives 1 (multi-line row), a
        // count of 1 gives 0. Type 2 also uses the single-line row, and every other type uses the
        // unknown row. Returned values must stay below getViewTypeCount, which is 3.
        if (item.getType() == 1) {
            return item.getLineCount() > 1 ? 1 : 0;
        } else if (item.getType() == 2) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    public LiveCommentItem getComment(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The framework hands back a convertView only from rows of the same view type, so the cast
        // of the stored tag below matches the holder created for that type.
        int type = getItemViewType(position);
        LiveCommentItem item = getComment(position);

        switch (type) {
            case 0:
                SingleLineViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.view_run_onlive_map_comment_item, parent, false);
                    holder = new SingleLineViewHolder(convertView);
                    // The holder is stored with the layout id as tag key, so a reused view finds
                    // it again with the same key.
                    convertView.setTag(R.layout.view_run_onlive_map_comment_item, holder);
                } else {
                    holder = (SingleLineViewHolder) convertView.getTag(R.layout.view_run_onlive_map_comment_item);
                }
                holder.bind(item);
                break;
            case 1:
                MultiViewHolder h;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.view_run_onlive_map_multiline_comment_item, parent, false);
                    h = new MultiViewHolder(convertView);
                    convertView.setTag(R.layout.view_run_onlive_map_multiline_comment_item, h);
                } else {
                    h = (MultiViewHolder) convertView.getTag(R.layout.view_run_onlive_map_multiline_comment_item);
                }
                h.bind(item);
                break;
            case 2:
                UnknownViewHolder u;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.view_run_onlive_map_unknown_item, parent, false);
                    u = new UnknownViewHolder(convertView);
                    convertView.setTag(R.layout.view_run_onlive_map_unknown_item, u);
                } else {
                    u = (UnknownViewHolder) convertView.getTag(R.layout.view_run_onlive_map_unknown_item);
                }
                u.bind(item);
                break;
            // getItemViewType returns only 0, 1 or 2, so this branch is never taken and the view
            // would be returned unchanged.
            default:
                break;
        }

        return convertView;
    }

    /**
     * @param name 名字
     * @param text 消息内容
     * @param same 为 true 时名字显示为蓝色，否则为粉色
     * @return 生成带有颜色的文本
     */
    private static SpannableString buildSpannable(String name, String text, boolean same) {
        // Example with name Ann and text hi: the string is "Ann hi" of length 6, the name color
        // covers 0 to 3 and white covers 3 to 6, including the separating space. With empty or
        // null text only the name is shown and colored. Every caller here passes true for same.
        SpannableString ss;
        if (TextUtils.isEmpty(text)) {
            ss = new SpannableString(name);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(same ? "#4abcf8" : "#ffc0cb")),
                    0,
                    name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString(name + " " + text);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(same ? "#4abcf8" : "#ffc0cb")),
                    0,
                    name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.WHITE),
                    name.length(),
                    ss.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 把一条消息绑定到条目视图上
     */
    abstract static class CommentViewHolder {

        abstract void bind(LiveCommentItem data);
    }

    /**
     * 单行评论
     */
    static class SingleLineViewHolder extends CommentViewHolder {

        @Bind(R.id.photo_img)
        CircleImageView mPhotoImg;

        @Bind(R.id.content_tv)
        TextView mContentView;

        @Bind(R.id.praise_icon)
        ImageView mPraiseView; // "赞"

        public SingleLineViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }

        @Override
        void bind(LiveCommentItem data) {
            // getView routes types 1 and 2 here, so type 2 items take the other paths: praise icon
            // shown and content cleared.
            if (data != null) {
                MessageContent msg = data.getMessageContent();
                UserInfo userInfo = msg.getUserInfo();
                // 头像
                Glide.with(mContentView.getContext()).load(userInfo.getPortraitUri()).into(mPhotoImg);
                if (data.getType() == 1) {
                    mPraiseView.setVisibility(View.GONE);
                } else {
                    mPraiseView.setVisibility(View.VISIBLE);
                }
                // 设置内容
                if (data.getType() == 1) {
                    // The cast relies on type 1 items carrying a TextMessage.
                    TextMessage textMessage = (TextMessage) msg;

                    SpannableString spannableStr = buildSpannable(
                            userInfo.getName(),
                            textMessage.getContent(),
                            true
                    );

                    mContentView.setText(spannableStr);
                    return;
                }
                // Text is cleared explicitly because the view may be reused from a row that showed
                // an earlier comment.
                mContentView.setText("");
            }
        }
    }

    /**
     * 多行评论
     */
    public static class MultiViewHolder extends CommentViewHolder {

        @Bind(R.id.photo_img)
        CircleImageView mPhotoImg;   // 头像

        @Bind(R.id.content_tv)
        TextView mContentView;  // 内容

        @Bind(R.id.praise_icon)
        ImageView mPraiseView; // "赞"

        public MultiViewHolder(View rootView) {
            super();
            ButterKnife.bind(this, rootView);
        }

        @Override
        void bind(LiveCommentItem data) {
            if (data != null) {
                // Only type 1 items with more than one line reach this holder, so the content is
                // cast straight to TextMessage; the praise icon is always hidden.
                TextMessage tm = (TextMessage) data.getMessageContent();
                UserInfo info = tm.getUserInfo();
                // 头像
                Glide.with(mContentView.getContext()).load(info.getPortraitUri()).into(mPhotoImg);
                // 内容
                String content = tm.getContent();
                mPraiseView.setVisibility(View.GONE);

                SpannableString spannableStr = buildSpannable(
                        info.getName(),
                        content,
                        true
                );

                mContentView.setText(spannableStr);
            }
        }
    }

    /**
     * 未知类型的评论
     */
    public static class UnknownViewHolder extends CommentViewHolder {

        @Bind(R.id.photo_img)
        CircleImageView mPhotoImg;  // 头像

        @Bind(R.id.content_tv)
        TextView mContentView;  // 内容

        public UnknownViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }

        @Override
        void bind(LiveCommentItem data) {
            if (data != null) {
                UserInfo info = data.getMessageContent().getUserInfo();

                // Falls back to a fixed default photo URL when the sender has no portrait URI.
                Glide.with(mContentView.getContext()).load(info.getPortraitUri() == null ?
                        "http://www.photos.example/static/default_photo.png" : info.getPortraitUri()).into(mPhotoImg);
                // Type 5 items are read as information notifications and show their message after
                // the name; any other type here shows a fixed placeholder text.
                if (data.getType() == 5) {
                    InformationNotificationMessage notification = (InformationNotificationMessage) data.getMessageContent();
                    mContentView.setText(buildSpannable(info.getName(), notification.getMessage(), true));
                } else {
                    mContentView.setText(buildSpannable(info.getName(), "不支持的消息类型", true));
                }
            }
        }
    }
}
