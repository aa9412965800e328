/*
 * The session's feedback cues, played on the vibrator: an engine epiphany is a heavy click, a
 * novelty a light one; a seal's trigger and the dock's flush after a glyph's chime are a tick.
 */
package unnamed

class SessionFeedback(private val vibrator: VibratorHelper) {
    fun trigger() {
        vibrator.vibrateTick()
    }

    fun flush() {
        vibrator.vibrateTick()
    }

    fun playEpiphany() {
        vibrator.vibrateHeavy()
    }

    fun playNovelty() {
        vibrator.vibrateLight()
    }
}
