/*
 * Ranks the codex's spirit stations against a free-text prompt and builds a
 * CompiledSpellInvocation around the best match. The constructor turns every station, pentacle and
 * call into an IndexedDoc. Stem IDF is computed from the station descriptors before any document
 * is built, because buildIndexedDoc reads it. compile scores the prompt with a blended cosine
 * similarity and picks primary, twin, antipode and witness stations. From the primary it then
 * derives the pentacle, kamea traces, watchtower, aethyr, call, knight's walk, Enochian spelling,
 * Qabalah paths, a combinator reduction and weight vectors. An empty prompt skips scoring and
 * picks stations from the top argument.
 */
package com.brimerix.godskin.core

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * All lookups go through codex; the index built in init is fixed for the life of the instance, so
 * later codex changes are not reflected in scoring.
 */
class StationSpellCompiler(private val codex: CodexRepository) {

    /**
     * Pre-tokenised form of one text: IDF-weighted stem counts, trigram counts and a 24-bucket
     * domain histogram, each stored with its Euclidean norm so similarity never recomputes norms.
     */
    private data class IndexedDoc(
        val id: Int,
        val stems: Map<String, Float>,
        val trigrams: Map<String, Float>,
        val domainVec24: FloatArray,
        val normStems: Float,
        val normTrigrams: Float,
        val normDomain: Float
    )

    /**
     * Bucket i of the 24-dimensional domain vector counts tokens found in set i. The positions are
     * fixed: the sephirotic and lexicon weights in compile read buckets by index, so reordering or
     * inserting sets shifts their meaning. A word listed in several sets (for example "hidden" in
     * 1 and 9) counts in each. This property must stay above init, because init builds documents
     * through projectDomain24.
     */
    private val domainLexicon: Array<Set<String>> = arrayOf(
        setOf("lost","missing","find","findable","stolen","theft","thief","robbed","taken","pilfer","recover","return","misplaced","bring","back","locate","whereabouts"),
        setOf("lie","lying","deceive","deception","fraud","cheat","betray","hidden","adversary","mask","disguise","expose","truth","actual","actually","fake","false","corrupt","trap","scheme","plot"),
        setOf("heal","healing","sick","illness","disease","body","restore","repair","broken","system","working","order","fix","cure","faculty","vitality","medicine","recover"),
        setOf("defend","defense","defence","fortify","fortress","tower","shield","ward","protect","guard","wall","firewall","perimeter","secure","security","castle","stronghold","hold"),
        setOf("promise","oath","binding","contract","bargain","deal","honest","agreement","arrangement","negotiate","terms","covenant","treaty","clause","escrow"),
        setOf("reconcile","reconciliation","quarrel","feud","fight","argument","conflict","truce","forgive","peace","relatives","family","estranged","dispute"),
        setOf("love","beloved","desire","heart","romance","affection","bond","ally","stranger","friend","passion","attract","marriage","partner"),
        setOf("teach","learn","study","understand","understandable","hard","difficult","science","philosophy","logic","astronomy","herb","stone","craft","art","skill","exam","knowledge"),
        setOf("language","tongue","translate","grammar","rhetoric","speak","message","between","parties","conversation","reference","voice","word","eloquence"),
        setOf("pattern","noise","static","signal","secret","kept","cipher","code","legible","present","moment","serpent","trail","frequency","decode","hidden"),
        setOf("reputation","damaged","slander","honor","honour","dignity","name","weight","respect","status","credit","role","abandoned","prestige"),
        setOf("loss","resource","wealth","money","gold","treasure","finance","debt","profit","income","asset","abundance","prosperity","stewardship"),
        setOf("captivity","prison","trapped","cage","free","deliver","escape","deadlock","stuck","fixed","move","closed","open","unblock","release"),
        setOf("journey","travel","voyage","road","transit","passage","sea","storm","steer","thrown","crowd","part","way","swift","arrive"),
        setOf("opinion","private","thought","mind","motive","intent","psychology","wish","wishes","inherited","persuade","counsel","inner"),
        setOf("beginning","begin","start","launch","origin","init","impossible","ending","new","seed","genesis","create"),
        setOf("structure","stand","architecture","build","foundation","bridge","toppled","raise","fell","mess","line","geometry","blueprint"),
        setOf("time","future","past","before","after","history","prophecy","speed","accelerate","rhythm","repeat","working","timing","forecast"),
        setOf("remove","harm","harmful","toxic","prune","strip","unneeded","excess","cut","sever","banish","ruin","discord","danger"),
        setOf("made","material","substance","essence","herb","mineral","proof","irrefutable","certain","exact","measure","verify","audit"),
        setOf("steady","calm","anchor","ground","stability","stable","collide","collision","avoid","patience","endure"),
        setOf("choice","decide","decision","fork","option","tradeoff","grief","grieving","regret","cost"),
        setOf("unwelcome","unasked","blindspot","diagnose","root","cause","reckoning","accountability","confront"),
        setOf("scry","oracle","vision","dream","quantum","spirit","angel","watchtower","aethyr","meditate","invocation","sigil")
    )

    /**
     * Parallel to codex.spiritPositions by list position, not by seal index; compile relies on
     * that when it uses idx to read it.
     */
    private val spiritDocs: List<IndexedDoc>
    /**
     * Read by globalIndex - 1 in compile, so globalIndex must be the 1-based position of each
     * pentacle in codex.solomonicPentacles.
     */
    private val pentacleDocs: List<IndexedDoc>
    /**
     * Read by number - 1, so call numbers must be 1-based and contiguous in codex.calls order.
     */
    private val callDocs: List<IndexedDoc>
    /**
     * Document frequency is counted over the station descriptors only; pentacle, call and prompt
     * stems not seen there fall back to a default weight in buildIndexedDoc.
     */
    private val stemIdf: Map<String, Float>

