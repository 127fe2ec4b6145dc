/*
 * Checked exception that only passes its message to Exception.
 */
package app.uri.error;

public class UrlFormatException extends Exception {
    public UrlFormatException(final String msg) {
        super(msg);
    }
}
