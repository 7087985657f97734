package com.cyveren.running.myprofile.controllers;

import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;

/**
 * The profile tab as MineController reports to it.
 */
public interface MineView {
    void onloadRunDataSuccess(RunRecordSumEntity sumRunRecordEntity);

    void onloadUserSuccess(UserInfoEntity infoEntity);
}
