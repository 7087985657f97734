/*
 * Collects a campaign entrant's contact, delivery and sizing details, prices the order, and starts
 * payment through WeChat or Alipay. initView registers a pay_result receiver and asks the
 * presenter to load enroll info for the id passed under KEY_ACTIVE_ID. onLoadEnrollInfoSuccess
 * pre-fills the form, adds dynamic form groups and prices the submit button. Submitting validates
 * the fields and hands the values plus the chosen pay type to the presenter, which calls back
 * onWxToPay or onAliToPay. A pay_result broadcast with data 0, or an Alipay result with paystatus
 * 1, leads through updateOrder to updateComplete, which moves on to the order screen.
 */
package com.cyveren.running.find.compaigns.enrolls.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.core.pays.WxPayManager;
import com.cyveren.running.common.utils.PhoneUtils;
import com.cyveren.running.common.widget.NumAddMinusEditView;
import com.cyveren.running.common.widget.dialog.AreaPickerDialog;
import com.cyveren.running.common.widget.dialog.ListPickerDialog;
import com.cyveren.running.find.compaigns.activity.CampaignDetailActivity;
import com.cyveren.running.find.compaigns.enrolls.entity.DynamicFormItem;
import com.cyveren.running.find.compaigns.enrolls.entity.EnrollUserInfo;
import com.cyveren.running.find.compaigns.enrolls.mvp.InputUserInfoContract;
import com.cyveren.running.find.compaigns.enrolls.mvp.InputUserInfoModel;
import com.cyveren.running.find.compaigns.enrolls.mvp.InputUserInfoPresenter;
import com.cyveren.running.find.compaigns.enrolls.widget.EnrollSelectedGroupView;
import com.cyveren.running.find.marathonline.buysomething.activity.AlipayActivity;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.cyveren.running.myprofile.fragment.WeightHeightSetFragment;
import com.openeyes.base.app.ActivityStack;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.mvp.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the MVP view. It reads the loaded record back from the presenter through
 * getEnrollUserInfo, and as the NumAddMinusEditView listener it reprices the button on each
 * share-count change.
 */
