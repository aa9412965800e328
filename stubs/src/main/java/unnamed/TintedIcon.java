/* Stands in for material3's Icon(source, modifier, tint): a text node showing a named icon's name in the tint. */
package unnamed;

public final class TintedIcon {
    private TintedIcon() { }

    public static void draw(IconSource icon, Object modifier, long tint, Composer c, int changed) {
        ViewNode.emit(c, ViewNode.TEXT, modifier, icon instanceof ImageVector ? ((ImageVector) icon).name : "", tint, null, null, null, 1);
    }
}
