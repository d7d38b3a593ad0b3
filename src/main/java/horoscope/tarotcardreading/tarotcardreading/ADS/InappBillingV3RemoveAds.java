/*
 * Manages one one-time remove-ads in-app product through the Play Billing client. The constructor
 * connects the client. Once setup succeeds, it queries the product details into a static field and
 * notifies the optional listener with the purchase state. Show_Purchase launches the purchase flow
 * from those details, and a successful purchase is recorded as a boolean in shared preferences.
 * Has_Purchased asks the client for owned purchases when details are known, and otherwise falls
 * back to that stored flag.
 */
package horoscope.tarotcardreading.tarotcardreading.ADS;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class InappBillingV3RemoveAds {
    /**
     * Product id, both requested from the store and matched against returned details and
     * purchases.
     */
    private final String SKUSTR = "tarotcardreading.removeads";
    private AppCompatActivity activity;
    private I_InappBillingV3_Loaded event;

    public InappBillingV3RemoveAds(AppCompatActivity activity)
    {
        this.activity = activity;
        event = null;
        try{
            InitBillClient();
        }catch (Exception e){e.printStackTrace();}
    }
    public InappBillingV3RemoveAds(AppCompatActivity activity, I_InappBillingV3_Loaded event)
    {
        this.activity = activity;
        this.event = event;
        try{
            InitBillClient();
        }catch (Exception e){e.printStackTrace();}
    }

    private BillingClient billingClient = null;
    /**
     * Static, so details fetched by one instance are reused by later ones; it stays null until a
     * details response lists the product, and that null gates Show_Purchase and Has_Purchased.
     */
    private static SkuDetails SKUDTL;

    private PurchasesUpdatedListener purchasesUpdatedListener =new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // With OK and a non-null list, the flag is stored and the listener told; the items in
            // the list are not inspected here.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {

                if (purchases != null) {
                    try{
                        Toast.makeText(activity,"Đã xử lý thành công, xin cám ơn.", Toast.LENGTH_LONG).show();
                        StoreFlagPurchase();
                        if(event != null) event.DoPurchased();
                    }catch (Exception e){e.printStackTrace();}
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                try{
                    Toast.makeText(activity,"Giao dịch đã bị hủy bỏ.", Toast.LENGTH_LONG).show();
                }catch (Exception e){e.printStackTrace();}
            } else {
                try{
                    Toast.makeText(activity,"Có lỗi trong quá trình xử lý.", Toast.LENGTH_LONG).show();
                }catch (Exception e){e.printStackTrace();}
            }
        }
    };

    private void InitBillClient(){
        System.out.println("---:"+SKUSTR);
        // The purchases listener set on this builder receives the results of flows started by
        // Show_Purchase.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                System.out.println("onBillingSetupFinished...");
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    System.out.println("onBillingSetupFinished...BillingResponseCode.OK");

                    List<String> skuStrings = new ArrayList<String>();
                    skuStrings.add(SKUSTR);
                    SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
                    skuDetailsParamsBuilder.setSkusList(skuStrings).setType(BillingClient.SkuType.INAPP);
                    // The query answers asynchronously; SKUDTL is filled only when the returned
                    // list contains SKUSTR, and other items are just logged.
                    billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    for (SkuDetails skuDetailsItem : skuDetailsList) {
                                        if(skuDetailsItem.getSku().equals(SKUSTR))
                                        {
                                            SKUDTL = skuDetailsItem;
                                            System.out.println("onBillingSetupFinished...skuDetailsItem="+skuDetailsItem.getDescription()+"/"+skuDetailsList.size());
                                        }
                                        else System.out.println("OTHER...skuDetailsItem="+skuDetailsItem.getDescription());
                                    }
                                }
                            });

                    // This runs right after the details query starts, not after it answers, so
                    // SKUDTL may still be null and Has_Purchased then answers from the stored
                    // flag.
                    if(event != null){
                        try
                        {
                            event.IsLoaded(Has_Purchased());
                        }catch (Exception e){e.printStackTrace();}
                    }
                }//end if ok
                // When setup is not OK, neither the details query nor the listener call happens.
                System.out.println("onBillingSetupFinished...end Code="+billingResult.getResponseCode());
            }//end onBillingSetupFinished
            @Override
            public void onBillingServiceDisconnected() {
            }
        });//end startconnection
        System.out.println("---: startConnection -> OK");
    }// end InitBillClient

    /**
     * Needs SKUDTL; while it is null, only a not-available message is shown.
     */
    public void Show_Purchase(){
        if(SKUDTL==null)
            try{
                Toast.makeText(activity,"Hệ thống hiện không sẵn sàng cho việc mua tính năng mới.", Toast.LENGTH_LONG).show();
            }catch (Exception e){e.printStackTrace();}
        else{
            Log.d("skuDetailsItem", "Show_Purchase: "+SKUDTL.getSku());
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(SKUDTL).build();
            // Only the launch result is checked here; the purchase outcome arrives later in
            // purchasesUpdatedListener.
            BillingResult responseCode = billingClient.launchBillingFlow(activity, flowParams);
            if(responseCode.getResponseCode() !=  BillingClient.BillingResponseCode.OK){
                System.out.println("FAILED:"+responseCode.getResponseCode());
                try{
                    Toast.makeText(activity,"Có lỗi trong quá trình xử lý.", Toast.LENGTH_LONG).show();
                }catch (Exception e){}
            }
        }
    }

    /**
     * Falls back to the stored flag at each step that yields nothing: no details, no query result,
     * or no purchase list.
     */
    public boolean Has_Purchased(){
        if(SKUDTL==null) return GetFlagPurchase();
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if(result == null) return GetFlagPurchase();
        List<Purchase> itemsInCart = result.getPurchasesList();
        if(itemsInCart == null) return GetFlagPurchase();
        boolean IsOk = false;
        for (Purchase pchs:itemsInCart)
        {
            // A match on the product id decides the result; once a purchase list is available the
            // stored flag is not consulted, so a false here overrides a stored true.
            if(pchs.getSku().equals(SKUDTL.getSku()))
            {
                IsOk = true;
                break;
            }
        }
        System.out.println("---SKU-PURCHARSE---"+SKUDTL.getSku()+" - FOUND="+IsOk);
        // On the first found purchase per instance, the stored flag is read and written back if
        // missing, which restores it after preferences are cleared.
        if(IsOk && CacheFlag==null)
        {
            CacheFlag = GetFlagPurchase();
            if(!CacheFlag)
            {
                System.out.println("---SKU-PURCHARSE--- RE-STORE_CACHE");
                StoreFlagPurchase();
            }
        }
        return IsOk;
    }
    /**
     * Same result as Has_Purchased, with a debug log.
     */
    public boolean HasRemoveAds()
    {
        boolean Has1 = Has_Purchased();
        Log.d("SKU-PURCHARSE", "HasRemoveAds: "+Has1);
        return Has1;
    }


    /**
     * Null until Has_Purchased finds a purchase or StoreFlagPurchase runs; once set, Has_Purchased
     * skips re-reading preferences.
     */
    private Boolean CacheFlag = null;
    //*********************************************************************************************
    //                                  HAS_FLAG_PURCHASE
    //*********************************************************************************************
    private final String StringCAName = "HNHMSTUDIO";
    private final String StringFlagRemoveAdsStore ="HAS_PURCHASE_REMOVEADS";
    private void StoreFlagPurchase(){
        SharedPreferences prefs = activity.getSharedPreferences(StringCAName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(StringFlagRemoveAdsStore, true);
        // commit writes synchronously, so the flag is saved before the listener is told of the
        // purchase.
        editor.commit();
        System.out.println("---SKU-PURCHARSE--- STORE_CACHE: TRUE");
        CacheFlag = true;
    }
    /**
     * Returns false when the flag was never stored or preferences cannot be read.
     */
    private boolean GetFlagPurchase(){
        try{
            SharedPreferences prefs = activity.getSharedPreferences(StringCAName, 0);
            return prefs.getBoolean(StringFlagRemoveAdsStore, false);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    //*********************************************************************************************
}
