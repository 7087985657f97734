/*
 * Robolectric tests drive generation A's main screen through its entries (a third-party launch and
 * deep links), its four bottom-bar tabs, the side drawer, logging out, the version check and the
 * run preview's weather line. Each test scripts the backend's answers by method and path, usually
 * signs in with signInA, then starts MainActivity through startMain. startMain binds the step
 * counter service before the activity needs it. The tab, tapMenu, openDrawer, settle and
 * drawerEntry helpers reach views the way a user would. Tests share state through the AppData
 * singleton, the backend stub and ShadowDialog's latest dialog, so each answer is set before the
 * request it serves is sent.
 */
package com.cyveren.running.genA;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.activity.MainActivity;
import com.cyveren.running.activity.AccountSettingActivity;
import com.cyveren.running.activity.EditUserInfoActivity;
import com.cyveren.running.activity.MyWalletActivity;
import com.cyveren.running.activity.RunPreviewActivity;
import com.cyveren.running.activity.ThirdLaunchActivity;
import com.cyveren.running.common.activity.CommonWebViewActivity;
import com.cyveren.running.login.activity.LoginActivity;
import com.cyveren.running.net.ApiUrl;
import com.cyveren.running.widget.UpdateDialog;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.WeatherSearch;
import com.cyveren.running.activity.UriSchemeProcessActivity;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.TokenInfo;
import com.cyveren.running.entities.User;
import com.microquation.linkedme.android.util.LinkProperties;
import com.today.step.lib.TodayStepService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;


import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Generation A's main screen: its entries and its four tabs. */
public class MainActivityTest extends AppTest {

    /**
     * Runs before every test and gives the installed package versionName "1.0" and versionCode 10.
     * The version check test depends on these values: a server answer of 1.0/10 is not newer,
     * while 2.1/21 is.
     */
    @Before
    public void appAsBuilt() throws Exception {
        // The app's build gives the package a version (the manifest here names none); every gen A request
        // carries it in a header.
        Application app = RuntimeEnvironment.getApplication();
        // The package info is fetched twice, once per field, so each line edits the same mutable
        // record that the package manager reports.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 10;
    }

    /** Signs a user in the way gen A's login leaves it: the user and the server token kept in AppData. */
    static User signInA(String id, String nick) {
        // The mobile number is the one the third-launch test passes as marathon_data.
        User user = new User();
        user.setId(id);
        user.setNick(nick);
        user.setMobile("13800000000");
        // The user goes into AppData before the token; logOutReturnsToLogin later expects
        // getUserData to return null after logout.
        AppData.getInstance().saveUserData(user);
        TokenInfo token = new TokenInfo();
        // The token text is built from the id, so signInA("5", …) stores "token-5", which the
        // square tab test looks for in the Authorization header.
        token.setAccess_token("token-" + id);
        AppData.getInstance().setTokenData(token);
        return user;
    }

