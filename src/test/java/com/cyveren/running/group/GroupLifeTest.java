/*
 * Covers a group's life after creation: an owner accepting an applicant, a failed picture change,
 * a member leaving, the run and dynamics tabs, the leave notice sent through the IM client, and an
 * owner removing members. Most tests open GroupInfoActivity through openInfoTab. It answers the
 * info and member-list calls and waits for the group name to appear. The tests then reach into
 * whichever fragment shown finds in the content container. Backend answers are set before the
 * screen that asks for them starts. The removal test replaces one answer partway through, so the
 * refresh after deleting returns the smaller list.
 */
package com.cyveren.running.group;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.ImagePickerActivity;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.core.runim.core.RongIMSetters;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.ImagePicker;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.group.activity.GroupApplyListActivity;
import com.cyveren.running.group.activity.GroupDeleteMemberActivity;
import com.cyveren.running.group.activity.GroupInfoActivity;
import com.cyveren.running.group.activity.GroupMemberActivity;
import com.cyveren.running.group.entity.GroupMemberEntity;
import com.cyveren.running.group.fragment.GroupInfoFragment;
import com.cyveren.running.group.groupdynamic.fragment.GroupDynamicFragment;
import com.cyveren.running.group.grouprun.fragments.TodayRunFragment;

import com.google.gson.Gson;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GroupLifeTest extends AppTest {

    /**
     * This JSON is left unclosed. Each caller appends isOnwer and any further fields, and closes
     * the brace itself.
     */
    private static final String GROUP = "{\"id\":\"g1\",\"name\":\"晨跑团\",\"img\":\"http://127.0.0.1/g.png\",\"runningcode\":1001,\"level\":3,\"userNum\":2,"
            + "\"joinway\":1,\"city\":\"深圳市\",\"join\":true,";

    private GroupInfoActivity openInfoTab(boolean owner) throws Exception {
        // The apply and picture tests pass owner true, and the leave tests pass false.
        backend.answerData("POST", "/group/info", GROUP + "\"isOnwer\":" + owner + ",\"announcement\":{\"content\":\"周六集合\"}}");
        backend.answerData("POST", "/group/user/list", "[{\"userId\":\"7\",\"nick\":\"跑友\"},{\"userId\":\"8\",\"nick\":\"小明\"}]");
        // as the group list opens a group the user is in
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("group_id", "g1").putExtra("is_join", true);
        final GroupInfoActivity page = start(GroupInfoActivity.class, intent);
        // Waiting for the name makes sure /group/info has been answered and bound before the
        // caller looks for fragments.
        waitUntil(() -> "晨跑团".contentEquals(((TextView) page.findViewById(R.id.group_name_tv)).getText()));
        return page;
    }

    private static <T extends Fragment> T shown(GroupInfoActivity page, Class<T> type) {
        // The fragment must be exactly the expected class, so if another tab opens first, the test
        // fails here rather than with a cast error.
        Fragment fragment = page.getSupportFragmentManager().findFragmentById(R.id.group_info_content);
        assertEquals(type, fragment.getClass());
        return type.cast(fragment);
    }

    @Test
    public void theOwnerAcceptsAnApplication() throws Exception {
        signIn("7", "跑友", true);
        // One pending application (apply 0) from user 9 for group g1.
        backend.answerData("POST", "/group/apply/list", "[{\"id\":\"ap1\",\"accountId\":\"9\",\"apply\":0,"
                + "\"user\":{\"userId\":\"9\",\"nick\":\"路人\"},\"runGroup\":{\"id\":\"g1\",\"name\":\"晨跑团\"}}]");
        backend.answerData("POST", "/group/apply/apply", "\"\"");
        GroupInfoActivity page = openInfoTab(true);
        GroupInfoFragment info = shown(page, GroupInfoFragment.class);
        info.getView().findViewById(R.id.group_join_apply).performClick();
        Intent intent = started(page, GroupApplyListActivity.class);
        // The apply list is opened with the group id under "data".
        assertEquals("g1", intent.getStringExtra("data"));

        GroupApplyListActivity applies = start(GroupApplyListActivity.class, intent);
        final ListView list = applies.findViewById(R.id.group_apply_list);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("g1", backend.lastRequestTo("/group/apply/list").form().get("groupId"));
        // The row is a new view built by the adapter. Its agree button still acts, and the test
        // checks its have_agree_rl visibility after the accept.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("路人", ((TextView) row.findViewById(R.id.apply_user_name_view)).getText().toString());
        row.findViewById(R.id.apply_agree).performClick();
        waitUntil(() -> backend.lastRequestTo("/group/apply/apply") != null);
        Map<String, String> sent = backend.lastRequestTo("/group/apply/apply").form();
        assertEquals("ap1", sent.get("id"));
        assertEquals("9", sent.get("userId"));
        // The accept sends apply "1" with the application id and the applicant's user id.
        assertEquals("1", sent.get("apply"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.have_agree_rl).getVisibility());
    }

    @Test
    public void theOwnerIsToldWhenTheNewGroupPictureFailsToUpload() throws Exception {
        signIn("7", "跑友", true);
        RunningApplication.oss = null;   // no upload token has come yet (the /aliyun/oss/sts request failed)
        GroupInfoActivity page = openInfoTab(true);
        // g3_change_avatar starts the image picker for a result, which the test answers with an
        // empty temporary file.
        click(page, R.id.g3_change_avatar);
        Intent pick = started(page, ImagePickerActivity.class);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(File.createTempFile("group", ".jpg").getPath());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_RESULT, chosen));
        idle(100);
        // With no upload client, the picked picture ends in the retry toast within 100 ms of
        // looper time.
        assertEquals("图片上传失败，请重试", lastToast());
    }

    @Test
    public void aMemberLeavesTheGroup() throws Exception {
        // signed in with the IM connected, as the app's start leaves it: the leave notice goes to the group first
        UserInfoEntity user = new Gson().fromJson("{\"id\":\"8\",\"nick\":\"小明\",\"token\":\"8\",\"compelete\":true}", UserInfoEntity.class);
        signIn("8", "小明", true);
        UserManager.saveUser(user);
        UserInfoDao.save(user);
        RongIMSetters.getInstance().connect(null);
        // The quit is driven only after the client reports CONNECTED.
        waitUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        backend.answerData("POST", "/group/quit", "\"\"");
        GroupInfoActivity page = openInfoTab(false);
        shown(page, GroupInfoFragment.class).getView().findViewById(R.id.group_quit_btn).performClick();
        idle(100);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirm dialog must carry this exact message. The quit is sent when its positive
        // button is clicked.
        assertEquals("确定要退出本群吗？", org.robolectric.Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> backend.lastRequestTo("/group/quit") != null);
        assertEquals("g1", backend.lastRequestTo("/group/quit").form().get("groupId"));
        // The quit carries the group id and the signed-in account id "8".
        assertEquals("8", backend.lastRequestTo("/group/quit").form().get("accountId"));
    }

    @Test
    public void theGroupsRunsTodayItsRankingAndItsDynamics() throws Exception {
        signIn("8", "小明", true);
        // There are two runners, at 5200 m and 3000 m. The count answer gives 2 of 30 members and
        // 8200 m for the day.
        backend.answerData("POST", "/group/running/list", "[{\"userId\":\"7\",\"nick\":\"跑友\",\"distance\":5200,\"duration\":1800,\"lv\":2,"
                + "\"time\":\"2099-01-01 07:30:00\"},{\"userId\":\"8\",\"nick\":\"小明\",\"distance\":3000,\"duration\":1200,\"lv\":1}]");
        backend.answerData("POST", "/group/running/count", "{\"currenUser\":2,\"userNum\":30,\"dayRun\":8200,\"monthRun\":120000}");
        backend.answerData("POST", "/group/dynamic", "[{\"id\":\"d1\",\"type\":1,\"content\":\"团跑打卡\",\"user\":{\"id\":\"7\",\"nick\":\"跑友\"}}]");
        backend.answerData("POST", "/group/info", GROUP + "\"isOnwer\":false}");
        // as a group run's invitation opens the page: the run tab first
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("group_id", "g1");
        GroupInfoActivity page = start(GroupInfoActivity.class, intent);
        final RecyclerView runs = shown(page, TodayRunFragment.class).getView().findViewById(R.id.list_recycleview);
        // The three items are a summary row and the two runners. The wait also needs "(2/30)",
        // built from currenUser 2 and userNum 30, in the summary row.
        waitUntil(() -> runs.getAdapter().getItemCount() == 3 && "(2/30)".equals(text(row(runs, 0), R.id.run_people_sums)));
        assertEquals("g1", backend.lastRequestTo("/group/running/list").form().get("groupId"));
        // dayRun 8200 m shows as "8.2km", and the first runner's 5200 m shows as "5.2km" on row 1.
        assertEquals("8.2km", text(row(runs, 0), R.id.today_kms_sum));
        assertEquals("跑友", text(row(runs, 1), R.id.name));
        assertEquals("5.2km", text(row(runs, 1), R.id.kms_view));

        // The ranking link in the summary row opens the member list with the group id under
        // "data".
        row(runs, 0).findViewById(R.id.member_ranking).performClick();
        assertEquals("g1", started(page, GroupMemberActivity.class).getStringExtra("data"));

        click(page, R.id.group_dynamic);
        // The dynamics tab replaces the content fragment, and the idle lets that commit before
        // shown looks it up.
        idle(100);
        final RecyclerView dynamics = shown(page, GroupDynamicFragment.class).getView().findViewById(R.id.list_recycleview);
        // The wait needs both a row and the request, so the group id check below has a request to
        // read.
        waitUntil(() -> dynamics.getAdapter().getItemCount() >= 1 && backend.lastRequestTo("/group/dynamic") != null);
        assertEquals("g1", backend.lastRequestTo("/group/dynamic").form().get("groupId"));
        assertEquals("团跑打卡", text(row(dynamics, 0), R.id.content_tv));
    }

    @Test
    public void theLeaveNoticeNamesAMemberWithoutACard() throws Exception {
        UserInfoEntity user = new Gson().fromJson("{\"id\":\"8\",\"nick\":\"小明\",\"token\":\"8\",\"compelete\":true}", UserInfoEntity.class);
        signIn("8", "小明", true);
        UserManager.saveUser(user);
        UserInfoDao.save(user);
        RongIMSetters.getInstance().connect(null);
        waitUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        backend.answerData("POST", "/group/quit", "\"\"");
        // the group's other members get the notice
        final Message[] notice = new Message[1];
        // The listener keeps the received message and returns true, since a received message is
        // never null.
        RongIMClient.setOnReceiveMessageListener((message, left) -> (notice[0] = message) != null);
        GroupInfoActivity page = openInfoTab(false);
        shown(page, GroupInfoFragment.class).getView().findViewById(R.id.group_quit_btn).performClick();
        idle(100);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> notice[0] != null);
        // The notice is the leaving member's nick followed by "退出了群组".
        assertEquals("小明退出了群组", ((InformationNotificationMessage) notice[0].getContent()).getMessage());
    }

    @Test
    public void theOwnerRemovesASearchedMemberAndTheSearchStays() throws Exception {
        signIn("7", "跑友", true);
        // There are four users, including owner 7, but the list settles at three, so the owner is
        // left out.
        backend.answerData("POST", "/group/user/list", "[{\"userId\":\"7\",\"nick\":\"跑友\"},{\"userId\":\"8\",\"nick\":\"小明\"},"
                + "{\"userId\":\"9\",\"nick\":\"小红\"},{\"userId\":\"10\",\"nick\":\"阿强\"}]");
        backend.answerData("POST", "/group/quitGroupBatch", "\"\"");
        // as the group page's delete cell opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDeleteMemberActivity.class)
                .putExtra("data", "g1").putExtra("name", "晨跑团").putExtra("owner_id", "7");
        GroupDeleteMemberActivity screen = start(GroupDeleteMemberActivity.class, intent);
        final ListView list = screen.findViewById(R.id.member_delete_list);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        // Searching "小" keeps 小明 and 小红, the two nicks that contain it.
        type(screen, R.id.search_et, "小");
        assertEquals(2, list.getAdapter().getCount());
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.member_check)).setChecked(true);
        idle(10);
        // This is re-answered before the delete, so the refresh after it returns the list without
        // user 8.
        backend.answerData("POST", "/group/user/list", "[{\"userId\":\"7\",\"nick\":\"跑友\"},{\"userId\":\"9\",\"nick\":\"小红\"},"
                + "{\"userId\":\"10\",\"nick\":\"阿强\"}]");
        click(screen, R.id.member_delete_report_btn);
        // The wait ends once the refreshed list no longer starts with 小明.
        waitUntil(() -> !"小明".equals(((GroupMemberEntity) list.getAdapter().getItem(0)).getNick()));
        assertEquals("8", backend.lastRequestTo("/group/quitGroupBatch").form().get("userIds"));
        // One row is left, 小红, so the refreshed list is still filtered by "小".
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("小红", ((GroupMemberEntity) list.getAdapter().getItem(0)).getNick());
    }
}
