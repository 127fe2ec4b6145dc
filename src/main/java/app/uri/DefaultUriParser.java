/*
 * Turns a URI string into a UriSpec in one pass. The regex cuts it into groups and the scheme is
 * checked. Path, query and fragment are encoded through UriEncoder, and parseAuthority splits the
 * authority. For a URI lacking a scheme or an authority, the scheme-specific part is set last.
 * Every failure surfaces as UrlFormatException carrying the whole input. The builder is filled in
 * a fixed order because later steps override earlier ones: the opaque branch clears the path and
 * the magnet branch clears the query.
 */
package app.uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.uri.error.UrlFormatException;
import app.uri.error.UrlParseException;

/**
 * Splits a URI by RFC 3986 (appendix B). Credentials and host are kept as written and encoded when
 * UriSpec renders them; path, opaque part, query and fragment are stored encoded. A URI without
 * both a scheme and an authority (mailto:, file:/x, //host, a/b) also keeps its text between
 * scheme and query as the scheme-specific part, so it renders back as written; with no such text
 * (magnet:?xt=…) the query takes its place.
 */
final class DefaultUriParser implements UriParser {

    private static final Pattern URI =
            Pattern.compile("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?", Pattern.DOTALL);

    /**
     * A letter first, then letters, digits, "+", "-" or ".", so "1x:y" and "a b:y" are rejected.
     */
    private static final Pattern SCHEME = Pattern.compile("[A-Za-z][A-Za-z0-9+.-]*");

    @Override
    public UriSpec parse(final String uri) throws UrlFormatException {
        if (uri == null) {
            throw new UrlFormatException("URI is null");
        }
        final Matcher m = URI.matcher(uri);
        m.matches(); // always true: every part of the pattern is optional
        final String scheme = m.group(2);
        if (scheme != null && !SCHEME.matcher(scheme).matches()) {
            throw new UrlFormatException("Illegal scheme \"" + scheme + "\" in " + uri);
        }
        final String authority = m.group(4);
        final String path = UriEncoder.encode(m.group(5), UrlPart.PATH);
        final UriSpecBuilder builder = new UriSpecBuilder()
                .setScheme(scheme)
                .setPath(path)
                .setFragment(UriEncoder.encode(m.group(9), UrlPart.FRAGMENT));
        // Group 6 tells a missing query from an empty one: "a?" gives group 6 "?" and group 7 "",
        // while "a" gives null for both.
        final String query = m.group(6) == null ? null : UriEncoder.encode(m.group(7), UrlPart.QUERY);
        if (query != null) {
            // An empty query is kept as "?", which UriSpec renders as a lone "?".
            builder.setQuery(query.isEmpty() ? "?" : query);
        }
        if (authority != null) {
            try {
                parseAuthority(authority, builder);
            } catch (UrlParseException e) {
                // The authority error is rethrown with the full URI added, so callers only ever
                // catch UrlFormatException.
                throw new UrlFormatException(e.getMessage() + " in " + uri);
            }
        }
        if (scheme == null || authority == null) {
            // Takes the path already encoded but the authority as written.
            String specificPart = authority == null ? path : "//" + authority + path;
            if (scheme != null && specificPart.isEmpty() && query != null) {
                // "magnet:?xt=…" has no path, so its query is its opaque part, as in RFC 2396; an
                // empty scheme-specific part would render as "magnet://?xt=…".
                specificPart = "?" + query;
                builder.setQuery(null);
            }
            // Only a part that has a scheme and does not start with "/" is opaque: "mailto:a@b"
            // moves "a@b" from the path to the opaque part, while "file:/x" keeps "/x" as its
            // path.
            if (scheme != null && !specificPart.startsWith("/")) {
                builder.setOpaquePart(specificPart).setPath(null);
            }
            builder.setSchemeSpecificPart(specificPart);
        }
        return builder.build();
    }

    /**
     * "user:pw@host:8080" sets username "user", password "pw" and host "host:8080".
     */
    private static void parseAuthority(final String authority, final UriSpecBuilder builder)
            throws UrlParseException {
        String host = authority;
        // lastIndexOf, so an "@" inside the user info stays there: "a@b@h" gives user info "a@b"
        // and host "h".
        final int at = authority.lastIndexOf('@');
        if (at > -1) {
            final String userInfo = authority.substring(0, at);
            // Splits at the first colon, so "u:p:q" gives username "u" and password "p:q"; without
            // a colon only a username is set.
            final int colon = userInfo.indexOf(':');
            if (colon > -1) {
                builder.setUsername(userInfo.substring(0, colon));
                builder.setPassword(userInfo.substring(colon + 1));
            } else {
                builder.setUsername(userInfo);
            }
            host = authority.substring(at + 1);
        }
        String port = null;
        // A bracketed host is an IP literal whose colons belong to the address, so the port is
        // looked for only after "]": "[::1]:8080" gives port "8080", and "[::1]" gives none.
        if (host.startsWith("[")) {
            final int close = host.indexOf(']');
            if (close < 0) {
                throw new UrlParseException("Unclosed IP literal \"" + host + "\"");
            }
            if (close + 1 < host.length()) {
                if (host.charAt(close + 1) != ':') {
                    throw new UrlParseException("Unexpected text after IP literal \"" + host + "\"");
                }
                port = host.substring(close + 2);
            }
        } else if (host.indexOf(']') > -1) {
            throw new UrlParseException("Unopened IP literal \"" + host + "\"");
        } else {
            // On an unbracketed host the last colon starts the port: "h:80" gives "80", and "h:"
            // gives an empty port.
            final int colon = host.lastIndexOf(':');
            if (colon > -1) {
                port = host.substring(colon + 1);
            }
        }
        // An empty port passes. Otherwise it must be one to five digits and at most 65535, so
        // "65536" and "123456" fail. The regex runs first, so parseInt never sees more than five
        // digits and cannot overflow.
        if (port != null && !port.isEmpty()
                && (!port.matches("[0-9]{1,5}") || Integer.parseInt(port) > 65535)) {
            throw new UrlParseException("Illegal port \"" + port + "\"");
        }
        builder.setHost(host);
    }
}
