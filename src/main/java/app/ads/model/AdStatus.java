/*
 * Outcome of an ad load as two subclasses: Loaded always reports success, while Failed reports
 * failure and carries the Throwable behind it for callers and logging.
 */
package app.ads.model;

public abstract class AdStatus {

    public abstract boolean isSuccessful();

    public static class Loaded extends AdStatus {
        @Override
        public boolean isSuccessful() {
            return true;
        }
    }

    public static class Failed extends AdStatus {
        public Failed(Throwable error) {
            this.error = error;
        }

        public final Throwable error;

        @Override
        public String toString() {
            return "Error{" +
                    "error=" + error +
                    '}';
        }

        @Override
        public boolean isSuccessful() {
            return false;
        }
    }
}
