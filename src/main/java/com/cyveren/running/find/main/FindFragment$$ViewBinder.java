/*
 * Wires the Find screen's layout to a FindFragment. bind looks up three required image views and
 * stores them in the fragment's flag fields, then attaches a click listener to nine other views,
 * each of which forwards to one fragment method. unbind clears only the three view fields. bind
 * must run before any flag field is read. A missing id makes findRequiredView fail with an error
 * built from the description string naming the field or method.
 */
package com.cyveren.running.find.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each result is either cast into a field or given a
        // listener before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.new_flag, "field 'mMarathonLineFlag'");
        // castView converts to the field's ImageView type; the description argument only labels
        // the error when the id is missing or the view has another type.
        target.mMarathonLineFlag = finder.castView(view, R.id.new_flag, "field 'mMarathonLineFlag'");
        view = finder.findRequiredView(source, R.id.below_line_new_flag, "field 'mMarathonOnliveFlag'");
        target.mMarathonOnliveFlag = finder.castView(view, R.id.below_line_new_flag, "field 'mMarathonOnliveFlag'");
        view = finder.findRequiredView(source, R.id.new_contacts, "field 'mContactsFlag'");
        target.mContactsFlag = finder.castView(view, R.id.new_contacts, "field 'mContactsFlag'");
        // Method bindings need only a View to hang the listener on, so no cast follows the lookup.
        view = finder.findRequiredView(source, R.id.ranking_list, "method 'viewRankingList'");
        // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so
        // a quick double tap starts the target screen once; the clicked view p0 is unused because
        // each listener is tied to one id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewRankingList();
            }
        });
        view = finder.findRequiredView(source, R.id.phone_list, "method 'toContactsList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toContactsList();
            }
        });
        view = finder.findRequiredView(source, R.id.scan_code, "method 'toScanQRCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toScanQRCode();
            }
        });
        view = finder.findRequiredView(source, R.id.people_nearby, "method 'nearbyPeople'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nearbyPeople();
            }
        });
        view = finder.findRequiredView(source, R.id.marathon_line, "method 'marathonLine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.marathonLine();
            }
        });
        view = finder.findRequiredView(source, R.id.find_custome_service, "method 'onClickHelper'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHelper();
            }
        });
        view = finder.findRequiredView(source, R.id.marathon_enroll, "method 'onClickMarathonEnroll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMarathonEnroll();
            }
        });
        view = finder.findRequiredView(source, R.id.marathon_below_line, "method 'belowLineMarathon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.belowLineMarathon();
            }
        });
        view = finder.findRequiredView(source, R.id.campaigns, "method 'openCampaignsList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCampaignsList();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the click listeners set in bind stay attached to their
        // views.
        target.mMarathonLineFlag = null;
        target.mMarathonOnliveFlag = null;
        target.mContactsFlag = null;
    }
}
