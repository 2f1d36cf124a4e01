/*
 * Lists the two loyalty programmes the app can tell apart.
 */
package app.user

/**
 * The loyalty programme the backend runs, from the site setting "active_loyalty" (matched by name,
 * ignoring case).
 */
enum class LoyaltyType {
    EZDINE,
    PUNCHH,
}
