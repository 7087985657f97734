/*
 * Drives a post's detail screen, reached by tapping the first feed row. The first test checks that
 * the post and its comments load for the post's id and that an empty comment is refused with a
 * toast and no request. It also checks that a sent comment is posted and inserted near the top
 * with the count raised, and that tapping a comment opens a reply addressed to its author. The
 * second test checks that backing out of the comment input hides the soft keyboard.
 */
package com.cyveren.running.dynamic;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.dynamicdetail.activity.DynamicDetailActivity;
import com.cyveren.running.home.activity.MainHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DynamicDetailTest extends AppTest {

    @Test
    public void theDetailShowsThePostAndItsCommentsAndSendsAComment() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/dynamic/list", FeedTest.POSTS);
        MainHomeActivity home = FeedTest.openFeed();
        row(FeedTest.list(home), 0).findViewById(R.id.root_layout).performClick();
        // The intent the feed started is kept and used to launch the detail screen for real.
        Intent intent = started(home, DynamicDetailActivity.class);

        backend.answerData("POST", "/comment/get", "[{\"id\":\"c1\",\"uid\":\"9\",\"content\":\"厉害\",\"user\":{\"id\":\"9\",\"nick\":\"小美\"}}]");
        backend.answerData("POST", "/comment/save", "{\"key\":\"id\",\"value\":\"c2\"}");
        DynamicDetailActivity detail = start(DynamicDetailActivity.class, intent);
        RecyclerView list = detail.findViewById(R.id.list_recycleview);
        // Row 0 is the post itself, so one loaded comment gives a count of 2.
        waitUntil(() -> backend.lastRequestTo("/comment/get") != null && list.getAdapter().getItemCount() == 2);
        assertEquals("d1", backend.lastRequestTo("/comment/get").form().get("dynamicId"));
        assertEquals("阿飞", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("今天跑了十公里", text(row(list, 0), R.id.content_tv));
        assertEquals("厉害", text(row(list, 1), R.id.comment_tv));
        // The count 2 matches the post's commentSize from the feed data, not the single comment
        // loaded; sending one later raises it to 3.
        assertEquals("2", ((TextView) detail.findViewById(R.id.comments_tv)).getText().toString());

        // An empty comment is refused.
        click(detail, R.id.comments_layout);
        idle(300);
        // The input fragment is found by the tag "show input", the same tag the reply step uses.
        Fragment input = detail.getSupportFragmentManager().findFragmentByTag("show input");
        input.getView().findViewById(R.id.send_btn).performClick();
        assertEquals("请输入内容", lastToast());
        // A null request here shows the empty check stops the comment before it is sent.
        assertNull(backend.lastRequestTo("/comment/save"));

        ((TextView) input.getView().findViewById(R.id.input_edit)).setText("一起跑");
        input.getView().findViewById(R.id.send_btn).performClick();
        waitUntil(() -> backend.lastRequestTo("/comment/save") != null);
        assertEquals("一起跑", backend.lastRequestTo("/comment/save").form().get("content"));
        assertEquals("d1", backend.lastRequestTo("/comment/save").form().get("dynamicId"));
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // The new comment goes in at row 1, under the post and above the older comment.
        assertEquals("一起跑", text(row(list, 1), R.id.comment_tv));
        assertEquals("3", ((TextView) detail.findViewById(R.id.comments_tv)).getText().toString());

        // A reply to 小美's comment names her comment and her.
        row(list, 2).findViewById(R.id.root_layout).performClick();
        idle(300);
        Fragment reply = detail.getSupportFragmentManager().findFragmentByTag("show input");
        TextView replyInput = reply.getView().findViewById(R.id.input_edit);
        assertEquals("回复:小美", replyInput.getHint().toString());
        replyInput.setText("谢谢");
        reply.getView().findViewById(R.id.send_btn).performClick();
        waitUntil(() -> backend.requestsTo("/comment/save").size() == 2);
        // The reply carries the tapped comment's id as cid and its author's id as cuid, both taken
        // from the row rather than the post.
        assertEquals("c1", backend.lastRequestTo("/comment/save").form().get("cid"));
        assertEquals("9", backend.lastRequestTo("/comment/save").form().get("cuid"));
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // The reply is also inserted at row 1 and shows the name of the runner replied to.
        assertEquals("小美", text(row(list, 1), R.id.commented_user_name));
    }

    @Test
    public void cancellingTheCommentInputHidesTheKeyboard() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/dynamic/list", FeedTest.POSTS);
        MainHomeActivity home = FeedTest.openFeed();
        row(FeedTest.list(home), 0).findViewById(R.id.root_layout).performClick();
        backend.answerData("POST", "/comment/get", "[]");
        DynamicDetailActivity detail = start(DynamicDetailActivity.class, started(home, DynamicDetailActivity.class));
        InputMethodManager imm = (InputMethodManager) detail.getSystemService(Context.INPUT_METHOD_SERVICE);
        click(detail, R.id.comments_layout);
        // Opening the input brings up the keyboard; the wait confirms that before the cancel is
        // tested.
        waitUntil(() -> shadowOf(imm).isSoftInputVisible());

        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("show input")).getDialog().onBackPressed();
        idle(100);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
