/* Stands in for FontFamily.Monospace/Default and FontWeight.Bold/Medium/Normal constants under the names the code uses. */
package unnamed;

public final class ColorTokens {
    private ColorTokens() { }

    public static final ColorSpec MONOSPACE = new ColorSpec(false, true), regular = new ColorSpec(false, false), body = regular, medium = regular,
            cardBackground = regular, background = regular, onSurface = regular, bold = new ColorSpec(true, false), heading = bold, emphasis = bold;
}