    init {
        // Each descriptor concatenates the station's names, office, seal tags, planet, element and
        // choir; office is appended twice, doubling its stem counts and trigram counts relative to
        // the other fields.
        val spiritDescriptors = codex.spiritPositions.map { sp ->
            val angel = sp.angel
            val spirit = sp.spirit
            val office = sp.office
            // Positions with no entry in classicalSealTags contribute an empty string, which adds
            // no tokens.
            val sealKw = classicalSealTags[sp.index] ?: ""
            val planet = sp.planet
            val element = sp.element
            val choir = sp.choir
            buildString {
                append(spirit); append(" "); append(angel); append(" "); append(office)
                append(" "); append(office); append(" "); append(sealKw)
                append(" "); append(planet); append(" "); append(element)
                append(" "); append(choir)
            }
        }
        val df = HashMap<String, Int>()
        for (desc in spiritDescriptors) {
            // toSet counts a stem at most once per descriptor, so df is a document frequency, not
            // a term count.
            for (t in tokenizeStems(desc).toSet()) df[t] = (df[t] ?: 0) + 1
        }
        val n = spiritDescriptors.size
        // Smoothed BM25-style IDF plus 1. With n = 72: a stem in 1 descriptor gives 1 +
        // ln(71.5/1.5 + 1) ≈ 4.89, and a stem in all 72 gives about 1.007. The value never drops
        // below 1, so common stems still contribute.
        stemIdf = df.mapValues { (_, c) -> 1f + ln(((n - c.toFloat() + 0.5f) / (c.toFloat() + 0.5f)) + 1f) }
        // Must run after stemIdf is assigned; otherwise buildIndexedDoc would read the
        // uninitialised map.
        spiritDocs = codex.spiritPositions.mapIndexed { idx, sp -> buildIndexedDoc(sp.index, spiritDescriptors[idx]) }
        pentacleDocs = codex.solomonicPentacles.map { p ->
            buildIndexedDoc(p.globalIndex, "${p.planet} ${p.title} ${p.traditionalDomain} ${p.practicalAction} ${p.versicleSummary}")
        }
        callDocs = codex.calls.map { c ->
            buildIndexedDoc(c.number, "${c.title} ${c.target} ${c.plainTheme} ${c.operationalFunction}")
        }
    }

