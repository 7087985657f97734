/*
 * Builds a ranked race from a form: the title and notice fields cap their length, and four pickers
 * fill distance, start date, start hour and finish duration, each fed by the SetupBean that the
 * presenter returns through onSetupSuccess. The pickers depend on each other: the hour picker
 * needs a chosen date and the duration picker needs a chosen distance, and picking a date or
 * distance clears the later choice. The confirm button rechecks every field, converts the duration
 * to minutes and hands all values to the presenter. Its success callback opens the success screen
 * and closes this one, while onAddRepeat reveals a row listing clashing races.
 */
package com.cyveren.running.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.AddRankRaceBean;
import com.cyveren.running.bean.DistanceBean;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.bean.SetupBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.CreateRankRaceContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.User;
import com.cyveren.running.presenter.CreateRankRacePresenter;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.widget.JoinRaceListDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CreateRankRaceActivity extends BaseMvpActivity<CreateRankRacePresenter> implements CreateRankRaceContact.View {
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_words)
    TextView tvWords;
    @BindView(R.id.et_gonggao)
    EditText etGonggao;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_complete)
    TextView tvTimeComplete;
    @BindView(R.id.tv_races)
    TextView tvRaces;

    /**
     * Picker positions, where -1 means nothing has been chosen yet; distance_index and date_index
     * gate the finish-time and hour pickers, and finish_index is reset to -1 whenever the distance
     * changes.
     */
    int distance_index = -1;
    int date_index = -1;
    int day_index = -1;
    int finish_index = -1;

    /**
     * distanceList holds the labels of distanceBeanList in the same order, so one picker position
     * indexes both; days and finishList are rebuilt each time their pickers open.
     */
    List<DistanceBean> distanceBeanList = new ArrayList<>();
    List<String> distanceList = new ArrayList<>();
    List<String> days = new ArrayList<>();
    List<String> finishList = new ArrayList<>();
    /**
     * Races that clash with the requested time, stored by onAddRepeat and shown in the dialog
     * opened from tvRaces.
     */
    List<RankRaceDetailBean> beanList = new ArrayList<>();

    /**
     * Form values are copied into these fields only when the confirm button is pressed; startTime
     * is startDate and startHour joined by a space, and during is the picked hour count times 60.
     */
    String startDate;
    String startHour;
    String startTime;
    double distance;
    int during;
    String title;
    String notice;
    SetupBean setupBean;
    @BindView(R.id.ll_enroll)
    LinearLayout llEnroll;
    JoinRaceListDialog joinRaceListDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_rank_race;
    }

    @Override
    public void initView() {
        // The presenter is attached before setup() is requested so that onSetupSuccess can reach
        // this view; until that callback arrives, the distance and date pickers show nothing.
        mPresenter = new CreateRankRacePresenter();
        mPresenter.attachView(this);

        btnSure.setSelected(true);   //此处控制"发起比赛按钮"颜色
        tvTitle.setText("发起比赛");
        mPresenter.setup();

        User userData = AppData.getInstance().getUserData();
        GlideUtils.loadCircleImage(this,userData.getImage(),ivHead);
        tvName.setText(userData.getNick());

        etGonggao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trims overflow by deleting the character just before the cursor and stepping the
                // cursor back, once per extra character, with a toast on each pass; for example,
                // 498 characters plus 5 pasted at the end gives 503, and three passes remove
                // positions 502, 501 and 500, leaving 500.
                int editStart = etGonggao.getSelectionStart();
                int editEnd = etGonggao.getSelectionEnd();
                while (charSequence.toString().length() > 500) {
                    ((Editable) charSequence).delete(editStart - 1, editEnd);
                    editStart--;
                    editEnd--;
                    ToastUtils.show(CreateRankRaceActivity.this,"最多输入500字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after any trimming in onTextChanged, so the counter shows the final length,
                // such as "500/500".
                tvWords.setText(editable.toString().length() + "/500");
            }
        });

        etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {    //焦点事件
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {    //获得焦点 hasFocus = true; 失去焦点hasFocus = false;失去焦点关闭软键盘
                    // Closes the keyboard through the decor view's window token whenever the title
                    // field loses focus.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same cursor-based trimming as the notice field, with a limit of 20 characters.
                int editStart = etTitle.getSelectionStart();
                int editEnd = etTitle.getSelectionEnd();
                while (charSequence.toString().length() > 20) {
                    ((Editable) charSequence).delete(editStart - 1, editEnd);
                    editStart--;
                    editEnd--;   //光标位置前移
                    ToastUtils.show(CreateRankRaceActivity.this,"最多输入20字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }



    @OnClick({R.id.back_icon, R.id.btn_sure, R.id.tv_distance, R.id.tv_date, R.id.tv_time, R.id.tv_time_complete, R.id.tv_races})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.btn_sure:   //发起比赛按钮
                // Checks the fields in the order title, distance, date, hour and finish time, and
                // stops with a toast at the first one missing; the presenter is called only when
                // all of them pass.
                if (FastDoubleClickTools.isNotFastDoubleClick()) {

                    title = etTitle.getText().toString().trim();
                    if (distance_index != -1) {  //判断是否选择比赛里程
                        distance = distanceBeanList.get(distance_index).getValue();
                    }
                    startDate = tvDate.getText().toString().trim();
                    startHour = tvTime.getText().toString().trim();
                    startTime = startDate + " " + startHour;

                    notice = etGonggao.getText().toString().trim();

                    if (StringUtils.isBlank(title)) {
                        ToastUtils.show(CreateRankRaceActivity.this,"请先填写比赛主题!");
                        return;
                    }
                    // Zero means no distance was ever picked, because distance is only assigned
                    // from a chosen DistanceBean and otherwise keeps its default.
                    if (distance == 0) {
                        ToastUtils.show(CreateRankRaceActivity.this,"请先选择比赛里程!");
                        return;
                    }
                    // The date and hour views keep their placeholder text until something is
                    // picked, and picking a new date puts the hour back to the placeholder, so a
                    // stale hour is caught here.
                    if (startDate == null || startDate.contains("请选择")) {
                        ToastUtils.show(CreateRankRaceActivity.this,"请先选择开跑日期!");
                        return;
                    }
                    if (startHour == null || startHour.contains("请选择")) {
                        ToastUtils.show(CreateRankRaceActivity.this,"请先选择开跑时间!");
                        return;
                    }

                    // Strips the last two characters, the hour suffix, from the chosen label and
                    // converts the result to minutes; for example, "1.5小时" gives 1.5 and a during
                    // of 90.
                    if (finishList.size() > 0 && finish_index != -1) {
                        double v = Double.parseDouble(finishList.get(finish_index).substring(0, finishList.get(finish_index).length() - 2));
                        during = (int) (v * 60);
                    } else {
                        ToastUtils.show(CreateRankRaceActivity.this,"请先选择完赛时间!");
                        return;
                    }
                    // The notice is the only value sent without a check, so it may be empty.
                    mPresenter.addRankRace(title, distance, during, startTime, notice);
                }

                break;
            case R.id.tv_distance:
                pickDistance();
                break;
            case R.id.tv_date:
                // The clash row from onAddRepeat is hidden whenever the date, hour or finish
                // picker is opened.
                llEnroll.setVisibility(View.GONE);
                pickDays();
                break;
            case R.id.tv_time:
                // pickTime reads days at date_index, so it must not run before a date has been
                // picked.
                if (date_index != -1) {
                    llEnroll.setVisibility(View.GONE);
                    pickTime();
                } else {
                    ToastUtils.show(CreateRankRaceActivity.this,"请先选择开跑日期!");
                }
                break;
            case R.id.tv_time_complete:  //完赛时间
                // pickFinishDate reads the minimum for the distance at distance_index, so a
                // distance must be picked first.
                if (distance_index != -1) {
                    llEnroll.setVisibility(View.GONE);
                    pickFinishDate();
                } else {
                    ToastUtils.show(CreateRankRaceActivity.this,"请先选择比赛里程!");
                }
                break;
            case R.id.tv_races:  //报名冲突
                // Nothing happens until onAddRepeat has stored a non-empty list.
                if (beanList.size() > 0) {
                    joinRaceListDialog = new JoinRaceListDialog(this, beanList);
                    joinRaceListDialog.show();
                }
                break;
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

    }

    @Override
    public void onSetupSuccess(SetupBean setupBean) {
        this.setupBean = setupBean;
        // Replaces distanceBeanList with the list from setup and appends its labels to
        // distanceList in the same order, keeping picker positions aligned with the beans.
        distanceBeanList = setupBean.getDistance();
        if (distanceBeanList != null && distanceBeanList.size() > 0) {
            for (DistanceBean distanceBean : distanceBeanList) {
                distanceList.add(distanceBean.getLabel());   //添加具体里程"5KM"
            }
        }
    }

    @Override
    public void onSetupFailed(String msg) {

    }

    @Override
    public void onAddSuccess(AddRankRaceBean data) {
        ToastUtils.show(CreateRankRaceActivity.this,"发起比赛成功!");
        // title still holds the value that was read when the confirm button was pressed.
        ViewJump.toCreateRankRaceSuccess(this, title, data.getId());
        finish();   //跳转后关闭当前页面
    }

    @Override
    public void onAddFailed(String errorMsg) {
        // The presenter's message is shown as is, and the form stays filled in so the user can try
        // again.
        ToastUtils.show(CreateRankRaceActivity.this,errorMsg);
    }

    @Override
    public void onMatchTimeSuccess(List<RankRaceDetailBean> list) {

    }

    @Override
    public void onMatchTimeFailed(String errorMsg) {

    }

    @Override
    public void onAddRepeat(List<RankRaceDetailBean> beanList) {
        // A null or empty list leaves the row hidden and keeps the previous beanList.
        if (beanList != null && beanList.size() > 0) {
            llEnroll.setVisibility(View.VISIBLE);
            tvRaces.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);   //添加下划线
            this.beanList = beanList;  //时间冲突的比赛列表
        }
    }

    /**
     * 选择比赛距离
     */
    public void pickDistance() {
        // Shows nothing until onSetupSuccess has filled distanceList.
        if (distanceList.size() > 0) {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    distance_index = options1;
                    String tx = distanceList.get(options1);
                    tvDistance.setTextColor(Color.parseColor("#5B9EED"));
                    tvDistance.setText(tx);
                    // Choosing a distance clears the finish time, because the finish options start
                    // from that distance's minimum.
                    tvTimeComplete.setTextColor(Color.parseColor("#979797"));
                    tvTimeComplete.setText("请选择");
                    finish_index = -1;

                }
            }).setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(18)//滚轮文字大小
                    .setSubmitColor(Color.parseColor("#FF121417"))//确定按钮文字颜色
                    .setCancelColor(Color.parseColor("#FF121417"))//取消按钮文字颜色
                    .build();
            pvOptions.setPicker(distanceList); //一级选择器
            pvOptions.show();
        }
    }

    /**
     * 选择日期
     */
    public void pickDays() {

        if (setupBean != null) {
            // days is rebuilt on each open, so the removal of the first day below does not
            // accumulate across calls.
            days = DateConvertUtil.getDaysBetween(setupBean.getStartDate(), setupBean.getEndDate());  //获取某一时间段日期列表
            int dq = (int) (DateConvertUtil.getMiao() / 60);
            if (dq < 30) {    //不足30分钟时去掉第一天
                days.remove(0);
            }
            if (days.size() > 0) {
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        date_index = options1;
                        String tx = days.get(options1);
                        // Picking a date resets the hour to the placeholder, because the hour list
                        // depends on whether the chosen date is today.
                        tvDate.setTextColor(Color.parseColor("#5B9EED"));
                        tvDate.setText(tx);
                        tvTime.setTextColor(Color.parseColor("#979797"));
                        tvTime.setText("请选择");

                    }
                }).setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                        .setContentTextSize(18)//滚轮文字大小
                        .setSubmitColor(Color.parseColor("#FF121417"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#FF121417"))//取消按钮文字颜色
                        .build();
                pvOptions.setPicker(days); //一级选择器
                pvOptions.show();
            }
        }
    }

    /**
     * 选择时间
     */
    public void pickTime() {
        List<String> hours = new ArrayList<>();
        // Hours start at 0, unless the chosen day matches getTodayDate(). In that case they start
        // at the hour of setupBean's start.
        int startHour = 0;
        // Relies on date_index being set, which onViewClicked checks before calling this method.
        String date = days.get(date_index);
        if (DateConvertUtil.getTodayDate().equals(date)) {   //由当前日期判断是否比较,若不是当前日期,则不比较
            String time = DateConvertUtil.stampToDate(String.valueOf(setupBean.getStartDate()));
            // Takes the hour from the time part of the formatted start stamp, which the code
            // expects as a date and a time separated by a space, with colon-separated parts.
            String[] split = time.split(" ");
            String time1 = split[1];
            String[] h = time1.split(":");
            String startHour1 = h[0];    //小时
            if (startHour1.contains("0")) {
                startHour1.substring(startHour1.length() - 1, startHour1.length());
            }
            startHour = Integer.parseInt(startHour1);
        }

        // Each hour normally gives two half-hour slots. A non-zero starting hour gives only ":30"
        // when the start minute is under 30, and no slot otherwise. For example, a start at 14:10
        // today gives 14:30, 15:00 and so on up to 23:30; a start at 14:45 makes the list begin at
        // 15:00; any other day gives 48 slots from 0:00 to 23:30.
        for (int i = startHour; i < 24; i++) {

            if (i == startHour && startHour != 0) { //与起始小时相等, 且起始小时数不等于零
                String m = DateConvertUtil.stampToDate(String.valueOf(setupBean.getStartDate()));
                String[] minutes = m.split(" ");
                String min = minutes[1];
                String[] minute = min.split(":");
                String minutes1 = minute[1];
                int minutes2 = Integer.parseInt(minutes1);   //分钟
                if (minutes2 < 30) {                            //分钟小于30时只加半点
                    hours.add(i + ":30");
                }
            } else {
                hours.add(i + ":00");
                hours.add(i + ":30");
            }
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = hours.get(options1);
                tvTime.setTextColor(Color.parseColor("#5B9EED"));
                tvTime.setText(tx);

            }
        }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setSubmitColor(Color.parseColor("#FF121417"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#FF121417"))//取消按钮文字颜色
                .build();
        pvOptions.setPicker(hours, null, null);
        pvOptions.setSelectOptions(0, 0);
        pvOptions.show();
    }


    /**
     * 选择完赛时间
     */
    public void pickFinishDate() {
        // Cleared first because the list is rebuilt for the currently chosen distance on each
        // open.
        finishList.clear();
        double max = setupBean.getLimit().getLongest() / 60.0;
        double min = setupBean.getDistance().get(distance_index).getCondition() / 60.0;

        // Steps by half a unit from the distance's condition to the setup's longest limit, both
        // divided by 60. For example, a condition of 30 and a longest of 180 give 0.5, 1, 1.5, 2,
        // 2.5 and 3, each formatted by getNum. If min exceeds max, the list is empty.
        for (double i = min; i <= max; i += 0.5) {   //根据选择的比赛距离,获取的比赛时间
            finishList.add(getNum(i) + "小时");

        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                finish_index = options1;
                // finish_index lets the confirm button read back the label chosen here.
                String tx = finishList.get(options1);
                tvTimeComplete.setTextColor(Color.parseColor("#5B9EED"));
                tvTimeComplete.setText(tx);

            }
        }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setSubmitColor(Color.parseColor("#FF121417"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#FF121417"))//取消按钮文字颜色
                .build();
        pvOptions.setPicker(finishList);
        pvOptions.show();
    }

    /**
     * Returns false when any stored clashing race starts or ends strictly inside the window that
     * runs from the picked date and hour to that moment plus `time` hours. `time` is a decimal
     * hour count, so "1.5" adds 5,400,000 ms. Races that only touch the window edges do not count,
     * and a parse failure leaves the result true.
     */
    public boolean checkCanCreateTime(String time) {  //创建比赛时是否报过名
        boolean result = true;
        String date = tvDate.getText().toString().trim();
        String startHour = tvTime.getText().toString().trim();
        String specialText = date + " " + startHour;

        long startTime = 0;
        long endTime = 0;
        try {
            startTime = DateConvertUtil.pickedDateToStampLong(specialText);
            long dqtime = (long) (Double.valueOf(time) * 60 * 60 * 1000);   //完赛时间
            endTime = startTime + dqtime;
            if (beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {
                    RankRaceDetailBean rankDetailBean = beanList.get(i);
                    boolean startsInWindow = rankDetailBean.getStartTime() > startTime && rankDetailBean.getStartTime() < endTime;//开始时间在范围内
                    boolean endsInWindow = rankDetailBean.getEndTime() > startTime && rankDetailBean.getEndTime() < endTime;//结束时间在范围内
                    if (startsInWindow || endsInWindow) {
                        result = false;
                        break;
                    }
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 整数去掉小数部分:
     *        5.0 -> 5;  5.5 -> 5.5
     */
    public String getNum(Double d) {
        String t = String.valueOf(d);

        // A whole value has a zero difference from its int part, so it is printed without the
        // ".0".
        if (Double.valueOf(d).intValue() - d == 0) {
            t = String.valueOf(d.intValue());
        }
        return t;
    }
}
