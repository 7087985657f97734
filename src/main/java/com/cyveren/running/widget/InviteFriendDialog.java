/*
 * Lists the current user's friends from the server. A tap sends that friend a custom chat message
 * of type 5 carrying the room's team id and an invitation text built from the room title. The room
 * and title travel in the arguments, and the list is fetched when the view is made. When the
 * dialog is dismissed, the request is disposed and the host is told through closeDialog.
 */
package com.cyveren.running.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.chat.common.JiGuangSetters;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.ChatRoomCustomMessage;
import com.cyveren.running.entities.Friend;
import com.cyveren.running.entities.User;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Invites the runners the user follows into a team room: tapping one sends them an invitation
 * message (type 5, with the room's team id), which their app shows as an invitation. The host
 * hears closeDialog when the dialog goes away.
 */
public class InviteFriendDialog extends DialogFragment {

    /** Message type of a team invitation sent to one runner. */
    private static final int TYPE_INVITE = 5;

    public interface InviteFriend {
        void closeDialog();
    }

    private TeamRoomInfo teamRoomInfo;
    private String title;
    private InviteFriend inviteFriend;
    /**
     * friends and rows are kept in step: rows holds the nick shown at each list position, and
     * friends holds the entry at the same index, which invite receives.
     */
    private final List<Friend> friends = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Disposable disposable;

    public static InviteFriendDialog getInstance(TeamRoomInfo teamRoomInfo, String title) {
        InviteFriendDialog dialog = new InviteFriendDialog();
        Bundle args = new Bundle();
        args.putSerializable("teamRoomInfo", teamRoomInfo);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    /** The room and its title come from the arguments, which a dialog made again after a turn keeps. */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so teamRoomInfo and title are set before onCreateView and before any
        // tap reaches invite; title is used only in the invitation text, while the header shows a
        // fixed text.
        teamRoomInfo = (TeamRoomInfo) getArguments().getSerializable("teamRoomInfo");
        title = getArguments().getString("title");
    }

    public void setInviteFriend(InviteFriend inviteFriend) {
        this.inviteFriend = inviteFriend;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invite_friend, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("邀请跑友");
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        // The adapter wraps the rows list itself, so loadFriends only has to refill rows and call
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> invite(friends.get(position)));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        loadFriends();
        return view;
    }

    private void loadFriends() {
        User me = AppData.getInstance().getUserData();
        // With no signed-in user, no request is made and the list stays empty.
        if (me == null) {
            return;
        }
        // The subscription is kept so onDismiss can dispose it when the dialog closes; a failure
        // shows a network toast and leaves the list as it was.
        disposable = RetrofitClient.getInstance().getApi().getFriends(me.getId(), 1, 100, 1)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(bean -> {
                    friends.clear();
                    rows.clear();
                    // Both lists are cleared before this check, so a reply whose code is not 1, or
                    // that has no records, leaves an empty list rather than the previous one.
                    if (bean.getCode() == 1 && bean.getData() != null && bean.getData().getRecords() != null) {
                        for (Friend friend : bean.getData().getRecords()) {
                            friends.add(friend);
                            rows.add(friend.getNick());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }, throwable -> ToastUtils.show(getContext(), "网络异常"));
    }

    private void invite(Friend friend) {
        User me = AppData.getInstance().getUserData();
        ChatRoomCustomMessage message = new ChatRoomCustomMessage();
        message.setType(TYPE_INVITE);
        message.setTeamId(teamRoomInfo.getId());
        message.setToUserID(friend.getAcId());
        message.setFromUserID(me.getId());
        message.setFromUserName(me.getNick());
        message.setFromUserImage(me.getImage());
        message.setText(me.getNick() + "邀请你加入组队跑「" + title + "」");
        // The message goes to the friend's acId, the same id placed in toUserID. The toast follows
        // the send call at once and does not wait for any delivery result.
        JiGuangSetters.sendCustomSingleTalk(friend.getAcId(), message);
        ToastUtils.show(getContext(), "已邀请" + friend.getNick());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Disposing here stops a late reply from refilling the list of a closed dialog, and
        // closeDialog tells the host the invite dialog has gone.
        super.onDismiss(dialog);
        if (disposable != null) {
            disposable.dispose();
        }
        if (inviteFriend != null) {
            inviteFriend.closeDialog();
        }
    }
}
