/*
 * Loads the codex from the application's assets twice; the second call must return the very same
 * object. The counts array is compared position by position with the expected array, so reordering
 * one without the other fails the test. The second test checks 1-based indices, in-range
 * cross-links, gap-free numbering, magic-square sums and the mask lookups for every 6-bit value.
 */
package com.brimerix.godskin.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loads the shipped codex assets through the app's context and checks what the lookups rely on. */
@RunWith(RobolectricTestRunner.class)
public class CodexAssetsTest {
    private static CodexRepository load() throws IOException {
        return CodexRepository.Companion.loadFromAssets(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loadsEverySectionOnceAndCachesIt() throws IOException {
        CodexRepository codex = load();
        // Same instance, not merely an equal one: the second load must return the cached
        // repository.
        assertSame(codex, load());
        int[] counts = {codex.getSpiritPositions().size(), codex.getGoetiaSeals().size(),
                codex.getSolomonicPentacles().size(), codex.getKameas().size(), codex.getEnochianLetters().size(),
                codex.getWatchtowers().size(), codex.getTabletOfUnion().size(), codex.getSeniorsByElement().size(),
                codex.getAethyrs().size(), codex.getGovernors().size(), codex.getCalls().size(),
                codex.getSigillumPlanetaryAngels().size(), codex.getKingWen64().size(), codex.getElderFuthark24().size(),
                codex.getOgham25().size(), codex.getGeomancy16().size(), codex.getSephirot10().size(),
                codex.getYetzirahPaths22().size(), codex.getTarot78().size(), codex.getLenormand36().size()};
        // Expected counts line up one to one with the getters above; for example, there are 72
        // spirit positions and 64 hexagrams.
        assertArrayEquals(new int[]{72, 72, 44, 7, 21, 4, 4, 4, 30, 91, 19, 7, 64, 24, 25, 16, 10, 22, 78, 36}, counts);
    }

    @Test
    public void dataKeepsTheIndicesTheLookupsUse() throws IOException {
        CodexRepository codex = load();
        // Indices 1..72 must resolve to entries with that same index for both positions and seals.
        // Both twin and antipodal links must also fall within 1..72.
        for (int i = 1; i <= 72; i++) {
            SpiritPositionEntry position = codex.positionAt(i);
            assertEquals(i, position.getIndex());
            assertEquals(i, codex.sealAt(i).getIndex());
            assertTrue(position.getDayNightTwinIndex() >= 1 && position.getDayNightTwinIndex() <= 72);
            assertTrue(position.getAntipodalIndex() >= 1 && position.getAntipodalIndex() <= 72);
        }
        // Pentacles and calls must be numbered from 1 in list order, with no gaps.
        for (int i = 0; i < codex.getSolomonicPentacles().size(); i++) {
            assertEquals(i + 1, codex.getSolomonicPentacles().get(i).getGlobalIndex());
        }
        List<EnochianCallEntry> calls = codex.getCalls();
        for (int i = 0; i < calls.size(); i++) {
            assertEquals(i + 1, calls.get(i).getNumber());
        }
        // The last call's incipit must keep the {AETHYR} placeholder.
        assertTrue(calls.get(calls.size() - 1).getEnochianIncipit().contains("{AETHYR}"));
        // Each kamea must be a magic square: every row, every column and both diagonals sum to its
        // constant.
        for (KameaGridEntry kamea : codex.getKameas()) {
            int n = kamea.getOrder();
            int diagonal = 0;
            int antidiagonal = 0;
            for (int r = 0; r < n; r++) {
                int row = 0;
                int column = 0;
                for (int c = 0; c < n; c++) {
                    row += kamea.getCells()[r][c];
                    // Within the same loop, [r][c] walks row r while [c][r] walks column r.
                    column += kamea.getCells()[c][r];
                }
                assertEquals(kamea.getConstant(), row);
                assertEquals(kamea.getConstant(), column);
                diagonal += kamea.getCells()[r][r];
                // n - 1 - r picks the mirrored column; for n = 4, row 0 reads column 3.
                antidiagonal += kamea.getCells()[r][n - 1 - r];
            }
            assertEquals(kamea.getConstant(), diagonal);
            assertEquals(kamea.getConstant(), antidiagonal);
        }
        // The geomancy lookup must keep only the low four bits, so mask 21 must resolve to oddMask
        // 5.
        for (int mask = 0; mask < 64; mask++) {
            assertEquals(mask, codex.hexagramForMask(mask).getBitmask());
            assertEquals(mask & 15, codex.geomancyForOddMask(mask).getOddMask());
        }
    }
}
