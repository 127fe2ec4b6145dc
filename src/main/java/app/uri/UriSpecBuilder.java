/*
 * Mutable, chainable holder for the nine URI parts; build() copies the current values into a new
 * UriSpec, whose constructor handles empty-to-null and port splitting. Unset parts stay null. The
 * builder can be reused, with each build() capturing the values present at that moment.
 */
package app.uri;

final class UriSpecBuilder {

    private String scheme;

    private String username;

    private String password;

    private String host;

    private String path;

    private String opaquePart;

    private String query;

    private String fragment;

    private String schemeSpecificPart;

    public UriSpec build() {
        // All arguments are Strings, so their order must match the UriSpec constructor's parameter
        // order; a swap would still compile.
        return new UriSpec(
                this.scheme,
                this.username,
                this.password,
                this.host,
                this.path,
                this.opaquePart,
                this.query,
                this.fragment,
                this.schemeSpecificPart
        );
    }


    public UriSpecBuilder setFragment(final String fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * The host may carry a port after a colon; UriSpec splits it off while keeping the full host.
     */
    public UriSpecBuilder setHost(final String host) {
        this.host = host;
        return this;
    }

    /**
     * When non-empty, UriSpec.toString() renders this instead of the user info, host, opaque part
     * and path.
     */
    public UriSpecBuilder setSchemeSpecificPart(final String schemeSpecificPart) {
        this.schemeSpecificPart = schemeSpecificPart;
        return this;
    }

    public UriSpecBuilder setPassword(final String password) {
        this.password = password;
        return this;
    }

    public UriSpecBuilder setPath(final String path) {
        this.path = path;
        return this;
    }

    public UriSpecBuilder setOpaquePart(final String opaquePart) {
        this.opaquePart = opaquePart;
        return this;
    }

    public UriSpecBuilder setQuery(final String query) {
        this.query = query;
        return this;
    }

    public UriSpecBuilder setScheme(final String scheme) {
        this.scheme = scheme;
        return this;
    }

    public UriSpecBuilder setUsername(final String username) {
        this.username = username;
        return this;
    }

}
