/*
 * Shows a frameless bottom sheet with a cancel button and three share rows, and passes each share
 * choice to a caller-supplied ShareAction. The caller sets the action with setShareAction, then
 * shows the fragment. onCreate picks the style, onCreateDialog adjusts the window, and
 * onCreateView inflates the layout and binds the four clickable views to onViewClicked. Only
 * cancel dismisses the sheet; the share rows leave it open.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;

public class ShareRunResultDialog extends BottomSheetDialogFragment {

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_share_card)
    LinearLayout llShareCard;
    @BindView(R.id.ll_share_long_image)
    LinearLayout llShareLongImage;
    @BindView(R.id.ll_share_video)
    LinearLayout llShareVideo;
    /**
     * Receives the three share callbacks. It must be set before any share row is tapped, because
     * onViewClicked calls it directly.
     */
    private ShareAction shareAction;

    public void setShareAction(ShareAction info) {
        shareAction = info;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style and theme are in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NO_FRAME, R.style.dialog_anim_style);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Taps outside the sheet do not close it, so closing goes through the cancel button or a
        // back press.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.getAttributes();
        // The keyboard neither resizes nor pans this window.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.dialog_animation);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_run_result, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    @OnClick({R.id.btn_cancel, R.id.ll_share_card, R.id.ll_share_long_image, R.id.ll_share_video})
    public void onViewClicked(View view) {
        // Chooses the action by the clicked view's id; any other id falls to the empty default
        // branch.
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.ll_share_card:
                shareAction.shareCard();
                break;
            case R.id.ll_share_long_image:
                shareAction.sharelongImage();
                break;
            case R.id.ll_share_video:
                shareAction.shareVideo();
                break;
            default:
        }
    }

    public interface ShareAction {
        void shareCard();

        void sharelongImage();

        void shareVideo();
    }
}
