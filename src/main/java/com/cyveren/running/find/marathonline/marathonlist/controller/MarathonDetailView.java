/*
 * Gets the parsed detail on success, or the server's or network message on failure; a detached
 * controller calls neither.
 */
package com.cyveren.running.find.marathonline.marathonlist.controller;

import com.cyveren.running.find.marathonline.marathonlist.entity.MarathonDetailBean;

/**
 * Screen fed by MarathonDetailController.
 */
public interface MarathonDetailView {
    void onLoadSuccess(MarathonDetailBean detail);

    void onLoadFailed(String msg);
}
