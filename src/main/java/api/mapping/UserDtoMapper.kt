/*
 * Converts customer query results (schools, subscriptions, the profile, saved cards and recent
 * addresses) into app models, and DtoMapper exposes them under its to* names. Numbers go through
 * DtoQuantities, so a null graduation year or school id becomes 0 while 12 stays 12, and a present
 * birthday goes through DtoDates, which may still yield null when no format matches. A recent
 * address is built from two helpers, one for the address details and one for the store, called
 * together by convertRecentAddress.
 */
package api.mapping

import app.checkout.AddressDetails
import app.checkout.CustomerSubscription
import app.checkout.School
import app.customer.CustomerCard
import app.graphql.CardsQuery
import app.graphql.CustomerSubscriptionsQuery
import app.graphql.MeQuery
import app.graphql.RecentAddressesQuery
import app.graphql.SchoolsQuery
import app.store.Store
import app.util2.BooleanUtils
import profile.RecentAddress
import profile.UserProfile
import api.mapping.DtoDates as DateUtils
import api.mapping.DtoQuantities as QuantityUtils

// The customer-side converters, moved out of DtoMapper.kt (whose order and product converters wait
// for the order models).

/**
 * A missing id or name becomes an empty string rather than null, so a School always has non-null
 * text.
 */
fun SchoolsQuery.School.convertSchool(): School =
    School(id = id ?: "", name = this.name ?: "")

/**
 * A subscription is shown as checked when the customer already has an identifier for it. Otherwise
 * the parsed default value decides, so an existing customer identifier overrides a false default.
 */
fun CustomerSubscriptionsQuery.CustomerSubscription.convertCustomerSubscription(): CustomerSubscription =
    CustomerSubscription(
        subscriptionId = this.subscriptionId,
        customerIdentifier = this.customerIdentifier,
        name = this.name,
        description = this.description,
        subscriptionTypeId = this.subscriptionTypeId,
        altDescription = this.altDescription,
        checked = this.customerIdentifier != null || BooleanUtils.parseBoolean(this.defaultValue),
        keyField = this.keyField,
        defaultValue = this.defaultValue
    )

/**
 * A profile with no id throws. A missing school name becomes an empty string, and birthday is
 * parsed only when present, so a null birthday stays null.
 */
fun MeQuery.Me.convertUserProfile(): UserProfile =
    UserProfile(
        id = this.id!!,
        firstName = this.firstname,
        lastName = this.lastname,
        telephone = this.telephone,
        phoneTelephone = this.phoneTelephone,
        prefixTelephone = this.prefixTelephone,
        email = this.email,
        isStudent = this.isStudent,
        graduationYear = QuantityUtils.parseQuantity(this.graduationYear),
        schoolName = this.schoolName ?: "",
        schoolId = QuantityUtils.parseQuantity(this.schoolId),
        birthDay = this.birthday?.let { DateUtils.parseDate(it) }
    )

/**
 * The card's store is a fresh Store with only a name. store is read without a null check, so it
 * must be non-null in this query.
 */
fun CardsQuery.CustomerCard.convertCustomerCard(): CustomerCard =
    CustomerCard(
        id = this.id,
        last4 = this.last4,
        store = Store(
            name = this.store.name
        )
    )

/**
 * Used by convertRecentAddress for the address half; it copies the seven address fields one to
 * one, and the AddressDetails fields not named here keep their defaults.
 */
fun RecentAddressesQuery.Address.convertRecentAddressDetails(): AddressDetails =
    AddressDetails(
        address1 = this.address1,
        lat = this.lat,
        lng = this.lng,
        state = this.state,
        city = this.city,
        country = this.country,
        postcode = this.postcode
    )

/**
 * Used by convertRecentAddress for the store half; the Store gets only id and name, and every
 * other store field keeps its default.
 */
fun RecentAddressesQuery.Store.convertRecentAddressStore(): Store =
    Store(
        id = this.id,
        name = this.name
    )

/**
 * Both address and store are read without null checks, so each recent address must come with both.
 */
fun RecentAddressesQuery.RecentAddress.convertRecentAddress(): RecentAddress =
    RecentAddress(
        address = this.address.convertRecentAddressDetails(),
        store = this.store.convertRecentAddressStore()
    )

