/*
 * RecyclerView adapter for a team ranking. Ranks 1 to 3 get medal images and other ranks get a
 * numbered button. Each row's progress bar takes the member's colour, and the avatar slides along
 * it in proportion to member distance over the target distance. Placement waits for the bar's
 * pre-draw so its width is known. In watch mode the avatar animates from 0 over 3000 ms; otherwise
 * it jumps to place. Each avatar's animator is kept in its view tag so that rebinding cancels it.
 * transData merges ranking results into the member list by account id.
 */
package com.cyveren.running.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.bean.TeamFriendData;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.widget.CustomizedProgressBar;

import java.util.List;

public class TeamRankAdapter extends RecyclerView.Adapter<TeamRankAdapter.MyViewHolder> {

    Context context;
    List<TeamFriendData> mDatas;
    /**
     * The denominator for the progress percent. At 0, a positive member distance gives Infinity,
     * which casts to the largest int and is clamped to 100. A member distance of 0 gives NaN,
     * which casts to 0.
     */
    private double distance;
    /**
     * Shared by all rows. It stays true until the first avatar animation reaches its end; after
     * that, every later bind places avatars without animating.
     */
    private boolean isWatch;

    /**
     * This constructor leaves watch mode off, so avatars are always placed directly.
     */
    public TeamRankAdapter(Context context, List<TeamFriendData> mDatas, double distance) {
        this.context = context;
        this.mDatas = mDatas;
        this.distance = distance;
    }

