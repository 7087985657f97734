package com.cyveren.running.find.marathonenroll.mvc;

/**
 * Screen fed by MarathonEnrollController.
 */
public interface MarathonEnrollView {
    /**
     * The enrollment site accepted the WeChat payment of the order.
     */
    void updateOrderSuccess();
}
