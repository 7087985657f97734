/*
 * Turns one account record into labelled text rows for the detail view, sending each pair as it is
 * built. The order is fixed: id, type name, amount, time, an optional balance, then the remark.
 */
package com.cyveren.running.purse.details.mvp;

import android.util.Pair;

import com.cyveren.running.purse.details.entity.PayDetailItem;

import java.util.Locale;

public class AccountDetailPresenter extends AccountDetailContract.Presenter{

    /**
     * Maps a type code from 0 to 6 to its label; any other code yields an empty string.
     */
    private String getTypeName(int type) {
        String name = "";
        switch (type) {
        case 0:
            name = "充值";
            break;
        case 1:
            name = "购买励志金";
            break;
        case 2:
            name = "冻结";
            break;
        case 3:
            name = "解冻";
            break;
        case 4:
            name = "提现";
            break;
        case 5:
            name = "跑步返现";
            break;
        case 6:
            name = "退款";
            break;
        default:
            break;
        }
        return name;
    }
    /**
     * Drops the item when no view is attached.
     */
    private void addRenderItem(Pair<String,String> item){
        if (mView != null) {
            mView.onAddRenderItem(item);
        }
    }

    public void buildRenderItems(PayDetailItem item,int accountType) {
        if (item != null) {
            addRenderItem(new Pair<>("流水号",item.getId()));
            addRenderItem(new Pair<>("类型", getTypeName(item.getType())));
            addRenderItem(new Pair<>("金额", String.format(Locale.CHINA, "%.02f元", item.getMoney() * 0.01f)));
            addRenderItem(new Pair<>("时间", item.getCreateDate()));
            // The balance row appears only for kind 1 or 2 and uses the same column choice as the
            // list adapter; for example, kind 2 with balance 3000 gives "30.00元".
            if (accountType == 1) {
                addRenderItem(new Pair<>("余额", String.format(Locale.CHINA, "%.02f元", (item.getType() == 5 ? item.getUnBalance() : item.getBalance()) * 0.01f)));
            } else if (accountType == 2) {
                addRenderItem(new Pair<>("余额", String.format(Locale.CHINA, "%.02f元", item.getBalance() * 0.01f)));
            }
            addRenderItem(new Pair<>("备注",item.getRemake()));
        }
    }
        
}
