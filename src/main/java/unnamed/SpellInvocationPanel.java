/*
 * Renders one of three groups of labelled information lines for a compiled spell invocation inside
 * a composable UI, picked by the mode byte fixed at construction. The composer arrives as the
 * first argument and a changed-flags integer as the second, and together they decide whether the
 * group is emitted or skipped. Every branch returns Unit. Mode 0 shows the lambda trace and mode 1
 * the Trithemius key with a transparency note. Any other mode shows the watchtower, call, aethyr,
 * governors and spelling lines.
 */
package unnamed;

import kotlin.Unit;
import com.brimerix.godskin.core.CompiledSpellInvocation;
import com.brimerix.godskin.core.EnochianGovernorEntry;

import java.util.List;

public final class SpellInvocationPanel implements ComposableFunction {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the default group.
     */
    public final byte mode;
    public final CompiledSpellInvocation invocation;

    public SpellInvocationPanel(CompiledSpellInvocation invocation, byte mode) {
        this.mode = mode;
        this.invocation = invocation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        CompiledSpellInvocation compiledSpellInvocation = this.invocation;
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // When the composer reports that nothing needs to run for these flags,
                // skipToGroupEnd keeps the previously emitted lines instead of drawing them again.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    GodSkinScreens.InfoLine("Initial M_0", compiledSpellInvocation.getLambdaTrace().getInitialExpr(), 0L, composer, 6, 4);
                    // The step count is appended to the normal form, so a normal form x reached in
                    // 3 steps reads x (3 β-steps).
                    GodSkinScreens.InfoLine("Normal Form N", compiledSpellInvocation.getLambdaTrace().getNormalForm() + " (" + compiledSpellInvocation.getLambdaTrace().getStepCount() + " \u03b2-steps)", GodSkinScreens.ColorSlateMuted, composer, 390, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The key line passes ColorGreenSignal where the transparency line below
                    // passes 0L.
                    GodSkinScreens.InfoLine("STEGO \u03a3 Key", compiledSpellInvocation.getTrithemiusKey(), GodSkinScreens.ColorGreenSignal, composer, 390, 0);
                    GodSkinScreens.InfoLine("Transparency", "100% surfaced emerald initials (\u03c3_c = 1.0 \u00b7 zero covert channel)", 0L, composer, 54, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    String watchtowerElement = compiledSpellInvocation.getWatchtowerElement();
                    String watchtowerQuarter = compiledSpellInvocation.getWatchtowerQuarter();
                    String watchtowerKing = compiledSpellInvocation.getWatchtowerKing();
                    String activeSenior = compiledSpellInvocation.getActiveSenior();
                    // Builds text of the form element (quarter) · King name and hands it to
                    // Formatter.concat together with the senior separator and the active senior's
                    // name.
                    String watchtower = Formatter.concat(new StringBuilder().append(watchtowerElement).append(" (").append(watchtowerQuarter).append(") \u00b7 King ").append(watchtowerKing), " \u00b7 Sr. ", activeSenior);
                    GodSkinScreens.InfoLine("Watchtower", watchtower, 0L, composer, 6, 4);
                    GodSkinScreens.InfoLine(Formatter.formatNumbered(compiledSpellInvocation.getCall().getNumber(), "Call #"), compiledSpellInvocation.getCall().getTitle() + " \u2014 \"" + compiledSpellInvocation.getCall().getEnochianIncipit() + "\"", 0L, composer, 0, 4);
                    GodSkinScreens.InfoLine(Formatter.formatNumbered(compiledSpellInvocation.getAethyr().getNumber(), "Aethyr #"), compiledSpellInvocation.getAethyr().getName() + " (" + compiledSpellInvocation.getAethyr().getMeaning() + ")", 0L, composer, 0, 4);
                    List<EnochianGovernorEntry> governors = compiledSpellInvocation.getGovernors();
                    // On first composition the remembered read returns the EMPTY marker, so the
                    // transform is created once and stored. Later compositions read back the same
                    // instance, which depends on these reads keeping their order.
                    Object governorLabel = composer.rememberedValue();
                    Object empty = ComposerDefaults.EMPTY;
                    if (governorLabel == empty) {
                        governorLabel = new SwitchFunction1((byte) 16);
                        composer.updateRememberedValue(governorLabel);
                    }
                    // Governors are joined with commas, each rendered through the remembered
                    // transform.
                    String governorNames = CollectionsKt.joinToString(governors, ", ", null, null, (ComposableTransform) governorLabel, 30);
                    GodSkinScreens.InfoLine("Governors", governorNames, 0L, composer, 6, 4);
                    String focusWord = compiledSpellInvocation.getFocusWord();
                    List spelledEnochian = compiledSpellInvocation.getSpelledEnochian();
                    Object letterLabel = composer.rememberedValue();
                    // Same remember pattern as the governor label, with its own transform tag.
                    if (letterLabel == empty) {
                        letterLabel = new SwitchFunction1((byte) 17);
                        composer.updateRememberedValue(letterLabel);
                    }
                    String spelling = CollectionsKt.joinToString(spelledEnochian, "-", null, null, (ComposableTransform) letterLabel, 30);
                    // Shows the focus word followed by its Enochian letters, each passed through
                    // the remembered transform and joined with hyphens.
                    GodSkinScreens.InfoLine("RTL Spelling", focusWord + " -> " + spelling, 0L, composer, 6, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
