/*
 * Drives a one-to-one chat in ConversationActivity by working the conversation fragment's views
 * directly. chatRoot returns the fragment's root, whose children by position are the message list,
 * the input bar and the plugin panel; row, send and plugin act on those three. The first test
 * reaches the chat from a runner's page and sends a text, an emoji, a picture, a place and a card,
 * replaying the picker results and the location fix that the chat screens wait for. The second
 * test checks that the place picker refuses to send before any place is found. Both tests sign in
 * with IM and clear conversations first, so row positions count from zero.
 */
package com.cyveren.running.communicate;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.communicate.chat.activity.ConversationActivity;
import com.cyveren.running.communicate.chat.activity.RongIMLocationSelectMapActivity;
import com.cyveren.running.communicate.chat.activity.RongIMLocationShowActivity;
import com.cyveren.running.find.VideoLiveTest;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatConversationTest extends AppTest {

    /** The conversation UI's parts: its message list, the input bar, the "+" panel. */
    static ViewGroup chatRoot(ConversationActivity chat) {
        // The fragment with id conversation holds the chat's whole UI, and the helpers below rely
        // on its child order: 0 is the list, 1 the input bar, 2 the plugin panel.
        return (ViewGroup) chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
    }

    /** The content view of the list's row at the given position. */
    static View row(ConversationActivity chat, int position) {
        ListView list = (ListView) chatRoot(chat).getChildAt(0);
        // The row is built fresh from the adapter instead of being read from the ListView, so it
        // is available without laying out the list.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        boolean received = ((Message) list.getAdapter().getItem(position)).getMessageDirection() == Message.MessageDirection.RECEIVE;
        // For a received row with more than one child, the content is child 1; sent rows and
        // single-child rows use child 0.
        return row.getChildAt(received && row.getChildCount() > 1 ? 1 : 0);     // a received row starts with the portrait
    }

    static void send(ConversationActivity chat, String text) {
        // Child 0 of the bar is the text field and child 2 is the send button.
        LinearLayout bar = (LinearLayout) chatRoot(chat).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText(text);
        bar.getChildAt(2).performClick();
        // Idling lets the sent message reach the list before the caller reads rows.
        idle(100);
    }

    static void plugin(ConversationActivity chat, String title) {
        // Each plugin is a TextView matched by its visible title, and the first match is tapped.
        LinearLayout plugins = (LinearLayout) chatRoot(chat).getChildAt(2);
        for (int i = 0; i < plugins.getChildCount(); i++) {
            if (title.contentEquals(((TextView) plugins.getChildAt(i)).getText())) {
                plugins.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no plugin " + title);
    }

    @Test
    public void aChatOpenedFromARunnersPageSendsTextEmojiPictureAndPlace() throws Exception {
        VideoLiveTest.signInWithIm("7", "跑友");
        RongIMClient.getInstance().clearConversations(null);
        // The user lookup supplies the nick, which appears as both the page's title and the chat's
        // title.
        backend.answerData("POST", "/basic/user/getUser", "{\"id\":\"8\",\"nick\":\"阿飞\"}");
        backend.answerData("POST", "/dynamic/list", "[]");
        Context app = RuntimeEnvironment.getApplication();
        // key_userId carries the runner's id; the page shows the nick only after the lookup
        // returns, hence the wait.
        OtherHomePageActivity page = start(OtherHomePageActivity.class, new Intent(app, OtherHomePageActivity.class).putExtra("key_userId", "8"));
        waitUntil(() -> "阿飞".contentEquals(((TextView) page.findViewById(R.id.title)).getText()));
        click(page, R.id.to_communicate_btn);
        Intent open = shadowOf(page).getNextStartedActivity();
        // The started intent is checked by resolving it, which covers an implicit intent as well
        // as one that names the class.
        assertEquals(ConversationActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ConversationActivity chat = start(ConversationActivity.class, open);
        assertEquals("阿飞", ((TextView) chat.findViewById(R.id.title)).getText().toString());

        send(chat, "在吗");
        send(chat, "加油😀");
        // Rows 0 and 1 hold the two texts in the order sent, with the emoji unchanged.
        assertEquals("在吗", ((TextView) row(chat, 0)).getText().toString());
        assertEquals("加油😀", ((TextView) row(chat, 1)).getText().toString());

        // A picture from the system picker.
        File picture = new File(app.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 4x4 PNG in the cache directory is the picture the picker returns.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        plugin(chat, "图片");
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker's result is replayed with the file's URI as its data, and the picture message
        // becomes row 2 with a drawable set.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle(100);
        assertNotNull(((ImageView) row(chat, 2)).getDrawable());

        // A place from the location picker, with a fix and the geocoder's answer.
        plugin(chat, "位置");
        Intent choose = shadowOf(chat).getNextStartedActivity();
        assertEquals(RongIMLocationSelectMapActivity.class.getName(), choose.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // GeocodeSearch is given a fixed answer, so the address in the sent place comes from here;
        // it is cleared after sending so that later code does not reuse it.
        GeocodeSearch.setAnswer(new RegeocodeAddress("广东省深圳市南山区科技园路1号", "广东省", "深圳市", "南山区"));
        RongIMLocationSelectMapActivity map = start(RongIMLocationSelectMapActivity.class, choose);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        // The fix is simulated on the LocationManager, and the picker lists places only after it
        // arrives, hence the wait for a non-empty list.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ListView places = map.findViewById(R.id.list_view);
        waitUntil(() -> places.getAdapter().getCount() > 0);
        idle(500);
        // Sending picks the place, and row 3 then shows text that contains the street from the
        // geocoder's answer.
        map.onClickSend(null);
        GeocodeSearch.setAnswer(null);
        idle(100);
        assertTrue(((TextView) row(chat, 3)).getText().toString().contains("科技园路1号"));

        // A tap on the place opens it on the map.
        row(chat, 3).performClick();
        // Tapping the place message opens the map viewer.
        assertEquals(RongIMLocationShowActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        // The app's business card: the signed-in runner's own profile, opened on a tap.
        plugin(chat, "名片");
        // The card plugin sends the signed-in runner's own card as row 4, and tapping the card
        // opens a profile for id 7.
        idle(100);
        row(chat, 4).performClick();
        assertEquals("7", shadowOf(chat).getNextStartedActivity().getStringExtra("key_userId"));
    }

    @Test
    public void thePlacePickerAsksForAPlaceUntilOneIsFound() throws Exception {
        VideoLiveTest.signInWithIm("7", "跑友");
        idle(100);
        RongIMClient.getInstance().clearConversations(null);
        backend.answerData("POST", "/basic/user/getUser", "{\"id\":\"8\",\"nick\":\"阿飞\"}");
        ConversationActivity chat = start(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.cyveren.running/conversation/private?targetId=8&title=阿飞")));

        // Send tapped before any fix has come: the picker asks for a place and stays open.
        plugin(chat, "位置");
        RongIMLocationSelectMapActivity map = start(RongIMLocationSelectMapActivity.class, shadowOf(chat).getNextStartedActivity());
        // No fix is simulated, so after 500 ms the list of places is still empty.
        idle(500);
        ListView places = map.findViewById(R.id.list_view);
        assertEquals(0, places.getAdapter().getCount());
        // The send button is found by its text anywhere in the picker's window.
        findText(map.getWindow().getDecorView(), "发送").performClick();
        assertEquals("请选择位置", lastToast());
        assertTrue(!map.isFinishing());
        idle(100);
        // Nothing was sent, so the chat's message list stays empty.
        assertEquals(0, ((ListView) chatRoot(chat).getChildAt(0)).getAdapter().getCount());
    }
}
