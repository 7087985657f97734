/*
 * Shows a full-screen dialog that pages through personal-best records and can share the visible
 * page as an image. The record list comes in through the arguments. initView turns each record
 * into a BreakRecordListFragment page, held by a FragmentStatePagerAdapter on the child fragment
 * manager, and scroll callbacks drive the dot indicator. Sharing opens PreViewActivity, then two
 * delayed tasks posted to the activity's decor view hide the controls, capture relContainer to a
 * Bitmap, post it on EventBus and bring the controls back.
 */
package com.cyveren.running.runrecord.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.medal.activity.PreViewActivity;
import com.cyveren.running.medal.entity.BitmapEvent;
import com.cyveren.running.run.entity.BreakRecord;
import com.cyveren.running.runrecord.widget.DotScaleIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 突破记录横幅
 */
public class BreakRecordFragment extends DialogFragment implements ViewPager.OnPageChangeListener {


    @Bind(R.id.viewPager_record)
    ViewPager viewPagerRecord;
    @Bind(R.id.indicator_view_record)
    DotScaleIndicatorView indicatorViewRecord;
    @Bind(R.id.delete_record)
    ImageView deleteRecord;
    @Bind(R.id.share_record)
    ImageView shareRecord;
    @Bind(R.id.rel_container)
    FrameLayout relContainer;
    private List<BreakRecord> breakRecords;
    private FragmentAdapter fragmentAdapter;
    private List<BreakRecordListFragment> listFragments = new ArrayList<>();

    /**
     * The list must be a Serializable implementation such as ArrayList, or the cast throws
     * ClassCastException.
     */
    public static BreakRecordFragment getInstance(List<BreakRecord> breakRecords) {
        BreakRecordFragment fragment = new BreakRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) breakRecords);
        fragment.setArguments(args);
        return fragment;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested during view creation because a window feature must be set before the dialog's
        // content is attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_break_record, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    private void initView() {
        if (getArguments() != null) {
            // Each record becomes one page fragment, and the adapter is given the listFragments
            // instance itself, so its page count follows that list.
            breakRecords = (List<BreakRecord>) getArguments().getSerializable("data");
            for (int i = 0; i < breakRecords.size(); i++) {
                listFragments.add(BreakRecordListFragment.getInstance(breakRecords.get(i)));
            }
            // The child fragment manager keeps the page fragments nested inside this dialog, so
            // they are saved and removed along with it.
            fragmentAdapter = new BreakRecordFragment.FragmentAdapter(getChildFragmentManager(), listFragments);
            viewPagerRecord.setAdapter(fragmentAdapter);
            viewPagerRecord.addOnPageChangeListener(this);
            viewPagerRecord.setCurrentItem(0);
            //只有一个页面时候，隐藏指示器
            if (breakRecords.size() == 1) {
                indicatorViewRecord.setVisibility(View.GONE);
            } else {
                indicatorViewRecord.setVisibility(View.VISIBLE);
                // With zero records this branch still runs, showing an indicator with a count of
                // 0.
                indicatorViewRecord.setItemSums(breakRecords.size());
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Feeds the page index plus the fraction scrolled; for example, position 0 with offset
        // 0.25 is a quarter of the way to the second page.
        indicatorViewRecord.setScrollProgress(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied once the dialog exists: full screen, bottom-centred, the
        // dialog animation, a translucent dark backdrop, and outside touches do not dismiss it.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        getDialog().setCanceledOnTouchOutside(false);
    }


    @OnClick({R.id.delete_record, R.id.share_record})
    public void onViewClicked(View view) {
        // Both icons share this handler, so the branch is chosen by the tapped view's id; any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.delete_record:
                dismiss();
                break;
            case R.id.share_record:
                share();
                break;
        }
    }

    private void share() {
        startActivity(new Intent(getActivity().getApplicationContext(), PreViewActivity.class));
        getActivity().overridePendingTransition(R.anim.bottom_up, R.anim.up_bottom);
        // The tasks run on the UI thread through the decor view and are not cancelled in
        // onDestroyView, so each task first checks relContainer, which unbind sets to null once
        // the view is gone.
        final View decorView = getActivity().getWindow().getDecorView();
        decorView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (relContainer == null) {
                    return;
                }
                hideView(true);
            }
        }, 200);
        // At 500 ms, 300 ms after the controls were hidden, the container is drawn without them
        // and the controls are shown again.
        decorView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (relContainer == null) {
                    return;
                }
                Bitmap bitmap = screenShot(relContainer);
                EventBus.getDefault().post(new BitmapEvent(bitmap));
                hideView(false);
            }
        }, 500);
    }

    private void hideView(boolean hide) {
        deleteRecord.setVisibility(hide ? View.GONE : View.VISIBLE);
        shareRecord.setVisibility(hide ? View.GONE : View.VISIBLE);

        if (breakRecords.size() == 1) {
            indicatorViewRecord.setVisibility(View.GONE);
        } else {
            indicatorViewRecord.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Hands out the prebuilt page fragments by position; getCount treats a null list as zero
     * pages.
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {
        private List<BreakRecordListFragment> fmList = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm, List<BreakRecordListFragment> list) {
            super(fm);
            fmList = list;
        }

        @Override
        public int getCount() {
            return fmList == null ? 0 : fmList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fmList.get(position);
        }
    }

    /**
     * Draws the view at its current size over white in a new ARGB_8888 bitmap; a zero width or
     * height, as before layout, makes createBitmap throw.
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
}
