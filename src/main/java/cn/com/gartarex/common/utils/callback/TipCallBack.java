/*
 * Implemented by GuideActivity, which turns the channel id into the favourite hint.
 */
package cn.com.gartarex.common.utils.callback;

/**
 * Told which channel the user is on, to show its hint.
 */
public interface TipCallBack {
	void changeTipsLive(String channelId);
}
