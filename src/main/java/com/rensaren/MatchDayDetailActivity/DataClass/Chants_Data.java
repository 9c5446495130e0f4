/*
 * Holds one chant's string fields, and through static members a single list of chants shared by
 * every instance. It also has a helper that stops the audio player held by Chants_Adapter. Any
 * instance can add to or read the shared list, and clearlist empties it for all of them.
 */
package com.rensaren.MatchDayDetailActivity.DataClass;

import com.rensaren.MatchDayDetailActivity.Adapter.Chants_Adapter;

import java.util.ArrayList;

public class Chants_Data {
	/**
	 * Static, so all instances append to and return this same list until clearlist is called.
	 */
	static ArrayList<Chants_Data> arrayList = new ArrayList<Chants_Data>();

	String chantid, chantName, chantTIME, chantLYRICS, teamLOGO,chantlink,
			createDATE, chantDuration, download;
	public static Boolean isviewinitialize = false;
    public static int my_position = 5000;

	public void set_datalist(Chants_Data obj) {
		arrayList.add(obj);
	}

	public ArrayList<Chants_Data> get_datalist() {
		return arrayList;
	}

	public static void clearlist() {
		arrayList.clear();
	}

	public void set_chantid(String v) {
		this.chantid = v;
	}

	public String get_chantid() {
		return this.chantid;
	}

	public void set_chantName(String v) {
		this.chantName = v;
	}

	public String get_chantName() {
		return this.chantName;
	}

	public void set_chantTIME(String v) {
		this.chantTIME = v;
	}

	public String get_chantTIME() {
		return this.chantTIME;
	}

	public void set_chantLYRICS(String v) {
		this.chantLYRICS = v;
	}

	public String get_chantLYRICS() {
		return this.chantLYRICS;
	}

	public void set_teamLOGO(String v) {
		this.teamLOGO = v;
	}

	public String get_teamLOGO() {
		return this.teamLOGO;
	}

	public void set_chantlink(String v) {
		this.chantlink = v;
	}

	public String get_chantlink() {
		return this.chantlink;
	}
	public void set_createDATE(String v) {
		this.createDATE = v;
	}

	public String get_createDATE() {
		return this.createDATE;
	}

	public void set_chantDuration(String v) {
		this.chantDuration = v;
	}

	public String get_chantDuration() {
		return this.chantDuration;
	}

	public void set_download(String v) {
		this.download = v;
	}

	public String get_download() {
		return this.download;
	}

	/**
	 * Acts only when isviewinitialize is true and the player is currently playing, then stops and
	 * releases it. Any exception, such as one from an unset player, is caught and logged so the
	 * caller carries on.
	 */
	public static void stop_background_music() {
		try{
		if(isviewinitialize){
		if (Chants_Adapter.media.isPlaying()) {
			Chants_Adapter.media.stop();
			Chants_Adapter.media.release();
	}
		}
		}catch (Exception e) {
		e.printStackTrace();
               }
	}
}
