package com.telbenex.batterytool3.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RewriteQueriesToDropUnusedColumns;

import com.telbenex.batterytool3.bean.StandTestBean;
import com.telbenex.batterytool3.db.StandTest;

import java.util.List;

/** Newest row first. */
@Dao
public interface StandTestDao {
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM stand_test_table ORDER BY id DESC")
    LiveData<List<StandTestBean>> getAll();

    @Insert(entity = StandTest.class)
    void insert(StandTestBean bean);

    @Delete(entity = StandTest.class)
    void delete(StandTestBean bean);

    @Query("DELETE FROM stand_test_table WHERE batteryid = :batteryid")
    void deleteAll(int batteryid);
}
