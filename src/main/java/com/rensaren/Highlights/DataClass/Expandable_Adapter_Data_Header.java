/*
 * Holds one league's id, name and logo URL for a group row. It keeps Object's equals and hashCode,
 * so the adapter's child map finds children only under the same header instance.
 */
package com.rensaren.Highlights.DataClass;

public class Expandable_Adapter_Data_Header {
    public String leagueID, leagueNAME, leagueLOGO;

    public void set_leagueNAME(String leagueNAME) {
        this.leagueNAME = leagueNAME;
    }

    public String get_leagueNAME() {
        return leagueNAME;
    }

    public void set_leagueID(String leagueID) {
        this.leagueID = leagueID;
    }

    public String get_leagueID() {
        return leagueID;
    }

    public void set_leagueLOGO(String leagueLOGO) {
        this.leagueLOGO = leagueLOGO;
    }

    public String get_leagueLOGO() {
        return leagueLOGO;
    }

}
