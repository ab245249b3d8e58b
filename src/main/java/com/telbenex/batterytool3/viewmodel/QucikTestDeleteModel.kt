/*
 * Forwards the quick-test screen's list, insert and delete calls to one repository.
 * getAllQuickBean reads the repository's property on every call rather than caching it in a field.
 */
package com.telbenex.batterytool3.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.telbenex.batterytool3.bean.QuickTestBean
import com.telbenex.batterytool3.db.QuickTestRepository

/**
 * Quick test results.
 */
class QucikTestDeleteModel(application: Application) : AndroidViewModel(application) {
    private val repository = QuickTestRepository(application)

    fun getAllQuickBean(): LiveData<List<QuickTestBean>> = repository.allQuickBean

    fun insert(bean: QuickTestBean) = repository.insert(bean)

    fun delete(bean: QuickTestBean?) = repository.delete(bean)
}
