/*
 * Stands in for an R8-merged holder: the runtime's updateChangedFlags and material3's TextField
 * (R8-trimmed), which is an EditText node: typing hands the new text to onValueChange, the IME
 * action calls the keyboard action.
 */
package unnamed;

public final class IntUtil {
    private IntUtil() { }

    public static int updateChangedFlags(int flags) { return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags); }

    public static int withChangedFlag(int flags) { return updateChangedFlags(flags); }

    public static int hashKey(int flags) { return updateChangedFlags(flags); }

    public static void textField(String value, ComposableTransform onValueChange, Object modifier, boolean readOnly, TextParams style, Object label,
                                 Object placeholder, ShapeSpec keyboardOptions, ClickListener keyboardActions, boolean singleLine, int maxLines,
                                 int minLines, Object interactionSource, TextStyle colors, Composer c, int changed) {
        ViewNode.emit(c, ViewNode.FIELD, modifier, value, onValueChange, keyboardActions == null ? null : keyboardActions.onAction,
                style == null ? null : style.color, style == null ? null : style.fontSize);
    }
}
