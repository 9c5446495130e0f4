/*
 * Holds one ad's fields, each stored exactly as given. ID, feed type and order can be set but have
 * no getters here, so callers cannot read them back through this class.
 */
package com.rensaren.Model;

/**
 * One ad of the news list, as the server sends it among the news items.
 */
public class AddsInfo {

    /**
     * Every field is a String, order included; nothing here parses or checks the values.
     */
    String adsID, feedTYPE, name, order, desc, linkTEXT, link, feedIMAGE, logo;

    public void setAdsID(String adsID) {
        this.adsID = adsID;
    }

    public void setFeedTYPE(String feedTYPE) {
        this.feedTYPE = feedTYPE;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLinkTEXT() {
        return linkTEXT;
    }

    public void setLinkTEXT(String linkTEXT) {
        this.linkTEXT = linkTEXT;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFeedIMAGE() {
        return feedIMAGE;
    }

    public void setFeedIMAGE(String feedIMAGE) {
        this.feedIMAGE = feedIMAGE;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
