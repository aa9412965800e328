/*
 * Draws the composable rows of a spell panel for one spirit station and its compiled invocation.
 * The constructor chosen fixes which panel is drawn: the (invocation, entry) order sets id 1,
 * giving the pentacle and kamea rows, and the (entry, invocation) order sets id 0, giving the
 * station, metal, twin and office rows. Compose calls invoke with the Composer and the changed
 * bits. When those bits show nothing changed and skipping is allowed, the group is skipped instead
 * of being redrawn.
 */
package unnamed;

import kotlin.Unit;
import com.brimerix.godskin.core.CompiledSpellInvocation;
import com.brimerix.godskin.core.SpiritPositionEntry;

import java.util.Arrays;

public final class StationPentacleContent implements ComposableFunction {
    public final byte variant;
    public final CompiledSpellInvocation invocation;
    public final SpiritPositionEntry entry;

    /**
     * Argument order alone tells the two constructors apart, so swapping the arguments changes
     * which panel is rendered.
     */
    public StationPentacleContent(CompiledSpellInvocation compiledSpellInvocation,
                                  SpiritPositionEntry spiritPositionEntry) {
        this.variant = 1;
        this.invocation = compiledSpellInvocation;
        this.entry = spiritPositionEntry;
    }

    public StationPentacleContent(SpiritPositionEntry spiritPositionEntry,
                                  CompiledSpellInvocation compiledSpellInvocation) {
        this.variant = 0;
        this.entry = spiritPositionEntry;
        this.invocation = compiledSpellInvocation;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                // Bit 0 and the low two bits of the changed mask decide this. When those bits
                // equal 2, meaning unchanged, and the composer agrees, drawing is skipped and
                // skipToGroupEnd keeps the slot table in step.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    GodSkinScreens.InfoLine("Station #" + entry.getIndex(), entry.getAngel() + " -> " + entry.getSpirit() + " (" + entry.getPrimaryRank() + ")", 0L, composer, 0, 4);

                    String metal = entry.getMetal();
                    String metalSymbol = entry.getMetalSymbol();
                    // Rounds to two decimals in the default locale, so an albedo of 0.456 shows as
                    // "0.46", or with a comma in some locales.
                    String albedo = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(entry.getAlbedo())}, 1));

                    String directionalKing = entry.getDirectionalKing();
                    GodSkinScreens.InfoLine("Metal / King", metal + " (" + metalSymbol + ", α=" + albedo + ") · " + directionalKing, 0L, composer, 6, 4);

                    // Twin and antipode come from the invocation, not from the entry, so the two
                    // objects must describe the same station.
                    int twinIndex = invocation.getTwinStation().getIndex();
                    String twinSpirit = invocation.getTwinStation().getSpirit();
                    int antipodalIndex = invocation.getAntipodalStation().getIndex();
                    String antipodalSpirit = invocation.getAntipodalStation().getSpirit();
                    GodSkinScreens.InfoLine("Twin / Antipode", "#" + twinIndex + " " + twinSpirit + " · #" + antipodalIndex + " " + antipodalSpirit, 0L, composer, 6, 4);

                    GodSkinScreens.InfoLine("Office", entry.getOffice(), 0L, composer, 6, 4);

                    String rankNote = entry.getRankNote();
                    // Each branch opens a replace group with its own key, so Compose treats the
                    // note and no-note shapes as separate groups. Both paths share the single
                    // end(false) call below, which must stay after the if and else.
                    if (rankNote == null) {
                        composer.startReplaceGroup(1296763303);
                    } else {
                        composer.startReplaceGroup(1296763304);
                        MaterialText.text(rankNote, null, GodSkinScreens.ColorRoseAlert, Dimens.sp(10), null, ColorTokens.emphasis, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0, 261994);
                    }
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    GodSkinScreens.InfoLine("Pentacle", invocation.getPentacle().getId() + " · " + invocation.getPentacle().getTitle() + " (" + invocation.getPentacle().getPsalmRef() + ")", 0L, composer, 6, 4);

                    GodSkinScreens.InfoLine("Action", invocation.getPentacle().getPracticalAction(), 0L, composer, 6, 4);

                    // With a kamea of order 3, magic constant 15 and 9 trace points, the value
                    // reads "3×3 · M_3=15 · 9 pts".
                    GodSkinScreens.InfoLine("Kamea " + entry.getPlanet(), invocation.getKameaOrder() + "×" + invocation.getKameaOrder() + " · M_" + invocation.getKameaOrder() + "=" + invocation.getKameaMagicConstant() + " · " + invocation.getKameaIntentTrace().size() + " pts", 0L, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
