/*
 * Checks the banner against connectivity on every listed screen. With Robolectric's default active
 * network, each screen must show lin_main and an ad view reading "Ad". Once the shadow
 * ConnectivityManager reports no active network, each must leave lin_main GONE.
 */
package com.zenvafen.stock_management_app;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zenvafen.stock_management_app.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Only these screens are checked, each of them opened once per network state.
     */
    private static final Class<?>[] SCREENS = {ProductData.class, Product_List_Add.class, Vendor_Detail_List.class,
            vendor_entry.class, customer_detail_list.class, customer_entry.class, PurchaseList.class, Purchase_Entry.class,
            Sales_list.class, Sales_Entry.class, ExpenseList.class, Expense_entry.class, Profit_Loss1.class};

    @Test
    public void screensShowTheBannerOnlyWithANetwork() {
        for (Class<?> screen : SCREENS) {
            Activity activity = open(screen.asSubclass(Activity.class));
            assertEquals(screen.getSimpleName(), View.VISIBLE, activity.findViewById(R.id.lin_main).getVisibility());
            assertEquals(screen.getSimpleName(), "Ad", ((TextView) activity.findViewById(R.id.adViewList)).getText().toString());
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, a check like ProductData's returns false, so the second
        // loop covers the offline path.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (Class<?> screen : SCREENS) {
            Activity activity = open(screen.asSubclass(Activity.class));
            assertEquals(screen.getSimpleName(), View.GONE, activity.findViewById(R.id.lin_main).getVisibility());
        }
    }
}
