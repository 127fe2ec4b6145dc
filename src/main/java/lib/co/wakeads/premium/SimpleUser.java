/*
 * Default premium listener that reports every user as not premium.
 */
package lib.co.wakeads.premium;

public class SimpleUser implements PremiumListener {
    @Override
    public boolean isPremium() {
        return false;
    }
}
