/*
 * Tests the medal wall, the detail pager, the preview and the share screens, all fed by the WALL
 * answer from /achieved/get. Each test follows a chain of intents: it reads the intent one screen
 * launched and starts the next screen from it. firstGroup finds the first group row on the wall,
 * page finds a pager fragment by its "index" argument, and button searches a view tree by label.
 * The group's share button is expected to be hidden when a group has no medals.
 */
package com.cyveren.running.medal;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.medal.activity.PersonalMedalActivity;
import com.cyveren.running.medal.fragment.MedalFragment;

import com.cyveren.running.medal.activity.PreViewActivity;
import com.cyveren.running.medal.activity.ShareChooseActivity;
import com.cyveren.running.medal.activity.ShareToActivity;
import com.cyveren.running.medal.entity.MedalEntity;
import com.cyveren.running.pushdynamic.activity.DynamicNormalPushActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MedalWallTest extends AppTest {

    /**
     * One group of three medals: m1 is earned and opened, m2 is earned but not opened, and m3 is
     * unearned with no date. The tests rely on m2 sitting at grid position 1 and m3 at position 2.
     */
    private static final String WALL = "[{\"tags\":\"里程\",\"achieveds\":["
            + "{\"id\":\"m1\",\"get\":true,\"open\":1,\"url\":\"http://127.0.0.1/m1.png\",\"content\":\"首个5公里\",\"remarks\":\"完成一次5公里跑\",\"createDate\":\"2026-05-01 08:00:00\",\"runningId\":\"r5\"},"
            + "{\"id\":\"m2\",\"get\":true,\"open\":0,\"url\":\"http://127.0.0.1/m2.png\",\"content\":\"首个10公里\",\"remarks\":\"完成一次10公里跑\",\"createDate\":\"2026-06-01 08:00:00\",\"runningId\":\"r10\"},"
            + "{\"id\":\"m3\",\"get\":false,\"open\":0,\"url\":\"http://127.0.0.1/m3.png\",\"content\":\"首个半马\",\"remarks\":\"完成一次半程马拉松\"}]}]";

    /** The first medal group shown on the wall's first page, or null while none is. */
    private static View firstGroup(MedalAcitivity wall) {
        for (Fragment f : wall.getSupportFragmentManager().getFragments()) {
            // Only the type-0 fragment, the wall's first page, is used, and only once its view
            // exists.
            if (f instanceof MedalFragment && f.getArguments().getInt("type") == 0 && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recycleView_frg_medal);
                // The list is measured and laid out by hand at a fixed 1080×1920 size so that it
                // binds its rows; a holder comes back only for a position that has already been
                // bound.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
                // Returning null while row 0 is not yet bound lets waitUntil keep polling.
                return row == null ? null : row.itemView;
            }
        }
        return null;
    }

    /** The medal page at the given place in the medal screen's pager. */
    private static View page(PersonalMedalActivity detail, int index) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments are skipped, and the default of -1 means a fragment
            // lacking "index" never matches a real page.
            if (f.getArguments() != null && f.getArguments().getInt("index", -1) == index) return f.getView();
        }
        // Failing here gives a clear message instead of a NullPointerException later.
        throw new AssertionError("no medal page " + index);
    }

    /**
     * Searches depth-first and returns the first Button whose text equals the label; contentEquals
     * is used because getText returns a CharSequence.
     */
    private static Button button(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theWallListsEarnedAndUnearnedMedalsAndOpensOne() throws Exception {
        UserInfoEntity me = signIn("7", "跑友", true);
        me.setImage("http://127.0.0.1/me.png");
        // The user, now with an image, is saved through UserInfoDao, the local store that the
        // medal screens read.
        UserInfoDao.save(me);
        backend.answerData("POST", "/achieved/get", WALL);

        // The profile tab opens the wall with a plain intent.
        MedalAcitivity wall = start(MedalAcitivity.class, new Intent(RuntimeEnvironment.getApplication(), MedalAcitivity.class));
        waitUntil(() -> firstGroup(wall) != null);
        assertEquals("7", backend.lastRequestTo("/achieved/get").form().get("accountId"));
        View group = firstGroup(wall);
        assertEquals("里程", text(group, R.id.textView2));
        assertEquals(View.VISIBLE, group.findViewById(R.id.img_medal_share).getVisibility());
        GridView medals = group.findViewById(R.id.gridView_medal);
        // The grid holds all three medals, earned and unearned alike.
        assertEquals(3, medals.getAdapter().getCount());

        // An earned medal opens among the earned ones, at its place, and is marked opened on the server.
        medals.getAdapter().getView(1, null, medals).findViewById(R.id.rel_medal_left).performClick();
        Intent open = started(wall, PersonalMedalActivity.class);
        // m1 and m2 are the earned medals, so m2 opens at index 1 of the earned list; "2/2" below
        // is that place out of the two earned.
        assertEquals(1, open.getIntExtra("index", -1));
        assertEquals(PersonalMedalActivity.TYPE_GET, open.getIntExtra("status", 0));
        // m2 has "open" set to 0, so opening it posts /achieved/open with its id.
        waitUntil(() -> backend.lastRequestTo("/achieved/open") != null);
        assertEquals("m2", backend.lastRequestTo("/achieved/open").form().get("achievedId"));

        PersonalMedalActivity detail = start(PersonalMedalActivity.class, open);
        idle(100);
        assertEquals(1, ((android.support.v4.view.ViewPager) detail.findViewById(R.id.viewPager_medal)).getCurrentItem());
        View page = page(detail, 1);
        assertEquals("首个10公里", text(page, R.id.title_frg_person));
        assertEquals("2/2", text(page, R.id.current_frg_person));
        // The createDate timestamp is shown as a date only, in year-month-day form.
        assertEquals("2026年06月01日", text(page, R.id.time_frg_person));

        // Sharing it shows a picture of the medal's page, which goes on to the share screen.
        click(detail, R.id.person_medal_share);
        PreViewActivity preview = start(PreViewActivity.class, started(detail, PreViewActivity.class));
        // The long idle gives the preview time to render the page picture before its share button
        // is used.
        idle(600);
        Button share = button(preview.getWindow().getDecorView(), "分享");
        assertTrue(share.isEnabled());
        share.performClick();
        String picture = started(preview, ShareToActivity.class).getStringExtra("bitmap");
        // The "bitmap" extra is a file path, and the file must hold data.
        assertTrue(new File(picture).length() > 0);

        // An unearned medal opens alone, without a date.
        medals.getAdapter().getView(2, null, medals).findViewById(R.id.rel_medal_left).performClick();
        open = started(wall, PersonalMedalActivity.class);
        assertEquals(PersonalMedalActivity.TYPE_UNGET, open.getIntExtra("status", 0));
        detail = start(PersonalMedalActivity.class, open);
        idle(100);
        // An unearned medal opens alone, so its page is at index 0.
        page = page(detail, 0);
        assertEquals("首个半马", text(page, R.id.title_frg_person));
        // m3 has no createDate, so the date line is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.time_frg_person).getVisibility());
    }

    @Test
    public void aGroupsEarnedMedalsAreSharedAsACard() throws Exception {
        UserInfoEntity me = signIn("7", "跑友", true);
        UserInfoDao.save(me);
        backend.answerData("POST", "/achieved/get", WALL);
        MedalAcitivity wall = start(MedalAcitivity.class, new Intent(RuntimeEnvironment.getApplication(), MedalAcitivity.class));
        waitUntil(() -> firstGroup(wall) != null);

        // The group's share button makes a card of its earned medals.
        firstGroup(wall).findViewById(R.id.img_medal_share).performClick();
        Intent choose = started(wall, ShareChooseActivity.class);
        MedalEntity.DataBean group = (MedalEntity.DataBean) choose.getSerializableExtra("data");
        // Only the two earned medals of the three are handed to the card.
        assertEquals(2, group.getAchieveds().size());
        ShareChooseActivity card = start(ShareChooseActivity.class, choose);
        assertEquals("里程", text(card.getWindow().getDecorView(), R.id.textView2));
        assertEquals("跑友", text(card.getWindow().getDecorView(), R.id.text_name_shareChoose));
        // Choosing the second layout shows its tag and hides the first.
        card.findViewById(R.id.fra_select_shareChoose_two).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.img_shareChoose_tag2).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.img_shareChoose_tag1).getVisibility());
        click(card, R.id.img_share_go);
        Intent shareTo = started(card, ShareToActivity.class);
        String picture = shareTo.getStringExtra("bitmap");
        assertTrue(new File(picture).length() > 0);

        // The card goes to the feed's post screen.
        ShareToActivity share = start(ShareToActivity.class, shareTo);
        click(share, R.id.save_paopao);
        Intent post = started(share, DynamicNormalPushActivity.class);
        // The post screen receives exactly the one picture path in its IMG list.
        assertEquals(Collections.singletonList(picture), post.getStringArrayListExtra("IMG"));
    }

    @Test
    public void theLastOfThreeEarnedMedalsIsShared() throws Exception {
        UserInfoEntity me = signIn("7", "跑友", true);
        UserInfoDao.save(me);
        // The group is built with Gson rather than fetched, which gives three earned medals
        // without a backend answer.
        MedalEntity.DataBean group = new com.google.gson.Gson().fromJson("{\"tags\":\"里程\",\"achieveds\":["
                + "{\"id\":\"m1\",\"get\":true,\"open\":1,\"content\":\"首个5公里\",\"createDate\":\"2026-05-01 08:00:00\"},"
                + "{\"id\":\"m2\",\"get\":true,\"open\":1,\"content\":\"首个10公里\",\"createDate\":\"2026-06-01 08:00:00\"},"
                + "{\"id\":\"m4\",\"get\":true,\"open\":1,\"content\":\"首个全马\",\"createDate\":\"2026-07-01 08:00:00\"}]}",
                MedalEntity.DataBean.class);
        // The intent is built by hand so the pager opens at index 2, the last earned medal.
        PersonalMedalActivity detail = start(PersonalMedalActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonalMedalActivity.class).putExtra("status", PersonalMedalActivity.TYPE_GET)
                .putExtra("data", new ArrayList<>(group.getAchieveds())).putExtra("index", 2));
        idle(100);
        click(detail, R.id.person_medal_share);
        started(detail, PreViewActivity.class);
        idle(600);
        View page = page(detail, 2);
        assertEquals("首个全马", text(page, R.id.title_frg_person));
        assertEquals(View.VISIBLE, page.findViewById(R.id.time_frg_person).getVisibility());
        // On the last page the left arrow stays visible and the right one is gone.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.person_medal_left).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.person_medal_right).getVisibility());
    }

    @Test
    public void aGroupWithoutMedalsIsListedWithoutItsShareButton() throws Exception {
        UserInfoEntity me = signIn("7", "跑友", true);
        UserInfoDao.save(me);
        // The group has no "achieveds" field at all.
        backend.answerData("POST", "/achieved/get", "[{\"tags\":\"活动\"}]");
        MedalAcitivity wall = start(MedalAcitivity.class, new Intent(RuntimeEnvironment.getApplication(), MedalAcitivity.class));
        waitUntil(() -> firstGroup(wall) != null);
        assertEquals("活动", text(firstGroup(wall), R.id.textView2));
        assertEquals(View.GONE, firstGroup(wall).findViewById(R.id.img_medal_share).getVisibility());
    }
}
