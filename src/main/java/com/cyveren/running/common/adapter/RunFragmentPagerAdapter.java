/*
 * Serves a list of fragments to a FragmentPagerAdapter. The page count is the list size and page i
 * is the list's i-th fragment. The list is kept by reference, so it must be non-null, and later
 * changes to it show through.
 */
package com.cyveren.running.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class RunFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> mFragments;

    public RunFragmentPagerAdapter(FragmentManager fm, List<T> fragmentList) {
        super(fm);
        mFragments = fragmentList;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public T getItem(int position) {
        return mFragments.get(position);
    }
}
