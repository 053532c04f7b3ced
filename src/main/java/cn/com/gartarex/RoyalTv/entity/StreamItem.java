/*
 * Describes one live channel as it passes between screens and is stored as a favourite. It is
 * Serializable, so LivePlayerActivity can receive it whole as the stream_item extra. DBManager
 * keeps every field except the EPG day counts, which have setters but no getters.
 */
package cn.com.gartarex.RoyalTv.entity;

import java.io.Serializable;

/**
 * A live channel. tv_categories holds the id of its category.
 */
public class StreamItem implements Serializable {
	private String id;
	private String number;
	private String caption;
	private String icon_url;
	private String num_past_epg_days;
	private String num_future_epg_days;
	private String streaming_url;
	/**
	 * DBManager saves this in the tv_category_id column, and queryStreams reads it back into this
	 * field.
	 */
	private String tv_categories;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public void setNum_past_epg_days(String num_past_epg_days) {
		this.num_past_epg_days = num_past_epg_days;
	}

	public void setNum_future_epg_days(String num_future_epg_days) {
		this.num_future_epg_days = num_future_epg_days;
	}

	public String getStreaming_url() {
		return streaming_url;
	}

	public void setStreaming_url(String streaming_url) {
		this.streaming_url = streaming_url;
	}

	public String getTv_categories() {
		return tv_categories;
	}

	public void setTv_categories(String tv_categories) {
		this.tv_categories = tv_categories;
	}
}
