/*
 * Shows a full-screen, bottom-anchored dialog that pages through achievement cards and can share
 * the visible content as an image. A list of AchievePushEntity and a run id arrive through the
 * arguments Bundle, and onCreate reads them back. onViewCreated then builds one
 * AchieveBannerCellView per entity into a ViewPager, and page-scroll callbacks move the dot
 * indicator. Sharing opens PreViewActivity, then two delayed tasks on a main-thread Handler hide
 * the controls, draw relAchieve into a Bitmap, post it on EventBus and restore the controls.
 * onDestroyView clears those pending tasks before the bound views are released.
 */
package com.cyveren.running.runrecord.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.medal.activity.PreViewActivity;
import com.cyveren.running.medal.entity.BitmapEvent;
import com.cyveren.running.run.entity.AchievePushEntity;
import com.cyveren.running.runrecord.adapter.AchieveBannerAdapter;
import com.cyveren.running.runrecord.widget.AchieveBannerCellView;
import com.cyveren.running.runrecord.widget.DotScaleIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 成就横幅
 */
public class AchievementBannerFragment extends DialogFragment implements ViewPager.OnPageChangeListener {
    /**
     * Argument keys that getInstance writes and onCreate reads back, so both sides must use the
     * same constants.
     */
    private static final String KEY_DATA_LIST = "data_list";
    private static final String KEY_DATA_RUNID = "run_id";
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator_view)
    DotScaleIndicatorView mIndicatorView;
    @Bind(R.id.close_icon)
    ImageView closeIcon;
    @Bind(R.id.share_icon)
    ImageView shareIcon;
    @Bind(R.id.space_view)
    View spaceView;
    @Bind(R.id.rel_achieve)
    RelativeLayout relAchieve;
    private List<AchievePushEntity> mDatas;
    private String mRunningId = "";
    private List<AchieveBannerCellView> mCellViews = new ArrayList<>();
    private int mIndex = 0;
    /**
     * Bound to the main looper so the delayed share tasks touch views on the UI thread; its queue
     * is emptied in onDestroyView.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * The list is cast to Serializable, so the caller must pass a serializable List such as
     * ArrayList or the cast throws ClassCastException.
     */
    public static AchievementBannerFragment getInstance(List<AchievePushEntity> datas, String runningId) {
        AchievementBannerFragment fragment = new AchievementBannerFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA_LIST, (Serializable) datas);
        args.putString(KEY_DATA_RUNID, runningId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The Bundle hands back whatever was stored under the key; if no list was passed,
            // mDatas stays null and initViewPager builds no pages.
            mDatas = (List<AchievePushEntity>) arguments.getSerializable(KEY_DATA_LIST);
            mRunningId = arguments.getString(KEY_DATA_RUNID);
        }
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is attached, which is
        // why it happens during view creation rather than in onStart.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_achievement_banner, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewPager();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here, once the dialog exists: it fills the screen, sits at
        // the bottom, uses the dialog animation style and a translucent dark backdrop, and ignores
        // outside touches.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDestroyView() {
        // Removing pending callbacks first stops the 200 ms and 500 ms share tasks from running
        // against views that unbind is about to null.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private void initViewPager() {
        if (mDatas != null) {
            mCellViews.clear();
            mIndicatorView.setItemSums(mDatas.size());
            // With an empty list, the indicator is hidden and the pager receives an adapter with
            // no pages.
            mIndicatorView.setmHide(mDatas.size() == 0);
            for (AchievePushEntity entity : mDatas) {
                AchieveBannerCellView cellView = new AchieveBannerCellView(getActivity());
                // Each cell is stamped with the current time in milliseconds at the moment it is
                // built, not with a time taken from the entity.
                cellView.bind(entity.getUrl(), entity.getContent(), new Date().getTime());
                mCellViews.add(cellView);
            }
            mViewPager.setAdapter(new AchieveBannerAdapter(mCellViews));
            mViewPager.addOnPageChangeListener(this);
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passes the page index plus the fraction scrolled, so the dots follow the finger; for
        // example, position 1 with offset 0.5 is halfway between the second and third pages.
        mIndicatorView.setScrollProgress(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @NonNull
    @OnClick(R.id.close_icon)
    public void onClose() {
        // Dismissing removes the fragment, which runs onDestroyView and so also cancels any share
        // tasks still pending.
        dismiss();
    }

    @NonNull
    @OnClick(R.id.share_icon)
    public void onShare() {
        // Opens the preview first. At 200 ms it hides the controls, and at 500 ms it captures
        // relAchieve and restores them. Both tasks are posted to the same handler, so hiding
        // always comes before capture and the icons stay out of the image.
        startActivity(new Intent(getActivity().getApplicationContext(), PreViewActivity.class));
        getActivity().overridePendingTransition(R.anim.bottom_up, R.anim.up_bottom);
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                hideView(true);
            }
        }, 200);
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Bitmap bitmap = screenShot(relAchieve);
                EventBus.getDefault().post(new BitmapEvent(bitmap));
                hideView(false);
            }
        }, 500);

    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap; the view must already be
     * laid out, because createBitmap rejects a zero width or height.
     */
    public final Bitmap screenShot(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }


    /**
     * hide true hides the icons and indicator for the screenshot; false brings them back. With one
     * item the indicator stays hidden either way.
     */
    private void hideView(boolean hide) {
        closeIcon.setVisibility(hide ? View.GONE : View.VISIBLE);
        shareIcon.setVisibility(hide ? View.GONE : View.VISIBLE);

        if(mDatas.size()==1){
            mIndicatorView.setVisibility(View.GONE);
        }else{
            mIndicatorView.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }


}
