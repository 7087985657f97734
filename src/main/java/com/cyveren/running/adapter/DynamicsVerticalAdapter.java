/*
 * Turns a list of DynamicBean posts into list rows, reusing each inflated row through a
 * MyViewHolder kept in the row's tag. getView fills the author header, an image banner sized from
 * the first image URL's width and height query parameters, an expandable content text, the like
 * count, location, first comment and one panel chosen by post type. Expand and collapse states are
 * kept per position in mPositionsAndStates through the onExpand and onShrink callbacks and are fed
 * back on the next bind. Clicks go to the DynamicClick callback and likes go through
 * CommentControl. setDatas and addData change the data without notifying, so callers must call
 * notifyDataSetChanged afterwards.
 */
package com.cyveren.running.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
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
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.widget.BannerView;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.widget.ExpandableTextView;
import com.cyveren.running.widget.LikeView;
import com.cyveren.running.widget.RatioImageView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class DynamicsVerticalAdapter extends BaseAdapter  implements ExpandableTextView.OnExpandListener{

    Context context;
    /**
     * The caller's list itself; addData appends into it, so the caller sees the new items too.
     */
    List<DynamicBean> list;
    /**
     * May be null; every click handler checks it before use.
     */
    DynamicClick dynamicClick;
    CommentControl commentControl;
    /**
     * Position to the expand state reported by ExpandableTextView; a position with no entry is
     * bound with state 0.
     */
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<Integer>();
    /**
     * Width of the content view, measured once after the first row is laid out; 0 until then.
     */
    private int etvWidth = 0;

    public DynamicsVerticalAdapter(Context context, List<DynamicBean> list, DynamicClick dynamicClick) {
        this.context = context;
        this.list = list;
        this.dynamicClick = dynamicClick;
        commentControl = new CommentControl();
    }

    /**
     * Only swaps the list reference. It does not call notifyDataSetChanged, and the saved expand
     * states are cleared because they were keyed to the old positions.
     */
    public void setDatas(List<DynamicBean> list) {
        this.list = list;
        mPositionsAndStates.clear();
    }

    /**
     * Appends into the current list only when both lists are non-null. Existing positions keep
     * their place, so saved expand states stay valid and are not cleared.
     */
    public void addData(List<DynamicBean> _list) {
        if(list != null && _list != null) {
            this.list.addAll(_list);
        }
    }

    @Override
    public int getCount() {
        // Needs list to be non-null; the constructor and setDatas do not check it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a post when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder ;
        // A row is inflated only when none is offered for reuse; its holder goes into the tag so
        // later calls skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_dynamics_vertical, null);
             holder = new DynamicsVerticalAdapter.MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused row still shows the previous post, so every view below is set for both
            // outcomes of each check.
            holder = (DynamicsVerticalAdapter.MyViewHolder) convertView.getTag();
        }

        final DynamicBean dynamicBean = list.get(position);

        GlideUtils.loadCircleImage(context, dynamicBean.getUserPhoto(), holder.headImg);
        // Listeners are replaced on each bind so the click acts on the post now shown, not the
        // row's earlier one.
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewJump.toOtherUserInfoActivity(context, dynamicBean.getAcId(), dynamicBean.getUserNick(), dynamicBean.getUserPhoto());
            }
        });
        holder.tvName.setText(dynamicBean.getUserNick());
        holder.tvTime.setText(DateConvertUtil.getDynamicDisplayTime(dynamicBean.getCreateDate()));
        // Blank cover text becomes "", which still gives the banner one entry.
        String coverStr = "";
        if (!StringUtils.isBlank(dynamicBean.getCoverPhoto())) {
            coverStr = dynamicBean.getCoverPhoto();
        }
        List<String> imgList = new ArrayList<>();
        List<String> imgTitleList = new ArrayList<>();
        // A comma-separated cover string gives one image per part, each with an empty title. For
        // example, "a.jpg,b.jpg" gives two images, and "a.jpg," gives only one, since split drops
        // trailing empty parts.
        if (coverStr.contains(",")) {
            String[] coverArray = coverStr.split(",");
            for (String name : coverArray) {
                imgList.add(name);
                imgTitleList.add("");
            }
        } else {
            imgList.add(coverStr);
            imgTitleList.add("");
        }
        // The banner always spans the screen width; only its height depends on the first image.
        LinearLayout.LayoutParams bannerLp = (LinearLayout.LayoutParams) holder.bannerView.getBanner().getLayoutParams();
        bannerLp.width = DensityUtils.getScreenW(context);
        String url = "";
        if(imgList.size() >0) {
            url = imgList.get(0);
        }
        // With no usable first URL the banner is square; for example, a width of 1080 gives a
        // height of 1080.
        if(StringUtils.isBlank(url)){
            bannerLp.height = (int) ((float) bannerLp.width * 1 / 1);
        }else if(url!=null&&url.contains("width")&&url.contains("height")){
            int width=(int) getUrlParam(url, "width");
            int height=(int) getUrlParam(url, "height");
            bannerLp.height = width > 0 && height > 0 ? (int) (height * ((bannerLp.width + 0.0f) / width)) : (int) ((float) bannerLp.width * 3 / 4);
        }else {
            bannerLp.height = (int) ((float) bannerLp.width * 3 / 4);
        }
        holder.bannerView.initBanner(bannerLp,imgList, imgTitleList);
        // The click position is ignored; every image opens the same detail screen, with the banner
        // as the shared element named "bannerImage". The cast needs context to be an Activity.
        holder.bannerView.getBanner().setOnBannerListener(new OnBannerListener(){
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(context, DynamicDetailActivity.class);
                if (dynamicBean != null) {
                    intent.putExtra("dynamicBean", dynamicBean);
                }
                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) context, holder.bannerView.getBanner(), "bannerImage").toBundle());

            }
        });
        holder.bannerView.start();
        // The post runs after layout, so the row bound now still passes 0; later binds get the
        // measured width.
        if(etvWidth == 0){
            holder.tvContent.post(new Runnable() {
                @Override
                public void run() {
                    etvWidth =   holder.tvContent.getWidth();
                }
            });
        }
        // The tag gives the expand callbacks their key, and lets the like callback check whether
        // this row still shows the post.
        holder.tvContent.setTag(position);
        holder.tvContent.setExpandListener(this);
        Integer positionInteger = mPositionsAndStates.get(position);
        holder.tvContent.updateForRecyclerView(dynamicBean.getContent(),etvWidth, positionInteger == null ? 0 : positionInteger);


        holder.tvName.setText(dynamicBean.getUserNick());

        if (!StringUtils.isBlank(dynamicBean.getContent())) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(dynamicBean.getContent());
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the count's space, so the row layout does not shift when the count drops
        // to 0.
        if (dynamicBean.getPraiseNums() > 0) {
            holder.tvLike.setVisibility(View.VISIBLE);
            holder.tvLike.setText(String.valueOf(dynamicBean.getPraiseNums()));
        } else {
            holder.tvLike.setVisibility(View.INVISIBLE);
        }

        holder.likeView.like(dynamicBean.isPraise());
        holder.likeView.setLikeAction(new LikeView.LikeAction() {
            @Override
            public void afterLikeClick() {
                // The bean and views change only after the server reports success; on failure
                // nothing is updated.
                commentControl.praise(null, dynamicBean.getId(), 0, new ApiCallBack() {
                    @Override
                    public void callSuccess(Object o) {

                        // Toggles from the bean's current state: 5 likes already liked by the user
                        // becomes 4 and not liked, and 5 not liked becomes 6 and liked.
                        int count = dynamicBean.getPraiseNums() + (dynamicBean.isPraise() ? -1 : 1);
                        dynamicBean.setPraiseNums(count);
                        dynamicBean.setIsPraise(!dynamicBean.isPraise());
                        // A row recycled for another post meanwhile is left to that post.
                        Object pos = holder.tvContent.getTag();
                        // The bean is updated first regardless, so a later bind of that post shows
                        // the new count even if this row moved on.
                        if (!(pos instanceof Integer) || (int) pos >= list.size() || list.get((int) pos) != dynamicBean) {
                            return;
                        }

                        if (count > 0) {
                            holder.tvLike.setVisibility(View.VISIBLE);
                            holder.tvLike.setText(String.valueOf(count));
                        } else {
                            holder.tvLike.setVisibility(View.INVISIBLE);
                        }
                        holder.likeView.like( dynamicBean.isPraise());
                    }

                    @Override
                    public void callFailed(String errMsg) {

                    }
                });
            }
        });
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicClick != null) {
                    dynamicClick.goShare(dynamicBean);
                }
            }
        });

        // The comment count is shown even when it is 0.
        holder.tvComment.setText(String.valueOf(dynamicBean.getCmNums()));
        // Builds "city·address". An address is only added after a city, so an address without a
        // city shows nothing and the location row is hidden.
        StringBuffer location = new StringBuffer();

        if (!StringUtils.isBlank(dynamicBean.getCity())) {
            location.append(dynamicBean.getCity());
            if (!StringUtils.isBlank(dynamicBean.getAddress())) {
                location.append("·");
                location.append(dynamicBean.getAddress());
            }
        }
        if (!StringUtils.isBlank(location.toString())) {
            holder.tvLocation.setText(location.toString());
            holder.llLocation.setVisibility(View.VISIBLE);
        } else {
            holder.llLocation.setVisibility(View.GONE);
        }
        // The first comment shows as nick, a colon, then content, with that commenter's photo.
        if (dynamicBean.getComment() == null) {
            holder.llFirstComment.setVisibility(View.GONE);
        } else {
            holder.llFirstComment.setVisibility(View.VISIBLE);
            holder.tvFirstComment.setText(dynamicBean.getComment().getUserNick() + ":" + dynamicBean.getComment().getContent());
            GlideUtils.loadCircleImage(context, dynamicBean.getComment().getUserPhoto(), holder.headImgComment);
        }
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicClick != null) {
                    dynamicClick.goDynamicComment(dynamicBean);
                }
            }
        });
        // Types 10, 12, 13, 11 and any other value each set all three panels, because a reused row
        // may still show another type's panel.
        switch (dynamicBean.getType()) {
            case 10:
                holder.marathonView.setVisibility(View.GONE);
                holder.rankView.setVisibility(View.GONE);
                holder.runRecordView.setVisibility(View.GONE);
                break;
            case 11://马拉松活动
                holder.marathonView.setVisibility(View.VISIBLE);
                holder.rankView.setVisibility(View.GONE);
                holder.runRecordView.setVisibility(View.GONE);
                // This case reads getData() without a check, so type 11 posts need data present.
                GlideUtils.loadRoundCircleImage(context, dynamicBean.getData().getImage(), holder.image, R.mipmap.no_banner_bg);
                if (dynamicBean.getData().getTitle() != null) {
                    holder.title.setText(dynamicBean.getData().getTitle());
                } else {

                    holder.title.setText("");
                }

                String statusStr = "";
                // Default background and white text are restored first because only state 1
                // changes them; a reused row would otherwise keep that highlight. States with no
                // case leave the text empty.
                holder.status.setBackgroundResource(R.drawable.status_nomal);
                holder.status.setTextColor(Color.parseColor("#FFFFFFFF"));
                switch (dynamicBean.getData().getState()) {
                    case -1:
                        statusStr = "报名未开始";
                        break;
                    case 0:
                        statusStr = "报名未开始";
                        break;
                    case 1://报名中
                        statusStr = "报名进行中";
                        holder.status.setBackgroundResource(R.drawable.status_select);
                        holder.status.setTextColor(Color.parseColor("#FF000000"));
                        break;
                    case 2://报名结束
                        statusStr = "报名已结束";
                        break;
                    case 3:
                        statusStr = "报名未开始";
                        break;
                    case 4://赛事进行中
                        statusStr = "赛事进行中";
                        break;
                    case 5://赛事已完成
                        statusStr = "赛事已结束";
                        break;

                }
                holder.status.setText(statusStr);

                holder.marathonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dynamicClick != null) {
                            // Marathon clicks pass the data id, the type and the enroll flag; the
                            // remaining arguments are null and -1.
                            dynamicClick.goActivityById(dynamicBean.getData().getId(), dynamicBean.getType(), dynamicBean.getData().isEnroll(),null,null,null,-1);
                        }
                    }
                });

                break;
            case 12://排位赛
                holder.marathonView.setVisibility(View.GONE);
                holder.rankView.setVisibility(View.VISIBLE);
                holder.runRecordView.setVisibility(View.GONE);
                holder.tvRankTitle.setText(dynamicBean.getUserNick() + "邀请您参加排位赛");
                holder.rankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dynamicClick != null) {
                            dynamicClick.goActivityById(dynamicBean.getData().getId(), dynamicBean.getType(), false,null,null,null,-1);
                        }
                    }
                });

                break;
            case 13:
                holder.marathonView.setVisibility(View.GONE);
                holder.rankView.setVisibility(View.GONE);
                // Data is checked here, and a missing one hides the run panel.
                DynamicBeanData rrData = dynamicBean.getData();
                if (rrData != null) {
                    holder.runRecordView.setVisibility(View.VISIBLE);
                    // The distance is divided by 1000.0 before formatting, so 5234 is formatted
                    // from 5.234.
                    holder.tvDistance.setText(StringUtils.getTwoPointRoundedStr(rrData.getDistance() / 1000.0));
                    holder.tvAvgSpeed.setText(StringUtils.transMinSec(rrData.getPace()));
                    holder.tvAvgTime.setText(StringUtils.getTimeFormater(rrData.getDuration(),true));
                    // Data types above 2 use a fixed local icon; others load the cover photo with
                    // the icon_guiji resources as fallbacks.
                    if(rrData.getType() > 2){
                        holder.ivGuiji.setImageResource(R.mipmap.icon_shineipao);
                    }else {
                        GlideUtils.loadImage(context, rrData.getCoverPhoto(), holder.ivGuiji, R.mipmap.icon_guiji,R.mipmap.icon_guiji);
                    }

                } else {
                    holder.runRecordView.setVisibility(View.GONE);
                }
                holder.runRecordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dynamicClick != null) {
                            // Run record clicks also pass the author's id, nick and photo and the
                            // data's own type.
                            dynamicClick.goActivityById(dynamicBean.getData().getId(), dynamicBean.getType(), false,dynamicBean.getAcId(),dynamicBean.getUserNick(),dynamicBean.getUserPhoto(),dynamicBean.getData().getType());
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
        return convertView;
    }
    /**
     * Returns the value of the named query parameter of the URL, or 0 when it is missing.
     */
    public static float getUrlParam(String url, String name) {
        // The value is parsed with Float.valueOf, so "800" gives 800.0, which callers cast to int.
        // Text that is not a number throws NumberFormatException.
        String value = Uri.parse(url).getQueryParameter(name);
        return TextUtils.isEmpty(value) ? 0 : Float.valueOf(value);
    }

    //------------------处理展开折叠时，所有数据缓存的变化--------------------
    @Override
    public void onExpand(ExpandableTextView view) {
        // Keyed by the position stored in the tag, so the state returns when that position is
        // bound again; a view without an Integer tag is ignored.
        Object obj = view.getTag();
        if (obj != null && obj instanceof Integer) {
            mPositionsAndStates.put((int) obj, view.getExpandState());
        }
    }

    @Override
    public void onShrink(ExpandableTextView view) {
        // Same bookkeeping as onExpand; both store whatever state the view reports, not a fixed
        // value.
        Object obj = view.getTag();
        if (obj != null && obj instanceof Integer) {
            mPositionsAndStates.put((int) obj, view.getExpandState());
        }
    }

    /**
     * Extends RecyclerView.ViewHolder but serves here only as the object kept in a ListView row's
     * tag. Every id bound below must exist in item_hot_dynamics_vertical with a matching view
     * type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;


        @BindView(R.id.bannerView)
        BannerView bannerView;

        @BindView(R.id.image)
        RatioImageView image;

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
        ExpandableTextView tvContent;




        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_heart)
        ImageView ivHeart;

        @BindView(R.id.tv_like)
        TextView tvLike;

        @BindView(R.id.head_img_comment)
        CircleImageView headImgComment;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_first_comment)
        TextView tvFirstComment;
        @BindView(R.id.ll_first_comment)
        LinearLayout llFirstComment;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.btn_share)
        ImageButton btnShare;

        @BindView(R.id.likeView)
        LikeView likeView;

        public MyViewHolder(View view) {
            super(view);
            // Fills every annotated field at once; they are read right after, in getView.
            ButterKnife.bind(this, view);
        }
    }

}
