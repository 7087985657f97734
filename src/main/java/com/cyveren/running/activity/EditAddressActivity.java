/*
 * Activity screen for adding or editing a postal address. The launching intent's "type" extra
 * selects add or edit mode, and in edit mode a serialized AddressBean fills the form. initView
 * attaches the presenter and asks it to parse the province, city and area data. That data comes
 * back through onParseCityDataSuccess and feeds the three-level picker opened from the city row.
 * The confirm button validates the fields, splits the picker's comma-joined text into province,
 * city and area, and calls the presenter's add or update; the success callbacks toast and return
 * RESULT_OK with the launching intent.
 */
package com.cyveren.running.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.AddAddressBean;
import com.cyveren.running.bean.AddressBean;
import com.cyveren.running.bean.AddressListBean;
import com.cyveren.running.bean.DeleteAddressBean;
import com.cyveren.running.bean.EditAddressBean;
import com.cyveren.running.bean.JsonBean;
import com.cyveren.running.contract.EditAddressContact;
import com.cyveren.running.presenter.EditAddressPresenter;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TextNumCheckUtil;
import com.cyveren.running.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the MVP view for EditAddressPresenter and as the change listener for the
 * default-address checkbox.
 */
public class EditAddressActivity extends BaseMvpActivity<EditAddressPresenter> implements EditAddressContact.View, CompoundButton.OnCheckedChangeListener {

