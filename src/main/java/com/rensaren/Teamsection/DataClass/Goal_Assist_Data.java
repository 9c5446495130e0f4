/*
 * Holds one player's entry together with that player's team as plain Strings: IDs, names, logo and
 * image references, and a goals_assists value. The fields are public and also have setters and
 * getters, so callers may use either. No value is checked, and a field that was never set reads as
 * null.
 */
package com.rensaren.Teamsection.DataClass;

public class Goal_Assist_Data {

	public String teamID;
	public String teamNAME;
	public String teamLOGO;
	public String playerID;
	public String playerNAME;
	public String playerIMAGE;
	/**
	 * Stored as a String like the other fields, so a caller that needs a number must parse it.
	 */
	public String goals_assists;

	public void set_teamID(String teamID) {
		this.teamID = teamID;
	}

	public String get_teamID() {
		return this.teamID;
	}

	public void set_teamNAME(String teamNAME) {

		this.teamNAME = teamNAME;
	}

	public String get_teamNAME() {
		return this.teamNAME;
	}

	public void set_teamLOGO(String teamLOGO) {

		this.teamLOGO = teamLOGO;
	}

	public String get_teamLOGO() {
		return this.teamLOGO;
	}

	public void set_playerID(String playerID) {

		this.playerID = playerID;
	}

	public String get_playerID() {
		return this.playerID;
	}

	public void set_playerNAME(String playerNAME) {

		this.playerNAME = playerNAME;
	}

	public String get_playerNAME() {
		return this.playerNAME;
	}

	public void set_playerIMAGE(String playerIMAGE) {

		this.playerIMAGE = playerIMAGE;
	}

	public String get_playerIMAGE() {
		return this.playerIMAGE;
	}

	public void set_goals_assists(String goals_assists) {

		this.goals_assists = goals_assists;
	}

	public String get_goals_assists() {
		return this.goals_assists;
	}
}
