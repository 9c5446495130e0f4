package com.rensaren.Comment.DataClass;

/**
 * One comment of a post, every value kept as the string the server sent. An entry with nothing
 * set is the blank row Comment adds after the last comment.
 */
public class Commnet_Data {

	public String commentID, commentTEXT, commentTAGS, userID, username, userIMAGE, commentDATE, commentcount, sort, agoTime;

	public void set_commentID(String v) {
		this.commentID = v;
	}

	public String get_commentID() {
		return this.commentID;
	}

	public void set_commentTEXT(String v) {
		this.commentTEXT = v;
	}

	public String get_commentTEXT() {
		return this.commentTEXT;
	}

	public void set_commentTAGS(String v) {
		this.commentTAGS = v;
	}

	public void set_userID(String v) {
		this.userID = v;
	}

	public void set_username(String v) {
		this.username = v;
	}

	public String get_username() {
		return this.username;
	}

	public void set_userIMAGE(String v) {
		this.userIMAGE = v;
	}

	public String get_userIMAGE() {
		return this.userIMAGE;
	}

	public void set_commentDATE(String v) {
		this.commentDATE = v;
	}

	public void set_commentcount(String v) {
		this.commentcount = v;
	}

	public void set_sort(String v) {
		this.sort = v;
	}

	public void set_agoTime(String v) {
		this.agoTime = v;
	}

	public String get_agoTime() {
		return this.agoTime;
	}
}
