package com.cyveren.running.find.marathonline.marathonlist.controller;

import com.cyveren.running.find.marathonline.marathonlist.entity.MarathonBriefBean;

import java.util.List;

/**
 * Screen fed by MarathonListController.
 */
public interface MarathonListView {
    /**
     * @param isRefresh true when the rows replace the list, false when they are a further page
     */
    void refreshData(List<MarathonBriefBean> marathons, boolean isRefresh);

    void refreshDataFailed(String message);
}
