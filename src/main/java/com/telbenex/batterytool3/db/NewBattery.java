package com.telbenex.batterytool3.db;

import androidx.room.Entity;

import com.telbenex.batterytool3.bean.NewBatteryBean;

/**
 * The table of {@link NewBatteryBean}: its columns are the bean's fields.
 * The DAOs read and write the bean itself.
 */
@Entity(tableName = "word_table")
public class NewBattery extends NewBatteryBean {}
