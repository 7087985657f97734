/*
 * List adapter for friend-search results. Each row shows the avatar, the nickname, the signature
 * (or a placeholder when it is blank) and a follow-state button. Tapping the button sends
 * addCancel on an IO thread and handles the reply on the main thread. On success it flips the
 * item's follow flag according to the returned text and redraws the list. Tapping the avatar opens
 * that user's profile. Both taps pass through FastDoubleClickTools first, and row views are
 * recycled through a holder kept in the view tag.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.FriendSearch;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.common.view.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索好友 adapter
 */
public class SearchFrendsAdapter extends BaseAdapter {

    /**
     * The empty list is replaced by the constructor argument. A null argument makes getCount throw
     * on its first call, because size() is called on it without a check.
     */
    List<FriendSearch> list = new ArrayList<>();
    Context context;

    public SearchFrendsAdapter(List<FriendSearch> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Swaps in a new list reference without calling notifyDataSetChanged, so the caller must
     * refresh the view afterwards.
     */
    public void setDatas(List<FriendSearch> data) {
        this.list = data;
    }

    /**
     * Appends into the list currently held, which is the object the caller passed in, so that
     * caller's list grows too. A null on either side is ignored, and no redraw is triggered.
     */
    public void addData(List<FriendSearch> data) {
        if (this.list != null && data != null) {
            this.list.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_near_item_list, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the view lookups and go
            // straight to the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind fully resets the text, avatar and button state, because a recycled row still
        // shows the previous item's values.
        final FriendSearch friend = list.get(position);
        holder.tvName.setText(friend.getNick());
        GlideUtils.loadCircleImage(context, friend.getPhoto(), holder.headImg, R.drawable.default_photo);
        if (StringUtils.isBlank(friend.getSign())) {
            holder.tvWord.setText("暂无签名");
        } else {
            holder.tvWord.setText(friend.getSign());
        }
        // There are three states. Followed and friend shows the mutual label in grey, followed
        // only shows the followed label in grey, and not followed shows the follow label in black
        // on the other background.
        if (friend.isFollow()) {
            if (friend.isFriend()) {
                holder.tvState.setText("互相关注");
                holder.tvState.setBackgroundResource(R.drawable.tv_concern_each_bg);
                holder.tvState.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.tvState.setText("已关注");
                holder.tvState.setBackgroundResource(R.drawable.tv_concern_each_bg);
                holder.tvState.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            holder.tvState.setText("关注");
            holder.tvState.setBackgroundResource(R.drawable.tv_concern_bg);
            holder.tvState.setTextColor(Color.parseColor("#000000"));
        }
        // A final copy is needed for capture in the listener. Each bind replaces the previous
        // listener, so a recycled row always acts on its current item.
        final ViewHolder finalHolder = holder;
        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    // The same request is sent for both follow and unfollow, with the account id
                    // and an empty second argument. The server's reply decides which state
                    // results.
                    RetrofitClient.getInstance().getApi().addCancel(friend.getAcId(), "")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BaseObjectBean<String>>() {
                                @Override
                                public void accept(BaseObjectBean<String> bean) {
                                    // Code 1 means success. Only the exact reply text for a
                                    // successful follow marks the item as followed; any other text
                                    // on success is treated as unfollowed.
                                    if (bean.getCode() == 1) {
                                        if (bean.getData().equals("关注成功")) {
                                            friend.setFollow(true);
                                            if (friend.isFriend()) {
                                                finalHolder.tvState.setText("互相关注");
                                            } else {
                                                finalHolder.tvState.setText("已关注");
                                            }
                                            finalHolder.tvState.setBackgroundResource(R.drawable.tv_concern_each_bg);
                                            finalHolder.tvState.setTextColor(Color.parseColor("#999999"));
                                        } else {
                                            friend.setFollow(false);
                                            finalHolder.tvState.setText("关注");
                                            finalHolder.tvState.setBackgroundResource(R.drawable.tv_concern_bg);
                                            finalHolder.tvState.setTextColor(Color.parseColor("#000000"));
                                        }
                                        // Rebinding every visible row from the list makes each row
                                        // match its own item's flag. This matters if the holder
                                        // was reused for another item before the reply arrived.
                                        notifyDataSetChanged();
                                    } else {
                                        // On a non-1 code the server's message is shown and the
                                        // flag and button stay unchanged.
                                        ToastUtils.show(context, bean.getMessage());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                // Network errors show a message, and the button keeps its previous
                                // state.
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ToastUtils.show(context, "操作失败");
                                }
                            });
                }
            }
        });
        // The avatar tap passes the account id, nickname and photo to the profile screen.
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    ViewJump.toOtherUserInfoActivity(context, friend.getAcId(), friend.getNick(), friend.getPhoto());
                }
            }
        });
        return convertView;
    }

    /**
     * The fields are filled by the matching binding class when the constructor calls
     * ButterKnife.bind.
     */
    class ViewHolder {
        @BindView(R.id.head_img)
        CircleImageView headImg;    //头像
        @BindView(R.id.tv_name)
        TextView tvName;            //用户名
        @BindView(R.id.tv_word)
        TextView tvWord;            //签名
        @BindView(R.id.tv_state)
        TextView tvState;           //关注状态
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
