// Stand-in for Google Play services' ConnectionResult: an empty safe parcel.
package status;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.SafeParcelWriter;

import core.tasks.IndexedCreator;

import safeparcel.SafeParcelBase;

public final class ConnectionStatus extends SafeParcelBase {
    public static final Parcelable.Creator<ConnectionStatus> CREATOR = new IndexedCreator(14);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishVariableData(dest, SafeParcelWriter.beginVariableData(dest, 20293));
    }
}
