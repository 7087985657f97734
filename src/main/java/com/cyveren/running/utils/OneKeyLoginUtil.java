/*
 * Runs a one-tap phone-number login through the SecVerify library and turns its result into an app
 * session. oneKeyLogin first adds custom views and applies UI settings ahead of SecVerify.verify,
 * then shows a progress dialog that every verify callback dismisses. A completed verification
 * sends its token, operator and operator token to the quickLogin API. A success code saves the
 * returned user data, and any other code or error falls back to the regular login screen. The
 * authorization page is closed with SecVerify.finishOAuthPage after the server reply, on verify
 * failure, and after some custom-view clicks.
 */
package com.cyveren.running.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.common.PaopaoPlatformActionListener;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.core.AppData;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.net.RxScheduler;
import com.mob.secverify.CustomUIRegister;
import com.mob.secverify.CustomViewClickListener;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.mob.tools.utils.ResHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OneKeyLoginUtil {
    private static OneKeyLoginUtil oneKeyLoginUtil;
    /**
     * Returns the one shared instance, creating it on the first call; the object keeps no per-call
     * state, so each call to oneKeyLogin passes in its own Context.
     */
    public static OneKeyLoginUtil getInstance(){
        if (oneKeyLoginUtil==null){
            oneKeyLoginUtil=new OneKeyLoginUtil();
        }
        return oneKeyLoginUtil;
    }
    /**
     * Starts the one-tap flow. The context must be an Activity whenever the server reports an
     * incomplete profile, because it is cast to Activity at that point.
     */
    public  void oneKeyLogin(final Context context){
        addCustomView(context);
        customizeUi(context);
        // Each of the four callbacks below dismisses this dialog as its first step, so it stays up
        // only until SecVerify reports back.
        CommonProgressDialog.showProgressDialog(context);
        SecVerify.verify(new VerifyCallback() {
            // Only the dialog is dismissed here; the authorization page is not closed and no
            // screen is opened.
            public void onOtherLogin() {
                CommonProgressDialog.dismissProgressDialog();
            }

            // A user cancel only dismisses the dialog, with no navigation.
            public void onUserCanceled() {
                CommonProgressDialog.dismissProgressDialog();
            }
            // The Disposable returned by subscribe is not kept, hence the suppressed CheckResult
            // warning.
            @SuppressLint("CheckResult")
            public void onComplete(VerifyResult t) {
                CommonProgressDialog.dismissProgressDialog();
                // The three values from the verify result go to the server unchanged, with the
                // shared RxScheduler transformer composed in before subscribing.
                RetrofitClient.getInstance().getApi().quickLogin(t.getToken(),t.getOperator(),t.getOpToken())
                        .compose(RxScheduler.<BaseObjectBean<UserRespBean>>Flo_io_main()).subscribe(new Consumer<BaseObjectBean<UserRespBean>>() {
                    @Override
                    public void accept(BaseObjectBean<UserRespBean> bean) throws Exception {
                        // Code 1 is the only value treated as success. Example: code 1 with an
                        // incomplete profile opens the completion screen and still saves the login
                        // data, while code 0 opens the regular login screen.
                        if (bean.getCode()==1) {
                            if (!bean.getData().getUser().isCompelete()) {
                                ViewJump.toCompleteUserInfoActivity((Activity) context);
                            }
                            // Runs for every success response, whether or not the profile is
                            // complete, so the session is stored in both cases.
                            AppData.getInstance().saveDataWhenLogin(bean.getData());

                        }else {
                            ViewJump.toLoginActivity(context);
                        }
                        // Placed after both branches so the authorization page stays open while
                        // the request is in flight.
                        SecVerify.finishOAuthPage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing error gets the same fallback as a non-success code.
                        ViewJump.toLoginActivity(context);
                        SecVerify.finishOAuthPage();
                    }
                });

            }

            // Verification failed before any server call: dismiss, fall back to regular login and
            // close the page.
            public void onFailure(VerifyException e) {
                CommonProgressDialog.dismissProgressDialog();
                ViewJump.toLoginActivity(context);
                SecVerify.finishOAuthPage();
            }
        });
    }

    /**
     * Styles the authorization page: visible navigation bar with a back image, a 30 by 30 dp logo
     * converted to pixels, hidden account switch, and an agreement checkbox that starts unchecked.
     * Two extra agreements link to HTML files bundled under the app's assets.
     */
    private void customizeUi(Context context) {
        SecVerify.setUiSettings(new UiSettings.Builder()
                .setNavColorId(R.color.colorPrimaryDark)
                .setNavTransparent(true)
                .setNavHidden(false)
                .setBackgroundImgId(R.color.colorPrimaryDark)
                .setNavCloseImgId(R.mipmap.back_left)
                .setNavCloseImgHidden(false)
                .setLogoImgId(R.mipmap.logo_login)
                .setLogoHidden(false)
                .setLogoWidth(ResHelper.dipToPx(context,30))
                .setLogoHeight(ResHelper.dipToPx(context,30))
                .setNumberColorId(R.color.white)
                .setSwitchAccHidden(true)
                .setLoginBtnImgId(R.drawable.btn_next_select)
                .setLoginBtnTextId(R.string.sec_verify_demo_login)
                .setLoginBtnTextColorId(R.color.colorPrimaryDark)
                .setLoginBtnTextSize(12)
                .setCheckboxHidden(false)
                .setCheckboxImgId(R.drawable.duigou_login)
                .setCheckboxDefaultState(false)
                .setAgreementColorId(R.color.colorBaseYellow)
                .setAgreementTextStart(R.string.xieyi_start)
                .setAgreementTextEnd(R.string.xieyi_end)
                .setCusAgreementNameId1(R.string.paopao_user_statement)//设置自定义运营商协议名称和要跳转的h5链接
                .setCusAgreementUrl1("file:///android_asset/html/pp_xieyi.html")
                .setCusAgreementColor1(R.color.colorBaseYellow)
                .setCusAgreementNameId2(R.string.paopao_yinsi)
                .setCusAgreementUrl2("file:///android_asset/html/pp_yinsi.html")
                .setCusAgreementColor2(R.color.colorBaseYellow)
                .setAgreementGravityLeft(false)
                .setAgreementBaseTextColorId(R.color.yinsixieyi)
                .build());
    }

    /**
     * Builds a text label and four icons positioned at the bottom of the authorization page, then
     * registers a click listener with CustomUIRegister. Only the label and the other-login icon
     * are placed in the list given to addCustomizedUi.
     */
    void addCustomView(final Context context) {
        //混合登录触发
        final TextView view = new TextView(context);
        // Generated ids let RelativeLayout rules refer to views made in code; the LEFT_OF and
        // RIGHT_OF rules below use the marathon icon's id.
        view.setId(View.generateViewId());
        view.setText("其他方式登录");
        view.setTextColor(Color.parseColor("#FF838383"));
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params0.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The label is anchored 140 dp above the bottom and the icons 80 dp, so the label's bottom
        // edge sits 60 dp above the icons' bottom edge.
        params0.bottomMargin = ResHelper.dipToPx(context, 140);
        view.setLayoutParams(params0);

        final ImageView iv_other = new ImageView(context);
        // Tags label each icon; the click listener matches views by reference, not by tag.
        iv_other.setTag("login_others");
        iv_other.setId(View.generateViewId());
        iv_other.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_other));
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The other icon and the marathon icon share this centred position 80 dp up, so they
        // occupy the same spot.
        params1.bottomMargin = ResHelper.dipToPx(context, 80);
        iv_other.setLayoutParams(params1);
        final ImageView iv_marathon = new ImageView(context);
        iv_marathon.setTag("login_marathon");
        iv_marathon.setId(View.generateViewId());
        iv_marathon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_marathon));
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params4.bottomMargin = ResHelper.dipToPx(context, 80);
        iv_marathon.setLayoutParams(params4);
        final ImageView iv_phone = new ImageView(context);
        iv_phone.setTag("login_phone");
        iv_phone.setId(View.generateViewId());
        iv_phone.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_login_phone));
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The phone icon sits left of the marathon icon with a 40 dp gap, and the wechat icon
        // mirrors it on the right, forming a row of three centred on the marathon icon.
        params5.addRule(RelativeLayout.LEFT_OF, iv_marathon.getId());
        params5.bottomMargin = ResHelper.dipToPx(context, 80);
        params5.rightMargin = ResHelper.dipToPx(context, 40);
        iv_phone.setLayoutParams(params5);
        final ImageView iv_wechat = new ImageView(context);
        iv_wechat.setTag("login_wechat");
        iv_wechat.setId(View.generateViewId());
        iv_wechat.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_wechat));
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params6.addRule(RelativeLayout.RIGHT_OF,iv_marathon.getId());
        params6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params6.bottomMargin = ResHelper.dipToPx(context, 80);
        params6.leftMargin = ResHelper.dipToPx(context, 40);

        iv_wechat.setLayoutParams(params6);

        List<View> lstView = new ArrayList<View>();
        lstView.add(view);
        lstView.add(iv_other);
        CustomUIRegister.addCustomizedUi(lstView, new CustomViewClickListener() {
            @Override
            public void onClick(View v) {
                // Views are compared by reference against the final locals captured above. Phone
                // and other both open the regular login screen and close the page, marathon opens
                // its own login screen, and wechat starts third-party login with the value 1 and
                // leaves the page open.
                if (v==iv_phone){
                    ViewJump.toLoginActivity(context);
                    SecVerify.finishOAuthPage();
                }else if (v==iv_marathon){
                    ViewJump.toMarathonLoginActivity(context);
                    SecVerify.finishOAuthPage();
                }else if (v==iv_wechat){
                    ThirdPlatformLoginUtils.login(context, 1,new PaopaoPlatformActionListener(context));

                }else if (v==iv_other){
                    ViewJump.toLoginActivity(context);
                    SecVerify.finishOAuthPage();
                }
                // Runs after every click, whichever branch matched or none.
                CommonProgressDialog.dismissProgressDialog();
            }
        });
    }
}
