/*
 * Plays one live channel and lets the up and down keys move through its category. onCreate finds
 * the channel in its category's list and keeps that list and the index as streams and position.
 * play shows the channel's number and caption and starts its streaming_url. Each key press moves
 * position and then calls play again.
 */
package cn.com.gartarex.RoyalTv;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.VideoView;

import cn.com.gartarex.RoyalTv.entity.ColumnRoot;
import cn.com.gartarex.RoyalTv.entity.StreamItem;
import cn.com.gartarex.common.utils.ToastTools;

import java.util.Collections;
import java.util.List;

/**
 * Plays the channel of the extra stream_item; up and down go through the channels of its category
 * (the extra tv_category_id) in the lists that LiveColumnFragment keeps in columnMap under "live".
 */
public class LivePlayerActivity extends Activity {
	private VideoView videoView;
	private TextView channelInfo;
	private List<StreamItem> streams;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_live);
		RoyalTvApplication.getInstance().addActivity(this);
		videoView = (VideoView) findViewById(R.id.live_player);
		channelInfo = (TextView) findViewById(R.id.channel_num);
		// Returning true marks the error as handled, so VideoView shows no error dialog of its own
		// and only the toast appears.
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				ToastTools.showToast(LivePlayerActivity.this, getString(R.string.notplay));
				return true;
			}
		});
		StreamItem item = (StreamItem) getIntent().getSerializableExtra("stream_item");
		String categoryId = getIntent().getStringExtra("tv_category_id");
		// streams stays a one-channel list when the category or the channel is not found, and the
		// keys then restart the same channel.
		streams = Collections.singletonList(item);
		List<ColumnRoot> roots = RoyalTvApplication.getInstance().columnMap.get("live");
		for (ColumnRoot root : roots == null ? Collections.<ColumnRoot>emptyList() : roots) {
			for (int i = 0; root.getId().equals(categoryId) && i < root.getList().size(); i++) {
				if (root.getList().get(i).getId().equals(item.getId())) {
					streams = root.getList();
					position = i;
				}
			}
		}
		play();
	}

	private void play() {
		StreamItem item = streams.get(position);
		channelInfo.setText(item.getNumber() + "  " + item.getCaption());
		videoView.setVideoURI(Uri.parse(item.getStreaming_url()));
		videoView.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_CHANNEL_UP:
				// Adding the size before subtracting keeps the remainder from going negative. With
				// 5 channels, up from 0 gives (0 + 5 - 1) % 5 = 4, the last one.
				position = (position + streams.size() - 1) % streams.size();
				play();
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_CHANNEL_DOWN:
				// Down from the last index wraps to the first: (4 + 1) % 5 = 0.
				position = (position + 1) % streams.size();
				play();
				return true;
			default:
				return super.onKeyDown(keyCode, event);
		}
	}
}
