/*
 * Single-method callback that the controller runs after either consent choice is recorded.
 */
package app.consent.callback;

public interface ConsentCallback {
    void onDone();
}
