/*
 * Lets the user choose how often the voice announcement plays during a run: every half, one, two
 * or five km. The stored value is loaded into originalStatus and newStatus. Clicking a radio
 * button changes newStatus and resyncs all four checks. Confirm saves a changed value off the main
 * thread, then broadcasts the new gap, returns the choice as the activity result and finishes.
 */
package com.cyveren.running.run.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.AppConfigInfo;
import com.cyveren.running.common.utils.UserManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * APP内动态语音播报设置
 *
 */
public class BroadcastFrequencyActivity extends BaseActivity implements View.OnClickListener{
    /**
     * The codes count half-km steps: the confirm path sends 250 * status * 2, which gives 500,
     * 1000, 2000 and 5000 for these four codes.
     */
    public static final int HALF = 1;
    public static final int ONE_KM = 2;
    public static final int TWO_KM = 4;
    public static final int FIVE_KM = 10;
    /**
     * The label returned under "frequency"; only the choice clicks set it, so it stays null until
     * one is clicked.
     */
    private String type = null;
    @Bind(R.id.broadcast_set_back)
    ImageView mback;
    @Bind(R.id.broadcast_set_confirm)
    TextView confirm;
    @Bind(R.id.broadcast_set_half)
    RadioButton half;
    @Bind(R.id.broadcast_set_one)
    RadioButton one;
    @Bind(R.id.broadcast_set_two)
    RadioButton two;
    @Bind(R.id.broadcast_set_five)
    RadioButton five;

    /**
     * -1 means there is no stored config. originalStatus keeps the loaded value so that confirm
     * can tell whether anything changed.
     */
    private int originalStatus = -1;
    private int newStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_frequency);
        ButterKnife.bind(this);
        AppConfigInfo info = UserManager.getAppConfigInfo();
        if(info != null){
            originalStatus = newStatus = info.getAnounceFrequency();
        }
        initLayout();
        // initLayout runs first so that its default is in place before the buttons are checked.
        checkStatus();
    }

    /**
     * Checks only the button whose code equals newStatus; any other value leaves all four
     * unchecked.
     */
    public void checkStatus() {
        half.setChecked(HALF == newStatus);
        one.setChecked(ONE_KM == newStatus);
        two.setChecked(TWO_KM == newStatus);
        five.setChecked(FIVE_KM == newStatus);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No messages are handled here.
        return false;
    }


    @Override
    protected void initLayout() {
        mback.setOnClickListener(this);
        confirm.setOnClickListener(this);
        half.setOnClickListener(this);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        five.setOnClickListener(this);
        // With no stored value, one km is preselected; originalStatus stays -1, so confirming this
        // default still counts as a change.
        if(newStatus < 0){
            newStatus = ONE_KM;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.broadcast_set_back:
                finish();
                break;
            case R.id.broadcast_set_confirm:
                // An unchanged or non-positive choice exits without saving or broadcasting.
                if(originalStatus == newStatus || newStatus <= 0){
                    finish();
                }else {
                    // Reading and saving the config runs on an io thread; the broadcast and the
                    // result follow on the main thread once the save returns.
                    Observable.just(newStatus).subscribeOn(Schedulers.io()).map(new Func1<Integer, Integer>() {
                        @Override
                        public Integer call(Integer status) {
                            AppConfigInfo info = UserManager.getAppConfigInfo();
                            info.setAnounceFrequency(status);
                            UserManager.saveAppConfigInfo(info);
                            return status;
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer status) {
                            Intent intent = new Intent("run_status_speech_km_gap_change");
                            // For example, TWO_KM gives 250 * 4 * 2 = 2000.
                            intent.putExtra("data", (250 * status * 2));
                            RunningApplication.getInstance().sendBroadcast(intent);
                            Intent intent2 = new Intent();
                            intent2.putExtra("frequency",type);
                            intent2.putExtra("data",status);
                            // The result carries both the label and the numeric code.
                            BroadcastFrequencyActivity.this.setResult(RESULT_OK,intent2);
                            finish();
                        }
                    });
                }
                break;
            case R.id.broadcast_set_half:
                newStatus = HALF;
                checkStatus();
                type="0.5km";
                break;
            case R.id.broadcast_set_one:
                newStatus = ONE_KM;
                checkStatus();
                type="1km";
                break;
            case R.id.broadcast_set_two:
                newStatus = TWO_KM;
                checkStatus();
                type="2km";
                break;
            case R.id.broadcast_set_five:
                newStatus = FIVE_KM;
                checkStatus();
                type="5km";
                break;
            default:
                break;
        }
    }
}
