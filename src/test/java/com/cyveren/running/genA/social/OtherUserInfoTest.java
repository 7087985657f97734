/*
 * Checks the other-user page. It loads the profile by the acid extra, shows the server's nickname
 * instead of the one passed in, and formats counts, the run code and an empty signature. After the
 * follow button is tapped, the page sends a follow request and switches to the private message
 * state.
 */
package com.cyveren.running.genA.social;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.OtherUserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class OtherUserInfoTest extends SocialBase {

    @Test
    public void anotherUsersPageShowsTheirInfoAndFollowsThem() throws Exception {
        signInA("7", "小跑");
        // sign is empty, so the page shows "暂无简介", and follow false makes the button read "关注".
        backend.answerData("GET", "/api-run/personal/info", "{\"id\":\"12\",\"nickName\":\"阿飞\",\"sign\":\"\",\"runCode\":\"88\","
                + "\"myFollow\":3,\"followMe\":5,\"praiseNums\":9,\"runDistance\":12345,\"adNums\":2,\"follow\":false}");
        backend.answerData("POST", "/api-run/friend/add-cancel", "\"关注成功\"");
        OtherUserInfoActivity screen = start(OtherUserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class)
                        .putExtra("acid", "12").putExtra("nick", "旧名"));
        TextView name = screen.findViewById(R.id.tv_name);
        // The nick extra "旧名" is replaced once the profile arrives, so seeing "阿飞" means the reply
        // was applied.
        waitUntil(() -> "阿飞".equals(name.getText().toString()));
        assertEquals("12", backend.lastRequestTo("/api-run/personal/info").queryParameter("acid"));
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_guanzhu)).getText().toString());
        assertEquals("5", ((TextView) screen.findViewById(R.id.tv_fans)).getText().toString());
        // runCode is shown after a "跑跑号:" prefix.
        assertEquals("跑跑号:88", ((TextView) screen.findViewById(R.id.tv_paopao_id)).getText().toString());
        assertEquals("暂无简介", ((TextView) screen.findViewById(R.id.tv_sign)).getText().toString());
        TextView concern = screen.findViewById(R.id.tv_concern);
        assertEquals("关注", concern.getText().toString());

        // The view tapped is tv_guanzhu_friends, while the label checked afterwards is tv_concern.
        tap(screen, R.id.tv_guanzhu_friends);
        waitUntil(() -> "私信".equals(concern.getText().toString()));
        assertEquals("12", backend.lastRequestTo("/api-run/friend/add-cancel").form().get("uid"));
        // The follow form carries the user id as uid and the loaded nickname as remake.
        assertEquals("阿飞", backend.lastRequestTo("/api-run/friend/add-cancel").form().get("remake"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_sixin).getVisibility());
    }
}
