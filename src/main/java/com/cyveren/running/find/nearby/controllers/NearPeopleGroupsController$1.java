package com.cyveren.running.find.nearby.controllers;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.List;

import rx.d_2;

/**
 * Maps the loaded nearby people off the main thread and delivers the result on the main thread.
 */
class NearPeopleGroupsController$1 implements NetCallback
{
    final NearPeopleGroupsController controller;

    NearPeopleGroupsController$1(NearPeopleGroupsController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object res)
    {
        handleSuccess((List) res);
    }

    public void handleSuccess(List<OtherUserInfoEntity> res)
    {
        // UserToGroupMapper does the mapping and GroupsSubscriber takes the result; both receive
        // this callback.
        d_2.a(res)
                .b(rx.e.a_2.c())
                .b(new UserToGroupMapper(this))
                .a(rx.a.b.a_2.a())
                .a(new GroupsSubscriber(this));
    }

    /**
     * Failures are ignored; the view gets no notice and no empty result.
     */
    @Override
    public void onFailed(String failedMsg)
    {

    }
}
