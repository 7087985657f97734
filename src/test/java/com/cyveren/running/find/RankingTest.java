/*
 * Follows the find tab's ranking entry to the personal and group rankings and checks their rows
 * and a group praise. A city is saved and the ranking answers queued before the screens open. Rows
 * are read through two helpers: allRangeList finds the list of the "all" page inside the personal
 * or group container, and text binds a fresh row to read one view.
 */
package com.cyveren.running.find;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.ranking.activity.RankingActivity;
import com.cyveren.running.find.ranking.fragments.RankingListContainerFragment;
import com.cyveren.running.home.activity.MainHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class RankingTest extends AppTest {

    @Test
    public void thePersonalAndGroupRankings() throws Exception {
        UserInfoDao.save(signIn("7", "跑友", true));
        // Both tests save the same city that the group answers carry.
        UserManager.saveCity("深圳市");
        // Two ranked users plus the user's own entry, label 5 with distance 3000.
        backend.answerData("POST", "/rank/list", "{\"rank\":[{\"user\":{\"id\":\"8\",\"nick\":\"小明\",\"image\":\"http://127.0.0.1/m.png\"},\"distance\":12000,\"label\":1,\"zanSize\":2},"
                + "{\"user\":{\"id\":\"9\",\"nick\":\"小红\"},\"distance\":8000,\"label\":2}],\"my\":{\"label\":5,\"distance\":3000}}");
        backend.answerData("POST", "/rank/group/list", "[{\"group\":{\"id\":\"g1\",\"name\":\"晨跑团\",\"city\":\"深圳市\"},\"userNum\":30,\"distance\":50000,\"label\":1},"
                + "{\"group\":{\"id\":\"g2\",\"name\":\"夜跑团\",\"city\":\"深圳市\"},\"userNum\":20,\"distance\":40000,\"label\":2}]");

        MainHomeActivity home = start(MainHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainHomeActivity.class).putExtra("index", 1));
        click(home, R.id.ranking_list);
        RankingActivity ranking = start(RankingActivity.class, started(home, RankingActivity.class));

        final RecyclerView personal = allRangeList(ranking, RankingListContainerFragment.PERSONAL_TYPE);
        // Three rows for two users: row 0 holds the user's own rank, and rows 1 and 2 the ranked
        // users in answer order.
        waitUntil(() -> personal.getAdapter().getItemCount() == 3);
        assertEquals("7", backend.lastRequestTo("/rank/list").form().get("accountId"));
        assertEquals("5", text(personal, 0, R.id.self_rank_number));
        assertEquals("小明", text(personal, 1, R.id.name_me));
        assertEquals("小红", text(personal, 2, R.id.name_me));

        click(ranking, R.id.groups_tab);
        final RecyclerView groups = allRangeList(ranking, RankingListContainerFragment.GROUP_TYPE);
        // The group list likewise has one row before the groups, so 夜跑团, second in the answer,
        // sits at row 2.
        waitUntil(() -> groups.getAdapter().getItemCount() == 3);
        assertEquals("夜跑团", text(groups, 2, R.id.name_view));
        assertEquals("群成员: 20", text(groups, 2, R.id.group_sum));
    }

    @Test
    public void aGroupIsPraisedOnceAndATapOnItsCountIsRefused() throws Exception {
        UserInfoDao.save(signIn("7", "跑友", true));
        UserManager.saveCity("深圳市");
        backend.answerData("POST", "/rank/list", "{\"rank\":[],\"my\":{\"label\":5,\"distance\":3000}}");
        backend.answerData("POST", "/rank/group/list", "[{\"group\":{\"id\":\"g1\",\"name\":\"晨跑团\",\"city\":\"深圳市\"},\"userNum\":30,\"distance\":50000,\"label\":1}]");
        // The praise call answers with praise value 1.
        backend.answerData("POST", "/rank/group/list/praise", "{\"key\":\"praise\",\"value\":\"1\"}");
        MainHomeActivity home = start(MainHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainHomeActivity.class).putExtra("index", 1));
        click(home, R.id.ranking_list);
        RankingActivity ranking = start(RankingActivity.class, started(home, RankingActivity.class));
        click(ranking, R.id.groups_tab);
        final RecyclerView groups = allRangeList(ranking, RankingListContainerFragment.GROUP_TYPE);
        // One group gives two rows, with the group at row 1.
        waitUntil(() -> groups.getAdapter().getItemCount() == 2);

        row(groups, 1).findViewById(R.id.praise_view).performClick();
        waitUntil(() -> backend.lastRequestTo("/rank/group/list/praise") != null);
        assertEquals("g1", backend.lastRequestTo("/rank/group/list/praise").form().get("groupId"));
        idle(500);
        // A tap on the count after praising is refused by toast, and no second praise request is
        // sent.
        row(groups, 1).findViewById(R.id.praise_number).performClick();
        idle(500);
        assertEquals("您已经点过赞了，不能重复点赞", lastToast());
        assertEquals(1, backend.requestsTo("/rank/group/list/praise").size());
    }

    /** The "all" page's list of the personal or group container. */
    private static RecyclerView allRangeList(RankingActivity ranking, int type) {
        for (Fragment container : ranking.getSupportFragmentManager().getFragments()) {
            // Containers are told apart by their TYPE argument and pages by their range argument,
            // range 0 being the "all" page; no match ends in an AssertionError.
            if (container.getArguments().getInt(RankingListContainerFragment.TYPE) != type) {
                continue;
            }
            for (Fragment page : container.getChildFragmentManager().getFragments()) {
                if (page.getArguments().getInt("range") == 0) {
                    return page.getView().findViewById(R.id.list_recycleview);
                }
            }
        }
        throw new AssertionError("no list");
    }

    /** What the list's row at the position shows. */
    @SuppressWarnings("unchecked")
    private static String text(RecyclerView list, int position, int id) {
        // A fresh view holder is created and bound for the position, so rows can be read whether
        // or not the list has laid them out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
