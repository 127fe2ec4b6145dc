/*
 * Orders loading stages by a private code so callers can compare them. For example,
 * READY(2).isAtLeast(PRICE_LOADING) is true, while GOOGLE_IS_NOT_AVAILABLE(-1) is below every
 * other stage.
 */
package app.billing.model

enum class LoadingState(private val code: Int) {
    GOOGLE_IS_NOT_AVAILABLE(-1), BP_LOADING(0), PRICE_LOADING(1), READY(2);

    fun isAtLeast(state: LoadingState): Boolean {
        return this.code >= state.code
    }
}
