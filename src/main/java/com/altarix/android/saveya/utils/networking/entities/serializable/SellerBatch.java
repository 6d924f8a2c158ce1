package com.altarix.android.saveya.utils.networking.entities.serializable;

import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;

/**
 * A batch of cards to sell: the payout method, read as batchId, the cards sold now and the cards
 * listed at the seller's price.
 */
public class SellerBatch {
    private final String batchId;
    private final CardOffer[] offers;
    private final CardOffer[] counterOffers;

    private SellerBatch(Builder builder) {
        this.batchId = builder.batchId;
        this.offers = builder.offers;
        this.counterOffers = builder.counterOffers;
    }

    public String getBatchId() {
        return batchId;
    }

    public CardOffer[] getOffers() {
        return offers;
    }

    public CardOffer[] getCounterOffers() {
        return counterOffers;
    }

    public static class Builder {
        private final String batchId;
        private CardOffer[] offers = new CardOffer[0];
        private CardOffer[] counterOffers = new CardOffer[0];

        public Builder(String paymentMethodId) {
            this.batchId = paymentMethodId;
        }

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
