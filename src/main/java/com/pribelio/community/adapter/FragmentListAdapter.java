/*
 * Pager adapter that serves fragments from a caller-supplied list. Position n returns the nth
 * element cast to Fragment, and the page count is the list size, so the list must be non-null and
 * hold only Fragments.
 */
package com.pribelio.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentPagerAdapter {

	private ArrayList fragments;
	private boolean initialized = false;
	
	public FragmentListAdapter(FragmentManager fm,ArrayList fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
