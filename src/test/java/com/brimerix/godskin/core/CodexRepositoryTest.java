/*
 * Builds a minimal codex JSON in memory and passes it to fromJsonStrings together with an empty
 * seals document. The codex holds 72 generated spirit entries, three Enochian letters and two
 * hexagrams, and every other section is empty. The tests check index wrap-around, which hexagrams
 * chosen masks resolve to, and how letters are found by Latin character. They also check that a
 * missing meta field or truncated JSON raises IllegalArgumentException.
 */
package com.brimerix.godskin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** Parses a small codex text and checks the repository's lookups. */
public class CodexRepositoryTest {
    /**
     * Shared by both tests as the second argument to fromJsonStrings.
     */
    private static final String SEALS = "{\"seals\":[]}";

    /**
     * Every entry is identical apart from its index and the A/S name suffixes, so the entries can
     * only be told apart by index.
     */
    private static String spirit(int i) {
        return "{\"index\":" + i + ",\"angel\":\"A" + i + "\",\"spirit\":\"S" + i + "\",\"ranks\":[\"King\"],"
                + "\"primaryRank\":\"King\",\"planet\":\"Sun\",\"metal\":\"Gold\",\"metalSymbol\":\"Au\",\"albedo\":0.5,"
                + "\"legions\":1,\"directionalKing\":\"East\",\"solomonicDay\":\"Sunday\",\"influence\":1,"
                + "\"oppositeInfluence\":2,\"dayNightTwinIndex\":1,\"antipodalIndex\":2,\"phase\":\"day\",\"choir\":\"C\","
                + "\"choirIndex\":1,\"tetragrammatonIndex\":0,\"tetragrammatonLetter\":\"Y\",\"psalm\":\"1\","
                + "\"office\":\"o\",\"sign\":\"Aries\",\"element\":\"fire\",\"decanRuler\":\"Mars\","
                + "\"quinanceDegStart\":0,\"planetHue\":40}";
    }

    /**
     * Each letter lists its single Latin character once in latinAll.
     */
    private static String letter(String name, String latin) {
        return "{\"order\":1,\"name\":\"" + name + "\",\"latin\":\"" + latin + "\",\"latinAll\":[\"" + latin
                + "\"],\"deeOrder\":1,\"subpaths\":[[[0,0],[1,1]]]}";
    }

    private static String hexagram(int number, int mask) {
        return "{\"number\":" + number + ",\"name\":\"H" + number + "\",\"traditionalName\":\"T\",\"unicode\":\"u\","
                + "\"upperTrigram\":\"a\",\"lowerTrigram\":\"b\",\"binaryPattern\":[1,0,1,0,1,0],\"bitmask\":" + mask
                + ",\"keywords\":[],\"description\":\"d\"}";
    }

    /**
     * With withMeta false, meta holds only schemaVersion, which the second test expects to be
     * refused.
     */
    static String codex(boolean withMeta) {
        StringBuilder spirits = new StringBuilder();
        // Commas go only between entries, which gives a valid array with indices 1..72.
        for (int i = 1; i <= 72; i++) {
            spirits.append(i > 1 ? "," : "").append(spirit(i));
        }
        String meta = withMeta
                ? "{\"schemaVersion\":\"1\",\"goetiaSourceEdition\":\"e\",\"goetiaPlateDivergenceNote\":\"n\",\"enochianAttribution\":\"a\"}"
                : "{\"schemaVersion\":\"1\"}";
        // Hexagram 1 carries mask 63 and hexagram 2 carries mask 7.
        return "{\"meta\":" + meta + ",\"gematria\":{\"hebrewValues\":[],\"latinToHebrew\":{}},"
                + "\"spiritPositions\":[" + spirits + "],\"solomonicPentacles\":[],\"kameas\":[],"
                + "\"enochian\":{\"letters\":[" + letter("Gon", "i") + "," + letter("Veh", "c") + "," + letter("Van", "v")
                + "],\"watchtowers\":[],\"tabletOfUnion\":[],\"seniors\":{},\"aethyrs\":[],\"governors\":[],\"calls\":[],"
                + "\"sigillum\":{\"heptagramOrder\":[]},\"sigillumInscriptions\":{\"planetaryAngels\":[]}},"
                + "\"kingWen64\":[" + hexagram(1, 63) + "," + hexagram(2, 7) + "],\"elderFuthark24\":[],\"ogham25\":[],"
                + "\"geomancy16\":[],\"yetzirah\":{\"sephirot10\":[],\"paths22\":[]},\"tarot78\":[],\"lenormand36\":[]}";
    }

    @Test
    public void lookupsWrapMaskAndAlias() {
        CodexRepository codex = CodexRepository.Companion.fromJsonStrings(codex(true), SEALS);
        // Index 73 wraps to 1 and index 0 wraps to 72, so positions behave modulo 72 over 1-based
        // indices.
        assertEquals(1, codex.positionAt(73).getIndex());
        assertEquals(72, codex.positionAt(0).getIndex());
        // Mask 71 resolves to the mask-7 hexagram, since 71 & 63 = 7. Mask 5 matches no entry, yet
        // it still returns hexagram 1.
        assertEquals(2, codex.hexagramForMask(71).getNumber());
        assertEquals(1, codex.hexagramForMask(5).getNumber());
        // 'j' resolves to the 'i' letter and 'K' to the 'c' letter, so case is ignored. 'w'
        // returns the same object as 'v', and 'x' returns null.
        assertEquals("Gon", codex.enochianForLatin('j').getName());
        assertEquals("Veh", codex.enochianForLatin('K').getName());
        assertSame(codex.enochianForLatin('v'), codex.enochianForLatin('w'));
        assertNull(codex.enochianForLatin('x'));
    }

    @Test
    public void missingRequiredFieldIsRefused() {
        // A meta section without the three fields and a truncated document both fail with the same
        // exception type.
        assertThrows(IllegalArgumentException.class,
                () -> CodexRepository.Companion.fromJsonStrings(codex(false), SEALS));
        assertThrows(IllegalArgumentException.class,
                () -> CodexRepository.Companion.fromJsonStrings("{\"meta\":", SEALS));
    }
}
