package com.cyveren.running.find.marathonline.enroll.controller;

/**
 * Screen fed by EnrollController.
 */
public interface EnrollView {
    /**
     * @param userId the enrollment (marathon user) id the server gives back
     */
    void enrollSuccess(String userId);

    void enrollFailed(String message);

    /**
     * The form passed the checks; the values are handed back for confirmation.
     */
    void invalideSuccess(String entryName, String name, String mobile, int sex);
}
