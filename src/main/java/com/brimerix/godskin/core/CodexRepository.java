/*
 * Builds one CodexRepository from two JSON texts, the main codex and a file of seal contours, and
 * hands out its typed lists, maps and lookups. Companion.loadFromAssets reads both texts from the
 * app's assets. Companion.fromJsonStrings parses them with SimpleJson and turns each section into
 * entry objects. The constructor stores them and derives the Latin-to-Enochian letter index. The
 * result is kept in the static volatile cached field, so later loadFromAssets calls return the
 * same instance without reading the assets again. Lookups mask, wrap or fall back to the first
 * entry rather than return null, except enochianForLatin.
 */
package com.brimerix.godskin.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * The canonical grimoire codex, parsed from assets/canonical_codex.json and
 * assets/goetia_seals.json.
 */
public final class CodexRepository {
    /**
     * Holds the one parsed instance shared by every loadFromAssets call. It stays null until a
     * load finishes, and volatile lets the unlocked first read in loadFromAssets see a fully built
     * repository that was written inside the lock.
     */
    static volatile CodexRepository cached;

    /**
     * The single factory and loader object. It is also the monitor that loadFromAssets locks while
     * filling cached, so all loads, from any thread, serialize on this one instance.
     */
    @org.jetbrains.annotations.NotNull()
    public static final com.brimerix.godskin.core.CodexRepository.Companion Companion = new Companion();

    public static final int $stable;

    @org.jetbrains.annotations.NotNull()
    private final com.brimerix.godskin.core.CodexProvenanceMeta meta;
    @org.jetbrains.annotations.NotNull()
    private final java.util.Map<java.lang.String, java.lang.Integer> hebrewValues;
    @org.jetbrains.annotations.NotNull()
    private final java.util.Map<java.lang.Character, java.lang.String> latinToHebrew;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.SpiritPositionEntry> spiritPositions;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.SolomonicPentacleEntry> solomonicPentacles;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.KameaGridEntry> kameas;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.EnochianLetterEntry> enochianLetters;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.WatchtowerTabletEntry> watchtowers;
    /**
     * Rows of cells from the enochian tabletOfUnion array, built by parseCellGrid in the same row
     * and column order as the JSON. Nothing checks that rows have equal lengths, so a caller
     * indexing by column should test each row's size.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<java.util.List<com.brimerix.godskin.core.WatchtowerCellEntry>> tabletOfUnion;
    /**
     * Each key of the enochian seniors object maps to its list of names, with every name already
     * turned into text by String.valueOf during parsing.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.util.Map<java.lang.String, java.util.List<java.lang.String>> seniorsByElement;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.EnochianAethyrEntry> aethyrs;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.EnochianGovernorEntry> governors;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.EnochianCallEntry> calls;
    /**
     * Read from sigillum.heptagramOrder with any fractional number truncated to int. The getter
     * returns this same array, so a caller that writes into it changes it for every user of the
     * cached repository.
     */
    @org.jetbrains.annotations.NotNull()
    private final int[] sigillumHeptagramOrder;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<java.lang.String> sigillumPlanetaryAngels;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.KingWenHexagramEntry> kingWen64;
    /**
     * Index from each hexagram's stored bitmask to its entry. Keys are stored exactly as read, but
     * hexagramForMask only ever asks for 0 to 63, so an entry whose bitmask is outside that range
     * is reachable only through kingWen64.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.util.Map<java.lang.Integer, com.brimerix.godskin.core.KingWenHexagramEntry> kingWenByBitmask;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.ElderFutharkEntry> elderFuthark24;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.OghamFedaEntry> ogham25;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.GeomancyFigureEntry> geomancy16;
    /**
     * Index from each figure's stored oddMask to its entry. Keys are stored as read, but
     * geomancyForOddMask only asks for 0 to 15, so a figure with a larger oddMask can be found
     * only through geomancy16.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.util.Map<java.lang.Integer, com.brimerix.godskin.core.GeomancyFigureEntry> geomancyByOddMask;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.SephiraEntry> sephirot10;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.YetzirahPathEntry> yetzirahPaths22;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.TarotCardEntry> tarot78;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.LenormandCardEntry> lenormand36;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<com.brimerix.godskin.core.GoetiaSealData> goetiaSeals;

    /**
     * Upper-case Latin letter to Enochian letter.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.util.Map<java.lang.Character, com.brimerix.godskin.core.EnochianLetterEntry> enochianByLatin;

    static {
        $stable = 8;
    }

    /**
     * Stores every argument as given, with no copying or validation, and then derives
     * enochianByLatin from enochianLetters. fromJsonStrings is the shown caller and passes freshly
     * built collections, so each instance owns its own lists.
     */
    @SuppressWarnings("unchecked")
    public CodexRepository(@org.jetbrains.annotations.NotNull()
    com.brimerix.godskin.core.CodexProvenanceMeta meta, @org.jetbrains.annotations.NotNull()
    java.util.Map<java.lang.String, java.lang.Integer> hebrewValues, @org.jetbrains.annotations.NotNull()
    java.util.Map<java.lang.Character, java.lang.String> latinToHebrew, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.SpiritPositionEntry> spiritPositions, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.SolomonicPentacleEntry> solomonicPentacles, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.KameaGridEntry> kameas, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.EnochianLetterEntry> enochianLetters, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.WatchtowerTabletEntry> watchtowers, @org.jetbrains.annotations.NotNull()
    java.util.List<? extends java.util.List<com.brimerix.godskin.core.WatchtowerCellEntry>> tabletOfUnion, @org.jetbrains.annotations.NotNull()
    java.util.Map<java.lang.String, ? extends java.util.List<java.lang.String>> seniorsByElement, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.EnochianAethyrEntry> aethyrs, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.EnochianGovernorEntry> governors, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.EnochianCallEntry> calls, @org.jetbrains.annotations.NotNull()
    int[] sigillumHeptagramOrder, @org.jetbrains.annotations.NotNull()
    java.util.List<java.lang.String> sigillumPlanetaryAngels, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.KingWenHexagramEntry> kingWen64, @org.jetbrains.annotations.NotNull()
    java.util.Map<java.lang.Integer, com.brimerix.godskin.core.KingWenHexagramEntry> kingWenByBitmask, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.ElderFutharkEntry> elderFuthark24, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.OghamFedaEntry> ogham25, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.GeomancyFigureEntry> geomancy16, @org.jetbrains.annotations.NotNull()
    java.util.Map<java.lang.Integer, com.brimerix.godskin.core.GeomancyFigureEntry> geomancyByOddMask, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.SephiraEntry> sephirot10, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.YetzirahPathEntry> yetzirahPaths22, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.TarotCardEntry> tarot78, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.LenormandCardEntry> lenormand36, @org.jetbrains.annotations.NotNull()
    java.util.List<com.brimerix.godskin.core.GoetiaSealData> goetiaSeals) {
        super();
        this.meta = meta;
        this.hebrewValues = hebrewValues;
        this.latinToHebrew = latinToHebrew;
        this.spiritPositions = spiritPositions;
        this.solomonicPentacles = solomonicPentacles;
        this.kameas = kameas;
        this.enochianLetters = enochianLetters;
        this.watchtowers = watchtowers;
        // The raw double cast narrows the wildcard element types to the field's exact types. No
        // element is checked or copied; the field is the very list that was passed in.
        this.tabletOfUnion = (List<List<WatchtowerCellEntry>>) (List) tabletOfUnion;
        this.seniorsByElement = (Map<String, List<String>>) (Map) seniorsByElement;
        this.aethyrs = aethyrs;
        this.governors = governors;
        this.calls = calls;
        this.sigillumHeptagramOrder = sigillumHeptagramOrder;
        this.sigillumPlanetaryAngels = sigillumPlanetaryAngels;
        this.kingWen64 = kingWen64;
        this.kingWenByBitmask = kingWenByBitmask;
        this.elderFuthark24 = elderFuthark24;
        this.ogham25 = ogham25;
        this.geomancy16 = geomancy16;
        this.geomancyByOddMask = geomancyByOddMask;
        this.sephirot10 = sephirot10;
        this.yetzirahPaths22 = yetzirahPaths22;
        this.tarot78 = tarot78;
        this.lenormand36 = lenormand36;
        this.goetiaSeals = goetiaSeals;
        // Each letter is keyed by the upper-cased first character of every non-empty string in
        // latinAll and then of latin, so a value such as "ph" becomes the key 'P'. Entries are
        // visited in list order, and all keys for one entry are written before the next entry's
        // keys.
        MapBuilder builder = new MapBuilder();
        for (EnochianLetterEntry entry : enochianLetters) {
            for (String latin : entry.getLatinAll()) {
                if (latin.length() > 0) {
                    builder.put(Character.toUpperCase(latin.charAt(0)), entry);
                }
            }
            if (entry.getLatin().length() > 0) {
                builder.put(Character.toUpperCase(entry.getLatin().charAt(0)), entry);
            }
        }
        // J reads as I, K as C, U and W as V
        EnochianLetterEntry letterI = (EnochianLetterEntry) builder.get('I');
        if (letterI != null) {
            builder.put('J', letterI);
        }
        EnochianLetterEntry letterC = (EnochianLetterEntry) builder.get('C');
        if (letterC != null) {
            builder.put('K', letterC);
        }
        EnochianLetterEntry letterV = (EnochianLetterEntry) builder.get('V');
        if (letterV != null) {
            builder.put('U', letterV);
            builder.put('W', letterV);
        }
        // This finished index is the only thing enochianForLatin reads; nothing writes it after
        // construction.
        enochianByLatin = builder.build();
    }

