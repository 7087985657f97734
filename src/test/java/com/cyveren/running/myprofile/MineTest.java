/*
 * Opens the profile tab of MainHomeActivity and then MyInfomationActivity, both filled from the
 * USER answer of /basic/user/getUser. The test then edits the sex and the vital capacity; each
 * edit posts /basic/user/personCompelete, so the second wait has to tell the two requests apart.
 */
package com.cyveren.running.myprofile;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.myprofile.activity.MyInfomationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class MineTest extends AppTest {
    private static final String USER = "{\"id\":\"7\",\"nick\":\"跑友小王\",\"runningcode\":10086,\"signature\":\"天天向上\","
            + "\"sex\":1,\"age\":\"1990-05-01 00:00:00\",\"lv\":3,\"height\":170,\"weight\":65}";

    @Test
    public void theProfileTabShowsMyInfoAndAnEditGoesToTheServer() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/basic/user/getUser", USER);
        // The route-sum answer is primed too, so every request the profile tab makes gets an
        // answer.
        backend.answerData("POST", "/run/list/routeSum", "{\"distance\":12500,\"duration\":3600}");
        backend.answerData("POST", "/basic/user/personCompelete", "{\"key\":\"sex\",\"value\":\"0\"}");

        // An "index" extra of 3 opens the home screen on the profile tab.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainHomeActivity.class).putExtra("index", 3);
        MainHomeActivity home = start(MainHomeActivity.class, tab);
        waitUntil(() -> "跑友小王".equals(((TextView) home.findViewById(R.id.user_name)).getText().toString()));
        // The runningcode field is shown after an "ID " prefix.
        assertEquals("ID 10086", ((TextView) home.findViewById(R.id.paopao_number)).getText().toString());
        assertEquals("天天向上", ((TextView) home.findViewById(R.id.signature_label)).getText().toString());

        click(home, R.id.mine_profile_layout);
        MyInfomationActivity info = start(MyInfomationActivity.class, started(home, MyInfomationActivity.class));
        waitUntil(() -> "跑友小王".equals(((TextView) info.findViewById(R.id.username_tv)).getText().toString()));
        // The "age" field holds a date and time, and the screen shows only the date part.
        assertEquals("1990-05-01", ((TextView) info.findViewById(R.id.birthday_tv)).getText().toString());

        info.modifySex(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = dialog.findViewById(android.R.id.content);
        // The row is found by its text; USER has sex 1, and choosing the "女" row posts sex 0.
        findText(rows, "女").performClick();
        waitUntil(() -> backend.lastRequestTo("/basic/user/personCompelete") != null);
        Map<String, String> sent = backend.lastRequestTo("/basic/user/personCompelete").form();
        assertEquals("7", sent.get("accountId"));
        assertEquals("0", sent.get("sex"));
        assertEquals("女", ((TextView) info.findViewById(R.id.sex_tv)).getText().toString());

        info.modifyFVC(null);
        // Idling lets the dialog fragment commit before it is looked up by its tag.
        idle(300);
        ((android.support.v4.app.DialogFragment) info.getSupportFragmentManager().findFragmentByTag("set the fvc"))
                .getDialog().findViewById(R.id.ensure_btn).performClick();
        // The sex edit already posted to the same path, so the wait is for a request that carries
        // vitalcapacity.
        waitUntil(() -> backend.lastRequestTo("/basic/user/personCompelete").form().containsKey("vitalcapacity"));
        // Confirming the wheel without moving it posts 1500.
        assertEquals("1500", backend.lastRequestTo("/basic/user/personCompelete").form().get("vitalcapacity"));
    }
}
