/*
 * Implements RunPreviewContact.Model with no members, so it does no work.
 */
package com.cyveren.running.model;

import com.cyveren.running.contract.RunPreviewContact;

public class RunPreviewModel implements RunPreviewContact.Model {
}
