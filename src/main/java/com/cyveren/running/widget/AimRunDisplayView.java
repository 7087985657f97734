/*
 * Reads the goals and the saved choice of data fields from AppData when built, then refreshes from
 * RunRecord on request. The public control methods do not touch the views directly. Each posts a
 * numbered message to a weak handler, whose callback refreshes data, starts or stops the breathing
 * animation, or turns clicking on or off for the four data views. isCompleteAim combines the
 * progress bars' flags, and saveDataTypes writes the current field choice back to AppData.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.core.AppData;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.utils.AnimUitls;
import com.cyveren.running.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Run panel with four configurable data views and one progress bar for each goal above zero. Every
 * constructor inflates the layout and binds the views.
 */
public class AimRunDisplayView extends LinearLayout {
    @BindView(R.id.dataView1)
    DataView dataView1;
    @BindView(R.id.dataView2)
    DataView dataView2;
    @BindView(R.id.dataView3)
    DataView dataView3;
    @BindView(R.id.dataView4)
    DataView dataView4;
    @BindView(R.id.pro_km)
    AimProgressView proKm;
    @BindView(R.id.pro_min)
    AimProgressView proMin;
    @BindView(R.id.pro_kcal)
    AimProgressView proKcal;

    /**
     * After initData this holds whatever list AppData returned, and saveDataTypes clears and
     * refills that same list before storing it.
     */
    List<Integer> dataTypes = new ArrayList<>();

    View view;
    private Context context;

    /**
     * Repeats the body of the three-argument constructor instead of delegating to it, so the two
     * must be kept in step.
     */
    public AimRunDisplayView(Context context) {
        super(context);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_aim_run_display, this);
        ButterKnife.bind(this, view);
        initData();
    }

    public AimRunDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AimRunDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_aim_run_display, this);
        ButterKnife.bind(this, view);
        initData();
    }

    private void initData() {
        // A goal of zero or less hides its bar, so changeDataUI never computes progress against a
        // zero goal.
        if (AppData.getInstance().getRunInfo().getAim_km() > 0) {
            proKm.setVisibility(VISIBLE);
            proKm.setAimTxt(AppData.getInstance().getRunInfo().getAim_km() + "KM");
        } else {
            proKm.setVisibility(GONE);
        }
        if (AppData.getInstance().getRunInfo().getAim_min() > 0) {
            proMin.setVisibility(VISIBLE);
            proMin.setAimTxt(AppData.getInstance().getRunInfo().getAim_min() + "min");
        } else {
            proMin.setVisibility(GONE);
        }
        if (AppData.getInstance().getRunInfo().getAim_kcal() > 0) {
            proKcal.setVisibility(VISIBLE);
            proKcal.setAimTxt(AppData.getInstance().getRunInfo().getAim_kcal() + "大卡");
        } else {
            proKcal.setVisibility(GONE);
        }

        dataTypes = AppData.getInstance().getDataTypes();
        // A non-empty saved list must hold at least four entries, one per data view in order, or
        // get(3) throws.
        if (null != dataTypes && dataTypes.size() > 0) {
            dataView1.setData_type(dataTypes.get(0));
            dataView2.setData_type(dataTypes.get(1));
            dataView3.setData_type(dataTypes.get(2));
            dataView4.setData_type(dataTypes.get(3));
        } else {
            // With no saved list, only dataView2 is reassigned, to type 7 indoors or 4 otherwise;
            // the other views keep the type they already have.
            if (AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_indoor")) {
                dataView2.setData_type(7);
            } else {
                dataView2.setData_type(4);
            }
        }
    }

    /**
     * Message 0 runs changeDataUI in the handler callback rather than on the caller's stack.
     */
    public void handleViews() {
        mWeakHandler.sendEmptyMessage(0);
    }

    public void startAnim() {
        mWeakHandler.sendEmptyMessage(1);
    }

    public void stopAnim() {
        mWeakHandler.sendEmptyMessage(2);
    }

    public void disClick() {
        mWeakHandler.sendEmptyMessage(3);
    }

    public void enClick() {
        mWeakHandler.sendEmptyMessage(4);
    }

    public void changeDataUI() {
        // Nothing is refreshed until RunRecord reports data, and hidden goal bars are skipped.
        if (RunRecord.getInstance().has_data()) {
            dataView1.changeUi();
            dataView2.changeUi();
            dataView3.changeUi();
            dataView4.changeUi();
            if (proKm.getVisibility() == VISIBLE) {
                proKm.changeUi();
            }
            if (proKcal.getVisibility() == VISIBLE) {
                proKcal.changeUi();
            }
            if (proMin.getVisibility() == VISIBLE) {
                proMin.changeUi();
            }
        }
    }

    private void stopViewsBreath() {
        AnimUitls.cancelAnim(dataView1);
        AnimUitls.cancelAnim(dataView2);
        AnimUitls.cancelAnim(dataView3);
        AnimUitls.cancelAnim(dataView4);
    }

    private void startViewsBreath() {
        AnimUitls.startBreathAnim(dataView1);
        AnimUitls.startBreathAnim(dataView2);
        AnimUitls.startBreathAnim(dataView3);
        AnimUitls.startBreathAnim(dataView4);

    }

    /**
     * Field initialisers run before the constructor body, so the handler exists before any message
     * can be sent. The codes are 0 refresh, 1 start breathing, 2 stop breathing, 3 disable clicks
     * and 4 enable clicks.
     */
    private WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    changeDataUI();
                    break;
                case 1:
                    startViewsBreath();
                    break;
                case 2:
                    stopViewsBreath();
                    break;
                case 3:
                    dataView1.setClick_able(false);
                    dataView2.setClick_able(false);
                    dataView3.setClick_able(false);
                    dataView4.setClick_able(false);
                    break;
                case 4:
                    dataView1.setClick_able(true);
                    dataView2.setClick_able(true);
                    dataView3.setClick_able(true);
                    dataView4.setClick_able(true);
                    break;
            }
            // Returns false for every code, including unknown ones, which fall through the switch
            // and do nothing.
            return false;
        }
    });

    /**
     * Hidden bars are marked complete first, so only the goals that were set decide the result.
     * For example, with only a km goal set, the answer is that bar's flag. With no goals at all,
     * it returns true.
     */
    public boolean isCompleteAim() {
        if (proKm.getVisibility() == GONE) {
            proKm.isComplete = true;
        }
        if (proMin.getVisibility() == GONE) {
            proMin.isComplete = true;
        }
        if (proKcal.getVisibility() == GONE) {
            proKcal.isComplete = true;
        }
        return proKm.isComplete && proMin.isComplete && proKcal.isComplete;
    }

    public void saveDataTypes() {
        // Order matters: initData reads entries 0 to 3 back into dataView1 to dataView4.
        dataTypes.clear();
        dataTypes.add(dataView1.getData_type());
        dataTypes.add(dataView2.getData_type());
        dataTypes.add(dataView3.getData_type());
        dataTypes.add(dataView4.getData_type());
        AppData.getInstance().setDataTypes(dataTypes);
    }
}