    /** 本地区数据 */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Second picker level: for each province index, the list of city names, indexed in step with
     * options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Third picker level: area names indexed by province index, then city index;
     * onParseCityDataSuccess replaces all three lists together.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_youbian)
    EditText etYoubian;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.cb_set_default)
    CheckBox cbSetDefault;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /** 类型 */
    private String type;
    /** 添加地址 */
    public static String ADD_ADDRESS = "add_address";
    /** 编辑地址 */
    public static String EDIT_ADDRESS = "edit_address";

    /** 姓名 */
    private String name;
    /** 手机号 */
    private String phone;
    /** 省 */
    private String province;
    /** 市 */
    private String city;
    /** 区域 */
    private String area;
    /** 详细地址 */
    private String address;
    /** 是否设置为默认地址 */
    private boolean defaultSet;

    /**
     * Address being edited; set only in edit mode, where its id is passed to update.
     */
    AddressBean addressBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initView() {

        // The presenter must be attached before parseCityData, because the parse result is
        // delivered back to this view.
        mPresenter = new EditAddressPresenter();
        mPresenter.attachView(this);

        // 解析省市区数据
        mPresenter.parseCityData(this);

        btnSure.setSelected(true);

        // Registered before initData, so that checking the box for a default address there also
        // sets defaultSet.
        cbSetDefault.setOnCheckedChangeListener(this);

        type = getIntent().getStringExtra("type");
        // Any type other than the two constants leaves the title unchanged, and the confirm button
        // then calls neither add nor update.
        if(type.equals(ADD_ADDRESS)) {
            tvTitle.setText("添加地址");
        }else if(type.equals(EDIT_ADDRESS)) {
            tvTitle.setText("编辑地址");
            addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
            initData(addressBean);
        }
    }

    private void initData(AddressBean bean) {
        etName.setText(bean.getName());
        etPhone.setText(bean.getPhone());
        etYoubian.setText(bean.getZipCode());
        // Uses the same comma-joined format the picker writes, so the split in onViewClicked can
        // read it back into three parts.
        tvCity.setText(bean.getProvince() + "," + bean.getCity() + "," + bean.getArea());
        etArea.setText(bean.getAddress());
        if(bean.isDefaultSet()) {
            cbSetDefault.setChecked(true);
        }else {
            cbSetDefault.setChecked(false);
        }
    }

    private void pickCity() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);// 强制隐藏键盘

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditAddressActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Builds "province,city,area", with each level falling back to an empty string
                // when its list is empty; for example, a city with no areas gives "A,B,", which
                // still has both commas.
                String tx = (options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "") +
                        "," + (options2Items.size() > 0 && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "") +
                        "," + (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "");

                tvCity.setText(tx);
            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setSubmitColor(Color.parseColor("#FF121417"))
                .setCancelColor(Color.parseColor("#FF121417"))
                .build();
        // Uses whatever lists are stored when the picker opens; if parsing has not reported back
        // yet, these are the empty initial lists.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event is handled here; key repeats from holding the key fall through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // Back presses, the back icon and both save successes all end here, each returning
        // RESULT_OK with the launching intent.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @OnClick({R.id.back_icon, R.id.rl_city, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                back();
                break;
            case R.id.rl_city:
                pickCity();
                break;
            case R.id.btn_sure:
                // The checks run in order and stop at the first failure, each showing its own
                // toast.
                if (StringUtils.isBlank(etName.getText().toString())) {
                    ToastUtils.show(this, "您还没有输入姓名!");
                    return;
                }
                if (StringUtils.isBlank(etPhone.getText().toString())) {
                    ToastUtils.show(this, "您还没有输入手机号!");
                    return;
                }
                // Only the phone is trimmed before the format check; the blank check above runs on
                // the raw text.
                if (!TextNumCheckUtil.isPhone(etPhone.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入正确的手机号!");
                    return;
                }
                // The city text counts as unset when it is blank or still shows the placeholder
                // that the picker replaces.
                if (StringUtils.isBlank(tvCity.getText().toString()) || tvCity.getText().toString().equals("省市区")) {
                    ToastUtils.show(this, "您还没有选择地址!");
                    return;
                }
                if (StringUtils.isBlank(etArea.getText().toString())) {
                    ToastUtils.show(this, "您还没有输入详细地址!");
                    return;
                }
                name = etName.getText().toString().trim();
                // A split limit of -1 keeps trailing empty parts, so "A,B," yields three items and
                // index 2 is "" rather than out of range.
                province = tvCity.getText().toString().split(",", -1)[0];
                city = tvCity.getText().toString().split(",", -1)[1];
                area = tvCity.getText().toString().split(",", -1)[2];
                address = etArea.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                // A postal code left empty is sent as "000000".
                String zipCode = StringUtils.isBlank(etYoubian.getText().toString()) ? "000000" : etYoubian.getText().toString().trim();

                // defaultSet comes from the checkbox listener rather than from reading the
                // checkbox here.
                if(type.equals(ADD_ADDRESS)) {
                    mPresenter.add(name, province, city, area, address, zipCode, defaultSet, phone);
                }else if(type.equals(EDIT_ADDRESS)) {
                    mPresenter.update(addressBean.getId(), name, province, city, area, address, zipCode, defaultSet, phone);
                }
                break;
        }
    }

    /**
     * 回调 三级联动数据
     */
    @Override
    public void onParseCityDataSuccess(List<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {

        // Replaces the three lists by reference; the picker reads them only when pickCity runs.
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;

    }

    /**
     * Listing, loading, delete, receipt-update and error callbacks have empty bodies on this
     * screen.
     */
    @Override
    public void loadListSuccess(AddressListBean bean) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadListFailed(String message) {

    }

    /**
     * Add and update successes both toast and leave through back, so the caller receives
     * RESULT_OK.
     */
    @Override
    public void addSuccess(AddAddressBean bean) {
        ToastUtils.show(this, "保存地址成功!");
        back();
    }

    @Override
    public void updateSuccess(EditAddressBean bean) {
        ToastUtils.show(this, "保存地址成功!");
        back();
    }

    @Override
    public void deleteSuccess(DeleteAddressBean bean) {

    }

    /**
     * Failures only toast the server message, and the form stays open for another attempt.
     */
    @Override
    public void addFailed(String message) {
        ToastUtils.show(this, "保存失败：" + message);
    }

    @Override
    public void updateFailed(String message) {
        ToastUtils.show(this, "保存失败：" + message);
    }

    @Override
    public void updateReceiveSuccess(String message) {

    }

    @Override
    public void updateReceiveFailed(String message) {

    }

    @Override
    public void deleteFailed(String message) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Other compound buttons are ignored; for this checkbox, defaultSet simply mirrors
        // isChecked.
        if(buttonView == cbSetDefault) {
            if(!isChecked) {
                defaultSet = false;
            }else {
                defaultSet = true;
            }
        }
    }
}
