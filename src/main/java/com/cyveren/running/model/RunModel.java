/*
 * Implements RunContact.Model with an empty body and makes no calls.
 */
package com.cyveren.running.model;

import com.cyveren.running.contract.RunContact;

public class RunModel implements RunContact.Model {

}
