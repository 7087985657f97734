package com.cyveren.running.model;

import com.cyveren.running.contract.AimSettingContact;

/**
 * The AimSetting screen asks the server nothing: its model has no calls.
 */
public class AimSettingModel implements AimSettingContact.Model {
}
