/*
 * The mood-ring key's "current dermal affective state" section: the active tone's badge, its colour and
 * tone word, the pattern and prosody labels and what the tone means, in the dialog's tone colour.
 * A composable taking the composer adapter and the changed flags, as the dialog's other sections.
 */
package unnamed;

import com.brimerix.godskin.core.MoodToneProfile;

import kotlin.Unit;

public final class AffectiveStateContent implements SpellDispatcher {
    public final MoodToneProfile profile;
    public final long toneColor;

    public AffectiveStateContent(MoodToneProfile profile, long toneColor) {
        this.profile = profile;
        this.toneColor = toneColor;
    }

    @Override
    public Object draw(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Text.show(profile.getBadgeLabel(), null, toneColor, TextUnits.sp(13), TextColors.bold, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
            GodSkinScreens.InfoLine("Colour", profile.getColorName() + " \u00b7 " + profile.getToneWord(), toneColor, composer, 0, 0);
            GodSkinScreens.InfoLine("Pattern", profile.getPatternLabel() + " \u00b7 " + profile.getProsodyLabel(), 0L, composer, 0, 4);
            GodSkinScreens.InfoLine("Meaning", profile.getMeaning(), 0L, composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