    /**
     * Returns the full invocation for a prompt. top only matters when the prompt is blank, where
     * it selects the primary station. salt only matters when it is non-null and the prompt is not
     * blank, where it reassigns documents to stations.
     */
    fun compile(prompt: String, top: Int = 8, salt: Long? = null): CompiledSpellInvocation {
        val trimmed = prompt.trim()
        val stationTop: List<StationCandidateScore> = if (trimmed.isEmpty()) {
            // Wraps any top, including zero or negatives, into 0..71. Example: top = 8 gives base
            // 7, primary position 8 and witness (7 + 24) % 72 + 1 = 32. top = 0 gives base 71,
            // primary 72 and witness 24. Scores here are fixed constants, not similarities.
            val base = ((top - 1) % 72 + 72) % 72
            val primary = codex.positionAt(base + 1)
            val control = codex.positionAt(primary.dayNightTwinIndex)
            val witness = codex.positionAt((base + 24) % 72 + 1)
            listOf(
                StationCandidateScore(primary.index, primary.spirit, primary.angel, primary.office, 1.0f),
                StationCandidateScore(control.index, control.spirit, control.angel, control.office, 0.78f),
                StationCandidateScore(witness.index, witness.spirit, witness.angel, witness.office, 0.64f)
            )
        } else {
            // Document id 0 is only a label; similarity never reads it.
            val promptDoc = buildIndexedDoc(0, trimmed)
            codex.spiritPositions.mapIndexed { idx, sp ->
                // A salt pairs each station with another station's document.
                val useIdx = if (salt != null) {
                    ((idx * 29 + (salt and 0x7FFFL).toInt()) % 72 + 72) % 72
                } else idx
                val doc = spiritDocs[useIdx]
                // The sort breaks score ties by ascending seal index, so the ranking is
                // deterministic for equal scores.
                StationCandidateScore(sp.index, sp.spirit, sp.angel, sp.office, similarity(promptDoc, doc))
            }.sortedWith(compareByDescending<StationCandidateScore> { it.score }.thenBy { it.sealIndex })
        }

        // stationTop is never empty here: the blank path always holds three entries and the scored
        // path holds one per station.
        val primary = codex.positionAt(stationTop.first().sealIndex)
        val control = codex.positionAt(primary.dayNightTwinIndex)
        // primary's night/day twin becomes the control and its antipode the containment; both are
        // taken from codex data rather than from the ranking.
        val containment = codex.positionAt(primary.antipodalIndex)

        val secondCandidate = stationTop.getOrNull(1)
        // The second-ranked station becomes the secondary; in the blank-prompt path that is the
        // twin, since it was listed second.
        val secondaryIdx = secondCandidate?.sealIndex ?: control.index
        // The witness is the best-ranked station that is neither primary nor secondary and lies in
        // a different tetragrammaton group from the primary.
        val witnessCandidate = stationTop.firstOrNull {
            it.sealIndex != primary.index && it.sealIndex != secondaryIdx &&
                codex.positionAt(it.sealIndex).tetragrammatonIndex != primary.tetragrammatonIndex
        }
        // Fallback when no candidate qualifies. Example: primary 60 gives (60 + 17) % 72 + 1 = 6.
        val tertiaryIdx = witnessCandidate?.sealIndex ?: ((primary.index + 17) % 72 + 1)
        val secondary = codex.positionAt(secondaryIdx)
        val tertiary = codex.positionAt(tertiaryIdx)
        // distinctBy drops a repeat if the fallback collides with another pick, so the list may
        // hold fewer than three entries. Ascending order makes last() the highest-indexed station,
        // which evaluateSpellLambda uses.
        val attestingStations = listOf(primary, secondary, tertiary).distinctBy { it.index }.sortedBy { it.index }

        // A blank prompt is replaced by the primary's office text, so pentacle and call matching
        // still have terms to compare.
        val promptDoc = buildIndexedDoc(0, if (trimmed.isEmpty()) primary.office else trimmed)
        val pentaclePrimary = codex.solomonicPentacles.maxByOrNull {
            // Pentacles on the primary's planet get +0.28 on top of a similarity in 0..1, so a
            // same-planet pentacle usually wins. maxByOrNull keeps the first maximum on ties.
            similarity(promptDoc, pentacleDocs[it.globalIndex - 1]) + if (it.planet.equals(primary.planet, true)) 0.28f else 0f
        } ?: codex.solomonicPentacles.first()

        val kamea = codex.kameaForPlanet(primary.planet)
        val traceTarget = if (trimmed.isEmpty()) "${primary.angel} ${primary.spirit}" else trimmed
        // Both trails use the kamea of the primary's planet. A blank prompt traces the angel and
        // spirit names instead.
        val traceTrail = traceTextOnKamea(traceTarget, kamea)
        val angelTrail = traceTextOnKamea(primary.angel, kamea)

        // Case-insensitive; any element other than fire, water or air maps to the Earth quarter.
        val quarter = when (primary.element.lowercase()) {
            "fire" -> "Fire"; "water" -> "Water"; "air" -> "Air"; else -> "Earth"
        }
        val watchtower = codex.watchtowers.firstOrNull { it.element.equals(quarter, true) } ?: codex.watchtowers.first()
        // With no seniors recorded for the element, the single default name is used.
        val seniors = codex.seniorsByElement[watchtower.element] ?: listOf("Habioro")
        // Cycles through the seniors by station index. Example: primary 8 with six seniors gives
        // (8 - 1) % 6 = 1, the second senior.
        val senior = seniors[(primary.index - 1) % seniors.size]

        // Integer-scales influence 1..36 onto aethyr 1..30. Influence 1 gives 1, influence 13
        // gives 360 / 36 + 1 = 11, and influence 36 gives 1050 / 36 + 1 = 30. An unmatched number
        // falls back to the last aethyr.
        val aethyrFromInfluence = (((primary.influence - 1) * 30) / 36) + 1
        val aethyr = codex.aethyrs.firstOrNull { it.number == aethyrFromInfluence } ?: codex.aethyrs.last()
        val linea = codex.governors.filter { it.aethyr == aethyr.number }

        val enochCall = codex.calls.maxByOrNull {
            // Calls whose target names the watchtower's element get +0.22; ties keep the earliest
            // call.
            similarity(promptDoc, callDocs[it.number - 1]) + if (it.target.contains(watchtower.element, true)) 0.22f else 0f
        } ?: codex.calls.first()

        // Always built from the last call's incipit, independent of the enochCall picked above;
        // only the {AETHYR} placeholder changes.
        val enochianCall = codex.calls.last().enochianIncipit.replace("{AETHYR}", aethyr.name.uppercase())

        val knightsWalk = computeWatchtowerKnightsWalk(primary.index, traceTarget)

        // For a blank prompt, splitting yields only an empty token, so the focus word falls back
        // to the primary spirit's name.
        val focusToken = extractFocusWord(trimmed, primary.spirit)
        val spelledEnochian = spellInEnochianRtl(focusToken)

        // Qabalah integration: planet and choir sephirot plus the Yetzirah paths touching them.
        val planetSephira = sephiraForPlanet(primary.planet)
        // Clamped so any choir index maps to a sephira number from 1 to 10.
        val choirSephira = primary.choirIndex.coerceIn(1, 10)
        // Keeps at most the first five paths, in codex order, that touch either sephira.
        val relevantPaths = codex.yetzirahPaths22
            .filter { it.from == planetSephira || it.to == planetSephira || it.from == choirSephira || it.to == choirSephira }
            .take(5)
            .map { it.pathNumber }
        // Collects the two sephirot and both endpoints of every selected path; the set removes
        // repeats.
        val harmonicMarkerRaw = buildSet {
            add(planetSephira); add(choirSephira)
            relevantPaths.forEach { path ->
                codex.yetzirahPaths22.firstOrNull { it.pathNumber == path }?.let { p ->
                    add(p.from); add(p.to)
                }
            }
        }
        // The marker lists those sephira numbers in ascending order.
        val harmonicMarker = if (harmonicMarkerRaw.size <= 1) harmonicMarkerRaw.toList() else harmonicMarkerRaw.sorted()

        val lambdaTrace = evaluateSpellLambda(primary, attestingStations, containment)
        val acrosticKey4 = buildAcrosticKey4(focusToken, primary.angel)
        val invocationParts = buildFourPartInvocation(
            acrosticKey4, trimmed, primary, control, containment, pentaclePrimary,
            watchtower, senior, aethyr, linea, enochCall, lambdaTrace
        )

        // Project the 24-bucket domain vector into 8 weights, blended with a 45° sine phase
        // taken from the primary station's quinance degree.
        val sephiroticWeights = FloatArray(8) { s ->
            val a = promptDoc.domainVec24[(s * 3) % 24] * 0.45f +
                    promptDoc.domainVec24[(s * 3 + 1) % 24] * 0.35f +
                    promptDoc.domainVec24[(s * 3 + 2) % 24] * 0.20f
            // Example: with quinanceDegStart 0, s = 2 gives sin 90° × 0.3 = 0.3. Bucket counts are
            // raw token counts, so a prompt hitting a bucket twice can push the weighted sum past
            // 1 and the clamp caps it.
            val phase = sin((primary.quinanceDegStart + s * 45).toDouble() * (PI / 180.0)).toFloat() * 0.3f
            (a * 0.7f + phase).coerceIn(-1f, 1f)
        }

        val lexicon8Weights = computeLexiconCategoryWeights(promptDoc.domainVec24, primary)

        // Arguments are positional, so their order must follow the CompiledSpellInvocation
        // constructor. stationTop.take(5) holds only three entries for a blank prompt.
        return CompiledSpellInvocation(
            trimmed,
            primary,
            attestingStations,
            control,
            containment,
            stationTop.take(5),
            pentaclePrimary,
            kamea.order,
            kamea.constant,
            traceTrail,
            angelTrail,
            watchtower.element,
            watchtower.quarter,
            watchtower.king,
            watchtower.holyNames,
            senior,
            knightsWalk,
            aethyr,
            linea,
            enochCall,
            enochianCall,
            focusToken,
            spelledEnochian,
            harmonicMarker,
            relevantPaths,
            lambdaTrace,
            acrosticKey4,
            invocationParts,
            sephiroticWeights,
            lexicon8Weights
        )
    }

