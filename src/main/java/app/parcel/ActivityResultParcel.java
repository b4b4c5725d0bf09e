/*
 * Holds an activity result (request code, result code and an optional intent) and writes it to a
 * parcel as fields tagged by id.
 */
package app.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.SafeParcelWriter;

import core.tasks.IndexedCreator;

import safeparcel.SafeParcelBase;

public final class ActivityResultParcel extends SafeParcelBase {
    public static final Parcelable.Creator<ActivityResultParcel> CREATOR = new IndexedCreator(11);
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultParcel(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Every field must be written between beginVariableData and finishVariableData, and the
        // start position returned here is passed to the finish call. Ids 1, 2 and 3 tag
        // requestCode, resultCode and data, in that order.
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(requestCode);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(resultCode);
        SafeParcelWriter.writeParcelable(parcel, 3, data, flags);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
