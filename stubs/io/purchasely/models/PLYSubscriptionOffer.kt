// Stand-in for a Purchasely subscription offer (io.purchasely.models.PLYSubscriptionOffer), which Maven
// Central does not serve: the store's promotional offer id.
package io.purchasely.models

class PLYSubscriptionOffer(val offerId: String?)