    // Knight's-move walk over the 13x12 watchtower grid, seeded by station index and text.
    private fun computeWatchtowerKnightsWalk(primaryIdx: Int, text: String): List<Pair<Int, Int>> {
        // Grid is 13 columns (x 0..12) by 12 rows (y 0..11). Example: station 1 with empty text
        // starts at (0, 5), seed 148; step 0 picks 148 % 8 = 4, move (2, -1), landing on (2, 4).
        val startX = (primaryIdx - 1) % 13
        val startY = (text.length + primaryIdx * 5) % 12
        var currentX = startX
        var currentY = startY
        val trail = mutableListOf<Pair<Int, Int>>().apply { add(Pair(currentX, currentY)) }
        // The seed is a 31-multiplier string hash over the text; Int arithmetic wraps on overflow,
        // which only changes which move is picked.
        var seed = primaryIdx * 131 + 17
        for (c in text) seed = seed * 31 + c.code
        for (step in 0 until 7) {
            // Each step starts from a different move, then rotates through all eight. It takes the
            // first move that stays on the grid and lands on an unvisited cell. If none qualifies,
            // the walker stays put for that step, so the trail holds 1 to 8 points.
            val pickIdx = abs(seed + step * 7) % knightMoves.size
            for (tryN in 0 until knightMoves.size) {
                val (dx, dy) = knightMoves[(pickIdx + tryN) % knightMoves.size]
                val nx = currentX + dx
                val ny = currentY + dy
                if (nx in 0 until 13 && ny in 0 until 12) {
                    if (trail.none { it.first == nx && it.second == ny }) {
                        currentX = nx; currentY = ny
                        trail.add(Pair(currentX, currentY))
                        break
                    }
                }
            }
        }
        return trail
    }

    // Cosine similarity helpers (weighted stem maps, trigram maps, 24-dim domain vector)

    private fun cosineMap(a: Map<String, Float>, na: Float, b: Map<String, Float>, nb: Float): Float {
        // An empty side yields 0 rather than dividing by a tiny norm.
        if (a.isEmpty() || b.isEmpty()) return 0f
        // Iterating the smaller map keeps the dot product proportional to the shorter document.
        val (smaller, larger) = if (a.size <= b.size) a to b else b to a
        var dot = 0f
        for ((k, v) in smaller) larger[k]?.let { dot += it * v }
        // All map values are non-negative, so the result lies in 0..1; the 1e-7 floor only guards
        // a zero product.
        return dot / max(na * nb, 1e-7f)
    }

    private fun cosineVec(a: FloatArray, na: Float, b: FloatArray, nb: Float): Float {
        // vecNorm never returns less than about 3.2e-5, so this threshold is what makes an
        // all-zero domain vector score 0.
        if (na <= 1e-4f || nb <= 1e-4f) return 0f
        var dot = 0f
        for (i in a.indices) dot += a[i] * b[i]
        return dot / max(na * nb, 1e-7f)
    }

    // Ranking: cosine over IDF-weighted stems (0.38), character trigrams (0.18)
    // and the 24-bucket domain vector (0.44).
    private fun similarity(a: IndexedDoc, b: IndexedDoc): Float {
        val cStem = cosineMap(a.stems, a.normStems, b.stems, b.normStems)
        val cTri = cosineMap(a.trigrams, a.normTrigrams, b.trigrams, b.normTrigrams)
        val cDom = cosineVec(a.domainVec24, a.normDomain, b.domainVec24, b.normDomain)
        // The weights sum to 1 and each cosine lies in 0..1, so the score stays in 0..1 before
        // compile adds its planet or element bonuses.
        return cTri * 0.18f + (cStem * 0.38f + cDom * 0.44f)
    }

    // Tokenisation and suffix-stripping stemmer

    private fun mapNorm(m: Map<String, Float>): Float {
        // The 1e-9 floor keeps the norm positive for empty maps.
        var s = 0f; for (v in m.values) s += v * v
        return sqrt(max(s, 1e-9f))
    }

    private fun vecNorm(v: FloatArray): Float {
        var s = 0f; for (x in v) s += x * x
        return sqrt(max(s, 1e-9f))
    }

    private fun projectDomain24(stems: List<String>, lowerText: String): FloatArray {
        val vec = FloatArray(24)
        // Raw tokens are added alongside stems, so a word that stems to itself counts twice.
        // "lost" hits bucket 0 as stem and raw token. Canonicalised words like "stolen" → "steal"
        // still match through their raw form. Stopwords are not removed from the raw list.
        val raw = lowerText.split(Regex("[^a-z0-9]+")).filter { it.length >= 3 }
        val all = stems + raw
        // A token present in several sets adds 1 to each of those buckets.
        for (tok in all) for (i in 0 until 24) if (domainLexicon[i].contains(tok)) vec[i] += 1f
        return vec
    }

    private fun extractCharTrigrams(text: String): Map<String, Float> {
        // Non-letters collapse to single spaces and the text is padded with a space on each side,
        // so word boundaries form trigrams. "lost" gives " lo", "los", "ost" and "st ".
        val t = " ${text.lowercase().replace(Regex("[^a-z]+"), " ").trim()} "
        val out = HashMap<String, Float>()
        // Text with no letters becomes two spaces and produces no trigrams.
        if (t.length < 3) return out
        for (i in 0..t.length - 3) {
            val tri = t.substring(i, i + 3)
            if (!tri.isBlank()) out[tri] = (out[tri] ?: 0f) + 1f
        }
        return out
    }

    /**
     * Digits survive the split; tokens shorter than three characters and stopwords are dropped
     * before stemming.
     */
    private fun tokenizeStems(text: String): List<String> =
        text.lowercase()
            .split(Regex("[^a-z0-9]+"))
            .filter { it.length >= 3 && it !in STOPWORDS }
            .map { stemWord(it) }

