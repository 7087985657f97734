/*
 * Follows a badge from its detail screen to its share screen and to the saved picture. Both tests
 * answer the badge path with one earned badge, open the detail screen by badge id and wait for its
 * name. The first test checks the texts on both screens and the save toast. The second finds the
 * saved file through the media-scan broadcast and checks that it stays after the share screen is
 * destroyed.
 */
package com.cyveren.running.genA.social;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.BadgeActivity;
import com.cyveren.running.activity.BadgeShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BadgeTest extends SocialBase {

    @Test
    public void aBadgeIsFetchedShownAndShared() throws Exception {
        signInA("7", "小跑");
        backend.answerData("GET", "/api-run/achieved/list", "{\"id\":\"b1\",\"achieved\":\"首个十公里\",\"remarks\":\"跑完十公里\","
                + "\"getDate\":\"2026-03-04 08:00:00\",\"isGet\":1,\"url\":\"http://x/b.png\"}");
        BadgeActivity screen = start(BadgeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BadgeActivity.class).putExtra("id", "b1"));
        TextView name = screen.findViewById(R.id.tv_badge);
        waitUntil(() -> "首个十公里".equals(name.getText().toString()));
        // The badge id from the intent extra is sent as the id query parameter.
        assertEquals("b1", backend.lastRequestTo("/api-run/achieved/list").queryParameter("id"));
        // Only the date part of getDate is shown, rewritten in year, month, day form.
        assertEquals("2026年03月04日", ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());
        // The share icon is shown once the badge has loaded.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.right_icon).getVisibility());

        tap(screen, R.id.right_icon);
        Intent intent = started(screen, BadgeShareActivity.class);
        BadgeShareActivity share = start(BadgeShareActivity.class, intent);
        assertEquals("首个十公里", ((TextView) share.findViewById(R.id.tv_badge)).getText().toString());
        assertEquals("于2026年03月04日获得这枚勋章", ((TextView) share.findViewById(R.id.tv_time_get)).getText().toString());
        // The nick comes from the signed-in user, not from the badge reply.
        assertEquals("小跑", ((TextView) share.findViewById(R.id.tv_nick)).getText().toString());
        // Window focus is given by hand, as the test environment gives none, before the download
        // is tapped.
        share.onWindowFocusChanged(true);
        tap(share, R.id.ll_download);
        assertEquals("保存成功!", lastToast());
    }

    @Test
    public void aDownloadedBadgePictureIsKeptAfterLeaving() throws Exception {
        signInA("7", "小跑");
        backend.answerData("GET", "/api-run/achieved/list", "{\"id\":\"b1\",\"achieved\":\"首个十公里\","
                + "\"getDate\":\"2026-03-04 08:00:00\",\"isGet\":1,\"url\":\"http://x/b.png\"}");
        BadgeActivity screen = start(BadgeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BadgeActivity.class).putExtra("id", "b1"));
        waitUntil(() -> "首个十公里".equals(((TextView) screen.findViewById(R.id.tv_badge)).getText().toString()));
        tap(screen, R.id.right_icon);
        // The share screen is built through a controller here so that it can be taken through
        // pause, stop and destroy below.
        ActivityController<BadgeShareActivity> share =
                Robolectric.buildActivity(BadgeShareActivity.class, started(screen, BadgeShareActivity.class)).setup();
        share.get().onWindowFocusChanged(true);
        tap(share.get(), R.id.ll_download);
        assertEquals("保存成功!", lastToast());
        // The saved file's path is read from the last media-scanner broadcast, which names the
        // picture just saved.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).reduce((a, b) -> b).get();
        File saved = new File(scan.getData().getPath());
        assertTrue(saved.isFile());

        // This teardown is what the final assertion measures the saved file against.
        share.pause().stop().destroy();
        assertTrue("the picture saved to the gallery stays", saved.isFile());
    }
}
