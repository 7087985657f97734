package com.cyveren.running.find.addfriend.controller;

import com.cyveren.running.find.addfriend.entity.PhoneContactRequest;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.List;
import java.util.Map;

/**
 * Screen fed by PhoneContactController.
 */
public interface PhoneContactView {
    /**
     * The phone's contacts, read from the address book.
     */
    void onLoadSuccess(List<PhoneContactRequest> phoneContactRequestList);

    /**
     * App users found among the numbers, keyed by mobile number.
     */
    void onInvalideSuccess(Map<String, OtherUserInfoEntity> map);

    void onInvalideFailed();

    void onConcernSuccess(int position);

    void onConcernFailed();
}
