package com.telbenex.batterytool3.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.telbenex.batterytool3.bean.NewBatteryBean;
import com.telbenex.batterytool3.db.NewBattery;

import java.util.List;

@Dao
public interface NewBatteryDao {
    @Query("SELECT * FROM word_table")
    LiveData<List<NewBatteryBean>> getAllWords();

    /** The battery saved last: after an insert, the new row with its generated batteryid. */
    @Query("SELECT * FROM word_table ORDER BY batteryid DESC LIMIT 1")
    LiveData<NewBatteryBean> getFirstWord();

    @Insert(entity = NewBattery.class)
    void insert(NewBatteryBean bean);

    @Update(entity = NewBattery.class)
    void update(NewBatteryBean bean);

    @Query("DELETE FROM word_table")
    void deleteAll();
}
