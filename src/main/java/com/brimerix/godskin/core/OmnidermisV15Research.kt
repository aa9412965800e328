/*
 * The covenant side of a session: what the query field compiles to, which parley chips the dock
 * offers, the name proof on the security card, the long-press vault and the engine loop's
 * scripture and drift values. Every function is pure: the same inputs give the same result, and
 * the only outside read is the cached codex (spirit and angel names, Hebrew letter values).
 */
package com.brimerix.godskin.core

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.roundToInt

object OmnidermisV15Research {

    /** Seven tunings in planet-index order, Saturn (0) to Moon (6). */
    enum class MicrotonalScale(val shortLabel: String) {
        SATURN_19TET("19-TET"), JUPITER_PYTHAGOREAN("Pythagorean"), MARS_24TET("24-TET"),
        SUN_JUST("Just 5-limit"), VENUS_MEANTONE("Meantone"), MERCURY_31TET("31-TET"), MOON_SLENDRO("Slendro"),
    }

    enum class VoiceProfile(val shortLabel: String) {
        OPEN_THROAT("Open Throat"), CLOSED_THROAT("Closed Throat"), BROKEN_WHISPER("Broken Whisper"),
        SHEM_INTONATION("Shem Intonation"), RIDDLE_CANTOR("Riddle Cantor"),
    }

    data class ConjurationCompileResult(
        val balancedPushdown: Boolean,
        val authorityLevel: String,
        val qddShielded: Boolean,
        val meridianHeatCost: Int,
        val zombieDaemonLeak: Boolean,
        val voiceProfile: VoiceProfile,
        val microtonalScale: MicrotonalScale,
    )

    data class QuinanceTrueRenProof(
        val spiritRen: String,
        val spiritGematria: Int,
        val angelRen: String,
        val angelGematria: Int,
        val sumMod72: Int,
    )

    data class BrahmodyaParleyChip(
        val stance: String,
        val chipLabel: String,
        val literaryLine: String,
        val activatesShemShield: Boolean,
    )

    data class WignersFriendVaultResult(val remainingCoherenceCl1: Float, val statusLabel: String)

    data class PrecedentScripture(
        val parableHeading: String,
        val epiphanyVerse3Lines: List<String>,
        val eboDrams: Int,
        val eboMaterial: String,
        val tabooAction: String,
    )

    /** What one research pass compiles: the query text against the station with this 1-based index. */
    data class ResearchInput(
        val materialText: String,
        val stationIndex: Int,
        val shemShieldEngaged: Boolean,
        val stationPlanetIndex: Int,
        val brahmodyaParleyActive: Boolean,
    )

    private const val ONOMASTIC_BACKLASH = "ONOMASTIC_BACKLASH"

    /** The sixteen principal Odu of Ifa, in their traditional order; a nibble picks one. */
    private val ODU = listOf(
        "Ogbe", "Oyeku", "Iwori", "Odi", "Irosun", "Owonrin", "Obara", "Okanran",
        "Ogunda", "Osa", "Ika", "Oturupon", "Otura", "Irete", "Ose", "Ofun",
    )
    private val EBO_MATERIALS = listOf(
        "sulphur", "quicksilver", "sal ammoniac", "orpiment", "green vitriol", "alum", "borax", "cinnabar",
    )
    private val TABOOS = listOf(
        "never cross running water at dusk", "never strike a dog that follows", "never eat from a cracked calabash",
        "never sell salt after dark", "never sit with the back to a door", "never refuse a stranger water",
        "never count cowries aloud", "never wear red on the day of the cast",
    )

    /** Stance of the mood chip, indexed by MoodToneProfile.moodId (RESTING 0 .. MIXED 7). */
    private val MOOD_STANCES = listOf(
        "POSE_RIDDLE", "HOLD_SILENCE", "OFFER_COVENANT", "NAME_THE_OFFICE",
        "POSE_RIDDLE", "COMMAND_BY_NAME", "DEMAND_TRUE_REN", "RECONCILE_POLES",
    )

