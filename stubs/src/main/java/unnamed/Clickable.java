/*
 * Stands in for an R8-merged holder: foundation's Modifier.clickable (a click listener on the view;
 * bit 1 of the mask keeps the default enabled = true), Arrangement.SpaceBetween and core's
 * ContextCompat.checkSelfPermission.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Clickable {
    private Clickable() { }

    public static final SizeSpec spaceBetween = SizeSpec.SPACE_BETWEEN;

    /** kotlin.text.CharsKt.isWhitespace. */
    public static boolean isWhitespace(char c) { return kotlin.text.CharsKt.isWhitespace(c); }

    /** IntSize.toSize over packed values (compile-only). */
    public static long resolveSize(long intSize) { throw new UnsupportedOperationException(); }

    /** A foundation composable under its merged name, as a restart lambda replays it (compile-only). */
    public static void install(ClickAction onClick, InteractionSource source, Placement content, Composer c, int changed) { throw new UnsupportedOperationException(); }

    public static ElementModifier clickable(Object modifier, boolean enabled, Object label, Function0<?> onClick, int mask) {
        return ColumnLayout.add(modifier, new ClickElement((mask & 1) != 0 || enabled, onClick));
    }

    /** ContextCompat.checkSelfPermission: 0 (PERMISSION_GRANTED) when this process holds it. */
    public static int checkSelfPermission(android.content.Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
