package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.bean.FriendBlack;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The blocked users: avatar, nickname and signature, each with a button that unblocks them.
 */
public class BlackListAdapter extends BaseAdapter {
    private List<FriendBlack> list;
    private final Context context;

    public BlackListAdapter(List<FriendBlack> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /** Shows these rows instead of the current ones. */
    public void setDatas(List<FriendBlack> data) {
        this.list = data != null ? data : new ArrayList<FriendBlack>();
    }

    /** Adds a further page of rows after the current ones. */
    public void addData(List<FriendBlack> data) {
        if (data != null) {
            if (!(list instanceof ArrayList)) {
                list = new ArrayList<>(list);
            }
            list.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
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
        holder.tvRemove.setOnClickListener(v -> remove(item));
        return convertView;
    }

    /** Unblocks the user on the server, then drops the row. */
    private void remove(final FriendBlack item) {
        RetrofitClient.getInstance().getApi().deleteBlack(item.getAcId())
                .compose(RxScheduler.Flo_io_main())
                .subscribe(bean -> {
                    if (bean.getCode() == 1) {
                        list.remove(item);
                        notifyDataSetChanged();
                        ToastUtils.show(context, "已移出黑名单");
                    } else {
                        ToastUtils.show(context, bean.getMessage());
                    }
                }, throwable -> ToastUtils.show(context, "网络异常"));
    }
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
