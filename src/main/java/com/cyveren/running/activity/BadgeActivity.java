/*
 * Shows one badge's image, name, remarks and date, with options to share it or to open a marathon
 * sign-up page. initView attaches the presenter and picks a data source. With an "id" extra it
 * asks the presenter for the badge and renders in onGetBadgeSuccess; otherwise it renders the
 * serialized "bean" extra at once. initData is the single rendering path, and the click handler
 * reads the same bean field, so both depend on it being set first.
 */
package com.cyveren.running.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.BadgeBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.BadgeContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.presenter.BadgePresenter;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.GlideUtils;

import java.text.ParseException;

public class BadgeActivity extends BaseMvpActivity<BadgePresenter> implements BadgeContact.View {
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_badge)
    ImageView ivBadge;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_baoming)
    TextView tvBaoming;
    @BindView(R.id.tv_badge)
    TextView tvBadge;
    // 徽章id，有则从接口获取徽章数据
    String id;
    private String url;

    BadgeBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_badge;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void initView() {
        mPresenter = new BadgePresenter();
        mPresenter.attachView(this);
        // The back button shows a close icon instead of its layout image.
        backIcon.setImageResource(R.mipmap.close_dialog);

        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
            // The second argument is a fixed "0"; nothing is drawn until the presenter calls
            // onGetBadgeSuccess.
            mPresenter.selectAchieved(id, "0");
        } else {
            bean = (BadgeBean) getIntent().getSerializableExtra("bean");
            initData();
        }
    }

    @OnClick({R.id.back_icon, R.id.right_icon, R.id.tv_baoming})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.right_icon:
                // 分享
                Intent intent = new Intent(this, BadgeShareActivity.class);
                // The current badge goes to the share screen as the "badgeBean" extra.
                intent.putExtra("badgeBean", bean);
                startActivity(intent);
                break;
            // The sign-up page receives the badge's marathon id, its isBm flag and the current
            // access token.
            case R.id.tv_baoming:
                // 报名
                ViewJump.toMarathonDetailWebActivity(this, 0, bean.getRunMarathonId(),
                        bean.isBm(), AppData.getInstance().getTokenData().getAccess_token());
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 拿到之后,初始化徽章数据
     */
    public void initData() {
        // A null bean leaves every view unchanged.
        if (bean != null) {
            // An isGet of 0 loads the bgUrl image and leaves the share icon as the layout set it;
            // any other value shows the share icon and loads url instead.
            if (bean.getIsGet() == 0) {
                GlideUtils.loadImage(this, bean.getBgUrl(), ivBadge);
            } else {
                rightIcon.setVisibility(View.VISIBLE);
                rightIcon.setImageResource(R.mipmap.icon_share);
                GlideUtils.loadImage(this, bean.getUrl(), ivBadge);
            }
            tvBadge.setText(bean.getAchieved());
            tvRemark.setText(bean.getRemarks());
            // A parse failure, or a NullPointerException inside the conversion, leaves tvTime with
            // its previous text instead of ending the screen.
            try {
                tvTime.setText(DateConvertUtil.getServerDateToDay(bean.getGetDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // The sign-up entry is visible only when the badge has a marathon id and isGet is 0;
            // for example, isGet 1 hides it even when an id is present.
            if (bean.getRunMarathonId() != null) {
                if (bean.getIsGet() == 0) {
                    tvBaoming.setVisibility(View.VISIBLE);
                } else {
                    tvBaoming.setVisibility(View.GONE);
                }
            } else {
                tvBaoming.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onGetBadgeSuccess(BadgeBean bean) {
        // Replaces any bean passed in earlier and renders again.
        this.bean = bean;
        initData();
    }

    @Override
    public void onGetBadgeFailed(String msg) {

    }
}
