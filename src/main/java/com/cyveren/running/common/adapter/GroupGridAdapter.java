package com.cyveren.running.common.adapter;

import android.content.Context;

import com.cyveren.running.common.entity.GroupInfo;

import java.util.List;

/**
 * Grid of chosen groups: each cell shows the group's round avatar with its name below.
 */
public class GroupGridAdapter extends AvatarGridAdapter<GroupInfo> {

    public GroupGridAdapter(List<GroupInfo> groups, Context context) {
        super(groups, context);
    }

    @Override
    protected String nameOf(GroupInfo group) {
        return group.getName();
    }

    @Override
    protected String imageOf(GroupInfo group) {
        return group.getImg();
    }
}
