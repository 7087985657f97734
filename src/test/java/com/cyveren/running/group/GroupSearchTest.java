/*
 * Robolectric tests of group search. An empty query is refused. A query lists the groups the
 * server returns, and a row's join button sends an application. Loading more pages keeps the query
 * that was searched, not text typed afterwards. The list is a RecyclerView read through its bound
 * view holders.
 */
package com.cyveren.running.group;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.find.addgroup.SearchGroupsActivity;

import org.junit.Test;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class GroupSearchTest extends AppTest {

    @Test
    public void searchListsTheServersGroupsAndJoinSendsTheApplication() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/group/list", "[{\"id\":\"g1\",\"name\":\"晨跑团\",\"runningcode\":1001,\"joinway\":1},"
                + "{\"id\":\"g2\",\"name\":\"夜跑团\",\"runningcode\":1002,\"joinway\":0}]");
        backend.answerData("POST", "/group/apply/join", "\"ok\"");
        SearchGroupsActivity screen = start(SearchGroupsActivity.class);
        EditText input = screen.findViewById(R.id.input_edit);

        // Searching with an empty field only toasts; the assert after it shows that no list
        // request was sent.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要查询的内容", lastToast());
        assertNull(backend.lastRequestTo("/group/list"));

        input.setText("跑团");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView list = screen.findViewById(R.id.list_recycleview);
        // The second condition waits until row 1 is laid out, because text() reads a bound view
        // holder and would fail on a null one.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("跑团", backend.lastRequestTo("/group/list").form().get("search"));
        assertEquals("晨跑团", text(list, 0, R.id.phone_name_view));
        assertEquals("夜跑团", text(list, 1, R.id.phone_name_view));

        // Row 0 is group g1, so its join button must send groupId g1 together with the signed-in
        // account.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.send_invite_btn).performClick();
        waitUntil(() -> backend.lastRequestTo("/group/apply/join") != null);
        assertEquals("g1", backend.lastRequestTo("/group/apply/join").form().get("groupId"));
        assertEquals("7", backend.lastRequestTo("/group/apply/join").form().get("accountId"));
        // The holder is fetched again after the request. The wait holds until the button reads as
        // applied, and the button must also be disabled so no second application can be sent.
        final Button button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.send_invite_btn);
        waitUntil(() -> "已申请".contentEquals(button.getText()));
        assertFalse(button.isEnabled());
    }

    @Test
    public void loadingMoreAsksForTheSearchedNameAfterTheTextIsEdited() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/group/list", "[{\"id\":\"g1\",\"name\":\"晨跑团\",\"runningcode\":1001,\"joinway\":1}]");
        SearchGroupsActivity screen = start(SearchGroupsActivity.class);
        EditText input = screen.findViewById(R.id.input_edit);
        input.setText("跑团");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView list = screen.findViewById(R.id.list_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        // the text is edited, not searched, and the list is scrolled to its end
        input.setText("夜跑");
        backend.answerData("POST", "/group/list", "[{\"id\":\"g3\",\"name\":\"周末跑团\",\"runningcode\":1003,\"joinway\":1}]");
        ((BGARefreshLayout) screen.findViewById(R.id.refresh_layout)).beginLoadingMore();
        // Two items means the next page was appended after the first instead of replacing it.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The query stays the searched text even though the field now holds other text, and the
        // request asks for page 2.
        assertEquals("跑团", backend.lastRequestTo("/group/list").form().get("search"));
        assertEquals("2", backend.lastRequestTo("/group/list").form().get("pageNo"));
    }

    /**
     * Reads a text view from the bound holder at the given position; it throws if that row has no
     * holder, so callers wait for layout first.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
