/* Stands in for the library's TV form-factor value (chosen when the device has the leanback feature). */
package unnamed;

public final class TvFormFactor {
    public static final TvFormFactor DEFAULT = new TvFormFactor();
}
