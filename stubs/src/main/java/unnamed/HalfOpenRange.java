/* Stands in for a small library range value [start, end). */
package unnamed;

public final class HalfOpenRange {
    public int start, end;
}
