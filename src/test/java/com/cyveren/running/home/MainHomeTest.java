/*
 * Robolectric tests of the main screen's start-up. They check which tab opens for the index extra
 * and that the signed-in user's chat connects. They check that the ad dialog appears only when
 * /ad/get returns an ad. They also check that pictures picked from the screen are passed on to the
 * publish screen. Some tests start the activity twice to compare two backend answers.
 */
package com.cyveren.running.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.dynamiclist.fragment.DynamicFragment;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.home.fragment.AdFragment;
import com.cyveren.running.runtypechoose.fragment.RunningSetFragment;

import com.cyveren.running.common.utils.ImagePicker;
import com.cyveren.running.pushdynamic.activity.DynamicNormalPushActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainHomeTest extends AppTest {

    @Test
    public void opensOnTheFeedTabOrTheTabIndexNames() throws Exception {
        signIn("7", "跑友", true);
        MainHomeActivity home = start(MainHomeActivity.class);
        ViewPager pager = home.findViewById(R.id.home_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((RadioButton) home.findViewById(R.id.tab_dynamic)).isChecked());
        // The first fragment the manager holds is the feed, matching tab 0.
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof DynamicFragment);

        Intent run = new Intent(RuntimeEnvironment.getApplication(), MainHomeActivity.class).putExtra("index", 2);
        // A second start with index 2 must open the run tab and check its radio button.
        home = start(MainHomeActivity.class, run);
        pager = home.findViewById(R.id.home_pager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) home.findViewById(R.id.tab_run)).isChecked());
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof RunningSetFragment);

        click(home, R.id.tab_mine);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void theMainScreenConnectsTheSignedInUsersChat() throws Exception {
        signIn("7", "跑友", true);
        // A user with a token is saved before the start, and the test then waits until the IM
        // client reports user 7 as current.
        com.cyveren.running.common.utils.UserManager.saveUser(new com.google.gson.Gson().fromJson(
                "{\"id\":\"7\",\"nick\":\"跑友\",\"compelete\":true,\"token\":\"7;token\"}",
                com.cyveren.running.common.entity.UserInfoEntity.class));
        start(MainHomeActivity.class);
        waitUntil(() -> "7".equals(io.rong.imlib.RongIMClient.getInstance().getCurrentUserId()));
    }

    @Test
    public void theAdDialogShowsOnlyWhenTheServerGivesAnAd() throws Exception {
        signIn("7", "跑友", true);
        MainHomeActivity home = start(MainHomeActivity.class);
        // With no ad answer set yet, the test waits for the request and idles, then expects no
        // fragment tagged ad.
        waitUntil(() -> backend.lastRequestTo("/ad/get") != null);
        idle(500);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("ad"));

        // With an ad in the answer, a fresh start must add the ad fragment and show its dialog.
        backend.answerData("POST", "/ad/get", "[{\"image\":\"http://127.0.0.1/ad.png\",\"url\":\"activity/index?url=http://127.0.0.1/a\"}]");
        final MainHomeActivity second = start(MainHomeActivity.class);
        waitUntil(() -> second.getSupportFragmentManager().findFragmentByTag("ad") != null);
        AdFragment ad = (AdFragment) second.getSupportFragmentManager().findFragmentByTag("ad");
        assertNotNull(ad.getDialog());
        assertTrue(ad.getDialog().isShowing());
    }

    @Test
    public void picturesPickedFromTheFeedTabOpenThePublishScreen() throws Exception {
        signIn("7", "跑友", true);
        MainHomeActivity home = start(MainHomeActivity.class);
        ImagePicker.pickImages(home, new ArrayList<String>(), 1);
        Intent picker = shadowOf(home).getNextStartedActivity();
        // The picker's result lists two paths under select_result.
        Intent result = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg")));
        shadowOf(home).receiveResult(picker, android.app.Activity.RESULT_OK, result);
        Intent publish = started(home, DynamicNormalPushActivity.class);
        // Both paths reach the publish screen's IMG extra in the same order.
        assertEquals(Arrays.asList("/a.jpg", "/b.jpg"), publish.getStringArrayListExtra("IMG"));
    }
}
