/*
 * Maps int keys to objects with two parallel arrays kept sorted by key. Lookups binary-search the
 * first size entries, and insertions shift later entries right. A slot holding the DELETED marker
 * can be reused by a later put at the same position. Capacities follow an ideal allocation size,
 * and clone gives the copy its own key and value arrays.
 */
package unnamed;

import java.util.Arrays;
import kotlin.collections.ArraysKt;

public final class IntObjectMap implements Cloneable {
    public int size;
    public int[] keys;
    public Object[] values;

    public IntObjectMap() {
        // Round an initial 40 bytes up to an ideal allocation size
        int i = 4;
        int idealByteArraySize;
        while (true) {
            idealByteArraySize = 40;
            if (i >= 32) {
                break;
            }
            idealByteArraySize = (1 << i) - 12;
            if (40 <= idealByteArraySize) {
                break;
            }
            i++;
        }
        // The loop stops at i = 6, where (1 << 6) - 12 = 52 is the first value of at least 40, so
        // each array starts with 52 / 4 = 13 slots.
        int capacity = idealByteArraySize / 4;
        this.keys = new int[capacity];
        this.values = new Object[capacity];
    }

    @Override
    public final IntObjectMap clone() {
        try {
            Object result = super.clone();
            IntObjectMap intObjectMap = (IntObjectMap) result;
            // The arrays are cloned so slot edits in either map stay separate, while the stored
            // objects themselves are shared.
            intObjectMap.keys = (int[]) this.keys.clone();
            intObjectMap.values = (Object[]) this.values.clone();
            return intObjectMap;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void put(int key, Object value) {
        // A non-negative result is the key's index; a negative one is treated as the complement of
        // the insertion point.
        int binarySearch = CoroutineUtils.binarySearch(this.keys, this.size, key);
        if (binarySearch >= 0) {
            this.values[binarySearch] = value;
        } else {
            int binarySearch2 = ~binarySearch;
            int i2 = this.size;
            // An insertion point past the end, or one holding a live value, needs a new slot;
            // otherwise the DELETED slot there is overwritten in place and size stays the same.
            if ((binarySearch2 >= i2) || (this.values[binarySearch2] != CoroutineUtils.DELETED)) {
                if (i2 >= this.keys.length) {
                    // Growth example: with 13 slots full, (13 + 1) * 4 = 56 bytes rounds up to (1
                    // << 7) - 12 = 116, giving 29 slots.
                    int idealByteArraySize = (i2 + 1) * 4;
                    int i3 = 4;
                    while (true) {
                        if (i3 < 32) {
                            int i4 = (1 << i3) - 12;
                            if (idealByteArraySize <= i4) {
                                idealByteArraySize = i4;
                                break;
                            }
                            i3++;
                        } else {
                            break;
                        }
                    }
                    int i5 = idealByteArraySize / 4;
                    this.keys = Arrays.copyOf(this.keys, i5);
                    this.values = Arrays.copyOf(this.values, i5);
                }
                // Shifts the entries from the insertion point up to size one place right, so the
                // keys stay sorted.
                if ((this.size - binarySearch2) != 0) {
                    int[] iArr = this.keys;
                    ArraysKt.copyInto(iArr, iArr, binarySearch2 + 1, binarySearch2, this.size);
                    Object[] objArr = this.values;
                    ArraysKt.copyInto(objArr, objArr, binarySearch2 + 1, binarySearch2, this.size);
                }
                this.keys[binarySearch2] = key;
                this.values[binarySearch2] = value;
                this.size++;
            } else {
                this.keys[binarySearch2] = key;
                this.values[binarySearch2] = value;
            }
        }
    }

    public final Object valueAt(int index) {
        Object[] values = this.values;
        if (index >= values.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return values[index];
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 0x1C);
        sb.append('{');
        int i = this.size;
        for (int i2 = 0; i2 < i; i2 = i2 + 1) {
            if (i2 > 0) {
                sb.append(", ");
            }
            sb.append(this.keys[i2]);
            sb.append('=');
            Object value = valueAt(i2);
            // A map stored inside itself prints as (this Map) instead of recursing forever.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Type erasure lets a checked exception from clone be rethrown without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
