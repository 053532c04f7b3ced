/*
 * Holds one category's caption, id and channel list; icon_url can be set but has no getter.
 * LivePlayerActivity matches id against its category extra and plays from this list itself.
 */
package cn.com.gartarex.RoyalTv.entity;

import java.util.List;

/**
 * A category of channels.
 */
public class ColumnRoot {
	private String caption;
	private String icon_url;
	private String id;
	private List<StreamItem> list;

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<StreamItem> getList() {
		return list;
	}

	public void setList(List<StreamItem> list) {
		this.list = list;
	}
}
