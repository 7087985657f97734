/*
 * Covers three profile screens of a signed-in user: editing the sign, the black list, and editing
 * the nickname. Each test signs in user 7 and sets the backend reply for the one path the screen
 * calls. It then drives the views and checks the request's query or form fields along with what
 * the screen shows.
 */
package com.cyveren.running.genA.social;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.BlackListActivity;
import com.cyveren.running.activity.EditSignActivity;
import com.cyveren.running.activity.EditUserInfoActivity;
import com.cyveren.running.stubs.BackendStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountTest extends SocialBase {

    @Test
    public void editedSignIsSent() throws Exception {
        signInA("7", "小跑");
        backend.answerData("GET", "/api-run/personal/update/sign-remake", "{}");
        EditSignActivity screen = start(EditSignActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditSignActivity.class).putExtra("sign", "旧的"));
        type(screen, R.id.et_sign, "每天五公里");
        // The counter shows the characters typed out of a limit of 100; the five characters typed
        // give 5/100.
        assertEquals("5/100", ((TextView) screen.findViewById(R.id.tv_words)).getText().toString());
        click(screen, R.id.tv_right);
        waitUntil(() -> backend.lastRequestTo("/api-run/personal/update/sign-remake") != null);
        BackendStandIn.Received sent = backend.lastRequestTo("/api-run/personal/update/sign-remake");
        waitUntil(screen::isFinishing);
        // The sign is sent as query parameters: uid is the signed-in user's id and param is the
        // new text.
        assertEquals("7", sent.queryParameter("uid"));
        assertEquals("每天五公里", sent.queryParameter("param"));
        assertEquals("保存成功!", lastToast());
    }

    @Test
    public void blackListLoads() throws Exception {
        signInA("7", "小跑");
        backend.answerData("GET", "/api-run/friend/black",
                "{\"total\":2,\"records\":[{\"acId\":\"11\",\"nick\":\"甲\",\"sign\":\"s1\"},{\"acId\":\"12\",\"nick\":\"乙\"}]}");
        BlackListActivity screen = start(BlackListActivity.class);
        ListView list = screen.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_name);
        assertEquals("乙", name.getText().toString());
        // The list is fetched starting from the first page.
        assertEquals("1", backend.lastRequestTo("/api-run/friend/black").queryParameter("pageNum"));
    }

    @Test
    public void editedNicknameIsSent() throws Exception {
        signInA("7", "小跑");
        backend.answerData("POST", "/api-u/users/update", "{}");
        EditUserInfoActivity screen = start(EditUserInfoActivity.class);
        TextView name = screen.findViewById(R.id.input_name_edit);
        // The field starts with the nick given at sign-in.
        assertEquals("小跑", name.getText().toString());
        // Tapping the name opens an input dialog, and its confirm button both sets the field and
        // sends the update form.
        tap(screen, R.id.input_name_edit);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et)).setText("快跑者");
        dialog.findViewById(R.id.tv_sure).performClick();
        // The field is updated before the request is seen, so the screen does not wait for the
        // backend reply to show the new name.
        assertEquals("快跑者", name.getText().toString());
        waitUntil(() -> backend.lastRequestTo("/api-u/users/update") != null);
        assertEquals("快跑者", backend.lastRequestTo("/api-u/users/update").form().get("nickname"));
    }
}
