/*
 * Mutable holder pairing a user id with a team's OPTA id, name and image, all Strings.
 */
package com.rensaren.Profile.DataClass;

public class FavTeams {
	/**
	 * Fields start null, as no constructor sets them; the public fields and the get_/set_ pairs
	 * share the same values.
	 */
	public String userID, teamOPTAID, teamNAME, teamIMAGE;

	public void set_userID(String userID) {
		this.userID = userID;
	}

	public String get_userID() {
		return this.userID;
	}

	public void set_teamOPTAID(String teamOPTAID) {
		this.teamOPTAID = teamOPTAID;
	}

	public String get_teamOPTAID() {
		return this.teamOPTAID;
	}

	public void set_teamNAME(String teamNAME) {
		this.teamNAME = teamNAME;
	}

	public String get_teamNAME() {
		return this.teamNAME;
	}

	public void set_teamIMAGE(String teamIMAGE) {
		this.teamIMAGE = teamIMAGE;
	}

	public String get_teamIMAGE() {
		return this.teamIMAGE;
	}

}
