package com.cyveren.running.find.runonlive.marathonlist.controller;

import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;

import java.util.List;

/**
 * The list of races that can be followed live. reload is true for the first page.
 */
public interface OnliveMarathonView {
    void loadDataSuccess(boolean reload, List<OnliveMarathonEntity> result);

    void loadFailed(String msg);
}
