/* Stands in for the library's mobile form-factor value. */
package unnamed;

public final class MobileFormFactor {
    public static final MobileFormFactor DEFAULT = new MobileFormFactor();
}
