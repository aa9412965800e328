package unnamed

import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.MotionEvent.PointerCoords
import android.view.MotionEvent.PointerProperties
import com.brimerix.godskin.core.ClauseTabletEvent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The GL field driven by MotionEvents on a 1000 x 1000 view, and the session's state pushed into it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraGestureViewTest {
    private val vm = SpellSessionViewModel(RuntimeEnvironment.getApplication())
    private val view = CameraGestureView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 1000, 1000) }
    private val points = mutableListOf<Pair<Any, Any>>()
    private val record = object : ComposableFunction {
        override fun invoke(u: Any?, v: Any?): Any = points.add(u!! to v!!)
    }
    private val t0 = SystemClock.uptimeMillis()

    private fun touch(action: Int, dt: Long, vararg xy: Float): Boolean {
        val n = xy.size / 2
        val props = Array(n) { PointerProperties().apply { id = it } }
        val coords = Array(n) { PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1]; pressure = 0.5f } }
        return view.onTouchEvent(MotionEvent.obtain(t0, t0 + dt, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    private fun lit(bitmap: Bitmap) = IntArray(bitmap.width * bitmap.height).also {
        bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    }.count { it and 0xFFFFFF != 0 }

    @Test
    fun longPressSealsAtTheDownPoint() {
        view.onLongPressSealCallback = record
        touch(MotionEvent.ACTION_DOWN, 0, 250f, 250f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(701))
        assertEquals(listOf<Pair<Any, Any>>(0.25f to 0.75f), points)
    }

    @Test
    fun doubleTapReportsTheTouchPoint() {
        view.onDoubleTapCallback = record
        touch(MotionEvent.ACTION_DOWN, 0, 800f, 400f)
        touch(MotionEvent.ACTION_UP, 50, 800f, 400f)
        touch(MotionEvent.ACTION_DOWN, 150, 800f, 400f)
        assertEquals(listOf<Pair<Any, Any>>(0.8f to 0.6f), points)
    }

    @Test
    fun planchetteDragMovesThePlanchette() {
        FieldBinding.push(view, vm.codex, vm.stateFlow.value.copy(planchetteEnabled = true), null)
        view.onPlanchetteDragCallback = record
        touch(MotionEvent.ACTION_DOWN, 0, 500f, 500f)
        touch(MotionEvent.ACTION_MOVE, 16, 600f, 300f)
        assertEquals(0.7f, view.glRenderer.planchetteY, 1e-6f)
        assertEquals(0.6f to 0.7f, points.last())
    }

    @Test
    fun twoFingerPanWritesZoomAndPan() {
        FieldBinding.attach(view, vm)
        view.cameraZoom = 2f
        touch(MotionEvent.ACTION_DOWN, 0, 400f, 500f)
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 400f, 500f, 600f, 500f)
        touch(MotionEvent.ACTION_MOVE, 30, 300f, 500f, 500f, 500f)
        val s = vm.stateFlow.value
        assertEquals(2f, s.zoom, 0f)
        assertEquals(0.1f, s.panX, 1e-5f)
        assertEquals(0.55f, view.glRenderer.panX, 1e-5f)
    }

    @Test
    fun compiledSpellDrawsTheMandala() {
        val before = vm.stateFlow.value
        vm.submitQuery("find what was lost")
        FieldBinding.push(view, vm.codex, vm.stateFlow.value, before)
        val sigil = view.dermisRasterizer
        assertTrue(lit(sigil.chemRgbBitmap) > 1000 && lit(sigil.glyphAlphaBitmap) > 1000)
        assertTrue(sigil.hasRendered)
    }

    @Test
    fun tabletClauseIsPainted() {
        val clause = ClauseTabletEvent(1L, "lux in tenebris", "", 0.5f, 0.5f, 0x2a, 0x15, 5, 3, 1, 2, 1, emptyList(), 0L)
        val before = vm.stateFlow.value
        FieldBinding.push(view, vm.codex, before.copy(pendingClause = clause), before)
        assertTrue(lit(view.dermisRasterizer.glyphAlphaBitmap) > 500)
    }
}
