/*
 * Shows the leading group at the top of the ranking: its name with a suffix string, a sized avatar
 * and a background picture. bindData builds image URLs sized to each view, then loads the avatar
 * straight into its view. It loads the background as a bitmap and blurs it when the group has no
 * custom cover image. bindData touches no view when the entity or group is null, and loads no
 * pictures when the avatar URL is empty.
 */
package com.cyveren.running.find.ranking.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyveren.running.R;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.find.ranking.entity.RankGroupEntity;

public class TopRankGroupViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.rank_top_avart)
    ImageView mTopUserAvarta;
    @Bind(R.id.top_user_name)
    TextView mTopUserView;
    @Bind(R.id.rank_top_bg)
    ImageView mTopUserBgView;

    private Handler handler;
    /**
     * In this class, used only to read the suffix string resource appended to the name.
     */
    Context context;

    public TopRankGroupViewHolder(Context context, View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.handler = handler;
        this.context = context;
    }

    public void bindData(RankGroupEntity entity) {
        if (entity == null) return;
        final GroupInfo group = entity.getGroup();
        if (group == null) return;
        mTopUserView.setText(group.getName() + context.getString(R.string.cover));
        String img = group.getImg();
        // Final so the bitmap callback below can read it to decide whether to blur.
        final String cImg = group.getCImg();
        //加载头像
        if (!TextUtils.isEmpty(img)) {
            Context itemContext = itemView.getContext();
            //获取图片适合大小
            int headSize = ScreenUtils.dp2px(itemContext, 108.0F);//头像
            int bgSize = ScreenUtils.dp2px(itemContext, 200.0F);//背景图

            //根据控件大小适配
            String headUrl = ImageUrlUtils.getImageUrl(headSize, img);

            //无自定义图时,用头像做背景
            String bgUrl = ImageUrlUtils.getImageUrl(bgSize, TextUtils.isEmpty(cImg) ? img : cImg);

            //默认头像占位图的处理
            if (TextUtils.equals(img, "http://images.example/default_photo.png")) {
                // When the avatar is the default photo, the background switches to that photo's
                // larger version, replacing any custom cover URL.
                bgUrl = "http://images.example/default_photo_2x.png";
            }
            //加载头像显示
            Glide.with(itemContext)
                    .load(headUrl)
                    .into(mTopUserAvarta);
            //加载背景显示
            if (!TextUtils.isEmpty(bgUrl)) {
                Glide.with(itemContext)
                        .load(bgUrl)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                //当没有自定义背景图时,自己做高斯模糊
                                if (TextUtils.isEmpty(cImg)) {
                                    // StackBlur with radius 20 runs on the loaded bitmap, and the
                                    // blurred result is shown instead of the original.
                                    Bitmap bitmap = net.qiujuer.genius.blur.StackBlur.blur(resource, 20, false);
                                    mTopUserBgView.setImageBitmap(bitmap);
                                } else {
                                    mTopUserBgView.setImageBitmap(resource);
                                }
                            }
                        });

            }
        }
    }
}
