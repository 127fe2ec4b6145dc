/*
 * Tag marker telling SwitchBarPremiumPreference that a SwitchButton was already bound.
 */
package co.we.torrent.base.ui.settings.customprefs

object AlreadyInit
