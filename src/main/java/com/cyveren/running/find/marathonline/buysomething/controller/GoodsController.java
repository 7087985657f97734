/*
 * Serves the souvenir screen in two separate ways. loadGoods posts the caller's params, parses a
 * successful answer's data object into a GoodBeanNet with Gson, and passes it or the error text to
 * the GoodsView. updateSelection works only on the goods and rules the screen hands back and
 * reports either a SelectedGoodBean or a disabled buy button. Both read the view at the moment
 * they report, and release() clears it.
 */
package com.cyveren.running.find.marathonline.buysomething.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.find.marathonline.buysomething.model.GoodBean;
import com.cyveren.running.find.marathonline.buysomething.model.GoodBeanNet;
import com.cyveren.running.find.marathonline.buysomething.model.SelectedGoodBean;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads an event's souvenirs (/marathon/souvenir/list) and works out what the picked ones cost.
 */
public class GoodsController {
    GoodsView view;
    private Context context;

    public GoodsController(GoodsView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The caller fills eventId, pageNo, pageSize and userId.
     */
    public void loadGoods(RequestParams params) {
        // Kept apart from the JSON checks so a bad code and a network error both end in
        // refreshGoodFailed.
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSuccess((GoodBeanNet) res);
            }

            public void handleSuccess(GoodBeanNet res) {
                if (view != null) {
                    view.refreshGood(res);
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                if (view != null) {
                    view.refreshGoodFailed(failedMsg);
                }
            }
        };
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.GET_SOUVENIR_LIST, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // An answer like {"code":1} without data is a failure, with "" as message when no
                // msg is sent.
                if (response.optInt("code") == 1 && data != null) {
                    callback.onSuccess(new Gson().fromJson(data.toString(), GoodBeanNet.class));
                } else {
                    callback.onFailed(response.optString("msg"));
                }
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Sums the picked goods that are not bought yet: the original prices give originMoney, the
     * sale prices give money, less the largest rule discount whose count the pick reaches (never
     * below 0). The body names each good with its chosen size. With nothing picked the buy button
     * is disabled instead.
     */
    public void updateSelection(List<GoodBean> goods, List<GoodBeanNet.RuleBean> rules) {
        // With no view attached nothing is summed at all.
        if (view == null) {
            return;
        }
        SelectedGoodBean result = new SelectedGoodBean();
        List<SelectedGoodBean.SouvenirBean> souvenirs = new ArrayList<>();
        StringBuilder body = new StringBuilder();
        int money = 0;
        int originMoney = 0;
        if (goods != null) {
            for (GoodBean good : goods) {
                // Goods already bought are skipped even when selected, so they add nothing to the
                // price and do not count toward a rule.
                if (!good.isSelected() || good.isbuy()) {
                    continue;
                }
                String size = "";
                // selectedSize is an index into the size list; a negative or too large index, e.g.
                // 3 with three sizes, leaves size empty, and the good is still bought with no
                // brackets in the body.
                if (good.getSize() != null && good.getSelectedSize() >= 0 && good.getSelectedSize() < good.getSize().size()) {
                    size = good.getSize().get(good.getSelectedSize());
                }
                souvenirs.add(new SelectedGoodBean.SouvenirBean(good.getId(), size));
                // Goods are joined by commas, e.g. "Shirt(L),Medal".
                if (body.length() > 0) {
                    body.append(",");
                }
                body.append(good.getName());
                if (size.length() > 0) {
                    body.append("(").append(size).append(")");
                }
                money += good.getPrice();
                originMoney += good.getOriginal();
            }
        }
        // Also reached when goods is null or every selected good is already bought.
        if (souvenirs.isEmpty()) {
            view.notEnableBuyBtn();
            return;
        }
        int discount = 0;
        if (rules != null) {
            for (GoodBeanNet.RuleBean rule : rules) {
                // Keeps the largest discount among the rules reached, not the first match.
                // Example: rules (2 goods, 5 off) and (3 goods, 12 off), three goods at 30 each:
                // both rules are reached, discount 12. One good reaches neither, discount 0.
                if (souvenirs.size() >= rule.getNum() && rule.getMoney() > discount) {
                    discount = rule.getMoney();
                }
            }
        }
        result.setSouvenirs(souvenirs);
        result.setBody(body.toString());
        result.setOriginMoney(originMoney);
        // Worked: money 90 less 12 gives 78; money 10 with discount 15 gives 0, not -5.
        // originMoney is never discounted.
        result.setMoney(Math.max(0, money - discount));
        view.refreshMoney(result);
    }

    /**
     * After this updateSelection returns at once and load answers are dropped.
     */
    public void release() {
        view = null;
    }
}
