package com.telbenex.batterytool3.db

import android.app.Application
import androidx.lifecycle.LiveData
import com.telbenex.batterytool3.bean.ChargeTestBean
import com.telbenex.batterytool3.bean.NewBatteryBean
import com.telbenex.batterytool3.bean.QuickTestBean
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.bean.StartTestBean

// The repositories of the five tables. The database class is package-private, so the ViewModels
// reach it through these. Reads are LiveData; writes run on the database's write executor.

private fun write(task: () -> Unit) = BatteryRoomDatabase.databaseWriteExecutor.execute(task)

class NewBatteryRepository(application: Application) {
    private val dao = BatteryRoomDatabase.getDatabase(application).wordDao()
    val allWords: LiveData<List<NewBatteryBean>> = dao.getAllWords()
    val firstWord: LiveData<NewBatteryBean> = dao.getFirstWord()
    fun insert(bean: NewBatteryBean?) = write { dao.insert(bean) }
    fun update(bean: NewBatteryBean?) = write { dao.update(bean) }
}

class StandTestRepository(application: Application) {
    private val dao = BatteryRoomDatabase.getDatabase(application).standDao()
    val allWords: LiveData<List<StandTestBean>> = dao.getAll()
    fun insert(bean: StandTestBean?) = write { dao.insert(bean) }
    fun delete(bean: StandTestBean?) = write { dao.delete(bean) }
    fun deleteAll(batteryid: Int) = write { dao.deleteAll(batteryid) }
}

class StartTestRepository(application: Application) {
    private val dao = BatteryRoomDatabase.getDatabase(application).startDao()
    fun getAll(batteryid: Int): LiveData<List<StartTestBean>> = dao.getAll(batteryid)
    fun insert(bean: StartTestBean?) = write { dao.insert(bean) }
    fun delete(bean: StartTestBean?) = write { dao.delete(bean) }
    fun deleteAll(batteryid: Int) = write { dao.deleteAll(batteryid) }
}

class QuickTestRepository(application: Application) {
    private val dao = BatteryRoomDatabase.getDatabase(application).quickDao()
    val allQuickBean: LiveData<List<QuickTestBean>> = dao.getAll()
    fun insert(bean: QuickTestBean?) = write { dao.insert(bean) }
    fun delete(bean: QuickTestBean?) = write { dao.delete(bean) }
}

class ChargeTestRepository(application: Application) {
    private val dao = BatteryRoomDatabase.getDatabase(application).chargeDao()
    val allChargeTest: LiveData<List<ChargeTestBean>> = dao.getAll()
    fun insert(bean: ChargeTestBean?) = write { dao.insert(bean) }
    fun delete(bean: ChargeTestBean?) = write { dao.delete(bean) }
    fun deleteAll() = write { dao.deleteAll() }
}
