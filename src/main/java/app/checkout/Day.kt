/*
 * A nullable day and hour pair that can pass through an Android Parcel and is compared by value.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable

class Day(val day: String?, val hour: String?) : Parcelable {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Day) return false

		if (day != other.day) return false
		if (hour != other.hour) return false

		return true
	}

	override fun hashCode(): Int {
		// A null field contributes 0, so two Days with both fields null hash alike.
		var result = day?.hashCode() ?: 0
		result = 31 * result + (hour?.hashCode() ?: 0)
		return result
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Write order must match the read order in createFromParcel; swapping either side swaps day
	 * and hour.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(day)
		out.writeString(hour)
	}

	override fun toString(): String {
		return "Day(day=$day, hour=$hour)"
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Day> = DayCreator()
	}

	class DayCreator : Parcelable.Creator<Day> {
		override fun createFromParcel(parcel: Parcel): Day {
			val day = parcel.readString()
			val hour = parcel.readString()
			return Day(day, hour)
		}

		override fun newArray(size: Int): Array<Day?> {
			return arrayOfNulls(size)
		}
	}

}