    public TeamRankAdapter(Context context, List<TeamFriendData> mDatas, double distance, boolean isWatch) {
        this.context = context;
        this.mDatas = mDatas;
        this.distance = distance;
        this.isWatch = isWatch;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_team_rank, parent, false));
    }

    /**
     * 设置值
     */

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TeamFriendData data = mDatas.get(position);
        // Stops any animator still attached to this recycled avatar, so it cannot keep moving the
        // avatar with an earlier row's values.
        cancelHeadAnimation(holder.headImg);
        // Ranks 1 to 3 show a medal and hide the number. Every other rank, including 0 or a
        // negative value, shows its number on the button.
        switch (data.getRank()) {
            case 1:
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankBtn.setVisibility(View.GONE);
                holder.rankImg.setImageResource(R.mipmap.team_rank1);
                break;
            case 2:
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankBtn.setVisibility(View.GONE);
                holder.rankImg.setImageResource(R.mipmap.team_rank2);
                break;
            case 3:
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankBtn.setVisibility(View.GONE);
                holder.rankImg.setImageResource(R.mipmap.team_rank3);
                break;
            default:
                holder.rankImg.setVisibility(View.GONE);
                holder.rankBtn.setVisibility(View.VISIBLE);
                holder.rankBtn.setText(data.getRank()+"");

        }
        holder.tvName.setText(data.getNickName());
        // A blank city shows nothing, and any other city is wrapped in parentheses.
        if(StringUtils.isBlank(data.getCity())){
            holder.tvCity.setText("");
        }else
        holder.tvCity.setText("("+data.getCity()+")");

        // Normalises the colour text. A blank value becomes "#ffffff", and "ff0000" becomes
        // "#ff0000". A value already containing '#' anywhere is left as it is. Text that
        // Color.parseColor cannot read makes the bind throw.
        String colorStr = data.getColor();
        if (StringUtils.isBlank(colorStr)){
            colorStr = "ffffff";
        }
        if (!colorStr.contains("#")){
            colorStr = "#"+colorStr;
        }
        holder.headImg.setBorderColor(Color.parseColor(colorStr));
        GlideUtils.loadImage(context, data.getHeadImg(), holder.headImg, R.drawable.default_photo);
        holder.progressbar.setPb_color(colorStr);
        holder.progressbar.setMaxCount(100);
        // The result is truncated and clamped. For example, 2500 of 5000 gives 50, 1999 of 5000
        // gives 39 (from 39.98), and 6000 of 5000 gives 120, which is cut to 100.
        int percent = (int) ((data.getDistance() / distance) * 100);
        if (percent >= 100){
            percent = 100;
        }
        LogUtils.d("percent:", "当前进度：" + percent + " data.getDistance():" + data.getDistance() + "  distance:" + distance);
        holder.progressbar.setCurrentCount(percent);
        holder.tvDis.setText(StringUtils.getTwoPointRoundedStr(data.getDistance() / 1000.0) + " KM");
        final int finalPercent = percent;
        // The bar's width is 0 until layout has run, so placement waits for the pre-draw. The
        // listener removes itself first so it runs only once per bind, and it returns true to let
        // the frame draw.
        holder.progressbar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.progressbar.getViewTreeObserver().removeOnPreDrawListener(this);
                int width = holder.progressbar.getWidth();
                // The percent is converted to a pixel offset, so 50% of a 600-pixel bar gives 300.
                // The integer multiply happens before the divide.
                int current_value = finalPercent * width / 100;
                LogUtils.d("percent:", "当前进度：" + current_value + " isWatch:" + isWatch + " current_value:" + current_value + " width:" + width);
                // In watch mode the avatar animates from 0 to the offset over 3000 ms. Otherwise
                // it jumps straight to the offset.
                if (isWatch) {
                    setHeadAnimation(holder.progressbar,holder.headImg, 0, current_value, width, 3000);
                } else {
                    holder.headImg.setTranslationX(current_value);
                    holder.headImg.clearAnimation();
                }
                return true;
            }
        });
    }

    /**
     * The previous animator is cancelled and the new one is stored in the avatar's tag so the next
     * cancel can find it. On each frame the pixel value is converted back to a percent for the
     * bar: 150 px of 600 gives 25.
     */
    private void setHeadAnimation(final CustomizedProgressBar progressbar,final CircleImageView headImage,float from, final float end, final int width, final int duration) {
        cancelHeadAnimation(headImage);
        ValueAnimator animator = ValueAnimator.ofFloat(from, end);
        headImage.setTag(R.id.head_img, animator);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float current_value = (float) animation.getAnimatedValue();
                final float percent = (current_value / width) * 100;
                LogUtils.d("percent:", "当前进度2 ：" + percent + " current_value:" + current_value + " end:" + end);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            progressbar.setCurrentCount(percent);
                            headImage.setTranslationX(current_value);
                            // Reaching the end value switches watch mode off for the whole
                            // adapter, not just for this row.
                            if (current_value >= end) {
                                isWatch = false;
                            }
                        }
                    });
                }
        });
        animator.start();
    }

    /**
     * Reads the animator stored under the head_img key, cancels it if one is present, and clears
     * the key so it is never cancelled twice.
     */
    private void cancelHeadAnimation(View headImage) {
        Object old = headImage.getTag(R.id.head_img);
        if (old instanceof ValueAnimator) {
            ((ValueAnimator) old).cancel();
        }
        headImage.setTag(R.id.head_img, null);
    }

    /**
     * 数据的数量
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 自定义的ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_img)
        ImageView rankImg;      //排行图标
        @BindView(R.id.rank_btn)
        Button rankBtn;         //排行榜的数字
        @BindView(R.id.fl_rank)
        FrameLayout flRank;     //包裹排行榜的控件
        @BindView(R.id.tv_dis)
        TextView tvDis;         //距离
        @BindView(R.id.progressbar)
        CustomizedProgressBar progressbar;  //进度条
        @BindView(R.id.head_img)
        CircleImageView headImg;            //头像
        @BindView(R.id.tv_name)
        TextView tvName;                    //用户名
        @BindView(R.id.tv_city)
        TextView tvCity;                    //城市
        @BindView(R.id.seekBar)
        SeekBar seekBar;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    /**
     * Appends to the adapter's list and redraws every row; a null argument throws.
     */
    public void loadMore(List<TeamFriendData> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * clear() runs before addAll, so the argument must not be the adapter's own list object, or it
     * ends up empty.
     */
    public void refreshData(List<TeamFriendData> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 用排名数据更新成员列表中同一账号的排名、距离、时长和配速
     */
    public List<TeamFriendData> transData(List<TeamFriendData> ranked, List<TeamFriendData> friends) {
        // For each member, every ranked entry with an equal account id copies its rank, distance,
        // duration and pace onto the member. If several entries match, the last one wins. Members
        // with no match keep their values. A member with a null account id throws. The same list
        // is mutated and returned, and the view is not notified.
        for (int i = 0; i < friends.size(); i++) {
            TeamFriendData data = friends.get(i);
            for (int j = 0; j < ranked.size(); j++) {
                TeamFriendData data1 = ranked.get(j);
                if (data.getAccId().equals(data1.getAccId())) {
                    data.setRank(data1.getRank());
                    data.setDistance(data1.getDistance());
                    data.setDuration(data1.getDuration());
                    data.setPace(data1.getPace());
                    friends.set(i,data);
                }
            }
        }
        return friends;
    }
}
