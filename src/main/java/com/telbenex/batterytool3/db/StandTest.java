package com.telbenex.batterytool3.db;

import androidx.room.Entity;

import com.telbenex.batterytool3.bean.StandTestBean;

/**
 * The table of {@link StandTestBean}: its columns are the bean's fields.
 * The DAOs read and write the bean itself.
 */
@Entity(tableName = "stand_test_table")
public class StandTest extends StandTestBean {
    // Spare columns added by MIGRATION_1_4; nothing writes them yet.
    public String yuliu1;
    public String yuliu2;
    public String yuliu3;
}
