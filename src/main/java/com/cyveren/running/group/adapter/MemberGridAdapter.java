package com.cyveren.running.group.adapter;

import android.content.Context;

import com.cyveren.running.common.adapter.AvatarGridAdapter;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.List;

/**
 * Grid of the people picked to add to a group: each cell shows the person's round avatar with the
 * nick below.
 */
public class MemberGridAdapter extends AvatarGridAdapter<OtherUserInfoEntity> {

    public MemberGridAdapter(List<OtherUserInfoEntity> members, Context context) {
        super(members, context);
    }

    @Override
    protected String nameOf(OtherUserInfoEntity member) {
        return member.getNick();
    }

    @Override
    protected String imageOf(OtherUserInfoEntity member) {
        return member.getImage();
    }
}
