/*
 * Round-trips three Parcelable types through an android Parcel and checks each field read back.
 * Writing a non-null nested Intent and a null one shows that ActivityResultParcel writes its
 * Intent only when present. roundTrip also fails any type whose reader consumes a different number
 * of bytes than its writer produced.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import account.AccountResponse;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import status.ConnectionStatus;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {
    /**
     * Writes with flags 0, rewinds, and reads with the given creator. The size check catches
     * readers that skip fields or read extra ones.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so without the rewind the creator
        // would read past the written bytes.
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return read;
    }

    @Test
    public void activityResultReadsBackCodesAndNestedIntent() {
        // The "runs" extra checks that the nested Intent's extras survive, not just its action.
        ActivityResultParcel read = roundTrip(new ActivityResultParcel(7, -1, new Intent("bench.DONE").putExtra("runs", 3)), ActivityResultParcel.CREATOR);
        assertEquals(7, read.requestCode);
        assertEquals(-1, read.resultCode);
        assertEquals("bench.DONE", read.data.getAction());
        assertEquals(3, read.data.getIntExtra("runs", 0));
        // A null Intent writes no field and reads back as null.
        assertNull(roundTrip(new ActivityResultParcel(1, 0, null), ActivityResultParcel.CREATOR).data);
    }

    @Test
    public void stringListReadsBackTitleAndItems() {
        StringListParcel read = roundTrip(new StringListParcel("algorithms", new ArrayList<>(Arrays.asList("sha256", "scrypt"))), StringListParcel.CREATOR);
        assertEquals("algorithms", read.title);
        assertEquals(Arrays.asList("sha256", "scrypt"), read.items);
    }

    @Test
    public void proxyDataReadsBackVersionAndBothNestedParcels() {
        // Fresh default ConnectionStatus and AccountResponse objects are enough here, because only
        // their concrete types are checked after reading.
        ProxyDataParcel read = roundTrip(new ProxyDataParcel(4, new ConnectionStatus(), new AccountResponse()), ProxyDataParcel.CREATOR);
        assertEquals(4, read.version);
        assertTrue(read.payload instanceof ConnectionStatus);
        assertTrue(read.extras instanceof AccountResponse);
    }
}
