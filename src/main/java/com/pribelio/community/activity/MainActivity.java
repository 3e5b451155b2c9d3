/*
 * Shows the main screen: a pager of four fragments above a four-tab bar, and keeps the highlighted
 * tab and the visible page in step. A swipe reaches onPageSelected, which calls performClick on
 * the matching tab. Both swipes and taps therefore end in onClick, which resets every tab,
 * highlights the chosen one, stores its index and moves the pager there. onResume raises
 * UdpService.fastPolling and starts a message fetch and a pending-message sender, and onPause
 * lowers the flag again. The back key shows a toast and schedules ExitTimerTask the first time,
 * and moves the task to the back while exitPrompted is set.
 */
package com.pribelio.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribelio.community.R;
import com.pribelio.community.adapter.FragmentListAdapter;
import com.pribelio.community.message2.MessageFetchTask;
import com.pribelio.community.request.store.MessageStore;
import com.pribelio.community.request.store.PendingMessageSender;
import com.pribelio.community.service.UdpService;
import com.pribelio.community.wegit.MyViewPager;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Hosts the four tab pages. Page index 0 to 3 must match the order of the fragments list and the
 * cases in onPageSelected and onClick.
 */
public class MainActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, OnClickListener {

	private MyViewPager mainPager;

	/**
	 * Raw list handed to the adapter. Its order is the page order.
	 */
	private ArrayList fragments;
	private FragmentListAdapter pagerAdapter;
	private FriendActivity friendFragment;
	private MapMainFragment mapFragment;
	private FindActivity findFragment;
	private SetActivity setFragment;
	private Fragment currentFragment = null;
	private LinearLayout tabContainer;
	private LinearLayout contentContainer;

	/**
	 * Index of the last chosen tab. It starts at 0, which matches the friend tab that initViews
	 * highlights without a click.
	 */
	private int selectedIndex = 0;

	private LinearLayout loverTab;
	private LinearLayout mapTab;
	private LinearLayout findTab;
	private LinearLayout mineTab;

	private ImageView loverIcon;
	private ImageView mapIcon;
	private ImageView findIcon;
	private ImageView mineIcon;

	private TextView loverLabel;
	private TextView mapLabel;
	private TextView findLabel;
	private TextView mineLabel;

	private Context context;
	private MessageStore messageStore;
	/**
	 * Timer used only to schedule ExitTimerTask after the first back press.
	 */
	private Timer exitTimer = new Timer();
	/**
	 * Static, so its value is shared by every MainActivity instance and outlives any one of them.
	 * This class only ever sets it to true.
	 */
	static Boolean exitPrompted = false;

	/**
	 * 初始化界面的一些参数
	 */
	private void initViews() {
		tabContainer = (LinearLayout) findViewById(R.id.tab_item_container);

		mainPager = (MyViewPager) findViewById(R.id.main_viewpager);

		loverTab = (LinearLayout) findViewById(R.id.main_lin_lover);
		mapTab = (LinearLayout) findViewById(R.id.main_lin_map);
		findTab = (LinearLayout) findViewById(R.id.main_lin_find);
		mineTab = (LinearLayout) findViewById(R.id.main_lin_mine);

		loverIcon = (ImageView) findViewById(R.id.tab_bt_lover);
		mapIcon = (ImageView) findViewById(R.id.tab_bt_map);
		findIcon = (ImageView) findViewById(R.id.tab_bt_find);
		mineIcon = (ImageView) findViewById(R.id.tab_bt_wo);

		loverLabel = (TextView) findViewById(R.id.tab_txt_lover);
		mapLabel = (TextView) findViewById(R.id.tab_txt_map);
		findLabel = (TextView) findViewById(R.id.tab_txt_find);
		mineLabel = (TextView) findViewById(R.id.tab_txt_wo);

		// Page 0 is shown first and no click has happened yet, so its pressed icon and colour are
		// set by hand here.
		loverIcon.setImageResource(R.drawable.common_tabbar_friend_press);
		loverLabel.setTextColor(getResources().getColor(R.color.normal_style_color));
		loverTab.setOnClickListener(this);
		mapTab.setOnClickListener(this);
		findTab.setOnClickListener(this);
		mineTab.setOnClickListener(this);

		contentContainer = (LinearLayout) findViewById(R.id.content_container);

		fragments = new ArrayList();
		friendFragment = new FriendActivity();
		mapFragment = new MapMainFragment();
		findFragment = new FindActivity();
		setFragment = new SetActivity();
		// The add order fixes the page index: 0 friends, 1 map, 2 find, 3 settings.
		fragments.add(friendFragment);
		fragments.add(mapFragment);
		fragments.add(findFragment);
		fragments.add(setFragment);
		pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
		mainPager.setAdapter(pagerAdapter);
		// With four pages, a limit of 4 keeps every page's fragment alive while the user moves
		// between pages, instead of letting the pager release the far ones.
		mainPager.setOffscreenPageLimit(4);
		mainPager.setOnPageChangeListener(this);
	}

