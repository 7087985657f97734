package com.cyveren.running.group.listener;

import com.cyveren.running.common.entity.GroupInfo;

import java.util.List;

/**
 * Receives the groups near the user's position.
 */
public interface NearbyGroupListener {
    void onLoadNearbyGroupSuccess(List<GroupInfo> groups);
}
