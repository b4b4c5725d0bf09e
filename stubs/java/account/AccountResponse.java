// Stand-in for Google Play services' ResolveAccountResponse: an empty safe parcel.
package account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.SafeParcelWriter;

import core.tasks.IndexedCreator;

import safeparcel.SafeParcelBase;

public final class AccountResponse extends SafeParcelBase {
    public static final Parcelable.Creator<AccountResponse> CREATOR = new IndexedCreator(15);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes no fields, unlike ResolveAccountResponse, which writes its fields.
        SafeParcelWriter.finishVariableData(dest, SafeParcelWriter.beginVariableData(dest, 20293));
    }
}
