/* Stands in for a parcelable type that ParcelableCreatorFactory reads whole from a parcel (compile-only). */
package unnamed;

public class ParcelableStruct {
    public ParcelableStruct(android.os.Parcel in) { }
}
