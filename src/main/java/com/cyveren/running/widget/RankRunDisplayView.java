/*
 * Displays four configurable run statistics for a ranked race, two rank progress views, and the
 * user's current rank. Tapping the rank opens a rank list dialog. Only the Context-only
 * constructor inflates, binds and calls initData, which wires the rank row click and restores
 * stored data types. Callers post numbered messages to mWeakHandler through the five small public
 * methods. Code 0 runs changeDataUI, which refreshes the data views, any visible progress view,
 * the rank text and an open dialog. saveDataTypes writes the four current types back to AppData.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.core.AppData;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.utils.AnimUitls;
import com.cyveren.running.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public class RankRunDisplayView extends LinearLayout {


    private Context context;

    @BindView(R.id.dataView1)
    DataView dataView1;
    @BindView(R.id.dataView2)
    DataView dataView2;
    @BindView(R.id.dataView3)
    DataView dataView3;
    @BindView(R.id.dataView4)
    DataView dataView4;
    @BindView(R.id.pro_before)
    OtherRankProgressView proBefore;
    @BindView(R.id.pro_my)
    MyRankProgressView proMy;
    @BindView(R.id.tv_my_rank)
    TextView tvMyRank;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;

    View view;
    List<Integer> dataTypes = new ArrayList<>();
    /**
     * Created on the first tap of the rank row and reused afterwards.
     */
    RankDialog rankDialog;


    public RankRunDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RankRunDisplayView(Context context, AttributeSet attrs) {
        super(context, null);
    }

    public RankRunDisplayView(Context context) {
        super(context);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_rank_run_display, this);
        ButterKnife.bind(this, view);
        initData();
    }

    private void initData() {
        llRank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Built once on the first tap; show is skipped while the dialog is already open,
                // so repeated taps do not call it again.
                if (rankDialog == null) {
                    rankDialog = new RankDialog(getContext());
                }

                if (!rankDialog.isShowing()) {
                    rankDialog.show();
                }

            }
        });



        dataTypes = AppData.getInstance().getDataTypes();
        // There are no defaults here: with no stored list, the data views keep the type they start
        // with; a non-empty list is read as four slots in order.
        if (dataTypes != null && dataTypes.size() > 0) {
            dataView1.setData_type(dataTypes.get(0));
            dataView2.setData_type(dataTypes.get(1));
            dataView3.setData_type(dataTypes.get(2));
            dataView4.setData_type(dataTypes.get(3));
        }

    }


    /**
     * Message codes: 0 refresh, 1 start breathing, 2 stop, 3 disable clicks, 4 enable clicks; the
     * work runs when the handler processes the message, not in the caller.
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
        if (RunRecord.getInstance().has_data()) {
            dataView1.changeUi();
            dataView2.changeUi();
            dataView3.changeUi();
            dataView4.changeUi();
            // Progress views are refreshed only while visible, so hidden ones are left untouched.
            if (proBefore.getVisibility() == View.VISIBLE) {
                proBefore.changeUi();
            }
            if (proMy.getVisibility() == View.VISIBLE) {
                proMy.changeUi();
            }

            // The rank row is shown and updated only once RunRecord holds an upload rank bean; an
            // open dialog is refilled from that bean through reset.
            if (RunRecord.getInstance().getUploadRankRaceBean() != null) {
                llRank.setVisibility(View.VISIBLE);
                tvMyRank.setText(String.valueOf(RunRecord.getInstance().getUploadRankRaceBean().getMy()));
                if (rankDialog != null && rankDialog.isShowing()) {
                    rankDialog.reset();
                }
            }

        }
    }

    /**
     * Built in a field initializer, so it exists before the constructor body runs.
     */
    private WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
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
            return false;
        }
    });


    /**
     * Only the four data views breathe here; the progress views and the rank row are not animated.
     */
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


    public void saveDataTypes() {

        // No types were stored yet
        if (dataTypes == null) {
            dataTypes = new ArrayList<>();
        }
        // Same order initData reads: slot 0 holds dataView1's type and slot 3 holds dataView4's.
        dataTypes.clear();
        dataTypes.add(dataView1.getData_type());
        dataTypes.add(dataView2.getData_type());
        dataTypes.add(dataView3.getData_type());
        dataTypes.add(dataView4.getData_type());
        AppData.getInstance().setDataTypes(dataTypes);
    }
}
