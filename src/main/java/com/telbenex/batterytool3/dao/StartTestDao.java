package com.telbenex.batterytool3.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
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

    @Delete(entity = StartTest.class)
    void delete(StartTestBean bean);

    @Query("DELETE FROM StartTest WHERE batteryid = :batteryid")
    void deleteAll(int batteryid);
}
