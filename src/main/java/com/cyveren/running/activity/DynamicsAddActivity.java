/*
 * Lets the user compose and post an entry with up to nine photos, an optional location, a
 * public/private toggle, and an optional marathon, rank-invite or run-record attachment picked by
 * the "type" intent extra. initView wires the views and starts a one-shot location fix, which
 * leads to a POI search that fills the horizontal location list. The photo grid is rebuilt from
 * picList after every pick, deletion or image callback. Submitting uploads each photo through the
 * presenter; the upload callbacks count finished uploads and, on the last one, upload() builds the
 * request and calls addDynamic. picListSort, uploadImgCount, type and curRunRecord carry state
 * between these steps, and submitting needs at least one photo.
 */
package com.cyveren.running.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.cyveren.running.R;
import com.cyveren.running.adapter.TagPositionAdapter;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.LocationInfo;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.bean.RunRecordShareBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.DynamicsContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.imagecrop.activity.SelectPhotosActivity;
import com.cyveren.running.imagecrop.activity.ViewPhotosActivity;
import com.cyveren.running.imagecrop.camera.util.CallBackMedia;
import com.cyveren.running.imagecrop.custom.CustomImgPickerPresenter;
import com.cyveren.running.presenter.DynamicsPresenter;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LoactionTool;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.WeakHandler;
import com.cyveren.running.widget.ClickImageDialog;
import com.cyveren.running.widget.HorizontalListView;
import com.cyveren.running.common.widget.LoadingDialog;
import com.cyveren.running.widget.MarathonItemView;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view for DynamicsPresenter and also receives image results (CallBackMedia),
 * location and POI results (LoactionTool), and the visibility checkbox changes.
 */
