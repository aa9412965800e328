/*
 * The session's feedback cues, played on the vibrator: an engine epiphany is a heavy click, a
 * novelty a light one; a seal triggers a cue that waits, and the dock flushes the waiting ones
 * after a glyph's chime with a tick.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class SessionFeedback(private val vibrator: VibratorHelper) {
    @JvmField val pendingCues = AtomicInteger()

    fun trigger() {
        pendingCues.incrementAndGet()
    }

    fun flush() {
        pendingCues.set(0)
        vibrator.vibrateTick()
    }

    fun playEpiphany() {
        vibrator.vibrateHeavy()
    }

    fun playNovelty() {
        vibrator.vibrateLight()
    }
}
