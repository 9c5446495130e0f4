/*
 * One timeline event as Timeline_Adapter reads it. type picks the row layout: "substitution",
 * "goals", or otherwise a card. card picks yellow or red, and mytype "Own" marks an own goal.
 * Values are unvalidated strings, null until set.
 */
package com.rensaren.MatchDayDetailActivity.DataClass;

public class Timeline_Data {

	public String matchID, type, teamLogo, playerOne, playerOneImage,playerTwo, playerTwoImage, matchTime, card, reason;
	/**
	 * Unlike the other fields, mytype is private and reachable only through set_Mytype and
	 * get_Mytype.
	 */
	private String mytype;

	public void set_matchID(String v) {
		this.matchID = v;
	}

	public String get_matchID() {
		return this.matchID;
	}

	public void set_type(String v) {
		this.type = v;
	}

	public String get_type() {
		return this.type;
	}

	public void set_teamLogo(String v) {
		this.teamLogo = v;
	}

	public String get_teamLogo() {
		return this.teamLogo;
	}

	public void set_playerOne(String v) {
		this.playerOne = v;
	}

	public String get_playerOne() {
		return this.playerOne;
	}
	public void set_playerOneImage(String v) {
		this.playerOneImage = v;
	}

	public String get_playerOneImage() {
		return this.playerOneImage;
	}
	/**
	 * For goals playerTwo is the assisting player; for substitutions it is the player shown as
	 * going out.
	 */
	public void set_playerTwo(String v) {
		this.playerTwo = v;
	}
	public void set_Mytype(String v) {
		this.mytype = v;
	}
	public String get_playerTwo() {
		return this.playerTwo;
	}
	public void set_playerTwoImage(String v) {
		this.playerTwoImage = v;
	}

	public String get_playerTwoImage() {
		return this.playerTwoImage;
	}

	public void set_matchTime(String v) {
		this.matchTime = v;
	}

	public String get_matchTime() {
		return this.matchTime;
	}
	public void set_card(String v) {
		this.card = v;
	}

	public String get_card() {
		return this.card;
	}
	public void set_reason(String v) {
		this.reason = v;
	}

	public String get_reason() {
		return this.reason;
	}
	
	public String get_Mytype() {
		return this.mytype;
	}
}