    private fun buildIndexedDoc(id: Int, source: String): IndexedDoc {
        val stems = tokenizeStems(source)
        val stemCounts = HashMap<String, Float>()
        for (s in stems) {
            // Each occurrence adds its IDF, so the weight is term frequency times IDF. Stems
            // absent from the station descriptors weigh 1.8.
            val idf = stemIdf[s] ?: 1.8f
            stemCounts[s] = (stemCounts[s] ?: 0f) + idf
        }
        val triCounts = extractCharTrigrams(source)
        val domVec = projectDomain24(stems, source.lowercase())
        return IndexedDoc(
            id = id,
            stems = stemCounts,
            trigrams = triCounts,
            domainVec24 = domVec,
            normStems = mapNorm(stemCounts),
            normTrigrams = mapNorm(triCounts),
            normDomain = vecNorm(domVec)
        )
    }

    private fun stemWord(rawW: String): String {
        // Canonicalisation runs before and after suffix stripping. "deals" is not listed, drops
        // its "s" to "deal", then maps to "bargain".
        val canon = SYNONYM_CANON[rawW]; if (canon != null) return canon
        var w = rawW
        // Only the first matching rule applies, and the length guards stop short words from being
        // cut. "healing" becomes "heal", "stories" becomes "story", "agreements" becomes "agree",
        // and "glass" is kept by the "ss" check.
        w = when {
            w.endsWith("ibility") && w.length > 9 -> w.dropLast(5)
            w.endsWith("ation")   && w.length > 7 -> w.dropLast(5)
            w.endsWith("ments")   && w.length > 7 -> w.dropLast(5)
            w.endsWith("ment")    && w.length > 6 -> w.dropLast(4)
            w.endsWith("ness")    && w.length > 6 -> w.dropLast(4)
            w.endsWith("able")    && w.length > 6 -> w.dropLast(4)
            w.endsWith("ies")     && w.length > 5 -> w.dropLast(3) + "y"
            w.endsWith("ing")     && w.length > 5 -> w.dropLast(3)
            w.endsWith("ed")      && w.length > 4 -> w.dropLast(2)
            w.endsWith("es")      && w.length > 4 -> w.dropLast(2)
            w.endsWith("s")       && w.length > 4 && !w.endsWith("ss") -> w.dropLast(1)
            else -> w
        }
        return SYNONYM_CANON[w] ?: w
    }

    // Folds the 24 domain buckets into eight weighted categories.
    private fun computeLexiconCategoryWeights(
        domVec: FloatArray,
        primary: SpiritPositionEntry
    ): FloatArray {
        // Example: a prompt with domVec[1] = 2 and domVec[22] = 0 gives w[0] = 1 + 2 × 2.6 = 6.2.
        val w = FloatArray(8) { 1.0f } // base 1.0 so categories are never zero
        // 0: deception and diagnosis buckets (1, 22)
        w[0] += (domVec[1] + domVec[22]) * 2.6f
        // 1: defence and removal (3, 18)
        w[1] += (domVec[3] + domVec[18]) * 2.6f
        // 2: healing, structure and steadiness (2, 16, 20)
        w[2] += (domVec[2] + domVec[16] + domVec[20]) * 2.4f
        // 3: lost things and wealth (0, 11)
        w[3] += (domVec[0] + domVec[11]) * 2.6f
        // 4: promises, reconciliation and love (4, 5, 6)
        w[4] += (domVec[4] + domVec[5] + domVec[6]) * 2.4f
        // 5: teaching, language, pattern and material (7, 8, 9, 19)
        w[5] += (domVec[7] + domVec[8] + domVec[9] + domVec[19]) * 2.4f
        // 6: release, journey, beginnings and time (12, 13, 15, 17)
        w[6] += (domVec[12] + domVec[13] + domVec[15] + domVec[17]) * 2.4f
        // 7: mind and scrying (14, 23), plus the day/night phase of the primary station
        w[7] += (domVec[14] + domVec[23]) * 2.2f +
                if (primary.phase == "night") 0.35f else 0.15f
        return w
    }

    // Four-part invocation with a four-letter acrostic key

    private fun buildAcrosticKey4(focus: String, angel: String): String {
        // focus comes in upper-cased from extractFocusWord; the angel is upper-cased here, so only
        // ASCII A–Z letters survive the filter.
        val combined = focus + angel.uppercase()
        val letters = combined.filter { it in 'A'..'Z' }
        // Always four letters: short inputs are padded from "SEAL". Focus "THEFT" gives "THEF".
        // Empty focus with angel "Vehuiah" gives "VEHU". Letters "AB" give "ABSE".
        return if (letters.length >= 4) letters.substring(0, 4)
               else (letters + "SEAL").substring(0, 4)
    }

