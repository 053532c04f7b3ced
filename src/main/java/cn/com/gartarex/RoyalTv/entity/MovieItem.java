/*
 * A read-only movie entry: id, caption and poster_url have getters but no setters.
 */
package cn.com.gartarex.RoyalTv.entity;

public class MovieItem {
	private String id;
	private String caption;
	private String poster_url;

	public String getId() {
		return id;
	}

	public String getCaption() {
		return caption;
	}

	public String getPoster_url() {
		return poster_url;
	}
}
