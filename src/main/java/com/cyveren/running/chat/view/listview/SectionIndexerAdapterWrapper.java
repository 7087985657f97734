/*
 * Adds section indexing to the adapter wrapper by passing each SectionIndexer call, unchanged, to
 * the wrapped adapter.
 */
package com.cyveren.running.chat.view.listview;

import android.content.Context;
import android.widget.SectionIndexer;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

class SectionIndexerAdapterWrapper extends AdapterWrapper implements SectionIndexer {

    /**
     * The same object as the delegate, held under its SectionIndexer type.
     */
    SectionIndexer mSectionIndexerDelegate;

    SectionIndexerAdapterWrapper(Context context,
                                 StickyListHeadersAdapter delegate) {
        super(context, delegate);
        // The delegate must also implement SectionIndexer. Otherwise this cast throws
        // ClassCastException when the wrapper is built.
        mSectionIndexerDelegate = (SectionIndexer) delegate;
    }

    @Override
    public int getPositionForSection(int section) {
        return mSectionIndexerDelegate.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return mSectionIndexerDelegate.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return mSectionIndexerDelegate.getSections();
    }
}
