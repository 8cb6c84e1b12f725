// Stand-in for the billing library's SkuDetails: a product of the stand-in store.
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.Currency;

public class SkuDetails {
    private final String sku;
    final String type;
    private final long priceAmountMicros;
    private final String currency;

    public SkuDetails(String sku, String type, long priceAmountMicros, String currency) {
        this.sku = sku;
        this.type = type;
        this.priceAmountMicros = priceAmountMicros;
        this.currency = currency;
    }

    public String getSku() {
        return sku;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    /**
     * Built here from micros and the default locale (4990000 USD under a US locale gives $4.99);
     * the real one returns the store's own text.
     */
    public String getPrice() {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currency));
        return format.format(priceAmountMicros / 1e6);
    }
}
