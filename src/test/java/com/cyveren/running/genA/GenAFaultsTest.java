/*
 * Robolectric tests with native graphics, so views are drawn into real bitmaps whose pixels can be
 * read. Each test signs in, reaches a screen from the main screen by the taps a user makes, and
 * checks both the scripted data it shows and that the views holding that data can be scrolled into
 * sight. The screens covered are friend search, square-tab dynamics and their comments, the saved
 * badge picture, system notices and a rank race's info. onScreen, rowShowing and inked are the
 * shared checks. main yields the main screen once the activities it launches at start are drained.
 */
package com.cyveren.running.genA;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.activity.BadgeActivity;
import com.cyveren.running.activity.BadgeShareActivity;
import com.cyveren.running.activity.DynamicDetailActivity;
import com.cyveren.running.activity.FindFriendsActivity;
import com.cyveren.running.activity.MainActivity;
import com.cyveren.running.activity.OtherUserInfoActivity;
import com.cyveren.running.activity.RankRaceInfoActivity;
import com.cyveren.running.activity.SearchFriendsActivity;
import com.cyveren.running.activity.SystemNoticeActivity;
import com.cyveren.running.bean.BadgeBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.widget.BannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.cyveren.running.genA.MainActivityTest.signInA;
import static com.cyveren.running.genA.MainActivityTest.startMain;
import static com.cyveren.running.genA.MainActivityTest.tab;
import static com.cyveren.running.genA.MainActivityTest.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Faults found running generation A, each from the main screen as a user reaches it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenAFaultsTest extends AppTest {

    /** Brings the view into sight as a user scrolling to it would; true when it then shows on the screen. */
    private static boolean onScreen(View view) {
        // Asks the ancestors to scroll the view's whole bounds into sight; true requests an
        // immediate scroll, with no animation.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(100);
        Rect seen = new Rect();
        // True only if the view and its ancestors are visible and some part of it with a non-zero
        // height lies inside the window.
        return view.isShown() && view.getGlobalVisibleRect(seen) && seen.height() > 0;
    }

    /** The main screen as a new user has it once the permission request it opens with is answered. */
    private static MainActivity main() {
        MainActivity main = startMain(null);
        // getNextStartedActivity removes each pending intent as it returns it. The loop keeps
        // going until nothing more was launched, so later started() calls see only the intents the
        // test's own taps cause.
        while (shadowOf(main).getNextStartedActivity() != null) {
            idle(100);
        }
        return main;
    }

    /** The row of a list on screen that shows the text, or null. */
    private static View rowShowing(ViewGroup list, String text) {
        // Only the list's current children are searched, so a row scrolled out of the list is not
        // found. The first child holding the text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aSearchedRunnersRowOpensTheirPage() throws Exception {
        // signInA comes from MainActivityTest, as do startMain, tab and tapMenu.
        signInA("5", "阿甘");
        backend.answerData("GET", "/api-run/friend/search", "[{\"acId\":\"21\",\"nick\":\"阿飞\"},{\"acId\":\"22\",\"nick\":\"阿林\"}]");
        MainActivity main = main();
        tapMenu(main, R.id.mine);
        idle(1000);
        // tab 3 is the page shown by the mine menu item.
        tab(main, 3).findViewById(R.id.tv_find_friends).performClick();
        // started takes the intent the screen launched, and start runs it as the next activity.
        FindFriendsActivity find = start(FindFriendsActivity.class, started(main, FindFriendsActivity.class));
        click(find, R.id.ll_search);
        SearchFriendsActivity search = start(SearchFriendsActivity.class, started(find, SearchFriendsActivity.class));
        type(search, R.id.et_search, "阿");
        // The search button is found by its label, because it has to be visible for a user to
        // reach it.
        View button = findText(search.getWindow().getDecorView(), "搜索");
        assertTrue(onScreen(button));
        button.performClick();
        ListView list = search.findViewById(R.id.list_view);
        waitUntil(() -> rowShowing(list, "阿林") != null);
        // The typed text is sent as the param query parameter of the search request.
        assertEquals("阿", backend.lastRequestTo("/api-run/friend/search").queryParameter("param"));
        View row = rowShowing(list, "阿林");
        assertTrue(onScreen(row.findViewById(R.id.tv_name)));
        // The click passes the row's adapter position, so the extras checked next must belong to
        // the row that shows that name.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent page = started(search, OtherUserInfoActivity.class);
        // The page receives the row's acId as acid, and the nick.
        assertEquals("22", page.getStringExtra("acid"));
        assertEquals("阿林", page.getStringExtra("nick"));
    }

    /** Opens a followed runner's dynamic as the user does: the square tab, then a tap on the dynamic's picture. */
    private DynamicDetailActivity openFollowedDynamic() throws Exception {
        // One followed dynamic of type 1 is scripted.
        backend.answerData("GET", "/api-run/dynamic/list-mf",
                "{\"total\":1,\"records\":[{\"id\":\"d1\",\"acId\":\"8\",\"userNick\":\"阿飞\",\"content\":\"晨跑十公里\",\"type\":1}]}");
        MainActivity main = main();
        tapMenu(main, R.id.square);
        ListView dynamics = tab(main, 1).findViewById(R.id.listView);
        waitUntil(() -> rowShowing(dynamics, "晨跑十公里") != null);
        // getBanner is the banner's view; the tap goes to the first child of its first child.
        View picture = ((BannerView) rowShowing(dynamics, "晨跑十公里").findViewById(R.id.bannerView)).getBanner();
        assertTrue(onScreen(picture));
        ((ViewGroup) ((ViewGroup) picture).getChildAt(0)).getChildAt(0).performClick();
        return start(DynamicDetailActivity.class, started(main, DynamicDetailActivity.class));
    }

    @Test
    public void aLongDynamicInTheSquareTabIsShortenedOnceItsRowIsLaidOut() throws Exception {
        signInA("5", "阿甘");
        // Sixty copies of a six-character phrase make 360 characters, enough to need shortening.
        String words = String.join("", Collections.nCopies(60, "晨跑十公里，"));
        backend.answerData("GET", "/api-run/dynamic/list-mf",
                "{\"total\":1,\"records\":[{\"id\":\"d1\",\"acId\":\"8\",\"userNick\":\"阿飞\",\"content\":\"" + words + "\",\"type\":1}]}");
        MainActivity main = main();
        tapMenu(main, R.id.square);
        ListView list = tab(main, 1).findViewById(R.id.listView);
        // The test waits for the row and then idles, since the text is shortened only after the
        // row is laid out.
        waitUntil(() -> list.getChildCount() == 1);
        idle(1000);
        TextView content = list.getChildAt(0).findViewById(R.id.tv_content);
        // The collapsed text ends with an ellipsis and the expand word. The full text is the
        // failure message.
        assertTrue(content.getText().toString(), content.getText().toString().endsWith("...全文"));
        content.performClick();
        // A tap expands the text to the full content followed by two spaces and the collapse word.
        assertEquals(words + "  收起", content.getText().toString());
    }

    @Test
    public void aDynamicsDetailShowsItsCommentsAndANewOne() throws Exception {
        signInA("5", "阿甘");
        backend.answerData("GET", "/api-run/comment/list", "{\"total\":1,\"comments\":[{\"id\":\"c1\",\"uid\":\"13\","
                + "\"userNick\":\"小林\",\"content\":\"厉害\",\"cmTime\":1,\"praiseNums\":\"0\",\"childs\":[]}]}");
        // The add answer is the new comment's id as a JSON string.
        backend.answerData("POST", "/api-run/comment/add", "\"c2\"");
        DynamicDetailActivity detail = openFollowedDynamic();

        RecyclerView comments = detail.findViewById(R.id.rv_lists);
        waitUntil(() -> rowShowing(comments, "厉害") != null);
        View comment = rowShowing(comments, "厉害");
        assertEquals("小林", text(comment, R.id.tv_user_name));
        assertTrue(onScreen(comment.findViewById(R.id.tv_content)));

        idle(1000);
        click(detail, R.id.rl_comment);
        // The comment input is the dialog opened most recently.
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_input_message)).setText("加油");
        input.findViewById(R.id.confrim_btn).performClick();
        waitUntil(() -> rowShowing(comments, "加油") != null);
        View added = rowShowing(comments, "加油");
        // The new comment shows the signed-in user's nick, and the earlier comment stays in the
        // list.
        assertEquals("阿甘", text(added, R.id.tv_user_name));
        assertTrue(onScreen(added.findViewById(R.id.tv_content)));
        assertTrue(rowShowing(comments, "厉害") != null);
    }

    @Test
    public void aCommentsReplyShowsUnderItInTheDynamicsDetail() throws Exception {
        signInA("5", "阿甘");
        // The reply is nested under its parent comment's childs array.
        backend.answerData("GET", "/api-run/comment/list", "{\"total\":1,\"comments\":[{\"id\":\"c1\",\"uid\":\"13\","
                + "\"userNick\":\"小林\",\"content\":\"厉害\",\"cmTime\":1,\"praiseNums\":\"0\",\"childs\":[{\"id\":\"c3\","
                + "\"uid\":\"8\",\"userNick\":\"阿飞\",\"content\":\"明天一起跑\",\"cmTime\":2,\"praiseNums\":\"0\"}]}]}");
        RecyclerView comments = openFollowedDynamic().findViewById(R.id.rv_lists);
        waitUntil(() -> rowShowing(comments, "明天一起跑") != null);
        View reply = rowShowing(comments, "明天一起跑");
        assertEquals("阿飞", text(reply, R.id.tv_user_name));
        assertTrue(onScreen(reply.findViewById(R.id.tv_user_name)));
        assertTrue(onScreen(reply.findViewById(R.id.tv_content)));
        // The reply's row comes after its parent's among the list's children.
        assertTrue(comments.indexOfChild(reply) > comments.indexOfChild(rowShowing(comments, "厉害")));
    }

    @Test
    public void theSavedBadgePictureShowsTheBadgeAndItsTexts() throws Exception {
        signInA("5", "阿甘");
        // The badge the run result hands on, with its picture (a red square) in the gallery.
        Bitmap red = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "badge.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BadgeBean badge = new BadgeBean();
        badge.setId("b1");
        badge.setAchieved("首个十公里");
        badge.setGetDate("2026-03-04 08:00:00");
        badge.setIsGet(1);
        badge.setUrl(picture.getPath());
        // A bare activity launches the badge screen through ViewJump, the way the run result does.
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();
        ViewJump.toBadgeActivity(result, null, badge);
        BadgeActivity badgeScreen = start(BadgeActivity.class, started(result, BadgeActivity.class));
        idle(1000);
        click(badgeScreen, R.id.right_icon);
        BadgeShareActivity share = Robolectric.buildActivity(BadgeShareActivity.class,
                started(badgeScreen, BadgeShareActivity.class)).setup().get();
        ImageView badgeImage = share.findViewById(R.id.iv_badge);
        // The test waits for the picture to load before the card is saved.
        waitUntil(() -> badgeImage.getDrawable() != null);
        idle(100);
        share.onWindowFocusChanged(true);
        idle(1000);
        click(share, R.id.ll_download);
        assertEquals("保存成功!", lastToast());

        // The last broadcast must be a media scan, and its data is the path of the saved file.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        Bitmap saved = BitmapFactory.decodeFile(scan.getData().getPath());
        assertNotNull(saved);
        View card = share.findViewById(R.id.share_layout);
        // The saved picture matches the card's size, so child coordinates inside the card can
        // index its pixels.
        assertEquals(card.getWidth(), saved.getWidth());
        assertEquals(card.getHeight(), saved.getHeight());
        // The badge's picture at its place on the card, and the badge's name drawn below it.
        View name = share.findViewById(R.id.tv_badge);
        // This samples the centre of the badge image in the card's coordinates. For example, a
        // view at left 100 with width 200 gives x = 200.
        int middle = saved.getPixel(badgeImage.getLeft() + badgeImage.getWidth() / 2, badgeImage.getTop() + badgeImage.getHeight() / 2);
        // The pixel counts as red when its red channel is above 200 and its green channel below
        // 60; the hex value is the failure message.
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 200 && Color.green(middle) < 60);
        assertTrue("the badge's name is not in the picture", inked(saved, name));
        assertTrue("when it was won is not in the picture", inked(saved, share.findViewById(R.id.tv_time_get)));
    }

    /** Whether dark text is drawn in the view's place on a picture of its parent. */
    private static boolean inked(Bitmap picture, View view) {
        // Scans every pixel in the view's bounds within its parent and returns at the first one
        // whose three channels are all below 120. A view with no width or height returns false.
        for (int x = view.getLeft(); x < view.getRight(); x++) {
            for (int y = view.getTop(); y < view.getBottom(); y++) {
                int c = picture.getPixel(x, y);
                if (Color.red(c) < 120 && Color.green(c) < 120 && Color.blue(c) < 120) return true;
            }
        }
        return false;
    }

    @Test
    public void theFindTabsMessageIconShowsTheServersMessages() throws Exception {
        signInA("5", "阿甘");
        backend.answerData("GET", "/api-run/message/list", "{\"total\":2,\"list\":["
                + "{\"id\":\"1\",\"title\":\"欢迎\",\"content\":\"欢迎加入\",\"type\":\"SYSTEM\",\"dateTime\":\"2026-01-01\"},"
                + "{\"id\":\"2\",\"title\":\"比赛\",\"content\":\"明天开跑\",\"type\":\"SYSTEM\"}]}");
        MainActivity main = main();
        idle(1000);
        // The message icon sits on tab 0, the find page.
        tab(main, 0).findViewById(R.id.iv_msg).performClick();
        SystemNoticeActivity notices = start(SystemNoticeActivity.class, started(main, SystemNoticeActivity.class));
        ListView list = notices.findViewById(R.id.list_view);
        waitUntil(() -> rowShowing(list, "比赛") != null);
        assertTrue(onScreen(findText(rowShowing(list, "欢迎"), "欢迎")));
        assertTrue(onScreen(findText(rowShowing(list, "比赛"), "比赛")));
        // The notices are requested with the SYSTEM category.
        assertEquals("SYSTEM", backend.lastRequestTo("/api-run/message/list").queryParameter("category"));
    }

    @Test
    public void aRankRacesInfoShowsItsDetailsAndEntrants() throws Exception {
        signInA("5", "阿甘");
        long now = System.currentTimeMillis();
        backend.answerData("GET", "/api-run/run-anon/qualifying/list",
                "{\"total\":1,\"list\":[{\"id\":3,\"title\":\"周末五公里\",\"distance\":5,\"matchStatus\":\"报名中\",\"users\":[]}]}");
        // Start is one day after now (86400000 ms) and end is two hours later (7200000 ms), so the
        // duration reads as 2 hours.
        backend.answerData("GET", "/api-run/qualifying/detail", "{\"id\":3,\"title\":\"周末五公里\",\"notice\":\"西湖边集合\","
                + "\"accountId\":\"8\",\"distance\":5000,\"startTime\":" + (now + 86400000) + ",\"endTime\":" + (now + 86400000 + 7200000)
                + ",\"currentTime\":" + now + ",\"matchStatus\":\"报名中\",\"integral\":10,\"totalIntegral\":100,\"userNum\":2,\"join\":false}");
        backend.answerData("GET", "/api-run/qualifying/user/list", "{\"total\":2,\"list\":["
                + "{\"accountId\":\"8\",\"nickName\":\"阿飞\"},{\"accountId\":\"9\",\"nickName\":\"小林\"}]}");
        MainActivity main = main();
        RecyclerView races = tab(main, 0).findViewById(R.id.recyclerView);
        waitUntil(() -> races.getChildCount() == 1);
        idle(1000);
        races.getChildAt(0).findViewById(R.id.root).performClick();
        RankRaceInfoActivity screen = start(RankRaceInfoActivity.class, started(main, RankRaceInfoActivity.class));
        ListView entrants = screen.findViewById(R.id.listView);
        waitUntil(() -> rowShowing(entrants, "小林") != null);

        assertTrue(onScreen(findText(screen.getWindow().getDecorView(), "周末五公里")));
        // A distance of 5000 metres is shown in kilometres as 5.
        assertEquals("5", text(screen, R.id.tv_dis));
        assertTrue(onScreen(screen.findViewById(R.id.tv_dis)));
        // The expected start is formatted from the same value with the China locale, so the check
        // does not depend on the machine's clock settings.
        assertEquals(new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(now + 86400000)), text(screen, R.id.tv_time_start));
        assertTrue(onScreen(screen.findViewById(R.id.tv_time_start)));
        assertEquals("2小时", text(screen, R.id.tv_time_end));
        assertTrue(onScreen(screen.findViewById(R.id.tv_time_end)));
        // userNum 2 is shown with a person suffix.
        assertEquals("2人", text(screen, R.id.tv_join_num));
        assertTrue(onScreen(screen.findViewById(R.id.tv_join_num)));
        // Entrant 8 is also the race's accountId, so that row carries the initiator mark after the
        // nick.
        assertTrue(onScreen(findText(rowShowing(entrants, "阿飞 (发起人)"), "阿飞 (发起人)")));
        assertTrue(onScreen(findText(rowShowing(entrants, "小林"), "小林")));
        assertTrue(onScreen(screen.findViewById(R.id.rl_join)));
        // The head's second page: the notice its creator wrote, which tells where to meet.
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        idle(1000);
        assertTrue(onScreen(findText(screen.getWindow().getDecorView(), "西湖边集合")));
    }
}
