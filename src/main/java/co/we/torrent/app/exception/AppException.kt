/*
 * Exception type with no message, cause or fields of its own.
 */
package co.we.torrent.app.exception

class AppException : Exception()
