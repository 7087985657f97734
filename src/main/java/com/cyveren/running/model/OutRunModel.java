/*
 * Implements OutRunContact.Model with an empty body and makes no calls.
 */
package com.cyveren.running.model;

import com.cyveren.running.contract.OutRunContact;

public class OutRunModel implements OutRunContact.Model {
}