    /**
     * Compiles the typed text as a liturgy. A pushdown pass over the brackets decides whether the
     * circle is closed; naming the spirit without its angel, unshielded, is an onomastic backlash.
     * Heat counts letters, open brackets and the backlash, and the Shem shield halves it.
     */
    fun compileLiturgicalConjuration(
        materialText: String,
        spiritRen: String,
        spiritGematria: Int,
        angelRen: String,
        shemShieldEngaged: Boolean,
        stationPlanetIndex: Int,
        brahmodyaParleyActive: Boolean,
    ): ConjurationCompileResult {
        val stack = ArrayList<Char>()
        var mismatched = false
        for (ch in materialText) {
            val close = ")]}".indexOf(ch)
            if (ch in "([{") stack.add(ch)
            else if (close >= 0) {
                if (stack.lastOrNull() == "([{"[close]) stack.removeAt(stack.size - 1) else mismatched = true
            }
        }
        val balanced = !mismatched && stack.isEmpty()
        val text = materialText.lowercase()
        val spiritNamed = spiritRen.isNotBlank() && text.contains(spiritRen.lowercase())
        val angelNamed = angelRen.isNotBlank() && text.contains(angelRen.lowercase())
        val authority = when {
            spiritNamed && !angelNamed && !shemShieldEngaged -> ONOMASTIC_BACKLASH
            angelNamed -> "ANGELIC_WARRANT"
            brahmodyaParleyActive -> "BRAHMODYA_PARLEY"
            else -> "CLEAR"
        }
        val letters = materialText.count { it.isLetter() }
        // Example: "(bael" unshielded with spiritGematria 38 gives 4 + 12 + 24 + 2 = 42.
        val rawHeat = letters + 12 * stack.size + (if (mismatched) 12 else 0) +
            (if (authority == ONOMASTIC_BACKLASH) 24 else 0) + Math.floorMod(spiritGematria, 9)
        val vowels = text.count { it in "aeiouy" }
        val voice = when {
            brahmodyaParleyActive -> VoiceProfile.RIDDLE_CANTOR
            shemShieldEngaged -> VoiceProfile.SHEM_INTONATION
            authority == ONOMASTIC_BACKLASH -> VoiceProfile.BROKEN_WHISPER
            letters > 0 && vowels * 5 >= letters * 2 -> VoiceProfile.OPEN_THROAT
            else -> VoiceProfile.CLOSED_THROAT
        }
        return ConjurationCompileResult(
            balancedPushdown = balanced,
            authorityLevel = authority,
            qddShielded = shemShieldEngaged,
            meridianHeatCost = if (shemShieldEngaged) rawHeat / 2 else rawHeat,
            zombieDaemonLeak = !balanced && !shemShieldEngaged,
            voiceProfile = voice,
            microtonalScale = MicrotonalScale.entries[Math.floorMod(stationPlanetIndex, 7)],
        )
    }

    /**
     * The spirit and angel names of the station (1-based, wrapping like positionAt) with their
     * gematria from the codex's Hebrew values. Before the codex is loaded the proof is blank.
     */
    fun quinanceProofForStation(stationIndex: Int): QuinanceTrueRenProof {
        val codex = CodexRepository.cached ?: return QuinanceTrueRenProof("", 0, "", 0, 0)
        val station = codex.positionAt(stationIndex)
        val gs = gematria(codex, station.spirit)
        val ga = gematria(codex, station.angel)
        return QuinanceTrueRenProof(station.spirit, gs, station.angel, ga, Math.floorMod(gs + ga, 72))
    }

    /** A letter counts by its own Hebrew value, else through its Latin-to-Hebrew letter(s); others count 0. */
    private fun gematria(codex: CodexRepository, name: String): Int = name.sumOf { ch ->
        codex.hebrewValues[ch.toString()]
            ?: codex.latinToHebrew[ch.lowercaseChar()]?.sumOf { h -> codex.hebrewValues[h.toString()] ?: 0 } ?: 0
    }

