/*
 * Attaches a ChatRecordDateActivity to its layout by finding six required views by id, casting
 * each to its field's type and storing it on the target; unbind sets all six back to null. They
 * include the calendar and its previous, center and next controls, which the activity's initLayout
 * configures, so binding must happen before initLayout runs.
 */
package com.cyveren.running.group.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ChatRecordDateActivity$$ViewBinder<T extends ChatRecordDateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'");
        target.backAcionView = finder.castView(view, R.id.back_action_image, "field 'backAcionView'");
        // The cast uses the field's declared type, so the calendar view in the layout must be the
        // app's CalendarView or the cast fails when bind runs.
        view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
        target.calendar = finder.castView(view, R.id.calendar, "field 'calendar'");
        view = finder.findRequiredView(source, R.id.calendarLeft, "field 'calendarLeft'");
        target.calendarLeft = finder.castView(view, R.id.calendarLeft, "field 'calendarLeft'");
        view = finder.findRequiredView(source, R.id.calendarCenter, "field 'calendarCenter'");
        target.calendarCenter = finder.castView(view, R.id.calendarCenter, "field 'calendarCenter'");
        view = finder.findRequiredView(source, R.id.calendarRight, "field 'calendarRight'");
        target.calendarRight = finder.castView(view, R.id.calendarRight, "field 'calendarRight'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleView = null;
        target.backAcionView = null;
        target.calendar = null;
        target.calendarLeft = null;
        target.calendarCenter = null;
        target.calendarRight = null;
    }
}
