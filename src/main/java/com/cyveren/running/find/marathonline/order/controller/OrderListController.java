/*
 * Pages through a user's order list for an OrderListView. loadOrders posts userId, pageNo and
 * pageSize, and its callback hands the parsed List<OrderEntity> to the view with the refresh flag,
 * so the view can either replace its rows or append to them. The page counter is state shared
 * across calls: a refresh resets it before sending, and each success moves it on.
 */
package com.cyveren.running.find.marathonline.order.controller;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.find.marathonline.order.model.OrderEntity;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Loads the user's souvenir orders (/marathon/order/list) ten at a time. The page advances only
 * after a successful load.
 */
public class OrderListController {
    private static final int PAGE_SIZE = 10;

    OrderListView view;
    private Context context;
    /**
     * Next page to request, counted from 1; e.g. a refresh asks for page 1, a success sets it to
     * 2, and the next plain load asks for 2.
     */
    int page = 1;

    public OrderListController(OrderListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * A refresh starts again at page 1; otherwise the next page is asked for.
     */
    public void loadOrders(final boolean refresh, String userId) {
        if (refresh) {
            page = 1;
        }
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        // Read at send time, while the increment happens in the callback, so two loads sent before
        // either answers both request the same page.
        params.put("pageNo", page);
        params.put("pageSize", PAGE_SIZE);
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSuccess((List) res);
            }

            public void handleSuccess(List<OrderEntity> res) {
                page++;
                if (view != null) {
                    view.refreshData(res, refresh);
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                // A failure leaves page unchanged, so the next plain load retries the same page.
                if (view != null) {
                    view.refreshDataFailed(failedMsg);
                }
            }
        };
        NetworkRequester.postForList(context, URLConstants.BASE_URL + URLConstants.GET_ORDER_LIST, params, new TypeToken<List<OrderEntity>>() {
        }.getType(), callback);
    }
}
