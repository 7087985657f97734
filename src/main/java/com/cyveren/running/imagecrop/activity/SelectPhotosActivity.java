/*
 * Hosts the photo picking screen: a pager with a multi-select gallery fragment and, when the
 * config asks for a custom camera, a camera fragment, topped by a tab indicator. initView takes
 * the MultiSelectConfig from the "config" extra or the default, builds the fragments, then wires
 * the indicator to the pager. Whether a selection finishes in the gallery or photos are taken with
 * the camera, the items go to the photo viewer starting at index 0 and this activity finishes.
 * Back likewise just finishes.
 */
package com.cyveren.running.imagecrop.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.camerafragment.configuration.Configuration;
import com.cyveren.running.camerafragment.internal.ui.BaseAnncaFragment;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.fragment.ComFragmentAdapter;
import com.cyveren.running.imagecrop.camera.util.TakePhotoFinish;
import com.cyveren.running.imagecrop.custom.CustomImgPickerPresenter;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.widget.ColorFlipPagerTitleView;
import com.cyveren.running.widget.NoScrollViewPager;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.activity.PickerActivityManager;
import com.ypx.imagepicker.activity.multi.MultiImagePickerFragment;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.helper.PickerErrorExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SelectPhotosActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    MultiSelectConfig selectConfig;
    private BaseAnncaFragment anncaFragment;
    private MultiImagePickerFragment multiImagePickerFragment;
    private String[] mTitles = new String[]{"相册", "拍照"};
    /**
     * Fixed-size view of mTitles with two entries; the indicator always builds two titles even
     * when only the gallery page exists, which is why getFragments hides it in that case.
     */
    private List<String> mDataList = Arrays.asList(mTitles);

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_photos;
    }

    @Override
    public void initView() {
        selectConfig = (MultiSelectConfig) getIntent().getSerializableExtra("config");
        if (selectConfig == null) {
            selectConfig = getDefaultConfig();
        }
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
        // A limit above the page count (at most two here) keeps every fragment attached, so
        // switching tabs does not rebuild the gallery or the camera.
        viewPager.setOffscreenPageLimit(10);
        initMagicIndicator();
    }

    /*
      初始化指针
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles evenly over the indicator's full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(SelectPhotosActivity.this, R.color.white));
                // Normal and selected colors are both white, so only the yellow line under the
                // title marks the current tab.
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(SelectPhotosActivity.this, R.color.white));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false turns off the scroll animation, so tapping a title jumps
                        // straight to its page.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below instead of
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(SelectPhotosActivity.this, R.color.colorBaseYellow));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding last lets page changes move the indicator line and keep the selected title in
        // step.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * Besides building the list, this sets the indicator's visibility and the pager's top margin,
     * so it depends on selectConfig having been set and runs once from initView.
     */
    private List<Fragment> getFragments() {
        multiImagePickerFragment = ImagePicker.withMulti(new CustomImgPickerPresenter())
                .withMultiSelectConfig(selectConfig)
                .pickWithFragment(new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError error) {
                        // A failed pick reports the error code through PickerErrorExecutor against
                        // this activity, then clears the picker's activity manager.
                        PickerErrorExecutor.executeError(SelectPhotosActivity.this, error.getCode());
                        PickerActivityManager.clear();
                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Selected items open in the viewer at the first photo, and finishing
                        // removes the picker from the back stack.
                        ViewJump.toViewPhotos(SelectPhotosActivity.this, items, 0);
                        finish();
                    }
                });
        // The camera fragment is always created, but it is added to the pager and given a callback
        // only when the config enables the custom camera.
        anncaFragment = (BaseAnncaFragment) BaseAnncaFragment.newInstance(new BaseAnncaFragment(), new Configuration.Builder()
                .setCamera(7)
                .build()
        );
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(multiImagePickerFragment);
        if (selectConfig.isShowCustomCamera()) {
            magicIndicator.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            // Only with the indicator visible is the pager's top margin set, to 20dp converted to
            // pixels; in the hidden case the layout's own margin is left as it is.
            layoutParams.topMargin = DensityUtils.dip2px(this, 20);
            viewPager.setLayoutParams(layoutParams);
            anncaFragment.setTakePhotoFinish(new TakePhotoFinish() {
                @Override
                public void onGetPhotoList(final ArrayList<ImageItem> items) {
                    // runOnUiThread runs the jump and finish on the main thread, at once if the
                    // callback is already there, otherwise by posting them.
                    SelectPhotosActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ViewJump.toViewPhotos(SelectPhotosActivity.this, items, 0);
                            finish();
                        }
                    });
                }
            });
            fragments.add(anncaFragment);
        } else {
            magicIndicator.setVisibility(View.GONE);
        }
        return fragments;
    }


    /**
     * Limits the default config to JPEG and PNG; a new set is returned on each call.
     */
    public static Set<MimeType> getMimeTypes() {
        Set<MimeType> types = new HashSet<>();
        types.add(MimeType.JPEG);
        types.add(MimeType.PNG);
        return types;
    }

    public static MultiSelectConfig getDefaultConfig() {
        // Used by initView when the intent has no "config" extra; each call builds a new object,
        // so a caller may adjust the result without affecting another caller's copy.
        MultiSelectConfig defaultConfig = new MultiSelectConfig();
        // 最大选择数量
        defaultConfig.setMaxCount(9);
        // 每行显示的数量数
        defaultConfig.setColumnCount(4);
        // 是否显示选择原图按钮
        defaultConfig.setShowOriginalCheckBox(true);
        // 数据过滤类型
        defaultConfig.setMimeTypes(getMimeTypes());
        // 正常模式或者单选模式
        defaultConfig.setSelectMode(1);
        // 默认原图按钮状态
        defaultConfig.setDefaultOriginal(false);
        // 拍摄设置
        defaultConfig.setShowCamera(false);
        defaultConfig.setPreview(false);
        defaultConfig.setSinglePickAutoComplete(false);
        defaultConfig.setSinglePickImageOrVideoType(true);
        return defaultConfig;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes directly and returns false without calling super; other keys keep the
            // default handling.
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
