/*
 * Shows phone contacts in a sectioned RecyclerView list with an index. Section headers carry the
 * index title, and contact rows show an avatar, a nickname, a secondary line and an action button.
 * The IndexableAdapter base decides which rows are headers and which are contacts, and calls the
 * matching create and bind methods. For a registered contact the button follows or unfollows
 * through addCancel and shows the result. For an unregistered contact it sends an invitation to
 * the mobile number. The click handler reads the button's own text to choose an action, so bind
 * and click must use the same labels.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.entities.MinePhoneAttrEntity;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.common.view.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.yokeyword.indexablerv.IndexableAdapter;

public class MinePhoneAttrAdapter extends IndexableAdapter<MinePhoneAttrEntity.PhoneContact> {

    private LayoutInflater mInflater;
    private Context context;

    /**
     * The inflater is built once from the context and reused for both row kinds.
     */
    public MinePhoneAttrAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.mine_head_item, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.mine_recycler_attr_item, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final MinePhoneAttrEntity.PhoneContact entity) {
        final ContentVH vh = (ContentVH) holder;
        GlideUtils.loadCircleImage(context, entity.getPhoto(), vh.head, R.drawable.default_photo);
        vh.name.setText(entity.getNick());

        // A registered contact shows its in-app name after a nickname label; an unregistered one
        // shows its phone number.
        if (entity.isRegister()){
            vh. word.setText("昵称：" + entity.getLaName());
        }else {
            vh. word.setText(entity.getMobile());
        }

        // Unregistered contacts get "邀请". Registered contacts get mutual when both isFollowMe and
        // isFollow are true, "已关注" when only isFollow is true, and "关注" otherwise. For example,
        // isFollowMe true with isFollow false shows "关注".
        if (entity.isRegister()) {
            if (entity.isFollowMe() && entity.isFollow()) {
                vh. state.setText("互相关注");
                vh. state.setBackgroundResource(R.drawable.tv_concern_each_bg);
                vh. state.setTextColor(Color.parseColor("#999999"));
            } else {
                if (entity.isFollow()) {
                    vh. state.setText("已关注");
                    vh. state.setBackgroundResource(R.drawable.tv_concern_each_bg);
                    vh. state.setTextColor(Color.parseColor("#999999"));
                } else {
                    vh. state.setText("关注");
                    vh. state.setBackgroundResource(R.drawable.tv_concern_bg);
                    vh. state.setTextColor(Color.parseColor("#000000"));
                }
            }
        } else {
            vh. state.setText("邀请");
            vh. state.setBackgroundResource(R.drawable.tv_concern_bg);
            vh. state.setTextColor(Color.parseColor("#000000"));
        }

        vh.state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    // For a registered contact the reply text decides whether the toggle ended as
                    // followed or unfollowed.
                    if (entity.isRegister()) {
                        RetrofitClient.getInstance().getApi().addCancel(entity.getAcId(), "")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<BaseObjectBean<String>>() {
                                    @Override
                                    public void accept(BaseObjectBean<String> baseObjectBean) {
                                        // Only code 1 changes the contact or the button; other
                                        // codes and request errors leave both as they were.
                                        if (baseObjectBean.getCode() == 1) {
                                            // The contact keeps the new state, so the row shows it again when rebound.
                                            entity.setFollow(baseObjectBean.getData().equals("关注成功"));
                                            if (baseObjectBean.getData().equals("关注成功")) {
                                                // After a successful follow, isFriend chooses
                                                // between the followed label and the mutual label.
                                                if (!entity.isFriend()) {
                                                    vh.state.setText("已关注");
                                                } else {
                                                    vh.state.setText("互相关注");
                                                }
                                                vh.state.setBackgroundResource(R.drawable.tv_concern_each_bg);
                                                vh.state.setTextColor(Color.parseColor("#999999"));
                                            } else {
                                                vh.state.setText("关注");
                                                vh.state.setBackgroundResource(R.drawable.tv_concern_bg);
                                                vh.state.setTextColor(Color.parseColor("#EEBB1B"));
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                });
                    } else {
                        // The current label chooses the action. "邀请" sends an invitation; any
                        // other label, such as "已邀请", resets the button to the invite look without
                        // a request.
                        if (vh.state.getText().toString().equals("邀请")) {
                            // The button switches to invited before the request is made, and a
                            // failed request returns it to the invite state.
                            vh.state.setText("已邀请");
                            vh.state.setBackgroundResource(R.drawable.tv_concern_each_bg);
                            vh.state.setTextColor(Color.parseColor("#999999"));

                            RetrofitClient.getInstance().getApi().invitation(entity.getMobile())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<BaseObjectBean<String>>() {
                                        @Override
                                        public void accept(BaseObjectBean<String> baseObjectBean) {
                                            // Any reply, whatever its code, leaves the button in
                                            // the invited state.
                                            baseObjectBean.getCode();
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            // The reset runs only if the button still reads "已邀请",
                                            // so a label changed by another tap or a rebind during
                                            // the request is not overwritten.
                                            if (vh.state.getText().toString().equals("已邀请")) {
                                                vh.state.setText("邀请");
                                                vh.state.setBackgroundResource(R.drawable.tv_concern_bg);
                                                vh.state.setTextColor(Color.parseColor("#000000"));
                                            }
                                        }
                                    });
                        } else {
                            vh.state.setText("邀请");
                            vh.state.setBackgroundResource(R.drawable.tv_concern_bg);
                            vh.state.setTextColor(Color.parseColor("#000000"));
                        }
                    }
                }

            }
        });

        vh.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    // Only registered contacts have an account id to open a profile; taps on other
                    // avatars do nothing.
                    if (entity.isRegister()) {
                        ViewJump.toOtherUserInfoActivity(context, entity.getAcId(), entity.getNick(), entity.getPhoto());
                    }
                }
            }
        });


    }

    /**
     * Holder for a section header row, holding only the index text.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }


    /**
     * Holder for a contact row; the views are looked up once when the holder is created.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        CircleImageView head;
        TextView name, word, state;

        public ContentVH(View itemView) {
            super(itemView);
            head = (CircleImageView) itemView.findViewById(R.id.head_img);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            word = (TextView) itemView.findViewById(R.id.tv_word);
            state = (TextView) itemView.findViewById(R.id.tv_state);

        }
    }

}