public class DynamicsAddActivity extends BaseMvpActivity<DynamicsPresenter> implements DynamicsContact.View, CallBackMedia, LoactionTool.OnLocationDelegate, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.gridLayout)
    LinearLayout gridLayout;
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.iv_public)
    ImageView ivPublic;
    @BindView(R.id.btn_public)
    CheckBox btnPublic;
    @BindView(R.id.rl_public)
    RelativeLayout rlPublic;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.list_view_location)
    HorizontalListView listViewLocation;
    @BindView(R.id.btn_clear_right_loc)
    ImageButton btnClearRightLoc;
    @BindView(R.id.btn_clear_right_run)
    ImageButton btnClearRightRun;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_avg_speed)
    TextView tvAvgSpeed;
    @BindView(R.id.tv_avg_time)
    TextView tvAvgTime;
    @BindView(R.id.tv_day_time)
    TextView tvDayTime;
    @BindView(R.id.iv_run)
    ImageView ivRun;
    @BindView(R.id.tv_run)
    TextView tvRun;
    @BindView(R.id.iv_guiji)
    ImageView ivGuiji;
    @BindView(R.id.ll_data_error)
    LinearLayout llDataError;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_run_record_root)
    LinearLayout llRunRecordRoot;
    @BindView(R.id.runRecordView)
    LinearLayout runRecordView;
    @BindView(R.id.marathonView)
    MarathonItemView marathonView;
    @BindView(R.id.tv_rank_title)
    TextView tvRankTitle;
    @BindView(R.id.rankView)
    LinearLayout rankView;
    /**
     * Caps the number of photos; picListSort is sized to it and the submit path indexes it by
     * upload position.
     */
    final int maxCount = 9;
    /**
     * Selected images in grid order; an item's index here is its upload position and is also used
     * by upload() to look up width and height.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    /**
     * Holds uploaded URLs by picture position, so results that arrive out of order still keep grid
     * order; slots of failed uploads stay null and upload() skips them.
     */
    private String[] picListSort = new String[maxCount];

    /**
     * POI candidates shown in listViewLocation; the adapter is built on this same list, so changes
     * need notifyDataSetChanged. It is also passed to the search screen.
     */
    List<LocationInfo> tags_pos = new ArrayList<>();
    /**
     * Location the user picked; null means the "my location" label and that upload() leaves the
     * address and coordinate fields untouched.
     */
    LocationInfo curLocationInfo = null;

    ClickImageDialog clickImageDialog;
    TagPositionAdapter tagPositionAdapter;
    /**
     * Entry built from the device fix; onPoiSearchSuccess puts it in the first list slot.
     */
    private LocationInfo firstLocation;
    /**
     * latitude and longitude are only set from curLocationInfo, so 0.0 is sent when no location is
     * picked.
     */
    private double latitude;
    private double longitude;
    LoactionTool loactionTool;
    public static final int LOCATION_REQUEST = 100;
    public static final int RUNRECORD_REQUEST = 101;

    /**
     * Attachment state read by upload(): curMarathonDetail for type 11, curRankId for 12,
     * curRunRecord for 13.
     */
    RunRecordShareBean curRunRecord = null;
    MarathonDetail curMarathonDetail = null;
    String curRankId=null;

    /**
     * Rebuilt on each upload() call as comma-separated "url?width=W&height=H" entries.
     */
    private StringBuffer pictureArray = new StringBuffer();
    /**
     * These fields are sent as-is by upload(), so an empty string goes out when nothing overwrites
     * them.
     */
    private String address = "";
    private String city = "";

    private String content = "";
    private String picture = "";
    /**
     * 2 when the public checkbox is checked, -1 otherwise; reset in upload().
     */
    private int showType = 2;
    /**
     * Selects the attachment: 10 hides all three attachment views, 11 marathon, 12 rank invite, 13
     * run record; initRunRecordData and the clear button also change it.
     */
    private int type = 10;
    /**
     * Id sent along with type; filled in upload() from the matching attachment.
     */
    String typeParam = "";


    /**
     * Clears the media callback registered in initView, so it no longer points at this finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewPhotosActivity.setCallBackMedia(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamics_add;
    }

    @Override
    public void initView() {
        // The presenter must be attached here, before submit calls uploadFile or addDynamic.
        mPresenter = new DynamicsPresenter();
        mPresenter.attachView(this);
        // Images confirmed in ViewPhotosActivity come back through CallBackImages.
        ViewPhotosActivity.setCallBackMedia(this);
        // Created once here; the submit path and the addDynamic callbacks assume it is non-null.
        loadingDialog = LoadingDialog.create(this, "", false, null);

        tvTitle.setText("发布动态");
        // Falls back to 10 when no extra is given.
        type = getIntent().getIntExtra("type", 10);
        switch (type){
            case 10:
                marathonView.setVisibility(View.GONE);
                rankView.setVisibility(View.GONE);
                runRecordView.setVisibility(View.GONE);
                break;
            case 11:
                marathonView.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                runRecordView.setVisibility(View.GONE);
                if (getIntent().hasExtra("marathonDetail")){
                    curMarathonDetail = (MarathonDetail) getIntent().getSerializableExtra("marathonDetail");
                    marathonView.initData(curMarathonDetail);
                }
                break;
            case 12:
                marathonView.setVisibility(View.GONE);
                rankView.setVisibility(View.VISIBLE);
                runRecordView.setVisibility(View.GONE);
                if (getIntent().hasExtra("rankId")){
                    // Kept for typeParam; the invite title is built from the current user's
                    // nickname.
                    curRankId=getIntent().getStringExtra("rankId");
                    String nick = AppData.getInstance().getUserData().getNick();
                    String title=nick+"邀请您参加排位赛";
                    tvRankTitle.setText(title);
                }
                break;
            case 13:
                marathonView.setVisibility(View.GONE);
                rankView.setVisibility(View.GONE);
                runRecordView.setVisibility(View.VISIBLE);
                if (getIntent().hasExtra("runRecordShareBean")){
                    curRunRecord = (RunRecordShareBean) getIntent().getSerializableExtra("runRecordShareBean");
                    // Also sets curRunRecord and forces type to 13.
                    initRunRecordData(curRunRecord);
                }
                break;
            // Any other type shows the run-record row while keeping its own value; upload() then
            // sends an empty typeParam.
            default:
                marathonView.setVisibility(View.GONE);
                rankView.setVisibility(View.GONE);
                runRecordView.setVisibility(View.VISIBLE);
                break;
        }

        // Photos passed in by the caller replace the empty list before the first grid build.
        if (getIntent().hasExtra("photos")) {
            picList = (ArrayList<ImageItem>) getIntent().getSerializableExtra("photos");
        }
        refreshGridLayout();
        tagPositionAdapter = new TagPositionAdapter(tags_pos, this);
        listViewLocation.setAdapter(tagPositionAdapter);

        listViewLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions beyond tags_pos, which onPoiSearchSuccess clears and refills.
                if (position < tags_pos.size()) {
                    tagPositionAdapter.setSeclection(position);
                    tagPositionAdapter.notifyDataSetChanged();
                    tvLocation.setText(tags_pos.get(position).getTitle());

                    curLocationInfo = tags_pos.get(position);
                    // The close icon tells onViewClicked that the clear button should now drop
                    // this choice rather than open the search screen.
                    btnClearRightLoc.setImageResource(R.mipmap.icon_close);
                }
            }
        });

        // The tool is created once; locateAddressOne leads to onLocationHereSuccess, then search,
        // then onPoiSearchSuccess.
        if (loactionTool==null){
            loactionTool = new LoactionTool();
            loactionTool.setOnLocationDelegate(this);
        }
        loactionTool.locateAddressOne();
        // The listener only swaps the lock icon; upload() reads the checked state itself.
        btnPublic.setOnCheckedChangeListener(this);

        etDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the text is over 5000 characters, deletes the character before the cursor
                // and steps back. E.g. a paste that leaves 5003 characters with the cursor at the
                // end deletes 5002–5003, then 5001–5002, then 5000–5001, showing a toast each
                // time.
                int selectionStart = etDetail.getSelectionStart();
                int selectionEnd = etDetail.getSelectionEnd();
                while (s.toString().length() > 5000) {
                    ((Editable) s).delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd--;
                    ToastUtils.show(DynamicsAddActivity.this, "最多输入5000字");
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Checked shows the lock-on icon; upload() maps checked to showType 2.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ivPublic.setImageResource(R.mipmap.icon_lock_on);
        } else {
            ivPublic.setImageResource(R.mipmap.icon_lock_off);
        }
    }


    /**
     * One handler for all bound clicks; FastDoubleClickTools drops rapid repeat taps.
     */
    @OnClick({R.id.back_icon, R.id.rl_location, R.id.btn_submit, R.id.runRecordView, R.id.btn_clear_right_loc, R.id.btn_clear_right_run, R.id.marathonView})
    public void onViewClicked(View view) {
        if (FastDoubleClickTools.isNotFastDoubleClick()){
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.btn_clear_right_loc:
                // Toggles: with a location picked it clears the pick and resets the label; with
                // none it opens the search screen, the same as tapping the row.
                if (curLocationInfo!=null){
                    btnClearRightLoc.setImageResource(R.mipmap.back_right);
                    tagPositionAdapter.setSeclection(-1);
                    tagPositionAdapter.notifyDataSetChanged();
                    tvLocation.setText("我的位置");
                    curLocationInfo = null;
                }else {
                    ViewJump.toSearchLocationActivity(LOCATION_REQUEST, this,tags_pos);
                }
                break;
            case R.id.rl_location:
                ViewJump.toSearchLocationActivity(LOCATION_REQUEST, this,tags_pos);
                break;
            case R.id.btn_clear_right_run:
                // Clearing the record resets type to 10, so no run-record id is sent; with no
                // record it opens the record picker.
                if (curRunRecord!=null){
                    llRunRecordRoot.setVisibility(View.GONE);
                    btnClearRightRun.setImageResource(R.mipmap.back_right);
                    curRunRecord = null;
                    this.type = 10;
                }else {
                    ViewJump.toSelectRunRecordActivity(RUNRECORD_REQUEST,this);
                }
                break;
            case R.id.runRecordView:
                ViewJump.toSelectRunRecordActivity(RUNRECORD_REQUEST,this);
                break;
            case R.id.btn_submit:
                // Posting needs at least one photo; the entry itself is sent from upload() after
                // the last upload callback.
                if (picList != null && picList.size() > 0) {
                    if (!loadingDialog.isShowing()){
                        loadingDialog.show();
                    }
                    // Cancels the dialog after 10 seconds whatever the upload progress; uploads
                    // already started go on.
                    mWeakHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.cancel();
                            }
                        }
                    }, 10 * 1000);
                    // A fresh slot array per submit, so URLs from an earlier attempt are not
                    // reused.
                    picListSort = new String[maxCount];
                    for (int i = 0; i < picList.size(); i++) {
                        String imgPath;
                        ImageItem imageItem = picList.get(i);
                        // Picks the file with a sticker over a crop over the original path;
                        // displayImage uses the same order but can also use the uri.
                        if (!StringUtils.isBlank(imageItem.getStickerUrl())) {
                            imgPath = imageItem.getStickerUrl();
                        } else if (!StringUtils.isBlank(imageItem.getCropUrl())) {
                            imgPath = imageItem.getCropUrl();
                        } else {
                            imgPath = imageItem.getPath();
                        }
                        File f = new File(imgPath);
                        LogUtils.d("myurl :", "第"+(i+1)+"个上传文件的大小："+f.length());
                        // The index i comes back as position in the upload callbacks and selects
                        // the picListSort slot.
                        mPresenter.uploadFile(imgPath, i);
                    }
                } else {
                    ToastUtils.show(this, "请先选择图片!");
                }
                break;
        }
       }
    }


    /**
     * Rebuilds every child from picList. With nine photos there is no add tile; otherwise the
     * photos come first and the add tile is last.
     */
    private void refreshGridLayout() {
        gridLayout.setVisibility(View.VISIBLE);
        gridLayout.removeAllViews();
        int index = picList.size();
        // Four square tiles per row width, e.g. a 1080px screen at density 3 gives (1080 − 60) / 4
        // = 255px.
        int itemSize = (DensityUtils.getScreenW(this) - dp(20)) / 4;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemSize, itemSize);
        if (index >= 9) {
            gridLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < index; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(layoutParams);
                imageView.setPadding(dp(5.0f), dp(5.0f), dp(5.0f), dp(5.0f));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                setPicItemClick(imageView, i);
                gridLayout.addView(imageView);
            }
        } else {
            gridLayout.setVisibility(View.VISIBLE);
            // 加号按钮
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            Drawable addPic = getResources().getDrawable(R.mipmap.add_pic);
            imageView.setImageDrawable(addPic);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(dp(5.0f), dp(5.0f), dp(5.0f), dp(5.0f));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastDoubleClickTools.isNotFastDoubleClick()){
                        startPick();
                    }
                }
            });
            // 增加图片
            for (int i = 0; i < index; i++) {
                ImageView image = new ImageView(this);
                image.setLayoutParams(layoutParams);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setPadding(dp(5.0f), dp(5.0f), dp(5.0f), dp(5.0f));
                setPicItemClick(image, i);
                gridLayout.addView(image);
            }
            // 增加加号
            gridLayout.addView(imageView);
        }
    }


    /**
     * pos is fixed when the tile is built; since the grid is rebuilt after every removal, tile
     * positions stay in step with picList.
     */
    private void setPicItemClick(ImageView imageView, final int pos) {
        displayImage(picList.get(pos), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImageClick(pos);
            }
        });
    }

    /**
     * Loads the sticker if present, else the crop, else the uri, else the raw path, with an error
     * placeholder.
     */
    private void displayImage(ImageItem imageItem, ImageView image) {
        if (!StringUtils.isBlank(imageItem.getStickerUrl())) {
            GlideUtils.loadRoundCircleImage(this, imageItem.getStickerUrl(), image, R.mipmap.icon_error);
        } else if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length() > 0) {
            GlideUtils.loadRoundCircleImage(this, imageItem.getCropUrl(), image, R.mipmap.icon_error);
        } else if (imageItem.getUri() != null) {
            GlideUtils.loadRoundCircleImage(this, imageItem.getUri().toString(), image, R.mipmap.icon_error);
        } else {
            GlideUtils.loadRoundCircleImage(this, imageItem.path, image, R.mipmap.icon_error);
        }
    }

    /**
     * Converts dp to pixels and truncates, e.g. 5dp at density 2.75 gives 13.75, cast to 13.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, getResources().getDisplayMetrics());
    }

    /**
     * Adds the batch only if all of it fits in the free slots; e.g. with 6 held and 4 returned, 4
     * > 3, so none are added, though the grid is still rebuilt.
     */
    @Override
    public void CallBackImages(ArrayList<ImageItem> arrayList) {
        LogUtils.d("CallBackImages:", arrayList.size() + "maxCount: "+ maxCount + " picList.size:"+picList.size());
        if (arrayList.size() <= maxCount - picList.size()) {
            picList.addAll(arrayList);
        }
        refreshGridLayout();
    }

    /**
     * Reuses one dialog but replaces its listener each time with the tapped index; choice 0 opens
     * the viewer and 1 removes the photo.
     */
    public void selectImageClick(final int index) {
        if (clickImageDialog == null) {
            clickImageDialog = new ClickImageDialog();
        }
        clickImageDialog.setSelectPosition(new ClickImageDialog.SelectPosition() {
            @Override
            public void select(int select) {
                if (FastDoubleClickTools.isNotFastDoubleClick()){
                if (select == 0) {
                    // The index check guards against picList having shrunk since the tile was
                    // built.
                    if (index<picList.size()){
                        ViewJump.toViewPhotos(DynamicsAddActivity.this, picList, index);
                    }
                } else if (select == 1) {
                    if (index<picList.size()){
                        picList.remove(index);
                        refreshGridLayout();
                    }
                }
              }
            }
        });
     // Avoids showing the same dialog instance twice.
     if (!clickImageDialog.isVisible()){
         clickImageDialog.show(getSupportFragmentManager(), "");
     }

    }





    /**
     * picList is cleared first, so CallBackImages accepts the whole returned list up to maxCount.
     */
    public void preview(int position) {
        //预览图片
        ImagePicker.preview(this, new CustomImgPickerPresenter(), picList, position, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> arrayList) {
                picList.clear();
                CallBackImages(arrayList);
            }
        });
    }

    public void startPick() {
        //调起自定义-多图选择器
        MultiSelectConfig config = new MultiSelectConfig();
        // Allows only the free slots, e.g. 7 held leaves 2. The add tile that calls this exists
        // only below nine, so this is at least 1.
        config.setMaxCount(maxCount-picList.size());
        config.setColumnCount(3);
        config.setShowOriginalCheckBox(true); //是否显示“原图”勾选框
        config.setMimeTypes(SelectPhotosActivity.getMimeTypes());
        config.setSelectMode(1); //设置选择模式
        config.setDefaultOriginal(false);
        config.setShowCamera(false); // 是否显示相机拍照
        config.setShowCustomCamera(false); //是否使用自定义相机
        config.setPreview(true);
        config.setSinglePickAutoComplete(false);
        config.setSinglePickImageOrVideoType(true);
        ViewJump.toSelectPhotosActivity(DynamicsAddActivity.this,config);
    }

    /**
     * Builds firstLocation from the fix, titled with the city, then starts a POI search around
     * those coordinates whose results arrive in onPoiSearchSuccess.
     */
    @Override
    public void onLocationHereSuccess(AMapLocation aMapLocation) {
        LatLng latlng = new LatLng(aMapLocation.getLatitude(),
                aMapLocation.getLongitude());
        firstLocation = new LocationInfo();
        firstLocation.setLatitude(aMapLocation.getLatitude());
        firstLocation.setLongtitude(aMapLocation.getLongitude());
        firstLocation.setTitle(aMapLocation.getCity());
        firstLocation.setCityName(aMapLocation.getCity());
        firstLocation.setAddress(aMapLocation.getDistrict());
        loactionTool.search(null, 1, latlng);
    }

    @Override
    public void onLocationHereFailed() {

    }

    /**
     * Replaces the list with the converted POIs; on a null or empty result the list is still
     * cleared but the adapter is not notified.
     */
    @Override
    public void onPoiSearchSuccess(List<PoiItem> poiItems) {
        tags_pos.clear();
        PoiItem poiItem;
        if (poiItems != null && poiItems.size() > 0) {
            for (int i = 0; i < poiItems.size(); i++) {
                poiItem = poiItems.get(i);
                LocationInfo info = LocationInfo.transInfo(poiItem);
                tags_pos.add(info);
            }
            if (firstLocation != null & !StringUtils.isBlank(firstLocation.getTitle())) {
                // The device-derived entry overwrites the first POI rather than being inserted
                // ahead of it.
                tags_pos.set(0, firstLocation);
            }
            tagPositionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiSearchFailed() {

    }

    /**
     * Only RESULT_OK results are handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case LOCATION_REQUEST:
                    LocationInfo result = (LocationInfo) data.getSerializableExtra("loc");
                        btnClearRightLoc.setImageResource(R.mipmap.icon_close);
                        // The searched location may not be in tags_pos, so the list highlight is
                        // cleared.
                        tagPositionAdapter.setSeclection(-1);
                        tagPositionAdapter.notifyDataSetChanged();
                        tvLocation.setText(result.getTitle());
                        this.curLocationInfo = result;
                    break;
                case RUNRECORD_REQUEST:
                    RunRecordShareBean result1 = (RunRecordShareBean) data.getSerializableExtra("runRecord");
                    // Also switches type to 13 through initRunRecordData.
                    initRunRecordData(result1);
                    break;
            }
        }
    }
    /**
     * Fills the record card and makes the record the attachment. Distance is divided by 1000
     * before formatting, e.g. 5234 becomes 5.234.
     */
    public void initRunRecordData(RunRecordShareBean result1) {
        llRunRecordRoot.setVisibility(View.VISIBLE);
        btnClearRightRun.setImageResource(R.mipmap.icon_close);

        tvDistance.setText(StringUtils.getTwoPointRoundedStr(result1.getDistance()/1000.0));
        tvAvgSpeed.setText(StringUtils.transMinSec(result1.getPace()));
        tvAvgTime.setText(StringUtils.getTimeFormater(result1.getDuration(),true));
        tvDayTime.setText(DateConvertUtil.getStringToDay(result1.getEndTime()));
        // Types 0, 1, 2 and 5 load the route picture and hide the error row; 3 falls through to 4
        // for the indoor icon; others get the default icon. llDataError is left as is for 3, 4 and
        // others.
        switch (result1.getRunType()){
            case 0:
            case 1:
            case 2:
            case 5:
                GlideUtils.loadImage(this,result1.getMapPicture(),ivGuiji,R.mipmap.icon_yiqipao);
                llDataError.setVisibility(View.GONE);
                break;
            case 3:

            case 4:
                ivGuiji.setImageResource(R.mipmap.icon_shineipao);
                break;
            default:
                ivGuiji.setImageResource(R.mipmap.icon_yiqipao);
                break;
        }
        curRunRecord = result1;
        // Overrides whatever type the screen started with.
        this.type = 13;
    }

    /**
     * Called once, when the last upload callback arrives.
     */
    public void upload(){
        pictureArray = new StringBuffer();
        // Walks all nine slots in order, skipping blank ones. E.g. two successes give
        // "u0?width=1080&height=720,u1?width=…" with the trailing comma cut below. Width and
        // height come from picList at the same index, so picList must not change between submit
        // and this call.
        for (int i = 0; i < maxCount; i++) {
            String imgUrl = picListSort[i];
            if (!StringUtils.isBlank(imgUrl)) {
                pictureArray.append(imgUrl);
                pictureArray.append("?width=" + picList.get(i).width + "&height=" + picList.get(i).height);
                pictureArray.append(",");
            }
        }
        if (curLocationInfo!=null){
            address = curLocationInfo.getAddress();
            city = curLocationInfo.getCityName();
            latitude = curLocationInfo.getLatitude();
            longitude = curLocationInfo.getLongtitude();
        }
        if (!StringUtils.isBlank(pictureArray.toString())) {
            picture = pictureArray.toString();
            if (picture.endsWith(",")) {
                picture = picture.substring(0, picture.length() - 1);
            }
        }
        // Content is set only for non-blank text, trimmed.
        if (!StringUtils.isBlank(etDetail.getText().toString().trim())) {
            content = etDetail.getText().toString().trim();
        }
        if (btnPublic.isChecked()){
            showType= 2;
        }else {
            showType = -1;
        }
        switch (type){
            case 10:
                break;
            case 11:
                this.typeParam = curMarathonDetail.getId();
                break;
            case 12:
                this.typeParam = curRankId;
                break;
            // A type of 13 with no record falls back to 10.
            case 13:
                if (curRunRecord!=null){
                    this.typeParam = curRunRecord.getRankId();
                }else {
                    this.type = 10;
                }
                break;
            default:
                this.typeParam = "";
                break;
        }
        mPresenter.addDynamic(address,city,content,latitude,longitude,picture,showType,type,typeParam);
    }
    /**
     * Counts finished uploads starting at 1. With 3 photos the first two callbacks raise it to 3,
     * the third sees 3 == size, resets it to 1 and calls upload(). Successes and failures both
     * count.
     */
    private int uploadImgCount = 1;

    /**
     * Stores the URL in its position's slot so upload() keeps grid order.
     */
    @Override
    public void onUploadImageSuccess(String url, int position) {
        LogUtils.d("myurl :", "第"+ (position +1) +"张 图片 上传成功： "+ url);
        if (uploadImgCount <=  picList.size()){
            picListSort[position] = url;
            LogUtils.d("myurl :", "uploadImgCount"+uploadImgCount+" picList.size():" + picList.size());
            if (uploadImgCount ==  picList.size() ){
                uploadImgCount = 1;
                upload();
            } else if (uploadImgCount <  picList.size()){
                uploadImgCount ++;
            }
        }
    }
    /**
     * The slot stays null and is skipped by upload(), so the entry is posted without that photo.
     */
    @Override
    public void onUploadImageFailed(String msg, int position) {
        LogUtils.d("myurl :",  "第"+(position+1)+"张 图片 上传失败: " + msg);
        if (uploadImgCount <=  picList.size()) {
            if (uploadImgCount ==  picList.size()) {
                uploadImgCount = 1;
                LogUtils.d("myurl :", "即使失败也要发布动态");
                upload();
            } else if (uploadImgCount < picList.size()) {
                uploadImgCount++;
            }
        }
    }
    /**
     * Closes the dialog, shows a toast and ends the screen.
     */
    @Override
    public void onAddDynamicSuccess(String s) {
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        ToastUtils.show(this,"发布成功!");
        finish();
    }

    /**
     * The toast appears only while the dialog is showing, so a failure after the 10-second timeout
     * shows nothing.
     */
    @Override
    public void onAddDynamicFailed(String msg) {
       if (loadingDialog.isShowing()){
           loadingDialog.dismiss();
           ToastUtils.show(this,"发布失败!");
       }
    }

    /**
     * Runs the 10-second dialog timeout in the submit path.
     */
    private WeakHandler mWeakHandler = new WeakHandler();

    /**
     * Created in initView and shown during submission.
     */
    LoadingDialog loadingDialog;



}
