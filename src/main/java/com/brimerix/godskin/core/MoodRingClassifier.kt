package com.brimerix.godskin.core

/**
 * Mood Ring contextual classifier — scans text for tonal cues and picks the matching
 * [MoodToneProfile], or [MIXED] when two competing tones are close in strength.
 *
 * This is intentionally lightweight (keyword stems, no ML, no network) so it can react
 * instantly and offline.
 */
object MoodRingClassifier {
    /**
     * The values 0 to 7 are the same leading numbers passed to the eight profiles below, in the
     * same order, so an id from these constants finds its profile through byMoodId.
     */
    const val MOOD_RESTING = 0
    const val MOOD_CALM = 1
    const val MOOD_WARM = 2
    const val MOOD_CLEAR = 3
    const val MOOD_CURIOUS = 4
    const val MOOD_URGENT = 5
    const val MOOD_GUARDED = 6
    const val MOOD_MIXED = 7

    // Empty/resting — default when input is blank or no cues found.
    val RESTING = MoodToneProfile(
        MOOD_RESTING,
        "RESTING",
        "Slate-Teal",
        "Listening",
        "Slate-Teal · Listening",
        0xFF2C7A94,
        0xFF19495C,
        "Quiet Benthic Drift",
        "Resting baseline, gentle equilibrium",
        "Quiet listening state before a phrase blooms.",
    )

    val CALM = MoodToneProfile(
        MOOD_CALM, "CALM", "Emerald", "Calm", "Emerald · Calm",
        0xFF16DC8C, 0xFF6EF7BE,
        "Wide Laminar Breathing Swells",
        "Generous wide spacing, soft steady glow, unhurried reveal",
        "Grounded, reassuring, peaceful, or settled equilibrium.",
    )
    val WARM = MoodToneProfile(
        MOOD_WARM, "WARM", "Amber", "Warm", "Amber · Warm",
        0xFFF7B733, 0xFFFFE38E,
        "Radiant 6-Fold Harmonic Bloom",
        "Sunlit gold-ivory crests, open proportions, warm cadence",
        "Affirming, welcoming, open, constructive, or resonant connection.",
    )
    val CLEAR = MoodToneProfile(
        MOOD_CLEAR, "CLEAR", "Sapphire", "Clear", "Sapphire · Clear",
        0xFF22CCFF, 0xFFA3ECFF,
        "Aligned Parallel Crystalline Striae",
        "Precision chiseled weight, dead-level baseline, crisp cadence",
        "Direct observation, analytical clarity, structure, or plain truth.",
    )
    val CURIOUS = MoodToneProfile(
        MOOD_CURIOUS, "CURIOUS", "Violet", "Curious", "Violet · Curious",
        0xFFB366FF, 0xFFE5B8FF,
        "Concentric Target Inquiry Ripples",
        "Upward-lifting terminal inflection, breathing amethyst halo",
        "Questioning, seeking, conditional threshold, or open wonder.",
    )
    val URGENT = MoodToneProfile(
        MOOD_URGENT, "URGENT", "Crimson", "Urgent", "Crimson · Urgent",
        0xFFFF3B5C, 0xFFFF9248,
        "High-Frequency Directional Alert Chevrons",
        "Bold double-struck ridges, tight urgent tracking, rapid reveal",
        "Imperative command, warning, sharp boundary, or high-energy alert.",
    )
    val GUARDED = MoodToneProfile(
        MOOD_GUARDED, "GUARDED", "Indigo", "Guarded", "Indigo · Guarded",
        0xFF5C7CFA, 0xFF94A3B8,
        "Contracted Cellular Pebble Mottle",
        "Deeply carved dark moat, solemn condensed spacing, slow reveal",
        "Somber, cautionary, heavy, negation, or protective restraint.",
    )
    val MIXED = MoodToneProfile(
        MOOD_MIXED, "MIXED", "Opalescent", "Mixed", "Opalescent · Mixed",
        0xFFF062B4, 0xFF2CE6D0,
        "Cross-Hatched Interference Moire",
        "Dual-hue alternating strokes & micro-stepped tension",
        "Ambivalent, paradoxical, or two competing tones in tension.",
    )

