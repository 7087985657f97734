/*
 * Feeds an AdapterView with rows for a list of HotNearFriend entries, each showing an avatar,
 * nickname, signature and a follow-state button. getView recycles rows through a ViewHolder stored
 * as the row's tag, fills the row from the entry at that position, and attaches two click
 * listeners on every bind. Tapping the state button sends addCancel for the entry's account id on
 * an IO thread. On the main thread it then rewrites the button and the entry's follow flag from
 * the reply and calls notifyDataSetChanged. Tapping the avatar opens that user's profile. setDatas
 * and addData change the backing list without notifying the adapter.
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
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.entities.HotNearFriend;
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

public class HotNearFrendsAdapter extends BaseAdapter{

    List<HotNearFriend> list = new ArrayList<>();
    Context context;
    int type;

    /**
     * The list is kept by reference, so addData appends to the caller's own list object.
     */
    public HotNearFrendsAdapter(List<HotNearFriend> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    /**
     * Replaces the backing list. getCount calls list.size(), so the list must not be null while
     * the adapter is attached.
     */
    public void setDatas(List<HotNearFriend> datas) {
        this.list = datas;
    }

    /**
     * Appends in place and does nothing if either list is null.
     */
    public void addData(List<HotNearFriend> datas) {
        if (list != null && datas != null) {
            list.addAll(datas);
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
        // The position is used as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // With no recycled row, a new row is inflated and its holder is stored as the tag, so
        // later binds skip the view lookups.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.hot_near_item_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HotNearFriend entity = list.get(position);
        holder.tvName.setText(entity.getNick());
        GlideUtils.loadCircleImage(context, entity.getPhoto(), holder.headImg, R.drawable.default_photo);

        // A blank signature shows placeholder text; otherwise the signature follows a fixed label
        // prefix.
        if (StringUtils.isBlank(entity.getSign())) {
            holder.tvWord.setText("暂无签名");
        } else {
            holder.tvWord.setText("个人签名" + entity.getSign());
        }

        // There are three button looks: followed and mutual, followed only (grey text on the
        // each-bg), and not followed (black text on the concern bg).
        if (entity.isFollow()) {
            if (entity.isFriend()) {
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


        // Listeners are replaced on every bind, so a recycled row always acts on the entry
        // captured here and not on an earlier one.
        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too close together are ignored, so one tap does not send two
                // requests.
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    String isItself = "";

                    RetrofitClient.getInstance().getApi().addCancel(entity.getAcId(), isItself)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BaseObjectBean<String>>() {
                                @Override
                                public void accept(BaseObjectBean<String> baseObjectBean) {
                                    // Code 1 means success. If the reply data is "关注成功" the entry
                                    // becomes followed; any other text is treated as unfollowed.
                                    if (baseObjectBean.getCode() == 1) {
                                        if (baseObjectBean.getData().equals("关注成功")) {
                                            if (entity.isFriend()) {
                                                holder.tvState.setText("互相关注");
                                            } else {
                                                holder.tvState.setText("已关注");
                                            }
                                            holder.tvState.setBackgroundResource(R.drawable.tv_concern_each_bg);
                                            holder.tvState.setTextColor(Color.parseColor("#999999"));
                                            entity.setFollow(true);
                                        } else {
                                            entity.setFollow(false);
                                            holder.tvState.setText("关注");
                                            holder.tvState.setBackgroundResource(R.drawable.tv_concern_bg);
                                            holder.tvState.setTextColor(Color.parseColor("#000000"));
                                        }
                                        // Rebinding every row redraws the buttons from the entry
                                        // flags, so the flag set above must match the look applied
                                        // directly.
                                        notifyDataSetChanged();
                                    } else {
                                        // A failure code shows the server's message and leaves the
                                        // button and the flag unchanged.
                                        ToastUtils.show(context, baseObjectBean.getMessage());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ToastUtils.show(context, "操作失败");
                                }
                            });
                }

            }
        });

        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    // Opens the profile with the entry's id, nickname and photo, under the same
                    // tap throttle.
                    ViewJump.toOtherUserInfoActivity(context, entity.getAcId(), entity.getNick(), entity.getPhoto());
                }

            }
        });

        return convertView;
    }


    /**
     * Holds the four row views; the constructor fills the annotated fields from the inflated row.
     */
    class ViewHolder {

        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_word)
        TextView tvWord;
        @BindView(R.id.tv_state)
        TextView tvState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
