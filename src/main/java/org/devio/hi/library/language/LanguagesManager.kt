/*
 * Gives a context whose resources use the language saved in settings, or returns the same context
 * when no tag is saved.
 */
package org.devio.hi.library.language

import android.content.Context
import android.content.res.Configuration
import org.devio.hi.library.util.DataStoreUtils
import java.util.Locale

/**
 * The app's own language: DataStoreUtils key "language" holds a language tag ("de", "zh-CN");
 * empty follows the system.
 */
object LanguagesManager {
    fun attach(context: Context): Context {
        val tag = DataStoreUtils.getSyncData("language", "")
        if (tag.isEmpty()) return context
        // The copy constructor leaves the given context's configuration unchanged.
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale.forLanguageTag(tag))
        // Only the returned context carries the locale, so callers must use it in place of the one
        // they passed.
        return context.createConfigurationContext(config)
    }
}
