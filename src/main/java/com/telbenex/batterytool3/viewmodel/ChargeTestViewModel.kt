/*
 * Passes the charge screen's reads, inserts and deletes straight to one repository built from the
 * application. allChargeTest is fetched once at construction, so every observer shares the same
 * LiveData.
 */
package com.telbenex.batterytool3.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.telbenex.batterytool3.bean.ChargeTestBean
import com.telbenex.batterytool3.db.ChargeTestRepository

/**
 * Charging-system test results. The charge screen shows them all.
 */
class ChargeTestViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = ChargeTestRepository(application)

    val allChargeTest: LiveData<List<ChargeTestBean>> = repository.allChargeTest

    fun insert(bean: ChargeTestBean) = repository.insert(bean)

    fun delete(bean: ChargeTestBean?) = repository.delete(bean)

    // The rows are saved under a fixed id, not under the battery the caller passes, so this
    // deletes every row the charge screen shows.
    fun deleteAll(batteryid: Int) = repository.deleteAll()
}