    private fun buildFourPartInvocation(
        acrosticKey4: String,
        prompt: String,
        primary: SpiritPositionEntry,
        control: SpiritPositionEntry,
        containment: SpiritPositionEntry,
        primaryPentacle: SolomonicPentacleEntry,
        watchtower: WatchtowerTabletEntry,
        senior: String,
        aethyr: EnochianAethyrEntry,
        linea: List<EnochianGovernorEntry>,
        primaryCall: EnochianCallEntry,
        lambda: LambdaReductionTrace
    ): List<InvocationClausePart> {
        // acrosticKey4 must hold at least four characters; buildAcrosticKey4 guarantees that.
        val a1 = acrosticKey4[0]; val a2 = acrosticKey4[1]
        val a3 = acrosticKey4[2]; val a4 = acrosticKey4[3]
        val lineaStr    = linea.joinToString(", ") { it.name }
        val holyNamesStr = watchtower.holyNames.joinToString(" ")
        // A blank prompt is replaced by a fixed phrase; otherwise the prompt is quoted verbatim.
        val promptRef   = if (prompt.isBlank()) "open-band stochastic resonance scrying" else "\"$prompt\""
        fun leadWithInitial(key: Char, text: String) =
            "${ACROSTIC_ANCHORS[key] ?: " Seal"} — $text"
        return listOf(
            InvocationClausePart(
                "I", "Watchtower & Angelic Opening",
                leadWithInitial(a1,
                    "Watchtower of ${watchtower.element} (${watchtower.quarter}): " +
                    "under King ${watchtower.king}, Senior $senior, and Linea Spiritus Sancti " +
                    "[$holyNamesStr], open ${primaryCall.title} (\"${primaryCall.enochianIncipit}\") " +
                    "across Aethyr #${aethyr.number} ${aethyr.name} ($lineaStr)."),
                a1),
            InvocationClausePart(
                "II", "Shemhamphorash & Solomonic Ward",
                leadWithInitial(a2,
                    "Shemhamphorash #${primary.index} ${primary.angel} " +
                    "(${primary.choir}, ${primary.psalm}, ${primary.sign} " +
                    "${primary.quinanceDegStart}-${primary.quinanceDegStart + 5} deg) " +
                    "sets the harmonic boundary via ${primaryPentacle.title} " +
                    "(${primaryPentacle.psalmRef}): ${primaryPentacle.practicalAction}"),
                a2),
            InvocationClausePart(
                "III", "Goetic Station Charge",
                leadWithInitial(a3,
                    "Station of ${primary.spirit} (${primary.primaryRank}, ${primary.metal}/${primary.metalSymbol} " +
                    "albedo ${String.format("%.2f", primary.albedo)}, ${primary.legions} legions under " +
                    "${primary.directionalKing}) -- who ${primary.office} -- dialed to $promptRef " +
                    "(paired with ${primary.phase}-twin #${control.index} ${control.spirit}; " +
                    "bounded against antipode #${containment.index} ${containment.spirit})."),
                a3),
            InvocationClausePart(
                "IV", "Lambda Seal & Visible Stego",
                leadWithInitial(a4,
                    "Normal-form reduction (${lambda.stepCount} beta-steps -> `${lambda.normalForm}`) " +
                    "seals visible Trithemian acrostic [$acrosticKey4] with zero hidden channel."),
                a4)
        )
    }

    /**
     * Application is left-associative, so only an application in argument position needs
     * parentheses. App(App(B, a), x) prints "B a x", while App(B, App(a, x)) prints "B (a x)".
     */
    private fun formatTerm(t: LTerm): String = when (t) {
        is LTerm.Sym  -> t.name
        is LTerm.Comb -> t.kind.toString()
        is LTerm.App  -> {
            val rhs = if (t.arg is LTerm.App) "(${formatTerm(t.arg)})" else formatTerm(t.arg)
            "${formatTerm(t.fn)} $rhs"
        }
    }

    /**
     * Seven planets map to sephirot 3..9; any other name, including an empty one, maps to 10.
     */
    private fun sephiraForPlanet(planet: String): Int = when (planet.lowercase()) {
        "saturn"  -> 3; "jupiter" -> 4; "mars" -> 5; "sun" -> 6; "venus" -> 7
        "mercury" -> 8; "moon"    -> 9; else   -> 10
    }

    // Maps each character to a Hebrew value and traces the kamea cells holding those values,
    // in unit coordinates; consecutive repeats of a cell are skipped.
    fun traceTextOnKamea(text: String, kamea: KameaGridEntry): List<Point2f> {
        // Cell values are expected to be 1..order², the range that target is wrapped into below.
        val order = kamea.order; val maxV = order * order
        val path = mutableListOf<Int>()
        for (ch in text) {
            // A character is looked up verbatim first; otherwise its lower-case Latin form is
            // mapped to a Hebrew key. Characters with neither mapping are skipped.
            val hIdx = codex.hebrewValues[ch.toString()]
                ?: codex.latinToHebrew[ch.lowercaseChar()]?.let { codex.hebrewValues[it] }
            if (hIdx != null) path.add(hIdx)
        }
        // With no mappable characters, the trail visits the cells holding 1, order and order².
        if (path.isEmpty()) path.addAll(listOf(1, order, maxV))
        val points = mutableListOf<Point2f>()
        var lastR = -1; var lastC = -1
        for (v in path) {
            // Wraps any value into 1..maxV. Example: order 3 and value 20 give (19 % 9) + 1 = 2.
            val target = ((v - 1) % maxV + maxV) % maxV + 1
            var tr = 0; var tc = 0
            // The full scan keeps the last cell equal to target; if no cell matches, the point
            // stays at cell (0, 0).
            for (r in 0 until order) for (c in 0 until order) if (kamea.cells[r][c] == target) { tr = r; tc = c }
            // Only back-to-back repeats collapse; a later return to the same cell is recorded
            // again.
            if (tr != lastR || tc != lastC) {
                // Points are cell centres in unit space. Row 1, column 2 on an order-3 grid gives
                // (2.5/3, 1.5/3) ≈ (0.83, 0.5).
                points.add(Point2f((tc + 0.5f) / order, (tr + 0.5f) / order))
                lastR = tr; lastC = tc
            }
        }
        return points
    }

    // Knight's moves tried by the watchtower walk
    private val knightMoves: Array<IntArray> = arrayOf(
        intArrayOf(-2, 1), intArrayOf(-1, 2), intArrayOf(1, 2), intArrayOf(2, 1),
        intArrayOf(2, -1), intArrayOf(1, -2), intArrayOf(-1, -2), intArrayOf(-2, -1)
    )

    /**
     * Term tree for the reducer: named symbols, single-letter combinators and binary application.
     */
    private sealed interface LTerm {
        data class Sym(val name: String) : LTerm
        data class Comb(val kind: Char) : LTerm
        data class App(val fn: LTerm, val arg: LTerm) : LTerm
    }

    // Combinator term reduced in normal order, at most 12 steps:
    //   B f g x = f (g x)
    //   C f x y = f y x
    //   K a b   = a
    //   I x     = x
    //   S f g x = f x (g x)
    //   W f x   = f x x

