/*
 * Lets a switch over LoadingState jump by ordinal. The array is sized to every constant, four
 * states get labels 1 to 4, and any constant not listed keeps 0.
 */
package co.we.torrent.app.core.premium.activity;

import app.billing.model.LoadingState;

// Maps each LoadingState ordinal to its switch case label.
public final class PremiumStateMapping {
  public static final int[] $SwitchMap$app$billing$model$LoadingState = new int[LoadingState.values().length];

  static {
    $SwitchMap$app$billing$model$LoadingState[LoadingState.BP_LOADING.ordinal()] = 1;
    $SwitchMap$app$billing$model$LoadingState[LoadingState.PRICE_LOADING.ordinal()] = 2;
    $SwitchMap$app$billing$model$LoadingState[LoadingState.READY.ordinal()] = 3;
    $SwitchMap$app$billing$model$LoadingState[LoadingState.GOOGLE_IS_NOT_AVAILABLE.ordinal()] = 4;
  }
}
