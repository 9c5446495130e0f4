/*
 * Holds one mutable league name String, null until set_leagueNAME runs.
 */
package com.rensaren.Profile.DataClass;

public class TeamName {
	public String leagueNAME;
	public void set_leagueNAME(String leagueNAME)
	{
		this.leagueNAME=leagueNAME;
	}
	public String get_leagueNAME()
	{
		return this.leagueNAME;
	}
}
