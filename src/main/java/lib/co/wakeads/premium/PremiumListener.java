/*
 * Contract the library queries to learn whether the current user is premium.
 */
package lib.co.wakeads.premium;

public interface PremiumListener {

    boolean isPremium();
}
