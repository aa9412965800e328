/*
 * The studio's preset row (PaletteScreenLambda variant 0, a flow row's content): one button per
 * CorrespondenceProfile preset, the profile's own preset selected; a click hands the preset's name to
 * onPresetChange. The kind byte is the lambda's id (2).
 */
package unnamed;

import com.brimerix.godskin.core.CorrespondenceProfile;

import kotlin.Unit;

public final class ProfileHolder implements ComposableContent {
    public final CorrespondenceProfile profile;
    public final ComposableTransform onPresetChange;

    public ProfileHolder(CorrespondenceProfile profile, ComposableTransform onPresetChange, byte kind) {
        this.profile = profile;
        this.onPresetChange = onPresetChange;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        for (CorrespondenceProfile preset : CorrespondenceProfile.Companion.getPRESETS()) {
            String name = preset.getPresetName();
            ClickAction select = new ClickAction() {
                @Override public Object invoke() { return onPresetChange.invoke(name); }
            };
            GodSkinScreens.ActionButton(name, GodSkinScreens.ColorGoldTitle, name.equals(profile.getPresetName()), select, null, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
