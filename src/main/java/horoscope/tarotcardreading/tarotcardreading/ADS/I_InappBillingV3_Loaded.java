/*
 * Callback for billing readiness with the purchase state, and for completed purchases.
 */
package horoscope.tarotcardreading.tarotcardreading.ADS;

public interface I_InappBillingV3_Loaded {
    void IsLoaded(boolean Is_Purchased);
    void DoPurchased();
}
