/*
 * Mutable holder for one team entry: name, image, OPTA id and a tickme String, each set and read
 * through a get_/set_ pair.
 */
package com.rensaren.Profile.DataClass;

public class TeamData {

	public String teamNAME;
	/**
	 * All four start null; nothing here sets a default for tickme or checks its value.
	 */
	public String teamIMAGE, teamOPTAID, tickme;

	public void set_teamNAME(String teamNAME) {
		this.teamNAME = teamNAME;
	}

	public String get_teamNAME() {
		return this.teamNAME;
	}

	public void set_teamOPTAID(String teamOPTAID) {
		this.teamOPTAID = teamOPTAID;
	}

	public String get_teamOPTAID() {
		return this.teamOPTAID;
	}

	public void set_teamIMAGE(String teamIMAGE) {
		this.teamIMAGE = teamIMAGE;
	}

	public String get_teamIMAGE() {
		return this.teamIMAGE;
	}

	public void set_tickme(String tickme) {
		this.tickme = tickme;
	}

	public String get_tickme() {
		return this.tickme;
	}

}