	/**
	 * 重置图标,lin_lover,lin_map,lin_find,lin_wo的设置
	 */
	private void resetTabs() {

		// onClick calls this before highlighting one tab, so only one tab is ever drawn as
		// pressed.
		loverIcon.setImageResource(R.drawable.common_tabbar_friend);
		mapIcon.setImageResource(R.drawable.common_tabbar_map);
		findIcon.setImageResource(R.drawable.common_tabbar_discovery);
		mineIcon.setImageResource(R.drawable.common_tabbar_mine);

		loverLabel.setTextColor(getResources().getColor(R.color.normal_view_color));
		mapLabel.setTextColor(getResources().getColor(R.color.normal_view_color));
		findLabel.setTextColor(getResources().getColor(R.color.normal_view_color));
		mineLabel.setTextColor(getResources().getColor(R.color.normal_view_color));

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Example: a swipe to page 2 calls findTab.performClick, and onClick sets selectedIndex to
		// 2. Its setCurrentItem(2, false) then targets the page already shown. A position outside
		// 0 to 3 matches no case and changes nothing.
		switch (position) {
		case 0:
			loverTab.performClick();
			break;
		case 1:
			mapTab.performClick();
			break;
		case 2:
			findTab.performClick();
			break;
		case 3:
			mineTab.performClick();
			break;

		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onClick(View v) {
		resetTabs();
		// A view id not listed below leaves selectedIndex unchanged, so the pager is sent back to
		// the page already selected.
		switch (v.getId()) {
		case R.id.main_lin_lover:

			loverIcon.setImageResource(R.drawable.common_tabbar_friend_press);
			loverLabel.setTextColor(getResources().getColor(R.color.normal_style_color));
			selectedIndex = 0;
			break;
		case R.id.main_lin_map:
			mapIcon.setImageResource(R.drawable.common_tabbar_map_press);
			mapLabel.setTextColor(getResources().getColor(R.color.normal_style_color));
			selectedIndex = 1;
			break;
		case R.id.main_lin_find:
			findIcon.setImageResource(R.drawable.common_tabbar_discovery_press);
			findLabel.setTextColor(getResources().getColor(R.color.normal_style_color));
			selectedIndex = 2;
			break;
		case R.id.main_lin_mine:
			mineIcon.setImageResource(R.drawable.common_tabbar_mine_press);
			mineLabel.setTextColor(getResources().getColor(R.color.normal_style_color));
			selectedIndex = 3;
			break;
		}
		// false moves the pager to the page without a smooth-scroll animation.
		mainPager.setCurrentItem(selectedIndex, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// Kept for onResume, which passes it to PendingMessageSender.
		context = this;
		initViews();
		messageStore = new MessageStore(MainActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!exitPrompted) {
				exitPrompted = true;
				Toast.makeText(getBaseContext(), "再次点击确定退出软件", Toast.LENGTH_SHORT).show();
				ExitTimerTask exitTask = new ExitTimerTask(MainActivity.this);
				// 2000 ms is the window in which a second back press counts as a confirmation.
				exitTimer.schedule(exitTask, 2000);
			} else {
				// Sends the whole task to the background rather than finishing this activity.
				moveTaskToBack(true);
			}
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Fast polling is on only while this screen is in the foreground.
		UdpService.fastPolling = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		UdpService.fastPolling = true;

		// Each onResume starts a new fetch task and a new sender.
		MessageFetchTask fetchTask = new MessageFetchTask();
		fetchTask.start();

		PendingMessageSender sender = new PendingMessageSender(context);
		sender.start();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

}
