package com.cyveren.running.find.contactslist.controllers;

import java.util.List;

/**
 * Results of ContactSelectController.
 *
 * @param <P> user type
 * @param <G> group type
 */
public interface ContactSelectLoadListener<P, G> {
    /**
     * @param isRefresh true when the rows replace the list, false when they are a further page
     */
    void onLoadContactsSuccess(List<P> infos, boolean isRefresh);

    void onLoadGroupsSuccess(List<G> infos, boolean isRefresh);
}
