/*
 * Holds one row of a league table, every stat kept as the String it arrived as.
 * Standing.onPostSuccess fills one per leagueStats entry through the set_ methods, and
 * Standing_Adapter reads them back and shows them as text without parsing.
 */
package com.rensaren.Standings.DataClass;

public class Standing_Data {

	/**
	 * All eleven fields are public and start null; each getter returns its field unchanged.
	 */
	public String teamID, teamName, teamLogo, teamWins, teamLoss, teamDraws,
			teamPLAYED, teamPOINTS, teamGD, teamPOSITION, leagueName;

	public void set_teamID(String teamID) {

		this.teamID = teamID;
	}

	public String get_teamID() {
		return this.teamID;
	}

	public void set_teamName(String teamName) {

		this.teamName = teamName;
	}

	public String get_teamName() {
		return this.teamName;
	}

	public void set_teamLogo(String teamLogo) {

		this.teamLogo = teamLogo;
	}

	public String get_teamLogo() {
		return this.teamLogo;
	}

	/**
	 * Wins, losses, draws, played, points and goal difference are text, so the adapter passes them
	 * straight to setText; any arithmetic on them would need parsing first.
	 */
	public void set_teamWins(String teamWins) {

		this.teamWins = teamWins;
	}

	public String get_teamWins() {
		return this.teamWins;
	}

	public void set_teamLoss(String teamLoss) {

		this.teamLoss = teamLoss;
	}

	public String get_teamLoss() {
		return this.teamLoss;
	}

	public void set_teamDraws(String teamDraws) {

		this.teamDraws = teamDraws;
	}

	public String get_teamDraws() {
		return this.teamDraws;
	}

	public void set_teamPLAYED(String teamPLAYED) {

		this.teamPLAYED = teamPLAYED;
	}

	public String get_teamPLAYED() {
		return this.teamPLAYED;
	}

	public void set_teamPOINTS(String teamPOINTS) {

		this.teamPOINTS = teamPOINTS;
	}

	public String get_teamPOINTS() {
		return this.teamPOINTS;
	}

	public void set_teamGD(String teamGD) {

		this.teamGD = teamGD;
	}

	public String get_teamGD() {
		return this.teamGD;
	}

	public void set_teamPOSITION(String teamPOSITION) {

		this.teamPOSITION = teamPOSITION;
	}

	public String get_teamPOSITION() {
		return this.teamPOSITION;
	}

	public void set_leagueName(String leagueName) {

		this.leagueName = leagueName;
	}

	public String get_leagueName() {
		return this.leagueName;
	}

}
