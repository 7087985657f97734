/*
 * Implements RunDataContact.Model with an empty body and performs no calls.
 */
package com.cyveren.running.model;

import com.cyveren.running.contract.RunDataContact;

public class RunDataModel implements RunDataContact.Model {
}
