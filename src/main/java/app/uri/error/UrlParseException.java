/*
 * Checked exception that only passes its message to Exception.
 */
package app.uri.error;

public class UrlParseException extends Exception {
    public UrlParseException(final String msg) {
        super(msg);
    }
}
