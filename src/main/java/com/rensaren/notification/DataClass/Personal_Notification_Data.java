/*
 * Holds one notification record as plain strings, filled through setters and read by the
 * notification list adapter. The adapter picks the row layout from notificationTYPE and the
 * preview source from mediaTYPE.
 */
package com.rensaren.notification.DataClass;

public class Personal_Notification_Data {
    /**
     * Every field is public and starts as null; the getters and setters only read and write the
     * matching field, with no checks or conversion.
     */
    public String ID,userIMAGE,userNAME,commentTEXT,feedID,feedTEXT,feedIMG,mediaTYPE,userID,likeDATE,readSTATUS,sort,notificationTYPE,thumbnail,agoTime;

    public void set_feedID(String feeIDd){
        this.feedID=feeIDd;
    }

    public String get_feedID(){
        return feedID;
    }

    public void set_feedTEXT(String feedTEXTt){
        this.feedTEXT=feedTEXTt;
    }

    public String get_feedTEXT(){
        return feedTEXT;
    }

    public void set_ID(String IDd){
        this.ID=IDd;
    }

    public String get_ID(){
        return ID;
    }

    public void set_mediaTYPE(String mediaTYPEt){
        this.mediaTYPE=mediaTYPEt;
    }

    /**
     * A case-insensitive "video" or "image" selects a preview image, and any other value hides it;
     * the value also appears in the row caption.
     */
    public String get_mediaTYPE(){
        return mediaTYPE;
    }

    public void set_feedIMG(String feedIMGG){
        this.feedIMG=feedIMGG;
    }

    public String get_feedIMG(){
        return feedIMG;
    }

    public void set_commentTEXT(String commentTEXT){
        this.commentTEXT=commentTEXT;
    }

    public String get_commentTEXT(){
        return commentTEXT;
    }

    public void set_userNAME(String userNAME){
        this.userNAME=userNAME;
    }

    public String get_userNAME(){
        return userNAME;
    }

    public void set_userIMAGE(String userIMAGE){
        this.userIMAGE=userIMAGE;
    }

    public String get_userIMAGE(){
        return userIMAGE;
    }

    public void set_userID(String userID){
        this.userID=userID;
    }

    public String get_userID(){
        return userID;
    }

    public void set_thumbnail(String thumbnailLL){
        this.thumbnail=thumbnailLL;
    }

    /**
     * Used as the preview URL only for video posts; image posts read feedIMG instead.
     */
    public String get_thumbnail(){
        return thumbnail;
    }

    public void set_notificationTYPE(String notificationTYPEE){
        this.notificationTYPE=notificationTYPEE;
    }


    /**
     * Compared case-insensitively with like, comment and follow when a row is bound, so it must be
     * set before the adapter draws this record.
     */
    public String get_notificationTYPE(){
        return notificationTYPE;
    }

    public void set_likeDATE(String likeDATEEE){
        this.likeDATE=likeDATEEE;
    }

    public String get_likeDATE(){
        return likeDATE;
    }

    public void set_readSTATUS(String readSTATUSVV){
        this.readSTATUS=readSTATUSVV;
    }

    public String get_readSTATUS(){
        return readSTATUS;
    }

    public void set_sort(String sorttt){
        this.sort=sorttt;
    }

    public String get_sort(){
        return sort;
    }
    public void set_agoTime(String agoTimee){
        this.agoTime=agoTimee;
    }

    /**
     * Shown as stored, so any relative-time formatting must already be done by whoever sets it.
     */
    public String get_agoTime(){
        return agoTime;
    }
}
