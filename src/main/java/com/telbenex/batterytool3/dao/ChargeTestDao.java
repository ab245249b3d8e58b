package com.telbenex.batterytool3.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.telbenex.batterytool3.bean.ChargeTestBean;
import com.telbenex.batterytool3.db.ChargeTest;

import java.util.List;

/** Newest row first. */
@Dao
public interface ChargeTestDao {
    @Query("SELECT * FROM ChargeTest ORDER BY id DESC")
    LiveData<List<ChargeTestBean>> getAll();

    @Insert(entity = ChargeTest.class)
    void insert(ChargeTestBean bean);

    @Delete(entity = ChargeTest.class)
    void delete(ChargeTestBean bean);

    @Query("DELETE FROM ChargeTest")
    void deleteAll();
}
