/*
 * Declares one method that takes an Activity and a callback receiving a Boolean.
 */
package app.billing;

import android.app.Activity;

public interface PurchaseLauncher {

    void launchPurchaseFlow(Activity activity, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback);

}
