/*
 * A plain mutable record for one cranking or waveform test: Room builds it with the no-argument
 * constructor and setters, and the @Ignore constructor fills all ten columns at once. The samples
 * are packed into one text column rather than a table of their own.
 */
package com.telbenex.batterytool3.bean;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One cranking test (batteryid 1000001) or waveform test (batteryid 1000002); batteryvalue holds the samples as "v1|v2|...".
 * Also the column set of its Room entity in com.telbenex.batterytool3.db, which extends it.
 */
public class StartTestBean implements Serializable {
    /**
     * Row key; inserting with id 0 lets Room assign the next one.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * batteryid is a plain column that every row of one test kind shares, which is how cranking
     * and waveform rows of this one class are told apart.
     */
    private int batteryid;
    private String testtime;
    private String batterymax;
    private String batterymin;
    private String starttime;
    private String startstatus;
    private String batteryinterval;
    private String batterycount;
    /**
     * Samples 12.4, 9.8 and 11.9 are stored as "12.4|9.8|11.9"; to read them back in Java split on
     * "\\|", since split takes a regular expression and a bare "|" matches between every
     * character.
     */
    private String batteryvalue;

    public StartTestBean() {
    }

    /**
     * Room ignores this constructor; its arguments follow the field order.
     */
    @Ignore
    public StartTestBean(int id, int batteryid, String testtime, String batterymax, String batterymin, String starttime, String startstatus, String batteryinterval, String batterycount, String batteryvalue) {
        this.id = id;
        this.batteryid = batteryid;
        this.testtime = testtime;
        this.batterymax = batterymax;
        this.batterymin = batterymin;
        this.starttime = starttime;
        this.startstatus = startstatus;
        this.batteryinterval = batteryinterval;
        this.batterycount = batterycount;
        this.batteryvalue = batteryvalue;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getBatteryid() { return batteryid; }
    public void setBatteryid(int batteryid) { this.batteryid = batteryid; }
    public String getTesttime() { return testtime; }
    public void setTesttime(String testtime) { this.testtime = testtime; }
    public String getBatterymax() { return batterymax; }
    public void setBatterymax(String batterymax) { this.batterymax = batterymax; }
    public String getBatterymin() { return batterymin; }
    public void setBatterymin(String batterymin) { this.batterymin = batterymin; }
    public String getStarttime() { return starttime; }
    public void setStarttime(String starttime) { this.starttime = starttime; }
    public String getStartstatus() { return startstatus; }
    public void setStartstatus(String startstatus) { this.startstatus = startstatus; }
    public String getBatteryinterval() { return batteryinterval; }
    public void setBatteryinterval(String batteryinterval) { this.batteryinterval = batteryinterval; }
    public String getBatterycount() { return batterycount; }
    public void setBatterycount(String batterycount) { this.batterycount = batterycount; }
    public String getBatteryvalue() { return batteryvalue; }
    public void setBatteryvalue(String batteryvalue) { this.batteryvalue = batteryvalue; }
}
