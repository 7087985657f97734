/*
 * Backs an AdapterView with account record rows, each showing a title, a date, a signed amount and
 * a balance. Callers fill the list from getItems and set the account kind with setAccountType
 * before rows are drawn. The sign before the amount and the balance shown both depend on that
 * kind, so changing it affects every row. getView recycles row views through a ViewHolder kept in
 * each view's tag.
 */
package com.cyveren.running.purse.details.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.purse.details.entity.PayDetailItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PayDetailListAdapter extends BaseAdapter {

    static class ViewHolder {
        @Bind(R.id.time_text_tv)
        TextView mTimeTextView;
        @Bind(R.id.title_text)
        TextView mTitleView;
        @Bind(R.id.money_value_tv)
        TextView mMoneyView;
        @Bind(R.id.left_sum_money_text)
        TextView mTotalMoneyView;

        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    private List<PayDetailItem> items = new ArrayList<>();

    /**
     * Account kind: 1 and 2 select different sign tables and balance columns. The initial -1
     * matches neither, so amounts get no sign and the balance text is left unchanged.
     */
    private int accountType = -1;

    /**
     * Returns "+" or "-" for a record type under the current account kind, or "" for any type that
     * kind does not list. For example, type 3 yields "-" for kind 1 but "+" for kind 2, and type 4
     * yields "-" only for kind 2.
     */
    private String getSign(int type) {
        String sign = "";
        if (accountType == 1) {
            switch (type) {
                case 1:
                    // 购买励志金;
                    sign = "+";
                    return sign;
                case 2:
                    // 冻结;
                    sign = "+";
                    return sign;
                case 3:
                    // 解冻;
                    sign = "-";
                    return sign;
                case 5:
                    // "跑步返现";
                    sign = "-";
                    return sign;
                case 6:
                    // 退款
                    sign = "-";
                    return sign;
                default:
                    return sign;
            }
        } else if (accountType == 2) {
            switch (type) {
                case 0:
                    // 充值
                    sign = "+";
                    return sign;
                case 3:
                    // 解冻
                    sign = "+";
                    return sign;
                case 4:
                    // 提现
                    sign = "-";
                    return sign;
                case 5:
                    // 跑步返现
                    sign = "+";
                    return sign;
                case 6:
                    // 退款
                    sign = "+";
                    return sign;
                default:
                    return sign;
            }
        }
        return sign;
    }

    /**
     * Returns the backing list itself, not a copy; callers that change it must call
     * notifyDataSetChanged for the view to redraw.
     */
    public List<PayDetailItem> getItems() {
        return items;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public PayDetailItem getPayDetailItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPayDetailItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when one is passed and reads its holder from the tag. Only a fresh
     * inflation creates a ViewHolder and stores it with setTag, so every recycled view carries
     * one.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pay_detail_list_item_layout,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PayDetailItem item = getPayDetailItem(position);
        holder.mTitleView.setText(item.getTitle());
        holder.mTimeTextView.setText(
                DateUtils.convertFormat(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        // amounts are stored in fen, shown in yuan
        holder.mMoneyView.setText(String.format(Locale.CHINA, "%s%.02f", getSign(item.getType()), item.getMoney() * 0.01f));
        // Kind 1 shows unBalance in place of balance for type 5 records; kind 2 always shows
        // balance.
        if (accountType == 1) {
            holder.mTotalMoneyView
                    .setText(String.format(Locale.CHINA, "%.02f", (item.getType() == 5 ? item.getUnBalance() : item.getBalance()) * 0.01f));
        } else if (accountType == 2) {
            holder.mTotalMoneyView.setText(String.format(Locale.CHINA, "%.02f", item.getBalance() * 0.01f));
        }
        return convertView;
    }

}