    /**
     * byMoodId searches this list, so a profile left out of it can never be returned by id.
     * ACTIVE_LEGEND is the same list without RESTING.
     */
    val ALL_PROFILES: List<MoodToneProfile> = listOf(
        RESTING, CALM, WARM, CLEAR, CURIOUS, URGENT, GUARDED, MIXED,
    )
    val ACTIVE_LEGEND: List<MoodToneProfile> = listOf(
        CALM, WARM, CLEAR, CURIOUS, URGENT, GUARDED, MIXED,
    )

    /**
     * Each word is tested against every pole set independently, so a word listed in several sets
     * adds to each of those poles. Matching tries both the raw token and its normalizeStem form.
     */
    private val CALM_STEMS = setOf(
        "calm", "calmly", "peace", "peaceful", "quiet", "quietly", "still", "stillness", "rest",
        "resting", "steady", "steadily", "gentle", "gently", "soft", "softly", "slow", "slowly",
        "ease", "easy", "breathe", "breath", "settle", "settled", "haven", "shelter", "sanctuary",
        "serene", "tranquil", "balance", "balanced", "smooth", "smoothly", "patient", "patience",
        "harbor", "anchor", "anchored", "grounded", "mend", "heal", "restore", "soothe", "hush",
        "abide", "dwell", "remain", "remains", "stay", "stays", "unwind", "repose", "safe",
        "safety", "secure", "unhurried"
    )
    private val WARM_STEMS = setOf(
        "warm", "warmth", "yes", "good", "goodly", "welcome", "open", "openly", "openness",
        "free", "freely", "light", "bright", "brightly", "gold", "golden", "sun", "solar",
        "together", "join", "trust", "true", "truly", "kind", "kindness", "grace", "gift",
        "give", "gives", "share", "shared", "accord", "harmony", "harmonious", "bloom", "rise",
        "rising", "shine", "shining", "friend", "embrace", "heart", "alive", "living", "grow",
        "growing", "joy", "joyful", "glad", "worthy", "mercy", "blessed", "affirm", "closer",
        "near", "reach", "covenant", "love", "loving", "care", "ally"
    )
    private val CLEAR_STEMS = setOf(
        "clear", "clearly", "clarify", "see", "seen", "know", "known", "measure", "measured",
        "exact", "exactly", "fact", "truth", "verity", "order", "ordered", "form", "structure",
        "line", "lines", "direct", "directly", "plain", "plainly", "simple", "simply", "logic",
        "logical", "reason", "proof", "prove", "witness", "mirror", "prism", "index", "count",
        "trace", "frame", "pattern", "signal", "focus", "focused", "sharp", "lucid",
        "transparent", "observe", "audit", "verify", "record", "state", "number", "angle",
        "center", "axis", "law", "rule", "matter", "closely", "define", "align", "architecture",
        "crystal", "precision"
    )
    private val CURIOUS_STEMS = setOf(
        "what", "why", "how", "where", "who", "whom", "whose", "which", "whether", "whence", "if",
        "unless", "wonder", "ask", "asks", "asking", "question", "seek", "seeks", "seeking",
        "search", "find", "explore", "perhaps", "maybe", "might", "could", "would", "curious",
        "mystery", "mysterious", "riddle", "beneath", "beyond", "behind", "within", "inside",
        "threshold", "door", "gate", "portal", "drift", "stir", "stirs", "whisper", "listen",
        "appear", "appears", "seem", "seems", "unknown", "unseen", "imagine", "suppose", "await"
    )
    private val URGENT_STEMS = setOf(
        "must", "now", "stop", "watch", "warn", "warning", "danger", "dangerous", "peril", "alert",
        "urgent", "urgently", "fast", "quick", "quickly", "sudden", "suddenly", "strike", "strikes",
        "break", "breaks", "broken", "shatter", "crash", "burn", "burning", "fire", "flame", "cut",
        "cuts", "slash", "force", "forced", "drive", "push", "rush", "seize", "wake", "awake",
        "run", "flee", "act", "immediately", "fierce", "shock", "storm", "surge", "spark",
        "rupture", "critical", "breach", "alarm", "command", "imperative", "beware", "hurry",
        "demand", "expose", "fraud"
    )
    /**
     * The negation words here (no, not, never, none, neither, without, nor) also appear in
     * NEGATION_WORDS. The else-if in classify sends those words to the negation branch, so they
     * never get this set's 1.42 bonus.
     */
    private val GUARDED_STEMS = setOf(
        "no", "not", "never", "none", "nothing", "neither", "without", "nor", "against", "wait",
        "hold", "guard", "guarded", "ward", "shield", "wall", "barrier", "boundary", "closed",
        "lock", "locked", "seal", "sealed", "heavy", "weight", "burden", "drag", "strain", "dark",
        "darkness", "shadow", "shadows", "cold", "stone", "iron", "deep", "abyss", "alone", "lone",
        "silent", "silence", "sorrow", "grief", "loss", "lost", "hide", "hidden", "veil", "veiled",
        "mask", "masked", "caution", "careful", "withhold", "endure", "endures", "fear", "afraid",
        "doubt", "grave", "somber", "stern", "deny", "refuse", "dread", "threat", "worry", "panic"
    )
    /**
     * Contrast words add no score of their own. They only raise contrastCount, which opens the
     * MIXED path when the two strongest poles are close.
     */
    private val CONTRAST_STEMS = setOf(
        "but", "yet", "though", "although", "however", "while", "whereas", "despite", "split",
        "torn", "both", "half", "between", "betwixt", "paradox", "conflict", "contrary",
        "double", "twofold", "versus", "clash", "divide", "divided"
    )
    /**
     * Apostrophes survive tokenizing, so "don't" and "can't" arrive as single tokens and can match
     * here. Matching uses the raw token only, never the normalized form.
     */
    private val NEGATION_WORDS = setOf(
        "no", "not", "never", "without", "none", "neither", "nor", "dont", "don't", "cannot",
        "can't", "wont", "won't"
    )
    /**
     * "harm" and "hurt" belong to no pole set. They matter only as the word after a negation,
     * where they stop the negation from counting as guarded.
     */
    private val RELIEVABLE_THREAT_STEMS = setOf(
        "fear", "afraid", "doubt", "sorrow", "grief", "shadow", "danger", "peril", "harm", "hurt",
        "panic", "worry", "dread", "rush", "hurry", "threat", "alarm"
    )
    /**
     * Only the first token of the text is checked against this set, and it gets one extra bonus
     * chosen by the when block in classify.
     */
    private val IMPERATIVE_LEAD_VERBS = setOf(
        "look", "watch", "stop", "listen", "hear", "hold", "wait", "wake", "stand", "turn", "open",
        "close", "guard", "keep", "mark", "heed", "speak", "tell", "show", "reveal", "trace",
        "measure", "break", "cut", "step", "move", "stay", "leave", "run", "seek", "find"
    )
    /**
     * These openers count only when the text has no '?'. A literal question mark gives the larger
     * curious bonus instead.
     */
    private val QUESTION_OPENERS = setOf(
        "what", "why", "how", "where", "who", "when", "which", "whether", "do", "can", "will",
        "should", "would", "could", "is", "are", "did"
    )
    /**
     * Both orders of each pair are listed because the lookup key is always built as top pole, then
     * second pole.
     */
    private val OPPOSING_PAIRS = setOf(
        "WARM:GUARDED", "GUARDED:WARM", "CALM:URGENT", "URGENT:CALM", "WARM:URGENT",
        "URGENT:WARM", "CLEAR:GUARDED", "GUARDED:CLEAR"
    )