public class InputUserInfoActivity extends BaseActivity<InputUserInfoPresenter, InputUserInfoModel> implements WxPayManager
        .onWxPayResultListener, NumAddMinusEditView
        .OnValueChangeListener, InputUserInfoContract.View {

    /**
     * Fields filled by InputUserInfoActivity$$ViewBinder. They become null after unbind, which is
     * why the dialog callbacks check them before writing.
     */
    @Bind(R.id.title)
    TextView mTitleView;

    @Bind(R.id.name_label)
    TextView mNameLable;

    @Bind(R.id.icon_name_status)
    ImageView mIconNameStatus;

    @Bind(R.id.name_edit)
    EditText mNameEdit;

    @Bind(R.id.sex_label)
    TextView mSexLabel;
    @Bind(R.id.icon_sex_status)
    ImageView mIconSexStatus;
    @Bind(R.id.sex_selector)
    TextView mSexTextView;

    @Bind(R.id.height_weight_label)
    TextView mHeightWeightLabel;
    @Bind(R.id.icon_height_weight_status)
    ImageView mIconHeightWeightStatus;
    @Bind(R.id.height_weight_selector)
    TextView mHeightWeightTextView;

    @Bind(R.id.shoe_color_label)
    TextView mShoeColorLabel;
    @Bind(R.id.icon_shoe_color_status)
    ImageView mShoeColorStatus;
    @Bind(R.id.shoe_color_selector)
    TextView mShoeColorTextView;

    @Bind(R.id.shoe_size_label)
    TextView mShoeSizeLabel;

    @Bind(R.id.icon_shoe_size_status)
    ImageView mShoeSizeStatus;
    @Bind(R.id.shoe_size_selector)
    TextView mShoeSizeTextView;

    @Bind(R.id.cloth_style_label)
    TextView mClothStyleLabel;
    @Bind(R.id.icon_cloth_style_status)
    ImageView mClothStyleStatus;
    @Bind(R.id.cloth_style_selector)
    TextView mClothStyleTextView;

    @Bind(R.id.cloth_color_label)
    TextView mClothColorLabel;
    @Bind(R.id.icon_cloth_color_status)
    ImageView mClothColorStatus;
    @Bind(R.id.cloth_color_selector)
    TextView mClothColorTextView;

    @Bind(R.id.moblie_label)
    TextView mMobileLabel;
    @Bind(R.id.icon_mobile_status)
    ImageView mIconMobileStatus;
    @Bind(R.id.edit_mobile)
    EditText mMobileEdit;

    @Bind(R.id.email_label)
    TextView mEmailLabel;
    @Bind(R.id.icon_email_status)
    ImageView mIconEmailStatus;
    @Bind(R.id.edit_email)
    EditText mEmailEdit;

    @Bind(R.id.address_label)
    TextView mAddressLabel;
    @Bind(R.id.icon_address_status)
    ImageView mIconAddressStatus;
    @Bind(R.id.area_tv)
    TextView mAreaTx;
    @Bind(R.id.edit_address)
    EditText mAddressEdit;
    @Bind(R.id.detail_label)
    TextView detailLabel;
    @Bind(R.id.icon_detail_status)
    ImageView iconDetailStatus;

    @Bind(R.id.encourage_label)
    TextView mEncourageLabel;
    @Bind(R.id.icon_encourage_status)
    ImageView mIconEncourage;
    @Bind(R.id.encourage_tv)
    TextView mEncourageTips;
    @Bind(R.id.encourage_num)
    NumAddMinusEditView mEncourageNumView;

    @Bind(R.id.dynamic_form_group_layout)
    LinearLayout mDynamicFormsContainer;

    @Bind(R.id.icon_check_wx_pay)
    ImageView mIconWxCheck;
    @Bind(R.id.icon_check_alipay)
    ImageView mIconAliCheck;

    @Bind(R.id.submit_btn)
    Button mSubmitBtn;

    /**
     * Campaign id taken from the launching intent. It is passed to loadEnrollInfo, sent as the
     * chosen activity id on submit, and forwarded to the order screen.
     */
    private String mActiveId = "";
    private com.tencent.mm.opensdk.openapi.IWXAPI mWxApi;
    /**
     * Starts as WeChat until a pay row is tapped; it is sent as the last submit argument.
     */
    private int mPayType = PAY_TYPE_WX;
    /**
     * Created with this activity, registered in initView and unregistered in onDestroy.
     */
    private PayResultReceiver mBroadReceiver = new PayResultReceiver(this);
    /**
     * Request code for AlipayActivity; onActivityResult acts only on this code.
     */
    public final static int REQUEST_ALIPAY = 2;
    /**
     * Values stored in mPayType and passed through to submitEnrollInfo.
     */
    public final static int PAY_TYPE_WX = 1;
    public final static int PAY_TYPE_ALI = 2;
    public final static String KEY_ACTIVE_ID = "key_active_id";

    /**
     * Sets the fixed captions for the title and every form row; called once from initView.
     */
    private void initLabelValues() {
        mTitleView.setText("填写领取信息");
        mNameLable.setText("姓名");

        mMobileLabel.setText("手机号");
        mEmailLabel.setText("邮箱");
        mAddressLabel.setText("收货地址");
        detailLabel.setText("详细地址");
        mEncourageLabel.setText("励志金份数");

        mSexLabel.setText("性别");
        mHeightWeightLabel.setText("身高体重");
        mShoeColorLabel.setText("鞋子颜色");
        mShoeSizeLabel.setText("鞋子尺寸");
        mClothStyleLabel.setText("服装款式");
        mClothColorLabel.setText("服装颜色");
    }

    // type: 1 手机号校验, 2 邮箱校验, 3 非空校验
    private boolean validateFixView(TextView view, ImageView statusImage, int type, String
            alertTip) {
        // The status icon is made visible, and its activated state serves as the failure flag.
        // Emptiness sets the flag first; type 1 or 2 then replaces it with PhoneUtils' phone or
        // email check. The method returns true exactly when the flag ends up cleared. For example,
        // a name of "  " trims to "", so the flag is set and the result is false.
        boolean valid = true;
        statusImage.setVisibility(View.VISIBLE);
        String value = view.getText().toString().trim();

        statusImage.setActivated(TextUtils.isEmpty(value));

        // A non-empty type 3 value returns here. A blank one falls through a switch with no
        // matching case and returns false.
        if (type == 3) {
            if (!TextUtils.isEmpty(value))
                return !statusImage.isActivated();
        }

        switch (type) {
            case 1:
                // The format check overwrites the emptiness flag, so for an empty field the
                // outcome comes from isPhoneNumber alone.
                statusImage.setActivated(!PhoneUtils.isPhoneNumber(value));
                break;
            case 2:
                statusImage.setActivated(!PhoneUtils.isEmail(value));
                break;
        }


        return !statusImage.isActivated() ? valid : false;
    }

    /**
     * Activated marks the selected option, so exactly one of the two icons is lit for either known
     * pay type.
     */
    private void updatePayTypeView() {
        mIconWxCheck.setActivated(mPayType == PAY_TYPE_WX);
        mIconAliCheck.setActivated(mPayType == PAY_TYPE_ALI);
    }

    /**
     * Keeps submit disabled until enroll info is loaded, then shows the total. totalFee and
     * emPrice are treated as cents. With totalFee 9900, emPrice 500 and 2 shares, the total is
     * 99.0 + 500 × 2 × 0.01 = 109.0, shown as "立即支付(109.00元)".
     */
    private void updateSubmitBtn() {
        if (mPresenter.getEnrollUserInfo() == null) {
            mSubmitBtn.setEnabled(false);
            return;
        } else
            mSubmitBtn.setEnabled(true);
        float normalMoney = mPresenter.getEnrollUserInfo().getRunActive().getTotalFee() / 100.0F;
        //励志金  一份多少钱
        float singleSpirit = (float) (mPresenter.getEnrollUserInfo().getEmPrice());
        float emMoney = normalMoney + singleSpirit * mEncourageNumView.getCurrentValue() *
                0.01F;
        mSubmitBtn.setText("立即支付(" + String.format(Locale.CHINA, "%.2f", emMoney) + "元)");
    }

    /**
     * Returns the trimmed text of a field in the form sent to submitEnrollInfo.
     */
    private String valueFor(TextView view) {
        return view.getText().toString().trim();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_campaign_input_userinfo;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    /**
     * Registers the receiver before requesting data, so a pay_result broadcast is caught until
     * onDestroy. The load is requested only when the intent carries a non-empty id;
     * TextUtils.isEmpty also covers a null extra.
     */
    @Override
    protected void initView() {
        IntentFilter intentFilter = new IntentFilter("pay_result");
        registerReceiver(mBroadReceiver, intentFilter);

        initLabelValues();
        updatePayTypeView();
        // Share-count changes call onValueChange, which reprices the button.
        mEncourageNumView.setValueListener(this);

        mActiveId = getIntent().getStringExtra(KEY_ACTIVE_ID);

        if (!TextUtils.isEmpty(mActiveId) && mPresenter != null) {
            mPresenter.loadEnrollInfo(mActiveId);
        }
    }

    /**
     * Only a RESULT_OK return from AlipayActivity with paystatus 1 confirms the order. A missing
     * extra reads as 0 and is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_ALIPAY) {
                int status = data.getIntExtra("paystatus", 0);
                if (status == 1) {
                    updateOrder();
                }
            }
        }
    }

    /**
     * Passes the order to AlipayActivity under the "data" key and waits for its result under
     * REQUEST_ALIPAY. A null order starts nothing.
     */
    @Override
    public void onAliToPay(OrderBean orderBean) {
        if (orderBean != null) {
            Intent intent = new Intent(this, AlipayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", orderBean);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_ALIPAY);
        }
    }

    /**
     * Both pay rows route here; the view id picks the type, and the check icons are refreshed. Any
     * other id leaves mPayType unchanged.
     */
    @OnClick({R.id.wx_pay_layout, R.id.alipay_layout})
    public void onClickPayTypeSwitch(View view) {
        switch (view.getId()) {
            case R.id.wx_pay_layout:
                mPayType = PAY_TYPE_WX;
                break;
            case R.id.alipay_layout:
                mPayType = PAY_TYPE_ALI;
                break;
        }

        updatePayTypeView();
    }

    /**
     * Splits the current "province city area" text on spaces to seed the picker. The pick is
     * written back in the same space-joined form, so reopening starts at the last choice. An empty
     * field passes null as the initial value.
     */
    @OnClick(R.id.area_tv)
    public void onClickView(View view) {
        String value = mAreaTx.getText().toString().trim();
        String[] initVale = null;
        if (!TextUtils.isEmpty(value)) {
            initVale = value.split(" ");
        }

        new AreaPickerDialog(this, new AreaPickerDialog.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(String province, String city, String area) {
                mAreaTx.setText(province + " " + city + " " + area);
            }
        }, initVale).show();
    }

    @OnClick(R.id.back_action_image)
    public void onClickViewBack() {
        finish();
    }

    /**
     * Colour options depend on the chosen style, so until a style is set only a toast is shown and
     * no picker opens.
     */
    @OnClick(R.id.cloth_color_container)
    public void onClickViewChooseClothColor(View view) {
        String clothStyle = mClothStyleTextView.getText().toString().trim();
        if (TextUtils.isEmpty(clothStyle)) {
            ToastUtils.show("请先选择服装款式");
        } else if (mPresenter != null) {
            List<String> styleOptions = mPresenter.getStyleOptions(clothStyle);
            ListPickerDialog pickerDialog = new ListPickerDialog(this, styleOptions, "请选择服装颜色", new
                    ListPickerDialog.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index, String item) {
                            if (mClothColorTextView != null) {
                                mClothColorTextView.setText(item);
                            }
                        }
                    });

            pickerDialog.show();
        }
    }

    /**
     * After a style is picked, the colour is preset to that style's first option and the colour
     * picker opens immediately. Its style check now passes because the style text was just
     * written.
     */
    @OnClick(R.id.cloth_style_container)
    public void onClickViewChooseClothStyle(final View view) {
        if (mPresenter != null) {
            List<String> styleTypes = mPresenter.getStyleTypes();
            ListPickerDialog pickerDialog = new ListPickerDialog(this, styleTypes, "请选择服装款式", new
                    ListPickerDialog.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index, String item) {
                            if (mClothStyleTextView != null) {
                                mClothStyleTextView.setText(item);
                                List<String> styleOptions = mPresenter.getStyleOptions(item);
                                if (styleOptions != null && styleOptions.size() > 0) {
                                    mClothColorTextView.setText(styleOptions.get(0));
                                }
                                onClickViewChooseClothColor(view);
                            }
                        }
                    });
            pickerDialog.show();
        }
    }

    /**
     * Picking a colour presets the size to that colour's first option, then opens the size picker
     * at once through onClickViewChooseSize.
     */
    @OnClick(R.id.shoe_color_container)
    public void onClickViewChooseColor(final View view) {
        if (mPresenter != null) {
            List<String> shoeTypes = mPresenter.getShoeTypes();
            ListPickerDialog pickerDialog = new ListPickerDialog(this, shoeTypes, "请选择鞋子颜色", new
                    ListPickerDialog.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index, String item) {
                            if (mShoeColorTextView != null) {
                                mShoeColorTextView.setText(item);
                                List<String> shoeOptions = mPresenter.getShoeOptions(item);
                                if (shoeOptions != null && shoeOptions.size() > 0) {
                                    mShoeSizeTextView.setText(shoeOptions.get(0));
                                }
                                onClickViewChooseSize(view);
                            }
                        }
                    });

            pickerDialog.show();
        }
    }

    /**
     * Formats the pick as height then weight. For example, height 175.4 and weight 65 give
     * "175cm,65.00kg". valueForHeightAndWeight later splits this text on the comma.
     */
    @OnClick(R.id.height_weight_container)
    public void onClickViewChooseHW(View view) {
        WeightHeightSetFragment dialog = WeightHeightSetFragment.newInstance();
        dialog.setDelegate(new WeightHeightSetFragment.OnHeightWeightSetListener() {
            @Override
            public void onWeightHeightSelected(double weight, double height) {
                if (mHeightWeightTextView != null)
                    mHeightWeightTextView.setText(String.format(Locale.CHINA, "%.0fcm,%.02fkg",
                            height, weight));
            }
        });

        dialog.show(getSupportFragmentManager(), "set the weight and height");
    }

    /**
     * Offers the two fixed options and writes the picked text unchanged.
     */
    @OnClick(R.id.sex_container)
    public void onClickViewChooseSex(View view) {
        List<String> data = Arrays.asList("男", "女");
        ListPickerDialog pickerDialog = new ListPickerDialog(this, data, "请选择性别", new
                ListPickerDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String item) {
                        if (mSexTextView != null) {
                            mSexTextView.setText(item);
                        }
                    }
                });

        pickerDialog.show();
    }

    /**
     * Sizes come from the presenter for the chosen shoe colour. With no colour set, a toast asks
     * for one first.
     */
    @OnClick(R.id.shoe_size_container)
    public void onClickViewChooseSize(View view) {
        String shoeColor = mShoeColorTextView.getText().toString().trim();
        if (TextUtils.isEmpty(shoeColor)) {
            ToastUtils.show("请先选择鞋子颜色");
        } else if (mPresenter != null) {
            List<String> shoeOptions = mPresenter.getShoeOptions(shoeColor);
            ListPickerDialog pickerDialog = new ListPickerDialog(this, shoeOptions, "请选择鞋子尺寸", new
                    ListPickerDialog.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index, String item) {
                            if (mShoeSizeTextView != null) {
                                mShoeSizeTextView.setText(item);
                            }
                        }
                    });

            pickerDialog.show();
        }
    }

    /**
     * Uses &= rather than && so every validator runs and every status icon updates, even after an
     * earlier field fails.
     */
    @OnClick(R.id.submit_btn)
    public void onClickViewSubmit(View view) {
        boolean validate = validateFixView(mNameEdit, mIconNameStatus, 3, "姓名");
        validate &= validateFixView(mMobileEdit, mIconMobileStatus, 1,
                "手机号");
        validate &= validateFixView(mEmailEdit, mIconEmailStatus, 2,
                "邮箱");

        validate &= validateFixView(mAreaTx, mIconAddressStatus, 3,
                "省市区");
        validate &= validateFixView(mAddressEdit, iconDetailStatus, 3,
                "详细收货地址");

        validate &= validateFixView(mSexTextView, mIconSexStatus, 3,
                "性别");
        validate &= validateFixView(mHeightWeightTextView, mIconHeightWeightStatus, 3, "身高体重");


        validate &= validateFixView(mShoeColorTextView, mShoeColorStatus, 3, "鞋子颜色");
        validate &= validateFixView(mShoeSizeTextView, mShoeSizeStatus, 3, "鞋子尺寸");

        validate &= validateFixView(mClothStyleTextView, mClothStyleStatus, 3, "服装款式");
        validate &= validateFixView(mClothColorTextView, mClothColorStatus, 3, "服装颜色");

        // Each child of the container is cast to EnrollSelectedGroupView, which is what
        // onLoadEnrollInfoSuccess adds. Each group validates itself and adds its value in child
        // order.
        int dynamicFormCount = mDynamicFormsContainer.getChildCount();
        List<Object> customData = new ArrayList<>();

        if (dynamicFormCount > 0) {
            for (int i = 0; i < dynamicFormCount; i++) {
                EnrollSelectedGroupView displayView = (EnrollSelectedGroupView)
                        mDynamicFormsContainer.getChildAt(i);
                validate &= displayView.validate();
                customData.add(displayView.getValue());
            }
        }
        // The emId and the order's activity id come from the enroll info the presenter loaded, and
        // are read before the validity check.
        String emId = mPresenter.getEnrollUserInfo().getEmId();
        String orderActiveId = mPresenter.getEnrollUserInfo().getId();
        String[] heightAndWeight = valueForHeightAndWeight();
        String height = heightAndWeight[0];
        String weight = heightAndWeight[1];

        if (validate) {
            // Clothing is sent as one "style,colour" string. customData goes as its List.toString
            // form, such as "[a, b]", and the share count is cast to int.
            mPresenter.submitEnrollInfo(valueFor(mClothStyleTextView) + "," + valueFor
                            (mClothColorTextView), //服装款式，颜色
                    valueFor(mSexTextView), //性别
                    height,//身高
                    weight, //体重
                    valueFor(mShoeSizeTextView),//鞋子尺寸
                    valueFor(mShoeColorTextView),//鞋子颜色
                    orderActiveId,//活动ID
                    valueFor(mNameEdit),//名字
                    valueFor(mAddressEdit),//地址
                    valueFor(mAreaTx),//地区
                    valueFor(mMobileEdit),//电话号码
                    valueFor(mEmailEdit),//邮箱
                    emId, //emId励志金
                    (int) mEncourageNumView.getCurrentValue(),//励志金份数
                    mActiveId,//活动ID （选择的活动ID）
                    customData.toString(), //动态字段
                    mPayType  //支付方式
            );
        } else {
            // Status icons already mark the failing rows; this toast gives a general prompt.
            ToastUtils.show("请检查您输入的信息！");
        }
    }

    /**
     * Creates the WeChat API object and registers the app id; onWxToPay uses the mWxApi set here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mWxApi.registerApp("YOUR_WX_APP_ID");

    }

    /**
     * Balances the registerReceiver call made in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(mBroadReceiver);
    }

    /**
     * Returns [height, weight] with units still attached: "175cm,65.00kg" becomes ["175cm",
     * "65.00kg"]. Any text that does not split into exactly two parts, an empty field included,
     * gives two empty strings.
     */
    public String[] valueForHeightAndWeight() {
        String value = mHeightWeightTextView.getText().toString().trim();
        String[] values = value.split(",");

        if (values == null || values.length != 2) {
            values = new String[]{"", ""};
        }

        return values;
    }

    /**
     * Fills the fields from the loaded record and shows emPrice in yuan per share, so 500 gives
     * "(5.0元/份)". It also sets the share count and adds a group view only for params whose flag is
     * 0. updateSubmitBtn then prices the order.
     */
    @Override
    public void onLoadEnrollInfoSuccess(EnrollUserInfo enrollUserInfo) {
        //励志金每份价格
        mEncourageTips.setText("(" + enrollUserInfo.getEmPrice() / 100.0F + "元/份)");

        mNameEdit.setText(enrollUserInfo.getName());
        mMobileEdit.setText(enrollUserInfo.getMobile());
        mEmailEdit.setText(enrollUserInfo.getEmail());
        mAreaTx.setText(enrollUserInfo.getCity());
        //详细地址
        mAddressEdit.setText(enrollUserInfo.getAddress());
        mEncourageNumView.setCurrentValue(enrollUserInfo.getEmBuyNums());

        List<DynamicFormItem> params = enrollUserInfo.getParams();
        if (params != null && params.size() > 0) {
            for (DynamicFormItem item : params) {
                if (item.getFlag() == 0) {
                    mDynamicFormsContainer.addView(new EnrollSelectedGroupView(this, item));
                }
            }
        }

        updateSubmitBtn();
    }

    /**
     * Reprices the button whenever the share count changes.
     */
    @Override
    public void onValueChange(long newValue) {
        updateSubmitBtn();
    }

    /**
     * Common end point of both payment paths: the pay_result receiver and the Alipay result each
     * call it so the presenter updates the enrollment.
     */
    public void updateOrder() {
        if (mPresenter != null) {
            mPresenter.updateEnroll();
        }
    }

    /**
     * Registers the app id again, then sends the pay request through the SDK.
     */
    @Override
    public void onWxToPay(com.tencent.mm.opensdk.modelpay.PayReq payRequest) {
        mWxApi.registerApp("YOUR_WX_APP_ID");
        mWxApi.sendReq(payRequest);
    }

    /**
     * Opens the order home screen for the same campaign id, then closes this screen and
     * CampaignDetailActivity from the activity stack, so back navigation skips them.
     */
    @Override
    public void updateComplete() {
        Intent intent = new Intent(this, OrderHomeActivity.class);
        intent.putExtra(KEY_ACTIVE_ID, mActiveId);
        startActivity(intent);
        finish();
        ActivityStack.getInstance().finishActivity(CampaignDetailActivity.class);
    }

    /**
     * Static, and it holds the activity only through a WeakReference, so the registered receiver
     * does not keep a finished activity reachable.
     */
    static class PayResultReceiver extends BroadcastReceiver {

        private WeakReference<InputUserInfoActivity> activityRef = null;

        public PayResultReceiver(InputUserInfoActivity activity) {
            activityRef = new WeakReference<InputUserInfoActivity>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ignores broadcasts once the activity has been collected. Only action pay_result with
            // a data extra of 0 confirms the order; a missing extra reads as -10.
            if (!TextUtils.isEmpty(action) && activityRef != null && activityRef.get() != null) {
                if (action.equals("pay_result")) {
                    if (intent.getIntExtra("data", -10) == 0) {
                        InputUserInfoActivity inputUserInfoActivity = activityRef.get();
                        if (inputUserInfoActivity != null) {
                            inputUserInfoActivity.updateOrder();
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing here; this class confirms payment through the pay_result receiver and
     * onActivityResult.
     */
    @Override
    public void onWxPaySuccess() {

    }

    @Override
    public void onWxPayErro() {

    }

    @Override
    public void onWxPayCancle() {

    }

    /**
     * The view contract's loading and error hooks have no effect on this screen.
     */
    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
