/*
 * Opens the detail screen of one post and checks what it loads and how comments behave. Both tests
 * answer the detail and comment-list paths and wait for the comment list to fill. The first test
 * posts a comment through the input dialog and checks that it is placed first. In the second, the
 * signed-in user wrote both the post and the comment, and the test long-presses the comment and
 * copies it from its menu.
 */
package com.cyveren.running.genA.social;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyveren.running.R;
import com.cyveren.running.activity.DynamicDetailActivity;
import com.cyveren.running.bean.FirstLevelBean;
import com.cyveren.running.utils.GlideSquareImageLoader;
import com.cyveren.running.widget.CommentLongClickDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DynamicDetailTest extends SocialBase {

    @Test
    public void aDynamicIsReadWithItsCommentsAndCommentedOn() throws Exception {
        signInA("7", "小跑");
        // The author, acId 12, is not the signed-in user 7, and createDate is the current time.
        backend.answerData("GET", "/api-run/run-anon/dynamic/detail", "{\"id\":\"d1\",\"acId\":\"12\",\"userNick\":\"阿飞\","
                + "\"content\":\"今天跑了十公里\",\"coverPhoto\":\"\",\"type\":0,\"praiseNums\":3,\"createDate\":" + System.currentTimeMillis() + "}");
        backend.answerData("GET", "/api-run/comment/list", "{\"total\":1,\"comments\":[{\"id\":\"c1\",\"uid\":\"13\","
                + "\"userNick\":\"小林\",\"content\":\"厉害\",\"cmTime\":1,\"praiseNums\":\"0\",\"childs\":[]}]}");
        // The add reply is the new comment's id as a bare JSON string.
        backend.answerData("POST", "/api-run/comment/add", "\"c2\"");
        DynamicDetailActivity screen = start(DynamicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("dynamicId", "d1"));
        RecyclerView comments = screen.findViewById(R.id.rv_lists);
        waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        // The post id from the extra is sent as did.
        assertEquals("d1", backend.lastRequestTo("/api-run/run-anon/dynamic/detail").queryParameter("did"));
        assertEquals("今天跑了十公里", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        // The follow label shows because the post's author is another user.
        assertEquals("关注", ((TextView) screen.findViewById(R.id.tv_concern)).getText().toString());
        // The picture shown releases the enter transition the screen postponed for it.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> GlideSquareImageLoader.START_TRANSTION.equals(i.getAction())));
        // The adapter's data holds the comment beans, and the text is read from there rather than
        // from a row view.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) comments.getAdapter();
        assertEquals("厉害", ((FirstLevelBean) adapter.getData().get(0)).getContent());

        tap(screen, R.id.rl_comment);
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_input_message)).setText("加油");
        // Confirming the dialog posts the comment with the post id as did and the author's id as
        // fid.
        input.findViewById(R.id.confrim_btn).performClick();
        waitUntil(() -> backend.lastRequestTo("/api-run/comment/add") != null);
        Map<String, String> sent = backend.lastRequestTo("/api-run/comment/add").form();
        assertEquals("加油", sent.get("content"));
        assertEquals("d1", sent.get("did"));
        assertEquals("12", sent.get("fid"));
        // The new comment is put at index 0, ahead of the loaded one.
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals("加油", ((FirstLevelBean) adapter.getData().get(0)).getContent());
    }

    @Test
    public void theAuthorLongPressingTheirOwnCommentGetsItsMenu() throws Exception {
        signInA("7", "小跑");
        // Here the post and its comment both belong to user 7, the signed-in user.
        backend.answerData("GET", "/api-run/run-anon/dynamic/detail", "{\"id\":\"d1\",\"acId\":\"7\",\"userNick\":\"小跑\","
                + "\"content\":\"今天跑了十公里\",\"coverPhoto\":\"\",\"type\":0,\"praiseNums\":3,\"createDate\":" + System.currentTimeMillis() + "}");
        backend.answerData("GET", "/api-run/comment/list", "{\"total\":1,\"comments\":[{\"id\":\"c1\",\"uid\":\"7\","
                + "\"userNick\":\"小跑\",\"content\":\"配速五分半\",\"cmTime\":1,\"praiseNums\":\"0\",\"childs\":[]}]}");
        DynamicDetailActivity screen = start(DynamicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("dynamicId", "d1"));
        RecyclerView comments = screen.findViewById(R.id.rv_lists);
        waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        // A longer idle lets the rows be laid out before one of them is pressed.
        idle(1000);

        // row gives the view of item 0, and the long press goes to its rl_group view.
        row(comments, 0).findViewById(R.id.rl_group).performLongClick();
        idle(300);
        CommentLongClickDialog menu = null;
        // The menu is a dialog fragment, so it is found among the screen's fragments rather than
        // as the latest dialog.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentLongClickDialog) menu = (CommentLongClickDialog) f;
        }
        assertTrue(menu != null && menu.getDialog() != null && menu.getDialog().isShowing());
        // Copying the comment shows the copy toast.
        menu.getView().findViewById(R.id.btn_copy).performClick();
        assertEquals("复制成功!", lastToast());
    }
}
