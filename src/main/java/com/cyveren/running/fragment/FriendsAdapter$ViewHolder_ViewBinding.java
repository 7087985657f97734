/*
 * Fills the four view fields of a FriendsAdapter row holder from a row view, and clears them
 * again. The constructor looks up each view by id and checks it against the expected type. unbind
 * sets all four fields to null and works only once per binding.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class FriendsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FriendsAdapter.ViewHolder target;

    @UiThread
    public FriendsAdapter$ViewHolder_ViewBinding(FriendsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view has a different
        // class. The quoted field name appears in that message.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so only the first unbind gets past the check
        // above. Each later call throws.
        this.target = null;

        target.headImg = null;
        target.tvName = null;
        target.tvWord = null;
        target.tvState = null;
    }
}
