package com.telbenex.batterytool3.common

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import org.devio.hi.library.language.LanguagesManager

/**
 * Base of the app's activities: like HiBaseFragment, it shows the screen in the language the app
 * stores.
 */
abstract class HiBaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguagesManager.attach(newBase))
    }
}
