/*
 * Shows a finished run as a draft post and publishes it as a dynamic of type 4. onCreate reads the
 * trail image path and the RecordListItem from the launching Intent and loads the current user.
 * initLayout then fills in the image, the run summary and the location label, and wires the click
 * listeners. Picture and place choices come back through onActivityResult, the visibility choice
 * through a dialog callback, and a fresh location lookup through onLocationHereSuccess. The send
 * button builds a DynamicEntity from this state, saves it on an IO thread, then starts
 * PushZDynamicService and returns to MainHomeActivity on the main thread.
 */
package com.cyveren.running.pushdynamic.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.constants.DynamicStatusSpec;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.widget.AddImageLayout;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.pushdynamic.AddressSearchTool;
import com.cyveren.running.pushdynamic.DynamicUserConverter;
import com.cyveren.running.pushdynamic.PushZDynamicService;
import com.cyveren.running.pushdynamic.entity.AddressEntity;
import com.cyveren.running.pushdynamic.fragment.ChooseVisibleAuthorityDialogFragment;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.watermarker.activity.SelectWaterMarkActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DynamicRunRecordPushActivity extends WithCommonBarActivity implements View.OnClickListener, AddressSearchTool.AddressSearchListener {
    /**
     * The visibility choice, sent as the entity's show type. It starts at 1, is the dialog's
     * preselected value, and changes only in the dialog callback in onClick.
     */
    private int mVisibleType = 1;
    private static final int SELECT_IMG_REQUEST = 1;
    private static final int LOCATION_REQUEST = 2;
    /**
     * onCreate and onClick read the image with the literal "IMG", which equals KEY_IMG.
     */
    public static final String KEY_IMG = "IMG";
    public static final String KEY_DATA="data_dynamic";
    @Bind(R.id.img)
    ImageView mImageView;
    @Bind(R.id.add_img_layout)
    AddImageLayout addImageLayout;//这里可能处理新增照片
    @Bind(R.id.visible_authority_layout)
    RelativeLayout mVisibleAuthorityLayout;
    @Bind(R.id.visible_authority_tv)
    TextView mVisibleAuthorityTv;
    @Bind(R.id.send_btn)
    TextView mSendBtnView;
    @Bind(R.id.content_tv)
    EditText mContentTv;
    @Bind(R.id.delete_city_icon)
    ImageView mDeleteCityIcon;
    @Bind(R.id.city_tv)
    TextView mCityView;
    @Bind(R.id.city_set_layout)
    LinearLayout mCityLayout;
    @Bind(R.id.run_record_tv)
    TextView mRecordLayout;

    private OtherUserInfoEntity mUser;
    /**
     * Local file path of the trail image; when it is null, no image is loaded.
     */
    private String mTrailImg;
    private RecordListItem mRunData;
    private AddressSearchTool mAddressSearchTool;
    /**
     * Starts as an empty entity so initLayout can set its city. onActivityResult and
     * onLocationHereSuccess replace it whole, and publishDynamic copies its city.
     */
    private AddressEntity mAddressEntity=new AddressEntity();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_edit);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.push_dynamic));
        Bundle extras = getIntent().getExtras();
        // The record under KEY_DATA is required, because initLayout reads its distance, duration
        // and pace without a null check.
        mTrailImg = extras.getString("IMG");
        mRunData = (RecordListItem) extras.getSerializable(KEY_DATA);
        mUser = DynamicUserConverter.getUserInfo(UserManager.getCurrentUser().getId());

        initLayout();
        mAddressSearchTool=new AddressSearchTool();
        mAddressSearchTool.setAddressSearchListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        //添加图片的消息
        if (msg.what == AddImageLayout.MSG_ADD_IMAGE) {
            startActivityForResult(new Intent(DynamicRunRecordPushActivity.this,
                    SelectWaterMarkActivity.class), SELECT_IMG_REQUEST);
        }
        return true;
    }

    @Override
    protected void initLayout() {
        if (mTrailImg != null) {
            Glide.with(this).load(Uri.fromFile(new File(mTrailImg))).into(mImageView);
        }
        String distance = NumberFormatUtils.format(mRunData.getDistance(), 1000, 2);
        String duration = DateUtils.formatDuration(mRunData.getDuration());
        String pace = DateUtils.formatPace(mRunData.getPace());
        // The summary reads "ran <distance>km, took <duration>, average pace <pace>", each part
        // formatted by the utility classes from the run record.
        mRecordLayout.setText("跑了" + distance + "km\n用时" + duration + "，平均配速" + pace);

        // When the app config hides location, the label shows the hide-location text and
        // mAddressEntity keeps no city. Otherwise the user's stored city is both saved and shown.
        if(!UserManager.getAppConfigInfo().isShowLocation()){
            mCityView.setText("不显示位置");
        }else{
            mAddressEntity.setCity(UserManager.getCity());
            mCityView.setText(mAddressEntity.getCity());
        }
        mVisibleAuthorityLayout.setOnClickListener(this);
        mSendBtnView.setOnClickListener(this);
        addImageLayout.setHander(getUserActionHandler());
        mDeleteCityIcon.setOnClickListener(this);
        mCityLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, or one without data, leaves the current image and address untouched.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case SELECT_IMG_REQUEST:
                    // The picker returns one path under "data", so the list handed to
                    // addImageLayout holds exactly that one entry.
                    String path = data.getStringExtra("data");
                    ArrayList<String> ImagePathsList = new ArrayList<>();
                    ImagePathsList.add(path);
                    for (String s : ImagePathsList) {
                        Log.i("ImagePathsList", s);
                    }
                    addImageLayout.setData(ImagePathsList);
                    break;
                case LOCATION_REQUEST:
                    // The chooser's AddressEntity replaces the current one, city included. Its
                    // address name becomes the label text that publishDynamic later reads back as
                    // the address.
                    mAddressEntity = (AddressEntity) data.getExtras().getSerializable("data");
                    mCityView.setText(mAddressEntity.getAddressName());
                    break;
                default:
                    break;
            }
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.visible_authority_layout:
                final ChooseVisibleAuthorityDialogFragment fragment = ChooseVisibleAuthorityDialogFragment.newInstance(mVisibleType);
                fragment.setOnAuthoritySelectedListener(new ChooseVisibleAuthorityDialogFragment.OnAuthoritySelectedListener() {
                    @Override
                    public void onAuthoritySelected(int type, String text) {
                        mVisibleAuthorityTv.setText(text);
                        mVisibleType = type;

                    }
                });
                fragment.show(getFragmentManager(), "Choose_to");
                break;
            case R.id.send_btn:
                // Disabled before the asynchronous save so a second tap cannot publish twice. Only
                // the error callback in publishDynamic enables it again.
                mSendBtnView.setEnabled(false);
                ArrayList<String> urls = addImageLayout.getImageUrls();
                StringBuffer uri = new StringBuffer("");
                // Joins the image urls with commas and no trailing separator, e.g. [a, b, c] gives
                // "a,b,c"; an empty list gives "".
                for (int i = 0; i < urls.size(); i++) {
                    if (i == 0) {
                        uri.append(urls.get(i));
                    } else {
                        uri.append("," + urls.get(i));
                    }
                }
                // The thumbnail argument is the same "IMG" extra that onCreate stored in
                // mTrailImg.
                publishDynamic(getIntent().getStringExtra("IMG"), uri.toString());
                break;
            case R.id.delete_city_icon:
                // Resetting the label to the at_location text marks the address as unset.
                // publishDynamic skips that text, and the label keeps it if the lookup fails.
                mCityView.setText(getString(R.string.at_location));
                mDeleteCityIcon.setVisibility(View.GONE);
                mCityLayout.setClickable(true);
                // The result arrives later through onLocationHereSuccess, because this activity
                // was registered as the search tool's listener.
                mAddressSearchTool.locateHere();
                break;
            case R.id.city_set_layout:
                startActivityForResult(new Intent(DynamicRunRecordPushActivity.this,LocationChooseActivity.class),
                        LOCATION_REQUEST);
                break;
            default:
                break;

        }

    }

    private void publishDynamic(String imgUrl, String upload) {
        final DynamicEntity entity = new DynamicEntity();
        // Type 4, plus the run id and record, ties this dynamic to the run passed in by the
        // Intent.
        entity.setType(4);
        entity.setAccountId(mUser.getId());
        entity.setContent(mContentTv.getText().toString().trim());
        entity.setShowType(mVisibleType);
        entity.setPicture(upload);
        entity.setThumbnail(imgUrl);
        entity.setRunId(mRunData.getId());
        entity.setRun(mRunData);
        // The entity gets a random UUID, the current time and DY_SENDING before it is saved and
        // handed to PushZDynamicService.
        entity.setVersionFlag(DynamicStatusSpec.DY_SENDING);
        entity.setUser(mUser);
        entity.setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        entity.setId(UUID.randomUUID().toString());
        // mAddressEntity is null when the location chooser returned no serialized entity, so the
        // city is copied only when one is present.
        if(mAddressEntity!=null){
            entity.setCity(mAddressEntity.getCity());
        }
        String address=mCityView.getText().toString().trim();
        // The label counts as an address only if it is not empty, not the hide-location text and
        // not the at_location placeholder. Otherwise the entity's address stays unset.
        if(TextUtils.equals(address,"") || TextUtils.equals(address,"不显示位置") ||TextUtils.equals(address,getString(R.string.at_location))){

        }else{
            entity.setAddress(address);
        }


        // subscribeOn runs saveDynamic on an IO thread, and observeOn moves both callbacks to the
        // main thread because they touch views and start activities. An exception from saveDynamic
        // reaches the error callback.
        rx.Observable.just(entity)
                .subscribeOn(Schedulers.io())
                .map(new rx.functions.Func1<DynamicEntity, DynamicEntity>() {
                    @Override
                    public DynamicEntity call(DynamicEntity entity) {
                        UserManager.saveDynamic(entity);
                        return entity;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<DynamicEntity>() {
                    @Override
                    public void call(final DynamicEntity dynamicEntity) {
                        //开启服务，关闭界面
                        PushZDynamicService.start(RunningApplication.getInstance(), dynamicEntity);
                        toHome();
                        //发送通知
                        DynamicPublishNotifier.getInstance().notifyPublished(dynamicEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mSendBtnView.setEnabled(true);
                        ToastUtils.getInstance().show("发布失败");
                    }
                });

    }

    private void toHome() {
        finish();
        // After finishing this screen, opens MainHomeActivity with the extra "index" set to 0.
        Intent intent = new Intent(this, MainHomeActivity.class);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    @Override
    public void onLocationHereSuccess(AMapLocation location) {
        if (location != null) {
            String city = location.getCity();
            String address = location.getAddress();
            // Removes each occurrence of the province, city and district names, e.g.
            // "ProvinceCityDistrictMain St 5" becomes "Main St 5". The label changes only when the
            // address is non-empty.
            if (!TextUtils.isEmpty(address)) {
                address = address.replace(location.getProvince(), "")
                        .replace(location.getCity(), "")
                        .replace(location.getDistrict(), "");
                mCityView.setText(address);
            }
            // The entity is rebuilt even when the address is empty, passing the trimmed address
            // twice, then the city and the coordinates.
            mAddressEntity = new AddressEntity(address,address,city, location.getLatitude(), location.getLongitude());

        }
    }

    @Override
    public void onPoiSearchSuccess(List<PoiItem> addressList) {

    }

    /**
     * A failed lookup leaves the at_location label, which publishDynamic treats as no address, and
     * mAddressEntity keeps its earlier value.
     */
    @Override
    public void onLocationHereFailed() {

    }

    @Override
    public void onPoiSearchFailed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