    /**
     * The dock's parley chips, in order: one for the mood's stance toward the station's spirit, one
     * citing the odu's precedent, one exposing the deviation when |z| reaches 1.96 or the name's
     * number is out of band, and, while the shield is down, one that raises the Shem ward.
     */
    fun synthesizeBrahmodyaParleyChips(
        station: SpiritPositionEntry,
        moodTone: MoodToneProfile,
        oduByte: Int,
        shemShieldEngaged: Boolean,
        deviationZ: Float,
        gematriaGaorOutOfBand: Boolean,
    ): List<BrahmodyaParleyChip> {
        val spirit = station.spirit
        val stance = MOOD_STANCES[Math.floorMod(moodTone.moodId, MOOD_STANCES.size)]
        val line = when (stance) {
            "HOLD_SILENCE" -> "$spirit, I wait in silence until you speak of ${station.planet}."
            "OFFER_COVENANT" -> "$spirit, I offer ${station.metal} for an honest covenant."
            "NAME_THE_OFFICE" -> "$spirit, name your office under ${station.sign} plainly."
            "COMMAND_BY_NAME" -> "$spirit, by the name of ${station.angel}, answer now."
            "DEMAND_TRUE_REN" -> "$spirit, give your true name before you speak."
            "RECONCILE_POLES" -> "$spirit, between ${moodTone.poleA} and ${moodTone.poleB}, which one holds?"
            else -> "$spirit, what does ${station.planet} know that it cannot say?"
        }
        val chips = ArrayList<BrahmodyaParleyChip>(4)
        chips.add(BrahmodyaParleyChip(stance, "${moodTone.toneWord}: $spirit", line, false))
        val scripture = scriptureForOdu(oduByte)
        val oduName = scripture.parableHeading.substringAfter(" \u00b7 ")
        chips.add(BrahmodyaParleyChip("CITE_ODU_PRECEDENT", "Odu $oduName",
            "By the precedent of $oduName, $spirit shall ${scripture.tabooAction}.", false))
        val z = if (deviationZ.isNaN()) 0f else abs(deviationZ)
        if (z >= 1.96f || gematriaGaorOutOfBand) {
            val z10 = (z.coerceAtMost(99f) * 10f).roundToInt()
            val zText = "${z10 / 10}.${z10 % 10}"
            chips.add(BrahmodyaParleyChip("EXPOSE_H1_CONTRADICTION", "Expose H1 z=$zText",
                "$spirit, the field stands $zText sigma from rest; your silence contradicts it.", false))
        }
        if (!shemShieldEngaged) {
            chips.add(BrahmodyaParleyChip("INVOKE_SHEM_WARD", "Shem Ward ${station.angel}",
                "In the name of ${station.angel}, I seal $spirit behind the Shem.", true))
        }
        return chips
    }

    /**
     * The vault's l1 coherence after a seal: ZX alignment keeps the vault whole, a friend's peek
     * dephases it (to 0.5 unaligned, 0.9 aligned), and an unaligned vault alone keeps 0.75.
     */
    fun resolveWignersFriendOgdoadVault(peek: Boolean, aligned: Boolean): WignersFriendVaultResult = when {
        aligned && !peek -> WignersFriendVaultResult(1.0f, "VAULT SEALED \u00b7 COHERENT")
        aligned -> WignersFriendVaultResult(0.9f, "FRIEND SEALED \u00b7 ZX PRESERVED")
        peek -> WignersFriendVaultResult(0.5f, "FRIEND PEEKED \u00b7 DECOHERED")
        else -> WignersFriendVaultResult(0.75f, "UNALIGNED \u00b7 PARTIAL DEPHASE")
    }

    /**
     * Short-time (Zeno-regime) drift: the chance rises with the square of mundanity, faster in
     * PERSUASION; an observed state drifts a quarter as often. Always within 0..1.
     */
    fun evaluateMundanityZenoDriftProbability(mode: String, mundanity: Float, observed: Boolean): Float {
        val m = if (mundanity.isNaN()) 0f else mundanity.coerceIn(0f, 1f)
        val p = 1f - exp(-(if (mode == "PERSUASION") 1.6f else 1.0f) * m * m)
        return (if (observed) p * 0.25f else p).coerceIn(0f, 1f)
    }

    /**
     * The precedent of an odu byte: low nibble the right leg, high nibble the left (equal legs are
     * "Meji"); the ebo weighs 1..17 drams (Jabir's seventeen) of a material the left leg picks, and
     * the right leg picks the taboo.
     */
    fun scriptureForOdu(odu: Int): PrecedentScripture {
        val b = odu and 0xFF
        val right = b and 0xF
        val left = b shr 4
        val name = if (right == left) "${ODU[right]} Meji" else "${ODU[right]} ${ODU[left]}"
        val drams = b % 17 + 1
        val material = EBO_MATERIALS[left and 7]
        val taboo = TABOOS[right and 7]
        return PrecedentScripture(
            parableHeading = "Odu $b \u00b7 $name",
            epiphanyVerse3Lines = listOf(
                "Ifa was cast for $name on the day of asking.",
                "They said: offer $drams drams of $material, and $taboo.",
                "The asker offered, and the road of $name opened.",
            ),
            eboDrams = drams,
            eboMaterial = material,
            tabooAction = taboo,
        )
    }

    /** One whole research pass: the station's name proof, then the covenant compiled with it. */
    @JvmStatic
    operator fun invoke(input: ResearchInput): ConjurationCompileResult {
        val q = quinanceProofForStation(input.stationIndex)
        return compileLiturgicalConjuration(input.materialText, q.spiritRen, q.spiritGematria, q.angelRen,
            input.shemShieldEngaged, input.stationPlanetIndex, input.brahmodyaParleyActive)
    }
}
