/*
 * Lays out a label with a value, chooses one of two layouts from attribute 9, and applies the XML
 * attributes for size, colour, clickability and which figure to show. The value text carries a
 * random tag that identifies the instance. Clicking the value sends that tag and the current type
 * to a switch screen, and a SwitchDataEvent whose id matches the tag changes data_type. changeUi
 * reads the RunRecord singleton, or AppData for team runs, and writes both label and value.
 * Callers can instead set the text directly with setData and setName.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.SwitchDataEvent;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TypefaceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one label and value. data_type decides which RunRecord figure changeUi displays, and each
 * instance registers with EventBus on creation and again on attach, and unregisters on detach.
 */
public class DataView extends LinearLayout implements View.OnClickListener {


    /**
     * Labels used by initAttrs and changeUi; BUPIN and PINGJUNBUPIN hold the same text.
     */
    public static final String JULI = "公里";
    public static final String SHIJIAN ="时长";
    public static final String PINGJUNSUDU ="平均时速";
    public static final String RELIANG = "千卡";
    public static final String PEISU = "配速";
    public static final String HAIBA = "海拔";
    public static final String BUPIN = "平均步频";

    public static final String BUSHU = "步数";
    public static final String PINGJUNPEISU = "平均配速";
    public static final String ZUIDASUDU = "最大速度";
    public static final String HAIBASHANGSHENG = "海拔上升";
    public static final String PASHENG = "爬升";

    public static final String SUDU = "实时时速";
    public static final String PINGJUNBUPIN = "平均步频";
    /**
     * Type codes matched against attribute 3 and event types. Each code selects one label and one
     * RunRecord figure in changeUi.
     */
    public static final int JULI_INDEX=0;
    public static final int SHIJIAN_INDEX=1;
    public static final int PINGJUNSUDU_INDEX=2;
    public static final int RELIANG_INDEX=3;
    public static final int PEISU_INDEX=4;
    public static final int HAIBA_INDEX=5;
    public static final int BUPIN_INDEX=6;
    public static final int BUSHU_INDEX=7;
    public static final int PINGJUNPEISU_INDEX=8;
    public static final int ZUIDASUDU_INDEX=9;
    public static final int HAIBASHANGSHENG_INDEX=10;
    public static final int PASHENG_INDEX=11;
    public static final int SUDU_INDEX =12;
    public static final int PINGJUNBUPIN_INDEX=13;
    View view;
    int xml_type=0;

    TextView data;
    TextView name;
    LinearLayout root;
    /**
     * Fallbacks passed to the TypedArray getters. The sizes count as raw pixels, because the
     * results go to setTextSize in px units.
     */
    private static int DEFAULT_DATA_COLOR= Color.parseColor("#E5E5E5");
    private static int DEFAULT_NAME_COLOR=Color.parseColor("#88898A");
    private static int DEFAULT_DATA_SIZE=20;
    private static int DEFAULT_NAME_SIZE=14;
    /**
     * Kept as a field so initAttrs can read it; it is recycled at the end of the constructor.
     */
    TypedArray typedArray;

    /**
     * Set from attribute 1; onClick ignores taps unless it is true.
     */
    boolean click_able;
    /**
     * Current type code, set by attribute 3, by setData_type or by a matching SwitchDataEvent.
     */
    private int data_type;
    /**
     * Set from attribute 0; it makes changeUi enlarge the value text.
     */
    boolean big_size;

    /**
     * One event object, reused by every click on this view.
     */
    SwitchDataEvent event=new SwitchDataEvent();

    public DataView(Context context) {
        this(context,null);
    }

