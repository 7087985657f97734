/*
 * Language settings screen where three rows act as a single-choice group over three checkboxes.
 * loadSettingInfo shows the choice stored under "language" in the "lang" preferences, saveSetting
 * stores "en", "cn" or "" from the checked box, and then it relaunches the home screen in a new
 * task and ends the process. The checkboxes are read and written only after ButterKnife has bound
 * them in onCreate.
 */
package com.cyveren.running.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.home.activity.MainHomeActivity;

/**
 * 语言设置
 */
public class ChooselanguageActivity extends WithCommonBarActivity {


    @Bind(R.id.saveLanguge_btn)
    TextView saveLangugeBtn;
    @Bind(R.id.check_followSysytem)
    CheckBox checkFollowSysytem;
    @Bind(R.id.check_simplefyChinese)
    CheckBox checkSimplefyChinese;
    @Bind(R.id.check_english)
    CheckBox checkEnglish;
    @Bind(R.id.rel_setSystem)
    RelativeLayout relSetSystem;
    @Bind(R.id.rel_setChinese)
    RelativeLayout relSetChinese;
    @Bind(R.id.rel_setEnglish)
    RelativeLayout relSetEnglish;

    /**
     * Value last read from preferences; empty means follow the system language.
     */
    private String language;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooselanguage);
        // Must run before loadSettingInfo, which calls methods on the bound checkboxes.
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.muti_language));


        loadSettingInfo();

    }


    /**
     * Any stored value other than "" or "en" falls to the Chinese branch, so "cn" and any unknown
     * string both check Chinese.
     */
    private void loadSettingInfo() {
        SharedPreferences sharedPreferences = getSharedPreferences("lang",MODE_PRIVATE);
        language = sharedPreferences.getString("language", "");
        Log.e("ssssssssssss","执行了"+language);
        if(TextUtils.isEmpty(language)){//跟随系统
            checkFollowSysytem.setChecked(true);
            checkEnglish.setChecked(false);
            checkSimplefyChinese.setChecked(false);
        }else if (language.equals("en")) {//英文
            checkFollowSysytem.setChecked(false);
            checkEnglish.setChecked(true);
            checkSimplefyChinese.setChecked(false);
        }else {//中文
            checkFollowSysytem.setChecked(false);
            checkEnglish.setChecked(false);
            checkSimplefyChinese.setChecked(true);
        }
    }

    /**
     * English takes precedence over Chinese if both are checked; with neither checked it saves "",
     * e.g. only the follow-system box checked gives "".
     */
    private void saveSetting() {
        String selectLang = "";
        if(checkEnglish.isChecked()){
            selectLang ="en";
        }else if (checkSimplefyChinese.isChecked()) {
            selectLang ="cn";
        }else {
            selectLang ="";
        }

        SharedPreferences.Editor sharedPreferences = getSharedPreferences("lang",MODE_PRIVATE).edit();
        sharedPreferences.putString("language", selectLang);
        // commit writes synchronously, so the value is stored before the process is killed a few
        // lines later.
        sharedPreferences.commit();


        Intent intent = new Intent(this, MainHomeActivity.class);
        // These flags clear the existing task, so the home activity starts as the only activity in
        // a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // The process ends right after the start request, so the home screen comes up in a new
        // process.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    protected void initLayout() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    /**
     * Each row click makes its own checkbox the only checked one; clicking a row that is already
     * checked changes nothing.
     */
    @OnClick({R.id.saveLanguge_btn, R.id.rel_setSystem, R.id.rel_setChinese, R.id.rel_setEnglish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.saveLanguge_btn:
                saveSetting();
                break;
            case R.id.rel_setSystem:
                if(!checkFollowSysytem.isChecked()){
                    checkFollowSysytem.setChecked(true);
                    checkEnglish.setChecked(false);
                    checkSimplefyChinese.setChecked(false);
                }

                break;
            case R.id.rel_setChinese:
                if(!checkSimplefyChinese.isChecked()){
                    checkFollowSysytem.setChecked(false);
                    checkEnglish.setChecked(false);
                    checkSimplefyChinese.setChecked(true);
                }

                break;
            case R.id.rel_setEnglish:
                if(!checkEnglish.isChecked()){
                    checkFollowSysytem.setChecked(false);
                    checkEnglish.setChecked(true);
                    checkSimplefyChinese.setChecked(false);
                }

                break;
        }
    }
}
