/*
 * Modal first-run privacy dialog. It shows a statement with two tappable links that open local
 * HTML pages, and it cannot be dismissed by back, outside touch or cancel. Agree stores a
 * preference and dismisses; quit finishes every activity on the stack and ends the process. The
 * constructor runs init, which binds the views and builds the linked text, so the dialog is ready
 * to show once constructed.
 */
package com.cyveren.running.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.ViewJump;
import com.openeyes.base.app.ActivityStack;
import com.cyveren.running.utils.CustomClickUrlSpan;
import com.cyveren.running.utils.SharedPreferenceUtils;

public class PrivateStateDialog extends Dialog {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    public Context mContext;
    public View mRootView;

    /**
     * Must contain str_xieyi and str_yinsi exactly, because the link spans are placed by searching
     * for them.
     */
    String orginStr = "感谢您的信任并使用跑跑App。为了加强对您的个人信息的保护，我们更新了《跑跑用户协议》和《隐私政策》，以向您说明我们在收集和使用您相关的个人信息时的处理规则。";
    String str_xieyi = "《跑跑用户协议》";
    String str_yinsi = "《隐私政策》";
    String warningStr = "请您仔细阅读并确认，如果您同意前述协议，点击“同意”并开始使用我们的产品和服务，我们会尽力保护您的个人信息安全。";
    public PrivateStateDialog(@NonNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
        init();
    }

    public void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_private_statement, null);
        ButterKnife.bind(this, mRootView);
        setContentView(mRootView);

        Window window = getWindow();
        // A fully transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setGravity(Gravity.CENTER);

        // Together with the key listener, this leaves the two buttons as the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.setOnKeyListener(keylistener);

        initView();
    }

    OnKeyListener keylistener = new OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consumes the first back press. Repeats return false, but setCancelable(false) still
            // keeps the dialog open.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

                return true;
            } else {
                return false;
            }
        }
    };

    private void initView() {
        SpannableString spannableText = new SpannableString(orginStr);
        // super.onClick runs before the page opens. The span covers the found range, end
        // exclusive.
        spannableText.setSpan(new CustomClickUrlSpan(mContext, Color.parseColor("#FAC82E"),false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                ViewJump.toWebActivity(PrivateStateDialog.this.mContext, "file:///android_asset/html/pp_xieyi.html", "跑跑用户协议");
            }
        }, getStrIndex(str_xieyi, orginStr), getStrIndex(str_xieyi, orginStr) + str_xieyi.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new CustomClickUrlSpan(mContext, Color.parseColor("#FAC82E"),false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                ViewJump.toWebActivity(PrivateStateDialog.this.mContext, "file:///android_asset/html/pp_yinsi.html", "隐私政策");
            }
        }, getStrIndex(str_yinsi, orginStr), getStrIndex(str_yinsi, orginStr) + str_yinsi.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
        // Transparent highlight stops a tapped link from being tinted.
        tv1.setHintTextColor(Color.parseColor("#00000000"));
        tv1.setHighlightColor(Color.parseColor("#00000000"));
        tv1.setText(spannableText);

        SpannableString warningSpannable=new SpannableString(warningStr);
        tv2.setText(warningSpannable);
    }

    /**
     * Scans every start position with a case-insensitive match and keeps the last hit, so the
     * result is the last occurrence, or 0 when str is absent. The bound check keeps the region
     * inside source.
     */
    public int getStrIndex(String str, String source) {
        int index = 0;
        for (int i = 0; i < source.length(); i++) {
            if (i <= source.length() - str.length()) {
                if (source.regionMatches(true, i, str, 0, str.length())) {
                    index = i;
                }

            }
        }
        return index;
    }

    @OnClick({R.id.tv_quit, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                // Activities are finished before the process exits with status 0.
                ActivityStack.getInstance().finishAll();
                System.exit(0);
                break;
            case R.id.tv_agree:
                // The first-run flag is stored as false before the dialog closes.
                SharedPreferenceUtils.setFirstStatement(mContext, false);
                dismiss();
                break;
        }
    }
}
