/*
 * Implements RunMapContact.Model with no members, so it does nothing.
 */
package com.cyveren.running.model;

import com.cyveren.running.contract.RunMapContact;

public class RunMapModel implements RunMapContact.Model {
}
