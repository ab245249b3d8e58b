/*
 * Inflates every view binding class in two packages. It checks that each binding's root and every
 * public instance field, one per view with an id, are non-null. bindingClasses finds the classes
 * by listing the compiled files in the package directory on the class path, so it works only where
 * those classes are plain files.
 */
package com.telbenex.batterytool3.databinding

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.telbenex.batterytool3.R
import org.devio.hi.ui.databinding.HiTabTopBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /** Every binding class in the build, found in the compiled classes of its package. */
    private fun bindingClasses(sample: Class<*>): List<Class<*>> {
        // A package can appear under several class path roots; each root's directory is listed.
        val pkg = sample.`package`.name
        return sample.classLoader.getResources(pkg.replace('.', '/')).toList()
            .flatMap { File(it.toURI()).list()!!.filter { name -> name.endsWith("Binding.class") } }
            .map { Class.forName(pkg + "." + it.removeSuffix(".class")) }
    }

    @Test
    fun everyBindingInflatesItsLayoutAndFindsEveryView() {
        // The app theme lets layouts that use theme attributes inflate.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val classes = bindingClasses(ActivityMainBinding::class.java) + bindingClasses(HiTabTopBinding::class.java)
        // Guards against the scan finding too few classes, which would let the loop pass without
        // checking much.
        assertTrue(classes.size >= 63)
        for (cls in classes) {
            // Every binding has a static inflate(LayoutInflater).
            val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            assertNotNull(cls.simpleName, binding.root)
            for (field in cls.fields.filter { !Modifier.isStatic(it.modifiers) }) {
                assertNotNull(cls.simpleName + "." + field.name, field.get(binding))
            }
        }
    }
}
