/*
 * Holds one feed entry as nineteen String fields, each behind a set_/get_ pair that only stores or
 * returns the value. There is no constructor and no validation, so every field is null until its
 * setter runs, and any text is accepted, including counts such as likes and commentcount. Callers
 * fill an instance field by field and read it back later; no field is derived from another.
 */
package com.rensaren.Home.DataClass;

public class Feed_Data {

	/**
	 * The fields have package access, not private, so classes in com.rensaren.Home.DataClass can
	 * read or write them directly without the accessors, and a value from a getter may not have
	 * passed through its setter.
	 */
	String feedID ,feedTEXT,mediaTYPE, feedIMG,originalURL ,userID,verifiedUser, thumbnail,username, fullName, userIMAGE,likes,likestatus,commentcount,createDATE,sort,twitter,agoTime,isplay;
	
	
	/******************* Feed ID *************************/
	
	public void set_feedID(String feedID) {
		
		// Stores the reference as given: passing null clears the value, and a later call replaces
		// the earlier one.
		this.feedID=feedID;
	}
	public String get_feedID() {
		
		return this.feedID;
	}
	
	/******************* Feed Text *************************/
	
	public void set_feedTEXT(String feedTEXT) {
		
		this.feedTEXT=feedTEXT;
	}
	public String get_feedTEXT() {
		
		return this.feedTEXT;
	}
	
	/******************* Media Type *************************/
	
	public void set_mediaTYPE(String mediaTYPE) {
		
		this.mediaTYPE=mediaTYPE;
	}
	public String get_mediaTYPE() {
		
		return this.mediaTYPE;
	}
	
	/******************* Feed IMage *************************/
	
	public void set_feedIMG(String feedIMG) {
		
		this.feedIMG=feedIMG;
	}
	public String get_feedIMG() {
		
		return this.feedIMG;
	}
	
	/**************************** Original URL *************************************/
	
	public void set_originalURL(String originalURL) {
		
		this.originalURL=originalURL;
	}
	
	public String get_originalURL() {
		
		return this.originalURL;
	}
	
	
	/**************************** USER ID *************************************/
	
	public void set_userID(String userID) {
		
		this.userID=userID;
	}
	
	public String get_userID() {
		
		return this.userID;
	}
	
	
	/**************************** VERIFIED USER *************************************/
	
	public void set_verifiedUser(String verifiedUser) {
		
		this.verifiedUser=verifiedUser;
	}
	
	public String get_verifiedUser() {
		
		return this.verifiedUser;
	}
	/**************************** THUMBNAIL *************************************/
	
	public void set_thumbnail(String thumbnail) {
		
		this.thumbnail=thumbnail;
	}
	
	public String get_thumbnail() {
		
		return this.thumbnail;
	}
	/**************************** USER NAME *************************************/
	
	public void set_username(String username) {
		
		this.username=username;
	}
	
	public String get_username() {
		
		return this.username;
	}
	
	
	/**************************** USER Full Name *************************************/
	
	public void set_fullName(String fullName) {
		
		this.fullName=fullName;
	}
	
	public String get_fullName() {
		
		return this.fullName;
	}
	
	
	/**************************** User Image *************************************/
	
	public void set_userIMAGE(String userIMAGE) {
		
		this.userIMAGE=userIMAGE;
	}
	
	public String get_userIMAGE() {
		
		return this.userIMAGE;
	}
	
	
	/**************************** Total Likes *************************************/
	
	public void set_likes(String likes) {
		
		// Likes are kept as text, so a caller that adds to or compares them must parse the String
		// itself, e.g. "12" becomes 12 only through its own Integer.parseInt call.
		this.likes=likes;
	}
	
	public String get_likes() {
		
		return this.likes;
	}
	
	
	/**************************** Likestatus *************************************/
	
	public void set_likestatus(String likestatus) {
		
		this.likestatus=likestatus;
	}
	
	public String get_likestatus() {
		
		return this.likestatus;
	}
	
	/**************************** Comment Count *************************************/
	
	public void set_commentcount(String commentcount) {
		
		this.commentcount=commentcount;
	}
	
	public String get_commentcount() {
		
		return this.commentcount;
	}
	
	/**************************** CREATE DATE *************************************/
	
	public void set_createDATE(String createDATE) {
		
		// Setting createDATE leaves agoTime untouched, because the class computes nothing from one
		// field for another, so each must be set on its own.
		this.createDATE=createDATE;
	}
	
	public String get_createDATE() {
		
		return this.createDATE;
	}
	
	/**************************** SORT *************************************/
	
	public void set_sort(String sort) {
		
		this.sort=sort;
	}
	
	/**
	 * The value comes back as the String it was set with, so ordering entries by it compares text:
	 * under String.compareTo, "10" sorts before "9".
	 */
	public String get_sort() {
		
		return this.sort;
	}
	
	/**************************** Twitter *************************************/
	
	public void set_twitter(String twitter) {
		
		this.twitter=twitter;
	}
	
	public String get_twitter() {
		
		return this.twitter;
	}
	
	/***************************** Ago time ***********************************/
	public void set_agoTime(String agoTime) {
		
		this.agoTime=agoTime;
	}
	
	public String get_agoTime() {
		
		return this.agoTime;
	}
	/***************************** Is Play *********************/
	public void set_isplay(String isplay) {
		
		// As with every setter here, the text is kept unchanged, so whatever form the caller uses
		// for isplay is exactly what get_isplay returns.
		this.isplay=isplay;
	}
	
	public String get_isplay() {
		
		return this.isplay;
	}
}
