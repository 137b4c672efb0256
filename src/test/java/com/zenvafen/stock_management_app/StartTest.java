/*
 * Follows the app from launch. The splash screen leads to the currency picker on a first launch,
 * or to the home screen when the preferences already hold a choice. From home, each of eight
 * buttons opens its screen.
 */
package com.zenvafen.stock_management_app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zenvafen.stock_management_app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchPicksCurrencyBySearchAndOpensHome() throws Exception {
        // With no preferences set, the splash leads to the currency picker, which lists 13
        // currencies.
        select_currency picker = afterSplash(select_currency.class);
        ListView list = view(picker, R.id.curlist);
        assertEquals(13, list.getAdapter().getCount());

        SearchView search = find(picker.getWindow().getDecorView(), SearchView.class);
        // The upper-case query still matches "United Kingdom (£)" and nothing else.
        search.setQuery("KING", false);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("United Kingdom (£)", text(row, R.id.cid));

        // Tapping the row's ll view saves "£" under currency in currencyfile and starts the home
        // screen.
        row.findViewById(R.id.ll).performClick();
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("currencyfile", Context.MODE_PRIVATE);
        assertEquals("£", pref.getString("currency", null));
        follow(picker, MainActivity.class);

        // Clearing the query brings back all 13 entries.
        search.setQuery("", false);
        assertEquals(13, list.getAdapter().getCount());
    }

    @Test
    public void laterLaunchOpensHomeWhichReachesEveryScreen() throws Exception {
        // firstclick set to true, with a currency already saved, makes the splash go straight to
        // home.
        RuntimeEnvironment.getApplication().getSharedPreferences("currencyfile", Context.MODE_PRIVATE)
                .edit().putBoolean("firstclick", true).putString("currency", "$").commit();
        MainActivity home = afterSplash(MainActivity.class);
        // buttons and screens are parallel arrays: the button at each index must start the screen
        // at the same index.
        int[] buttons = {R.id.products, R.id.vendors, R.id.customers, R.id.purchases, R.id.sales, R.id.expenses,
                R.id.profit_loss, R.id.product_profit_loss};
        Class<?>[] screens = {ProductData.class, Vendor_Detail_List.class, customer_detail_list.class, PurchaseList.class,
                Sales_list.class, ExpenseList.class, Profit_Loss.class, Profit_Loss1.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(home, buttons[i]);
            follow(home, screens[i].asSubclass(Activity.class));
        }
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
