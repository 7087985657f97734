package com.cyveren.running.model;

import com.cyveren.running.contract.AnimCustomContact;

/**
 * The AnimCustom screen asks the server nothing: its model has no calls.
 */
public class AnimCustomModel implements AnimCustomContact.Model {
}
