package com.brimerix.godskin.core


/**
 * Result of one alchemical-occult compilation.
 */
data class CompiledSpellInvocation(
    /** The original free-text query as typed. */
    val query: String,

    // --- 1. Angels & Intelligences -------------------------------------
    /** The station the query is rooted to. */
    val primaryStation: SpiritPositionEntry,
    /** The further stations sounding with the primary station. */
    val chordStations: List<SpiritPositionEntry>,
    /** Mirrored twin of the primary station. */
    val twinStation: SpiritPositionEntry,
    /** Antipodal station of the primary station. */
    val antipodalStation: SpiritPositionEntry,
    /** Top-ranked candidate stations. */
    val topCandidates: List<StationCandidateScore>,

    // --- 2. Astral Planes ----------------------------------------------
    /** The Solomonic kamea pentacle of the matched station. */
    val pentacle: SolomonicPentacleEntry,
    /** Kamea order n (n x n grid) of that pentacle. */
    val kameaOrder: Int,
    /** Magic constant M = n(n^2+1)/2: every row/col/diag sums to this. */
    val kameaMagicConstant: Int,
    /** The 2-D path traced over the kamea square. */
    val kameaIntentTrace: List<Point2f>,
    /** The intent trace mapped to the path the operator walks. */
    val kameaAngelTrace: List<Point2f>,

    // --- 3. The Four Watchtower Kings & Element squares (Geomancy) ------
    val watchtowerElement: String,
    val watchtowerQuarter: String,
    val watchtowerKing: String,
    val watchtowerHolyNames: List<String>,
    /** Active Senior chosen for the operator's stance. */
    val activeSenior: String,
    /** The watchtower cells walked for this slot. */
    val watchtowerWalkCells: List<Pair<Int, Int>>,

    // --- 4. Aethyr & Aires (Enochian) -----------------------------------
    val aethyr: EnochianAethyrEntry,
    /** The governors of the aethyr. */
    val governors: List<EnochianGovernorEntry>,
    /** The Key / Call for this word. */
    val call: EnochianCallEntry,
    val aethyrIncipit: String,
    /** The semantic anchor's rendered Enochian spelling. */
    val focusWord: String,
    /** The focus word spelled glyph by glyph. */
    val spelledEnochian: List<SpelledEnochianGlyph>,

    // --- 5. Chokhmah Staircase / Etz Chaim (Kabbalah) -------------------
    /** Sephirot stopped on. */
    val activeSephirot: List<Int>,
    /** Traversed paths, in chain order. */
    val activePaths: List<Int>,
    /** Lambda notation of the reduction. */
    val lambdaTrace: LambdaReductionTrace,

    // --- 6. Subliminal Capsule (Steganography) --------------------------
    /** Trithemius-derived passcode. */
    val trithemiusKey: String,
    /** The rendered clause of each slot. */
    val invocationParts: List<InvocationClausePart>,

    // --- Runtime parameter-vector synthesis -----------------------------
    /** 8-D semantic vector. */
    val semanticVector8: FloatArray,
    /** Lexicon category weights. */
    val lexiconCategoryWeights: FloatArray,
)
