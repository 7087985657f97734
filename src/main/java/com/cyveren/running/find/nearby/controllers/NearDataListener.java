package com.cyveren.running.find.nearby.controllers;

import java.util.List;

/**
 * Results of NearController.
 *
 * @param <P> nearby person type
 * @param <G> nearby group type
 */
public interface NearDataListener<P, G> {
    void loadPeopleSuccess(List<P> data);

    void loadGroupsSuccess(List<G> data);
}
