/*
 * Carries a type string and an optional list of days, and flattens them into an Android Parcel and
 * back. The Parcel constructor reads fields in exactly the order that writeToParcel writes them,
 * so changing only one side misreads everything after.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

data class OperatingHour(
    val type: String?,
    val days: List<Day>?
) : Parcelable {
    // The days list is preceded by a presence flag (0 = null) and then its size
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Day.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        if (days == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two days this writes 1, then 2, then both Day records; the reader uses the count
            // to know how many records to read.
            parcel.writeInt(days.size)
            for (day in days) {
                day.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperatingHour> {
        override fun createFromParcel(parcel: Parcel): OperatingHour {
            return OperatingHour(parcel)
        }

        override fun newArray(size: Int): Array<OperatingHour?> {
            return arrayOfNulls(size)
        }
    }
}
