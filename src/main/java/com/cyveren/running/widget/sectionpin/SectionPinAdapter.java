package com.cyveren.running.widget.sectionpin;

import android.widget.BaseAdapter;

/**
 * An adapter whose list has section rows (e.g. a month's heading) among its items; the section
 * rows are the ones SectionPinListView pins at the top.
 */
public abstract class SectionPinAdapter extends BaseAdapter {

    /** Whether the row at position is a section heading. */
    public abstract boolean isSection(int position);
}
