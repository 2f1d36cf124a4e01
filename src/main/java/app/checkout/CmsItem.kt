/*
 * Models one CMS text and converts a CMS query row into it, copying key and value unchanged.
 */
package app.checkout

import app.graphql.CmsQuery

/**
 * One CMS text: its key and the text in the requested locale (null when the CMS has none).
 */
data class CmsItem(
    val key: String,
    val value: String?,
)

fun CmsQuery.CmsDatum.toCmsItem(): CmsItem = CmsItem(key = key, value = value)
