/*
 * Reads both JSON assets from src/main/assets on disk without Android and builds one codex and
 * compiler that all tests share. Every compile call uses 8 and null as its last two arguments.
 * Each part of a compiled spell is traced back to the codex: station identity, pentacle and call
 * membership, kamea order and constant for the station's planet, watchtower element, aethyr number
 * and incipit, the lambda trace, and the invocation text.
 */
package com.brimerix.godskin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** Compiles queries against the shipped codex and checks that each part of the result comes from it. */
public class StationSpellCompilerTest {
    private static CodexRepository codex;
    private static StationSpellCompiler compiler;

    private static String asset(String name) throws IOException {
        // The path is relative, so the tests must run with the module directory as the working
        // directory.
        return new String(Files.readAllBytes(Paths.get("src/main/assets", name)), StandardCharsets.UTF_8);
    }

    @BeforeClass
    public static void loadCodex() throws IOException {
        codex = CodexRepository.Companion.fromJsonStrings(asset("canonical_codex.json"), asset("goetia_seals.json"));
        compiler = new StationSpellCompiler(codex);
    }

    @Test
    public void queriesCompileFromTheCodex() {
        CompiledSpellInvocation lost = compiler.compile("find my stolen keys", 8, null);
        CompiledSpellInvocation heal = compiler.compile("heal a broken body", 8, null);
        assertNotEquals(lost.getPrimaryStation().getIndex(), heal.getPrimaryStation().getIndex());
        for (CompiledSpellInvocation spell : Arrays.asList(lost, heal)) {
            SpiritPositionEntry primary = spell.getPrimaryStation();
            assertSame(primary, codex.positionAt(primary.getIndex()));
            assertTrue(codex.getSolomonicPentacles().contains(spell.getPentacle()));
            KameaGridEntry kamea = codex.kameaForPlanet(primary.getPlanet());
            assertEquals(kamea.getOrder(), spell.getKameaOrder());
            assertEquals(kamea.getConstant(), spell.getKameaMagicConstant());
            assertFalse(spell.getKameaIntentTrace().isEmpty());
            assertTrue(primary.getElement().equalsIgnoreCase(spell.getWatchtowerElement()));
            // Integer division scales influence onto aethyrs: influence 1 gives aethyr 1, and
            // influence 36 gives 35 * 30 / 36 + 1 = 30.
            assertEquals((primary.getInfluence() - 1) * 30 / 36 + 1, spell.getAethyr().getNumber());
            assertTrue(codex.getCalls().contains(spell.getCall()));
            assertTrue(spell.getAethyrIncipit().contains(spell.getAethyr().getName()));
            assertTrue(spell.getLambdaTrace().getNormalForm().startsWith(primary.getAngel()));
            assertEquals(4, spell.getInvocationParts().size());
            assertTrue(spell.getInvocationParts().get(2).getBody().contains(primary.getSpirit()));
        }
    }

    @Test
    public void blankQueryTakesStationsFromTop() {
        // A blank query becomes empty, and the primary station becomes the second argument, 8. The
        // twin follows station 8's day-night twin index.
        CompiledSpellInvocation spell = compiler.compile("  ", 8, null);
        assertEquals("", spell.getQuery());
        assertEquals(8, spell.getPrimaryStation().getIndex());
        assertEquals(codex.positionAt(8).getDayNightTwinIndex(), spell.getTwinStation().getIndex());
        assertEquals(3, spell.getTopCandidates().size());
        // With no query, the third invocation part carries the fixed open-band phrase checked
        // here.
        assertTrue(spell.getInvocationParts().get(2).getBody().contains("open-band stochastic resonance scrying"));
    }
}
