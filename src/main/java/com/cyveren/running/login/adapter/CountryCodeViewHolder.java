/*
 * Row holder for the country code list. It binds its views by id and shows an entry's name. It
 * shows the letter header and inner divider only on the first entry of a letter group and hides
 * them otherwise, so a recycled row does not keep an old header. A tap on the name reports the
 * holder's current adapter position to the listener with type CLICK_ITEM. The activity then uses
 * that position to read the entry from its adapter.
 */
package com.cyveren.running.login.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.find.runonlive.interacts.listener.ItemClickListener;
import com.cyveren.running.login.activity.SelectCountryCodeActicity;
import com.cyveren.running.login.entity.CountryCodeEntity;

/**
 * 选择国家码的ViewHolder
 */
public class CountryCodeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.country_name)
    TextView mCountryName;

    @Bind(R.id.char_view)
    TextView mCharView;

    @Bind(R.id.divider_in)
    View mDividerInView;

    @Bind(R.id.divide_out)
    View mDividerOutView;

    private ItemClickListener clickListener;

    /**
     * The listener may be null; taps are then ignored in onClick.
     */
    public CountryCodeViewHolder(View itemView, ItemClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
    }

    public void bindEntity(CountryCodeEntity entity) {
        // A null entry leaves the row's old text, header and listener as they were.
        if (entity == null) return;
        mCountryName.setText(entity.getName());
        // 是否是首字母并显示
        if (entity.isGroupFirst()) {
            mDividerInView.setVisibility(View.VISIBLE);
            mCharView.setVisibility(View.VISIBLE);
            mCharView.setText(entity.getmCharZone());
        } else {
            // GONE rather than INVISIBLE removes the header's space, so rows that are not first in
            // a group are shorter.
            mDividerInView.setVisibility(View.GONE);
            mCharView.setVisibility(View.GONE);
        }
        // Only the name view is clickable, so touching the letter header does not select a
        // country.
        mCountryName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null) return;
        // getAdapterPosition is read when the tap happens, not when the row was bound, so it
        // follows later changes to the list.
        clickListener.onClickItem(getAdapterPosition(), SelectCountryCodeActicity.CLICK_ITEM);
    }
}
