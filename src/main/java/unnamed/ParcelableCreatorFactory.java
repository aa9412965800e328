/*
 * One Parcelable.Creator class that serves six parcelable types, chosen by the kind byte. Kinds 0
 * to 2 pass the whole parcel to the type's constructor, while 3 to 5 read a single float, int or
 * long. createFromParcel and newArray must keep the same kind mapping so that created objects
 * match their array type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

public final class ParcelableCreatorFactory implements Parcelable.Creator {

    public final byte kind;

    public ParcelableCreatorFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any kind outside 0 to 4 falls to the default and reads a long, so an unexpected kind
        // misreads the parcel without failing.
        switch (this.kind) {
            case 0:
                return new ParcelableBase(parcel);
            case 1:
                return new ParcelableStruct(parcel);
            case 2:
                return new ParcelImpl(parcel);
            case 3:
                return new FloatParcel(parcel.readFloat());
            case 4:
                return new IntParcel(parcel.readInt());
            default:
                return new LongParcel(parcel.readLong());
        }
    }

    @Override
    public final Object[] newArray(int count) {
        // Returns correctly typed arrays so that array reads through this creator hold the same
        // type as createFromParcel builds.
        switch (this.kind) {
            case 0:
                return new ParcelableBase[count];
            case 1:
                return new ParcelableStruct[count];
            case 2:
                return new ParcelImpl[count];
            case 3:
                return new FloatParcel[count];
            case 4:
                return new IntParcel[count];
            default:
                return new LongParcel[count];
        }
    }
}
