/*
 * Pager adapter over a fixed list of prebuilt page views. Each page object is the View itself,
 * added to the pager when needed and removed when discarded. A null list gives zero pages, and no
 * state is saved or restored.
 */
package com.pribelio.community.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	
	private List pages;
	
	public ViewPagerAdapter(List pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager)view).removeView((View)pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public int getCount() {
		return (pages != null) ? pages.size() : 0;
	}

	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager)view).addView((View)pages.get(position),0);
		// Returning the same view that was added lets isViewFromObject match pages by identity.
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View view) {
		
	}

}
