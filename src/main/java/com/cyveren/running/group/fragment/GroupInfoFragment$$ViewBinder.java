/*
 * Wires the group info screen's views to a GroupInfoFragment. bind looks up each required view by
 * id under the given source and stores the typed view in the matching fragment field. It also
 * attaches click listeners that forward to the fragment's handler methods. Some ids get both a
 * field and a handler, some only a field, and some only a handler. bind must run before the
 * fragment touches any of these fields, and unbind only drops the fragment's references.
 */
package com.cyveren.running.group.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

/**
 * The type parameter lets the same binder serve GroupInfoFragment or a subclass. The fields it
 * assigns are package-private, which is why this class lives in the fragment's package.
 */
public class GroupInfoFragment$$ViewBinder<T extends GroupInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The notice text view is both stored and made clickable, so tapping the notice opens the
        // notice list through viewGroupNoticeList.
        view = (View) finder.findRequiredView(source, R.id.group_notice_content, "field 'group_notice' and method 'viewGroupNoticeList'");
        target.group_notice = (TextView) finder.castView(view, R.id.group_notice_content, "field 'group_notice'");
        // The debouncing listener drops rapid repeated taps, so a double tap runs the handler
        // once. doClick ignores the clicked view and calls the target captured by bind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.viewGroupNoticeList();
            }
        });
        // Plain field bindings with no listener: only the typed cast is applied.
        view = (View) finder.findRequiredView(source, R.id.group_join_content, "field 'mTypeView'");
        target.mTypeView = (TextView) finder.castView(view, R.id.group_join_content, "field 'mTypeView'");
        view = (View) finder.findRequiredView(source, R.id.group_member_list, "field 'gridView'");
        target.gridView = (GridView) finder.castView(view, R.id.group_member_list, "field 'gridView'");
        view = (View) finder.findRequiredView(source, R.id.group_name_tv, "field 'mName'");
        target.mName = (TextView) finder.castView(view, R.id.group_name_tv, "field 'mName'");
        view = (View) finder.findRequiredView(source, R.id.group_my_card, "field 'mCard'");
        target.mCard = (TextView) finder.castView(view, R.id.group_my_card, "field 'mCard'");
        view = (View) finder.findRequiredView(source, R.id.group_member_count, "field 'mCount'");
        target.mCount = (TextView) finder.castView(view, R.id.group_member_count, "field 'mCount'");
        // The join type, area, assignment and apply rows are stored and also clickable. The
        // fragment hides the assignment and apply rows for non-owners, which also puts their
        // handlers out of reach.
        view = (View) finder.findRequiredView(source, R.id.group_join_type, "field 'typeLayout' and method 'selectAddType'");
        target.typeLayout = (RelativeLayout) finder.castView(view, R.id.group_join_type, "field 'typeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.selectAddType();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.group_area, "field 'areaLayout' and method 'viewGroupArea'");
        target.areaLayout = (RelativeLayout) finder.castView(view, R.id.group_area, "field 'areaLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.viewGroupArea();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.group_assignment, "field 'assignmentLayout' and method 'viewAssignmentOwner'");
        target.assignmentLayout = (RelativeLayout) finder.castView(view, R.id.group_assignment, "field 'assignmentLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.viewAssignmentOwner();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.group_join_apply, "field 'applyLayout' and method 'viewGroupApplyList'");
        target.applyLayout = (RelativeLayout) finder.castView(view, R.id.group_join_apply, "field 'applyLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.viewGroupApplyList();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.group_join_apply_num, "field 'mApplyCount'");
        target.mApplyCount = (TextView) finder.castView(view, R.id.group_join_apply_num, "field 'mApplyCount'");
        // The two toggles get fields only. The fragment attaches their check-change listener
        // itself after binding.
        view = (View) finder.findRequiredView(source, R.id.group_accept_msg_push_toggle, "field 'mPushMsgBtn'");
        target.mPushMsgBtn = (ToggleButton) finder.castView(view, R.id.group_accept_msg_push_toggle, "field 'mPushMsgBtn'");
        view = (View) finder.findRequiredView(source, R.id.group_stick_toggle, "field 'mTopMsgBtn'");
        target.mTopMsgBtn = (ToggleButton) finder.castView(view, R.id.group_stick_toggle, "field 'mTopMsgBtn'");
        view = (View) finder.findRequiredView(source, R.id.address_label, "field 'mAddressLabel'");
        target.mAddressLabel = (TextView) finder.castView(view, R.id.address_label, "field 'mAddressLabel'");
        view = (View) finder.findRequiredView(source, R.id.alia_label, "field 'mAliaView'");
        target.mAliaView = (TextView) finder.castView(view, R.id.alia_label, "field 'mAliaView'");
        // From here on, ids have handlers but no field. The view is looked up only to attach the
        // listener, so the fragment keeps no reference to these rows and unbind has nothing to
        // clear for them.
        view = (View) finder.findRequiredView(source, R.id.group_name, "method 'viewGroupName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.viewGroupName();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.group_card, "method 'viewGroupCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.viewGroupCard();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.group_member_more, "method 'viewMoreMember'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.viewMoreMember();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.group_qr_code, "method 'viewGroupQrcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.viewGroupQrcode();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.group_communicate_record, "method 'viewChatRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.viewChatRecord();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.group_communicate_image, "method 'viewImageRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.viewImageRecord();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.group_complain, "method 'complainGroup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.complainGroup();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.group_communicate_record_delete, "method 'deleteChatRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.deleteChatRecord();
            }
        });
        // The quit handler only opens a confirmation dialog in the fragment; leaving happens after
        // the user confirms.
        view = (View) finder.findRequiredView(source, R.id.group_quit_btn, "method 'quitGroup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.quitGroup();
            }
        });
    }

    /**
     * Nulls, one for one, every field that bind assigned, so a field added in bind needs a
     * matching line here. Listeners are left on the views.
     */
    @Override
    public void unbind(T target) {
        target.group_notice = null;
        target.mTypeView = null;
        target.gridView = null;
        target.mName = null;
        target.mCard = null;
        target.mCount = null;
        target.typeLayout = null;
        target.areaLayout = null;
        target.assignmentLayout = null;
        target.applyLayout = null;
        target.mApplyCount = null;
        target.mPushMsgBtn = null;
        target.mTopMsgBtn = null;
        target.mAddressLabel = null;
        target.mAliaView = null;
    }
}
