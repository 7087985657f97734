/*
 * Shows a bottom-sheet share panel for one marathon event and turns a tap on any of its entries
 * into a share, a jump to the dynamics editor, or a dismiss. getInstance packs the event id and a
 * MarathonDetail into the fragment arguments, and onCreateView binds the views with ButterKnife
 * and reads both back. Each tap reaches onViewClicked, which builds one web-page ShareParams for
 * the event link and then dispatches on the view id. When a required client app is missing, it
 * shows a toast instead of sharing.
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

import cn.sharesdk.framework.Platform;

import com.cyveren.running.R;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.core.AppData;
import com.cyveren.running.net.ApiUrl;
import com.cyveren.running.utils.AppUtils;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.ShareDispatcherTool;
import com.cyveren.running.utils.ToastUtils;

import java.util.ArrayList;

public class ShareDialogFragment extends BottomSheetDialogFragment {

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
     * Filled from the arguments in onCreateView and inserted as-is into the eventId query
     * parameter of the share link.
     */
    String eventId;

    /**
     * After onCreateView it holds the MarathonDetail title; when that title is null, the share
     * title falls back to a generic phrase.
     */
    String share_title;

    MarathonDetail marathonDetail;


    /**
     * Values travel in the argument Bundle, which the platform restores when it re-creates the
     * fragment.
     */
    public static ShareDialogFragment getInstance(String eventId,MarathonDetail marathonDetail) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("eventId",eventId);
        bundle.putSerializable("marathonDetail",marathonDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    //onCreate()中初始化Style
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before onCreateDialog builds the dialog, because the dialog is created with
        // the theme passed now.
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
        View view = inflater.inflate(R.layout.fragment_share_dialog, container, false);
        ButterKnife.bind(this, view);
        // Gives the sheet full width and a fixed height of 168 dp, converted to pixels for the
        // current screen by DensityUtils.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getContext(),168)));
        // getArguments() is null unless the fragment was created through getInstance, so these
        // reads assume that factory was used.
        eventId = getArguments().getString("eventId");
        share_title = getArguments().getString("share_title");
        marathonDetail = (MarathonDetail) getArguments().getSerializable("marathonDetail");
        // Replaces the value read just above: getInstance stores no "share_title" key, so the
        // title always comes from marathonDetail, which must be non-null here.
        share_title = marathonDetail.getTitle();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One handler serves all seven ids, including R.id.ll_dynamic, which has no bound field. The
     * share params are built for every tap before the switch, and btn_cancel and ll_dynamic don't
     * use them.
     */
    @OnClick({R.id.btn_cancel, R.id.ll_wechat, R.id.ll_pengyouquan,
            R.id.ll_qq, R.id.ll_sina, R.id.ll_shoucang, R.id.ll_dynamic})
    public void onViewClicked(View view) {
        // For eventId "42" this gives BASE_WEB_URL + "/eventDetail?eventId=42&isH5=true"; a null
        // eventId is concatenated as the text "null".
        String url = ApiUrl.BASE_WEB_URL+"/eventDetail?eventId="+eventId+"&isH5=true";
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setText("还有精美奖牌和纪念品等着你~");
        StringBuffer stringBuffer = new StringBuffer();
        // The title is the user's nick from AppData, then a fixed phrase, then either share_title
        // or a generic event phrase. The nick is read on every tap, so AppData must hold user
        // data.
        stringBuffer.append(AppData.getInstance().getUserData().getNick()+
                "正在跑跑报名");
        if (share_title != null){
            stringBuffer.append(share_title);
        }else {
            stringBuffer.append("线上马拉松赛事");
        }
        params.setTitle(stringBuffer.toString());
        params.setUrl(url);
        // The same fixed image URL is used for every share from this panel, whatever the event.
        params.setImageUrl("http://share-images.example/image/marathonSouvenir/2019/11/1572023013262.png");
        switch (view.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.ll_wechat:
                // isWeixinAvilible gates WECHAT, WECHAT_MOMMENTS and WechatFavorite; when it
                // fails, a toast replaces the share and the sheet stays open.
                if (AppUtils.isWeixinAvilible(getContext())) {
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WECHAT, params);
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
                // SINA is dispatched without any client check.
                ShareDispatcherTool.share(ShareDispatcherTool.ShareType.SINA, params);
                break;
            case R.id.ll_shoucang:
                if (AppUtils.isWeixinAvilible(getContext())) {
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WechatFavorite, params);
                } else {
                    ToastUtils.show(getContext(), "请先安装微信客户端!");
                }
                break;
            case R.id.ll_dynamic:
                // Opens the dynamics editor with an empty list, the code 11 and marathonDetail,
                // then closes the sheet.
                ViewJump.toDynamicsAddActivity(getContext(), new ArrayList<>(),11, null,marathonDetail,null);
                this.dismiss();

        }


    }


}
