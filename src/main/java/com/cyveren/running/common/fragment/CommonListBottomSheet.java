/*
 * Shows an array of strings as a full-width list docked at the bottom of the screen and reports
 * the picked row to a listener. The array travels through the fragment arguments. getInstance
 * stores it, onCreate reads it into mDataItems, and onViewCreated binds the list view and hands
 * the array to the adapter, so onCreate must have run first. A click looks up the string by row id
 * and passes the index and the string to mDelegate, if one was set with setmDelegate.
 */
package com.cyveren.running.common.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.CommonListBottomSheetAdapter;
import com.cyveren.running.common.utils.ScreenUtils;

/**
 * 底部供选择列表
 */

public class CommonListBottomSheet extends DialogFragment implements AdapterView.OnItemClickListener{
    private CommonListBottomSheetAdapter mAdapter;
    @Bind(R.id.listView)
    ListView mListView;
    /**
     * Use this factory rather than the constructor, because onCreate dereferences the arguments
     * and would fail without them.
     */
    public static CommonListBottomSheet getInstance(String[] data){
        CommonListBottomSheet sheet = new CommonListBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putStringArray("data",data);
        sheet.setArguments(bundle);
        return sheet;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initLayout, which uses mListView; onDestroyView unbinds it
        // again.
        ButterKnife.bind(this,view);
        initLayout();
    }

    private String[] mDataItems;

    private void initLayout() {
        mAdapter = new CommonListBottomSheetAdapter(getActivity(), mDataItems);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are kept when the fragment is re-created, so the array is restored here after
        // re-creation too.
        mDataItems = getArguments().getStringArray("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The feature must be requested before the layout is attached to the dialog window, which
        // is why it happens here rather than in onStart.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去标题栏
        return inflater.inflate(R.layout.fragment_common_list_bottom_sheet, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void setmDelegate(OnItemSelectedListener mDelegate) {
        this.mDelegate = mDelegate;
    }

    private OnItemSelectedListener mDelegate;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's row id is used as the array index: a row with id 2 gives the listener 2
        // and mDataItems[2]. The adapter's ids must therefore match array positions.
        int posIndex = (int)id;
        if(mDelegate!=null){
            mDelegate.onItemSelected(posIndex,mDataItems[posIndex]);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The attributes are changed and written back before the size and background are set.
        // Gravity BOTTOM keeps the sheet on the bottom edge, and the layout below makes it exactly
        // as wide as the screen and as tall as the list needs.
        Window dWindow = getDialog().getWindow();
        WindowManager.LayoutParams params = dWindow.getAttributes();
        // 重新获取属性
        // 设置窗口出现的位置
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // 设置窗口出现与消失的动画
        params.windowAnimations = R.style.sheetWindowAnimation;
        dWindow.setAttributes(params);// 重新设置参数
        // 设置点击外部消失
        getDialog().setCanceledOnTouchOutside(true);
        // 宽高设置
        dWindow.setLayout(ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置黑色背景
        dWindow.setBackgroundDrawable(new ColorDrawable(
                Color.BLACK));
    }

    public interface OnItemSelectedListener {

        /**
         * select is the row index from onItemClick, and resultstr is the string at that index.
         */
        void onItemSelected(int select,String resultstr);
    }
}