    private fun evaluateSpellLambda(
        primary: SpiritPositionEntry,
        attesting: List<SpiritPositionEntry>,
        containment: SpiritPositionEntry
    ): LambdaReductionTrace {
        // a, s, t and tPrime become opaque symbols; their names print as-is, so names with spaces
        // print unchanged inside the terms.
        val a = LTerm.Sym(primary.angel)
        val s = LTerm.Sym(primary.spirit)
        val t = LTerm.Sym(attesting.last().angel)
        val tPrime = LTerm.Sym(containment.spirit)

        val K = LTerm.Comb('K'); val I = LTerm.Comb('I')
        val B = LTerm.Comb('B'); val C = LTerm.Comb('C')

        val sConst = LTerm.App(LTerm.App(LTerm.Comb('S'), LTerm.App(K, s)), I)
        val bRight = LTerm.App(LTerm.App(K, t), tPrime)
        val flipped = LTerm.App(LTerm.App(C, sConst), bRight)
        val expr = LTerm.App(LTerm.App(B, a), flipped)

        var current: LTerm = LTerm.App(expr, I)
        val expression = formatTerm(current)
        // steps holds the starting expression plus one entry per reduction, which is why stepCount
        // is steps.size - 1.
        val steps = mutableListOf(expression)
        var maxIter = 12
        while (maxIter-- > 0) {
            val next = stepNormalOrder(current) ?: break
            current = next
            steps.add(formatTerm(current))
        }
        // Lafont interaction-net arcs over six agents, offset by the parity of the station index.
        val parity = primary.index % 2
        // Adds nine arcs: a ring arc from each of six agents and a cross arc from agents 0..2 to
        // their opposite. Parity 0 links i to i + 1, parity 1 links i to i + 2. Example: parity 0,
        // i = 5 gives arc (5, 0, 2).
        val netArcs = buildList<LafontNetArc>(10) {
            for (i in 0 until 6) {
                add(LafontNetArc(i, (i + parity + 1) % 6, i % 3))
                if (i < 3) add(LafontNetArc(i, (i + 3) % 6, 0))
            }
        }

        return LambdaReductionTrace(
            expression,
            formatTerm(current),
            steps,
            steps.size - 1,
            netArcs
        )
    }

    /**
     * Returns one leftmost-outermost step, or null when the term is in normal form. A redex at the
     * root is fired first. Otherwise the function part is reduced before the argument, so
     * arguments stay unevaluated until a combinator consumes or duplicates them.
     */
    private fun stepNormalOrder(t: LTerm): LTerm? {
        if (t !is LTerm.App) return null
        val f = t.fn; val x = t.arg
        if (f is LTerm.Comb && f.kind == 'I') return x
        if (f is LTerm.App) {
            val ff = f.fn; val fx = f.arg
            if (ff is LTerm.Comb) {
                when (ff.kind) {
                    'K' -> return fx
                    'W' -> return LTerm.App(LTerm.App(fx, x), x)
                }
            }
            if (ff is LTerm.App) {
                val fff = ff.fn; val ffx = ff.arg
                if (fff is LTerm.Comb) when (fff.kind) {
                    'S' -> return LTerm.App(LTerm.App(ffx, x), LTerm.App(fx, x))
                    'B' -> return LTerm.App(ffx, LTerm.App(fx, x))
                    'C' -> return LTerm.App(LTerm.App(ffx, x), fx)
                }
            }
        }
        // Rebuilds only the path to the reduced subterm; untouched branches are shared with the
        // old tree.
        stepNormalOrder(f)?.let { return LTerm.App(it, x) }
        stepNormalOrder(x)?.let { return LTerm.App(f, it) }
        return null
    }

    private fun spellInEnochianRtl(word: String): List<SpelledEnochianGlyph> {
        val out = mutableListOf<SpelledEnochianGlyph>()
        // Reversal gives right-to-left order: "SEAL" is spelled L, A, E, S. Letters with no
        // Enochian glyph are dropped, so the output can be shorter than the word.
        val rtlUpper = word.uppercase().reversed()
        for (ch in rtlUpper) {
            val g = codex.enochianForLatin(ch) ?: continue
            out.add(SpelledEnochianGlyph(ch, g.name, g.order))
        }
        return out
    }

    /**
     * Pick the "focus word" the Enochian-RTL spelling will use.
     *
     * The non-stopword token of three or more letters with the highest IDF wins; if there is
     * none, the first token of three or more letters is taken, and failing that the fallback
     * spirit name. The result is upper-cased and cut to ten characters.
     */
    private fun extractFocusWord(prompt: String, fallbackSpirit: String): String {
        val rawTokens = prompt.split(Regex("[^A-Za-z]+"))
        val candidatesStrict = rawTokens
            .filter { it.length >= 3 && it.lowercase() !in STOPWORDS }
        // An unknown stem counts as 1.5, and ties keep the earliest token. The second fallback can
        // return a stopword, since it only checks length.
        val best = candidatesStrict.maxByOrNull { stemIdf[stemWord(it.lowercase())] ?: 1.5f }
            ?: rawTokens.firstOrNull { it.length >= 3 }
            ?: fallbackSpirit
        // Splitting on non-letters means a token never contains digits or spaces.
        return best.uppercase().take(10)
    }

