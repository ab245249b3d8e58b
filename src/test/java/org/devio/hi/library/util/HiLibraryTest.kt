/*
 * Checks three library helpers in Robolectric. DataStoreUtils keeps values of each type across a
 * new init, and LiveDataNoLifeCyleBus gives a late observer the last posted value.
 * LanguagesManager.attach builds a context in the language stored through DataStoreUtils.
 */
package org.devio.hi.library.util

import android.os.Looper
import androidx.lifecycle.Observer
import org.devio.hi.library.language.LanguagesManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HiLibraryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun dataStoreKeepsEachTypeAcrossNewInstance() {
        DataStoreUtils.init(app)
        DataStoreUtils.putSyncData("select_batteryid", 7)
        DataStoreUtils.putSyncData("hongdian", true)
        DataStoreUtils.putSyncData("devicename", "BK200")
        DataStoreUtils.putSyncData("devicename2", "BK100")
        // Writing null for a key makes the later read fall back to its default, "" here.
        DataStoreUtils.putSyncData("devicename2", null as String?)

        DataStoreUtils.init(app)
        val id: Int = DataStoreUtils.getSyncData("select_batteryid", -1)
        assertEquals(7, id)
        assertEquals(true, DataStoreUtils.getSyncData("hongdian", false))
        assertEquals("BK200", DataStoreUtils.getSyncData("devicename", ""))
        assertEquals("", DataStoreUtils.getSyncData("devicename2", ""))
    }

    @Test
    fun busObserverStartingAfterPostGetsLastValue() {
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("1")
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("2")
        // Two postValue calls made before the main looper runs keep only the latest, so only "2"
        // is pending when idle() dispatches it.
        shadowOf(Looper.getMainLooper()).idle()
        val seen = ArrayList<Any?>()
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).observeForever(Observer<Any?> { seen.add(it) })
        // observeForever calls a new observer at once with the current value, so the list holds
        // "2" and not "1".
        assertEquals(listOf("2"), seen)
    }

    @Test
    fun attachGivesContextInStoredLanguage() {
        DataStoreUtils.init(app)
        DataStoreUtils.putSyncData("language", "de")
        assertEquals("de", LanguagesManager.attach(app).resources.configuration.locales[0].language)
    }
}
