package com.telbenex.batterytool3.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.telbenex.batterytool3.bean.QuickTestBean;
import com.telbenex.batterytool3.db.QuickTest;

import java.util.List;

/** Newest row first. */
@Dao
public interface QuickTestDao {
    @Query("SELECT * FROM QuickTest ORDER BY id DESC")
    LiveData<List<QuickTestBean>> getAll();

    @Insert(entity = QuickTest.class)
    void insert(QuickTestBean bean);

    @Delete(entity = QuickTest.class)
    void delete(QuickTestBean bean);
}
