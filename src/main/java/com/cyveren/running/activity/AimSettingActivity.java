/*
 * Lets the user pick distance, duration and calorie goals for a RunInfo that arrives in the
 * "runInfo" intent extra, either by tapping one of five preset values per goal or by opening a
 * custom-entry screen. The presets are tagged views kept in three lists, and changeSelect
 * highlights one index per list. Custom values come back later as an AimActionEvent on the
 * EventBus, which is registered in initView and unregistered in onDestroy, and receiveMessage
 * parses each one into runInfo. The confirm button returns runInfo as the result, and the back
 * button returns an empty result.
 */
package com.cyveren.running.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.AimSettingContact;
import com.cyveren.running.entities.AimActionEvent;
import com.cyveren.running.entities.RunInfo;
import com.cyveren.running.presenter.AimSettingPresenter;
import com.cyveren.running.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AimSettingActivity extends BaseMvpActivity<AimSettingPresenter> implements AimSettingContact.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.km1)
    TextView km1;
    @BindView(R.id.km2)
    TextView km2;
    @BindView(R.id.km3)
    TextView km3;
    @BindView(R.id.km4)
    TextView km4;
    @BindView(R.id.km5)
    TextView km5;
    @BindView(R.id.km_edit)
    ImageView kmEdit;
    @BindView(R.id.km_set)
    TextView kmSet;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.time3)
    TextView time3;
    @BindView(R.id.time4)
    TextView time4;
    @BindView(R.id.time5)
    TextView time5;
    @BindView(R.id.time_edit)
    ImageView timeEdit;
    @BindView(R.id.time_set)
    TextView timeSet;
    @BindView(R.id.kcal1)
    TextView kcal1;
    @BindView(R.id.kcal2)
    TextView kcal2;
    @BindView(R.id.kcal3)
    TextView kcal3;
    @BindView(R.id.kcal4)
    TextView kcal4;
    @BindView(R.id.kcal5)
    TextView kcal5;
    @BindView(R.id.kcal_edit)
    ImageView kcalEdit;
    @BindView(R.id.kcal_set)
    TextView kcalSet;
    /**
     * Raw strings last received from the custom screen, in their unparsed form such as "00 00".
     * Each is handed back to that screen when it is reopened, and reset puts it back to its
     * default.
     */
    String data_km="00 00",data_min="00 00",data_kcal="0";
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Indices 0-4 hold the five preset views and index 5 holds the custom label. Because of this,
     * changeSelect(type, 5) highlights the custom entry. The order must match the tags set in
     * initList and the indices used in onViewClicked.
     */
    private List<TextView> km_list=new ArrayList<>();
    private List<TextView> min_list=new ArrayList<>();
    private List<TextView> kcal_list=new ArrayList<>();
    /**
     * Goal object being edited. It is replaced in initView and returned by the confirm button.
     */
    RunInfo runInfo;

    @Override
    public void initView() {
        // Registered here so that custom values posted while this screen is alive reach
        // receiveMessage.
        EventBus.getDefault().register(this);
        tvTitle.setText("设定目标");
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(R.mipmap.shuaxin);
        // Must run before initPos, which reads the preset values back from the view tags that
        // initList sets.
        initList();
        runInfo= (RunInfo) getIntent().getSerializableExtra("runInfo");
        // A run type of 0 is swapped for a fresh RunInfo(1), which drops any saved aims. Any other
        // run type keeps its aims and restores their highlighting.
        if(runInfo.getRunType()==0){
            runInfo=new RunInfo(1);
        }else{
            initPos();
        }
    }

    /**
     * For each goal, compares the saved aim with the five preset tags and highlights the one that
     * matches. If none matches and the aim is positive, it is shown in the custom label with the
     * edit icon visible. An aim of 0 leaves that row all white.
     */
    private void initPos() {

        int km_pos=-1,min_pos=-1,kcal_pos=-1;
        for(int i=0;i<5;i++){
            double km=Double.valueOf((String)km_list.get(i).getTag());
            // Exact double comparison works here because the tag strings and the preset values
            // stored in onViewClicked are the same literals, so they parse to identical doubles.
            if((runInfo.getAim_km()-km)==0){
                changeSelect(0,i);
                km_pos=i;
            }
        }
        if(km_pos==-1&&runInfo.getAim_km()>0){
            kmEdit.setVisibility(View.VISIBLE);
            changeSelect(0,5);
            kmSet.setText(StringUtils.getTwoPointStr(runInfo.getAim_km())+"km");
        }

        for(int i=0;i<5;i++){
            int time=Integer.valueOf((String)min_list.get(i).getTag());
            if(runInfo.getAim_min()==time){
                changeSelect(1,i);
                min_pos=i;
            }
        }
        if(min_pos==-1&&runInfo.getAim_min()>0){
            timeEdit.setVisibility(View.VISIBLE);
            changeSelect(1,5);
            // Splits total minutes for display. For example, 95 gives 1 hour and 35 minutes, shown
            // as "1h35min". An input of 120 gives "2h", and 45 gives "45min".
            int hour_num= (int) Math.floor(runInfo.getAim_min()/60);
            int min_num=runInfo.getAim_min()%60;
            if(hour_num>0){
                timeSet.setText(hour_num+"h"+(min_num==0?"":min_num+"min"));
            }else{
                timeSet.setText(min_num+"min");
            }
        }

        for(int i=0;i<5;i++){
            // The calorie tag is trimmed before parsing, unlike the distance and time tags.
            int kcal=Integer.valueOf(kcal_list.get(i).getTag().toString().trim());
            if(runInfo.getAim_kcal()==kcal){
                changeSelect(2,i);
                kcal_pos=i;
            }
        }
        if(kcal_pos==-1&&runInfo.getAim_kcal()>0){
            kcalEdit.setVisibility(View.VISIBLE);
            changeSelect(2,5);
            kcalSet.setText(runInfo.getAim_kcal()+"大卡");
        }
    }

    /**
     * Tags store each preset's value as a string for initPos to compare against. Note that km4 is
     * the marathon distance 42.195 and km5 the half 21.0975, which matches the values set when
     * they are clicked.
     */
    private void initList() {
        km1.setTag("5");
        km2.setTag("10");
        km3.setTag("15");
        km4.setTag("42.195");
        km5.setTag("21.0975");

        time1.setTag("10");
        time2.setTag("20");
        time3.setTag("30");
        time4.setTag("40");
        time5.setTag("60");

        kcal1.setTag("150");
        kcal2.setTag("300");
        kcal3.setTag("400");
        kcal4.setTag("500");
        kcal5.setTag("700");

        km_list.clear();
        km_list.add(km1);
        km_list.add(km2);
        km_list.add(km3);
        km_list.add(km4);
        km_list.add(km5);
        km_list.add(kmSet);

        min_list.clear();
        min_list.add(time1);
        min_list.add(time2);
        min_list.add(time3);
        min_list.add(time4);
        min_list.add(time5);
        min_list.add(timeSet);

        kcal_list.clear();
        kcal_list.add(kcal1);
        kcal_list.add(kcal2);
        kcal_list.add(kcal3);
        kcal_list.add(kcal4);
        kcal_list.add(kcal5);
        kcal_list.add(kcalSet);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aim_setting;
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }


    @Override
    public void onError(Throwable t) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; the views stay null until this runs.
        ButterKnife.bind(this);
    }

    /**
     * Type 0 is distance, 1 is time and 2 is calories. The item at pos turns yellow and every
     * other item in that list turns white. A pos outside 0-5, such as -1, leaves the whole list
     * white, and an unknown type changes nothing.
     */
    public void changeSelect(int type,int pos){
        switch (type){
            case 0:
                for(int i=0;i<km_list.size();i++){
                    if(i==pos){
                        km_list.get(i).setTextColor(getResources().getColor(R.color.yellow));
                    }else
                        km_list.get(i).setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case 1:
                for(int i=0;i<min_list.size();i++){
                    if(i==pos){
                        min_list.get(i).setTextColor(getResources().getColor(R.color.yellow));
                    }else
                        min_list.get(i).setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case 2:
                for(int i=0;i<kcal_list.size();i++){
                    if(i==pos){
                        kcal_list.get(i).setTextColor(getResources().getColor(R.color.yellow));
                    }else
                        kcal_list.get(i).setTextColor(getResources().getColor(R.color.white));
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(AimActionEvent aimActionEvent) {
        String data=aimActionEvent.getData();
        // Strips a single leading zero when the string has more than one character. For example,
        // "05 50" becomes "5 50", while "0" stays as it is. The data_* fields still store the
        // unstripped string.
        if(data.substring(0,1).equals("0")&&data.length()>1){
            data=data.substring(1,data.length());
        }
        switch (aimActionEvent.getType()){
            case 0:
                kmEdit.setVisibility(View.VISIBLE);
                changeSelect(0,5);
                data_km=aimActionEvent.getData();
                // The space separates the whole and fractional parts. For example, "5 50" becomes
                // 5.50, which sets an aim of 5.5 and shows "5.50km".
                runInfo.setAim_km(Double.parseDouble(data.replace(" ",".")));
                kmSet.setText(data.replace(" ",".")+"km");
                break;
            case 1:
                timeEdit.setVisibility(View.VISIBLE);
                changeSelect(1,5);
                data_min=aimActionEvent.getData();

                // Minutes of 60 or more carry over into hours. For example, "00 75" is stripped to
                // "0 75", giving hour 0 and minute 75. That becomes hour_num 1 and min_num 15, so
                // the aim is 75 and the label shows "1h15min".
                int hour=Integer.valueOf(data.split(" ")[0]);
                int min=Integer.valueOf(data.split(" ")[1]);
                int hour_num= hour+(int) Math.floor(min/60);
                int min_num=min%60;
                runInfo.setAim_min(hour_num*60+min_num);
                if(hour_num>0){
                    if(min_num==0){
                        timeSet.setText(hour_num+"h");
                    }else{
                        timeSet.setText(hour_num+"h"+min_num+"min");
                    }
                }else{
                    timeSet.setText(min_num+"min");
                }
                break;
            case 2:
                kcalEdit.setVisibility(View.VISIBLE);
                changeSelect(2,5);
                data_kcal=aimActionEvent.getData();
                // Any remaining leading zeros are accepted by parseInt. For example, "0300" is
                // stripped to "300", giving an aim of 300 and the label "300大卡".
                runInfo.setAim_kcal(Integer.parseInt(data));
                kcalSet.setText(data+"大卡");
                break;
        }
    }

    /**
     * Turns every item white, restores the custom labels, hides the edit icons, resets the raw
     * strings and zeroes all three aims. After this, confirming returns no "data" extra until a
     * goal is picked again.
     */
    public void reset(){
        //完全恢复成原始状态
        for(int i=0;i<km_list.size();i++){
            km_list.get(i).setTextColor(getResources().getColor(R.color.white));
        }
        for(int i=0;i<min_list.size();i++){
            min_list.get(i).setTextColor(getResources().getColor(R.color.white));
        }
        for(int i=0;i<kcal_list.size();i++){
            kcal_list.get(i).setTextColor(getResources().getColor(R.color.white));
        }
        kmSet.setText("自定义");
        timeSet.setText("自定义");
        kcalSet.setText("自定义");

        kmEdit.setVisibility(View.GONE);
        timeEdit.setVisibility(View.GONE);
        kcalEdit.setVisibility(View.GONE);

        data_km="00 00";
        data_min="00 00";
        data_kcal="0";
        runInfo.setAim_kcal(0);
        runInfo.setAim_min(0);
        runInfo.setAim_km(0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.back_icon, R.id.right_icon, R.id.btn_sure, R.id.km_set, R.id.time_set, R.id.kcal_set, R.id.ll_km_set, R.id.ll_time_set, R.id.ll_kcal_set, R.id.km1, R.id.km2, R.id.km3, R.id.km4, R.id.km5, R.id.time1, R.id.time2, R.id.time3, R.id.time4, R.id.time5, R.id.kcal1, R.id.kcal2, R.id.kcal3, R.id.kcal4, R.id.kcal5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                // Returns RESULT_OK with an empty intent. This looks the same to the caller as
                // confirming with no aims set.
                setResult(Activity.RESULT_OK,new Intent());
                finish();
                break;
            case R.id.right_icon:
                reset();
                break;
            case R.id.ll_km_set:
                // Both the row container and its label open the custom screen, passing the goal
                // type and the last raw value so the screen can show it.
                ViewJump.toAimCustomActivity(this,0,data_km);
                break;
            case R.id.ll_time_set:
                ViewJump.toAimCustomActivity(this,1,data_min);
                break;
            case R.id.ll_kcal_set:
                ViewJump.toAimCustomActivity(this,2,data_kcal);
                break;
            case R.id.km_set:
                ViewJump.toAimCustomActivity(this,0,data_km);
                break;

            case R.id.time_set:
                ViewJump.toAimCustomActivity(this,1,data_min);
                break;

            case R.id.kcal_set:
                ViewJump.toAimCustomActivity(this,2,data_kcal);
                break;

            // Preset clicks move the highlight and set the aim directly. They leave the custom
            // label's text, its edit icon and the data_* string untouched; the custom label only
            // turns white.
            case R.id.kcal1:
                changeSelect(2,0);
                runInfo.setAim_kcal(150);
                break;
            case R.id.kcal2:
                changeSelect(2,1);
                runInfo.setAim_kcal(300);
                break;
            case R.id.kcal3:
                changeSelect(2,2);
                runInfo.setAim_kcal(400);
                break;
            case R.id.kcal4:
                changeSelect(2,3);
                runInfo.setAim_kcal(500);
                break;
            case R.id.kcal5:
                changeSelect(2,4);
                runInfo.setAim_kcal(700);
                break;
            case R.id.km1:
                changeSelect(0,0);
                runInfo.setAim_km(5);
                break;
            case R.id.km2:
                changeSelect(0,1);
                runInfo.setAim_km(10);
                break;
            case R.id.km3:
                changeSelect(0,2);
                runInfo.setAim_km(15);
                break;
            case R.id.km4:
                changeSelect(0,3);
                runInfo.setAim_km(42.195);
                break;
            case R.id.km5:
                changeSelect(0,4);
                runInfo.setAim_km(21.0975);
                break;
            // Time presets are matched by view id, so the order of these cases does not matter.
            // Index 0 is handled by the time1 case below.
            case R.id.time2:
                changeSelect(1,1);
                runInfo.setAim_min(20);
                break;
            case R.id.time3:
                changeSelect(1,2);
                runInfo.setAim_min(30);
                break;
            case R.id.time4:
                changeSelect(1,3);
                runInfo.setAim_min(40);
                break;
            case R.id.time5:
                changeSelect(1,4);
                runInfo.setAim_min(60);
                break;
            case R.id.time1:
                changeSelect(1,0);
                runInfo.setAim_min(10);
                break;
            case R.id.btn_sure:
                Intent intent=new Intent();
                // only return the run info when at least one aim is set
                if (runInfo.getAim_kcal() != 0 || runInfo.getAim_km() != 0 || runInfo.getAim_min() != 0) {
                    intent.putExtra("data",runInfo);
                }
                // The caller finds runInfo under "data", and that extra is missing when all three
                // aims are zero.
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }

}
