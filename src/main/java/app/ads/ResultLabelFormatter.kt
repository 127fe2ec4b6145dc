/*
 * Formats a pair as "first:second", so ("a", true) becomes "a:true".
 */
package app.ads

object ResultLabelFormatter : (Pair<String, Boolean>) -> CharSequence {

    override fun invoke(p1: Pair<String, Boolean>): CharSequence {

        return "${p1.first}:${p1.second}"
    }
}
