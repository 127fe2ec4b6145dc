/*
 * Exposes an initialize call whose body is empty, so calling it has no effect.
 */
package co.we.torrent.app.core

object NoOpInitializer {
  fun initialize() {
  }
}
