/*
 * Six package-private constants, from CREDENTIALS to ENCODE_ZONE, with no fields.
 */
package app.uri;

enum UrlPart {
    CREDENTIALS, HOST, PATH, QUERY, FRAGMENT, ENCODE_ZONE
}
