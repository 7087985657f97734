/*
 * Bottom-sheet menu of comment actions whose visible buttons depend on two ids and a flag passed
 * through the fragment arguments. newInstance stores those values and onCreateView reads them
 * back. onCreateView then compares the ids with the current user's id from AppData, shows or hides
 * the buttons and sizes the sheet to match. Tapping an option hands a fixed label to the
 * SelectPosition listener set by the caller and then closes the sheet, while cancel just closes
 * it.
 */
package com.cyveren.running.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.core.AppData;
import com.cyveren.running.utils.DensityUtils;

public class CommentLongClickDialog extends BottomSheetDialogFragment {
    @BindView(R.id.btn_reply)
    Button btnReply;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    /**
     * Filled from the arguments in onCreateView and compared with the current user's id to pick
     * which buttons show.
     */
    String acId=null;
    String dynamicAcid=null;
    private boolean longClick;
    /**
     * Held only in this field, not in the arguments, so the caller has to set it after creating
     * the dialog; while it is null the option buttons do nothing.
     */
    SelectPosition selectPosition;

    public SelectPosition getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(SelectPosition selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * The values go into the arguments bundle rather than into fields, so onCreateView can read
     * them back once the framework has created the fragment.
     */
    public static CommentLongClickDialog newInstance(String acid, String dynamicAcid, boolean longClick) {
        CommentLongClickDialog dialog = new CommentLongClickDialog();
        Bundle bundle = new Bundle();
        bundle.putString("dynamicAcid", dynamicAcid);
        bundle.putString("acId", acid);
        bundle.putBoolean("longClick", longClick);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, so it belongs here, ahead of
        // onCreateDialog.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();    //得到dialog的窗体
        window.getAttributes();
        // ADJUST_NOTHING keeps the window from resizing or panning when the soft keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);  //设置窗口弹出动画
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.comment_long_click_dialog, container, false);
        ButterKnife.bind(this, v);
        acId = getArguments().getString("acId");
        longClick=getArguments().getBoolean("longClick");
        dynamicAcid=getArguments().getString("dynamicAcid");
        // Height in dp, at 50 per visible option among reply, copy, report and delete: four
        // options give 200, three give 150 and two give 100.
        int height=150;
        // With longClick set, reply shows only when both ids match the user, delete shows only
        // when acId matches, and copy and report always show.
        if(longClick){
            if(acId.equals(AppData.getInstance().getUserData().getId())){
                if(dynamicAcid.equals(AppData.getInstance().getUserData().getId())){
                    // When the user owns both the comment and the dynamic, all four options show.
                    btnReply.setVisibility(View.VISIBLE);
                    btnCopy.setVisibility(View.VISIBLE);
                    btnReport.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.VISIBLE);
                    height=200;
                }else{
                    btnReply.setVisibility(View.GONE);
                    btnCopy.setVisibility(View.VISIBLE);
                    btnReport.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.VISIBLE);
                    height=150;
                }
            }else {
                btnReply.setVisibility(View.GONE);
                btnCopy.setVisibility(View.VISIBLE);
                btnReport.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.GONE);
                height=100;
            }
        }else{
            if (acId.equals(AppData.getInstance().getUserData().getId())) {
                btnReply.setVisibility(View.VISIBLE);
                btnCopy.setVisibility(View.VISIBLE);
                btnReport.setVisibility(View.GONE);
                btnDelete.setVisibility(View.VISIBLE);
                height=150;
            } else {
                btnReply.setVisibility(View.VISIBLE);
                btnCopy.setVisibility(View.VISIBLE);
                btnReport.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                height=100;
            }
        }

        // DensityUtils converts the dp height to pixels against this context, and the width fills
        // the parent.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), height)));
        return v;
    }


    @OnClick({ R.id.btn_reply, R.id.btn_copy, R.id.btn_report, R.id.btn_delete, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // Each option passes a fixed label string to the listener, which tells the caller which
        // option was chosen; the sheet is dismissed only after the listener has run.
        switch (view.getId()) {
            case R.id.btn_reply:
                if(selectPosition!=null) {
                    selectPosition.select("回复");
                    dismiss();
                }
                break;
            case R.id.btn_copy:
                if(selectPosition!=null) {
                    selectPosition.select("复制");
                    dismiss();
                }
                break;
            case R.id.btn_report:
                if(selectPosition!=null) {
                    selectPosition.select("举报");
                    dismiss();
                }
                break;
            case R.id.btn_delete:
                if(selectPosition!=null) {
                    selectPosition.select("删除");
                    dismiss();
                }
                break;
            // Cancel dismisses the sheet whether or not a listener is set.
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Callback for the chosen option; the argument is the label string of the tapped button, not
     * an index.
     */
    public  interface SelectPosition{
        void select(String position);
    }
}
