/*
 * Binds six required views of the group member list screen by id, casting each to the type of the
 * matching field on `ChatRecordMemberListActivity`. These are the title, back button, list,
 * refresh layout, search bar container and search text box. `unbind` sets all six fields back to
 * null. A missing id is reported through `findRequiredView` with the quoted field name. Fields
 * cleared here are why `onLoadMemberListSuccess` checks `mRefreshLayout` for null before using it.
 */
package com.cyveren.running.group.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ChatRecordMemberListActivity$$ViewBinder<T extends ChatRecordMemberListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local `View` is reused: each pair of lines finds a view by id, then casts and stores
        // it.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'");
        target.backAcionView = finder.castView(view, R.id.back_action_image, "field 'backAcionView'");
        view = finder.findRequiredView(source, R.id.chat_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.chat_list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.chat_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.chat_refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.chat_search_layout, "field 'searchLayout'");
        target.searchLayout = finder.castView(view, R.id.chat_search_layout, "field 'searchLayout'");
        view = finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
        target.search_et = finder.castView(view, R.id.search_et, "field 'search_et'");
    }

    /**
     * Clears exactly the six fields set in `bind`.
     */
    @Override
    public void unbind(T target) {
        target.mTitleView = null;
        target.backAcionView = null;
        target.mListView = null;
        target.mRefreshLayout = null;
        target.searchLayout = null;
        target.search_et = null;
    }
}
