/*
 * Shows one user's running summary and opens the detail of a best record when its row is tapped.
 * Once the views are bound, initView styles the number views, sizes the header and reads the
 * "acid" intent extra. It passes that extra to getInfo, and a reply with code 1 is kept in
 * runInfoResp and drawn on screen by initData. onViewClicked maps the tapped row to a category
 * string, looks that category up in the stored best records and opens the result screen. It opens
 * by id for most run types, and for types 3 and 4 only after fetching and parsing the full record.
 * Taps made before the reply arrives find no record and do nothing.
 */
package com.cyveren.running.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.RunCategory;
import com.cyveren.running.bean.RunInfoResp;
import com.cyveren.running.common.Constant;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.run.RunDataParse;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TypefaceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人跑步数据页
 */
public class RunInfomationActivity extends BaseActivity {

    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_run_code)
    TextView tvRunCode;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.tv_distance_all)
    TextView tvDistanceAll;
    @BindView(R.id.tv_hours)
    TextView tvHours;
    @BindView(R.id.tv_kcals)
    TextView tvKcals;
    @BindView(R.id.tv_weeks)
    TextView tvWeeks;
    @BindView(R.id.tv_dis3)
    TextView tvDis3;
    @BindView(R.id.tv_dis5)
    TextView tvDis5;
    @BindView(R.id.tv_dis10)
    TextView tvDis10;
    @BindView(R.id.tv_dis_half)
    TextView tvDisHalf;
    @BindView(R.id.tv_dis_full)
    TextView tvDisFull;
    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;
    @BindView(R.id.tv_finish_num)
    TextView tvFinishNum;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_max_time)
    TextView tvMaxTime;
    @BindView(R.id.tv_max_distance)
    TextView tvMaxDistance;
    @BindView(R.id.rl_max_time)
    RelativeLayout rlMaxTime;
    @BindView(R.id.rl_max_dis)
    RelativeLayout rlMaxDis;
    @BindView(R.id.ll_max_3)
    LinearLayout llMax3;
    @BindView(R.id.ll_max_5)
    LinearLayout llMax5;
    @BindView(R.id.ll_max_10)
    LinearLayout llMax10;
    @BindView(R.id.ll_max_full)
    LinearLayout llMaxFull;
    @BindView(R.id.ll_max_half)
    LinearLayout llMaxHalf;

    /**
     * Null until getInfo receives a reply with code 1; initData and the best-record lookup in
     * onViewClicked both skip their work while it is null.
     */
    RunInfoResp runInfoResp = null;
    
    /**
     * Read from the "acid" intent extra in initView and passed unchanged to getRunInfo.
     */
    String acid;

    /**
     * Holds the getInfo subscription so onDestroy can dispose it; without that, a reply arriving
     * after the screen closes would still run initData against the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated binding, which searches the window's
        // decor view, so the layout must already be set and the fields stay null until this
        // returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending getInfo request before the activity is torn down, so its success
        // callback can no longer fire.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_infomation;
    }

    @Override
    public void initView() {
        hideStausbar(true);
        TypefaceUtil.setDataTypeface(this, tvDistanceAll);
        TypefaceUtil.setDataTypeface(this, tvHours);
        TypefaceUtil.setDataTypeface(this, tvKcals);
        TypefaceUtil.setDataTypeface(this, tvWeeks);

        TypefaceUtil.setDataTypeface(this, tvDis3);
        TypefaceUtil.setDataTypeface(this, tvDis5);
        TypefaceUtil.setDataTypeface(this, tvDis10);
        TypefaceUtil.setDataTypeface(this, tvDisHalf);
        TypefaceUtil.setDataTypeface(this, tvDisFull);
        TypefaceUtil.setDataTypeface(this, tvJoinNum);
        TypefaceUtil.setDataTypeface(this, tvFinishNum);
        TypefaceUtil.setDataTypeface(this, tvMaxDistance);
        TypefaceUtil.setDataTypeface(this, tvMaxTime);

        // Forces the header to full screen width and a 16:9 height: 0.5625 is 9/16, so a 1080 px
        // wide screen gives 1080 × 0.5625 = 607.5, truncated by the int cast to 607 px. The cast
        // requires llTop's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTop.getLayoutParams();
        params.width = DensityUtils.getScreenW(this);
        params.height = (int) (DensityUtils.getScreenW(this) * 0.5625);
        llTop.setLayoutParams(params);

        // A missing extra yields null, which is passed to the request as is.
        acid = getIntent().getStringExtra("acid");
        getInfo(acid);
    }

    public void getInfo(final String acid) {
        // The request runs on an io thread and its result is delivered on the main thread, so
        // initData may update views directly.
        disposables.add(RetrofitClient.getInstance().getApi()
                .getRunInfo(acid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<RunInfoResp>>() {


                    @Override
                    public void accept(BaseObjectBean<RunInfoResp> bean) {
                        // Only code 1 counts as success; any other code, like any error reaching
                        // the empty second consumer, leaves runInfoResp and the views as they were
                        // and shows nothing to the user.
                        if (bean.getCode() == 1) {
                            runInfoResp = bean.getData();
                            initData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    public void initData() {
        if (runInfoResp != null) {
            GlideUtils.loadCircleImage(this, runInfoResp.getUserPhoto(), ivHead);
            tvNick.setText(runInfoResp.getUserNick());
            tvRunCode.setText("跑跑号:" + runInfoResp.getRunCode());
            // Divides the distance by 1000.0 before formatting, matching the " km" suffix used for
            // the longest run below; 12345 becomes 12.345 before it is turned into the two-point
            // string.
            tvDistanceAll.setText(StringUtils.getTwoPointRoundedStr(runInfoResp.getTotalDistance() / 1000.0));
            tvHours.setText(DateConvertUtil.getHoursByOnePoint(runInfoResp.getTotalDuration()));
            // The int cast truncates rather than rounds, so 123.9 kcal shows as "123".
            tvKcals.setText(((int) runInfoResp.getTotalKcal()) + "");
            tvWeeks.setText(String.valueOf(runInfoResp.getContinuityWeek()));
            tvMaxDistance.setText(StringUtils.getTwoPointRoundedStr(runInfoResp.getMaxDistance() / 1000.0) + " km");
            // The longest duration is formatted by StringUtils.getTimeFormater, while the
            // per-distance bests below use DateConvertUtil.getTimeFormater; both are called with
            // true.
            tvMaxTime.setText(StringUtils.getTimeFormater(runInfoResp.getMaxDuration(), true));

            tvJoinNum.setText(String.valueOf(runInfoResp.getEnrollNums()));
            tvFinishNum.setText(String.valueOf(runInfoResp.getFinishNums()));
            tvDis3.setText(DateConvertUtil.getTimeFormater(runInfoResp.getKm3(), true));
            tvDis5.setText(DateConvertUtil.getTimeFormater(runInfoResp.getKm5(), true));
            tvDis10.setText(DateConvertUtil.getTimeFormater(runInfoResp.getKm10(), true));
            tvDisFull.setText(DateConvertUtil.getTimeFormater(runInfoResp.getFull(), true));
            tvDisHalf.setText(DateConvertUtil.getTimeFormater(runInfoResp.getHalf(), true));

            GlideUtils.loadImage(this, runInfoResp.getLvImage(), ivStar,R.mipmap.icon_star);
        }
    }



    @OnClick({R.id.back_icon, R.id.ll_race_records, R.id.ll_max_3, R.id.ll_max_5, R.id.ll_max_10, R.id.ll_max_half,
            R.id.ll_max_full, R.id.rl_max_dis, R.id.rl_max_time})
    public void onViewClicked(View view) {
        // Taps rejected by FastDoubleClickTools are dropped completely, the back button included.
        if (FastDoubleClickTools.isNotFastDoubleClick()) {
            // Stays null for back and race records, so those two cases skip the lookup below and
            // only perform their own action.
            String category = null;
            switch (view.getId()) {
                case R.id.back_icon:
                    finish();
                    break;
                case R.id.rl_max_time:
                    category = "longest";
                    break;
                case R.id.rl_max_dis:
                    category = "farthest";
                    break;
                case R.id.ll_max_3:
                    category = "km3";
                    break;
                case R.id.ll_max_5:
                    category = "km5";
                    break;
                case R.id.ll_max_10:
                    category = "km10";
                    break;
                case R.id.ll_max_half:
                    category = "half";
                    break;
                case R.id.ll_max_full:
                    category = "full";
                    break;
                case R.id.ll_race_records:
                    ViewJump.toMyRaceActivity(this);
                    break;

            }

            String id = null;
            int type = -1;

            // Every record whose category equals the tapped one overwrites id and type, so with
            // duplicate categories the last one wins; tapping ll_max_5, for example, searches for
            // "km5". If nothing matches or the data has not loaded, id stays null and the tap does
            // nothing more.
            if (!StringUtils.isBlank(category) && runInfoResp != null && runInfoResp.getBestrecords() != null && runInfoResp.getBestrecords().size() > 0) {
                for (RunCategory runCategory : runInfoResp.getBestrecords()) {
                    if (runCategory.getCategory().equals(category)) {
                        id = runCategory.getRunningId();
                        type = runCategory.getRunType();
                    }
                }
            }

            if (!StringUtils.isBlank(id)) {
                // type always comes from the matched record here. Types 0, 1, 2, 5 and any
                // unlisted type open the result screen by id with the signed-in user's id, nick
                // and image from AppData; only 3 and 4 need the full record first.
                switch (type) {
                    case 0:
                    case 1:
                    case 2:
                    case 5:
                        ViewJump.toResultActivity(this, id, Constant.FROM_RUNNING_DETAIL, AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getNick(),
                                AppData.getInstance().getUserData().getImage());
                        break;
                    case 3:
                    case 4:
                        // Fetches the record by id, converts it with RunDataParse and opens the
                        // result screen with the parsed data and its run environment; a code other
                        // than 1 or an error leads to no navigation.
                        RetrofitClient.getInstance().getApi()
                                .getRun(id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<BaseObjectBean<RunRecordItemBean>>() {
                                    @Override
                                    public void accept(BaseObjectBean<RunRecordItemBean> bean) {
                                        if (bean.getCode() == 1) {
                                            RunRecordData data = RunDataParse.tranJsonToRunRecordData(bean.getData());
                                            ViewJump.toResultActivity(RunInfomationActivity.this, AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getNick(),
                                                    AppData.getInstance().getUserData().getImage(), data, Constant.FROM_RUNNING_DETAIL, data.getRunInfo().getRunEnvironment());
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                    }
                                });
                        break;
                    default:
                        ViewJump.toResultActivity(this, id, Constant.FROM_RUNNING_DETAIL, AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getNick(),
                                AppData.getInstance().getUserData().getImage());
                        break;
                }
            }

        }
    }
}
