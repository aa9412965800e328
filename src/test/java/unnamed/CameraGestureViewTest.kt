package unnamed

import android.graphics.Bitmap
import com.brimerix.godskin.core.ClauseTabletEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * A tablet clause pushed into the GL field is painted. (The field's gestures and the mandala are
 * tested in the started app, StartedAppTest; no clause card reaches the app's screen yet.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraGestureViewTest {
    private val vm = SpellSessionViewModel(RuntimeEnvironment.getApplication())
    private val view = CameraGestureView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 1000, 1000) }

    private fun lit(bitmap: Bitmap) = IntArray(bitmap.width * bitmap.height).also {
        bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    }.count { it and 0xFFFFFF != 0 }

    @Test
    fun tabletClauseIsPainted() {
        val clause = ClauseTabletEvent(1L, "lux in tenebris", "", 0.5f, 0.5f, 0x2a, 0x15, 5, 3, 1, 2, 1, emptyList(), 0L)
        val before = vm.stateFlow.value
        FieldBinding.push(view, vm.codex, before.copy(pendingClause = clause), before)
        assertTrue(lit(view.dermisRasterizer.glyphAlphaBitmap) > 500)
    }

    @Test
    fun landscapeSurfaceResizesTheSigilTextures() {
        view.glRenderer.onSurfaceChanged(null, 1600, 700)
        assertEquals(448, view.dermisRasterizer.textureHeight)
    }
}
