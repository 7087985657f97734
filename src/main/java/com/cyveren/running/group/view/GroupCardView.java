package com.cyveren.running.group.view;

/**
 * Told when the user's card name in a group has been saved.
 */
public interface GroupCardView {
    void onSaveGroupCardSuccess();
}
