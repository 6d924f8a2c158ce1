/*
 * Assembles an immutable sell batch through its Builder. The payment method id is required up
 * front, while offers and counter-offers start as empty arrays. build copies the builder's three
 * references into a new batch in one step.
 */
package com.altarix.android.saveya.utils.networking.entities.serializable;

import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;

/**
 * A batch of cards to sell: the payout method, the cards sold now and the cards listed at the
 * seller's price.
 */
public class SellerBatch {
    private final String paymentMethodId;
    private final CardOffer[] offers;
    private final CardOffer[] counterOffers;

    /**
     * The arrays are shared with the builder and with whoever passed them in, not copied.
     */
    private SellerBatch(Builder builder) {
        this.paymentMethodId = builder.paymentMethodId;
        this.offers = builder.offers;
        this.counterOffers = builder.counterOffers;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public CardOffer[] getOffers() {
        return offers;
    }

    public CardOffer[] getCounterOffers() {
        return counterOffers;
    }

    public static class Builder {
        private final String paymentMethodId;
        /**
         * Starting from empty arrays means that a batch built without calling a setter returns an
         * empty array from its getter, not null.
         */
        private CardOffer[] offers = new CardOffer[0];
        private CardOffer[] counterOffers = new CardOffer[0];

        public Builder(String paymentMethodId) {
            this.paymentMethodId = paymentMethodId;
        }

        /**
         * A null argument replaces the empty default, so the matching getter then returns null.
         */
        public Builder setOffers(CardOffer[] offers) {
            this.offers = offers;
            return this;
        }

        public Builder setCounterOffers(CardOffer[] counterOffers) {
            this.counterOffers = counterOffers;
            return this;
        }

        public SellerBatch build() {
            return new SellerBatch(this);
        }
    }
}
