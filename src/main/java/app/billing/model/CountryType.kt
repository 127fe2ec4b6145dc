/*
 * Lists the two country categories, paying and regular, as plain constants with no data.
 */
package app.billing.model

enum class CountryType {
    PAYING_COUNTRY, REGULAR_COUNTRY;
}
