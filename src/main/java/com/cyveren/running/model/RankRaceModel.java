/*
 * Implements RankRaceContact.Model with no members, so it does no work.
 */
package com.cyveren.running.model;

import com.cyveren.running.contract.RankRaceContact;

public class RankRaceModel implements RankRaceContact.Model {
}
