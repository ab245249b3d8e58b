package com.telbenex.batterytool3.db;

import androidx.room.Entity;

import com.telbenex.batterytool3.bean.QuickTestBean;

/**
 * The table of {@link QuickTestBean}: its columns are the bean's fields.
 * The DAOs read and write the bean itself.
 */
@Entity
public class QuickTest extends QuickTestBean {}
