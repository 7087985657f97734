/*
 * Shows a centered confirmation of an enrolment request (event, person, sex, mobile) and reports
 * the user's choice through a Callback. getInstance puts the entity in the arguments, onCreate
 * reads it back, onCreateView inflates and binds the views, onViewCreated fills them, and onStart
 * sizes the window. setCallBack must be called before the buttons do anything, because both click
 * handlers act only when a callback is set.
 */
package com.cyveren.running.find.marathonline.enroll.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.find.marathonline.enroll.EnrollRequstEntity;

public class EnrollInfoEnsureDialog extends DialogFragment {
    private EnrollRequstEntity mModel;

    @Bind(R.id.event_name)
    TextView mEventName;

    @Bind(R.id.people_name)
    TextView mPeopleName;

    @Bind(R.id.sex)
    TextView mSexView;

    @Bind(R.id.mobile)
    TextView mMobileView;

    private Callback callBack;

    public interface Callback{
        void ensure();
        void cancel();
    }

    /**
     * Keeping the entity in the arguments bundle lets it come back when the fragment is
     * re-created; the key data must match the one read in onCreate.
     */
    public static EnrollInfoEnsureDialog getInstance(EnrollRequstEntity modle){
        EnrollInfoEnsureDialog dialog = new EnrollInfoEnsureDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("data",modle);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are always present when the dialog comes from getInstance; if the entity is
        // missing, mModel stays null and initLayout dismisses the dialog.
        mModel = (EnrollRequstEntity)getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content view is set, which
        // happens after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_enroll_info_ensure_dialog,container,false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // Width is 80 percent of the screen width, truncated to an int: a 1080 px screen gives 864
        // px, while the height wraps the content.
        int width = (int)(ScreenUtils.getScreenWidth(getActivity())*0.8f);
        window.setLayout(width,WindowManager.LayoutParams.WRAP_CONTENT);
        // 0xffffff has a zero alpha byte, so this drawable is fully transparent and only the
        // layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
        window.setWindowAnimations(R.style.Dialog_X_Scale);

        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initLayout();
    }

    private void initLayout(){
        if (mModel!=null){
            mEventName.setText(mModel.getEventName());
            mPeopleName.setText(mModel.getPeopleName());

            // Sex code 1 shows 男; any other value, including 0 or an unknown code, shows 女.
            mSexView.setText(mModel.getSex()==1?"男":"女");

            mMobileView.setText(mModel.getMobile());
        }else {
            dismiss();
        }
    }

    @NonNull
    @OnClick(R.id.cancel_btn)
    protected void onCancel(){
        // Without a callback the click does nothing and the dialog stays open; with one, the
        // callback runs first and the dialog is dismissed after it.
        if (callBack!=null){
            callBack.cancel();
            dismiss();
        }
    }

    @NonNull
    @OnClick(R.id.ensure_btn)
    protected void onEnsure(){
        // Same order as onCancel: ensure is reported to the callback, then the dialog is
        // dismissed.
        if (callBack!=null){
            callBack.ensure();
            dismiss();
        }
    }

    public void setCallBack(Callback callBack) {
        this.callBack = callBack;
    }
}
