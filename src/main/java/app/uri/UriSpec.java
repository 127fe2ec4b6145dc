/*
 * Serializable value object holding the parts of a URI; it is built through the package-private
 * constructor and rendered back to text by toString(). The constructor turns empty strings into
 * null and splits a port off the host at its last colon, while the stored host keeps the port.
 * Parsing goes through one shared static DefaultUriParser. Equality and hashing both use the
 * rendered string, which is built on first use and cached, so two specs are equal exactly when
 * they render alike.
 */
package app.uri;

import java.io.Serializable;

import app.uri.error.UrlFormatException;

public final class UriSpec implements Serializable {

    private final static UriParser parser = new DefaultUriParser();

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 80443L;

    private final String scheme;

    private final String username;

    private final String password;

    private final String host;

    private final String hostWithoutPort;

    private final Integer port;

    private final String path;

    private final String opaquePart;

    private final String query;

    private final String fragment;

    private final String schemeSpecificPart;

    /**
     * Transient, so it is not serialized and toString() rebuilds it after deserialization; the
     * fields it derives from are final, so a cached value stays valid.
     */
    private transient String cachedString;

    //region private method...
    private static String stripPort(String authority) {
        if (authority != null) {
            int idx = authority.lastIndexOf(":");
            if (idx > -1) {
                return authority.substring(0, idx);
            }
        }
        return authority;
    }

    /**
     * Reads the text after the last colon as an int, e.g. "example.com:8080" gives 8080; null
     * input, no colon, or non-numeric text such as "example.com:http" gives null.
     */
    private static Integer parsePort(String authority) {
        if (authority != null) {
            int idx = authority.lastIndexOf(":");
            if (idx > -1) {
                String port = authority.substring(idx + 1, authority.length());
                if (port != null && port != "") {
                    try {
                        return Integer.parseInt(port);
                    } catch (NumberFormatException ignore) {
                    }
                }
            }
        }
        return null;
    }

    private static String emptyToNull(String parameter) {
        return parameter == null || parameter.isEmpty() ? null : parameter;
    }

    private boolean isEmpty(String parameter) {
        return parameter == null || parameter.isEmpty();
    }
    //endregion

    //region constructor...
    UriSpec(
            final String scheme,
            final String username,
            final String password,
            final String host,
            final String path,
            final String opaquePart,
            final String query,
            final String fragment,
            final String schemeSpecificPart
    ) {
        // Empty strings become null, so later checks and getters treat a missing part and an empty
        // part the same way.
        this.scheme = emptyToNull(scheme);
        this.username = emptyToNull(username);
        this.password = emptyToNull(password);
        this.host = emptyToNull(host);
        this.hostWithoutPort = stripPort(host);
        this.port = parsePort(host);
        this.path = emptyToNull(path);
        this.opaquePart = emptyToNull(opaquePart);
        this.query = emptyToNull(query);
        this.fragment = emptyToNull(fragment);
        this.schemeSpecificPart = emptyToNull(schemeSpecificPart);
    }
    //endregion

    public static UriSpec parse(final String uri) throws UrlFormatException {
        return parser.parse(uri);
    }

    public String getFragment() {
        return this.fragment;
    }

    public String getHost() {
        return this.host;
    }

    /**
     * The port after the host's last colon; null when there is none.
     */
    public Integer getPort() {
        return this.port;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPath() {
        return this.path;
    }

    public String getQuery() {
        return this.query;
    }

    public String getOpaquePart() {
        return this.opaquePart;
    }

    public String getScheme() {
        return this.scheme;
    }

    public String getUsername() {
        return this.username;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UriSpec)) {
            return false;
        }
        // Compares rendered strings, so specs built differently can be equal: with the same host,
        // path "a" and path "/a" both render as "/a".
        return toString().equals(obj.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        if (cachedString != null) {
            return cachedString;
        }
        final boolean hasScheme = !isEmpty(this.scheme);
        final StringBuffer buf = new StringBuffer();
        if (hasScheme) {
            buf.append(this.scheme);
            buf.append(":");
        }
        // A non-empty scheme-specific part replaces user info, host, opaque part and path; only
        // the query and fragment are still appended after it.
        if (!isEmpty(this.schemeSpecificPart)) {
            buf.append(this.schemeSpecificPart);
        } else {
            // The authority is written when there is a scheme or a host, but the leading "//" only
            // with a scheme, so host "example.com" and path "x" without a scheme render as
            // "example.com/x".
            if (hasScheme || !isEmpty(this.host)) {
                if (hasScheme) {
                    buf.append("//");
                }
                // A password is written only after a username; both use the credentials encoding,
                // and the host, which still holds any port, uses the host encoding.
                if (!isEmpty(this.username)) {
                    buf.append(
                            UriEncoder.encode(this.username, UrlPart.CREDENTIALS));
                    if (!isEmpty(this.password)) {
                        buf.append(":");
                        buf.append(
                                UriEncoder.encode(this.password, UrlPart.CREDENTIALS));
                    }
                    buf.append("@");
                }
                if (!isEmpty(this.host)) {
                    buf.append(
                            UriEncoder.encode(this.host, UrlPart.HOST));
                }
            }
            // An opaque part wins over the path; a path gets a leading slash unless it already
            // starts with one or is "*".
            if (!isEmpty(this.opaquePart)) {
                buf.append(this.opaquePart);
            } else if (!isEmpty(this.path)) {
                if (this.path.indexOf('/') != 0 && !"*".equals(this.path)) {
                    buf.append("/");
                }
                buf.append(this.path);
            }
        }
        if (!isEmpty(this.query)) {
            buf.append("?");
            // A query of exactly "?" renders as a single "?", not "??".
            if (!"?".equals(this.query)) {
                buf.append(this.query);
            }
        }
        if (!isEmpty(this.fragment)) {
            buf.append("#");
            buf.append(this.fragment);
        }
        this.cachedString = buf.toString();
        return this.cachedString;
    }

}
