/*
 * Carries a version number together with a connection status and an account response, and writes
 * them to a parcel as fields tagged by id.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.SafeParcelWriter;

import core.tasks.IndexedCreator;

import account.AccountResponse;

import safeparcel.SafeParcelBase;

import status.ConnectionStatus;

public final class ProxyDataParcel extends SafeParcelBase {
    public static final Parcelable.Creator<ProxyDataParcel> CREATOR = new IndexedCreator(13);
    /**
     * Declared first, but written last under id 3.
     */
    public final AccountResponse extras;
    public final ConnectionStatus payload;
    public final int version;

    public ProxyDataParcel(int version, ConnectionStatus payload, AccountResponse extras) {
        this.version = version;
        this.payload = payload;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes version under id 1, then payload under id 2 and extras under id 3, all between
        // the begin and finish calls that share the start position.
        int start = SafeParcelWriter.beginVariableData(dest, 20293);
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.version);
        SafeParcelWriter.writeParcelable(dest, 2, this.payload, flags);
        SafeParcelWriter.writeParcelable(dest, 3, this.extras, flags);
        SafeParcelWriter.finishVariableData(dest, start);
    }
}
