/*
 * Lists the two device categories, premium and regular, with no data attached.
 */
package app.billing.model

enum class DeviceType {
    PREMIUM_DEVICE,
    REGULAR_DEVICE
}
