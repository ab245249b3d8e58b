/*
 * Forwards the stand screen's list, insert and delete calls to one repository built from the
 * application. getAllWords reads the repository's property on each call, and deleteAll passes the
 * caller's battery id on unchanged.
 */
package com.telbenex.batterytool3.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.db.StandTestRepository

/**
 * Battery test results (stand_test_table), each saved under the battery selected at the time.
 */
class StandTestViewDeleteModel(application: Application) : AndroidViewModel(application) {
    private val repository = StandTestRepository(application)

    fun getAllWords(): LiveData<List<StandTestBean>> = repository.allWords

    fun insert(bean: StandTestBean) = repository.insert(bean)

    fun delete(bean: StandTestBean?) = repository.delete(bean)

    fun deleteAll(batteryid: Int) = repository.deleteAll(batteryid)
}
