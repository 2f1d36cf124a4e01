/*
 * Holds one store's listing details and passes them between Android components as a Parcelable.
 * writeToParcel writes the fields by hand in constructor order, and createFromParcel reads them
 * back in that same order. A nullable Boolean or a nullable list gets a leading presence flag.
 * hourGroups is derived from hours and is rebuilt on every construction, including unparceling.
 */
package store.model

import android.os.Parcel
import android.os.Parcelable
import app.checkout.OperatingHour
import kotlinx.parcelize.parcelableCreator
import payments.StorePaymentMethod

data class Store(
    val id: String = "",
    val name: String = "",
    val address: String = "",
    val deliveryEstimate: String = "",
    val distanceToStore: String? = null,
    val phone: String = "",
    val storefrontImage: String? = null,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val inDeliveryRange: Boolean? = null,
    val boundary: String? = null,
    val status: String = "",
    val note: String? = null,
    val blurb: String? = null,
    val isPickupOpen: Boolean = false,
    val isDeliveryOpen: Boolean = false,
    val storePaymentMethods: List<StorePaymentMethod> = listOf(),
    val hours: List<OperatingHour>? = null
) : Parcelable {

    /**
     * Flattens hours into (type, [(day, hour)]) pairs and drops any group with no type and any day
     * that lacks a name or an hour. For example, type "Pickup" with Mon/"9-5" and Tue/null gives
     * ("Pickup", [("Mon", "9-5")]). It sits outside the primary constructor, so it is not part of
     * equals, hashCode or copy and is never parceled.
     */
    val hourGroups: List<Pair<String, List<Pair<String, String>>>> =
        hours.orEmpty().mapNotNull {
            val groupName = it.type ?: return@mapNotNull null
            val days = it.days.orEmpty().mapNotNull { day ->
                val dayName = day.day ?: return@mapNotNull null
                val hourValue = day.hour ?: return@mapNotNull null
                dayName to hourValue
            }
            groupName to days
        }

    override fun describeContents(): Int = 0

    /**
     * This write order is the wire format, so any field that is added, removed or reordered must
     * change createFromParcel in the same way, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(deliveryEstimate)
        parcel.writeString(distanceToStore)
        parcel.writeString(phone)
        parcel.writeString(storefrontImage)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        // The nullable Boolean takes one int as a presence flag, where 0 means null, and when
        // present a second int for its value.
        if (inDeliveryRange == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (inDeliveryRange) 1 else 0)
        }
        parcel.writeString(boundary)
        parcel.writeString(status)
        parcel.writeString(note)
        parcel.writeString(blurb)
        parcel.writeInt(if (isPickupOpen) 1 else 0)
        parcel.writeInt(if (isDeliveryOpen) 1 else 0)
        parcel.writeInt(storePaymentMethods.size)
        storePaymentMethods.forEach { it.writeToParcel(parcel, flags) }
        // hours is written as a presence flag, then its size, then each item; storePaymentMethods
        // skips the flag because that list is non-null.
        if (hours == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hours.size)
            hours.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<Store> {
        override fun createFromParcel(parcel: Parcel): Store {
            return Store(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                List(parcel.readInt()) { parcelableCreator<StorePaymentMethod>().createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { OperatingHour.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<Store?> {
            return arrayOfNulls(size)
        }
    }
}
