/*
 * Connects an AddIndividualFragment to its layout. Two text views are stored in fields, and six
 * more views are looked up only to receive click listeners. Five of them, the scan, phone, WeChat,
 * QQ and Sina views, each call AddFriendPlatformOnClick with the clicked view, which tells them
 * apart by ID. The search view calls searchRunPeople. Every lookup is required, so a layout
 * missing any of these IDs fails at bind.
 */
package com.cyveren.running.find.addfriend.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class AddIndividualFragment$$ViewBinder<T extends AddIndividualFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRunCodeView =
                (TextView) (finder.castView((View) finder.findRequiredView(source, R.id.run_code, "field 'mRunCodeView'"), R.id.run_code, "field 'mRunCodeView'"));
        target.msgTip =
                (TextView) (finder.castView((View) finder.findRequiredView(source, R.id.msg_ContactsMark, "field 'msgTip'"), R.id.msg_ContactsMark, "field 'msgTip'"));
        // Each listener is a DebouncingOnClickListener, which drops a click that comes too soon
        // after another, so one tap opens one screen or starts one share.
        View view = (View) finder.findRequiredView(source, R.id.scan_code, "method 'AddFriendPlatformOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.AddFriendPlatformOnClick(v);
            }
        });
        // The local view is reused for each lookup; every listener calls through target, not view,
        // so reassigning view does not change earlier listeners.
        view = (View) finder.findRequiredView(source, R.id.phone_friends, "method 'AddFriendPlatformOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.AddFriendPlatformOnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.wechat_friends, "method 'AddFriendPlatformOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.AddFriendPlatformOnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.qq_friend, "method 'AddFriendPlatformOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.AddFriendPlatformOnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sina_friends, "method 'AddFriendPlatformOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.AddFriendPlatformOnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_layout, "method 'searchRunPeople'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchRunPeople();
            }
        });
    }

    /**
     * Only the two stored fields are cleared; the click listeners stay set on their views.
     */
    @Override
    public void unbind(T target) {
        target.mRunCodeView = null;
        target.msgTip = null;
    }
}
