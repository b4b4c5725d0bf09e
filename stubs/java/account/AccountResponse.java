// Stand-in for Google Play services' ResolveAccountResponse: an empty safe parcel.
package account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.A1_2;

import core.tasks.IndexedCreator;

import safeparcel.SafeParcelBase;

public final class AccountResponse extends SafeParcelBase {
    public static final Parcelable.Creator<AccountResponse> CREATOR = new IndexedCreator(15);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        A1_2.P(dest, A1_2.M(dest, 20293));
    }
}
