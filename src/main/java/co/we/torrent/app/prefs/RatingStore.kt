/*
 * Persists rating-prompt state through PreferencesStore under three keys. The getters fix the
 * types: lastRating and rateUsCount are Int and rateUsLastDate is Long, and all three read -1
 * until first written.
 */
package co.we.torrent.app.prefs

import javax.inject.Inject

class RatingStore @Inject constructor(
    private val store: PreferencesStore
) {

    var lastRating
        get() = store.getInt("last_rating")
        set(value) = store.putInt("last_rating", value)

    var rateUsCount
        get() = store.getInt("rate_us_count")
        set(value) = store.putInt("rate_us_count", value)

    var rateUsLastDate
        get() = store.getLong("rate_us_last_date")
        set(value) = store.putLong("rate_us_last_date", value)

}
