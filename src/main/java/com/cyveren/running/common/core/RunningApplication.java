/*
 * Application class that registers itself as the process-wide instance and starts the app's SDKs
 * in onCreate: sharing, storage client, Rong IM, JiGuang, components, WeChat pay and push. The
 * storage client is first built from a saved token, if there is one. For a signed-in user a fresh
 * token is then requested, and each reply saves it, stores it in OssConfig and rebuilds the static
 * client. The run service registers itself here, and its presence is the "run is going" flag.
 */
package com.cyveren.running.common.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.sdk.android.oss.OSSClient;
import com.cyveren.running.chat.common.JiGuangSetters;
import com.cyveren.running.common.helper.ComponentInitializer;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.runim.core.RongIMSetters;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.run.local.core.ZMainService;
import com.loopj.android.http.RequestParams;
import com.openeyes.base.app.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;
import io.rong.push.common.RongException;

public class RunningApplication extends BaseApplication {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static RunningApplication ourInstance ;
    /**
     * Null until a token is available. Each initOSS replaces it with a new client.
     */
    public static OSSClient oss;
    public CoreInfoService coreInfoService;
    /** The run's main service while a run is going; null otherwise. */
    private ZMainService mRunDamonService;
    /** WeChat pay API the earlier screens (MarathonDetailWebActivity) send their pay requests through. */
    public IWXAPI mWxPayAPi;
    /**
     * Returns the instance saved in onCreate.
     */
    public static RunningApplication getInstance() {
        return ourInstance;
    }

    /**
     * Id of the signed-in user, or null when nobody is signed in.
     */
    public String getLoginUserId() {
        // Returns null when no user is stored, and also when the stored user has a null id.
        UserInfoEntity user = UserManager.getCurrentUser();
        return user == null ? null : user.getId();
    }

    public ZMainService getmRunDamonService() {
        return mRunDamonService;
    }

    public void setmRunDamonService(ZMainService service) {
        this.mRunDamonService = service;
    }

    /**
     * Whether a run is going: the run service registers itself while it runs one.
     */
    public boolean checkIsRunning() {
        return mRunDamonService != null;
    }

    /**
     * The app's version name, or "" when the package manager does not know it.
     */
    public String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // Must come first, since later steps such as loadCoreInfoService and JiGuang setup read
        // ourInstance.
        ourInstance = this;
        ShareSDK.initSDK(ourInstance);
        // Runs before the other SDKs, so a saved token already yields a client during startup.
        initOssInfo();
        initRongIM();
        JiGuangSetters.init(ourInstance);
        ComponentInitializer.init(ourInstance);
        // The same app id is used both to create the API and to register it.
        mWxPayAPi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        mWxPayAPi.registerApp("WX_APP_ID_PLACEHOLDER");

        //rong cloud推送
        try {
            // A RongException from the manifest check is only printed, so startup goes on.
            RongPushClient.checkManifest(this);
        } catch(RongException e) {
            e.printStackTrace();
        }

        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    /**
     * The earlier settings screen's push switch, on. The app holds no Aliyun push client, so there is
     * nothing to switch.
     */
    public void openAliPush() {
    }

    /**
     * The earlier settings screen's push switch, off; nothing to switch, as for openAliPush.
     */
    public void closeAliPush() {
    }

    /**
     * Builds a new client from whatever token OssConfig holds at this moment.
     */
    public void initOSS() {
        oss = new OSSClient(getApplicationContext(), OssConfig.getEndPoint(),
                OssConfig.getOssCredentialProvider(), OssConfig.getCofig());
    }

    /**
     * Rong IM is set up only when the current process is the main one (same name as the package)
     * or "io.rong.push". Other processes, or an unknown name (null), skip it.
     */
    private void initRongIM() {
        // 初始化融云SDK
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext())) ||
                "io.rong.push".equals(getCurProcessName(getApplicationContext()))) {
            RongIM.init(this);
            RongIMSetters.init(this);
        }
    }
    public void initOssInfo(){
        // The saved token is applied at once, so uploads can work before the network reply
        // arrives.
        TokenModel model = UserManager.getTokenModel();
        if(model!=null){
            OssConfig.setmTokenModel(model);
            initOSS();
        }
        // A refresh is requested only when a user is stored and has a non-null id.
        UserInfoEntity userInfoEntity = UserManager.getCurrentUser();
        String accountId = null;
        if (userInfoEntity != null) {
            accountId = userInfoEntity.getId();
            if(accountId!=null){
                loadCoreInfoService(accountId);
            }
        }

    }

    public void loadCoreInfoService(String accountId){

        // A new service is created for each call. The application instance is its context.
        coreInfoService = new CoreInfoService(ourInstance);
        RequestParams params = new RequestParams();
        params.put("accountId",accountId);
        // Posts accountId to BASE_URL + "/aliyun/oss/sts". A failure leaves the current token and
        // client unchanged.
        coreInfoService.loadTokenInfo(URLConstants.BASE_URL + "/aliyun/oss/sts", params, new NetCallback<TokenModel>() {
            @Override
            public void onSuccess(TokenModel response) {
                // The order matters: the token is saved, then set in OssConfig, and only then is
                // the client rebuilt, because the provider reads the token when it is built.
                UserManager.saveTokenModel(response);
                OssConfig.setmTokenModel(response);
                initOSS();;
            }

            @Override
            public void onFailed(String error) {

            }
        });


    }

    /**
     * 获得当前进程的名字
     *
     * @param context
     * @return 进程名
     */
    public static String getCurProcessName(Context context) {

        // Searches the running processes for this pid and returns its name, or null if none
        // matches.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;
            }
        }
        return null;
    }
}
