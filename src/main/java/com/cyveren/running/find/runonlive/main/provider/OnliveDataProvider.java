package com.cyveren.running.find.runonlive.main.provider;

import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;

/**
 * What the pages of a race followed live read from their host screen: the race, its event id and
 * the signed-in user's id.
 */
public interface OnliveDataProvider {
    /**
     * The race as last loaded; null before its info has arrived.
     */
    OnliveMarathonEntity getMarathon();

    String getEventId();

    String getCurrentUserId();
}
