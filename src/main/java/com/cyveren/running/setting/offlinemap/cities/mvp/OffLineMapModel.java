/*
 * Implements the contract's model with no members of its own.
 */
package com.cyveren.running.setting.offlinemap.cities.mvp;

public class OffLineMapModel implements OffLineMapContract.Model {
}
