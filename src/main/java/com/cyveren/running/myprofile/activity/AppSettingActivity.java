/*
 * Shows the general preference screen and keeps the summary of the "url" list preference equal to
 * the stored base URL. The change listener is registered in onResume and removed in onPause, so
 * edits are only handled while this screen is in front. Choosing a new base URL derives matching
 * web and marathon URLs, stores them, and sends the user back to the login screen logged out.
 */
package com.cyveren.running.myprofile.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.text.TextUtils;

import com.cyveren.running.R;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.login.activity.LoginActivity;
import com.openeyes.base.app.ActivityStack;

/**
 *<p/>
 * app设置界面
 */

public class AppSettingActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{

    private ListPreference  urlPreference;

    /**
     * Must run after addPreferencesFromResource, because findPreference only finds keys from the
     * inflated screen.
     */
    private void initUrlPreference(){
        urlPreference=(ListPreference)findPreference("url");
        urlPreference.setDefaultValue("http://app.service.example");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.pref_general);

        initUrlPreference();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        SharedPreferences preferences=getPreferenceScreen().getSharedPreferences();
        urlPreference.setSummary(preferences.getString("url", "http://app.service.example"));

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if(TextUtils.equals(key,"url")){
            String url=sharedPreferences.getString(key, "http://app.service.example");
            // The three arrays are read as parallel lists: the index matched in urlList picks the
            // entries at the same index in the other two, so they need equal length and order. For
            // example, a url equal to urlList[1] yields webUrlList[1] and marathonUrlList[1],
            // while a url that matches no entry keeps the two defaults below.
            String[] urlList=getResources().getStringArray(R.array.pref_base_urls_list_values);
            String[] webUrlList=getResources().getStringArray(R.array.pref_web_base_urls_list_values);
            String[] marathonUrlList=getResources().getStringArray(R.array.pref_marathon_base_urls_list_values);
            String weburl="http://web.service.example";
            String marathonUrl="http://www.events.example";
            for(int i=0;i<urlList.length;i++){
                if(TextUtils.equals(url,urlList[i])){
                    weburl=webUrlList[i];
                    marathonUrl=marathonUrlList[i];
                    break;
                }
            }
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString("weburl",weburl);
            editor.putString("marathon_url",marathonUrl);
            // commit writes synchronously, so the new values are stored before updateBaseUrl and
            // the restart below run.
            editor.commit();

            urlPreference.setSummary(url);
            URLConstants.updateBaseUrl();

            // 登出，返回登录界面
            UserManager.setLoggedIn(false);
            // The old pages are cleared through ActivityStack before LoginActivity starts and this
            // screen finishes.
            ActivityStack.getInstance().finishAll();
            startActivity(new Intent(this, LoginActivity.class));
            finish();



        }
    }
}
