package com.cyveren.running.group.adapter;

import android.content.Context;
import android.os.Handler;

import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.group.fragment.ForwardListFragment;

import java.util.List;

/**
 * Groups to forward to, one row each with a check box; ticking or unticking sends TO_GROUP_CHECK
 * or TO_GROUP_UNCHECK with the group's id to the handler.
 */
public class ForwardGroupsAdapter extends ForwardCheckAdapter<GroupInfo> {

    public ForwardGroupsAdapter(Context context, List<GroupInfo> data, Handler handler) {
        super(context, data, handler, ForwardListFragment.TO_GROUP_CHECK, ForwardListFragment.TO_GROUP_UNCHECK);
    }

    @Override
    protected String idOf(GroupInfo item) {
        return item.getId();
    }

    @Override
    protected String nameOf(GroupInfo item) {
        return item.getName();
    }

    @Override
    protected String imageOf(GroupInfo item) {
        return item.getImg();
    }
}
