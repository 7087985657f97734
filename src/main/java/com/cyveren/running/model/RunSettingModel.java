/*
 * Implements RunSettingContact.Model with an empty body and performs no calls.
 */
package com.cyveren.running.model;

import com.cyveren.running.contract.RunSettingContact;

public class RunSettingModel implements RunSettingContact.Model {
}
