package com.brimerix.godskin

import com.brimerix.godskin.Launcher.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app without its engine library: the pom's no-engine-library execution runs this in a JVM without java.library.path. */
@RunWith(RobolectricTestRunner::class)
class NoEngineLibraryTest {
    @Test
    fun appStartsAndShowsTheEngineAsNotLoaded() {
        val app = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(app.sessionViewModel.nativeLoaded)
        assertTrue(texts(app).toString(), texts(app).contains("NOT LOADED"))
    }
}
