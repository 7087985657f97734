/*
 * Backs a list of live chat comments held as LiveCommentItem objects. getItemViewType maps each
 * item's type to one of three row layouts, and getView inflates or reuses a row and its holder for
 * that layout. The holder's bindComment then fills in the avatar and a coloured name-and-text line
 * from buildContentSpan. The adapter keeps the caller's list itself, so changes made through
 * getComments show once the adapter is notified.
 */
package com.cyveren.running.find.videolive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.cyveren.running.find.videolive.beans.LiveCommentItem;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 实况聊天适配器
 */

public class LiveCommentAdapter extends BaseAdapter {

    /**
     * May be null: getCount treats null as empty, and getComments replaces it with a new list.
     */
    private List<LiveCommentItem> mComments;
    private LayoutInflater mInflater;

    public LiveCommentAdapter(List<LiveCommentItem> comments, Context context) {
        this.mComments = comments;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return this.mComments == null ? 0 : this.mComments.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getComment(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the three values getItemViewType returns (0, 1 and 2), so the list hands back
        // only a convertView inflated for the same type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 with more than one line gives 1, the multi-line row. Type 1 otherwise and type 2
        // give 0, the single-line row. Every other type gives 2. A type 1 item with a line count
        // of 3 maps to 1.
        LiveCommentItem comment = this.mComments.get(position);
        int currentViewType = 2;
        // 类型1为文本消息，按行数区分单行/多行布局；类型2使用单行布局
        if (comment.getType() == 1) {
            currentViewType = comment.getLineCount() > 1 ? 1 : 0;
        } else if (comment.getType() == 2) {
            currentViewType = 0;
        }
        return currentViewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The view type picks the branch, so a recycled convertView came from the same branch and
        // its tag holds the matching holder class.
        int viewType = this.getItemViewType(position);
        LiveCommentItem comment = this.getComment(position);
        switch (viewType) {
            case 0:
                SingleLineViewHolder singleLineViewHolder;
                if(convertView == null) {
                    convertView = this.mInflater.inflate(R.layout.view_run_onlive_map_comment_item, parent, false);
                    singleLineViewHolder = new SingleLineViewHolder(convertView);
                    // The holder is stored under the layout's resource id, because setTag with an
                    // int key needs a resource id; the else branch reads it back with the same
                    // key.
                    convertView.setTag(R.layout.view_run_onlive_map_comment_item, singleLineViewHolder);
                } else {
                    singleLineViewHolder = (SingleLineViewHolder) convertView.getTag(R.layout.view_run_onlive_map_comment_item);
                }

                singleLineViewHolder.bindComment(comment);
                break;
            case 1:
                MultiViewHolder multiViewHolder;
                if(convertView == null) {
                    convertView = this.mInflater.inflate(R.layout.view_run_onlive_map_multiline_comment_item, parent, false);
                    multiViewHolder = new MultiViewHolder(convertView);
                    convertView.setTag(R.layout.view_run_onlive_map_multiline_comment_item, multiViewHolder);
                } else {
                    multiViewHolder = (MultiViewHolder) convertView.getTag(R.layout.view_run_onlive_map_multiline_comment_item);
                }

                multiViewHolder.bindComment(comment);
                break;
            case 2:
                UnknownViewHolder unknownViewHolder;
                if (convertView == null) {
                    convertView = this.mInflater.inflate(R.layout.view_run_onlive_map_unknown_item, parent, false);
                    unknownViewHolder = new UnknownViewHolder(convertView);
                    convertView.setTag(R.layout.view_run_onlive_map_unknown_item, unknownViewHolder);
                } else {
                    unknownViewHolder = (UnknownViewHolder)convertView.getTag(R.layout.view_run_onlive_map_unknown_item);
                }
                unknownViewHolder.bindComment(comment);
        }

        return convertView;
    }

    public LiveCommentItem getComment(int position) {
        return this.mComments.get(position);
    }

    /**
     * With empty content the span is just the name. Otherwise it is the name, a space, then the
     * content: the name takes the colour chosen by isMine and the rest, space included, is white.
     * Name abc with content hi gives abc hi, with 0 to 3 coloured and 3 to 6 white. Every call in
     * this file passes true.
     */
    private static SpannableString buildContentSpan(String username, String content, boolean isMine) {
        SpannableString span;
        if (TextUtils.isEmpty(content)) {
            span = new SpannableString(username);
            span.setSpan(new ForegroundColorSpan(Color.parseColor(isMine ? "#4abcf8" : "#ffc0cb")), 0, username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span = new SpannableString(username + " " + content);
            span.setSpan(new ForegroundColorSpan(Color.parseColor(isMine ? "#4abcf8" : "#ffc0cb")), 0, username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.WHITE), username.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return span;
    }

    /**
     * Creates and keeps an empty list when none was given, so the result is never null and edits
     * to it reach the adapter.
     */
    public List<LiveCommentItem> getComments() {
        if (this.mComments == null) {
            this.mComments = new ArrayList<>();
        }

        return this.mComments;
    }

    /**
     * Common base, so getView can call bindComment the same way on all three holders.
     */
    abstract static class CommentViewHolder {
        abstract void bindComment(LiveCommentItem commentItem);
    }

    static class SingleLineViewHolder extends CommentViewHolder {
        @Bind(R.id.content_tv)
        TextView mContentView;

        @Bind(R.id.praise_icon)
        ImageView mPraiseView;

        @Bind(R.id.photo_img)
        CircleImageView mPhotoImg;

        public SingleLineViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        void bindComment(LiveCommentItem commentItem) {
            // Covers type 1 single-line items and type 2 items: the praise icon is hidden for type
            // 1 and shown otherwise, and type 2 rows get empty text.
            if (commentItem != null) {
                MessageContent messageContent = commentItem.getMessageContent();
                UserInfo userInfo = messageContent.getUserInfo();
                Glide.with(this.mContentView.getContext())
                        .load(userInfo.getPortraitUri())
                        .into(this.mPhotoImg);
                this.mPraiseView.setVisibility(commentItem.getType() == 1
                        ? View.GONE : View.VISIBLE);
                if (commentItem.getType() == 1) {
                    TextMessage textMessage = (TextMessage) messageContent;
                    String content = textMessage.getContent();
                    this.mContentView.setText(buildContentSpan(userInfo.getName(), content, true));
                } else {
                    this.mContentView.setText("");
                }
            }
        }
    }

    public static class MultiViewHolder extends CommentViewHolder {
        @Bind(R.id.content_tv)
        TextView mContentView;

        @Bind(R.id.praise_icon)
        ImageView mPraiseView;

        @Bind(R.id.photo_img)
        CircleImageView mPhotoImg;

        public MultiViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        void bindComment(LiveCommentItem commentItem) {
            if (commentItem != null) {
                // This holder is reached only through view type 1, which getItemViewType gives
                // only to type 1 items, and that content is read as a TextMessage.
                TextMessage textMessage = (TextMessage) commentItem.getMessageContent();
                UserInfo userInfo = textMessage.getUserInfo();
                Glide.with(this.mContentView.getContext())
                        .load(userInfo.getPortraitUri())
                        .into(this.mPhotoImg);
                String content = textMessage.getContent();
                this.mPraiseView.setVisibility(View.GONE);
                this.mContentView.setText(buildContentSpan(userInfo.getName(), content, true));
                Log.e("LiveComment", "" + userInfo.getPortraitUri());
            }
        }
    }

    public static class UnknownViewHolder extends CommentViewHolder {
        @Bind(R.id.content_tv)
        TextView mContentView;

        @Bind(R.id.photo_img)
        CircleImageView mPhotoImg;

        public UnknownViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        void bindComment(LiveCommentItem commentItem) {

            if (commentItem != null) {
                InformationNotificationMessage notificationMessage;
                String content;
                UserInfo userInfo = commentItem.getMessageContent().getUserInfo();
                // A null portrait URI is replaced by a default image address.
                Glide.with(this.mContentView.getContext())
                        .load(userInfo.getPortraitUri() == null ? "http://img.example/default_photo.png" : userInfo.getPortraitUri())
                        .into(this.mPhotoImg);
                // Type 5 shows the notification text after the name; any other type shows a fixed
                // unsupported-message text.
                if (commentItem.getType() == 5) {
                    notificationMessage = (InformationNotificationMessage) commentItem.getMessageContent();
                    content = notificationMessage.getMessage();
                    this.mContentView.setText(buildContentSpan(userInfo.getName(), content, true));
                } else {
                    this.mContentView.setText(buildContentSpan(userInfo.getName(), "不支持的消息类型", true));
                }
            }
        }
    }
}
