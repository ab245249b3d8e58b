package com.telbenex.batterytool3.db;

import androidx.room.Entity;

import com.telbenex.batterytool3.bean.ChargeTestBean;

/**
 * The table of {@link ChargeTestBean}: its columns are the bean's fields.
 * The DAOs read and write the bean itself.
 */
@Entity
public class ChargeTest extends ChargeTestBean {}
