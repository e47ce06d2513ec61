/*
 * Wraps the Play Billing client, loading product details and tracking which products are owned.
 * setup connects, and on success calculate chains two SubCheck queries (in-app ids, then
 * subscription ids); each fills the static skudetails list and a parallel pembelian list of owned
 * flags. checkPurchased then queries owned in-app items and then subscriptions, and sets the
 * matching flags. After that BERUBAH is cleared and OnCheckPurchaseFinished is called. Purchases
 * made later arrive through BillingListener and handlePurchase, and the static getters read both
 * lists by sku. The empty hook methods do nothing here; subclasses can override them.
 */
package com.velterex.caliperdigital;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BillingClass {
    /**
     * When this is null, setup returns at once and billingClient is never built.
     */
    private Activity mActivity=null;
    private BillingClient billingClient;
    /**
     * Sku ids gathered by addInnAppId and addSubAppId and passed unchanged as the query list in
     * SubCheck.
     */
    private List<String> inappid=new ArrayList();
    private List<String> subappid=new ArrayList();
    /**
     * Parallel lists: pembelian.get(i) is the owned flag for skudetails.get(i). SubCheck appends
     * to both together, and resetAllCheck replaces both. Because they are static, every instance
     * and the static getters share them.
     */
    private static List<SkuDetails> skudetails=new ArrayList();
    private static List<Boolean> pembelian=new ArrayList();
    /**
     * True when ids changed or the lists were reset. calculate only runs while this is true, and
     * only the SUBS branch of checkPurchased clears it.
     */
    private static boolean BERUBAH=true;
    
    //ambil SkuDetails menggunakan querySkuDetailsAsync(params,listener)
    
    public BillingClass(Activity mAct){
        mActivity=mAct;
    }
    
    public void requestSnackbar(final String txt){
        
    }
    public void requestDialog(final String txt){
        
    }
//setup instance method for default functionality of onSetupFinished
    public void onSetupFinished(){
        
    }    
    
//set up class, akan lakukan calculate jika billingclient ready    
    public void setup(){
        if(mActivity==null)return;
        billingClient = BillingClient.newBuilder(mActivity)
            .enablePendingPurchases()
            .setListener(new BillingListener())
            .build();
        // Connection is asynchronous; the result arrives in onBillingSetupFinished.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    if(BERUBAH)calculate();
                    // calculate only starts asynchronous queries, so this hook can run before any
                    // sku details are loaded.
                    onSetupFinished();
                } else {
                    requestSnackbar("Billing Response failed!: "+billingResult.getResponseCode());
                    onSetupFailed();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                requestSnackbar("Checking billing service disconnection!");
            }
        });
    }
    
    /**
     * Order matters: subscription details are requested only after the in-app reply, and ownership
     * is checked only after both. Each step starts from the previous step's nextTask.
     */
    public void calculate(){//hanya jika ada perubahan
        if(BERUBAH){
            new SubCheck(inappid,BillingClient.SkuType.INAPP){
                public void nextTask(){
                    new SubCheck(subappid,BillingClient.SkuType.SUBS){
                        public void nextTask(){//checkPurchased menggunakan queryPurchasesAsync(skuType)
                            checkPurchased();
                        }
                    };
                }
            };
        }
    }
    
    /**
     * Clears cached details and flags and marks them stale, so the next calculate queries
     * everything again.
     */
    public void resetAllCheck(){
        skudetails=new ArrayList<>();
        pembelian=new ArrayList<>();
        BERUBAH=true;
    }

