/*
 * Plain holder for one commentary entry, filled through the set_ methods and read through the get_
 * methods. The fields are also public, so code can read or write them directly without the
 * accessors. No parsing or validation happens here, so each value stays null until set.
 */
package com.rensaren.MatchDayDetailActivity.DataClass;

public class Commentary_Data {

    /**
     * All values are kept as text, including minute and second, so callers must convert them
     * before any arithmetic or sorting.
     */
    public String matchID, messageID, comment,type, lastMODIFIED, minute,period,second,timeXML;
   

    public void set_matchID(String v) {
        this.matchID = v;
    }
        
    public String get_matchID() {
        return this.matchID;
    }

    public void set_messageID(String v) {
        this.messageID = v;
    }
    
    public String get_messageID() {
        return this.messageID;
    }
    
   
    public void set_comment(String v) {
        this.comment = v;
    }
    
    public String get_comment() {
        return this.comment;
    }
   
    public void set_lastMODIFIED(String v) {
        this.lastMODIFIED = v;
    }
    
    public String get_lastMODIFIED() {
        return this.lastMODIFIED;
    }
    public void set_minute(String v) {
        this.minute = v;
    }
    
    public String get_minute() {
        return this.minute;
    }
    public void set_period(String v) {
        this.period = v;
    }
    
    public String get_period() {
        return this.period;
    }
    public void set_second(String v) {
        this.second = v;
    }
    
    public String get_second() {
        return this.second;
    }
    public void set_timeXML(String v) {
        this.timeXML = v;
    }
    
    public String get_timeXML() {
        return this.timeXML;
    }
    public void set_type(String v) {
        this.type = v;
    }
    
    public String get_type() {
        return this.type;
    }
 
}
