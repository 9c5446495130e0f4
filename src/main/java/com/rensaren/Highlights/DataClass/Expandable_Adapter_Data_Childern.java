/*
 * Holds the data of one match row in the highlights list as public String fields with matching
 * get_/set_ accessors, all null until set. The adapter reads the team names, logos and scores, the
 * ago time and the video thumbnail. The match id, team ids, date and video URL are held here but
 * never read by that adapter.
 */
package com.rensaren.Highlights.DataClass;

public class Expandable_Adapter_Data_Childern {


    public String get_matchVIDEOTHUMB() {
        return matchVIDEOTHUMB;
    }

    public void set_matchVIDEOTHUMB(String matchVIDEOTHUMB) {
        this.matchVIDEOTHUMB = matchVIDEOTHUMB;
    }

    /**
     * The adapter loads this image into the highlight view through RensaRen_ImageLoader.
     */
    public String matchVIDEOTHUMB;
    /**
     * Scores are strings rather than numbers, and the adapter joins them with a colon, so any text
     * stored here is shown as is. The logo strings are URLs whose spaces the adapter encodes
     * before loading.
     */
    public String matchID, agoTime, homeTEAMID, homeTEAMNAME, homeTEAMLOGO, homeSCORE, awayTEAMID, awayTEAMNAME, awayTEAMLOGO, awaySCORE, matchDATE;
    public String matchVIDEO;


    public void set_matchID(String matchID) {
        this.matchID = matchID;
    }

    public String get_matchID() {
        return matchID;
    }

    public void set_agoTime(String agoTime) {
        this.agoTime = agoTime;
    }

    public String get_agoTime() {
        return agoTime;
    }

    public void set_homeTEAMID(String homeTEAMID) {
        this.homeTEAMID = homeTEAMID;
    }

    public String get_homeTEAMID() {
        return homeTEAMID;
    }

    public void set_homeTEAMNAME(String homeTEAMNAME) {
        this.homeTEAMNAME = homeTEAMNAME;
    }

    public String get_homeTEAMNAME() {
        return homeTEAMNAME;
    }

    public void set_homeTEAMLOGO(String homeTEAMLOGO) {
        this.homeTEAMLOGO = homeTEAMLOGO;
    }

    public String get_homeTEAMLOGO() {
        return homeTEAMLOGO;
    }

    public void set_homeSCORE(String homeSCORE) {
        this.homeSCORE = homeSCORE;
    }

    public String get_homeSCORE() {
        return homeSCORE;
    }

    public void set_awayTEAMID(String awayTEAMID) {
        this.awayTEAMID = awayTEAMID;
    }

    public String get_awayTEAMID() {
        return awayTEAMID;
    }

    public void set_awayTEAMNAME(String awayTEAMNAME) {
        this.awayTEAMNAME = awayTEAMNAME;
    }

    public String get_awayTEAMNAME() {
        return awayTEAMNAME;
    }

    public void set_awayTEAMLOGO(String awayTEAMLOGO) {
        this.awayTEAMLOGO = awayTEAMLOGO;
    }

    public String get_awayTEAMLOGO() {
        return awayTEAMLOGO;
    }

    public void set_awaySCORE(String awaySCORE) {
        this.awaySCORE = awaySCORE;
    }

    public String get_awaySCORE() {
        return awaySCORE;
    }

    public void set_matchDATE(String matchDATE) {
        this.matchDATE = matchDATE;
    }

    public String get_matchDATE() {
        return matchDATE;
    }

    public void set_matchVIDEO(String matchVIDEO) {
        this.matchVIDEO = matchVIDEO;
    }

    public String get_matchVIDEO() {
        return matchVIDEO;
    }
}
