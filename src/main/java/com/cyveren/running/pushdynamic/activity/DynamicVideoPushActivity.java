/*
 * Publishes a recorded video as a dynamic post. The launching intent supplies a local video path
 * and a thumbnail path. The video plays muted and looping as a preview while the user picks
 * visibility and location. The location label starts as the cached city or "不显示位置", depending on
 * app config. It then changes through LocationChooseActivity (request code 3) or through a fresh
 * AddressSearchTool fix after the delete icon is tapped. Sending builds a DynamicEntity and saves
 * it through UserManager on an IO thread. Back on the main thread it starts PushZDynamicService,
 * finishes, and notifies DynamicPublishNotifier.
 */
package com.cyveren.running.pushdynamic.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.VideoPlayerActivity;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.constants.DynamicStatusSpec;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.pushdynamic.DynamicUserConverter;
import com.cyveren.running.pushdynamic.PushZDynamicService;
import com.cyveren.running.pushdynamic.AddressSearchTool;
import com.cyveren.running.pushdynamic.entity.AddressEntity;
import com.cyveren.running.pushdynamic.fragment.ChooseVisibleAuthorityDialogFragment;

import java.util.List;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class DynamicVideoPushActivity extends WithCommonBarActivity implements View.OnClickListener, AddressSearchTool.AddressSearchListener {

    @Bind(R.id.visible_authority_layout)
    RelativeLayout mVisibleAuthorityLayout;
    @Bind(R.id.visible_authority_tv)
    TextView mVisibleAuthorityTv;
    @Bind(R.id.send_btn)
    TextView mSendBtnView;
    @Bind(R.id.content_tv)
    EditText mContentTv;
    @Bind(R.id.video_layout)
    FrameLayout mVideoLayout;
    @Bind(R.id.video)
    VideoView mVideoView;

    /**
     * Taken from the "video_uri" extra and may be null when that extra is absent. initLayout then
     * skips loading the preview, and publishDynamic rejects the send.
     */
    private String mNativeVideoPath;
    private String mNativeThumbNailPath;

    @Bind(R.id.delete_city_icon)
    ImageView mDeleteCityIcon;
    @Bind(R.id.city_tv)
    TextView mCityView;
    @Bind(R.id.city_set_layout)
    LinearLayout mCityLayout;
    @Bind(R.id.video_onclick)
    View onClickVideoView;

    /**
     * Built in onCreate from the current user's id. publishDynamic reads its id, so a current user
     * must exist before this screen opens.
     */
    private OtherUserInfoEntity mUser;

    /**
     * Defaults to 1. It is passed to the visibility dialog as the current choice, overwritten by
     * the dialog's callback, and written as the entity's show type.
     */
    private int mVisibleType = 1;

    /**
     * Request code that onActivityResult matches for results from LocationChooseActivity.
     */
    private static final int LOCATION_REQUEST = 3;

    //定位工具
    private AddressSearchTool mAddressSearchTool;
    /**
     * Starts non-null and is replaced by a location result or a device fix. Its city becomes the
     * published city.
     */
    private AddressEntity mAddressEntity = new AddressEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_video_publish);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.push_dynamic));
        mNativeVideoPath = getIntent().getStringExtra("video_uri");
        mNativeThumbNailPath = getIntent().getStringExtra("video_screenshot");
        mUser = DynamicUserConverter.getUserInfo(UserManager.getCurrentUser().getId());
        //初始化界面交互
        initLayout();
        //搜索工具
        mAddressSearchTool = new AddressSearchTool();
        // Makes locateHere, triggered by the delete icon, report back through
        // onLocationHereSuccess in this activity.
        mAddressSearchTool.setAddressSearchListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 发布视频动态
     */
    private void publishDynamic(@NonNull final String thumbnailUrl, @NonNull final String videoUrl) {
        String dynami_content = mContentTv.getText().toString().trim();
        // TextUtils.isEmpty treats null as empty, so a missing intent extra also ends here with a
        // toast and nothing is saved.
        if (TextUtils.isEmpty(thumbnailUrl) || TextUtils.isEmpty(videoUrl)) {
            ToastUtils.getInstance().show("获取视频失败");
            return;
        }
        // Blocks a second tap while the save runs. Only the error callback re-enables it, because
        // success finishes the activity.
        mSendBtnView.setEnabled(false);
        final DynamicEntity dynamicEntity = new DynamicEntity();
        dynamicEntity.setType(3);
        dynamicEntity.setAccountId(mUser.getId());
        dynamicEntity.setContent(dynami_content);
        dynamicEntity.setShowType(mVisibleType);
        // The video path is stored in the picture field and the thumbnail in its own field. The
        // entity is marked with type 3 and the sending status.
        dynamicEntity.setPicture(videoUrl);
        dynamicEntity.setThumbnail(thumbnailUrl);
        dynamicEntity.setVersionFlag(DynamicStatusSpec.DY_SENDING);
        dynamicEntity.setUser(mUser);
        dynamicEntity.setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        // A random UUID gives the locally saved entity an id before it is handed to the service.
        dynamicEntity.setId(UUID.randomUUID().toString());
        // Checked because onActivityResult assigns whatever was serialized under "data".
        if (mAddressEntity != null) {
            dynamicEntity.setCity(mAddressEntity.getCity());
        }
        String address = mCityView.getText().toString().trim();
        // Only a real place name becomes the address. Empty text, the "不显示位置" placeholder and the
        // at_location text are skipped. Example: tapping the delete icon sets at_location; sending
        // before the fix arrives attaches no address, but the city from mAddressEntity still goes
        // out.
        if (!TextUtils.equals(address, "") && !TextUtils.equals(address, "不显示位置") &&
                !TextUtils.equals(address, getString(R.string.at_location))) {
            dynamicEntity.setAddress(address);
        }
        // subscribeOn moves saveDynamic to the IO scheduler. observeOn brings both callbacks back
        // to the main thread, where views and startService may be used.
        rx.Observable.just(dynamicEntity).subscribeOn(Schedulers.io()).map(new Func1<DynamicEntity, DynamicEntity>() {
            @Override
            public DynamicEntity call(DynamicEntity dynamicEntity1) {

                UserManager.saveDynamic(dynamicEntity1);

                return dynamicEntity1;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DynamicEntity>() {
                    @Override
                    public void call(DynamicEntity entity) {
                        //已转换到主线程
                        PushZDynamicService.start(RunningApplication.getInstance(), entity);
                        // finish() only schedules teardown, so the notifier call below still runs
                        // with the saved entity.
                        finish();
                        DynamicPublishNotifier.getInstance().notifyPublished(entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error in the save step lands here. Re-enabling the button lets the
                        // user retry with the same inputs.
                        mSendBtnView.setEnabled(true);
                        ToastUtils.getInstance().show("发布失败");
                    }
                });

    }

    /**
     * 初始化界面交互
     */
    @Override
    protected void initLayout() {

        MediaController controller = new MediaController(this);
        mVideoView.setMediaController(controller);
        // With no path, the VideoView stays empty but the rest of the screen still works.
        if (mNativeVideoPath != null) {
            mVideoView.setVideoPath(mNativeVideoPath);
        }
        mVideoView.requestFocus();
        mSendBtnView.setOnClickListener(this);
        mVisibleAuthorityLayout.setOnClickListener(this);

        mDeleteCityIcon.setOnClickListener(this);
        // The app config decides the initial label. When location is shown, the cached city is
        // also copied into mAddressEntity, so a post without a picked location still carries that
        // city.
        if (!UserManager.getAppConfigInfo().isShowLocation()) {
            mCityView.setText("不显示位置");
        } else {
            mAddressEntity.setCity(UserManager.getCity());
            mCityView.setText(mAddressEntity.getCity());
        }

        mCityLayout.setOnClickListener(this);
        // Taps on the video go to the onClickVideoView overlay, which opens the full player,
        // instead of toggling the MediaController.
        mVideoView.setClickable(false);

        // Once prepared, the preview starts at once, repeats, and plays with both channels at
        // volume 0.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
                mp.setVolume(0, 0);
            }
        });
        onClickVideoView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty result leaves the label and mAddressEntity unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case LOCATION_REQUEST://选择位置回调
                    Bundle mBundle = data.getExtras();
                    // Replaces the whole entity with the one LocationChooseActivity returned, so
                    // its city, not the earlier one, is published. The label shows its address
                    // name.
                    mAddressEntity = (AddressEntity) mBundle.getSerializable("data");
                    mCityView.setText(mAddressEntity.getAddressName());
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_btn:
                //发布动态
                publishDynamic(mNativeThumbNailPath, mNativeVideoPath);
                break;
            case R.id.city_set_layout:
                //跳转到地址搜索
                Intent intent = new Intent(this, LocationChooseActivity.class);
                startActivityForResult(intent, LOCATION_REQUEST);
                break;
            case R.id.delete_city_icon:
                // Shows the at_location text while locating and hides the icon. locateHere's
                // result arrives in onLocationHereSuccess. If the fix fails, the label stays at
                // at_location and no address is sent.
                mCityView.setText(getString(R.string.at_location));
                mDeleteCityIcon.setVisibility(View.GONE);
                mCityLayout.setClickable(true);
                mAddressSearchTool.locateHere();
                break;
            case R.id.visible_authority_layout:
                // The dialog opens on the current type. Its callback updates the label and
                // mVisibleType together, so the next send uses the new value.
                final ChooseVisibleAuthorityDialogFragment fragment = ChooseVisibleAuthorityDialogFragment.newInstance(mVisibleType);
                fragment.setOnAuthoritySelectedListener(new ChooseVisibleAuthorityDialogFragment.OnAuthoritySelectedListener() {
                    @Override
                    public void onAuthoritySelected(int type, String typeName) {
                        mVisibleAuthorityTv.setText(typeName);
                        mVisibleType = type;
                    }
                });
                fragment.show(getFragmentManager(), "Choose_to");
                break;
            case R.id.video_onclick:

                // Opens the full player on the same local file, passed under the "path" key.
                startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("path", mNativeVideoPath));

                break;
        }
    }

    /**
     * POI results are not used on this screen; only the device fix matters here.
     */
    @Override
    public void onPoiSearchSuccess(List<PoiItem> poiItems) {

    }

    @Override
    public void onLocationHereSuccess(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            String city = aMapLocation.getCity();
            String address = aMapLocation.getAddress();
            if (!TextUtils.isEmpty(address)) {
                // Strips the province, city and district names from the full address, leaving the
                // remainder. Example: "ProvCityDistStreet 1" becomes "Street 1".
                address = address.replace(aMapLocation.getProvince(), "")
                        .replace(aMapLocation.getCity(), "").replace(aMapLocation.getDistrict(), "");

                mCityView.setText(address);
            }
            // Replaced even when the address is empty, so the city and coordinates of the fix are
            // kept while the label stays unchanged.
            mAddressEntity = new AddressEntity(address, address, city, aMapLocation.getLatitude(), aMapLocation.getLongitude());
        }

    }

    /**
     * A failed fix leaves the label showing the at_location text.
     */
    @Override
    public void onLocationHereFailed() {

    }

    @Override
    public void onPoiSearchFailed() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for every message; this screen handles none.
        return false;
    }
}
