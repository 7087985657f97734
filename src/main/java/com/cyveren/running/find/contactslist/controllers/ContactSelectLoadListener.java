package com.cyveren.running.find.contactslist.controllers;

/**
 * Results of ContactSelectController: the same two results as ContactsCallback.
 *
 * @param <P> user type
 * @param <G> group type
 */
public interface ContactSelectLoadListener<P, G> extends ContactsCallback<P, G> {
}