    /**
     * Upper-cases the argument before the lookup, so 'a' and 'A' give the same entry and 'j' finds
     * the J alias. It returns null when no key matches, which is why this lookup alone carries no
     * NotNull mark; callers must check the result.
     */
    public final com.brimerix.godskin.core.EnochianLetterEntry enochianForLatin(char c) {
        return enochianByLatin.get(Character.toUpperCase(c));
    }

    /**
     * Falls back to the first figure when no figure has the given mask.
     */
    @org.jetbrains.annotations.NotNull()
    public final com.brimerix.godskin.core.GeomancyFigureEntry geomancyForOddMask(int oddMask) {
        // Only the low four bits are used, so 0x13 (19) looks up 3 and every argument maps into 0
        // to 15, negatives included. When no figure has that key, the first figure is returned. An
        // empty geomancy16 list makes that get(0) throw IndexOutOfBoundsException.
        GeomancyFigureEntry entry = geomancyByOddMask.get(oddMask & 0xf);
        if (entry == null) {
            return geomancy16.get(0);
        }
        return entry;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.EnochianAethyrEntry> getAethyrs() {
        return aethyrs;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.EnochianCallEntry> getCalls() {
        return calls;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.ElderFutharkEntry> getElderFuthark24() {
        return elderFuthark24;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.EnochianLetterEntry> getEnochianLetters() {
        return enochianLetters;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.GeomancyFigureEntry> getGeomancy16() {
        return geomancy16;
    }

    /**
     * Returns the live map that geomancyForOddMask reads. Its keys are the unmasked oddMask values
     * from the JSON.
     */
    @org.jetbrains.annotations.NotNull()
    public final java.util.Map<java.lang.Integer, com.brimerix.godskin.core.GeomancyFigureEntry> getGeomancyByOddMask() {
        return geomancyByOddMask;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.GoetiaSealData> getGoetiaSeals() {
        return goetiaSeals;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.EnochianGovernorEntry> getGovernors() {
        return governors;
    }

    /**
     * Holds the parsed letter values together with the five fixed keys that fromJsonStrings writes
     * after them.
     */
    @org.jetbrains.annotations.NotNull()
    public final java.util.Map<java.lang.String, java.lang.Integer> getHebrewValues() {
        return hebrewValues;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.KameaGridEntry> getKameas() {
        return kameas;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.KingWenHexagramEntry> getKingWen64() {
        return kingWen64;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.Map<java.lang.Integer, com.brimerix.godskin.core.KingWenHexagramEntry> getKingWenByBitmask() {
        // Returns the live map that hexagramForMask reads. Its keys are the bitmask values exactly
        // as parsed, not masked.
        return kingWenByBitmask;
    }

    /**
     * Keys are single lower-case characters taken from the first character of each JSON key.
     * enochianByLatin uses upper case instead, so callers must fold case to match each map.
     */
    @org.jetbrains.annotations.NotNull()
    public final java.util.Map<java.lang.Character, java.lang.String> getLatinToHebrew() {
        return latinToHebrew;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.LenormandCardEntry> getLenormand36() {
        return lenormand36;
    }

    @org.jetbrains.annotations.NotNull()
    public final com.brimerix.godskin.core.CodexProvenanceMeta getMeta() {
        return meta;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.OghamFedaEntry> getOgham25() {
        return ogham25;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.Map<java.lang.String, java.util.List<java.lang.String>> getSeniorsByElement() {
        return seniorsByElement;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.SephiraEntry> getSephirot10() {
        return sephirot10;
    }

    /**
     * Returns the stored array itself, not a copy, so any write by the caller is seen by every
     * user of this instance.
     */
    @org.jetbrains.annotations.NotNull()
    public final int[] getSigillumHeptagramOrder() {
        return sigillumHeptagramOrder;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<java.lang.String> getSigillumPlanetaryAngels() {
        return sigillumPlanetaryAngels;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.SolomonicPentacleEntry> getSolomonicPentacles() {
        return solomonicPentacles;
    }

    /**
     * Entries keep JSON array order. positionAt maps 1-based numbers onto this list, so the first
     * JSON entry answers position 1.
     */
    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.SpiritPositionEntry> getSpiritPositions() {
        return spiritPositions;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<java.util.List<com.brimerix.godskin.core.WatchtowerCellEntry>> getTabletOfUnion() {
        return tabletOfUnion;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.TarotCardEntry> getTarot78() {
        return tarot78;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.WatchtowerTabletEntry> getWatchtowers() {
        return watchtowers;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.brimerix.godskin.core.YetzirahPathEntry> getYetzirahPaths22() {
        return yetzirahPaths22;
    }

    /**
     * Falls back to the first hexagram when no hexagram has the given mask.
     */
    @org.jetbrains.annotations.NotNull()
    public final com.brimerix.godskin.core.KingWenHexagramEntry hexagramForMask(int mask) {
        // mask & 0x3f keeps the low six bits, so 71 (0x47) looks up 7 and the key always falls in
        // 0 to 63. A missing key returns the first hexagram, and an empty kingWen64 list makes
        // get(0) throw IndexOutOfBoundsException.
        KingWenHexagramEntry entry = kingWenByBitmask.get(mask & 0x3f);
        if (entry == null) {
            return kingWen64.get(0);
        }
        return entry;
    }

    /**
     * Falls back to the first kamea when no kamea belongs to the planet.
     */
    @org.jetbrains.annotations.NotNull()
    public final com.brimerix.godskin.core.KameaGridEntry kameaForPlanet(@org.jetbrains.annotations.NotNull()
    java.lang.String planet) {
        // Linear scan for the first kamea whose planet equals the argument by Intrinsics.areEqual.
        // found is set to null when the iterator runs out, so the check below can tell a miss from
        // a hit even though the loop variable is reused.
        Iterator<KameaGridEntry> iterator = kameas.iterator();
        KameaGridEntry found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Intrinsics.areEqual(found.getPlanet(), planet));
        // On a miss the first kamea is returned, so callers cannot tell an unknown planet from the
        // first one. An empty kameas list throws IndexOutOfBoundsException here.
        if (found == null) {
            return kameas.get(0);
        }
        return found;
    }

    /**
     * The index is 1-based and wraps around the 72 positions.
     */
    @org.jetbrains.annotations.NotNull()
    public final com.brimerix.godskin.core.SpiritPositionEntry positionAt(int index) {
        // Shifts to 0-based, then adds 72 before the second modulo because Java's % keeps the sign
        // of the dividend. Worked: 1 gives 0, 72 gives 71, 73 gives 0, 0 gives (-1 + 72) % 72 =
        // 71, and -71 gives (0 + 72) % 72 = 0. The result always lies in 0 to 71, so
        // spiritPositions needs at least 72 entries or get throws.
        int wrapped = ((index - 1) % 72 + 72) % 72;
        return spiritPositions.get(wrapped);
    }

    /**
     * The index is 1-based and wraps around the 72 seals.
     */
    @org.jetbrains.annotations.NotNull()
    public final com.brimerix.godskin.core.GoetiaSealData sealAt(int index) {
        // Uses the same wrap as positionAt: 145 gives 144 % 72 = 0, the first seal, and -1 gives
        // (-2 + 72) % 72 = 70. goetiaSeals must hold at least 72 entries for every index to
        // resolve.
        int wrapped = ((index - 1) % 72 + 72) % 72;
        return goetiaSeals.get(wrapped);
    }

    /**
     * Holds the static entry points. fromJsonStrings parses text into a new repository on every
     * call. loadFromAssets reads the assets once and caches the result.
     */
    public static final class Companion {

        /**
         * Turns a JSON array of arrays of cell objects into rows of WatchtowerCellEntry, keeping
         * row and column order. Each row must be a List and each cell a Map, or a
         * ClassCastException ends the whole parse. Both the watchtower grids and the tablet of
         * union use it.
         */
        private static java.util.List<java.util.List<com.brimerix.godskin.core.WatchtowerCellEntry>> parseCellGrid(java.util.List<?> rowsJson) {
            ArrayList rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rowsJson, 10));
            for (Object rowJson : rowsJson) {
                Iterable cellsJson = (List) rowJson;
                ArrayList row = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cellsJson, 10));
                for (Object cellObject : cellsJson) {
                    Map cellJson = (Map) cellObject;
                    String letter = CodexRepositoryKt.str(cellJson, "letter");
                    Object upperValue = cellJson.get("upper");
                    // upper and reversed default to false when the key is absent or its value is
                    // not a Boolean, so a string "true" also counts as false.
                    Boolean upperFlag = upperValue instanceof Boolean ? (Boolean) upperValue : null;
                    boolean upper = upperFlag != null ? upperFlag.booleanValue() : false;
                    Object reversedValue = cellJson.get("reversed");
                    Boolean reversedFlag = reversedValue instanceof Boolean ? (Boolean) reversedValue : null;
                    boolean reversed = reversedFlag != null ? reversedFlag.booleanValue() : false;
                    Object raisedValue = cellJson.get("raised");
                    // raised stays null unless the value is a String; a number stored there also
                    // becomes null.
                    String raised = raisedValue instanceof String ? (String) raisedValue : null;
                    row.add(new WatchtowerCellEntry(letter, upper, reversed, raised));
                }
                rows.add(row);
            }
            return rows;
        }

        @org.jetbrains.annotations.NotNull()
        public final com.brimerix.godskin.core.CodexRepository fromJsonStrings(@org.jetbrains.annotations.NotNull()
        java.lang.String canonicalCodexJson, @org.jetbrains.annotations.NotNull()
        java.lang.String goetiaSealsJson) {
            // Both texts are parsed before any section is read, so a malformed seals text fails
            // before any codex entry is built. Each root must parse to a Map, or the casts throw
            // ClassCastException.
            SimpleJson json = SimpleJson.INSTANCE;
            Map codex = (Map) json.parse(canonicalCodexJson);
            Map sealsRoot = (Map) json.parse(goetiaSealsJson);

            Map metaJson = (Map) codex.get("meta");
            CodexProvenanceMeta meta = new CodexProvenanceMeta(CodexRepositoryKt.str(metaJson, "schemaVersion"),
                    CodexRepositoryKt.str(metaJson, "goetiaSourceEdition"),
                    CodexRepositoryKt.str(metaJson, "goetiaPlateDivergenceNote"),
                    CodexRepositoryKt.str(metaJson, "enochianAttribution"));

            // The same gematria object supplies both hebrewValues and latinToHebrew below. Letter
            // values are put in JSON array order, one key per letter string.
            Map gematria = (Map) codex.get("gematria");
            MapBuilder hebrewBuilder = new MapBuilder();
            for (Object item : CodexRepositoryKt.list(gematria, "hebrewValues")) {
                Map letterJson = (Map) item;
                hebrewBuilder.put(CodexRepositoryKt.str(letterJson, "letter"), CodexRepositoryKt.int_(letterJson, "value"));
            }
            // final letter forms count as their base letters
            hebrewBuilder.put("\u05da", 20);
            hebrewBuilder.put("\u05dd", 40);
            hebrewBuilder.put("\u05df", 50);
            hebrewBuilder.put("\u05e3", 80);
            hebrewBuilder.put("\u05e5", 90);
            // The five fixed keys are put after every parsed value, so they are the last writes
            // for those keys whatever the JSON listed.
            Map hebrewValues = hebrewBuilder.build();

            MapBuilder latinBuilder = new MapBuilder();
            Map latinJson = (Map) gematria.get("latinToHebrew");
            for (Map.Entry entry : (Set<Map.Entry>) latinJson.entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // Only the first character of each key is used, lower-cased, so "Ab" and "a" both
                // write the key 'a', and the later one in entry-set order is the last write. Empty
                // keys and non-String values are skipped.
                if (key.length() > 0 && value instanceof String) {
                    latinBuilder.put(Character.toLowerCase(key.charAt(0)), value);
                }
            }
            Map latinToHebrew = latinBuilder.build();

            // One SpiritPositionEntry is built per JSON object, in array order. Every field except
            // rankNote goes through the str, int_, flt and strList helpers, while rankNote is null
            // unless it is present as a String.
            Iterable spiritsJson = CodexRepositoryKt.list(codex, "spiritPositions");
            ArrayList<SpiritPositionEntry> spiritPositions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(spiritsJson, 10));
            for (Object item : spiritsJson) {
                Map spiritJson = (Map) item;
                Object rankNote;
                spiritPositions.add(new SpiritPositionEntry(CodexRepositoryKt.int_(spiritJson, "index"),
                        CodexRepositoryKt.str(spiritJson, "angel"), CodexRepositoryKt.str(spiritJson, "spirit"),
                        CodexRepositoryKt.strList(spiritJson, "ranks"), CodexRepositoryKt.str(spiritJson, "primaryRank"),
                        CodexRepositoryKt.str(spiritJson, "planet"), CodexRepositoryKt.str(spiritJson, "metal"),
                        CodexRepositoryKt.str(spiritJson, "metalSymbol"), CodexRepositoryKt.flt(spiritJson, "albedo"),
                        CodexRepositoryKt.int_(spiritJson, "legions"), CodexRepositoryKt.str(spiritJson, "directionalKing"),
                        CodexRepositoryKt.str(spiritJson, "solomonicDay"), CodexRepositoryKt.int_(spiritJson, "influence"),
                        CodexRepositoryKt.int_(spiritJson, "oppositeInfluence"),
                        CodexRepositoryKt.int_(spiritJson, "dayNightTwinIndex"),
                        CodexRepositoryKt.int_(spiritJson, "antipodalIndex"), CodexRepositoryKt.str(spiritJson, "phase"),
                        CodexRepositoryKt.str(spiritJson, "choir"), CodexRepositoryKt.int_(spiritJson, "choirIndex"),
                        CodexRepositoryKt.int_(spiritJson, "tetragrammatonIndex"),
                        CodexRepositoryKt.str(spiritJson, "tetragrammatonLetter"), CodexRepositoryKt.str(spiritJson, "psalm"),
                        CodexRepositoryKt.str(spiritJson, "office"),
                        (rankNote = spiritJson.get("rankNote")) instanceof String ? (String) rankNote : null,
                        CodexRepositoryKt.str(spiritJson, "sign"), CodexRepositoryKt.str(spiritJson, "element"),
                        CodexRepositoryKt.str(spiritJson, "decanRuler"), CodexRepositoryKt.int_(spiritJson, "quinanceDegStart"),
                        CodexRepositoryKt.int_(spiritJson, "planetHue")));
            }

            // Pentacles are read field by field in array order, with no cross-check of planet
            // against ordinal or globalIndex.
            Iterable pentaclesJson = CodexRepositoryKt.list(codex, "solomonicPentacles");
            ArrayList<SolomonicPentacleEntry> solomonicPentacles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pentaclesJson, 10));
            for (Object item : pentaclesJson) {
                Map pentacleJson = (Map) item;
                solomonicPentacles.add(new SolomonicPentacleEntry(CodexRepositoryKt.str(pentacleJson, "id"),
                        CodexRepositoryKt.int_(pentacleJson, "globalIndex"), CodexRepositoryKt.str(pentacleJson, "planet"),
                        CodexRepositoryKt.int_(pentacleJson, "ordinal"), CodexRepositoryKt.str(pentacleJson, "title"),
                        CodexRepositoryKt.str(pentacleJson, "psalmRef"), CodexRepositoryKt.str(pentacleJson, "versicleSummary"),
                        CodexRepositoryKt.str(pentacleJson, "geometry"), CodexRepositoryKt.str(pentacleJson, "traditionalDomain"),
                        CodexRepositoryKt.str(pentacleJson, "practicalAction")));
            }

            // Each kamea's cells arrive as an array of number arrays and become an int[][] row by
            // row. Fractional numbers are truncated by intValue, so 3.9 becomes 3, and rows keep
            // whatever lengths the JSON gives.
            Iterable kameasJson = CodexRepositoryKt.list(codex, "kameas");
            ArrayList<KameaGridEntry> kameas = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(kameasJson, 10));
            for (Object item : kameasJson) {
                Map kameaJson = (Map) item;
                Iterable cellsJson = CodexRepositoryKt.list(kameaJson, "cells");
                ArrayList rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cellsJson, 10));
                for (Object rowObject : cellsJson) {
                    Iterable rowJson = (List) rowObject;
                    ArrayList row = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rowJson, 10));
                    for (Object cell : rowJson) {
                        row.add(Integer.valueOf(((Number) cell).intValue()));
                    }
                    rows.add(CollectionsKt.toIntArray(row));
                }
                // Passing a zero-length int[][] makes toArray allocate an array sized to rows and
                // return it typed as int[][].
                int[][] cells = (int[][]) rows.toArray(new int[0][]);
                kameas.add(new KameaGridEntry(CodexRepositoryKt.str(kameaJson, "planet"),
                        CodexRepositoryKt.int_(kameaJson, "order"), CodexRepositoryKt.int_(kameaJson, "constant"),
                        CodexRepositoryKt.int_(kameaJson, "total"), cells));
            }

            // Every Enochian section below reads from this one object: letters, watchtowers,
            // tabletOfUnion, seniors, aethyrs, governors, calls, sigillum and
            // sigillumInscriptions.
            Map enochian = (Map) codex.get("enochian");
            Iterable lettersJson = CodexRepositoryKt.list(enochian, "letters");
            ArrayList<EnochianLetterEntry> enochianLetters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lettersJson, 10));
            for (Object item : lettersJson) {
                Map letterJson = (Map) item;
                // Each subpath is a list of [x, y] points. Only the first two numbers of a point
                // are read, extra numbers are ignored, and a point with fewer than two numbers
                // throws IndexOutOfBoundsException.
                Iterable subpathsJson = CodexRepositoryKt.list(letterJson, "subpaths");
                ArrayList subpaths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subpathsJson, 10));
                for (Object subpathObject : subpathsJson) {
                    List points = (List) subpathObject;
                    // points flattened to x0, y0, x1, y1, ...
                    float[] coords = new float[points.size() << 1];
                    int count = points.size();
                    for (int i = 0; i < count; i++) {
                        List point = (List) points.get(i);
                        // Point i lands at indices 2i and 2i + 1. Worked: [[1,2],[3,4],[5,6]]
                        // gives an array of length 6 holding 1, 2, 3, 4, 5, 6.
                        int offset = i << 1;
                        coords[offset] = ((Number) point.get(0)).floatValue();
                        coords[offset + 1] = ((Number) point.get(1)).floatValue();
                    }
                    subpaths.add(coords);
                }
                // The letter keeps both its list order and deeOrder. The constructor later indexes
                // it by latin and latinAll.
                enochianLetters.add(new EnochianLetterEntry(CodexRepositoryKt.int_(letterJson, "order"),
                        CodexRepositoryKt.str(letterJson, "name"), CodexRepositoryKt.str(letterJson, "latin"),
                        CodexRepositoryKt.strList(letterJson, "latinAll"), CodexRepositoryKt.int_(letterJson, "deeOrder"), subpaths));
            }

            // Each tablet's grid goes through parseCellGrid. The rows and cols numbers are stored
            // as read and are not compared with the grid's real size.
            Iterable watchtowersJson = CodexRepositoryKt.list(enochian, "watchtowers");
            ArrayList<WatchtowerTabletEntry> watchtowers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(watchtowersJson, 10));
            for (Object item : watchtowersJson) {
                Map tabletJson = (Map) item;
                watchtowers.add(new WatchtowerTabletEntry(CodexRepositoryKt.str(tabletJson, "element"),
                        CodexRepositoryKt.str(tabletJson, "quarter"), CodexRepositoryKt.int_(tabletJson, "rows"),
                        CodexRepositoryKt.int_(tabletJson, "cols"), CodexRepositoryKt.str(tabletJson, "king"),
                        CodexRepositoryKt.strList(tabletJson, "holyNames"),
                        parseCellGrid(CodexRepositoryKt.list(tabletJson, "grid"))));
            }
            // The tablet of union uses the same cell format as the watchtower grids, so one parser
            // serves both.
            List<List<WatchtowerCellEntry>> tabletOfUnion = parseCellGrid(CodexRepositoryKt.list(enochian,
                    "tabletOfUnion"));

            MapBuilder seniorsBuilder = new MapBuilder();
            Map seniorsJson = (Map) enochian.get("seniors");
            // Each value must be a JSON array. Its items are turned into text with String.valueOf,
            // so a number 7 becomes "7" and a Java null item becomes "null".
            for (Map.Entry entry : (Set<Map.Entry>) seniorsJson.entrySet()) {
                String key = (String) entry.getKey();
                Iterable namesJson = (List) entry.getValue();
                ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(namesJson, 10));
                for (Object name : namesJson) {
                    names.add(String.valueOf(name));
                }
                seniorsBuilder.put(key, names);
            }
            Map seniorsByElement = seniorsBuilder.build();

            Iterable aethyrsJson = CodexRepositoryKt.list(enochian, "aethyrs");
            ArrayList<EnochianAethyrEntry> aethyrs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(aethyrsJson, 10));
            for (Object item : aethyrsJson) {
                Map aethyrJson = (Map) item;
                aethyrs.add(new EnochianAethyrEntry(CodexRepositoryKt.int_(aethyrJson, "number"),
                        CodexRepositoryKt.str(aethyrJson, "name"), CodexRepositoryKt.str(aethyrJson, "meaning")));
            }

            Iterable governorsJson = CodexRepositoryKt.list(enochian, "governors");
            ArrayList<EnochianGovernorEntry> governors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(governorsJson, 10));
            for (Object item : governorsJson) {
                Map governorJson = (Map) item;
                Object variant;
                // variant is null unless it is present as a String; other fields go through the
                // required-value helpers.
                governors.add(new EnochianGovernorEntry(CodexRepositoryKt.int_(governorJson, "index"),
                        CodexRepositoryKt.str(governorJson, "name"), CodexRepositoryKt.int_(governorJson, "aethyr"),
                        CodexRepositoryKt.str(governorJson, "aethyrName"), CodexRepositoryKt.str(governorJson, "meaning"),
                        CodexRepositoryKt.str(governorJson, "tablet"),
                        (variant = governorJson.get("variant")) instanceof String ? (String) variant : null));
            }

            Iterable callsJson = CodexRepositoryKt.list(enochian, "calls");
            ArrayList<EnochianCallEntry> calls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(callsJson, 10));
            for (Object item : callsJson) {
                Map callJson = (Map) item;
                calls.add(new EnochianCallEntry(CodexRepositoryKt.int_(callJson, "number"),
                        CodexRepositoryKt.str(callJson, "title"), CodexRepositoryKt.str(callJson, "target"),
                        CodexRepositoryKt.str(callJson, "enochianIncipit"), CodexRepositoryKt.str(callJson, "plainTheme"),
                        CodexRepositoryKt.str(callJson, "operationalFunction")));
            }