    /** Starts the main screen as its entries do; the system hands the step counter's binder to whoever binds it. */
    static MainActivity startMain(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created so that its onBind returns a live binder; a service that was
        // never created would have no step state behind it.
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        // Registers that binder for the service's component, so a bindService call from the main
        // screen is handed this same binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class),
                service.onBind(new Intent(app, TodayStepService.class)));
        // A null intent starts the screen with its default launch intent; any other intent is
        // passed through unchanged, as in the third-launch case.
        return intent == null ? start(MainActivity.class) : start(MainActivity.class, intent);
    }

    /**
     * Asks the pager's adapter for the page fragment at index and returns its root view. The tests
     * map index 0 to find, 1 to square, 2 to talk and 3 to mine, as their getCurrentItem asserts
     * show.
     */
    static View tab(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** A tap on a bottom bar entry (the menu view's inner row takes it). */
    static void tapMenu(MainActivity main, int id) {
        // A second of idle time lets the screen's pending work run before the tap; the 100 ms
        // afterwards lets the click's effects land before the caller checks the pager.
        idle(1000);
        main.findViewById(id).findViewById(R.id.lin_menu).performClick();
        idle(100);
    }

    @Test
    public void thirdLaunchAndDeepLinkOpenTheMainScreen() throws Exception {
        // A signed-in user is set up first, so the third launch continues to MainActivity.
        signInA("5", "阿甘");
        ThirdLaunchActivity third = start(ThirdLaunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThirdLaunchActivity.class).putExtra("marathon_data", "13800000000"));
        Intent intent = started(third, MainActivity.class);
        // The extra reaches the main screen's intent unchanged.
        assertEquals("13800000000", intent.getStringExtra("marathon_data"));
        MainActivity main = startMain(intent);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        LinkProperties link = new LinkProperties().addControlParameter("path", "/rankJoin").addControlParameter("rankId", "007");
        start(UriSchemeProcessActivity.class, new Intent(RuntimeEnvironment.getApplication(), UriSchemeProcessActivity.class)
                .putExtra("lmLinkProperties", link));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The rank id reaches AppData in numeric form: "007" is stored as "7".
        assertEquals("7", AppData.getInstance().getJumpRankId());
    }

    @Test
    public void aRunTogetherLinkWithoutItsTeamStillOpensTheMainScreen() throws Exception {
        signInA("5", "阿甘");
        // The link has a path but no team parameter, yet the next screen started is still
        // MainActivity.
        LinkProperties link = new LinkProperties().addControlParameter("path", "/runTogether");
        start(UriSchemeProcessActivity.class, new Intent(RuntimeEnvironment.getApplication(), UriSchemeProcessActivity.class)
                .putExtra("lmLinkProperties", link));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theFindTabListsTheRankRaces() throws Exception {
        signInA("5", "阿甘");
        backend.answerData("GET", "/api-run/run-anon/qualifying/list",
                "{\"total\":1,\"list\":[{\"id\":3,\"title\":\"周末五公里\",\"distance\":5,\"matchStatus\":\"报名中\",\"users\":[]}]}");
        MainActivity main = startMain(null);
        android.support.v7.widget.RecyclerView list = tab(main, 0).findViewById(R.id.recyclerView);
        // Both counts are checked because the adapter can hold the race before the RecyclerView
        // has laid out its row, and the title is read from the laid-out child.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("周末五公里", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theFindTabUploadsTheStepsWalkedEveryThreeMinutes() throws Exception {
        signInA("5", "阿甘");
        backend.answerData("POST", "/api-run/running/step/upload", "\"ok\"");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The step counter sensor must exist before startMain, so the bound step service can find
        // it when the screen starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        MainActivity main = startMain(null);
        idle(1000);
        // The phone's step counter (steps since boot) as the user walks 800 steps.
        Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Two readings of the since-boot counter: the first sets the baseline, and the second is
        // 800 steps later (1800 − 1000), which the find tab's title then shows.
        for (float sinceBoot : new float[] {1000f, 1800f}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {sinceBoot}).build());
        }
        idle(3000);
        assertEquals("您已经完成了800步", ((TextView) tab(main, 0).findViewById(R.id.tv_today_step_title)).getText().toString());
        // Advancing the clock three minutes triggers the periodic upload, and the matching request
        // carries daystep=800 as a form field.
        idle(3 * 60 * 1000);
        awaitRequest("/api-run/running/step/upload", r -> "800".equals(r.form().get("daystep")));
    }

    @Test
    public void theSquareTabListsTheFollowedDynamics() throws Exception {
        signInA("5", "阿甘");
        backend.answerData("GET", "/api-run/dynamic/list-mf",
                "{\"total\":1,\"records\":[{\"id\":\"d1\",\"acId\":\"8\",\"userNick\":\"阿飞\",\"content\":\"晨跑十公里\",\"type\":1}]}");
        MainActivity main = startMain(null);
        tapMenu(main, R.id.square);
        // The square entry selects pager page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        ListView list = tab(main, 1).findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The list request is signed with the token stored by signInA.
        assertTrue(backend.lastRequestTo("/api-run/dynamic/list-mf").headers.get("Authorization").contains("token-5"));
    }

    @Test
    public void aReplyInTheSquareTabsCommentsNamesTheCommentsServerId() throws Exception {
        signInA("5", "阿甘");
        backend.answerData("GET", "/api-run/dynamic/list-mf",
                "{\"total\":1,\"records\":[{\"id\":\"d1\",\"acId\":\"8\",\"userNick\":\"阿飞\",\"content\":\"晨跑十公里\",\"type\":1}]}");
        backend.answerData("GET", "/api-run/comment/list", "{\"total\":0,\"comments\":[]}");
        // The first comment added gets server id "c2".
        backend.answerData("POST", "/api-run/comment/add", "\"c2\"");
        MainActivity main = startMain(null);
        tapMenu(main, R.id.square);
        ListView list = tab(main, 1).findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A fresh row view is built from the adapter, with no convertView, so its comment button
        // can be clicked even without a laid-out list child.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_comment).performClick();
        // The comment sheet is the latest dialog once the button is clicked; its RecyclerView
        // holds the comment rows that row(comments, n) reads.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView comments = sheet.findViewById(R.id.dialog_bottomsheet_rv_lists);
        idle(1000);

        // A comment on the dynamic, then a reply to it and a reply to that reply.
        sheet.findViewById(R.id.rl_comment).performClick();
        send("加油");
        waitUntil(() -> row(comments, 0).findViewById(R.id.rl_group) != null);
        // Changing the answer here gives the next comment, the reply, server id "c3".
        backend.answerData("POST", "/api-run/comment/add", "\"c3\"");
        idle(1000);
        row(comments, 0).findViewById(R.id.rl_group).performClick();
        send("谢谢");
        // A reply to the first comment names that comment's id "c2" in cid. The next step proves
        // that a reply to the reply names "c3", the reply's own id, rather than the dynamic's.
        assertEquals("c2", awaitRequest("/api-run/comment/add", r -> "谢谢".equals(r.form().get("content"))).form().get("cid"));
        // The reply shows up as a second row, which is the target of the next reply.
        waitUntil(() -> row(comments, 1) != null);
        idle(1000);
        row(comments, 1).findViewById(R.id.rl_group).performClick();
        send("一起");
        assertEquals("c3", awaitRequest("/api-run/comment/add", r -> "一起".equals(r.form().get("content"))).form().get("cid"));
    }

    /** Types into the comment input on screen and sends it. */
    private static void send(String text) {
        // The comment input opens as its own dialog, so the latest dialog at this point is the
        // input, not the comment sheet.
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_input_message)).setText(text);
        input.findViewById(R.id.confrim_btn).performClick();
    }

    @Test
    public void theSquareTabShowsItsTabRowAndPublishButton() throws Exception {
        signInA("5", "阿甘");
        MainActivity main = startMain(null);
        tapMenu(main, R.id.square);
        View square = tab(main, 1);
        TabLayout tabs = square.findViewById(R.id.tab_layout);
        // The third tab in the square's tab row, index 2, is the nearby tab.
        assertEquals("附近", tabs.getTabAt(2).getText().toString());
        // the pages above leave room for the tab row and the publish button: both stand wholly within the window
        for (View shown : new View[] {tabs, square.findViewById(R.id.iv_publish)}) {
            Rect seen = new Rect();
            // The visible rectangle must exist, match the view's full height and be nonzero; a
            // clipped or zero-height view fails this check.
            assertTrue(shown.getGlobalVisibleRect(seen) && seen.height() == shown.getHeight() && shown.getHeight() > 0);
        }
    }

    @Test
    public void theTalkTabListsTheChats() throws Exception {
        signInA("5", "阿甘");
        Conversation chat = JMessageClient.getSingleConversation("8", "");
        // The conversation with user "8" is reused when it exists, so a message already received
        // does not land in a second chat.
        if (chat == null) {
            chat = Conversation.createSingleConversation("8", "");
        }
        // The incoming message is received before the screen starts, so the talk tab lists this
        // chat when it loads.
        JMessageClient.receiveMessage(chat, new TextContent("明早一起跑？"), "8");
        MainActivity main = startMain(null);
        tapMenu(main, R.id.talk);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        ListView list = tab(main, 2).findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // The row's text is also the failure message, so a mismatch shows what the list holds.
        assertTrue(String.valueOf(list.getAdapter().getItem(0)), String.valueOf(list.getAdapter().getItem(0)).contains("明早一起跑？"));
    }

    @Test
    public void theMineTabShowsTheAccount() throws Exception {
        signInA("5", "阿甘");
        // Two endpoints feed the mine tab: the account, and the personal info with its follow, fan
        // and praise counts.
        backend.answerData("GET", "/api-run/run/account", "{\"user\":{\"id\":\"5\",\"nick\":\"阿甘正跑\",\"sex\":1}}");
        backend.answerData("GET", "/api-run/personal/info", "{\"id\":\"5\",\"nickName\":\"阿甘正跑\",\"myFollow\":3,\"followMe\":12,\"praiseNums\":7}");
        MainActivity main = startMain(null);
        tapMenu(main, R.id.mine);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        View mine = tab(main, 3);
        // The tab loads its data asynchronously, so the test waits for the fan count (followMe 12)
        // before reading the name and the follow count (myFollow 3).
        waitUntil(() -> "12".equals(((TextView) mine.findViewById(R.id.tv_fans)).getText().toString()));
        assertEquals("阿甘正跑", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3", ((TextView) mine.findViewById(R.id.tv_guanzhu)).getText().toString());
    }

    /** Opens the drawer as the user does: the mine tab's drawer button. */
    static DrawerLayout openDrawer(MainActivity main) {
        // The drawer button belongs to the mine tab, so that tab is selected first.
        tapMenu(main, R.id.mine);
        idle(1000);
        tab(main, 3).findViewById(R.id.iv_open_drawer).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // Without drawn frames the slide would not advance and isDrawerOpen would stay false.
        settle(main.getWindow().getDecorView());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    /** Lets the drawer's slide run: it moves on each frame drawn (the drawer steps when its parent draws it). */
    static void settle(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so each side is at least 1 when the
        // decor view has not been laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        // Forty frames 16 ms apart give the slide about 640 ms to finish.
        for (int i = 0; i < 40; i++) {
            idle(16);
            view.draw(canvas);
        }
    }

    /** Taps a drawer entry and checks the screen it starts comes up. */
    static Intent drawerEntry(MainActivity main, int id, Class<? extends Activity> screen) throws Exception {
        idle(1000);
        // The idle second before the click lets the drawer settle after the previous entry's
        // click.
        click(main, id);
        Intent intent = started(main, screen);
        // Building the started screen with setup runs its full startup, and the next line checks
        // that the screen does not finish itself at once.
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        assertFalse(opened.isFinishing());
        return intent;
    }

    @Test
    public void theDrawerOpensItsScreens() throws Exception {
        signInA("5", "阿甘");
        MainActivity main = startMain(null);
        openDrawer(main);
        drawerEntry(main, R.id.ll_my_info, EditUserInfoActivity.class);
        drawerEntry(main, R.id.ll_wallet, MyWalletActivity.class);
        drawerEntry(main, R.id.ll_setting, AccountSettingActivity.class);
        Intent help = drawerEntry(main, R.id.ll_help, CommonWebViewActivity.class);
        // The help entry passes the help center address in the "URL" extra.
        assertEquals(ApiUrl.PAOPAO_HELP_CENTER, help.getStringExtra("URL"));
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        signInA("5", "阿甘");
        MainActivity main = startMain(null);
        openDrawer(main);
        idle(1000);
        click(main, R.id.ll_logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登录吗?", shadowOf(confirm).getMessage().toString());
        // Confirming clears the stored user and returns the pager to the first page.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertNull(AppData.getInstance().getUserData());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        tapMenu(main, R.id.mine);
        // Once signed out, tapping the mine entry starts LoginActivity instead of switching pages,
        // so the pager stays on page 0.
        started(main, LoginActivity.class);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void theVersionCheckOffersOnlyANewerVersion() throws Exception {
        backend.answerData("GET", "/api-run/run-anon/version/get-new",
                "{\"version\":\"1.0\",\"versionCode\":10,\"content\":\"修复问题\",\"filePath\":\"http://127.0.0.1/a.apk\"}");
        MainActivity main = startMain(null);
        waitUntil(() -> backend.lastRequestTo("/api-run/run-anon/version/get-new") != null);
        idle(500);
        // The server's 1.0/10 equals the installed version from appAsBuilt, so no update dialog
        // appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // The check sends device=1 as a query parameter.
        assertEquals("1", backend.lastRequestTo("/api-run/run-anon/version/get-new").queryParameter("device"));

        backend.answerData("GET", "/api-run/run-anon/version/get-new",
                "{\"version\":\"2.1\",\"versionCode\":21,\"content\":\"新增跑团\",\"filePath\":\"http://127.0.0.1/b.apk\"}");
        // A second screen is started so that it makes its own check against the newer 2.1/21
        // answer.
        startMain(null);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog update = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("2.1", ((TextView) update.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("新增跑团", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void theWeatherLineShowsTheWeatherOfTheFixsCity() throws Exception {
        signInA("5", "阿甘");
        Application app = RuntimeEnvironment.getApplication();
        // Location and storage permissions are granted before the screen starts, so it can ask for
        // location fixes.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                "android.permission.ACCESS_BACKGROUND_LOCATION", android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        // The fix carries no city here (Robolectric's geocoder knows no addresses), so the live weather is
        // given for the city the main screen then asks about: "".
        WeatherSearch.setAnswer("", new LocalWeatherLive("", "晴", "25"));
        MainActivity main = startMain(null);
        // A fresh GPS fix with 5 m accuracy and the current time, placed at 30.27, 120.15.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle(1000);

        // The run button: with no rank race to join, the run preview opens, its weather line from the fix's city.
        backend.answerData("GET", "/api-run/qualifying/get/v1", "[]");
        // The idle second gives the screen time to take in the fix before the run button is
        // tapped.
        idle(1000);
        click(main, R.id.iv_human_run);
        Intent preview = started(main, RunPreviewActivity.class);
        RunPreviewActivity screen = start(RunPreviewActivity.class, preview);
        idle(500);
        // The line joins the weather text and the temperature with a degree sign: "晴" and "25"
        // become "晴25℃".
        assertEquals("晴25℃", ((TextView) screen.findViewById(R.id.tv_weather)).getText().toString());
    }
}
