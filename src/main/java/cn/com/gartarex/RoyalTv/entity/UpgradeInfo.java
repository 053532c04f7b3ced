/*
 * Only getters: status and link are filled from the answer's JSON and never set directly.
 */
package cn.com.gartarex.RoyalTv.entity;

/**
 * The answer to the update check, read by Gson.
 */
public class UpgradeInfo {
	private String status;
	private String link;

	public String getStatus() {
		return status;
	}

	public String getLink() {
		return link;
	}
}
