/*
 * Robolectric tests of the main screen against a MiddlewareServer that each test starts on a free
 * port, using the shared stubs/server/data folder. The server is started and the activation code
 * stored before any screen opens, and the server is stopped after each test. Each test opens the
 * screen through open(), which first stores the package id and then waits until the loading view
 * is gone, so every check sees the finished request. The channel grid is read through its adapter
 * and its listeners, never through laid-out children.
 */
package cn.com.gartarex.RoyalTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import cn.com.gartarex.RoyalTv.adapter.MovieAdapter;
import cn.com.gartarex.RoyalTv.control.mobile.SettingFragment;
import cn.com.gartarex.RoyalTv.data.SharedKit;
import cn.com.gartarex.RoyalTv.entity.MovieItem;
import cn.com.gartarex.RoyalTv.sql.DBManager;

import com.google.gson.Gson;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import middleware.MiddlewareServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, started behind the activation with a stored code and package id. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
	/**
	 * Each test instance gets the application Robolectric built; SharedKit values written through
	 * it are what the screens show, as the settings check of the stored code "123456" proves.
	 */
	private final RoyalTvApplication app = (RoyalTvApplication) RuntimeEnvironment.getApplication();
	private MiddlewareServer server;
	private int port;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; start() returns the port actually bound.
		server = new MiddlewareServer(0, Paths.get("stubs/server/data"));
		port = server.start();
		// Called before any screen opens, so the app's requests reach this server; the player URLs
		// checked below carry this port.
		AppSupport.aimAt(port);
		// The settings screen later shows this code.
		SharedKit.setActivateCode(app, "123456");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the main screen on that package and waits until its list has loaded. */
	private GuideActivity open(String packageId) {
		SharedKit.setPackageId(app, packageId);
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		// The loading view is hidden in the tests whether the lineup arrived, was refused (package
		// 9) or could not be fetched (server stopped), so open() returns in all three cases.
		AppSupport.idleUntil(() -> guide.findViewById(R.id.loading).getVisibility() == View.GONE);
		return guide;
	}

	private static List<String> names(GridView grid) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getCount(); i++) {
			// Each item view is built anew from the adapter, so the names follow the adapter's
			// data whatever the grid has laid out.
			names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.channel_name)).getText().toString());
		}
		return names;
	}

	private static void longPress(GridView grid, View item, int position) {
		// The grid's long-click listener is called directly, with the position also passed as the
		// row id; the item view passed is the one whose fav mark is checked afterwards.
		grid.getOnItemLongClickListener().onItemLongClick(grid, item, position, position);
	}

	@Test
	public void liveListShowsThePackagesCategories() {
		GuideActivity guide = open("1");
		RadioGroup group = guide.findViewById(R.id.package_list);
		List<String> captions = new ArrayList<>();
		for (int i = 0; i < group.getChildCount(); i++) {
			captions.add(((RadioButton) group.getChildAt(i)).getText().toString());
		}
		// The package's three categories come first, and a FAVORITE tab is always added after
		// them.
		assertEquals(Arrays.asList("News", "Sports", "Movies", "FAVORITE"), captions);
		// The tab buttons carry fixed ids: 16 is checked on open and shows the News lineup, 18
		// gives an empty grid, and 19 shows the favourites.
		assertEquals(16, group.getCheckedRadioButtonId());
		GridView grid = guide.findViewById(R.id.chanel_list);
		assertEquals(Arrays.asList("News One", "World News", "City News"), names(grid));
		group.check(18);
		assertEquals(0, grid.getCount());
		// An empty category hides nothing but the grid's content; the package_empty_tv text is
		// shown instead.
		assertEquals(View.VISIBLE, guide.findViewById(R.id.package_empty_tv).getVisibility());

		// The server has no lineup for package 9 and answers status 404, so the screen shows the
		// get_data_failed toast and builds no tabs.
		GuideActivity unknown = open("9");
		assertEquals(app.getString(R.string.get_data_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((RadioGroup) unknown.findViewById(R.id.package_list)).getChildCount());

		// With the server down the request fails outright, and the screen again ends with no tabs.
		server.stop();
		assertEquals(0, ((RadioGroup) open("1").findViewById(R.id.package_list)).getChildCount());
	}

	@Test
	public void liveListComesBackFromTheBackStack() {
		GuideActivity guide = open("1");
		FragmentManager fragments = guide.getSupportFragmentManager();
		fragments.beginTransaction().replace(R.id.container, new SettingFragment()).addToBackStack(null).commit();
		// This runs the commit now, so the setting fragment is in place and on the back stack
		// before the pop.
		fragments.executePendingTransactions();
		fragments.popBackStackImmediate();
		// Coming back from the back stack loads the live list again, so the test waits on the
		// loading view a second time before reading names.
		AppSupport.idleUntil(() -> guide.findViewById(R.id.loading).getVisibility() == View.GONE);
		assertEquals(Arrays.asList("News One", "World News", "City News"), names(guide.findViewById(R.id.chanel_list)));
	}

	@Test
	public void longPressMakesAndUnmakesFavourites() {
		GuideActivity guide = open("1");
		GridView grid = guide.findViewById(R.id.chanel_list);
		View item = grid.getAdapter().getView(1, null, grid);
		// A long press on position 1 (World News) makes it a favourite and turns that item's fav
		// mark visible.
		longPress(grid, item, 1);
		assertEquals(View.VISIBLE, item.findViewById(R.id.fav).getVisibility());
		((RadioGroup) guide.findViewById(R.id.package_list)).check(19);
		// The favourites tab now lists only World News.
		assertEquals(Arrays.asList("World News"), names(grid));
		// A long press inside the favourites tab unmakes the favourite, and the favourites tab
		// then empties.
		longPress(grid, grid.getAdapter().getView(0, null, grid), 0);
		assertEquals(0, grid.getCount());
	}

	@Test
	public void tipsFollowTheChannelAndItsFavouriteState() {
		GuideActivity guide = open("1");
		GridView grid = guide.findViewById(R.id.chanel_list);
		TextView tips = guide.findViewById(R.id.top_tips);
		// Selecting City News, which is not a favourite, sets the tip to the favorite text; the
		// long press then makes it one and the tip becomes cfavorite.
		grid.getOnItemSelectedListener().onItemSelected(grid, null, 2, 2);
		assertEquals(app.getString(R.string.favorite), tips.getText().toString());
		longPress(grid, grid.getAdapter().getView(2, null, grid), 2);
		assertEquals(app.getString(R.string.cfavorite), tips.getText().toString());
	}

	@Test
	public void backAsksBeforeExiting() {
		GuideActivity guide = open("1");
		// Back is consumed (true) and only raises the exit_application dialog, so the activity
		// keeps running until that dialog is answered.
		assertTrue(guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(app.getString(R.string.exit_application), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(guide.isFinishing());
	}

	@Test
	public void clickPlaysTheChannelAndDownPlaysTheNext() {
		GuideActivity guide = open("1");
		GridView grid = guide.findViewById(R.id.chanel_list);
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		// Robolectric does not start the intent, so the player is built from it by hand.
		Intent intent = shadowOf(guide).getNextStartedActivity();
		LivePlayerActivity player = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup().get();
		VideoView video = player.findViewById(R.id.live_player);
		// The lineup's {host} is replaced by the server with its own address, so the stream URL
		// points at this port; position 1 plays 102.
		assertEquals("http://127.0.0.1:" + port + "/live/102.m3u8", shadowOf(video).getVideoURIString());
		// The caption is the channel number, two spaces, and then the name.
		assertEquals("2  World News", ((TextView) player.findViewById(R.id.channel_num)).getText().toString());
		player.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		// DPAD_DOWN moves to the next channel in the lineup, 103, in the same VideoView.
		assertEquals("http://127.0.0.1:" + port + "/live/103.m3u8", shadowOf(video).getVideoURIString());
	}

	@Test
	public void chosenBackgroundRepaintsTheMainScreen() {
		// The message must be stored before opening, because the settings screen shows it as the
		// expiry.
		SharedKit.setMsg(app, "Expires 2027-01-31");
		GuideActivity guide = open("1");
		guide.findViewById(GuideActivity.TAB_SETTING).performClick();
		// Lets the queued main-thread work run, so the settings views exist before they are looked
		// up.
		AppSupport.idleFor(0);
		GridView backgrounds = guide.findViewById(R.id.bgv_bg);
		assertEquals(8, backgrounds.getCount());
		// Position 2 is the third background, saved as main_bg3 and painted at once onto gudie_bg.
		backgrounds.performItemClick(null, 2, 2);
		AppSupport.idleFor(0);
		assertEquals(R.drawable.main_bg3, SharedKit.getBackground(app));
		assertEquals(R.drawable.main_bg3, shadowOf(guide.findViewById(R.id.gudie_bg).getBackground()).getCreatedFromResId());
		assertEquals("123456", ((TextView) guide.findViewById(R.id.tv_value_code)).getText().toString());
		assertEquals("Expires 2027-01-31", ((TextView) guide.findViewById(R.id.tv_value_expires)).getText().toString());
		assertEquals("1.0", ((TextView) guide.findViewById(R.id.tv_value_version)).getText().toString());
	}

	private Spinner openSettingsIn(String qualifiers) {
		// Sets the system language for the screens created afterwards.
		RuntimeEnvironment.setQualifiers(qualifiers);
		GuideActivity guide = open("1");
		guide.findViewById(GuideActivity.TAB_SETTING).performClick();
		AppSupport.idleFor(0);
		return guide.findViewById(R.id.spn_setting_language);
	}

	@Test
	public void languageFollowsTheSystemUntilOneIsChosen() {
		// A Japanese system with no language chosen selects item 0.
		assertEquals(0, openSettingsIn("ja").getSelectedItemPosition());
		// -1 leaves the language unchosen, so the spinner still follows the system: French gives
		// item 5.
		SharedKit.setLanguage(app, -1);
		Spinner spinner = openSettingsIn("fr");
		assertEquals(5, spinner.getSelectedItemPosition());
		// Choosing item 4 stores 4 and switches the resources to German (de_DE) straight away.
		spinner.setSelection(4);
		AppSupport.idleFor(0);
		assertEquals(4, SharedKit.getLanguage(app));
		assertEquals(new Locale("de", "DE"), spinner.getContext().getResources().getConfiguration().locale);
	}

	@Test
	public void movieAdapterShowsCaptionsAndFavouriteMarks() {
		Gson gson = new Gson();
		MovieItem first = gson.fromJson("{\"id\":\"m1\",\"caption\":\"First Film\",\"poster_url\":\"\"}", MovieItem.class);
		MovieItem second = gson.fromJson("{\"id\":\"m2\",\"caption\":\"Second Film\",\"poster_url\":\"\"}", MovieItem.class);
		// Only m2 is put in favorite_movie, so the adapter marks only the second item as a
		// favourite.
		DBManager.getInstance(app).getWritableDatabase().execSQL("INSERT INTO favorite_movie (id, caption, poster_url) VALUES (?, ?, ?)",
				new Object[] {"m2", "Second Film", ""});
		MovieAdapter adapter = new MovieAdapter(app, Arrays.asList(first, second));
		// The adapter builds its views without a parent here.
		View firstView = adapter.getView(0, null, null);
		View secondView = adapter.getView(1, null, null);
		assertEquals("First Film", ((TextView) firstView.findViewById(R.id.channel_name)).getText().toString());
		assertEquals(View.INVISIBLE, firstView.findViewById(R.id.fav).getVisibility());
		assertEquals(View.VISIBLE, secondView.findViewById(R.id.fav).getVisibility());
	}
}
