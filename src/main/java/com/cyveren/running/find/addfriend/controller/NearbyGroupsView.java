/*
 * The screen side of NearbyGroupsController, receiving the parsed nearby groups.
 */
package com.cyveren.running.find.addfriend.controller;

import com.cyveren.running.common.entity.GroupInfo;

import java.util.List;

/**
 * Screen fed by NearbyGroupsController.
 */
public interface NearbyGroupsView {
    void onNearbyGroups(List<GroupInfo> list);
}
