/*
 * Fills a summary card for one finished run from a RunRecordData plus a user name and avatar. The
 * constructor picks one of two card layouts from the first DataCardView attribute and binds the
 * child views. init then stores the record and user fields and calls initviews, which writes the
 * header text, the team-run row and seven DataView values. Nothing is shown until init has run.
 */
package com.cyveren.running.widget;

import com.cyveren.running.common.view.CircleImageView;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.core.AppData;
import com.cyveren.running.net.ApiCallBack;
import com.cyveren.running.net.impl.TeamRunApi;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;

/**
 * 跑步数据展示卡片
 */
public class DataCardView extends LinearLayout{
    @BindView(R.id.head_view)
    CircleImageView headView;
    @BindView(R.id.dataView1)
    DataView dataView1;
    @BindView(R.id.dataView2)
    DataView dataView2;
    @BindView(R.id.dataView3)
    DataView dataView3;
    @BindView(R.id.dataView4)
    DataView dataView4;
    @BindView(R.id.dataView5)
    DataView dataView5;
    @BindView(R.id.dataView6)
    DataView dataView6;
    @BindView(R.id.dataView7)
    DataView dataView7;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.ll_run_type)
    LinearLayout llRunType;
    /**
     * Record shown by the card. It is null until init, and initviews dereferences it, so init must
     * receive a non-null record.
     */
    RunRecordData data;
    View view;
    /**
     * Layout choice read from attribute index 0: a value of 1 selects card_view_data2, while 0 and
     * any other value select card_view_data.
     */
    int data_xml=0;
    TypedArray typedArray;

    private String userId=null;
    private String userName=null;
    private String userImage=null;

    public DataCardView(Context context) {
        this(context,null);
    }

    public DataCardView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DataCardView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DataCardView);
        data_xml=typedArray.getInt(0,0);
        // The int is read before recycle, because the TypedArray may not be used after it is
        // returned.
        typedArray.recycle();
        switch (data_xml){
            case 0:
                view= LayoutInflater.from(context).inflate(R.layout.card_view_data, this);
                break;
            case 1:
                view= LayoutInflater.from(context).inflate(R.layout.card_view_data2, this);
                break;
            default:
                view= LayoutInflater.from(context).inflate(R.layout.card_view_data, this);
                break;
        }
        // Binding must follow inflation, because each @BindView id is looked up among the inflated
        // children and a missing one makes the binding throw.
        ButterKnife.bind(this, view);
        AppData.getInstance().getUserData();
        headView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
    /**
     * Writes every card field from data and the stored user fields. A repeat call overwrites the
     * texts, but dataView5 and dataView6 keep their earlier text when no step count can be
     * derived.
     */
    private void initviews(){
        tvNickname.setText(userName);
        GlideUtils.loadCircleImage(getContext(), userImage, headView);

        // The header joins weather, temperature with a ℃ suffix, and the end time, skipping a null
        // weather or temperature. For example, a temperature of 18 with no weather gives "18℃ "
        // followed by the date.
        StringBuffer sb = new StringBuffer();
        if (data.getWeather() != null) {
            sb.append(data.getWeather());
        }
        if (data.getTemperature() != null) {
            sb.append(data.getTemperature() + "℃ ");
        }
        sb.append(DateConvertUtil.getDateToMonthDayTime(data.getEndTime()));
        tvWeather.setText(sb.toString());

        int run_type = data.getRunInfo().getRunType();
        // Run type 5 is the only type that shows the team row. Its click fetches the team room by
        // the record's team id and opens the team result screen with it; a failed call leaves the
        // screen as it is.
        if (run_type == 5) {
            llRunType.setVisibility(VISIBLE);
            llRunType.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TeamRunApi teamRunApi = new TeamRunApi();
                    teamRunApi.teamRunDetail(data.getTeamId(), new ApiCallBack() {
                        @Override
                        public void callSuccess(Object retObj) {
                            TeamRoomInfo teamRoomInfo = (TeamRoomInfo) retObj;
                            ViewJump.toTeamRunResultActivity(getContext(), teamRoomInfo,false);
                        }

                        @Override
                        public void callFailed(String code) {

                        }
                    });
                }
            });
        } else {
            llRunType.setVisibility(GONE);
        }
        // Distance is divided by 1000.0 before formatting, so 5230 is formatted from 5.23.
        dataView1.setData(StringUtils.getTwoPointRoundedStr(data.getDistance()/1000.0));
        dataView2.setData(StringUtils.transMinSec(data.getPace_avg()));
        dataView3.setData(StringUtils.getTimeFormater(data.getDuration(), true));
        dataView4.setData(StringUtils.getTwoPointRoundedStr(data.getKcal()));
        // A positive stored step count wins. Cadence is steps over the duration divided by 60, so
        // 3000 steps with a duration of 1200 gives 3000 / 20 = 150, which is also written back
        // into the record.
        if(data.getStep()> 0){
            dataView5.setData(String.valueOf(data.getStep()));
            data.setStep_min(data.getStep() / (data.getDuration() / 60.00));
            dataView6.setData(StringUtils.getRoundedIntStr(data.getStep_min()));
        }else if(data.getStep()==0 && data.getStepMinList()!=null && data.getStepMinList().size()>0){
            int step = 0;
            for (int i = 0; i < data.getStepMinList().size(); i++) {
                step += data.getStepMinList().get(i);
            }
            if(step>0){
                dataView5.setData(String.valueOf(step));
                dataView6.setData(String.valueOf(step/data.getStepMinList().size()));
            }
        }
        dataView7.setData(StringUtils.getTwoPointRoundedStr(data.getClimb()));
    }

    /**
     * Stores the record and user fields and renders them at once. Call it after construction, and
     * again to show another record.
     */
    public void init(RunRecordData runData,String userId,String userName,String userImage) {
        this.data=runData;
        this.userId=userId;
        this.userName=userName;
        this.userImage=userImage;
        initviews();
    }

    /**
     * INVISIBLE keeps the seventh cell's space in the layout, so the other cells do not shift.
     */
    public void hideLastView() {
        dataView7.setVisibility(INVISIBLE);
    }
}
