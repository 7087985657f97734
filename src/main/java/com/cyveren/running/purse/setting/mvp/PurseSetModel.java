/*
 * Implements the purse settings model, which declares no members to implement.
 */
package com.cyveren.running.purse.setting.mvp;

public class PurseSetModel implements PurseSetContract.Model {
}
