/*
 * Checks the result ViewModels against the Room database. Each insert, query and delete goes
 * through a ViewModel and is awaited on its LiveData, because writes run on other threads. has
 * waits until a row with a given testtime is present or gone and returns it; roundTrip uses it to
 * delete the stored row. The other tests check the upgrade of a version 4 file, that start and
 * wave rows are kept apart, and which rows each deleteAll removes.
 */
package com.telbenex.batterytool3.viewmodel

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import com.telbenex.batterytool3.bean.ChargeTestBean
import com.telbenex.batterytool3.bean.NewBatteryBean
import com.telbenex.batterytool3.bean.QuickTestBean
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.bean.StartTestBean
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultViewModelsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Writes run on the database's executor: idles the main looper until the value passes. */
    private fun <T> LiveData<T>.await(until: (T?) -> Boolean): T? {
        // Room's LiveData runs its query only while observed.
        observeForever {}
        val end = System.currentTimeMillis() + 5000
        while (true) {
            // Idles before each check, so a value posted from the executor is delivered first.
            shadowOf(Looper.getMainLooper()).idle()
            if (until(value)) return value
            check(System.currentTimeMillis() < end) { "timed out at $value" }
            Thread.sleep(10)
        }
    }

    /**
     * Waits until a row with this testtime is present (yes) or absent (not yes), then returns that
     * row, or null once it is gone.
     */
    private fun <B> LiveData<List<B>>.has(time: String, yes: Boolean = true) =
        await { list -> list != null && list.any { testtime(it) == time } == yes }!!
            .firstOrNull { testtime(it) == time }

    /**
     * The bean types share no supertype here, so getTesttime is called by reflection.
     */
    private fun testtime(bean: Any?) = bean?.javaClass?.getMethod("getTesttime")?.invoke(bean)

    private fun <B> roundTrip(live: LiveData<List<B>>, bean: B, insert: (B) -> Unit, delete: (B?) -> Unit) {
        val time = testtime(bean) as String
        insert(bean)
        // Deletes the row as stored, with the id the database gave it, not the bean that was
        // inserted with id 0.
        delete(live.has(time))
        // Then waits for the row to leave the list.
        live.has(time, false)
    }

    private fun stand(batteryid: Int, time: String) =
        StandTestBean(0, batteryid, time, "80", "1", "500", "12.5", "4.2", "90", "CCA", "0")

    private fun start(batteryid: Int, time: String) =
        StartTestBean(0, batteryid, time, "12.6", "9.8", "120", "1", "5", "30", "12.6|9.8|11.2")

    @Test
    fun eachViewModelGivesBackWhatItStoresAndDeletesIt() {
        val stand = StandTestViewDeleteModel(app)
        roundTrip(stand.getAllWords(), stand(3, "stand"), stand::insert, stand::delete)
        val start = StartTestDeleteViewModel(app)
        roundTrip(start.allStartBean, start(1000001, "start"), start::insert, start::delete)
        val quick = QucikTestDeleteModel(app)
        roundTrip(quick.getAllQuickBean(), QuickTestBean(0, 1000000, "0", "CCA", "600", "quick",
            "5", "1", "300", "12.60", "0.00", "2"), quick::insert, quick::delete)
        val charge = ChargeTestViewModel(app)
        roundTrip(charge.allChargeTest, ChargeTestBean(0, 100002, "charge", "1", "12.6", "14.1", "0.1", "0"),
            charge::insert, charge::delete)

        // A new battery comes back through firstWord with its generated id, and the update keeps it.
        val batteries = NewBatteryViewModel(app)
        // Waits for the first load before inserting.
        batteries.allWords.await { it != null }
        batteries.insert(NewBatteryBean(0, "car", "0", "EN", "600", 0, 1, 12))
        val saved = batteries.firstWord.await { it?.name == "car" }!!
        // The generated id replaces the 0 passed in.
        assertTrue(saved.batteryid > 0)
        saved.name = "van"
        // The update finds the row by its id; the list must then show that id with the new name.
        batteries.updateNewBatteryBean(saved)
        batteries.allWords.await { list -> list!!.any { it.batteryid == saved.batteryid && it.name == "van" } }
    }

    @Test
    fun anInstalledVersion4DatabaseKeepsItsResults() {
        // Writes a row and waits until it is stored, before the file is reopened.
        StandTestViewDeleteModel(app).let { it.insert(stand(3, "kept")); it.getAllWords().has("kept") }
        // The same file as the app before version 5 left it, opened anew.
        val instance = Class.forName("com.telbenex.batterytool3.db.BatteryRoomDatabase")
            .getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as RoomDatabase).close()
        instance.set(null, null)
        // Marks the file as version 4, so opening it makes Room upgrade it; the row must survive.
        SQLiteDatabase.openDatabase(app.getDatabasePath("battery_database2.db").path, null, 0).use { it.version = 4 }
        StandTestViewDeleteModel(app).getAllWords().has("kept")
    }

    @Test
    fun startAndWaveRowsStayApart() {
        val model = StartTestDeleteViewModel(app)
        // The two rows differ in batteryid, 1000001 and 1000002, and must land in different lists.
        model.insert(start(1000001, "crank"))
        model.insert(start(1000002, "wave"))
        model.allStartBean.has("crank")
        model.allWaveBean.has("wave")
        assertTrue(model.allStartBean.value!!.none { it.testtime == "wave" })
        assertTrue(model.allWaveBean.value!!.none { it.testtime == "crank" })
    }

    @Test
    fun eachDeleteAllRemovesWhatItsScreenShowsAndNothingElse() {
        val stand = StandTestViewDeleteModel(app)
        val start = StartTestDeleteViewModel(app)
        val charge = ChargeTestViewModel(app)
        val quick = QucikTestDeleteModel(app)
        stand.insert(stand(7, "selected"))
        stand.insert(stand(8, "other"))
        start.insert(start(1000001, "crank"))
        start.insert(start(1000002, "wave"))
        charge.insert(ChargeTestBean(0, 100002, "charge", "1", "12.6", "14.1", "0.1", "0"))
        quick.insert(QuickTestBean(0, 1000000, "0", "CCA", "600", "quick", "5", "1", "300", "12.60", "0.00", "2"))
        stand.getAllWords().has("other")
        start.allStartBean.has("crank")
        start.allWaveBean.has("wave")
        charge.allChargeTest.has("charge")
        quick.getAllQuickBean().has("quick")

        // As the delete-data screen calls them: with the selected battery.
        stand.deleteAll(7)
        stand.getAllWords().has("selected", false)
        stand.getAllWords().has("other")
        // Empties the start list even though its row's batteryid is 1000001, while the wave row
        // stays.
        start.deleteAll(7)
        start.allStartBean.await { it!!.isEmpty() }
        start.allWaveBean.has("wave")
        // The wave list is emptied by its own call.
        start.deleteWaveAll(7)
        start.allWaveBean.await { it!!.isEmpty() }
        charge.deleteAll(7)
        charge.allChargeTest.await { it!!.isEmpty() }
        // The stand row for battery 8 and the quick row must be untouched by all the deletes.
        stand.getAllWords().has("other")
        quick.getAllQuickBean().has("quick")
    }
}
