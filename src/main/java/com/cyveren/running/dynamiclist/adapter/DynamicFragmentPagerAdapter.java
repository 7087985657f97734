/*
 * Serves a fixed list of DynamicListFragment pages to a ViewPager by position. It overrides
 * destroyItem without calling super, so pages that scroll off are not detached by the
 * FragmentManager and keep their state.
 */
package com.cyveren.running.dynamiclist.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.cyveren.running.dynamiclist.fragment.DynamicListFragment;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragmentPagerAdapter extends FragmentPagerAdapter {

	List<DynamicListFragment> fragmentList = new ArrayList<DynamicListFragment>();

	public DynamicFragmentPagerAdapter(FragmentManager mFm, List<DynamicListFragment> fragmentList) {
		super(mFm);
		// Keeps the caller's list itself in place of the field's initial empty list, so changes
		// made through the caller or getFragmentList show up here; a null list makes getCount
		// throw.
		this.fragmentList=fragmentList;
	}

	@Override
	public DynamicListFragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages are kept; nothing is destroyed
	}
	
	public List<DynamicListFragment> getFragmentList(){
		return fragmentList;
	}

}
