/*
 * Shows a list of feed posts as cards in a RecyclerView, each card half the screen wide. Binding
 * works out the cover image height from the URL, then fills in the author, text and like count. It
 * then shows one of three optional panels, chosen by the post's type code. Taps open a detail
 * screen with a shared image transition, open the author's profile, send a like request through
 * CommentControl, or pass ids to the DynamicClick callback. The list passed to the constructor is
 * the same object the adapter reads and changes. Changes made through setDatas and addData appear
 * only after the adapter is notified.
 */
package com.cyveren.running.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.activity.DynamicDetailActivity;
import com.cyveren.running.bean.DynamicBean;
import com.cyveren.running.bean.DynamicBeanData;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.inteface.CommentControl;
import com.cyveren.running.inteface.DynamicClick;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.widget.LikeView;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class DynamicsAdapter extends RecyclerView.Adapter<DynamicsAdapter.MyViewHolder> {
    /**
     * Held by reference: the methods below add to or clear this object, so whoever passed it in
     * sees those changes.
     */
    List<DynamicBean> list;
    Context context;
    CommentControl commentControl;
    DynamicClick dynamicClick;
    private int type = 0; //为1时显示置顶标记
    /**
     * Empties the current list object and then points at the new one. Neither step notifies the
     * view.
     */
    public void setDatas(List<DynamicBean> list){
        this.list.clear();
        this.list = list;
    }
    /**
     * A null on either side makes this a no-op. Nothing is notified.
     */
    public void addData(List<DynamicBean> data){
        if(this.list!=null && data!=null){
            this.list.addAll(data);
        }
    }
    public DynamicsAdapter(Context context,final List<DynamicBean> data1, int type,DynamicClick dynamicClick) {
        this.context = context;
        list = data1;
        this.dynamicClick=dynamicClick;
        this.type = type;
        // One CommentControl per adapter; every card's like request goes through it.
        commentControl = new CommentControl();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_dynamics, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final DynamicBean dynamicBean = list.get(position);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.imgMain.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(holder.itemView.getContext());
        // Two columns with 20 px taken off, for example a 1080 px screen gives (1080 - 20) / 2 =
        // 530 px per card.
        int itemWidth = (screenWidth - 20) / 2;
        lp.width = itemWidth;
        String url = dynamicBean.getCoverPhoto();
        // The cover field can hold several comma-separated URLs; only the first is shown.
        if(!StringUtils.isBlank(url) && url.contains(",")){
            String[] urls = url.split(",");
            url = urls[0];
        }
        if(StringUtils.isBlank(url)) {//没有封面图时按正方形显示
            lp.height = (int) (itemWidth * 1.0f / 1);
        }else if(url.contains("width") && url.contains("height")){ //有宽高的图片
            // "width" and "height" are read from the query by name, in either order. Values are
            // parsed as floats, so "800.0" is accepted, and the fraction is dropped.
            int width = (int) DynamicsVerticalAdapter.getUrlParam(url, "width");
            int height = (int) DynamicsVerticalAdapter.getUrlParam(url, "height");
            // The height keeps the image's aspect ratio at the cell width. Example: 800x600 at
            // itemWidth 530 gives 600 * 530 / 800 = 397. Without both values it is 4:3.
            lp.height = width > 0 && height > 0 ? (int) (height * ((itemWidth + 0f) / width)) : (int) (itemWidth * 3f / 4);
            // The query string was needed only to read the size, so Glide gets the URL without it.
            url = url.split("\\?")[0];
        }else {//其他图片按4:3显示
            lp.height = (int) (itemWidth * 3f / 4);
        }
        holder.imgMain.setLayoutParams(lp);
        // The image is requested at exactly the size just set on the view, so it fits without a
        // second layout pass.
        GlideUtils.loadImageSizeNoCorner(context,url,holder.imgMain,lp.width,lp.height);

        holder.imgMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DynamicDetailActivity.class);
                if (dynamicBean != null) {
                    intent.putExtra("dynamicBean", dynamicBean);
                }
                // Casts context to Activity for the shared-element transition named "bannerImage".
                // The adapter must therefore be built with an Activity context, or this tap throws
                // ClassCastException.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                        new Pair<View, String>(holder.imgMain, "bannerImage"));
                ActivityCompat.startActivity(context,intent,options.toBundle());
            }
        });

        // Visibility is set in every branch because holders are reused: a pinned card's badge
        // would otherwise show on a later card that is not pinned.
        if(type == 1) {
            if(dynamicBean.isTop()) {
                holder.tvTop.setVisibility(View.VISIBLE);
            }else {
                holder.tvTop.setVisibility(View.GONE);
            }
        }else {
            holder.tvTop.setVisibility(View.GONE);
        }
        GlideUtils.loadCircleImage(context ,dynamicBean.getUserPhoto(), holder.headImg,R.drawable.default_photo);
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    ViewJump.toOtherUserInfoActivity(context, dynamicBean.getAcId(), dynamicBean.getUserNick(),
                            dynamicBean.getUserPhoto());
            }
        });
        holder.nameTv.setText(dynamicBean.getUserNick());
        // Blank text hides the content view; visibility is reset both ways for the same reuse
        // reason.
        if(StringUtils.isBlank(dynamicBean.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        }else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(dynamicBean.getContent());
        }
        //处理点赞
        if(dynamicBean.getPraiseNums() > 0) {
            holder.tvLike.setVisibility(View.VISIBLE);
            holder.tvLike.setText(String.valueOf(dynamicBean.getPraiseNums()));
        }else {
            // INVISIBLE rather than GONE keeps the space for the count, so the row does not shift
            // when the count goes from 0 to 1.
            holder.tvLike.setVisibility(View.INVISIBLE);
        }
        holder.likeView.like(dynamicBean.isPraise());
        holder.likeView.setLikeAction(new LikeView.LikeAction() {
            @Override
            public void afterLikeClick() {
                // The local state changes only after the server call succeeds; a failure leaves
                // the bean and the views as they were.
                commentControl.praise(null, dynamicBean.getId(), 0, new ApiCallBack() {

                    @Override
                    public void callSuccess(Object data) {
                        // Toggles against the state before the click, for example 5 likes while
                        // liked gives 4 and not liked; 5 while not liked gives 6 and liked.
                        int diff = dynamicBean.isPraise() ? -1:1;
                        int count = dynamicBean.getPraiseNums() + diff;
                        // The bean is updated before the position check, so the count is right
                        // when the card is bound again, even if its views are not touched now.
                        dynamicBean.setPraiseNums(count);
                        dynamicBean.setIsPraise(!dynamicBean.isPraise());
                        int pos = holder.getAdapterPosition();
                        // The holder may have been reused for another row, or the row removed,
                        // while the request was pending. Without this check the new count would be
                        // written onto another post's card.
                        if(pos == RecyclerView.NO_POSITION || pos >= list.size() || list.get(pos) != dynamicBean) {
                            return;
                        }
                        if(count > 0) {
                            holder.tvLike.setVisibility(View.VISIBLE);
                            holder.tvLike.setText(String.valueOf(count));
                        }else {
                            holder.tvLike.setVisibility(View.INVISIBLE);
                        }
                        holder.likeView.like(dynamicBean.isPraise());
                    }

                    @Override
                    public void callFailed(String msg) {

                    }
                });
            }
        });
        // Each branch sets all three panels because views are reused. Type 10 and unknown codes
        // hide every panel; type 11 shows the activity card, 12 the invite card, 13 the run
        // record.
        switch (dynamicBean.getType()){
            case 10:
                holder.marathonView.setVisibility(View.GONE);
                holder.rankView.setVisibility(View.GONE);
                holder.runRecordView.setVisibility(View.GONE);
                break;
            case 11://活动
                holder.marathonView.setVisibility(View.VISIBLE);
                holder.rankView.setVisibility(View.GONE);
                holder.runRecordView.setVisibility(View.GONE);
                // Reuses the cover's layout-params variable to give this panel the same card
                // width.
                lp = (LinearLayout.LayoutParams) holder.marathonView.getLayoutParams();
                lp.width = itemWidth;
                holder.marathonView.setLayoutParams(lp);
                if(dynamicBean.getData() != null){
                    GlideUtils.loadImage(context,dynamicBean.getData().getImage(),holder.image);
                    if(dynamicBean.getData().getTitle() != null){
                        holder.title.setText(dynamicBean.getData().getTitle());
                    }else {
                        holder.title.setText("");
                    }
                    String str = "";
                    // Normal style is applied first, and only state 1 overrides it, so a reused
                    // holder does not keep the highlighted style. An unknown state leaves the
                    // status text empty.
                    holder.status.setBackgroundResource(R.drawable.status_nomal);
                    holder.status.setTextColor(Color.parseColor("#FFFFFFFF"));
                    switch (dynamicBean.getData().getState()) {
                        case -1:
                            str="报名未开始";
                            break;
                        case 0:
                            str = "报名未开始";
                            break;
                        case 1:
                            str = "报名进行中";
                            holder.status.setBackgroundResource(R.drawable.status_select);
                            holder.status.setTextColor(Color.parseColor("#FF000000"));
                            break;
                        case 2:
                            str = "报名已结束";
                            break;
                        case 3:
                            str = "报名未开始";
                            break;
                        case 4:
                            str = "赛事进行中";
                            break;
                        case 5:
                            str = "赛事已结束";
                            break;
                    }
                    holder.status.setText(str);
                    holder.marathonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(dynamicClick != null){
                                // Sends the enroll flag of the activity; the three null user
                                // fields and -1 tell the callback no run-record data is attached.
                                dynamicClick.goActivityById(dynamicBean.getData().getId(),dynamicBean.getType(),dynamicBean.getData().isEnroll(),null,null,null,-1);
                            }

                        }
                    });
                } else {
                    holder.marathonView.setVisibility(View.GONE);
                }
                break;
            case 12://排位赛邀请
                holder.marathonView.setVisibility(View.GONE);
                holder.rankView.setVisibility(View.VISIBLE);
                holder.runRecordView.setVisibility(View.GONE);
                lp = (LinearLayout.LayoutParams) holder.rankView.getLayoutParams();
                lp.width = itemWidth;
                holder.rankView.setLayoutParams(lp);
                // The invite title is built from the author's nickname followed by a fixed phrase.
                holder.tvRankTitle.setText(dynamicBean.getUserNick()+"邀请您参加排位赛");
                holder.rankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dynamicClick != null){
                            // Reads getData() without a null check, so an invite post must carry
                            // data for this tap to work.
                            dynamicClick.goActivityById(dynamicBean.getData().getId(),dynamicBean.getType(),false,null,null,null,-1);
                        }
                    }
                });
                break;
            case 13://跑步记录
                holder.marathonView.setVisibility(View.GONE);
                holder.rankView.setVisibility(View.GONE);
                // The width is set before the data check, so it stays correct even when the panel
                // is then hidden.
                lp = (LinearLayout.LayoutParams) holder.runRecordView.getLayoutParams();
                lp.width = itemWidth;
                holder.runRecordView.setLayoutParams(lp);
                DynamicBeanData data = dynamicBean.getData();
                if(data != null) {
                    holder.runRecordView.setVisibility(View.VISIBLE);
                    // Distance is divided by 1000.0 before formatting, for example 5234 becomes
                    // 5.234 before rounding to two places.
                    holder.tvDistance.setText(StringUtils.getTwoPointRoundedStr(data.getDistance()/1000.0));
                    holder.tvAvgSpeed.setText(StringUtils.transMinSec(data.getPace()));
                    holder.tvAvgTime.setText(StringUtils.getTimeFormater(data.getDuration(), true));
                    // Data types 3 and 4 always get a fixed local icon. Every other type,
                    // including unknown codes, loads the cover photo with icon_yiqipao as
                    // placeholder.
                    switch (data.getType()){
                        case 0:
                        case 1:
                        case 2:
                        case 5:
                            GlideUtils.loadImage(context ,data.getCoverPhoto(), holder.ivGuiji,R.mipmap.icon_yiqipao);
                            break;
                        case 3:
                        case 4:
                            holder.ivGuiji.setImageResource(R.mipmap.icon_shineipao);
                            break;
                        default:
                            GlideUtils.loadImage(context ,data.getCoverPhoto(), holder.ivGuiji,R.mipmap.icon_yiqipao);
                            break;
                    }
                } else {
                    holder.runRecordView.setVisibility(View.GONE);
                }
                // The listener is set even when the panel is hidden; it also passes the author's
                // id, nickname, photo and the record's data type.
                holder.runRecordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dynamicClick != null){
                            dynamicClick.goActivityById(dynamicBean.getData().getId(),dynamicBean.getType(),false,dynamicBean.getAcId(),dynamicBean.getUserNick(),dynamicBean.getUserPhoto(),dynamicBean.getData().getType());
                        }
                    }
                });
                break;
            default:
                holder.marathonView.setVisibility(View.GONE);
                holder.rankView.setVisibility(View.GONE);
                holder.runRecordView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null here; the constructor stores whatever it is given.
        return list.size();
    }


    /**
     * Fields are package-private and filled by ButterKnife.bind, which applies the generated
     * DynamicsAdapter$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_main)
        ImageView imgMain;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.marathonView)
        RelativeLayout marathonView;
        @BindView(R.id.tv_rank_title)
        TextView tvRankTitle;
        @BindView(R.id.rankView)
        LinearLayout rankView;
        @BindView(R.id.iv_guiji)
        ImageView ivGuiji;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_avg_time)
        TextView tvAvgTime;
        @BindView(R.id.tv_avg_speed)
        TextView tvAvgSpeed;
        @BindView(R.id.runRecordView)
        RelativeLayout runRecordView;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.iv_heart)
        ImageView ivHeart;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.likeView)
        LikeView likeView;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends to the shared list and redraws every row, not just the new range.
     */
    public void loadMore(List<DynamicBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Copies into the existing list object, unlike setDatas, which replaces the reference; a null
     * argument throws from addAll after the list is already cleared.
     */
    public void refreshData(List<DynamicBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
