package co.we.torrent.app.core.premium.activity;

import app.iap.billing.state.PremiumSubState;

// Maps each PremiumSubState ordinal to its switch case label.
public final class PremiumStateMapping {
  /**
   * Sized by values().length so every ordinal fits; constants not set below stay 0, which matches
   * no case label.
   */
  public static final int[] $SwitchMap$app$iap$billing$state$PremiumSubState = new int[PremiumSubState.values().length];

  static {
    $SwitchMap$app$iap$billing$state$PremiumSubState[PremiumSubState.BP_LOADING.ordinal()] = 1;
    $SwitchMap$app$iap$billing$state$PremiumSubState[PremiumSubState.PRICE_LOADING.ordinal()] = 2;
    $SwitchMap$app$iap$billing$state$PremiumSubState[PremiumSubState.READY.ordinal()] = 3;
    $SwitchMap$app$iap$billing$state$PremiumSubState[PremiumSubState.GOOGLE_IS_NOT_AVAILABLE.ordinal()] = 4;
  }
}
