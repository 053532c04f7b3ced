/*
 * Builds the main screen. Two tab buttons are inflated into a RadioGroup with fixed ids, and each
 * change of the checked tab puts a new LiveColumnFragment or SettingFragment into the container.
 * The background comes from SharedKit at start, and again on every broadcast the receiver gets.
 * changeTipsLive sets the hint line from the favourites in DBManager. The back key asks before
 * calling RoyalTvApplication's exit.
 */
package cn.com.gartarex.RoyalTv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.gartarex.RoyalTv.control.mobile.LiveColumnFragment;
import cn.com.gartarex.RoyalTv.control.mobile.SettingFragment;
import cn.com.gartarex.RoyalTv.data.SharedKit;
import cn.com.gartarex.RoyalTv.sql.DBManager;
import cn.com.gartarex.RoyalTv.unit.DialogTools;
import cn.com.gartarex.common.utils.callback.TipCallBack;

/**
 * The main screen: the live and setting tabs over their fragments, the hint line and the chosen
 * background.
 */
public class GuideActivity extends FragmentActivity implements TipCallBack, RadioGroup.OnCheckedChangeListener {
	/**
	 * These serve as the view ids of the two tab buttons, and onCheckedChanged compares checkedId
	 * with them.
	 */
	public static final int TAB_LIVE = 48;
	public static final int TAB_SETTING = 51;
	private View background;
	private TextView tips;

	/**
	 * Rereads the stored background instead of taking it from the intent, so a sender has to save
	 * it with SharedKit before it broadcasts.
	 */
	private final BroadcastReceiver backgroundReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			background.setBackgroundResource(SharedKit.getBackground(GuideActivity.this));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		RoyalTvApplication.getInstance().addActivity(this);
		background = findViewById(R.id.gudie_bg);
		background.setBackgroundResource(SharedKit.getBackground(this));
		tips = (TextView) findViewById(R.id.top_tips);
		RadioGroup tabbar = (RadioGroup) findViewById(R.id.tabbar);
		addTab(tabbar, TAB_LIVE, R.string.livelist);
		addTab(tabbar, TAB_SETTING, R.string.theme);
		// The listener has to be set before the first check below, or the live fragment would
		// never be put in.
		tabbar.setOnCheckedChangeListener(this);
		// checking the button itself reports the change once; RadioGroup.check would report it twice
		((RadioButton) tabbar.findViewById(TAB_LIVE)).setChecked(true);
		registerReceiver(backgroundReceiver, new IntentFilter("com.forcetech.android.BG"));
	}

	private void addTab(RadioGroup tabbar, int id, int text) {
		RadioButton tab = (RadioButton) LayoutInflater.from(this).inflate(R.layout.tab_item, tabbar, false);
		tab.setId(id);
		tab.setText(text);
		tabbar.addView(tab);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than TAB_LIVE opens the setting tab. Each switch makes a fresh fragment, so
		// a tab's state is not kept across switches.
		Fragment fragment = checkedId == TAB_LIVE ? new LiveColumnFragment() : new SettingFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	@Override
	public void changeTipsLive(String channelId) {
		tips.setText(DBManager.getInstance(this).isFavorite(channelId) ? R.string.cfavorite : R.string.favorite);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogTools.getSingleton().showMsg(this, R.string.exit_application, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					RoyalTvApplication.getInstance().exit();
				}
			}, null);
			// Returning true keeps the back key from finishing the screen. With no cancel listener
			// given, cancelling the dialog just closes it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(backgroundReceiver);
		super.onDestroy();
	}
}
