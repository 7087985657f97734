/*
 * Receives MatchDetailController's outcome: the parsed enrollment on success, or a bare failure
 * signal after the toast.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.controller;

import com.cyveren.running.find.marathonline.mymatchdetail.entity.EnrolledMarathonDetailEntity;

/**
 * Screen fed by MatchDetailController.
 */
public interface MyMatchDetailView {
    void loadSucess(EnrolledMarathonDetailEntity entity);

    void loadFailed();
}
