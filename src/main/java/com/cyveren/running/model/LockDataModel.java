package com.cyveren.running.model;

import com.cyveren.running.contract.LockDataContact;

/**
 * Empty because LockDataContact.Model declares no methods to implement.
 */
public class LockDataModel implements LockDataContact.Model {

}
