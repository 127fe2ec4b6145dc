/*
 * Declares an empty marker interface with no members, for billing types to implement.
 */
package app.billing.model

interface BillingMarker