//mulai melakukan pembelian
    public void Buy(String skuid){
        // Looks up the product by sku. It stays -1 until SubCheck has loaded that product, which
        // leads to the "Item not available!" message.
        int idx=-1;
        for(int i=0;i<skudetails.size();i++){
            if(skuid.equals(skudetails.get(i).getSku())){idx=i; break;}
        }
        if(idx>=0){
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
              .setSkuDetails(skudetails.get(idx))
              .build();
            // The purchase result is delivered to BillingListener.onPurchasesUpdated, not returned
            // here.
            billingClient.launchBillingFlow(mActivity, billingFlowParams);
        }else{
            requestSnackbar("Item not available!");
        }
    }
    
    private void checkPurchased(){
        checkPurchased(BillingClient.SkuType.INAPP);
    }
    /**
     * Runs once for INAPP and then recurses once for SUBS. Only skus already in skudetails get
     * their flag set; owned items without loaded details are skipped.
     */
    private void checkPurchased(final String type){
        billingClient.queryPurchasesAsync(type,
                new PurchasesResponseListener(){
                    public void onQueryPurchasesResponse(BillingResult result,List<Purchase> purchases){
                        for(int j=0;j<purchases.size();j++){
                            Purchase purchase=purchases.get(j);
                            for(int i=0;i<purchase.getSkus().size();i++){
                                for(int x=0;x<skudetails.size();x++){
                                    if(purchase.getSkus().get(i).equals(skudetails.get(x).getSku())){
                                        pembelian.set(x,true);
                                    }
                                }
                            }
                        }
                        // This branch decides the order: after INAPP comes SUBS, and after SUBS
                        // the check finishes.
                        if(type.equals(BillingClient.SkuType.INAPP)){
                            checkPurchased(BillingClient.SkuType.SUBS);
                        }else{
                            BERUBAH=false;
                            OnCheckPurchaseFinished();
                        }
                    }
                });        
    }

    /**
     * Only purchases in the PURCHASED state set flags or get acknowledged; any other state leaves
     * everything unchanged.
     */
    private void handlePurchase(Purchase purchase){
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            for(int i=0;i<purchase.getSkus().size();i++){
                for(int x=0;x<skudetails.size();x++){
                    if(purchase.getSkus().get(i).equals(skudetails.get(x).getSku())){
                        // The break is enough because SubCheck never adds the same sku twice.
                        pembelian.set(x,true); break;
                    }
                }
            }
            // The thank-you dialog is shown in the acknowledge callback whatever result code the
            // acknowledgement returns.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        new AcknowledgePurchaseResponseListener(){
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult){
                        requestDialog("Thank you for purchased Computational Lab app. You need restart this app to hide all ads.");
                    }

                });
            }
        }        
    }
    
    /**
     * OK with a non-null list hands each purchase to handlePurchase. Every other result code only
     * produces a snackbar message.
     */
    private class BillingListener implements PurchasesUpdatedListener {
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                    requestSnackbar("User canceled purchase");
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    requestSnackbar("Item Owned");
            } else {
                // Handle any other error codes.
                    requestSnackbar("Purchase failed!");
            }
        }
    };

    /**
     * Duplicate ids are not filtered here. Setting the flag makes the next calculate query again.
     */
    public void addInnAppId(String id){
        inappid.add(id);
        BERUBAH=true;
    }
    public void addSubAppId(String id){
        subappid.add(id);
        BERUBAH=true;
    }
    
    public void OnCheckPurchaseFinished(){
        
    }
    
    public void onSetupFailed(){
        
    }
    
    /**
     * Returns false both for unknown skus and for skus whose details have not loaded yet.
     */
    public static boolean isPurchased(String productID){
        for(int i=0;i<skudetails.size();i++){
            if(skudetails.get(i).getSku().equals(productID)){
                return pembelian.get(i).booleanValue();
            }
        }
        return false;
    }
    /**
     * Like the other getters below, returns the first match, or "" when the sku is not in
     * skudetails.
     */
    public static String getTitle(String productID){
        for(int i=0;i<skudetails.size();i++){
            if(skudetails.get(i).getSku().equals(productID)){
                return skudetails.get(i).getTitle();
            }
        }
        return "";
    }
    public static String getDescription(String productID){
        for(int i=0;i<skudetails.size();i++){
            if(skudetails.get(i).getSku().equals(productID)){
                return skudetails.get(i).getDescription();
            }
        }
        return "";
    }
    public static String getPrice(String productID){
        for(int i=0;i<skudetails.size();i++){
            if(skudetails.get(i).getSku().equals(productID)){
                return skudetails.get(i).getPrice();
            }
        }
        return "";
    }
    /**
     * Matches the subscription period code against the even slots of the table and returns the
     * word in the next slot. Example: "P3M" matches at j=2 and returns periodStrings[5], "three
     * months". Any other code gives "".
     */
    public static String getPeriod(String productID){
        for(int i=0;i<skudetails.size();i++){
            if(skudetails.get(i).getSku().equals(productID)){
                String[] periodStrings={
                "P1W","one week","P1M","one month","P3M","three months","P6M","six months","P1Y","one year"
                };
                int idx=-1;
                for(int j=0;j<5;j++){
                    if(periodStrings[j*2+0].equals(skudetails.get(i).getSubscriptionPeriod())){
                        idx=j; break;
                    }
                }
                if(idx>=0)return periodStrings[idx*2+1];
            }
        }
        return "";
    }
    
    /**
     * Joins the string form of each detail with its owned flag and shows them all in a single
     * snackbar.
     */
    public void printSKU(){
        String str="";
        for(int i=0;i<skudetails.size();i++){
            str+=skudetails.get(i).toString();
            str+="pembelian:"+pembelian.get(i);
        }
        requestSnackbar(str);
    }
    
    /**
     * Creating an instance starts the query. Callers override nextTask to chain the next step. If
     * billingClient is null the constructor returns and nextTask is never called, so the chain
     * stops.
     */
    public class SubCheck{
        public SubCheck(List<String> skuIDS,String SKUTYPE){
            if(billingClient==null)return;
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuIDS)
              .setType(SKUTYPE);
            billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult,
                                                List<SkuDetails> skuDetailsList){
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && skuDetailsList != null) {
                        for (SkuDetails skuDetails : skuDetailsList) { 
                            // Skips skus already cached, which keeps both parallel lists free of
                            // duplicates when calculate runs more than once.
                            boolean adaID=false; for(int i=0;i<skudetails.size();i++){
                                if(skudetails.get(i).getSku().equals(skuDetails.getSku())){
                                    adaID=true; break;
                                }
                            }if(!adaID){
                                skudetails.add(skuDetails);
                                pembelian.add(Boolean.valueOf(false));
                            }
                        }
                    }
                    // Called on failure too, so a failed detail query still moves on to the next
                    // step.
                    nextTask();
                }
            });
        }
        public void nextTask(){
            
        }
    }
}