    public DataView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DataView);
        // Index 9 picks layout_data_view2 for 1, and layout_data_view for 0 or any other value.
        xml_type = typedArray.getInt(9,0);
        switch (xml_type){
            case 0:
                view= LayoutInflater.from(context).inflate(R.layout.layout_data_view, this);
                break;
            case 1:
                view= LayoutInflater.from(context).inflate(R.layout.layout_data_view2, this);
                break;
            default:
                view= LayoutInflater.from(context).inflate(R.layout.layout_data_view, this);
                break;
        }
        // initviews must run first, because initAttrs writes into the data and name TextViews that
        // it finds.
        initviews();
        initAttrs(attrs);
        // Recycled only after initAttrs, which still reads the array.
        typedArray.recycle();
        // From here on, until detached, this instance receives every SwitchDataEvent posted to the
        // default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered, so this check skips the first attach and
        // registers again only after a detach. EventBus rejects registering the same object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops a removed view from being held by the bus and updated.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * MAIN delivery means the text changes below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(SwitchDataEvent event) {
        // Only the view whose tag equals the event id switches its type, but every registered view
        // refreshes through changeUi.
        if(event.getId().equals((String)data.getTag())){
            data_type=event.getTypeTo();
        }
        changeUi();
    }

    private void initAttrs(AttributeSet attrs) {
        // getIndexCount counts only attributes that were given a value, so absent ones keep the
        // field defaults and the layout's own styling.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            // Attribute indices: 0 is big_size, 1 is click_able, 3 is the type, 4 is the value
            // text, 5 and 6 are value colour and size, and 7 and 8 are label colour and size.
            if(index== 1){
                click_able=typedArray.getBoolean(index,false);
            }
            if(index==0){
                big_size=typedArray.getBoolean(index,false);
            }
            if(index==4){
                data.setText(typedArray.getString(index));
            }
            if(index==6){
                data.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(index,DEFAULT_DATA_SIZE));
            }
            if(index==5){
                data.setTextColor(typedArray.getColor(index,DEFAULT_DATA_COLOR));
            }
            if(index==8){
                name.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(index,DEFAULT_NAME_SIZE));
            }
            if(index==7){
                name.setTextColor(typedArray.getColor(index,DEFAULT_NAME_COLOR));
            }
            if(index== 3){
                // Only the label is set here. The value keeps the layout or attribute 4 text until
                // changeUi runs, and a code outside 0 to 13 leaves the label unchanged.
                data_type=typedArray.getInt(index,0);
                switch (data_type){
                    case JULI_INDEX:
                        name.setText(JULI);
                        break;
                    case HAIBA_INDEX:
                        name.setText(HAIBA);
                        break;
                    case HAIBASHANGSHENG_INDEX:
                        name.setText(HAIBASHANGSHENG);
                        break;
                    case PASHENG_INDEX:
                        name.setText(PASHENG);
                        break;
                    case PEISU_INDEX:
                        name.setText(PEISU);
                        break;
                    case PINGJUNBUPIN_INDEX:
                        name.setText(PINGJUNBUPIN);
                        break;
                    case PINGJUNPEISU_INDEX:
                        name.setText(PINGJUNPEISU);
                        break;
                    case PINGJUNSUDU_INDEX:
                        name.setText(PINGJUNSUDU);
                        break;
                    case RELIANG_INDEX:
                        name.setText(RELIANG);
                        break;
                    case SHIJIAN_INDEX:
                        name.setText(SHIJIAN);
                        break;
                    case SUDU_INDEX:
                        name.setText(SUDU);
                        break;
                    case ZUIDASUDU_INDEX:
                        name.setText(ZUIDASUDU);
                        break;
                    case BUPIN_INDEX:
                        name.setText(BUPIN);
                        break;
                    case BUSHU_INDEX:
                        name.setText(BUSHU);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Acts only on the value text and only when click_able is set. setDataClickListener
        // replaces this listener entirely.
        if(view.getId()==R.id.tv_data&&click_able){
            // The tag sent as the id is what receiveMessage later matches to route a
            // SwitchDataEvent back to this view.
            event.setId((String) data.getTag());
            event.setTypeFrom(data_type);
            ViewJump.toSwitchDataActivity(getContext(),event);
        }
    }

    private void initviews(){
        data=(TextView)findViewById(R.id.tv_data);
        name=(TextView)findViewById(R.id.tv_name);
        root=(LinearLayout)findViewById(R.id.root);
        TypefaceUtil.setDataTypeface(getContext(),data);
        // A random tag per instance lets several DataViews on one screen tell their events apart.
        data.setTag(StringUtils.generateRandomStr());
        data.setOnClickListener(this);
    }

    public boolean isClick_able() {
        return click_able;
    }

    public void setClick_able(boolean click_able) {
        this.click_able = click_able;
    }

    public  int getData_type() {
        return data_type;
    }

    /**
     * Setting the type also refreshes the label and value at once.
     */
    public void setData_type(int data_type) {
        this.data_type = data_type;
        changeUi();
    }

    public void setData(String dataS) {
        this.data.setText(dataS);
    }

    /**
     * Replaces this view as the value's listener, so the switch screen no longer opens from it.
     */
    public void setDataClickListener(View.OnClickListener listener) {
        this.data.setOnClickListener(listener);
    }

    public void setName(String nameS) {
        this.name.setText(nameS);
    }

    public void setDataAndName(String dataS,String nameS) {
        this.data.setText(dataS);
        this.name.setText(nameS);
    }

    /**
     * Rewrites the label and value for the current type from the shared RunRecord; an unknown type
     * changes neither.
     */
    public void changeUi(){
        switch (data_type){
            case JULI_INDEX:
                name.setText(JULI);
                data.setText(StringUtils.getTwoPointRoundedStr(RunRecord.getInstance().getDistance() / 1000.0));
                break;
            case SHIJIAN_INDEX:
                name.setText(SHIJIAN);
                // Time uses 20sp when big_size is set, and it is excluded from the 26sp rule at
                // the end.
                if(big_size){
                    data.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(getContext(),20));
                }
                // For run type 5, elapsed time is the team room's duration minus the seconds left
                // until its end time. A duration of 1800 with an end time 600000 ms away gives 600
                // left and shows 1200; any result below 0 is shown as 0.
                if(AppData.getInstance().getRunInfo().getRunType()==5){
                    int timeLeft = (int) ((AppData.getInstance().getRunInfo().getTeamRoomInfo().getEndTime() - System.currentTimeMillis()) / 1000);
                    int duration = AppData.getInstance().getRunInfo().getTeamRoomInfo().getDuration() - timeLeft;
                    LogUtils.d("SHIJIAN_INDEX", StringUtils.getTimeFormater(duration,true));

                    if (duration < 0) {
                        duration = 0;
                    }
                    data.setText(StringUtils.getTimeFormater(duration,true));
                }else {
                    data.setText(StringUtils.getTimeFormater(RunRecord.getInstance().getDuration(), true));

                }

                break;
            case PINGJUNSUDU_INDEX:
                name.setText(PINGJUNSUDU);
                data.setText(StringUtils.getTwoPointRoundedStr(RunRecord.getInstance().getSpeed_avg()));
                break;
            case RELIANG_INDEX:
                name.setText(RELIANG);
                data.setText(StringUtils.getTwoPointRoundedStr(RunRecord.getInstance().getKcal()));
                break;
            case PEISU_INDEX:
                name.setText(PEISU);
                // Pace is cast to int before formatting, which drops any fraction.
                data.setText(StringUtils.transMinSec((int) RunRecord.getInstance().getPace()));
                break;
            case HAIBA_INDEX:
                name.setText(HAIBA);
                data.setText(StringUtils.getTwoPointRoundedStr(RunRecord.getInstance().getAltitude()));
                break;
            case PINGJUNBUPIN_INDEX:
            // Both step-frequency codes share one branch and show the BUPIN label. Cadence is
            // truncated, so 152.7 shows 152, and a non-positive value shows 0.
            case BUPIN_INDEX:
                name.setText(BUPIN);
                if(RunRecord.getInstance().getStep_min()>0){
                    data.setText(""+(int) RunRecord.getInstance().getStep_min());
                }else {
                    data.setText("0");
                }
                break;
            case BUSHU_INDEX:
                name.setText(BUSHU);
                if(RunRecord.getInstance().getStep()>0){
                    data.setText(String.valueOf(RunRecord.getInstance().getStep()));
                }else {
                    data.setText("0");
                }
                break;
            case PINGJUNPEISU_INDEX:
                name.setText(PINGJUNPEISU);
                data.setText(StringUtils.transMinSec(RunRecord.getInstance().getPace_avg()));
                break;
            case ZUIDASUDU_INDEX:
                name.setText(ZUIDASUDU);
                data.setText(StringUtils.getTwoPointRoundedStr(RunRecord.getInstance().getSpeed_max()));
                break;
            case HAIBASHANGSHENG_INDEX:
                name.setText(HAIBASHANGSHENG);
                data.setText(StringUtils.getTwoPointRoundedStr( RunRecord.getInstance().getAltitude_up()));
                break;
            case PASHENG_INDEX:
                name.setText(PASHENG);
                data.setText(StringUtils.getTwoPointRoundedStr( RunRecord.getInstance().getClimb()));
                break;
            case SUDU_INDEX:
                name.setText(SUDU);
                // Speed is multiplied by 3.6 before formatting, so 2.5 is formatted from 9.0.
                data.setText(StringUtils.getTwoPointRoundedStr( RunRecord.getInstance().getSpeed()*3.6));
                break;
            default:break;
        }

        // After the switch, big_size sets every other type to 26sp, overriding any size from
        // attribute 6.
        if(big_size&&data_type!=SHIJIAN_INDEX){
            data.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(getContext(),26));
        }
    }
}
