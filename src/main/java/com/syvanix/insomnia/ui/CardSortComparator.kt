/*
 * Orders Braze cards by comparing their sort extras as strings, so "10" comes before "9".
 */
package com.syvanix.insomnia.ui

import app.util2.normalize
import com.braze.models.cards.Card

internal object CardSortComparator : (Card, Card) -> Int {
    override fun invoke(card1: Card, card2: Card): Int {
        val sort1 = card1.extras["sort"] as String?
        val sort2 = card2.extras["sort"] as String?
        return sort2?.let { sort1?.compareTo(it) }.normalize()
    }
}
