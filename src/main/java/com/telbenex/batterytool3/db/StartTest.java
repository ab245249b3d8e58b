package com.telbenex.batterytool3.db;

import androidx.room.Entity;

import com.telbenex.batterytool3.bean.StartTestBean;

/**
 * The table of {@link StartTestBean}: its columns are the bean's fields.
 * The DAOs read and write the bean itself.
 */
@Entity
public class StartTest extends StartTestBean {}
