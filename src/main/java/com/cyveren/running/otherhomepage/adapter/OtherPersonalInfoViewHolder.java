/*
 * Fills the profile header row of another user's home page: an avatar with VIP mark, a plain or
 * blurred background, the nickname, the age with a sex-specific icon and background, the running
 * code, the signature, the fan count and the distance from the current user. The top padding is
 * set once in the constructor, and bindInfo fills everything else. Tapping the avatar sends the
 * VIEW_PHOTO code through the handler. setActive and deactivate are empty, so the list's
 * visibility tracking has no effect on this row.
 */
package com.cyveren.running.otherhomepage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyveren.running.R;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

public class OtherPersonalInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        com.waynell.videolist.visibility.items.ListItem{
    @Bind(R.id.avarta_img)
    CircleImageView mAvartaImg;
    @Bind(R.id.user_name_view)
    TextView mUserNameView;
    @Bind(R.id.sex_age_label)
    TextView mSexAgeView;
    @Bind(R.id.running_code_view)
    TextView mRunningCodeView;
    @Bind(R.id.distance_to_me_label)
    TextView mDistanceLabel;
    @Bind(R.id.fans_number_label)
    TextView mFansNumView;
    @Bind(R.id.signature_label)
    TextView mSingatureView;
    @Bind(R.id.outer_padding_top)
    View outerPadTopView;
    @Bind(R.id.top_bg)
    ImageView mTopBgView;
    private Handler handler;
    private Context context;

    /**
     * topHeight is applied as top padding on outerPadTopView; the stored context supplies the
     * label strings in bindInfo.
     */
    public OtherPersonalInfoViewHolder(Context context,View view,int topHeight,
                                       Handler handler) {
        super(view);
        ButterKnife.bind(this,view);

        outerPadTopView.setPadding(0,topHeight,0,0);

        this.handler = handler;
        this.context = context;
    }

    /**
     * Does nothing when the handler is null; only what is set on the message.
     */
    private void sendMessage(int what){
        if (handler!=null){
            Message msg= handler.obtainMessage();
            msg.what = what;
            msg.sendToTarget();
        }
    }

    public void bindInfo(OtherUserInfoEntity entity){
        // A null entity leaves the row as it was.
        if (entity!=null){
            String url = entity.getImage();
            final String bgUrl = entity.getBackground();
            // The VIP mark is set only when getVip() is exactly 1; any other value gives 0.
            mAvartaImg.setVip(entity.getVip()==1?1:0);
            // Images load only when there is an avatar URL; without one, no background is loaded
            // either.
            if (!TextUtils.isEmpty(url)){
                Context context = itemView.getContext();
                int imgHeight = ScreenUtils.dp2px(context,108.0F);
                // For example, at a density of 3.0, 200 dp becomes 600 px, so the background is
                // requested at 1200 x 600.
                int bgHeight = ScreenUtils.dp2px(context,200.0F);
                String avartaUrl = ImageUrlUtils.getImageUrl(imgHeight,url);
                // When the user has no background URL, the avatar URL is used for the background.
                String bgUrlTmp = ImageUrlUtils.getThumbnailUrl(2*bgHeight,bgHeight,TextUtils.isEmpty(bgUrl)?url:bgUrl);
                //头像
                Glide.with(context)
                        .load(url)
                        .centerCrop()
                        .into(mAvartaImg);
                if (!TextUtils.isEmpty(bgUrlTmp)){
                    Glide.with(context)
                            .load(bgUrlTmp)
                            .asBitmap()
                            .centerCrop()
                            .into(new SimpleTarget<Bitmap>(2*bgHeight,bgHeight) {
                                @Override
                                public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
                                    if (TextUtils.isEmpty(bgUrl)){//使用头像做背景时，需模糊处理
                                        bitmap = net.qiujuer.genius.blur.StackBlur.blur(bitmap,20,false);
                                        mTopBgView.setBackground(new BitmapDrawable(bitmap));
                                    }else{
                                        // A background from the user's own image is shown without
                                        // blur.
                                        mTopBgView.setBackground(new BitmapDrawable(bitmap));
                                    }
                                }
                            });
                }
            }
            mUserNameView.setText(entity.getNick());
            int sex = entity.getSex();
            // getAge is passed with a date-time pattern to calculateAge, and the result is shown
            // as the number in this label.
            mSexAgeView.setText(String.valueOf(DateUtils.calculateAge(entity.getAge(),"yyyy-MM-dd HH:mm:ss")));
            // A sex of 0 selects the female icon and background; any other value selects the male
            // ones.
            mSexAgeView.setCompoundDrawablesWithIntrinsicBounds(sex==0?com.cyveren.running.R.drawable.female_min_profile_icon
                    :com.cyveren.running.R.drawable.male_mine_profile_icon,0,0,0);
            mSexAgeView.setBackgroundResource(sex==0?com.cyveren.running.R.drawable.shape_marathon_background_female
                    :com.cyveren.running.R.drawable.shape_marathon_background);
            mRunningCodeView.setText(context.getString(com.cyveren.running.R.string.paopao_number)+entity.getRunningcode());
            mSingatureView.setText(entity.getSignature());
            mFansNumView.setText(context.getString(com.cyveren.running.R.string.fans)+entity.getFansNum());

            // With no last known location for the current user, the distance label is not set and
            // keeps its earlier text.
            LatLng userLatLng = UserManager.getLastLocation();
            LatLng otherUserLatLng = new LatLng(entity.getLatitude(),entity.getLongitude());
            if (userLatLng!=null&&otherUserLatLng!=null){
                float distance = AMapUtils.calculateLineDistance(userLatLng,otherUserLatLng);
                // AMapUtils.calculateLineDistance returns metres; the value is passed with 1000
                // and 1 to NumberFormatUtils.format and "km" is appended.
                mDistanceLabel.setText(NumberFormatUtils.format(distance, 1000, 1) + "km");
            }
            // The avatar is the only view given this listener, so onClick handles just that ID.
            mAvartaImg.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.cyveren.running.R.id.avarta_img:
                sendMessage(OtherHomePageActivity.VIEW_PHOTO);
                break;
        }
    }

    /**
     * This row plays nothing, so activating or deactivating it does nothing.
     */
    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {

    }

    @Override
    public void deactivate(View currentView, int position) {

    }
}
