/*
 * Shows a bottom-sheet share panel that shares whatever a caller describes in a ShareInfo, rather
 * than building an event link itself. getInstance puts the ShareInfo into the fragment arguments,
 * and onCreateView binds the views and reads it back. Each tap reaches onViewClicked, which
 * converts the ShareInfo through transformParams and dispatches on the view id. A toast replaces
 * the share when a required client app is missing. The Unbinder from ButterKnife.bind is kept and
 * released in onDestroyView.
 */
package com.cyveren.running.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.DialogFragment;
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
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;

import com.cyveren.running.R;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.entities.ShareInfo;
import com.cyveren.running.utils.AppUtils;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.ShareDispatcherTool;
import com.cyveren.running.utils.ToastUtils;

import java.util.ArrayList;

public class ShareFrendsFragment extends BottomSheetDialogFragment {

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.ll_pengyouquan)
    LinearLayout llPengyouquan;

    @BindView(R.id.ll_qq)
    LinearLayout llQq;

    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;

    @BindView(R.id.ll_sina)
    LinearLayout llSina;

    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;


    /**
     * Read in onCreateView; onViewClicked and transformParams dereference it, so the arguments
     * must hold a non-null ShareInfo.
     */
    ShareInfo shareInfo;

    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bindings; unbind throws if
     * called twice.
     */
    private Unbinder unbinder;


    public static ShareFrendsFragment getInstance(ShareInfo shareInfo) {
        ShareFrendsFragment fragment = new ShareFrendsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareInfo",shareInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    //onCreate()中初始化Style
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //点击外部可取消
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        //软键盘弹出时不调整窗口布局
        window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        //控制弹窗的拉起和弹入动画
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_share_friends and keeps the same full width and 168 dp height as the
        // event share panel.
        View view = inflater.inflate(R.layout.fragment_share_friends, container, false);
        unbinder = ButterKnife.bind(this, view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getContext(),168)));
        shareInfo = (ShareInfo) getArguments().getSerializable("shareInfo");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbind runs before super, clearing the bound fields and click listeners of the view
        // being destroyed.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.btn_cancel, R.id.ll_wechat, R.id.ll_pengyouquan,
            R.id.ll_qq, R.id.ll_sina, R.id.ll_shoucang, R.id.ll_dynamics})
    public void onViewClicked(View view) {
        // Params are rebuilt from shareInfo on every tap, so the share type changed for ll_wechat
        // does not carry into a later tap on another entry.
        Platform.ShareParams params = transformParams(shareInfo);
        switch (view.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.ll_wechat:
                if (AppUtils.isWeixinAvilible(getContext())) {
                    // 11: 微信小程序分享类型
                    params.setShareType(11);
                    // ll_wechat is the only case that overrides the share type carried by
                    // shareInfo; the other entries send it unchanged.
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WXMINIPROGRAM, params);
                } else {
                    ToastUtils.show(getContext(), "请先安装微信客户端!");
                }
                break;
            case R.id.ll_pengyouquan:
                if (AppUtils.isWeixinAvilible(getContext())) {
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WECHAT_MOMMENTS, params);
                } else {
                    ToastUtils.show(getContext(), "请先安装微信客户端!");
                }
                break;
            case R.id.ll_qq:
                if (AppUtils.isQQClientAvailable(getContext())) {
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.QQ, params);
                } else {
                    ToastUtils.show(getContext(), "请先安装QQ客户端!");
                }
                break;
            case R.id.ll_sina:
                // SINA is dispatched with no client check, unlike the other three share targets.
                ShareDispatcherTool.share(ShareDispatcherTool.ShareType.SINA, params);
                break;
            case R.id.ll_shoucang:
                if (AppUtils.isWeixinAvilible(getContext())) {
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WechatFavorite, params);
                } else {
                    ToastUtils.show(getContext(), "请先安装微信客户端!");
                }
                break;
            case R.id.ll_dynamics:
                // Takes the value of the first parameter of the URL, e.g. "a?id=42&b=1"
                // gives "42". A URL without '=' throws ArrayIndexOutOfBoundsException.
                String url = shareInfo.getUrl().split("=")[1].split("&")[0];
                // Passes code 12 and the parsed id as the last argument, where ShareDialogFragment
                // passes 11 and a MarathonDetail; the sheet closes after the jump starts.
                ViewJump.toDynamicsAddActivity(getContext(), new ArrayList<>(),12, null, null,url);
                this.dismiss();
                break;

        }


    }

    /**
     * Copies each ShareInfo field one to one into a fresh ShareParams and fixes the mini-program
     * type at 0. No field is checked for null before it is set, and shareInfo itself must be
     * non-null.
     */
    public Platform.ShareParams transformParams(ShareInfo shareInfo) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(shareInfo.getShareType());
        params.setUrl(shareInfo.getUrl());
        params.setImageUrl(shareInfo.getImageUrl());
        params.setText(shareInfo.getText());
        params.setTitle(shareInfo.getTitle());
        params.setImagePath(shareInfo.getImagePath());
        params.setWxUserName(shareInfo.getWxUserName());
        params.setWxPath(shareInfo.getWxPath());
        params.setWxMiniProgramType(0);
        return params;
    }
}
