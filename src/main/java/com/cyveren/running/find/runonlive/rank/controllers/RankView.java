package com.cyveren.running.find.runonlive.rank.controllers;

import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;

import java.util.List;

/**
 * The live ranking page: shown a ranking (the runners, and the signed-in user's own entry).
 */
public interface RankView {
    void refreshRank(List<RunUserInfo> list, RunUserInfo selfUserInfo);
}
