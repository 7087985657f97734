package com.cyveren.running.model;

import com.cyveren.running.contract.CountTimeContact;

/**
 * The count-down screen asks the server nothing: its model has no calls.
 */
public class CountTimeModel implements CountTimeContact.Model {
}