    private companion object {
        // Keyword tags per seal index, mixed into each station's descriptor.
        private val classicalSealTags: Map<Int, String> = mapOf(
            1 to "bael king east invisibility genesis command",
            2 to "agares duke languages earthquakes steady return runaways",
            3 to "vassago prince lost stolen hidden things past future findable",
            4 to "samigina gamigin liberal sciences messages between parties",
            5 to "marbas president healing disease cause cure mechanics hidden unasked",
            6 to "valefor malaphar stolen taken without permission thief",
            7 to "amon marquess reconcile quarrel feud past future",
            8 to "barbatos duke pattern under noise wildlife hidden treasure",
            9 to "paimon king arts sciences philosophy teach unteachable dignity",
            10 to "buer president moral natural philosophy logic herbs heal restore body system",
            11 to "gusion duke present moment legible past future honor",
            12 to "sitri prince love desire open what was closed",
            13 to "beleth king love union between two hearts",
            14 to "leraje marquess end conflict visible archers",
            15 to "eligos duke hidden secrets war strategy",
            16 to "zepar duke bond people who have not met love",
            17 to "botis president earl tell before after reconcile",
            18 to "bathin duke herbs precious stones know what thing made of swift travel",
            19 to "sallos duke peace love speed inevitable",
            20 to "purson king hidden treasure deliver from long captivity",
            21 to "marax earl president astronomy liberal sciences herbs stones make hard understandable",
            22 to "ipos prince earl wit courage impossible",
            23 to "aim duke fire wit protect journey",
            24 to "naberius marquess arts rhetoric restore damaged reputation honor",
            25 to "glasya labolas president unwelcome truth bloodshed",
            26 to "bune duke wealth eloquence wisdom turn loss into resource",
            27 to "ronove marquess earl rhetoric languages make language learnable",
            28 to "berith duke alchemy gold make promise binding covenant",
            29 to "astaroth duke past present future liberal sciences show thing as it actually is",
            30 to "forneus marquess rhetoric languages good name carry weight",
            31 to "foras president logic ethics herbs precious stones recover lost faculty",
            32 to "asmoday king arithmetic astronomy geometry handicrafts irrefutable",
            33 to "gaap prince president philosophy liberal sciences expose hidden adversary",
            34 to "furfur earl storms love move fixed deadlock",
            35 to "marchosias marquess strong fighter restore lost between relatives",
            36 to "stolas prince astronomy herbs stones keep role from being abandoned",
            37 to "phenex marquess poetry melody make craft speak for itself",
            38 to "halphas earl build towers ammunition raise toppled",
            39 to "malphas president build houses high towers make structure stand architecture",
            40 to "raum earl steal carry away what was never yours",
            41 to "focalor duke winds sea remove person causing harm",
            42 to "vepar duke waters guide ships steer thrown about",
            43 to "sabnock marquess build high towers castles armor defence that holds",
            44 to "shax marquess strip take what thing does not need",
            45 to "vine king earl discover hidden witches build towers tear walls raise fell",
            46 to "bifrons earl astrology geometry herbs stones make two separate same kind",
            47 to "vual duke turn stranger into ally friendship",
            48 to "haures president make deception collapse destroy liars fraud",
            49 to "crocell duke geometry liberal sciences warm waters avoid collision",
            50 to "furcas knight philosophy astronomy rhetoric logic chiromancy pyromancy thin hard line",
            51 to "balam king past present future wit reveal careless mess",
            52 to "allocer duke astronomy liberal sciences set repeating rhythm",
            53 to "caim president understand birds voices waters show outcome working out",
            54 to "murmur duke earl philosophy rhetoric true false statement",
            55 to "orobas prince past present future dignity bring back grieved",
            56 to "gremory duke treasure love another person appear",
            57 to "ose president liberal sciences separate own wishes from inherited",
            58 to "amy president astrology liberal sciences unready reconciliation",
            59 to "orias marquess virtues of stars planets reference point conversation",
            60 to "vapula duke handicrafts philosophy mechanics restore taken cost",
            61 to "zagan king president wit transmute honest bargain deal",
            62 to "valac president hidden treasures serpent trail visible",
            63 to "andras marquess discord warning",
            64 to "flauros duke truth lies ruin",
            65 to "andrealphus marquess geometry astronomy open way through crowd",
            66 to "cimejes marquess grammar logic rhetoric lost things combat memory",
            67 to "amdusias duke music trees choice closes three others",
            68 to "belial king dignities reveal what reasonable arrangement is actually for",
            69 to "decarabia marquess birds precious stones return disguise to face underneath",
            70 to "seere prince swift transit abundance make beginning possible after endings",
            71 to "dantalion duke psychology know thoughts make private opinion available",
            72 to "andromalius earl punish thieves bring back stolen close open"
        )

        /**
         * Checked after lower-casing and the length filter, so entries shorter than three letters
         * would never be reached.
         */
        private val STOPWORDS: Set<String> = hashSetOf(
            "the", "and", "for", "with", "from", "into", "this", "that", "these", "those",
            "what", "when", "where", "which", "while", "who", "whom", "whose", "how", "why",
            "can", "could", "should", "would", "will", "shall", "may", "might", "must",
            "have", "has", "had", "was", "were", "are", "been", "being", "about", "over",
            "under", "there", "their", "your", "mine", "our", "someone", "something", "thing",
            "things", "make", "makes", "please", "help", "need", "want"
        )

        /**
         * Keys are matched against lower-cased whole tokens both before and after stemming, so a
         * target needs no further stemming.
         */
        private val SYNONYM_CANON: Map<String, String> = mapOf(
            "stolen" to "steal", "theft" to "steal", "thief" to "steal", "thieves" to "steal",
            "robbed" to "steal", "pilfered" to "steal", "taken" to "steal",
            "missing" to "lost", "misplaced" to "lost", "vanish" to "lost",
            "findable" to "find",
            "deceit" to "deception", "deceive" to "deception", "liar" to "deception",
            "lying" to "deception", "lie" to "deception", "fraud" to "deception", "fake" to "deception",
            "defence" to "defend", "defense" to "defend", "fortress" to "defend", "shield" to "defend",
            "sick" to "heal", "illness" to "heal", "disease" to "heal", "cure" to "heal",
            "broken" to "restore", "repair" to "restore",
            "feud" to "quarrel", "arguing" to "quarrel", "argument" to "quarrel",
            "contract" to "bargain", "deal" to "bargain",
            "oath" to "promise",
            "slander" to "reputation", "defamed" to "reputation"
        )

        /**
         * Covers every letter A–Z, the full range buildAcrosticKey4 can produce.
         */
        private val ACROSTIC_ANCHORS: Map<Char, String> = mapOf(
            'A' to "Attune", 'B' to "Behold", 'C' to "Consecrate", 'D' to "Direct", 'E' to "Establish",
            'F' to "Focus", 'G' to "Ground", 'H' to "Hallow", 'I' to "Invoke", 'J' to "Join",
            'K' to "Kindle", 'L' to "Lock", 'M' to "Manifest", 'N' to "Name", 'O' to "Open",
            'P' to "Phase-lock", 'Q' to "Quicken", 'R' to "Resonate", 'S' to "Seal",
            'T' to "Tune", 'U' to "Unveil", 'V' to "Verify", 'W' to "Witness",
            'X' to "X-ray", 'Y' to "Yield", 'Z' to "Zero-in"
        )
    }

}
