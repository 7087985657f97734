package com.cyveren.running.myprofile.controllers;

import java.util.Map;

/**
 * The settings screen as SettingController reports to it: the server's switch values by key
 * (see SettingType).
 */
public interface SettingCallback {
    void onLoadSuccess(Map<String, Integer> settings);
}
