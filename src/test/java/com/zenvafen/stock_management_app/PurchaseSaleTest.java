/*
 * Drives the purchase and sale screens the way a user does, through the Screens helpers, and
 * checks what they save, what they refuse and what the lists and stock figures then show.
 * Purchases and sales are added through their forms, so the rules on quantity, stock and dates are
 * the screens' own. The outcome is read from the latest toast, a field's error, the list rows and
 * DatabaseHelper. Each test starts from the seeded Widget and Gadget products, vendor Vera and
 * customer Carl.
 */
package com.zenvafen.stock_management_app;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static com.zenvafen.stock_management_app.Screens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PurchaseSaleTest {
    DatabaseHelper db;

    @Before
    public void seed() {
        db = Screens.seed();
    }

    /**
     * product is a dropdown position, where 0 lands on Widget, and month counts from 1 as in
     * pickDate. The vendor is always the first entry. Each call opens a fresh PurchaseList and
     * ends by tapping add on the entry screen.
     */
    private void purchase(int product, String quantity, String price, int year, int month, int day) {
        PurchaseList list = open(PurchaseList.class);
        tap(list, R.id.pur_add);
        Purchase_Entry entry = follow(list, Purchase_Entry.class);
        choose(entry, R.id.pname, product);
        choose(entry, R.id.vname, 0);
        type(entry, R.id.pquant, quantity);
        type(entry, R.id.price, price);
        pickDate(entry, R.id.pdate, year, month, day);
        tap(entry, R.id.add_purchase);
    }

    @Test
    public void addsPurchasesAndListsThemInTheCurrency() {
        // 10 at 2.5 totals 25, which the row check below reads as "$ 25".
        purchase(0, "10", "2.5", 2025, 3, 14);
        assertEquals("Success", toast());
        purchase(1, "4", "10", 2024, 11, 2);
        PurchaseList list = open(PurchaseList.class);
        assertEquals(2, rows(list, R.id.purchase_rcycle));
        View row = row(list, R.id.purchase_rcycle, 0);
        // Row 0 is the first purchase, Widget on 14 March 2025, and the "1. " prefix is part of
        // the shown product label.
        assertEquals("1. Widget", text(row, R.id.pname));
        assertEquals("Vera", text(row, R.id.vname));
        assertEquals("14/03/2025", text(row, R.id.pdate));
        assertEquals("$ 2.5", text(row, R.id.price));
        assertEquals("$ 25", text(row, R.id.ptotal));
    }

    private Sales_Entry saleForm() {
        Sales_list list = open(Sales_list.class);
        tap(list, R.id.sale_add);
        return follow(list, Sales_Entry.class);
    }

    /**
     * Always uses the first customer and 1 April 2025, which is after the 1 March purchases these
     * tests make. It returns the form so a caller can reopen or inspect it.
     */
    private Sales_Entry sale(int product, String quantity, String price) {
        Sales_Entry entry = saleForm();
        choose(entry, R.id.pname, product);
        choose(entry, R.id.cname, 0);
        type(entry, R.id.squant, quantity);
        type(entry, R.id.sprice, price);
        pickDate(entry, R.id.sdate, 2025, 4, 1);
        tap(entry, R.id.add_sale);
        return entry;
    }

    @Test
    public void sellsWithinPurchasedStockOnly() {
        // Ten Widgets are bought. The sales then use 6, are refused 5 with only 4 left, are
        // refused Gadget because it was never bought, and use the last 4.
        purchase(0, "10", "2", 2025, 3, 1);
        sale(0, "6", "3");
        assertEquals("Success", toast());
        sale(0, "5", "3");
        assertEquals("Not enough stock of this item", toast());
        sale(1, "1", "3");
        assertEquals("Product Not exists in purchase list", toast());
        sale(0, "4", "3");
        assertEquals("Success", toast());

        Sales_list list = open(Sales_list.class);
        assertEquals(2, rows(list, R.id.sales_rcycle));
        View row = row(list, R.id.sales_rcycle, 0);
        assertEquals("1. Widget", text(row, R.id.s_pname));
        assertEquals("Carl", text(row, R.id.s_cname));
        // The first sale comes to 6 x 3 = 18.
        assertEquals("$ 18", text(row, R.id.s_total));
        ProductData products = open(ProductData.class);
        View widget = row(products, R.id.recycle, 0);
        // The product list shows quantities, not money: 10 bought, 6 + 4 sold and 0 left.
        assertEquals("10", text(widget, R.id.p_purchase));
        assertEquals("10", text(widget, R.id.p_sale));
        assertEquals("0", text(widget, R.id.p_stock));
    }

    @Test
    public void editsASaleWithinStockAndDeletesIt() {
        purchase(0, "10", "2", 2025, 3, 1);
        sale(0, "6", "3");
        // Sales of 6 and 2 leave 2 of the 10 purchased.
        sale(0, "2", "3");
        Sales_list list = open(Sales_list.class);
        row(list, R.id.sales_rcycle, 0).findViewById(R.id.s_edit).performClick();
        Sales_Entry edit = follow(list, Sales_Entry.class);
        assertEquals("6", text(edit.getWindow().getDecorView(), R.id.squant));
        // The 6-unit sale is edited while the other sale holds 2, so 8 is the most it can become:
        // 9 is refused and 8 saved.
        type(edit, R.id.squant, "9");
        tap(edit, R.id.add_sale);
        assertEquals("Quantity is out of stock", toast());
        type(edit, R.id.squant, "8");
        tap(edit, R.id.add_sale);
        assertEquals("Update Successfully", toast());
        list = follow(edit, Sales_list.class);
        assertEquals("8", text(row(list, R.id.sales_rcycle, 0), R.id.sp_quant));

        // Row 1 is the 2-unit sale, and deletion waits for the confirmation dialog's positive
        // button.
        row(list, R.id.sales_rcycle, 1).findViewById(R.id.s_delete).performClick();
        confirm();
        assertEquals(1, rows(list, R.id.sales_rcycle));
        assertEquals(1, db.getSale().size());
    }

    @Test
    public void refusesAFutureDateAndMissingFields() {
        purchase(0, "10", "2", 2025, 3, 1);
        Sales_Entry entry = saleForm();
        choose(entry, R.id.pname, 0);
        // No customer is picked and nothing is typed. The customer check reports first, as an
        // error on its field.
        tap(entry, R.id.add_sale);
        assertEquals("Customer Name is required", ((TextView) view(entry, R.id.cname)).getError());
        choose(entry, R.id.cname, 0);
        type(entry, R.id.squant, "1");
        type(entry, R.id.sprice, "3");
        Calendar tomorrow = tomorrow();
        // Calendar months run from 0 while pickDate takes them from 1, hence the + 1.
        pickDate(entry, R.id.sdate, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1,
                tomorrow.get(Calendar.DAY_OF_MONTH));
        tap(entry, R.id.add_sale);
        // The sale and purchase screens word this toast with different casing, so each assertion
        // keeps its own.
        assertEquals("Future Date Not Allowed", toast());
        assertEquals(0, db.getSale().size());

        purchase(0, "1", "2", tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1,
                tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("Future date not allowed", toast());
        // Only the 1 March purchase exists; the future-dated one was not saved.
        assertEquals(1, db.getPurchase().size());
    }

    @Test
    public void purchaseEditAndDeleteKeepSoldStock() {
        // 15 Widgets are bought across two purchases, and 12 are sold.
        purchase(0, "10", "2", 2025, 3, 1);
        purchase(0, "5", "2", 2025, 3, 2);
        sale(0, "12", "3");
        PurchaseList list = open(PurchaseList.class);
        row(list, R.id.purchase_rcycle, 0).findViewById(R.id.delete).performClick();
        // Deleting the 10-unit purchase is refused while 12 are sold against 15 bought.
        assertEquals("Products Already Sale", toast());

        row(list, R.id.purchase_rcycle, 0).findViewById(R.id.edit).performClick();
        Purchase_Entry edit = follow(list, Purchase_Entry.class);
        // 6 + 5 = 11 falls short of the 12 sold and is refused. 7 + 5 = 12 covers them exactly and
        // is saved.
        type(edit, R.id.pquant, "6");
        tap(edit, R.id.add_purchase);
        assertEquals("Products are sold out", toast());
        type(edit, R.id.pquant, "7");
        tap(edit, R.id.add_purchase);
        assertEquals("Update Successfully", toast());
        list = follow(edit, PurchaseList.class);
        assertEquals("7", text(row(list, R.id.purchase_rcycle, 0), R.id.pquant));

        // The sale is removed in the database directly, by its order number parsed to int, so the
        // second purchase can then be deleted.
        db.deleteSale(Integer.parseInt(db.getSale().get(0).getSal_order_sr_no()));
        list = open(PurchaseList.class);
        // Row 1 is the 5-unit purchase; with no sales left it goes after confirmation, leaving one
        // purchase.
        row(list, R.id.purchase_rcycle, 1).findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(1, rows(list, R.id.purchase_rcycle));
        assertEquals(1, db.getPurchase().size());
    }
}