            // heptagramOrder is read from sigillum, and planetaryAngels from the separate
            // sigillumInscriptions object. Numbers in the order are truncated to int.
            Map sigillum = (Map) enochian.get("sigillum");
            Iterable heptagramJson = CodexRepositoryKt.list(sigillum, "heptagramOrder");
            ArrayList heptagram = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(heptagramJson, 10));
            for (Object value : heptagramJson) {
                heptagram.add(Integer.valueOf(((Number) value).intValue()));
            }
            int[] sigillumHeptagramOrder = CollectionsKt.toIntArray(heptagram);
            Map inscriptions = (Map) enochian.get("sigillumInscriptions");
            List sigillumPlanetaryAngels = CodexRepositoryKt.strList(inscriptions, "planetaryAngels");

            // Hexagrams are built in array order. binaryPattern is kept as an int array while
            // bitmask is read on its own, and nothing checks that the two agree.
            Iterable hexagramsJson = CodexRepositoryKt.list(codex, "kingWen64");
            ArrayList<KingWenHexagramEntry> kingWen64 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hexagramsJson, 10));
            for (Object item : hexagramsJson) {
                Map hexagramJson = (Map) item;
                int number = CodexRepositoryKt.int_(hexagramJson, "number");
                String name = CodexRepositoryKt.str(hexagramJson, "name");
                String traditionalName = CodexRepositoryKt.str(hexagramJson, "traditionalName");
                String unicode = CodexRepositoryKt.str(hexagramJson, "unicode");
                String upperTrigram = CodexRepositoryKt.str(hexagramJson, "upperTrigram");
                String lowerTrigram = CodexRepositoryKt.str(hexagramJson, "lowerTrigram");
                Iterable patternJson = CodexRepositoryKt.list(hexagramJson, "binaryPattern");
                ArrayList pattern = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(patternJson, 10));
                for (Object value : patternJson) {
                    pattern.add(Integer.valueOf(((Number) value).intValue()));
                }
                int[] binaryPattern = CollectionsKt.toIntArray(pattern);
                int bitmask = CodexRepositoryKt.int_(hexagramJson, "bitmask");
                List keywords = CodexRepositoryKt.strList(hexagramJson, "keywords");
                String description = CodexRepositoryKt.str(hexagramJson, "description");
                Object provenanceValue = hexagramJson.get("provenanceNote");
                // provenanceNote is optional: any value that is not a String becomes null.
                String provenanceNote = provenanceValue instanceof String ? (String) provenanceValue : null;
                kingWen64.add(new KingWenHexagramEntry(number, name, traditionalName, unicode, upperTrigram,
                        lowerTrigram, binaryPattern, bitmask, keywords, description, provenanceNote));
            }
            // The capacity comes from MapsKt.mapCapacity on the list size, with 16 as the floor,
            // so small lists still get a default-sized table.
            int hexagramCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(kingWen64, 10));
            Map kingWenByBitmask = new LinkedHashMap<>(hexagramCapacity < 16 ? 16 : hexagramCapacity);
            int hexagramCount = kingWen64.size();
            int hexagramIndex = 0;
            // Index loop over the finished list. When two hexagrams share a bitmask,
            // LinkedHashMap.put keeps the later hexagram as the value but leaves the key where the
            // earlier one was in iteration order.
            while (hexagramIndex < hexagramCount) {
                KingWenHexagramEntry hexagram = kingWen64.get(hexagramIndex);
                hexagramIndex++;
                kingWenByBitmask.put(hexagram.getBitmask(), hexagram);
            }

            // Each rune holds strokes, and each stroke holds a weight plus a list of [x, y] points
            // flattened into one float array, laid out as for Enochian subpaths.
            Iterable runesJson = CodexRepositoryKt.list(codex, "elderFuthark24");
            ArrayList<ElderFutharkEntry> elderFuthark24 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(runesJson, 10));
            for (Object item : runesJson) {
                Map runeJson = (Map) item;
                Iterable strokesJson = CodexRepositoryKt.list(runeJson, "strokes");
                ArrayList<RuneStrokeEntry> strokes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(strokesJson, 10));
                for (Object strokeObject : strokesJson) {
                    Map strokeJson = (Map) strokeObject;
                    List points = CodexRepositoryKt.list(strokeJson, "points");
                    // points flattened to x0, y0, x1, y1, ...
                    float[] coords = new float[points.size() << 1];
                    int count = points.size();
                    for (int i = 0; i < count; i++) {
                        List point = (List) points.get(i);
                        int offset = i << 1;
                        // The same layout as the Enochian subpaths: point i fills indices 2i and
                        // 2i + 1, and only the first two numbers of each point are read.
                        coords[offset] = ((Number) point.get(0)).floatValue();
                        coords[offset + 1] = ((Number) point.get(1)).floatValue();
                    }
                    strokes.add(new RuneStrokeEntry(CodexRepositoryKt.flt(strokeJson, "weight"), coords));
                }
                elderFuthark24.add(new ElderFutharkEntry(CodexRepositoryKt.int_(runeJson, "number"),
                        CodexRepositoryKt.str(runeJson, "id"), CodexRepositoryKt.str(runeJson, "name"),
                        CodexRepositoryKt.str(runeJson, "unicode"), CodexRepositoryKt.str(runeJson, "meaning"),
                        CodexRepositoryKt.strList(runeJson, "keywords"), strokes));
            }

            Iterable fedaJson = CodexRepositoryKt.list(codex, "ogham25");
            ArrayList<OghamFedaEntry> ogham25 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fedaJson, 10));
            for (Object item : fedaJson) {
                Map fidJson = (Map) item;
                ogham25.add(new OghamFedaEntry(CodexRepositoryKt.int_(fidJson, "number"),
                        CodexRepositoryKt.str(fidJson, "name"), CodexRepositoryKt.str(fidJson, "traditionalName"),
                        CodexRepositoryKt.str(fidJson, "unicode"), CodexRepositoryKt.str(fidJson, "treeName"),
                        CodexRepositoryKt.int_(fidJson, "aicme"), CodexRepositoryKt.int_(fidJson, "aicmePosition"),
                        CodexRepositoryKt.str(fidJson, "element"), CodexRepositoryKt.str(fidJson, "wordOgham"),
                        CodexRepositoryKt.strList(fidJson, "keywords")));
            }

            // Figures are built in array order. oddMask and dotSum are read from the JSON, not
            // computed from binaryPattern.
            Iterable figuresJson = CodexRepositoryKt.list(codex, "geomancy16");
            ArrayList<GeomancyFigureEntry> geomancy16 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(figuresJson, 10));
            for (Object item : figuresJson) {
                Map figureJson = (Map) item;
                int number = CodexRepositoryKt.int_(figureJson, "number");
                String latinName = CodexRepositoryKt.str(figureJson, "latinName");
                String englishName = CodexRepositoryKt.str(figureJson, "englishName");
                Iterable patternJson = CodexRepositoryKt.list(figureJson, "binaryPattern");
                ArrayList pattern = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(patternJson, 10));
                for (Object value : patternJson) {
                    pattern.add(Integer.valueOf(((Number) value).intValue()));
                }
                int[] binaryPattern = CollectionsKt.toIntArray(pattern);
                int oddMask = CodexRepositoryKt.int_(figureJson, "oddMask");
                int dotSum = CodexRepositoryKt.int_(figureJson, "dotSum");
                String element = CodexRepositoryKt.str(figureJson, "element");
                String planet = CodexRepositoryKt.str(figureJson, "planet");
                String zodiacSign = CodexRepositoryKt.str(figureJson, "zodiacSign");
                String nature = CodexRepositoryKt.str(figureJson, "nature");
                List keywords = CodexRepositoryKt.strList(figureJson, "keywords");
                geomancy16.add(new GeomancyFigureEntry(number, latinName, englishName, binaryPattern, oddMask, dotSum,
                        element, planet, zodiacSign, nature, keywords));
            }
            int figureCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(geomancy16, 10));
            Map geomancyByOddMask = new LinkedHashMap<>(figureCapacity < 16 ? 16 : figureCapacity);
            int figureCount = geomancy16.size();
            int figureIndex = 0;
            // Keyed the same way as the hexagrams: a duplicate oddMask leaves the later figure in
            // the map, while geomancy16 keeps both figures.
            while (figureIndex < figureCount) {
                GeomancyFigureEntry figure = geomancy16.get(figureIndex);
                figureIndex++;
                geomancyByOddMask.put(figure.getOddMask(), figure);
            }

            // sephirot10 and paths22 both come from the yetzirah object. Sephira x and y are read
            // as floats, and each path's from and to are stored as plain ints with no check that
            // they match a sephira index.
            Map yetzirah = (Map) codex.get("yetzirah");
            Iterable sephirotJson = CodexRepositoryKt.list(yetzirah, "sephirot10");
            ArrayList<SephiraEntry> sephirot10 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sephirotJson, 10));
            for (Object item : sephirotJson) {
                Map sephiraJson = (Map) item;
                sephirot10.add(new SephiraEntry(CodexRepositoryKt.int_(sephiraJson, "index"), CodexRepositoryKt.str(sephiraJson, "name"),
                        CodexRepositoryKt.str(sephiraJson, "title"), CodexRepositoryKt.str(sephiraJson, "planet"),
                        CodexRepositoryKt.flt(sephiraJson, "x"), CodexRepositoryKt.flt(sephiraJson, "y")));
            }

            Iterable pathsJson = CodexRepositoryKt.list(yetzirah, "paths22");
            ArrayList<YetzirahPathEntry> yetzirahPaths22 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pathsJson, 10));
            for (Object item : pathsJson) {
                Map pathJson = (Map) item;
                yetzirahPaths22.add(new YetzirahPathEntry(CodexRepositoryKt.int_(pathJson, "pathNumber"),
                        CodexRepositoryKt.int_(pathJson, "majorIndex"), CodexRepositoryKt.str(pathJson, "letterName"),
                        CodexRepositoryKt.str(pathJson, "hebrew"), CodexRepositoryKt.int_(pathJson, "value"),
                        CodexRepositoryKt.str(pathJson, "kind"), CodexRepositoryKt.str(pathJson, "attribution"),
                        CodexRepositoryKt.int_(pathJson, "from"), CodexRepositoryKt.int_(pathJson, "to")));
            }

            Iterable tarotJson = CodexRepositoryKt.list(codex, "tarot78");
            ArrayList<TarotCardEntry> tarot78 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tarotJson, 10));
            for (Object item : tarotJson) {
                Map cardJson = (Map) item;
                Object suit;
                // suit is optional: it is null unless it is present as a String. All other card
                // fields use the required-value helpers.
                tarot78.add(new TarotCardEntry(CodexRepositoryKt.int_(cardJson, "index"), CodexRepositoryKt.str(cardJson, "id"),
                        CodexRepositoryKt.str(cardJson, "category"),
                        (suit = cardJson.get("suit")) instanceof String ? (String) suit : null,
                        CodexRepositoryKt.str(cardJson, "chaosName"), CodexRepositoryKt.str(cardJson, "traditionalName"),
                        CodexRepositoryKt.strList(cardJson, "keywords")));
            }

            Iterable lenormandJson = CodexRepositoryKt.list(codex, "lenormand36");
            ArrayList<LenormandCardEntry> lenormand36 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lenormandJson, 10));
            for (Object item : lenormandJson) {
                Map cardJson = (Map) item;
                // Unlike tarot, the Lenormand suit goes through str like every other field here.
                lenormand36.add(new LenormandCardEntry(CodexRepositoryKt.int_(cardJson, "number"),
                        CodexRepositoryKt.str(cardJson, "chaosName"), CodexRepositoryKt.str(cardJson, "traditionalName"),
                        CodexRepositoryKt.str(cardJson, "suit"), CodexRepositoryKt.str(cardJson, "facing"),
                        CodexRepositoryKt.str(cardJson, "combinationHints"), CodexRepositoryKt.strList(cardJson, "keywords")));
            }

            // Seals come from the second JSON text's seals array. Each contour is already a flat
            // number array and is copied into a float[] of the same length, so unlike subpaths and
            // strokes no pairing into x and y happens here.
            Iterable sealsJson = CodexRepositoryKt.list(sealsRoot, "seals");
            ArrayList<GoetiaSealData> goetiaSeals = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sealsJson, 10));
            for (Object item : sealsJson) {
                Map sealJson = (Map) item;
                Iterable contoursJson = CodexRepositoryKt.list(sealJson, "contours");
                ArrayList contours = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contoursJson, 10));
                for (Object contourObject : contoursJson) {
                    List contourJson = (List) contourObject;
                    float[] contour = new float[contourJson.size()];
                    int count = contourJson.size();
                    for (int i = 0; i < count; i++) {
                        contour[i] = ((Number) contourJson.get(i)).floatValue();
                    }
                    contours.add(contour);
                }
                goetiaSeals.add(new GoetiaSealData(CodexRepositoryKt.int_(sealJson, "index"),
                        CodexRepositoryKt.str(sealJson, "demon"), CodexRepositoryKt.int_(sealJson, "plate"),
                        CodexRepositoryKt.str(sealJson, "plateName"), CodexRepositoryKt.str(sealJson, "source"),
                        CodexRepositoryKt.str(sealJson, "licence"), contours));
            }

            // Argument order must match the constructor's parameter order exactly. Many neighbours
            // share a type, such as the List arguments, so a swap would still compile and only
            // show up as wrong data.
            return new CodexRepository(meta, hebrewValues, latinToHebrew, spiritPositions, solomonicPentacles, kameas,
                    enochianLetters, watchtowers, tabletOfUnion, seniorsByElement, aethyrs, governors, calls,
                    sigillumHeptagramOrder, sigillumPlanetaryAngels, kingWen64, kingWenByBitmask, elderFuthark24,
                    ogham25, geomancy16, geomancyByOddMask, sephirot10, yetzirahPaths22, tarot78, lenormand36,
                    goetiaSeals);
        }

        /**
         * Loads both codex assets once and caches the parsed repository.
         */
        @org.jetbrains.annotations.NotNull()
        public final com.brimerix.godskin.core.CodexRepository loadFromAssets(@org.jetbrains.annotations.NotNull()
        android.content.Context context) throws java.io.IOException {
            // First read without the lock: once cached is set, callers return it at once and never
            // enter the synchronized block.
            CodexRepository repository = CodexRepository.cached;
            if (repository != null) {
                return repository;
            }
            CodexRepository existing;
            // The read is repeated under the Companion's monitor, so two threads that both saw
            // null still parse the assets only once.
            synchronized (this) {
                existing = CodexRepository.cached;
                if (existing == null) {
                    // The stream is decoded with Charsets.UTF_8 through a buffer of 8192
                    // chars, and the whole asset is read into one string.
                    InputStream codexStream = context.getAssets().open("canonical_codex.json");
                    Charset charset = Charsets.UTF_8;
                    BufferedReader codexReader = new BufferedReader(new InputStreamReader(codexStream, charset), 8192);
                    String canonicalCodexJson;
                    try {
                        canonicalCodexJson = TextStreamsKt.readText(codexReader);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(codexReader, e);
                        }
                    }
                    // On success the reader is closed here, before the second asset is opened, so
                    // at most one asset stream is open at a time.
                    codexReader.close();
                    InputStream sealsStream = context.getAssets().open("goetia_seals.json");
                    BufferedReader sealsReader = new BufferedReader(new InputStreamReader(sealsStream, charset), 8192);
                    String goetiaSealsJson;
                    try {
                        goetiaSealsJson = TextStreamsKt.readText(sealsReader);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(sealsReader, e);
                        }
                    }
                    sealsReader.close();
                    // Parsing happens inside the lock. If it throws, cached stays null and the
                    // next call runs the whole load again.
                    CodexRepository loaded = CodexRepository.Companion.fromJsonStrings(canonicalCodexJson, goetiaSealsJson);
                    // cached is written only after the repository is fully built. Because the
                    // field is volatile, the unlocked read above then sees the finished object.
                    CodexRepository.cached = loaded;
                    return loaded;
                }
            }
            // Reached when another thread filled cached while this one waited for the lock.
            return existing;
        }

        /**
         * Private, so the static Companion field is the only instance, and therefore the only
         * monitor loadFromAssets locks.
         */
        private Companion() {
            super();
        }
    }
}
