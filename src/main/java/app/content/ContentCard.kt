/*
 * Groups string values for a card's three images and its action button.
 */
package app.content

data class ContentCard(
    val backgroundImage: String,
    val topImage: String,
    val bottomImage: String,
    val actionClick: String,
    val actionButtonFill: String,
    val actionButtonText: String,
    val actionButtonTextColor: String
)
