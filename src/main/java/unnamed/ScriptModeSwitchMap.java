/*
 * The compiler's switch map for switches on ScriptMode: entry [mode.ordinal()] is the case number,
 * 1 = AUTO, 2 = ENOCHIAN, 3 = HERMETIC, 4 = RUNIC, 5 = LATIN.
 */
package unnamed;

import com.brimerix.godskin.core.ScriptMode;

public final class ScriptModeSwitchMap {
    public static final int[] $SwitchMap$com$brimerix$godskin$core$ScriptMode = new int[ScriptMode.values().length];

    static {
        for (ScriptMode mode : ScriptMode.values()) {
            $SwitchMap$com$brimerix$godskin$core$ScriptMode[mode.ordinal()] = mode.ordinal() + 1;
        }
    }

    private ScriptModeSwitchMap() {
    }
}
