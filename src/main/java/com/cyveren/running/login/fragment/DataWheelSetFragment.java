package com.cyveren.running.login.fragment;

import android.content.Context;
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;

/**
 * 通用选择数据集(例如身高等等)
 */
public class DataWheelSetFragment extends DialogFragment implements View.OnClickListener {

    /**
     * These are argument keys; the list itself is stored under the literal key "data".
     */
    public static final String TILTE = "title";
    public static final String DEFAULT_POSTION = "default_position";

    @Bind(R.id.loopView_height_base)
    LoopView loopView;

    @Bind(R.id.ensure_btn)
    Button mEnsureBtn;

    @Bind(R.id.title_tips)
    TextView mTitleView;

    private OnSelectListener delegate;
    /**
     * selectIndex is meaningful only when isSelect is true, that is, after the wheel's listener
     * has fired.
     */
    private int selectIndex;
    private boolean isSelect;
    private ArrayList<String> mDataArrays;
    private String mTitle;
    /**
     * Stays 0 when there are no arguments; with arguments it is overwritten in onCreate.
     */
    private int mDefaultPostion = 0;

    private void initLayout() {
        mTitleView.setText(mTitle);
        // mDataArrays is null unless the fragment was built through newInstance.
        loopView.setItems(mDataArrays);
        // The wheel opens at the default position passed to newInstance.
        loopView.setInitPosition(mDefaultPostion);
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The listener keeps only the latest index; earlier picks are overwritten.
                selectIndex = index;
                isSelect = true;
            }
        });
        mEnsureBtn.setOnClickListener(this);
    }

    /**
     * 新建一个身高选择
     * @param dataArrays
     * @param defaultPosition
     * @return DataWheelSetFragment
     */
    public static DataWheelSetFragment newInstance(String tilte, ArrayList<String> dataArrays, int defaultPosition) {
        // onCreate reads the title, list and default only from the arguments, so a fragment built
        // with the plain constructor has a null title and list.
        DataWheelSetFragment dataWheelSetFragment = new DataWheelSetFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("data", dataArrays);
        bundle.putInt(DEFAULT_POSTION, defaultPosition);
        bundle.putString(TILTE, tilte);
        dataWheelSetFragment.setArguments(bundle);
        return dataWheelSetFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ensure_btn:
                // If the wheel was never moved, the default position is used, which is the wheel's
                // starting item.
                String selectStr = isSelect ? mDataArrays.get(selectIndex) : mDataArrays.get(mDefaultPostion);
                // With no delegate the choice is dropped, but the dialog is still dismissed.
                if (delegate != null){ delegate.onSelected(isSelect ? selectIndex : mDefaultPostion, selectStr);}
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(TILTE);
            mDataArrays = bundle.getStringArrayList("data");
            // getInt gives 0 when the key is absent.
            mDefaultPostion = bundle.getInt(DEFAULT_POSTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is removed here, before the content view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_data_choose_wheel_set, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.sheetWindowAnimation;
        window.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(true); //点击外部是否可以关闭
        // The dialog is 270 dp wide, converted to pixels, and its height wraps its content.
        int width = ScreenUtils.dp2px(getActivity(), 270);
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        // The colour has zero alpha, so the window background is fully transparent and only the
        // layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initLayout, which touches all three of them.
        ButterKnife.bind(this, view);
        initLayout();
    }

    /**
     * 设置完成按钮监听事件
     * @param delegate
     */
    public void setDelegate(OnSelectListener delegate) {
        // The delegate lives only in this field, not in the arguments, so a fragment recreated by
        // the system has none until it is set again.
        this.delegate = delegate;
    }

    public interface OnSelectListener {
        void onSelected(int selectPosition, String selectName);
    }
}
