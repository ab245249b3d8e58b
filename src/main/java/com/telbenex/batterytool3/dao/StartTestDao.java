package com.telbenex.batterytool3.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.telbenex.batterytool3.bean.StartTestBean;
import com.telbenex.batterytool3.db.StartTest;

import java.util.List;

/** Newest row first. */
@Dao
public interface StartTestDao {
    @Query("SELECT * FROM StartTest WHERE batteryid = :batteryid ORDER BY id DESC")
    LiveData<List<StartTestBean>> getAll(int batteryid);

    @Insert(entity = StartTest.class)
    void insert(StartTestBean bean);

    // By id: a partial-entity @Delete matches every column, and the waveform list writes min and
    // max into the beans it shows.
    @Query("DELETE FROM StartTest WHERE id = :id")
    void delete(int id);

    default void delete(StartTestBean bean) {
        delete(bean.getId());
    }

    @Query("DELETE FROM StartTest WHERE batteryid = :batteryid")
    void deleteAll(int batteryid);
}
