/*
 * Moshi-mapped referral sharing content: a url, display texts for the top line, copy button, copy
 * action and share message, and a sharelist of string rows. The fields are public and also have
 * getters and setters, so both access paths read and write the same values.
 */
package in.quaralix.prep.data.dto.referral;

import com.squareup.moshi.Json;

import java.util.List;

public class ReferralCodeModel{

	@Json(name = "url")
	public String url;

	@Json(name = "toptext")
	public String toptext;

	@Json(name = "copybuttontext")
	public String copybuttontext;

	/**
	 * Each inner list is one row of strings; the field stays null when sharelist is absent.
	 */
	@Json(name = "sharelist")
	public List<List<String>> sharelist;

	@Json(name = "sharetext")
	public String sharetext;

	@Json(name = "copytext")
	public String copytext;

	public String getCopybuttontext(){
		return copybuttontext;
	}

	public String getCopytext(){
		return copytext;
	}

	public List<List<String>> getSharelist() {
		return sharelist;
	}

	public String getSharetext() {
		return sharetext;
	}

	public String getToptext() {
		return toptext;
	}

	public String getUrl() {
		return url;
	}

	public void setCopybuttontext(String copybuttontext) {
		this.copybuttontext = copybuttontext;
	}

	public void setCopytext(String copytext) {
		this.copytext = copytext;
	}

	public void setSharelist(List<List<String>> sharelist) {
		this.sharelist = sharelist;
	}

	public void setSharetext(String sharetext) {
		this.sharetext = sharetext;
	}

	public void setToptext(String toptext) {
		this.toptext = toptext;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
