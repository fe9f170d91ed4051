/*
 * Sells premium through subscriptions. onCreate builds the BillingProcessor but initializes it
 * only when the billing service exists, and each button starts a purchase of its SKU. Purchase
 * results come back through onActivityResult into the processor, which calls onProductPurchased.
 * onBillingInitialized checks owned subscriptions and ends in the same call, so both paths set the
 * same premium flag in PreferenceApp. Errors and a missing service only change the status text.
 */
package com.jalvofen.logomaker.Helpers;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.jalvofen.logomaker.R;

/**
 * Subscription screen: the three subscription SKUs that LibHelper checks, bought through the billing
 * library. A bought or owned SKU saves premium; while billing is unavailable the screen says so and
 * premium stays as it is.
 */
public class ActivitySubcription extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    /**
     * onBillingInitialized checks these three ids in this order and stops at the first one owned.
     */
    public static final String SKU_MONTHLY = "com.jalvofen.logomaker.subscription.monthly";
    public static final String SKU_THREE_MONTHLY = "com.jalvofen.logomaker.subscription.threemonthly";
    public static final String SKU_YEAR = "com.jalvofen.logomaker.subscription.year";

    private BillingProcessor bp;
    private TextView txtStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcription);
        txtStatus = findViewById(R.id.txtSubStatus);
        // The processor reports to this activity through IBillingHandler. It is created even when
        // the service is absent, so bp is never null in subscribe, onActivityResult or onDestroy.
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", this);
        if (BillingProcessor.isIabServiceAvailable(this)) {
            bp.initialize();
        } else {
            txtStatus.setText("Billing is not available on this device: not subscribed.");
        }
        findViewById(R.id.btnSubMonthly).setOnClickListener(v -> subscribe(SKU_MONTHLY));
        findViewById(R.id.btnSubThreeMonthly).setOnClickListener(v -> subscribe(SKU_THREE_MONTHLY));
        findViewById(R.id.btnSubYear).setOnClickListener(v -> subscribe(SKU_YEAR));
    }

    private void subscribe(String sku) {
        // subscribe answers false while the billing service is not connected.
        if (!bp.subscribe(this, sku)) {
            txtStatus.setText("Billing is not available: not subscribed.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Purchase flows return here. The processor takes the results of its own requests, and
        // anything it does not handle goes to the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Premium is saved for whichever SKU arrives, because productId and details are not read;
        // this is why onBillingInitialized can pass null details.
        PreferenceApp.getInstance().savepremium(true);
        txtStatus.setText("Premium is active. Thank you!");
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        txtStatus.setText("Billing error " + errorCode + ": not subscribed.");
    }

    @Override
    public void onBillingInitialized() {
        // Owned purchases are reloaded before isSubscribed is asked, so the check answers from the
        // reloaded list. One owned SKU is enough to save premium.
        bp.loadOwnedPurchasesFromGoogle();
        for (String sku : new String[]{SKU_MONTHLY, SKU_THREE_MONTHLY, SKU_YEAR}) {
            if (bp.isSubscribed(sku)) {
                onProductPurchased(sku, null);
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The processor is released before super.onDestroy, so its connection ends with the
        // screen.
        bp.release();
        super.onDestroy();
    }
}
