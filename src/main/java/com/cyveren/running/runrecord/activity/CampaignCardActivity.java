/*
 * Popup-style screen that shows a campaign card read from the KEY_MODEL intent extra. It loads the
 * card image with Glide, emits particles from a top anchor view and pulses a light image's alpha.
 * The card button opens the model's url in BaseWebActivity when there is one and then closes the
 * screen. onCreate must bind views before initView, because initView uses the bound fields, and
 * onPause and onDestroy cancel the animations.
 */
package com.cyveren.running.runrecord.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.web.activity.BaseWebActivity;
import com.cyveren.running.runrecord.entity.CampaignCardBean;
import com.plattysoft.leonids.ParticleSystem;

public class CampaignCardActivity extends AppCompatActivity {

  @Bind(R.id.card_img) ImageView mCardView;
  @Bind(R.id.to_get_card_btn) Button mSubmitBtn;
  @Bind(R.id.root_layout) RelativeLayout mRootView;
  @Bind(R.id.top_center_view) View mTopCenterView;
  @Bind(R.id.top_light) ImageView mTopLightView;
  private CampaignCardBean mModel;
  public static final String KEY_MODEL = "key_model";

  public void initView() {

    // A null model or an empty image URL leaves the card view as the layout defines it.
    if (mModel != null && !TextUtils.isEmpty(mModel.image)) {
      Glide.with(this).load(mModel.image).into(mCardView);
    }

    // Up to 20 particles, each living 5000 ms, with speed 0 to 0.2 at a fixed 75° angle, spinning
    // at 144° per second. A small acceleration at 90° pulls them downward on screen, and each
    // particle is scaled between half and one and a half size.
    mParticleSystem = new ParticleSystem(this, 20, R.drawable.campaign_cover, 5000)
        .setSpeedModuleAndAngleRange(0.0f, 0.2f, 75, 75)
        .setRotationSpeed(144)
        .setAcceleration(0.0005f, 90)
        .setScaleRange(0.5f,1.5f);

    // Emits once the anchor is laid out, because emit reads the anchor's place and size.
    mTopCenterView.post(new Runnable() {
      @Override public void run() {
        // Emits 4 particles per second from the anchor view.
        mParticleSystem.emit(mTopCenterView,4);
      }
    });

    // Reuses an existing animator instead of building a second one.
    if(null == mAnimator) {
      mAnimator = ObjectAnimator.ofFloat(mTopLightView, "alpha", 0.0f, 1.0f);
      // REVERSE with INFINITE fades 0→1 in 400 ms and then 1→0, so each full pulse takes 800 ms
      // and never ends by itself.
      mAnimator.setRepeatMode(ValueAnimator.REVERSE);
      mAnimator.setDuration(400L);
      mAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }
    mAnimator.start();
  }
  private ParticleSystem mParticleSystem;
  private ObjectAnimator mAnimator;
  @OnClick(R.id.to_get_card_btn) public void onClickCardBtn() {
    if (mModel != null && !TextUtils.isEmpty(mModel.url)) {
      Intent intent = new Intent(this,BaseWebActivity.class);
      intent.putExtra("URL",mModel.url);
      startActivity(intent);
    }

    // Runs whether or not a URL was opened, so the card closes on every press.
    finish();
  }
  @Override protected void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before content is set, so this comes ahead of
    // setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
        WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
    getWindow().setGravity(Gravity.CENTER);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_campaign_card);
    ButterKnife.bind(this);
    // getSerializableExtra gives null when the extra is absent, which initView and onClickCardBtn
    // both check for.
    mModel = (CampaignCardBean) getIntent().getSerializableExtra(KEY_MODEL);
    initView();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancels and drops the animator so the infinite pulse stops with the activity, and stops the
    // particle emission.
    if(null != mAnimator) {
      mAnimator.cancel();
      mAnimator = null;
    }
    if(null != mParticleSystem) {
      mParticleSystem.cancel();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    if(null != mAnimator) {
      // Stops the alpha pulse when the screen pauses; the animator object is kept.
      mAnimator.cancel();
    }
  }

  @Override protected void onStop() {
    super.onStop();
  }
}
