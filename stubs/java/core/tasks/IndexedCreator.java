// Stand-in for Google Play services' SafeParcel creators: reads the SafeParcelWriter layout back.
package core.tasks;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import account.AccountResponse;

import app.parcel.ActivityResultParcel;
import app.parcel.ProxyDataParcel;
import app.parcel.StringListParcel;

import java.util.ArrayList;

import status.ConnectionStatus;

public final class IndexedCreator implements Parcelable.Creator {
    public final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = readObjectHeader(parcel);
        int int1 = 0;
        int int2 = 0;
        Object field2 = null;
        Object field3 = null;
        ArrayList<String> list1 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xFFFF;
            int size = readSize(parcel, header);
            int start = parcel.dataPosition();
            if ((index == 11 || index == 13) && id == 1) {
                // Reads without checking that the field size is 4, which SafeParcelReader.readInt
                // checks.
                int1 = parcel.readInt();
            } else if (index == 11 && id == 2) {
                int2 = parcel.readInt();
            } else if (index == 11 && id == 3) {
                field3 = Intent.CREATOR.createFromParcel(parcel);
            } else if (index == 12 && id == 1) {
                list1 = parcel.createStringArrayList();
            } else if (index == 12 && id == 2) {
                field2 = parcel.readString();
            } else if (index == 13 && id == 2) {
                field2 = ConnectionStatus.CREATOR.createFromParcel(parcel);
            } else if (index == 13 && id == 3) {
                field3 = AccountResponse.CREATOR.createFromParcel(parcel);
            }
            // Unknown fields are skipped; known ones end where their size says.
            parcel.setDataPosition(start + size);
        }
        if (parcel.dataPosition() != end) {
            // SafeParcelReader throws its ParseException for an overread, not
            // IllegalStateException.
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
        switch (index) {
            case 11:
                return new ActivityResultParcel(int1, int2, (Intent) field3);
            case 12:
                return new StringListParcel((String) field2, list1);
            case 13:
                return new ProxyDataParcel(int1, (ConnectionStatus) field2, (AccountResponse) field3);
            case 14:
                return new ConnectionStatus();
            default:
                return new AccountResponse();
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (index) {
            case 11:
                return new ActivityResultParcel[size];
            case 12:
                return new StringListParcel[size];
            case 13:
                return new ProxyDataParcel[size];
            case 14:
                return new ConnectionStatus[size];
            default:
                return new AccountResponse[size];
        }
    }

    /** Checks the object header (id 20293) and returns the position where the object ends. */
    private static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != 20293) {
            // SafeParcelReader throws its own ParseException for this and the size check below,
            // not IllegalArgumentException.
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    private static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }
}
