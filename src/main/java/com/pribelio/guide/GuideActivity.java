/*
 * Shows a full-screen, four-page guide in a ViewPager with a row of indicator dots. onCreate sets
 * the content view before setupPager and setupDots because both look up views in it, and setupDots
 * relies on pageViews having been filled by setupPager. The class to open afterwards arrives as
 * the "nextclass" intent extra and is handed to the pager adapter, whose last page starts it. As
 * pages change, the dot of the current page stays disabled and the others enabled.
 */
package com.pribelio.guide;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribelio.community.R;
import com.pribelio.guide.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements
		ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private GuidePagerAdapter pagerAdapter;
	private List pageViews;
	private ImageView[] dots;
	/**
	 * Index of the page whose dot is currently disabled.
	 */
	private int currentPage;
	private Class nextClass;

	private void setupPager() {
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews = new ArrayList();
		pageViews.add(inflater.inflate(R.layout.what_new_one, null));
		pageViews.add(inflater.inflate(R.layout.what_new_two, null));
		pageViews.add(inflater.inflate(R.layout.what_new_three, null));
		pageViews.add(inflater.inflate(R.layout.what_new_four, null));
		pagerAdapter = new GuidePagerAdapter(pageViews, this, nextClass);
		//引导页面中的滑动部件
		pager = (ViewPager) this.findViewById(R.id.viewpager);
		pager.setAdapter(pagerAdapter);
		//设置页面变化监听事件
		pager.setOnPageChangeListener(this);
	}

	private void setupDots() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);
		// Dots are taken from the layout's first children, one per page, so that layout must hold
		// at least as many children as there are pages.
		dots = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			dots[i] = (ImageView) linearLayout.getChildAt(i);
			dots[i].setEnabled(true);
		}
		currentPage = 0;
		dots[currentPage].setEnabled(false);
	}

	private void updateDots(int position) {
		// Out-of-range positions and reselection of the current page are ignored; otherwise the
		// disabled state moves from the old dot to the new one.
		if ((position >= 0) && (position <= (pageViews.size() - 1))
				&& currentPage != position) {
			dots[position].setEnabled(false);
			dots[currentPage].setEnabled(true);
			currentPage = position;
		}
	}

	@Override
	public void onPageSelected(int position) {
		updateDots(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Together with the title-less window requested above, this hides the status bar; both
		// come before setContentView, which a window feature request requires.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.guide);
		nextClass = (Class) getIntent().getSerializableExtra(
				"nextclass");

		//设置页面跳转
		setupPager();
		
		//设置小点
		setupDots();
	}

}
