/*
 * Carries one machine's record: id, picture, name, owning unit, today's count, online time, status
 * and maintain id, plus who did and when for repair, maintenance and scrapping. It has only plain
 * getters and setters, with no checks or derived values.
 */
package com.pelnemex.manage.org.shopstore.material.model;

import java.io.Serializable;

/**
 * Every field is a String, counts and dates included, so nothing is parsed here. Fields never set
 * stay null.
 */
public class MachineBean implements Serializable {

    String      apparatusId;

    String      apparatusPicture;

    String      apparatusName;

    String      belongUnit;

    /**
     * Stored as text; callers must parse it before doing arithmetic with it.
     */
    String      todayNum;

    /**
     * Kept in whatever text format it was supplied; no date parsing or checking happens here.
     */
    String      onlineTime;

    String      repairsBy;

    String      repairsDate;

    String      maintainBy;

    String      maintainDate;

    String      scrapBy;

    String      scrapDate;

    /**
     * Any string is accepted; no set of allowed status values is enforced here.
     */
    String      status;

    /**
     * Stored apart from apparatusId, and the setters do not link the two.
     */
    String      maintainId;

    public String getMaintainId() {
        return maintainId;
    }

    public void setMaintainId(String maintainId) {
        this.maintainId = maintainId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRepairsBy() {
        return repairsBy;
    }

    public void setRepairsBy(String repairsBy) {
        this.repairsBy = repairsBy;
    }

    public String getRepairsDate() {
        return repairsDate;
    }

    public void setRepairsDate(String repairsDate) {
        this.repairsDate = repairsDate;
    }

    public String getMaintainBy() {
        return maintainBy;
    }

    public void setMaintainBy(String maintainBy) {
        this.maintainBy = maintainBy;
    }

    public String getMaintainDate() {
        return maintainDate;
    }

    public void setMaintainDate(String maintainDate) {
        this.maintainDate = maintainDate;
    }

    public String getScrapBy() {
        return scrapBy;
    }

    public void setScrapBy(String scrapBy) {
        this.scrapBy = scrapBy;
    }

    public String getScrapDate() {
        return scrapDate;
    }

    public void setScrapDate(String scrapDate) {
        this.scrapDate = scrapDate;
    }

    public String getApparatusId() {
        return apparatusId;
    }

    public void setApparatusId(String apparatusId) {
        this.apparatusId = apparatusId;
    }

    public String getApparatusPicture() {
        return apparatusPicture;
    }

    public void setApparatusPicture(String apparatusPicture) {
        this.apparatusPicture = apparatusPicture;
    }

    public String getApparatusName() {
        return apparatusName;
    }

    public void setApparatusName(String apparatusName) {
        this.apparatusName = apparatusName;
    }

    public String getBelongUnit() {
        return belongUnit;
    }

    public void setBelongUnit(String belongUnit) {
        this.belongUnit = belongUnit;
    }

    public String getTodayNum() {
        return todayNum;
    }

    public void setTodayNum(String todayNum) {
        this.todayNum = todayNum;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }
}
