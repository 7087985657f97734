/*
 * Screen for composing a post made of text, images, a visibility choice and a location. onCreate
 * binds the views, loads the current user and runs initLayout, which reads the intent extras.
 * Image additions arrive through handleMessage. Picker, location and watermark results come back
 * through onActivityResult, and the visibility dialog writes through a listener. All of these
 * update addImageLayout, mVisibleType and mAddressEntity. Pressing send joins the image paths and
 * calls publishDynamic, which saves a post marked as sending on an io thread, then starts the
 * upload service, finishes and notifies on the main thread.
 */
package com.cyveren.running.pushdynamic.activity;

import android.content.Intent;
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
import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.constants.DynamicStatusSpec;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ImagePicker;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.widget.AddImageLayout;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.pushdynamic.PushZDynamicService;
import com.cyveren.running.pushdynamic.AddressSearchTool;
import com.cyveren.running.pushdynamic.DynamicUserConverter;
import com.cyveren.running.pushdynamic.entity.AddressEntity;
import com.cyveren.running.pushdynamic.fragment.ChooseVisibleAuthorityDialogFragment;
import com.cyveren.running.watermarker.activity.SelectWaterMarkActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 动态发布界面
 * 本地存储使用RxJava嵌套回调的方式。
 */

public class DynamicNormalPushActivity extends WithCommonBarActivity implements View.OnClickListener,
        AddressSearchTool.AddressSearchListener{
    @Bind(R.id.add_img_layout)AddImageLayout addImageLayout; //上传图片界面
    @Bind(R.id.visible_authority_layout) RelativeLayout mVisibleAuthorityLayout;
    @Bind(R.id.visible_authority_tv)TextView mVisibleAuthorityTv;
    @Bind(R.id.send_btn)TextView mSendBtnView; //发布按钮
    @Bind(R.id.content_tv)EditText mContentTv;
    @Bind(R.id.delete_city_icon)ImageView mDeleteCityIcon; //删除选择的定位城市
    @Bind(R.id.city_tv)TextView mCityView;
    @Bind(R.id.city_set_layout)LinearLayout mCityLayout;

    /**
     * Request code for LocationChooseActivity, handled in onActivityResult together with the image
     * code and the literal 8 used for the watermark screen.
     */
    private static final int LOCATION_REQUEST = 2;
    private static final int SELECT_IMG_REQUEST = 1;
    private OtherUserInfoEntity mUser;
    private AddressSearchTool mAddressSearchTool;//地址搜索工具类

    public static final String KEY_IMG = "IMG";
    public static final String ITEM = "item";
    /**
     * Visibility type, 1 until the dialog picks another. It seeds the dialog and becomes the
     * post's showType.
     */
    private int mVisibleType = 1;
    /**
     * Starts empty and is replaced by a chosen location or by onLocationHereSuccess. Its city is
     * copied into the post.
     */
    private AddressEntity mAddressEntity = new AddressEntity();
    /**
     * Set from the is_watermark extra in initLayout. It decides whether adding an image opens the
     * picker or the watermark screen.
     */
    boolean isWaterMark = false;   //该界面是否设置水印

    /**
     * 发布动态到本地数据库中。采用RxJava嵌套回调的方式。
     *
     * @param urls 逗号分隔的图片地址
     * @param size 图片张数
     */
    private void publishDynamic(String urls, int size) {
        String content = mContentTv.getText().toString().trim(); //动态文字内容
        // With no images urls is null, so an empty text box stops here with a toast and the send
        // button stays enabled.
        if (TextUtils.isEmpty(urls) && TextUtils.isEmpty(content)) {
            ToastUtils.getInstance().show("-_-添加文字或者添加图片哦！");
            return;
        }
        // Disabled until the save finishes so a second tap cannot store the same post twice. It is
        // re-enabled only in the error action.
        mSendBtnView.setEnabled(false);
        final DynamicEntity dynamic = new DynamicEntity();
        // 无图为1，有图为2
        dynamic.setType(size == 0 ? 1 : 2);
        dynamic.setAccountId(mUser.getId());
        dynamic.setContent(content);
        dynamic.setShowType(mVisibleType);
        dynamic.setPicture(urls);
        dynamic.setVersionFlag(DynamicStatusSpec.DY_SENDING);
        dynamic.setUser(mUser);
        dynamic.setTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        // The id is made locally, so the saved record and the entity handed to the upload service
        // share it.
        final String momentId = UUID.randomUUID().toString();
        dynamic.setId(momentId); //param：id随机生成
        // mAddressEntity can be null if a location result carried no data extra.
        if (null != mAddressEntity){
            dynamic.setCity(mAddressEntity.getCity());
        }
        String address = mCityView.getText().toString().trim();
        // Placeholder texts such as 不显示位置 or the at_location string, left after a delete, are not
        // stored as an address.
        if (!TextUtils.equals(address, "") && !TextUtils.equals(address, "不显示位置") &&
                !TextUtils.equals(address, getString(R.string.at_location))) {
            //选择了具体位置时才设置地址
            dynamic.setAddress(address);
        }
        // The database write runs on an io thread. Anything thrown by saveDynamic skips the
        // success action and reaches the error action.
        rx.Observable.just(dynamic).subscribeOn(Schedulers.io()).map(new Func1<DynamicEntity, DynamicEntity>() {
            @Override
            public DynamicEntity call(DynamicEntity dynamic) {
                //存到本地数据库
                UserManager.saveDynamic(dynamic);
                return dynamic;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DynamicEntity>() {
            @Override
            public void call(DynamicEntity dynamicEntity) {
                //如果没有发生错误，则 finish。
                PushZDynamicService.start(RunningApplication.getInstance(), dynamicEntity); //后台上传dynamic & 上传至服务器
                // The upload service is started with the application context, so it does not
                // depend on this activity, which finishes right after.
                finish();
                //添加本地动态通知
                DynamicPublishNotifier.getInstance().notifyPublished(dynamicEntity);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The post was not stored, so the user can edit and send again.
                Log.e("DynamicNormalPush", "save dynamic failed", throwable);
                mSendBtnView.setEnabled(true);
                ToastUtils.getInstance().show("发布失败");
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only the add-image message is acted on, yet true is returned for every message.
        if (msg.what == AddImageLayout.MSG_ADD_IMAGE) {
            if (!isWaterMark) {
                // The picker gets the current list, and its result replaces the whole list in
                // onActivityResult.
                ImagePicker.pickImages(this, addImageLayout.getImageUrls(), 1);
            } else {
                // The watermark path caps the list at 9 images.
                if (addImageLayout.getImageUrls().size() < 9) {
                    Intent data = new Intent();
                    // Sets this activity's own result to carry isSet before the watermark screen
                    // opens with request code 8.
                    data.putExtra("isSet", true);
                    setResult(RESULT_OK, data);

                    startActivityForResult(new Intent(this, SelectWaterMarkActivity.class), 8);
                } else {
                    ToastUtils.getInstance().show("图片数量已达最大值");
                }
            }
        }
        return true;
    }

    @Override
    protected void initLayout() {
        isWaterMark = getIntent().getBooleanExtra("is_watermark", false);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(KEY_IMG);
        // The null guard means setData always gets a list, even without the IMG extra.
        if (urls == null) urls = new ArrayList<>();
        // When location display is off in the app config, the placeholder is shown and no city is
        // put into mAddressEntity.
        if (UserManager.getAppConfigInfo().isShowLocation() == false) {
            mCityView.setText("不显示位置");
        } else {
            mAddressEntity.setCity(UserManager.getCity());
            mCityView.setText(mAddressEntity.getCity());
        }
        mSendBtnView.setOnClickListener(this);
        addImageLayout.setHander(getUserActionHandler());
        addImageLayout.setData(urls);
        mVisibleAuthorityLayout.setOnClickListener(this);
        mDeleteCityIcon.setOnClickListener(this);
        mCityLayout.setOnClickListener(this);

        //该类型不显示图片
        if (getIntent().getBooleanExtra("data_type", false)) {
            urls.clear();
            addImageLayout.setData(urls);
            addImageLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            switch (requestCode) {
                case SELECT_IMG_REQUEST:
                    // The picker's full selection replaces the shown images rather than adding to
                    // them.
                    ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                    for (String imagePath : imgList) {
                        Log.i("ImagePathsList", imagePath);
                    }
                    addImageLayout.setData(imgList);
                    break;

                case LOCATION_REQUEST:
                    // The chosen AddressEntity replaces the current one, and its name is shown as
                    // the location text.
                    mAddressEntity = (AddressEntity) data.getExtras().getSerializable("data");
                    mCityView.setText(mAddressEntity.getAddressName());
                    break;

                // Watermark result: the list is replaced by the single returned image.
                case 8:
                    String imgUrl = data.getStringExtra("data");
                    ArrayList<String> curList = new ArrayList<>();
                    curList.add(imgUrl);
                    addImageLayout.setData(curList);
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.visible_authority_layout:
                // The dialog opens on the current type. Its listener updates both the label and
                // mVisibleType.
                ChooseVisibleAuthorityDialogFragment dialogFragment = ChooseVisibleAuthorityDialogFragment
                        .newInstance(mVisibleType);
                dialogFragment
                        .setOnAuthoritySelectedListener(new ChooseVisibleAuthorityDialogFragment.OnAuthoritySelectedListener() {
                            @Override
                            public void onAuthoritySelected(int type, String name) {
                                mVisibleAuthorityTv.setText(name);
                                mVisibleType = type;
                            }
                        });
                dialogFragment.show(getFragmentManager(), "Choose_to");
                break;

            case R.id.send_btn:
                // Paths are joined with commas, for example a.jpg and b.jpg become "a.jpg,b.jpg"
                // with size 2, so the post gets type 2.
                ArrayList<String> imgList = addImageLayout.getImageUrls();
                if (imgList != null && imgList.size() > 0) {
                    StringBuffer urls = new StringBuffer("");
                    for (int i = 0; i < imgList.size(); i++) {
                        if (i == 0) {
                            urls.append(imgList.get(i));
                        } else {
                            urls.append("," + imgList.get(i));
                        }
                    }
                    publishDynamic(urls.toString(), imgList.size());
                } else if (mContentTv != null) {
                    //没有图片，只发布文字内容
                    publishDynamic(null, 0);
                } else {
                    ToastUtils.getInstance().show("请输入文字或添加图片");
                }
                break;

            case R.id.city_set_layout:
                startActivityForResult(new Intent(this, LocationChooseActivity.class), LOCATION_REQUEST);
                break;

            // Resets the text to the at_location placeholder, which publishDynamic does not store,
            // and stops location updates. mAddressEntity is left as it was, so its city still goes
            // into the post.
            case R.id.delete_city_icon:
                mCityView.setText(getString(R.string.at_location));
                mDeleteCityIcon.setVisibility(View.GONE);
                mCityLayout.setClickable(true);
                mAddressSearchTool.stopLocation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound views exist. initLayout
        // then uses those fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_normal_push);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.push_dynamic));
        mUser = DynamicUserConverter.getUserInfo(UserManager.getCurrentUser().getId());
        initLayout();
        // Created after initLayout. It is used here only by the delete-city click and by the
        // callbacks below.
        mAddressSearchTool = new AddressSearchTool();
        mAddressSearchTool.setAddressSearchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * POI search results are not used on this screen.
     */
    @Override
    public void onPoiSearchSuccess(List<PoiItem> poiItems) {
    }

    @Override
    public void onPoiSearchFailed() {
    }

    /**
     * Removes the province, city and district text from the full address. For example,
     * "ProvinceCityDistrictRoad 1" becomes "Road 1".
     */
    @Override
    public void onLocationHereSuccess(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            String city = aMapLocation.getCity();
            String address = aMapLocation.getAddress();
            if (!TextUtils.isEmpty(address)) {
                // 去掉省、市、地区
                address = address.replace(aMapLocation.getProvince(), "");
                address = address.replace(aMapLocation.getCity(), "");
                address = address.replace(aMapLocation.getDistrict(), "");
                mCityView.setText(address);
            }
            // The entity is rebuilt even when the address is empty, with the stripped address as
            // both of its first two values and the raw city.
            mAddressEntity = new AddressEntity(address, address, city, aMapLocation.getLatitude(), aMapLocation
                    .getLongitude());
        }
    }

    /**
     * A failed location lookup leaves the shown text and mAddressEntity unchanged.
     */
    @Override
    public void onLocationHereFailed() {
    }
}
