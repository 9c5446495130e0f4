/*
 * Holds one group header's league name, id and logo as public strings, each also reachable through
 * a get_/set_ pair that stores or returns the value unchanged and is null until set.
 */
package com.rensaren.Matchday.DataClass;

public class Expandable_Adapter_Data_Header {
    public String leagueNAME;
    public  String leagueID;
    public  String leagueLOGO;





   

    public void set_leagueNAME(String leagueNAME) {
        this.leagueNAME = leagueNAME;
    }

    public String get_leagueNAME() {
        return this.leagueNAME;
    }


    public void set_leagueID(String leagueID) {
        this.leagueID = leagueID;
    }

    public String get_leagueID() {
        return this.leagueID;
    }
    public void set_leagueLOGO(String leagueLOGO) {
        this.leagueLOGO = leagueLOGO;
    }

    public String get_leagueLOGO() {
        return this.leagueLOGO;
    }



	

}