    private val TOKEN_SPLIT_REGEX = Regex("\\s+")
    /**
     * This runs after lowercasing, so anything other than a-z, digits, apostrophe, whitespace or
     * hyphen becomes a space. Accented letters and dashes other than '-' therefore split words.
     */
    private val NON_WORD_CHAR_REGEX = Regex("[^a-z0-9'\\s-]")

    /**
     * Testing both forms lets "breathes" match CALM through its stem "breath", and lets "shining"
     * match through its raw form even though its stem "shin" matches nothing.
     */
    private fun matchesPole(word: String, normalizedWord: String, poleSet: Set<String>): Boolean =
        word in poleSet || normalizedWord in poleSet

    /**
     * energy and tension only nudge the URGENT and CALM scores. Non-finite values are ignored, and
     * the defaults change nothing.
     */
    fun classify(
        text: String,
        energy: Float = 0.0f,
        tension: Float = 0.35f,
    ): MoodToneProfile {
        val trimmed = text.trim()
        // Blank input returns RESTING at full intensity with no blend.
        if (trimmed.isEmpty()) {
            return RESTING.copy(
                confidence01 = 1.0f,
                split01 = 0.0f,
                reason = "Medium resting in quiet listening state",
            )
        }
        val lower = trimmed.lowercase()
        // Punctuation is detected on the trimmed text because tokenizing removes '?' and '!'.
        val isQuestion = '?' in trimmed
        val isExclaim = '!' in trimmed
        // Example: "Don't stop—now!" becomes "don't stop now " and then the tokens don't, stop,
        // now. Leading and trailing apostrophes and hyphens are trimmed from each token.
        val words = TOKEN_SPLIT_REGEX.split(NON_WORD_CHAR_REGEX.replace(lower, " "))
            .map { it.trim('\'', '-') }
            .filter { it.isNotEmpty() }
        // Text made only of punctuation, such as "?!", ends here with the plain RESTING profile
        // and none of the blank-case overrides.
        if (words.isEmpty()) return RESTING

        val original = words
        // Negation is checked on raw tokens and pole matching on both forms. The two lists share
        // indexes.
        val normalized = original.map { normalizeStem(it) }
        // A word counts as negated when one of the two preceding words is a negation.
        fun negated(index: Int): Boolean =
            (index - 1 >= 0 && original[index - 1] in NEGATION_WORDS) ||
                (index - 2 >= 0 && original[index - 2] in NEGATION_WORDS)
        // This looks one and two words ahead. For "no fear", the "no" is then not scored as
        // guarded, and "fear" is scored as relief instead.
        fun hasNearbyRelievableThreat(index: Int): Boolean {
            val next = original.getOrNull(index + 1)
            val nextNormalized = normalized.getOrNull(index + 1) ?: ""
            val next2 = original.getOrNull(index + 2)
            val next2Normalized = normalized.getOrNull(index + 2) ?: ""
            return matchesPole(next ?: "", nextNormalized, RELIEVABLE_THREAT_STEMS) ||
                matchesPole(next2 ?: "", next2Normalized, RELIEVABLE_THREAT_STEMS)
        }

        // These baselines sum to 0.62, so the total is never near zero. CLEAR starts highest,
        // which means text with no cues, such as "the", comes out CLEAR.
        var calm = 0.10f
        var warm = 0.10f
        var clear = 0.16f
        var curious = 0.10f
        var urgent = 0.08f
        var guarded = 0.08f
        var contrastCount = 0
        val cues = mutableListOf<String>()

        for ((i, w) in original.withIndex()) {
            val nw = normalized[i]
            val isNeg = negated(i)
            if (matchesPole(w, nw, CONTRAST_STEMS)) {
                contrastCount++
                cues += w
            }
            // A negated calm word ("not calm") turns into guarded plus some urgency and is
            // recorded with a "not-" prefix.
            if (matchesPole(w, nw, CALM_STEMS)) {
                if (isNeg) {
                    guarded += 1.25f
                    urgent += 0.40f
                    cues += "not-$w"
                } else {
                    calm += 1.45f
                    cues += w
                }
            }
            if (matchesPole(w, nw, WARM_STEMS)) {
                if (isNeg) {
                    guarded += 1.25f
                    cues += "not-$w"
                } else {
                    warm += 1.45f
                    cues += w
                }
            }
            // Negated clarity reads as uncertainty and adds to curious and guarded. The cue is
            // recorded without the "not-" prefix either way.
            if (matchesPole(w, nw, CLEAR_STEMS)) {
                if (isNeg) {
                    curious += 0.75f
                    guarded += 0.65f
                } else {
                    clear += 1.32f
                }
                cues += w
            }
            if (matchesPole(w, nw, CURIOUS_STEMS)) {
                // Curious words ignore negation, and a question word in first position scores
                // more.
                curious += if (i == 0) 1.65f else 1.30f
                cues += w
            }
            if (matchesPole(w, nw, URGENT_STEMS)) {
                // Negated threats such as "no danger" become relief: at index 1, "danger" is
                // negated and relievable, so calm gains 1.35 and warm 0.85 instead of urgent
                // gaining 1.62.
                if (isNeg && matchesPole(w, nw, RELIEVABLE_THREAT_STEMS)) {
                    calm += 1.35f
                    warm += 0.85f
                } else {
                    urgent += 1.62f
                }
                cues += if (isNeg) "not-$w" else w
            }
            // Negation words are handled here, not as guarded stems, because of this else-if.
            if (w in NEGATION_WORDS) {
                if (!hasNearbyRelievableThreat(i)) {
                    guarded += 1.15f
                    cues += w
                }
            } else if (matchesPole(w, nw, GUARDED_STEMS)) {
                // Trace for "not afraid": "not" is skipped, since a relievable threat follows.
                // "afraid" is negated and relievable, so calm becomes 0.10+1.45=1.55 and warm
                // becomes 0.10+1.35=1.45.
                if (isNeg && matchesPole(w, nw, RELIEVABLE_THREAT_STEMS)) {
                    calm += 1.45f
                    warm += 1.35f
                } else {
                    guarded += 1.42f
                }
                cues += if (isNeg) "not-$w" else w
            }
        }

        val first = original[0]
        // The '?' bonus and the opener bonus never both apply.
        if (isQuestion) curious += 2.15f
        else if (first in QUESTION_OPENERS) curious += 1.45f
        if (isExclaim) urgent += 1.95f
        // The bonus depends on which verb opens the text. Any lead verb without its own branch
        // counts as urgent.
        if (first in IMPERATIVE_LEAD_VERBS) {
            when (first) {
                "observe", "trace", "measure", "show", "reveal" -> clear += 0.90f
                "listen", "rest", "stay" -> calm += 0.85f
                "share", "open", "welcome" -> warm += 0.85f
                "wait", "hold", "guard", "close" -> guarded += 0.90f
                else -> urgent += 1.15f
            }
        }
        // Urgency grows 0.22 per unit of energy above 2.6 and is capped at 0.55. Energy 4.6 adds
        // 0.44, and energy of 5.1 or more adds the full 0.55.
        if (energy.isFinite() && energy > 2.6f) {
            urgent += ((energy - 2.6f) * 0.22f).coerceIn(0.0f, 0.55f)
        }
        if (tension.isFinite()) {
            // Tension between 0.19 and 0.42, including the 0.35 default, adds nothing.
            when {
                tension < 0.19f -> calm += 0.22f
                tension > 0.42f -> urgent += 0.26f
            }
        }

        // sortedByDescending is stable, so tied scores keep this listing order, with CALM first.
        val poles = listOf(
            CALM to calm, WARM to warm, CLEAR to clear,
            CURIOUS to curious, URGENT to urgent, GUARDED to guarded,
        ).sortedByDescending { it.second }

        val top = poles[0]
        val runnerUp = poles[1]
        val total = poles.sumOf { it.second.toDouble() }.toFloat().coerceAtLeast(0.0001f)
        // This is the second score as a fraction of the first, between 0 and 1, where 1 means the
        // two poles are equal.
        val dominance = runnerUp.second / top.second.coerceAtLeast(0.000001f)
        val opposing = (top.first.key + ":" + runnerUp.first.key) in OPPOSING_PAIRS
        // Trace for "warm but cold": warm is 1.55, guarded is 1.50 and contrastCount is 1. The
        // dominance of 0.968 is at least 0.68, so the result is MIXED. Because WARM:GUARDED is an
        // opposing pair and the second score is at least 1.15, muchEven would also have triggered
        // it.
        val clearlyOpposed = contrastCount >= 1 && dominance >= 0.68f
        val muchEven = opposing && dominance >= 0.84f && runnerUp.second >= 1.15f
        // MIXED also needs a top score of at least 0.85, so the baselines alone can never produce
        // it.
        if (top.second >= 0.85f && (clearlyOpposed || muchEven)) {
            // For "warm but cold", the total is 3.49, giving an intensity of (1.55+1.50)/3.49 ≈
            // 0.874.
            val mixedIntensity = ((top.second + runnerUp.second) / total).coerceIn(0.35f, 0.98f)
            // The two colors come from the competing poles' primary colors, not from MIXED's own.
            return MIXED.copy(
                primaryArgb = top.first.primaryArgb,
                secondaryArgb = runnerUp.first.primaryArgb,
                confidence01 = mixedIntensity,
                split01 = 0.88f,
                poleA = top.first.key,
                poleB = runnerUp.first.key,
                reason = "Competing ${top.first.toneWord} (${top.first.colorName}) + ${runnerUp.first.toneWord} (${runnerUp.first.colorName}) signals in tension",
            )
        }
        // For "not afraid", the total is 3.42. Intensity is 1.55/3.42+0.25 ≈ 0.70, and blend is
        // (0.935−0.55)×0.45 ≈ 0.17.
        val intensity = ((top.second / total) + 0.25f).coerceIn(0.35f, 0.99f)
        // Blend stays 0 until the second pole reaches 55% of the first, and it grows from there.
        val blend = ((dominance - 0.55f) * 0.45f).coerceIn(0.0f, 0.24f)
        // Cues keep the order they were found in. Duplicates are dropped, and at most four are
        // shown.
        val prefix = cues.distinct().take(4).joinToString(", ")
        // The interrogative wording appears only when no word produced a cue.
        val cueSummary = when {
            cues.isNotEmpty() -> "cues: $prefix"
            isQuestion -> "interrogative phrasing"
            else -> "declarative structure & field state"
        }
        // poleB carries the runner-up pole even when the result is not MIXED.
        return top.first.copy(
            confidence01 = intensity,
            split01 = blend,
            poleA = top.first.key,
            poleB = runnerUp.first.key,
            reason = "${top.first.badgeLabel} ($cueSummary)",
        )
    }

    /** Map a moodId Int to its profile; returns RESTING if out-of-range. */
    fun byMoodId(moodId: Int): MoodToneProfile = ALL_PROFILES.firstOrNull { it.moodId == moodId } ?: RESTING

    /**
     * The suffix checks run in order, so "ingly" is handled before "ing" and "ly". "stays" becomes
     * "stay", while "glass" keeps its "ss". The length limits stop short words from losing their
     * endings.
     */
    private fun normalizeStem(word: String): String {
        if (word.length <= 4) return word
        return when {
            word.endsWith("ingly") && word.length >= 8 -> word.dropLast(5)
            word.endsWith("ness") && word.length >= 7 -> word.dropLast(4)
            word.endsWith("ing") && word.length >= 6 -> word.dropLast(3)
            word.endsWith("ly") && word.length >= 6 -> word.dropLast(2)
            word.endsWith("ed") && word.length >= 6 -> word.dropLast(2)
            word.endsWith("es") && word.length >= 6 && word[word.length - 3] in "sxzh" -> word.dropLast(2)
            word.endsWith("s") && !word.endsWith("ss") && word.length >= 5 -> word.dropLast(1)
            else -> word
        }
    }
}
