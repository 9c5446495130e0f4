/*
 * Holds the data for one match as plain strings: match and league ids, each side's id, name, logo,
 * score and link, plus period, isLIVE, city, venue, several date forms, two side-specific values
 * and a pre-match time. Most fields are public and also have a getter and setter, so code may read
 * or write either way and both paths touch the same field. Only homedecimal and awaydecimal are
 * private, so they can be reached only through their accessors. No method checks, converts or
 * copies anything, so a getter returns exactly what was last stored, or null before any set.
 */
package com.rensaren.Matchday.DataClass;

public class Expandable_Adapter_Data_Childern {


	    /**
	     * Every value here is kept as a String, including the scores and isLIVE, so callers that
	     * need a number or a boolean must parse it themselves.
	     */
	    public String matchID;
	    public String leagueID;
	    public String homeTEAMID;
	    public String homeTEAMNAME;
	    public String homeTEAMLOGO;
	    public String homeSCORE;
	    public String awayTEAMID;
	    public  String awayTEAMNAME;
	    public  String awayTEAMLOGO;
	    public String awaySCORE;
	    public String period;
	    public  String isLIVE;
	    public   String city;
	    public  String venue;
	    public  String matchDAY;
	    public  String matchDATETIME;
	    public  String matchDATE;
	    public String homeLINK;
	    /**
	     * Accessor names mix two styles: the link, homedecimal and awaydecimal pairs use
	     * getX/setX, and the rest use get_x/set_x, so callers must use the exact form that is
	     * declared.
	     */
	    public String getHomeLINK() {
			return homeLINK;
		}

		public void setHomeLINK(String homeLINK) {
			this.homeLINK = homeLINK;
		}

		public  String awayLINK;
	    

		/**
		 * Setters store the reference as passed, with no null or format check, and a later set
		 * simply replaces the earlier value.
		 */
		public void set_matchID(String matchID) {
	        this.matchID = matchID;
	    }

	    public String get_matchID() {
	        return this.matchID;
	    }
	    
	    public String getAwayLINK() {
			return awayLINK;
		}

		public void setAwayLINK(String awayLINK) {
			this.awayLINK = awayLINK;
		}

	    public void set_leagueID(String leagueID) {
	        this.leagueID = leagueID;
	    }

	    public String get_leagueID() {
	        return this.leagueID;
	    }
	    public void set_homeTEAMID(String homeTEAMID) {
	        this.homeTEAMID = homeTEAMID;
	    }

	    public String get_homeTEAMID() {
	        return this.homeTEAMID;
	    }

	    public void set_homeTEAMNAME(String homeTEAMNAME) {
	        this.homeTEAMNAME = homeTEAMNAME;
	    }

	    public String get_homeTEAMNAME() {
	        return this.homeTEAMNAME;
	    }

	    public void set_homeTEAMLOGO(String homeTEAMLOGO) {
	        this.homeTEAMLOGO = homeTEAMLOGO;
	    }

	    public String get_homeTEAMLOGO() {
	        return this.homeTEAMLOGO;
	    }

	    public void set_homeSCORE(String homeSCORE) {
	        this.homeSCORE = homeSCORE;
	    }

	    public String get_homeSCORE() {
	        return this.homeSCORE;
	    }

	    public void set_awayTEAMID(String awayTEAMID) {
	        this.awayTEAMID = awayTEAMID;
	    }

	    public String get_awayTEAMID() {
	        return this.awayTEAMID;
	    }

	    public void set_awayTEAMNAME(String awayTEAMNAME) {
	        this.awayTEAMNAME = awayTEAMNAME;
	    }

	    public String get_awayTEAMNAME() {
	        return this.awayTEAMNAME;
	    }

	    public void set_awayTEAMLOGO(String awayTEAMLOGO) {
	        this.awayTEAMLOGO = awayTEAMLOGO;
	    }

	    public String get_awayTEAMLOGO() {
	        return this.awayTEAMLOGO;
	    }

	    public void set_awaySCORE(String awaySCORE) {
	        this.awaySCORE = awaySCORE;
	    }

	    public String get_awaySCORE() {
	        return this.awaySCORE;
	    }

	    public void set_period(String period) {
	        this.period = period;
	    }

	    public String get_period() {
	        return this.period;
	    }

	    public void set_isLIVE(String isLIVE) {
	        this.isLIVE = isLIVE;
	    }

	    public String get_isLIVE() {
	        return this.isLIVE;
	    }

	    public void set_city(String city) {
	        this.city = city;
	    }

	    public String get_city() {
	        return this.city;
	    }

	    public void set_venue(String venue) {
	        this.venue = venue;
	    }

	    public String get_venue() {
	        return this.venue;
	    }
	    public void set_matchDAY(String matchDAY) {
	        this.matchDAY = matchDAY;
	    }

	    public String get_matchDAY() {
	        return this.matchDAY;
	    }
	    public void set_matchDATETIME(String matchDATETIME) {
	        this.matchDATETIME = matchDATETIME;
	    }

	    public String get_matchDATETIME() {
	        return this.matchDATETIME;
	    }
	    public void set_matchDATE(String matchDATE) {
	        this.matchDATE = matchDATE;
	    }

	    public String get_matchDATE() {
	        return this.matchDATE;
	    }

		public String getHomedecimal() {
			return homedecimal;
		}

		public void setHomedecimal(String homedecimal) {
			this.homedecimal = homedecimal;
		}

		public String getAwaydecimal() {
			return awaydecimal;
		}

		public void setAwaydecimal(String awaydecimal) {
			this.awaydecimal = awaydecimal;
		}
		/**
		 * These are declared after their accessors, which Java allows because field order does not
		 * matter to methods. Being private, these two are the only fields that cannot be read
		 * directly.
		 */
		private String homedecimal,awaydecimal;
		/**
		 * This field is read and written through get_timeforprematch and set_timeforprematch, and
		 * like the others it is null until assigned.
		 */
		public String timeforprematch;
		public String get_timeforprematch() {
			return timeforprematch;
		}

		public void set_timeforprematch(
				String timeforprematch) {
			this.timeforprematch = timeforprematch;
		}

	  
	

}
