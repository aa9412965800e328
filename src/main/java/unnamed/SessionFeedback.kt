/*
 * The session's feedback cues: a seal triggers one, and the dock flushes the waiting ones after a
 * glyph's chime. The devices issue plays them on the vibrator; until then they are only counted.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class SessionFeedback {
    @JvmField val pendingCues = AtomicInteger()

    fun trigger() {
        pendingCues.incrementAndGet()
    }

    fun flush() {
        pendingCues.set(0)
    }
}
