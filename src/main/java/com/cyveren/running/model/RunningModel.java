/*
 * Implements RunningContact.Model with no members, so it does nothing.
 */
package com.cyveren.running.model;

import com.cyveren.running.contract.RunningContact;

public class RunningModel implements  RunningContact.Model  {
}
