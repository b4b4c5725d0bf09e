// Stand-in for Google Play services' AbstractSafeParcelable: a parcelable without file descriptors.
package safeparcel;

import android.os.Parcelable;

public abstract class SafeParcelBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
