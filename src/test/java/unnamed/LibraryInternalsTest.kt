/*
 * Three helpers run directly on literal input. The first trims a shared indent. The second is a
 * body that forwards an upstream flow's values to a producer. The third is a frame timer that must
 * leave its clock's pending list once it is resumed.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Merged library internals that no app path reaches yet, run on plain input. */
class LibraryInternalsTest {
    @Test
    fun commonIndentIsDroppedAndLinesStayApart() {
        // The blank first and last lines are dropped and the shared four spaces are removed. So
        // the six-space line keeps two: "\n    a\n      b\n" becomes "a\n  b".
        assertEquals("a\n  b", StringIndentKt.dropCommonIndent("\n    a\n      b\n"))
    }

    @Test
    fun finiteUpstreamIsForwardedAndTheBodyFinishes() {
        val got = ArrayList<Any?>()
        val upstream = object : UpstreamFlow {
            override suspend fun collect(collector: FlowCollector<Any>) {
                collector.emit(1)
                collector.emit(2)
            }
        }
        val producer = object : ChannelProducer {
            override suspend fun emit(value: Any) {
                got += value
            }
        }
        val body = ContinuationLambda(upstream, null, 4.toByte())
        // The continuation ignores its result, and neither fake suspends. So a Unit return, rather
        // than a suspension, shows that the body ran to the end in this call.
        assertSame(Unit, body.invoke(producer, Continuation<Any?>(EmptyCoroutineContext) {}))
        assertEquals(listOf(1, 2), got)
    }

    @Test
    fun resumedFrameTimerLeavesThePendingFrames() {
        val clock = object : BroadcastFrameClock() {
            // These members throw, so the test fails if the timer touches anything but
            // pendingFrames or toPx.
            override val coroutineScope: CoroutineScope get() = throw UnsupportedOperationException()
            override val viewport: FrameSize get() = throw UnsupportedOperationException()
            override fun requireLayoutNode(): LayoutNode = throw UnsupportedOperationException()
            override fun toPx(dp: Float) = dp
        }
        val result = runBlocking {
            suspendCancellableCoroutine<Int> { continuation ->
                val timer = FrameTimer(clock, continuation)
                clock.pendingFrames += timer
                // Resuming with 7 must complete the outer continuation with 7 and drop the timer
                // from pendingFrames.
                timer.resumeWith(Result.success(7))
            }
        }
        assertEquals(7, result)
        assertTrue(clock.pendingFrames.isEmpty())
    }
}
