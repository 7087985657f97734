/*
 * Callback contract for OrderListController: one loaded page with its refresh flag, or a failure
 * message.
 */
package com.cyveren.running.find.marathonline.order.controller;

import com.cyveren.running.find.marathonline.order.model.OrderEntity;

import java.util.List;

/**
 * Screen fed by OrderListController.
 */
public interface OrderListView {
    void refreshData(List<OrderEntity> list, boolean isRefresh);

    void refreshDataFailed(String error);
}
