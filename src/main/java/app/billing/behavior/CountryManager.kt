/*
 * Supplies the user's country category as a Single for behavior detection.
 */
package app.billing.behavior

import app.billing.model.CountryType
import io.reactivex.Single

internal interface CountryManager {
    fun detectCountry(): Single<CountryType>
}
