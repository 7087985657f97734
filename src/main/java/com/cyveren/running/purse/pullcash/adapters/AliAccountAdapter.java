/*
 * Shows a list of Alipay accounts for picking one. getView inflates or reuses a row, fills in the
 * account and name, and marks the row at selectedPosition as activated. It also wires the row's
 * delete button to post an EventBus event carrying that row's position. removeAccount deletes by
 * position and shifts selectedPosition so it keeps pointing at the same item, or falls back to
 * index 0. getSelectedAccount reads the choice back and returns null when the index is out of
 * range, such as on an empty list.
 */
package com.cyveren.running.purse.pullcash.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.cyveren.running.R;
import com.cyveren.running.common.entity.OnRecyclerViewEvent;
import com.cyveren.running.purse.pullcash.activity.PullCashActivity;
import com.cyveren.running.purse.pullcash.entity.AlipayAccount;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AliAccountAdapter extends BaseAdapter {

    private List<AlipayAccount> accounts = new ArrayList<AlipayAccount>();
    /**
     * Index into accounts of the chosen row; 0 makes the first account the default.
     * setSelectedPosition stores any value unchecked, and getSelectedAccount does the range check.
     */
    private int selectedPosition = 0;

    //获取账号列表
    public List<AlipayAccount> getAccounts() {
        return accounts;
    }

    /**
     * Out-of-range positions are ignored. Example: with selection 3, removing position 1 moves the
     * selection to 2, so the same account stays chosen; removing position 3 itself resets the
     * selection to 0.
     */
    public void removeAccount(int position) {
        if (position < 0 || position >= accounts.size()) {
            return;
        }
        accounts.remove(position);
        //重置选中
        if (selectedPosition == position) {
            selectedPosition = 0;
        } else if (selectedPosition > position) {
            selectedPosition--;
        }
        // Redraws the rows so the activated marker follows the adjusted index.
        this.notifyDataSetChanged();
    }

    /**
     * Stores the given list itself, so later removeAccount calls change the caller's list too.
     */
    public void setAccounts(List<AlipayAccount> accounts) {
        this.accounts = accounts;
    }

    //获取当前选择支付宝
    public AlipayAccount getSelectedAccount() {
        if (selectedPosition >= 0 && selectedPosition < accounts.size()) {
            return accounts.get(selectedPosition);
        }
        return null;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public AlipayAccount getAccount(int position) {

        return accounts.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return getAccount(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so every item after a removed one gets a new id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new row is inflated and its holder saved as the view tag only when
        // no reusable view is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_alipay_account_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AlipayAccount info = getAccount(position);
        holder.mAliAccount.setText(info.account);
        holder.mRealNameView.setText(info.name);

        // Only the row whose position equals selectedPosition shows its check icon in the
        // activated state.
        holder.mIconCheckView.setActivated(position == selectedPosition);
        // A new listener is set on every bind, so a recycled row reports its current position, not
        // the one it was first built for.
        holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries code 2, the row position and PullCashActivity's class name, so
                // receivers can tell which row's delete was tapped.
                EventBus.getDefault().post(new OnRecyclerViewEvent(2, position, PullCashActivity.class.getName()));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.alipay_account_tx)
        TextView mAliAccount;
        @Bind(R.id.real_name_tx)
        TextView mRealNameView;
        @Bind(R.id.icon_check)
        ImageView mIconCheckView;
        @Bind(R.id.swipe)
        SwipeLayout mSwipeLayout;
        @Bind(R.id.delete)
        Button mDeleteBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
