/*
 * Parsing contract that turns a URI string into a UriSpec or throws UrlFormatException.
 */
package app.uri;

import app.uri.error.UrlFormatException;

interface UriParser {

    UriSpec parse(final String uri) throws UrlFormatException;

}
