/* Stands in for androidx.versionedparcelable.ParcelImpl (its AAR is not usable here): compile-only. */
package androidx.versionedparcelable;

public class ParcelImpl {
    public ParcelImpl(android.os.Parcel in) { }
}
