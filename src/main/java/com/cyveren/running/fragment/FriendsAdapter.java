/*
 * Fills a ListView with Friend rows, each showing an avatar, a nick, a sign and a follow button.
 * getView reuses row views through a ViewHolder kept in the view's tag, then draws the button from
 * the friend's follow and followMe flags. Tapping the button sends addCancel for that friend on an
 * IO thread and redraws the button on the main thread when the answer arrives. Tapping the avatar
 * opens that user's page. The list is held by reference, so the caller must call
 * notifyDataSetChanged after setDatas or addData before the change shows.
 */
package com.cyveren.running.fragment;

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
import com.cyveren.running.entities.Friend;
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
 * 描述       关注列表适配器
 */
public class FriendsAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the list passed in. getCount and getView read whichever
     * list is current, so a null list fails on the first getCount.
     */
    List<Friend> list = new ArrayList<>();
    Context context;
    int type;

    public FriendsAdapter(List<Friend> list, Context context,int type) {
        this.list = list;
        this.context = context;
        this.type=type;
    }

    /**
     * Swaps only the reference and sends no change notice.
     */
    public void setDatas(List<Friend> list) {
        this.list = list;
    }

    /**
     * Appends in place to the current list, which also changes any caller's list handed in by
     * reference. Nothing happens if either list is null.
     */
    public void addData(List<Friend> list) {
        if (this.list != null && list != null) {
            this.list.addAll(list);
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
        // The position is used as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.concern_item_list, null);

            //使用tag来存储，View的效果相当于缓存
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            // A recycled row returns with the holder stored earlier. The cast works only while
            // every row comes from the branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        final Friend friend = list.get(position);
        //赋值
        holder.tvName.setText(friend.getNick());
         GlideUtils.loadCircleImage(context,friend.getPhoto(), holder.headImg,R.drawable.default_photo);
         // A sign that StringUtils.isBlank counts as blank is replaced by a placeholder text.
         if(StringUtils.isBlank(friend.getSign())){
             holder.tvWord.setText("暂无简介");
         }else {
             holder.tvWord.setText(friend.getSign());
         }

        // The button has three states. With follow and followMe both true it shows the mutual
        // label, and with follow alone it shows the followed label; both use grey text on the each
        // background. When follow is false it shows the black follow label on the plain
        // background, whatever followMe is.
        if(friend.isFollow()){
            if(friend.isFollowMe()){
                holder.tvState.setText("互相关注");
                holder.tvState.setBackgroundResource(R.drawable.tv_concern_each_bg);
                holder.tvState.setTextColor(Color.parseColor("#999999"));
            }else {
                holder.tvState.setText("已关注");
                holder.tvState.setBackgroundResource(R.drawable.tv_concern_each_bg);
                holder.tvState.setTextColor(Color.parseColor("#999999"));
            }
        }else {
            holder.tvState.setText("关注");
            holder.tvState.setBackgroundResource(R.drawable.tv_concern_bg);
            holder.tvState.setTextColor(Color.parseColor("#000000"));
        }
        final ViewHolder finalHolder = holder;
        // Tagging the button with this friend lets the async callback check whether the row has
        // since been recycled for another friend.
        holder.tvState.setTag(friend);
        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // FastDoubleClickTools filters out repeated taps before any request is sent.
                if(FastDoubleClickTools.isNotFastDoubleClick()){
                    // The same addCancel call both follows and unfollows. A code of 1 means
                    // success, and the data string says which of the two happened.
                    RetrofitClient.getInstance().getApi()
                            .addCancel(friend.getAcId(),"")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BaseObjectBean<String>>() {
                                @Override
                                public void accept(BaseObjectBean<String> stringBaseObjectBean) {
                                    if(stringBaseObjectBean.getCode()==1){
                                        // The friend keeps the new state, so the row shows it again when rebound.
                                        friend.setFollow(stringBaseObjectBean.getData().equals("关注成功"));
                                        // If the row is now tagged with a different friend, its
                                        // button is left as it is. Only this friend's flag was
                                        // changed above.
                                        if(finalHolder.tvState.getTag()!=friend){
                                            return;
                                        }
                                        // Any data other than the follow-success text counts as an
                                        // unfollow and puts the button back into the follow state.
                                        if(stringBaseObjectBean.getData().equals("关注成功")){
                                            if(!friend.isFollowMe()){
                                                finalHolder.tvState.setText("已关注");

                                            }else {
                                                finalHolder.tvState.setText("互相关注");

                                            }

                                            finalHolder.tvState.setBackgroundResource(R.drawable.tv_concern_each_bg);
                                            finalHolder.tvState.setTextColor(Color.parseColor("#999999"));

                                        }else {
                                            finalHolder.tvState.setText("关注");
                                            finalHolder.tvState.setBackgroundResource(R.drawable.tv_concern_bg);
                                            finalHolder.tvState.setTextColor(Color.parseColor("#000000"));
                                        }
                                    }else {
                                        // Any code other than 1 leaves both the friend and the
                                        // button unchanged and shows the server's message.
                                        ToastUtils.show(context,stringBaseObjectBean.getMessage());
                                    }

                                }
                            }, new Consumer<Throwable>() {
                                // Network errors show a message, and the button keeps its previous
                                // state.
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ToastUtils.show(context,"网络异常，请稍后重试");
                                }
                            });

                }

            }
        });
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastDoubleClickTools.isNotFastDoubleClick()){
                    // Opens the other user's page with this friend's id, nick and photo, behind
                    // the same double-tap filter.
                    ViewJump.toOtherUserInfoActivity(context,friend.getAcId(),friend.getNick(),friend.getPhoto());
                }
            }
        });

        return convertView;
    }

    /**
     * ViewHoler避免每一次getView被调用时重复加载布局和查找布局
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
