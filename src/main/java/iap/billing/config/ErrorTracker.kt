package iap.billing.config

/**
 * The crash reporter the app hands to the billing component.
 */
interface ErrorTracker : CrashReporter
