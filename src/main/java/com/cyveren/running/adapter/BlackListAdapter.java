/*
 * Lists blocked users, each row with an unblock button. getView reuses rows through a ViewHolder
 * and binds the button to the FriendBlack at that position. remove asks the server to delete the
 * block by the item's acId. On code 1 it drops the item from the adapter's list and redraws; on
 * any other code it shows the server's message.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.bean.FriendBlack;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.ToastUtils;

import java.util.List;

/**
 * The blocked users: avatar, nickname and signature, each with a button that unblocks them.
 */
public class BlackListAdapter extends RowListAdapter<FriendBlack> {

    public BlackListAdapter(List<FriendBlack> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_black_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FriendBlack item = list.get(position);
        GlideUtils.loadCircleImage(context, item.getPhoto(), holder.ivHead);
        holder.tvName.setText(item.getNick());
        holder.tvSign.setText(item.getSign());
        // A new listener is set on every bind, so a recycled row's button always refers to the
        // item shown there now.
        holder.tvRemove.setOnClickListener(v -> remove(item));
        return convertView;
    }

    /** Unblocks the user on the server, then drops the row. */
    private void remove(final FriendBlack item) {
        RetrofitClient.getInstance().getApi().deleteBlack(item.getAcId())
                .compose(RxScheduler.Flo_io_main())
                .subscribe(bean -> {
                    if (bean.getCode() == 1) {
                        // The row is removed by its item rather than by position. The removal
                        // works on the adapter's current list, which setDatas may have replaced
                        // while the request was pending.
                        list.remove(item);
                        notifyDataSetChanged();
                        ToastUtils.show(context, "已移出黑名单");
                    } else {
                        ToastUtils.show(context, bean.getMessage());
                    }
                }, throwable -> ToastUtils.show(context, "网络异常"));
    }
    /**
     * Caches the four row views so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        final ImageView ivHead;
        final TextView tvName;
        final TextView tvSign;
        final TextView tvRemove;

        ViewHolder(View view) {
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvSign = (TextView) view.findViewById(R.id.tv_sign);
            tvRemove = (TextView) view.findViewById(R.id.tv_remove);
        }
    }
}
