// Stand-in for Google Play services' SafeParcelWriter: field headers and size-prefixed blocks.
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class A1_2 {
    /** Begins a size-prefixed block under the id (20293 for the object header); returns its start. */
    public static int M(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the size of the block begun at start. */
    public static void P(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Field header: id and size in one int, or a long header when the size does not fit. */
    public static void Q(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(id | 0xFFFF0000);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** A nested parcelable; null writes nothing. */
    public static void G(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = M(parcel, id);
        value.writeToParcel(parcel, flags);
        P(parcel, start);
    }

    /** A string; null writes nothing. */
    public static void H(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = M(parcel, id);
        parcel.writeString(value);
        P(parcel, start);
    }

    /** A string list; null writes nothing. */
    public static void J(Parcel parcel, int id, List<String> value) {
        if (value == null) {
            return;
        }
        int start = M(parcel, id);
        parcel.writeStringList(value);
        P(parcel, start);
    }
}
