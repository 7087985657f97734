package com.cyveren.running.group.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.cyveren.running.common.adapter.AvatarGridAdapter;
import com.cyveren.running.group.entity.MemberEntity;

import java.util.List;

/**
 * Grid of a group's members on the group info page: each cell shows the member's round avatar with
 * the name in the group (the group card name, else the nick) below. The add and delete cells are
 * members whose image is the add or delete icon and whose names are empty.
 */
public class MemberGridAdapter2 extends AvatarGridAdapter<MemberEntity> {

    public MemberGridAdapter2(List<MemberEntity> members, Context context) {
        super(members, context);
    }

    @Override
    protected String nameOf(MemberEntity member) {
        return TextUtils.isEmpty(member.getNickname()) ? member.getNick() : member.getNickname();
    }

    @Override
    protected String imageOf(MemberEntity member) {
        return member.getImage();
    }
}
