// Stand-in for AppMetrica's Revenue (com.yandex.android:mobmetricalib, not served here): the
// members the app calls.
package com.yandex.metrica;

import java.util.Currency;

public class Revenue {
    public final double price;
    public final Currency currency;
    public final Integer quantity;

    private Revenue(Builder builder) {
        this.price = builder.price;
        this.currency = builder.currency;
        this.quantity = builder.quantity;
    }

    public static Builder newBuilder(double price, Currency currency) {
        return new Builder(price, currency);
    }

    @Override
    public String toString() {
        return price + " " + currency.getCurrencyCode() + " x" + quantity;
    }

    /**
     * The library's builder also takes a product ID, receipt and payload; this one keeps only
     * price, currency and quantity.
     */
    public static class Builder {
        private final double price;
        private final Currency currency;
        private Integer quantity;

        Builder(double price, Currency currency) {
            this.price = price;
            this.currency = currency;
        }

        public Builder withQuantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public Revenue build() {
            return new Revenue(this);
        }
    }
}
