/*
 * Holds one news item as twelve String fields, each behind a set_/get_ pair that only stores or
 * returns it. There is no constructor, so every field starts as null, and no setter checks its
 * input. Callers fill an instance field by field and read it back; no field depends on another.
 */
package com.rensaren.Home.DataClass;

public class News_Data {

	/**
	 * Package access lets other classes in this package write these fields directly, bypassing the
	 * setters.
	 */
	String newsID ,newsTITLE,newsDESC, newsSRCTITLE,newsSRCURL ,newsLANG, newsKEYWORD,colorAndroid,colorIOS,newsIMAGE,createDATE,agoTime;
	
	
	/******************* News ID *************************/
	
	public void set_newsID(String newsID) {
		
		this.newsID=newsID;
	}
	public String get_newsID() {
		
		return this.newsID;
	}
	
	/******************* News Title *************************/
	
	public void set_newsTITLE(String newsTITLE) {
		
		this.newsTITLE=newsTITLE;
	}
	public String get_newsTITLE() {
		
		return this.newsTITLE;
	}
	
	/******************* News Description *************************/
	
	public void set_newsDESC(String newsDESC) {
		
		this.newsDESC=newsDESC;
	}
	public String get_newsDESC() {
		
		return this.newsDESC;
	}
	
	/******************* Source Title *************************/
	
	public void set_newsSRCTITLE(String newsSRCTITLE) {
		
		this.newsSRCTITLE=newsSRCTITLE;
	}
	public String get_newsSRCTITLE() {
		
		return this.newsSRCTITLE;
	}
	
	/**************************** Source URL *************************************/
	
	public void set_newsSRCURL(String newsSRCURL) {
		
		this.newsSRCURL=newsSRCURL;
	}
	
	public String get_newsSRCURL() {
		
		return this.newsSRCURL;
	}
	
	
	/**************************** Language *************************************/
	
	public void set_newsLANG(String newsLANG) {
		
		this.newsLANG=newsLANG;
	}
	
	public String get_newsLANG() {
		
		return this.newsLANG;
	}
	
	
	/**************************** Keyword *************************************/
	
	public void set_newsKEYWORD(String newsKEYWORD) {
		
		this.newsKEYWORD=newsKEYWORD;
	}
	
	public String get_newsKEYWORD() {
		
		return this.newsKEYWORD;
	}
	/**************************** Android Color *************************************/
	
	public void set_colorAndroid(String colorAndroid) {
		
		// Both colour values are kept as raw text and nothing here parses them, so a caller
		// turning one into a colour must handle a null or badly formed String itself.
		this.colorAndroid=colorAndroid;
	}
	
	public String get_colorAndroid() {
		
		return this.colorAndroid;
	}
	/**************************** iOS Color *************************************/
	
	public void set_colorIOS(String colorIOS) {
		
		this.colorIOS=colorIOS;
	}
	
	public String get_colorIOS() {
		
		return this.colorIOS;
	}
	
	
	/**************************** News Image *************************************/
	
	public void set_newsIMAGE(String newsIMAGE) {
		
		this.newsIMAGE=newsIMAGE;
	}
	
	public String get_newsIMAGE() {
		
		return this.newsIMAGE;
	}
	
	
	/**************************** Create Date *************************************/
	
	public void set_createDATE(String createDATE) {
		
		// createDATE and agoTime are stored independently; setting one leaves the other as it was.
		this.createDATE=createDATE;
	}
	
	public String get_createDATE() {
		
		return this.createDATE;
	}
	
	
	/**************************** Ago time *************************************/
	
	public void set_agoTime(String agoTime) {
		
		this.agoTime=agoTime;
	}
	
	public String get_agoTime() {
		
		return this.agoTime;
	}

}
