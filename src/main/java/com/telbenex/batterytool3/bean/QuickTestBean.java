/*
 * A plain mutable record for one quick test: Room builds it with the no-argument constructor and
 * setters, and the @Ignore constructor lets a caller fill all twelve columns in one call. Apart
 * from the two ints, every value is text, null until set.
 */
package com.telbenex.batterytool3.bean;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One quick test result (batteryid 1000000).
 * Also the column set of its Room entity in com.telbenex.batterytool3.db, which extends it.
 */
public class QuickTestBean implements Serializable {
    /**
     * id is the row key; inserting with 0 lets Room assign the next one, so each saved test gets
     * its own row.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * batteryid is a plain column, not the key, so many rows can share the same value.
     */
    private int batteryid;
    private String batterytype;
    private String batterystand;
    /**
     * The battery's type, standard and value are stored in this row as text rather than as a
     * reference to a saved battery.
     */
    private String batteryvalue;
    private String testtime;
    private String baifenprogress;
    private String batterystatus;
    private String zdychtime;
    private String zdysoc;
    private String dqckdl;
    private String battraystl;

    public QuickTestBean() {
    }

    /**
     * Ten of the twelve arguments are Strings in field order, so two swapped ones still compile;
     * match the order of the fields above.
     */
    @Ignore
    public QuickTestBean(int id, int batteryid, String batterytype, String batterystand, String batteryvalue, String testtime, String baifenprogress, String batterystatus, String zdychtime, String zdysoc, String dqckdl, String battraystl) {
        this.id = id;
        this.batteryid = batteryid;
        this.batterytype = batterytype;
        this.batterystand = batterystand;
        this.batteryvalue = batteryvalue;
        this.testtime = testtime;
        this.baifenprogress = baifenprogress;
        this.batterystatus = batterystatus;
        this.zdychtime = zdychtime;
        this.zdysoc = zdysoc;
        this.dqckdl = dqckdl;
        this.battraystl = battraystl;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getBatteryid() { return batteryid; }
    public void setBatteryid(int batteryid) { this.batteryid = batteryid; }
    public String getBatterytype() { return batterytype; }
    public void setBatterytype(String batterytype) { this.batterytype = batterytype; }
    public String getBatterystand() { return batterystand; }
    public void setBatterystand(String batterystand) { this.batterystand = batterystand; }
    public String getBatteryvalue() { return batteryvalue; }
    public void setBatteryvalue(String batteryvalue) { this.batteryvalue = batteryvalue; }
    public String getTesttime() { return testtime; }
    public void setTesttime(String testtime) { this.testtime = testtime; }
    public String getBaifenprogress() { return baifenprogress; }
    public void setBaifenprogress(String baifenprogress) { this.baifenprogress = baifenprogress; }
    public String getBatterystatus() { return batterystatus; }
    public void setBatterystatus(String batterystatus) { this.batterystatus = batterystatus; }
    public String getZdychtime() { return zdychtime; }
    public void setZdychtime(String zdychtime) { this.zdychtime = zdychtime; }
    public String getZdysoc() { return zdysoc; }
    public void setZdysoc(String zdysoc) { this.zdysoc = zdysoc; }
    public String getDqckdl() { return dqckdl; }
    public void setDqckdl(String dqckdl) { this.dqckdl = dqckdl; }
    public String getBattraystl() { return battraystl; }
    public void setBattraystl(String battraystl) { this.battraystl = battraystl; }
}
