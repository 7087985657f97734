/*
 * Implements SwitchDataTypeContact.Model with an empty body and performs no calls.
 */
package com.cyveren.running.model;

import com.cyveren.running.contract.SwitchDataTypeContact;

public class SwitchDataTypeModel implements SwitchDataTypeContact.Model {
}
