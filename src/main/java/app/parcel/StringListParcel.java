/*
 * Pairs a title with a list of strings and writes both to a parcel as fields tagged by id.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.SafeParcelWriter;

import core.tasks.IndexedCreator;

import java.util.ArrayList;

import safeparcel.SafeParcelBase;

public final class StringListParcel extends SafeParcelBase {
    public static final Parcelable.Creator<StringListParcel> CREATOR = new IndexedCreator(12);
    public final ArrayList items;
    public final String title;

    public StringListParcel(String title, ArrayList items) {
        this.items = items;
        this.title = title;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginVariableData(out, 20293);
        // The list goes under id 1 and the title under id 2, which is the reverse of the
        // constructor's argument order.
        SafeParcelWriter.writeStringList(out, 1, items);
        SafeParcelWriter.writeString(out, 2, title);
        SafeParcelWriter.finishVariableData(out, start);
    }
}
