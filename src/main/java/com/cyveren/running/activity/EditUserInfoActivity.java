/*
 * Lets the signed-in user edit profile fields, saving each field as soon as it is chosen. initView
 * attaches the presenter, asks it to parse city data and fills the rows from the cached User.
 * Clicks reach onViewClicked, which opens a dialog, a picker or another screen. Each picker
 * callback writes the chosen text into its row and calls mPresenter.update with only that one
 * value set and the other eight arguments null. A new head image is shown locally and uploaded
 * through the presenter, and a second update call in onUploadImageSuccess saves the returned url.
 */
package com.cyveren.running.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.JsonBean;
import com.cyveren.running.bean.UpdateUserInfoBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.CompleteUserInfoContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.MainActionEvent;
import com.cyveren.running.entities.User;
import com.cyveren.running.presenter.CompleteUserInfoPresenter;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.PictureSelectorUtils;
import com.cyveren.running.widget.InputDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑用户信息
 */
public class EditUserInfoActivity extends BaseMvpActivity<CompleteUserInfoPresenter> implements CompleteUserInfoContact.View, InputDialog.InputListener {

    @BindView(R.id.back_icon)
    ImageButton backIcon;
  
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
  
    @BindView(R.id.head_view)
    ImageView headView;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.jiantou_nick)
    ImageView jiantouNick;
    @BindView(R.id.input_name_edit)
    TextView inputNameEdit;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.input_sex_rl)
    RelativeLayout inputSexRl;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.input_birth_rl)
    RelativeLayout inputBirthRl;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.input_height_rl)
    RelativeLayout inputHeightRl;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.input_weight_rl)
    RelativeLayout inputWeightRl;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.input_area_rl)
    RelativeLayout inputAreaRl;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.input_address_rl)
    RelativeLayout inputAddressRl;

    /**
     * Province list for the area picker; it stays empty until onParseCityDataSuccess replaces it,
     * and area clicks are ignored while it is empty.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Cities indexed by province position in options1Items, so options2Items.get(p) lists the
     * cities of province p.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Third city level from the presenter; only its size is checked, because pickCity shows two
     * levels.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    @BindView(R.id.input_sex_tv)
    TextView inputSexTv;
    @BindView(R.id.input_birth_tv)
    TextView inputBirthTv;
    @BindView(R.id.input_height_tv)
    TextView inputHeightTv;
    @BindView(R.id.input_weight_tv)
    TextView inputWeightTv;
    @BindView(R.id.input_area_tv)
    TextView inputAreaTv;
    /**
     * Snapshot of AppData's user taken in initView; when it is null the rows keep their layout
     * defaults and the remark screen gets a null signature.
     */
    User user;

    @Override
    protected void onDestroy() {
        // Posts MainActionEvent(3) on the default EventBus before super.onDestroy, so subscribers
        // receive it before the activity is torn down.
        LogUtils.d("MainActionEvent:", "fachu");
        EventBus.getDefault().post(new MainActionEvent(3));
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;

    }

    @Override
    public void initView() {
        // The presenter must be created and attached before parseCityData, because the parsed
        // lists come back through onParseCityDataSuccess on this view.
        mPresenter = new CompleteUserInfoPresenter();
        mPresenter.attachView(this);
        mPresenter.parseCityData(this);
        tvTitle.setText("编辑资料");
        user = AppData.getInstance().getUserData();
        if (user != null) {
            GlideUtils.loadCircleImage(this, user.getImage(), headView, R.drawable.default_photo);
            inputNameEdit.setText(user.getNick());
            // Sex 0 is shown as 女 and any other value as 男, the same coding that pickSex sends (1
            // or 0).
            if (user.getSex() == 0) {
                inputSexTv.setText("女");
            } else {
                inputSexTv.setText("男");
            }
            if (user.getAge()!=null)
            inputBirthTv.setText(user.getAge());
            // A height or weight of zero or less counts as unset, so the row keeps its layout text
            // instead of showing "0 cm".
            if (user.getHeight() > 0) {
                inputHeightTv.setText(String.valueOf(user.getHeight()) + " cm");
            }
            if (user.getWeight() > 0) {
                inputWeightTv.setText(String.valueOf(user.getWeight()) + " kg");
            }
            if (user.getAddress()!=null)
            inputAreaTv.setText(user.getAddress());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {
        // Every presenter error shows this one fixed toast, whatever its cause.
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onParseCityDataSuccess(List<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        // Keeps the presenter's lists by reference; pickCity reads them when the user picks an
        // area.
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    @Override
    public void onUploadImageSuccess(String url) {
        // Second step of the head change: once the cropped image is uploaded, its url goes in the
        // second update argument, the only one this path fills.
        mPresenter.update(null, url, null, null, null, null, null, null, null);
    }

    /**
     * Nothing is refreshed here, because each row was already updated before its request was sent.
     */
    @Override
    public void onUpdateSuccess(BaseObjectBean<UpdateUserInfoBean> response) {

    }

    @Override
    public void onUpdateFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.back_icon, R.id.head_view, R.id.fl_head, R.id.input_name_edit, R.id.input_sex_rl, R.id.input_birth_rl,
            R.id.input_height_rl, R.id.input_weight_rl, R.id.input_area_rl, R.id.input_address_rl,
            R.id.input_update_pass_rl, R.id.remark_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.head_view:
                PictureSelectorUtils.pickHead(this);

                break;
            case R.id.input_name_edit:
                // The current nickname, trimmed, is the dialog's starting text; the edited text
                // comes back through getInput.
                String name = inputNameEdit.getText().toString().trim();
                new InputDialog(this,name, 0, this).show();
                break;
            case R.id.input_sex_rl:

                pickSex();
                break;
            case R.id.input_birth_rl:

                pickBirth();
                break;
            case R.id.input_height_rl:

                pickHeight();
                break;
            case R.id.input_weight_rl:

                pickWeight();
                break;
            case R.id.input_area_rl:

                // The area picker opens only after all three city lists have been parsed; clicks
                // before that do nothing.
                if (options1Items.size() > 0 &&
                        options2Items.size() > 0 &&
                        options3Items.size() > 0) {
                    pickCity();
                }
                break;
            case R.id.input_address_rl:
                ViewJump.toAddressListActivity(this,null);
                break;
            case R.id.input_update_pass_rl:
                ViewJump.toUpdatePassActivity(this);
                break;
            case R.id.remark_rl:
                // Passes the cached signature, or null when no user was loaded.
                ViewJump.toEditSignActivity(this,user != null ? user.getSignature() : null);
                break;

        }
    }

    public void pickBirth() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so this is 1 January 1900, the earliest selectable date;
        // the latest date and the initial date are both now.
        startDate.set(1900, 0, 1); //初始化开始时间
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // For example, 3 May 1990 becomes "1990-05-03", which is both displayed and sent
                // as the fourth update argument.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String birth = formatter.format(date);
                inputBirthTv.setText(birth);
                mPresenter.update(null, null, null, birth, null, null, null, null, null);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(Color.parseColor("#FF121417"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#FF121417"))//取消按钮文字颜色
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    /**
     * Backing lists for the option pickers; each pick method clears and refills its list before
     * showing it, and the callback reads the chosen entry from the same list.
     */
    private List<String> heightList = new ArrayList<>();
    private List<String> weightList = new ArrayList<>();
    private List<String> sexList = new ArrayList<>();
    /**
     * Position of 183 cm in heightList, recorded while pickHeight fills it (index 83).
     */
    int default_height_index;
    /**
     * Position of 73 kg in weightList, recorded while pickWeight fills it (index 48).
     */
    int default_weight_index;

    public void pickSex() {
        // Clearing first keeps entries from doubling, since the list is refilled each time the row
        // is clicked.
        sexList.clear();
        sexList.add("男");
        sexList.add("女");
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String str = sexList.get(options1);
                inputSexTv.setText(str);
                //修改性别
                int sex = 0;
                // 男 sends 1 and 女 sends 0, the coding initView reads back; sex is the ninth update
                // argument.
                if (str.equals("男")) {
                    sex = 1;

                } else if (str.equals("女")) {
                    sex = 0;
                }
                mPresenter.update(null, null, null, null, null, null, null, null, sex);
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setSubmitColor(Color.parseColor("#FF121417"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#FF121417"))//取消按钮文字颜色
                .build();
        pvOptions.setPicker(sexList);
        pvOptions.show();
    }

    public void pickWeight() {
        weightList.clear();

        // Starts at 24 and increments before adding, so the 175 entries run from "25 kg" to "199
        // kg".
        int weight = 24;
        for (int i = 0; i < 175; i++) {
            weight++;
            if (weight == 73){
                default_weight_index = i;
            }
            weightList.add(weight + " kg");

        }


        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String str = weightList.get(options1);
                inputWeightTv.setText(str);
                //kg
                int weight = Integer.parseInt(str.split(" ")[0]);
                mPresenter.update(null, null, null, null, null, null, weight, null, null);
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setSubmitColor(Color.parseColor("#FF121417"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#FF121417"))//取消按钮文字颜色
                .build();
        pvOptions.setPicker(weightList);
        pvOptions.show();
    }

    public void pickHeight() {
        heightList.clear();

        // Starts at 99 and increments before adding, so the 150 entries run from "100 cm" to "249
        // cm".
        int height = 99;
        for (int i = 0; i < 150; i++) {
            height++;
            if (height == 183){
                default_height_index = i;
            }
            heightList.add(height + " cm");

        }

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String str = heightList.get(options1);
                inputHeightTv.setText(str);
                //cm
                int height = Integer.parseInt(str.split(" ")[0]);
                mPresenter.update(null, null, null, null, null, null, null, height, null);
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setSubmitColor(Color.parseColor("#FF121417"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#FF121417"))//取消按钮文字颜色
                .build();
        pvOptions.setPicker(heightList);
        pvOptions.show();
    }

    //地址选择
    private void pickCity() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "") +
                        " " +
                        (options2Items.size() > 0 && options2Items.get(options1).size() > 0 ?
                                options2Items.get(options1).get(option2) : "") +
                        "";
                inputAreaTv.setText(tx);
                // The joined text is sent as the fifth update argument.
                mPresenter.update(null, null, null, null, tx, null, null, null, null);
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setSubmitColor(Color.parseColor("#FF121417"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#FF121417"))//取消按钮文字颜色
                .build();
        // Only two levels are set, so the third index in the callback is never read.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and only the picture chooser's request code is handled.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first chosen item is used. The compressed file is shown at once
                    // while the cropped file is uploaded, and the saved url arrives later in
                    // onUploadImageSuccess.
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        GlideUtils.loadCircleImage(this, media.getCompressPath(), headView, R.drawable.default_photo);
                        mPresenter.uploadFile(media.getCutPath());
                    }
                    break;
            }
        }
    }

    @Override
    public void getInput(String input) {
        // The dialog's text is shown and sent as the first update argument.
        inputNameEdit.setText(input);
        mPresenter.update(input, null, null, null, null, null, null, null, null);
    }
}
