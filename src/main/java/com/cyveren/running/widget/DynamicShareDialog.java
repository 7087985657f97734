/*
 * Shows a bottom sheet for one feed post, taken from the fragment arguments as a DynamicBean. It
 * offers share targets, plus pin, visibility and delete actions for the post's owner, or a report
 * action for anyone else. onCreateView binds the views, reads the bean, builds the ShareInfo from
 * it and then sets up the owner rows, so the bean must be read before getShareInfo and initViews
 * run. Each click converts the ShareInfo into ShareSDK parameters and then dispatches a share,
 * calls CommentControl, or opens another screen. Server changes that succeed update the bean and
 * row labels in place and are passed to the optional DoDynamicAction listener.
 */
package com.cyveren.running.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.cyveren.running.R;
import com.cyveren.running.bean.DynamicBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.ShareInfo;
import com.cyveren.running.inteface.CommentControl;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.net.ApiUrl;
import com.cyveren.running.utils.AppUtils;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.DialogUtils;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.ShareDispatcherTool;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Create it through getInstance, because onCreateView expects the "dynamicBean" argument to be in
 * the arguments bundle.
 */
public class DynamicShareDialog extends BottomSheetDialogFragment {
    /**
     * Filled in onCreateView from the arguments; getShareInfo, initViews and every click path read
     * it, so it must be set before any of them run.
     */
    DynamicBean dynamicBean;
    /**
     * Rebuilt on each view creation; the ll_dynamics click later reads the post id back out of its
     * URL.
     */
    ShareInfo shareInfo;
    @BindView(R.id.ll_pengyouquan)
    LinearLayout llPengyouquan;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_sina)
    LinearLayout llSina;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_public)
    LinearLayout llPublic;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.icon_top)
    ImageView iconTop;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.icon_public)
    ImageView iconPublic;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.ll_dynamics)
    LinearLayout llDynamics;
    /**
     * Optional host listener; each use checks it for null, so if it is unset the dialog just skips
     * those notifications.
     */
    public DoDynamicAction doDynamicAction;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    /**
     * Created anew in each onCreateView and used for the pin, visibility and delete requests.
     */
    CommentControl commentControl;

    public void setDoDynamicAction(DoDynamicAction doDynamicAction) {
        this.doDynamicAction = doDynamicAction;
    }

    /**
     * Stores the bean as a Serializable under "dynamicBean", so it is kept with the fragment's
     * arguments and read back in onCreateView.
     */
    public static DynamicShareDialog getInstance(DynamicBean dynamicBean) {
        DynamicShareDialog dynamicShareDialog = new DynamicShareDialog();
        Bundle args = new Bundle();
        args.putSerializable("dynamicBean", dynamicBean);
        dynamicShareDialog.setArguments(args);
        return dynamicShareDialog;
    }

    public ShareInfo getShareInfo() {
        // Nick and avatar are passed through Uri.encode so characters such as spaces or '&' in
        // them cannot split the query string; the post id goes right after the first '=', which
        // the ll_dynamics case depends on.
        String url = ApiUrl.BASE_WEB_URL + "/dynamicDetail?id=" + dynamicBean.getId() + "&shareName=" + Uri.encode(dynamicBean.getUserNick()) + "&shareAvatar=" + Uri.encode(dynamicBean.getUserPhoto());
        LogUtils.d("ShareInfo:", "url:" + url);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareType(Platform.SHARE_WEBPAGE);
        shareInfo.setUrl(url);
        shareInfo.setText("");
        shareInfo.setTitle(dynamicBean.getUserNick() + "发布了一篇超赞的动态，快点来看!");
        String coverPhoto = dynamicBean.getCoverPhoto();
        // The cover field may hold several comma-separated URLs; only the first is shared, e.g.
        // "a.jpg,b.jpg" becomes "a.jpg", while a blank value or a single URL is kept as is.
        if (!StringUtils.isBlank(coverPhoto) && coverPhoto.contains(","))
            coverPhoto = coverPhoto.split(",")[0];
        shareInfo.setImageUrl(coverPhoto);
        shareInfo.setWxUserName("gh_000000000000");
        return shareInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with the custom bottom-sheet theme; this must be set in onCreate, before the
        // dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Tapping outside closes the sheet, the soft keyboard does not resize it, and it uses the
        // bottom slide animation style.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dynamic_share, container, false);
        ButterKnife.bind(this, view);
        // The content view is full width and 250dp tall, with the height converted to pixels for
        // the current screen density.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 250)));
        commentControl = new CommentControl();
        // The bean must be read here before getShareInfo and initViews, since both use it.
        dynamicBean = (DynamicBean) getArguments().getSerializable("dynamicBean");
        shareInfo = getShareInfo();
        initViews();
        return view;
    }

    private void initViews() {
        // The post belongs to the signed-in user when its acId equals the current user id; only
        // then are pin, visibility and delete shown, and report is hidden.
        if (dynamicBean.getAcId().equals(AppData.getInstance().getUserData().getId())) {
            llTop.setVisibility(View.VISIBLE);
            llPublic.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.VISIBLE);
            llReport.setVisibility(View.GONE);
            // The labels show the action a tap will take: an unpinned post offers "pin", a pinned
            // one offers "unpin".
            if (!dynamicBean.isTop()) {
                iconTop.setImageResource(R.mipmap.icon_top_normal);
                tvTop.setText("置顶");
            } else {
                iconTop.setImageResource(R.mipmap.icon_top_select);
                tvTop.setText("取消置顶");
            }
            if (dynamicBean.getShowType() == 2) {
                iconPublic.setImageResource(R.mipmap.icon_lock_select);
                tvPublic.setText("取消公开");
            } else {
                iconPublic.setImageResource(R.mipmap.icon_lock_normal);
                tvPublic.setText("公开");
            }
        } else {
            llTop.setVisibility(View.GONE);
            llPublic.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
            llReport.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_cancel, R.id.ll_pengyouquan, R.id.ll_wechat, R.id.ll_shoucang, R.id.ll_qq,
            R.id.ll_sina, R.id.ll_top, R.id.ll_public, R.id.ll_delete, R.id.ll_dynamics, R.id.ll_report})
    public void onViewClicked(View view) {
        // Built for every click, including cancel and the non-share actions, from the ShareInfo
        // made when the view was created.
        Platform.ShareParams params = transformParams(shareInfo);
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.ll_pengyouquan:
                // The three WeChat targets share the same installed-client check and show a toast
                // instead of sharing when WeChat is missing; QQ is checked the same way below.
                if (AppUtils.isWeixinAvilible(getContext())) {
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WECHAT_MOMMENTS, params);
                } else {
                    ToastUtils.show(getContext(), "请先安装微信客户端!");
                }
                break;
            case R.id.ll_wechat:
                if (AppUtils.isWeixinAvilible(getContext())) {
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WECHAT, params);
                } else {
                    ToastUtils.show(getContext(), "请先安装微信客户端!");
                }
                break;
            case R.id.ll_shoucang:
                if (AppUtils.isWeixinAvilible(getContext())) {
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WechatFavorite, params);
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
                // Sina is dispatched without any installed-client check.
                ShareDispatcherTool.share(ShareDispatcherTool.ShareType.SINA, params);
                break;
            case R.id.ll_top:
                // The new state is worked out before the request and is final so the callback can
                // use it.
                final boolean setTop = !dynamicBean.isTop();
                commentControl.setTop(dynamicBean.getId(), setTop, new ApiCallBack() {
                    @Override
                    public void callSuccess(Object object) {
                        if (setTop) {
                            iconTop.setImageResource(R.mipmap.icon_top_select);
                            tvTop.setText("取消置顶");
                        } else {
                            iconTop.setImageResource(R.mipmap.icon_top_normal);
                            tvTop.setText("置顶");
                        }
                        // The bean and labels change only in callSuccess; on failure nothing is
                        // updated, so the row keeps showing its old state.
                        dynamicBean.setTop(setTop);
                        if (doDynamicAction != null)
                            doDynamicAction.setTop(dynamicBean);
                    }

                    @Override
                    public void callFailed(String error) {

                    }
                });
                break;
            case R.id.ll_public:
                // 2 = hidden from others, -1 = public
                final int finalShowType = dynamicBean.getShowType() == 2 ? -1 : 2;
                commentControl.setShowType(dynamicBean.getId(), finalShowType, new ApiCallBack() {
                    @Override
                    public void callSuccess(Object object) {
                        if (finalShowType == 2) {
                            iconPublic.setImageResource(R.mipmap.icon_lock_select);
                            tvPublic.setText("取消公开");
                        } else {
                            iconPublic.setImageResource(R.mipmap.icon_lock_normal);
                            tvPublic.setText("公开");
                        }
                        // Updated only after the server accepts the change, and the listener then
                        // gets the changed bean.
                        dynamicBean.setShowType(finalShowType);
                        if (doDynamicAction != null)
                            doDynamicAction.setPublic(dynamicBean);
                    }

                    @Override
                    public void callFailed(String error) {

                    }
                });
                break;
            case R.id.ll_delete:
                // Asks for confirmation first; the delete request is only sent from the confirm
                // button.
                DialogUtils.showToastDialog(getContext(), "确认删除吗?", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        commentControl.deleteDynamic(dynamicBean.getId(), new ApiCallBack() {
                            @Override
                            public void callSuccess(Object object) {
                                // On success the host is told before the sheet closes, so it can
                                // remove the post from its list; on failure the sheet stays open.
                                if (doDynamicAction != null)
                                    doDynamicAction.deleteDynamic(dynamicBean);
                                dismiss();
                            }

                            @Override
                            public void callFailed(String error) {
                            }
                        });
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling the confirmation also closes the share sheet.
                        dismiss();
                    }
                });
                break;
            case R.id.ll_dynamics:
                String http = shareInfo.getUrl();
                // Takes the text between the first '=' and the next '&'; e.g.
                // ".../dynamicDetail?id=42&shareName=x" gives "42", which relies on the URL layout
                // built in getShareInfo.
                String id =  http.split("=")[1].split("&")[0];
                ViewJump.toDynamicsAddActivity(getContext(), new ArrayList(), 12, null, null, id);
                dismiss();
                break;
            case R.id.ll_report:
                // Passes the author's acId and the post id so the report screen knows both who and
                // what is reported.
                ViewJump.toJubaoActivity(getContext(), dynamicBean.getAcId(), 3, dynamicBean.getId());
                break;
        }
    }

    /**
     * Copies each ShareInfo field into a fresh ShareSDK parameter object; image path and
     * mini-program path come from ShareInfo unchanged even though getShareInfo never sets them.
     */
    public Platform.ShareParams transformParams(ShareInfo shareInfo) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(shareInfo.getShareType());
        sp.setUrl(shareInfo.getUrl());
        sp.setImageUrl(shareInfo.getImageUrl());
        sp.setText(shareInfo.getText());
        sp.setTitle(shareInfo.getTitle());
        sp.setImagePath(shareInfo.getImagePath());
        sp.setWxUserName(shareInfo.getWxUserName());
        sp.setWxPath(shareInfo.getWxPath());
        sp.setWxMiniProgramType(0); //正式发布版
        return sp;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called by the dialog only after the matching server request succeeds, each time with the
     * bean as it stands after the change.
     */
    public interface DoDynamicAction {
        void setTop(DynamicBean dynamicBean);

        void setPublic(DynamicBean dynamicBean);

        void deleteDynamic(DynamicBean dynamicBean);
    }

}
