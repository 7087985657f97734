/*
 * Presents a list of PPLivePushEntity items as swipeable pages in a centred dialog and reports
 * which one the user confirms or cancels. The list travels in the arguments bundle from
 * getInstance to onCreate. onViewCreated then builds one MarathonNotifyCellView per item, hands
 * them to the pager, and shows the dot indicator only when there is more than one item.
 * onPageSelected keeps mCurrentIndex in step with the pager, and both buttons dismiss the dialog
 * and pass the item at that index to the ChooseCallback, if one was set.
 */
package com.cyveren.running.runtypechoose.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.dynamicdetail.widget.DotIndicatorView;
import com.cyveren.running.runtypechoose.adapter.MarathonChoosePagerAdapter;
import com.cyveren.running.runtypechoose.widget.MarathonNotifyCellView;

import io.rong.imkit.PPLivePushEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseMarathonDialog extends DialogFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    DotIndicatorView mIndicatorView;
    private ChooseCallback mCallback;
    private List<PPLivePushEntity> mDatas;
    private List<MarathonNotifyCellView> mCellViews;
    /**
     * Index into mDatas of the page on screen; it is reset to 0 whenever the pages are rebuilt.
     */
    private int mCurrentIndex = 0;

    public static ChooseMarathonDialog getInstance(List<PPLivePushEntity> data) {
        ChooseMarathonDialog ins = new ChooseMarathonDialog();
        Bundle bundle = new Bundle();
        // The cast needs the list itself to implement Serializable, as ArrayList does; any other
        // list throws ClassCastException here.
        bundle.putSerializable("data", (Serializable) data);
        ins.setArguments(bundle);
        return ins;
    }


    private void initLayout() {
        mCurrentIndex = 0;
        mCellViews = new ArrayList<>();
        // mDatas must already be set when this runs, since the loop iterates it directly.
        for (PPLivePushEntity entity : mDatas) {
            MarathonNotifyCellView cellView = new MarathonNotifyCellView(getActivity());
            cellView.setData(entity);
            mCellViews.add(cellView);
        }
        mViewPager.setAdapter(new MarathonChoosePagerAdapter(mCellViews));
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(mCurrentIndex);

        // A single item hides the indicator; three items, for example, give three dots.
        if (mDatas != null && mDatas.size() > 1) {
            mIndicatorView.setVisibility(View.VISIBLE);
            mIndicatorView.setItemsNumber(mDatas.size());
        } else {
            mIndicatorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatas = (List<PPLivePushEntity>) getArguments().getSerializable("data");
    }

    public boolean mDismissed = false;
    public boolean mShownByMe = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is added, which
        // happens after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View root = inflater.inflate(R.layout.fragment_choose_marathon_dialog, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @NonNull
    @OnClick(R.id.ensure_btn)
    protected void onEnsure() {
        dismissAllowingStateLoss();
        if (mCallback != null) {
            // The callback receives the entity of the page currently showing, as tracked by
            // onPageSelected.
            PPLivePushEntity entity = mDatas.get(mCurrentIndex);
            mCallback.onConfirm(entity);
        }
    }

    public interface ChooseCallback {
        void onConfirm(PPLivePushEntity entity);

        void onCancel(PPLivePushEntity entity);
    }


    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
        if (mIndicatorView.getVisibility() == View.VISIBLE) {
            // Passes the page and scroll fraction so the dots can slide between positions. It is
            // skipped while the indicator is hidden.
            mIndicatorView.updatePosition(i, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int i) {
        // This index is what onEnsure and oncancel read to choose the entity they report.
        this.mCurrentIndex = i;
        Log.e("pageSelect", "" + mCurrentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);

        // The width is the screen width less 60dp, and the height wraps the content.
        window.setLayout(ScreenUtils.getScreenWidth(getActivity())
                - ScreenUtils.dp2px(getActivity(), 60), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 透明背景
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
        // 设置动画
        window.setWindowAnimations(R.style.Dialog_X_Scale);
        // Touching outside the dialog does not close it, so the two buttons decide the outcome.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayout();
    }

    @NonNull
    @OnClick(R.id.cancel_btn)
    protected void oncancel() {
        dismissAllowingStateLoss();
        if (mCallback != null) {
            PPLivePushEntity entity = mDatas.get(mCurrentIndex);
            mCallback.onCancel(entity);
        }
    }

    public void setmCallback(ChooseCallback mCallback) {
        this.mCallback = mCallback;
    }

    public void setmDatas(List<PPLivePushEntity> mDatas) {
        // Rebuilds every page from the new list. The pager and indicator must already be bound, so
        // this belongs after onViewCreated.
        this.mDatas = mDatas;
        initLayout();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Resets both public flags, then adds this fragment in its own transaction. commit runs
        // asynchronously and throws if the manager has already saved its state.
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }
}
