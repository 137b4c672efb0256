/*
 * Checks the monthly profit-and-loss screen and the product-wise report against hand-worked
 * figures. Each test adds purchases, sales and expenses straight through DatabaseHelper on top of
 * the seeded products, vendor and customer, then opens a report. The monthly screen fills its list
 * in the background behind a progress dialog, so every read of it goes through settle first. month
 * then maps a 1-based month to its list row and returns that row's six columns.
 */
package com.zenvafen.stock_management_app;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.zenvafen.stock_management_app.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ProfitLossTest {
    /**
     * Set by seed before each test, so each test starts from the same two products, one vendor and
     * one customer.
     */
    DatabaseHelper db;

    @Before
    public void seed() {
        db = Screens.seed();
    }

    /** Waits for the report's background work: twelve rows and the progress dialog gone. */
    private static void settle(Profit_Loss report) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Polls at most 200 times with 50 ms sleeps, about 10 s, and idles the main looper each
        // round so results posted from background work are delivered. It stops once the dialog is
        // gone and all twelve month rows exist.
        for (int i = 0; i < 200 && (dialog.isShowing() || rows(report, R.id.proloss_recycle) < 12); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(dialog.isShowing());
        assertEquals(12, rows(report, R.id.proloss_recycle));
    }

    private static Profit_Loss report() throws InterruptedException {
        Profit_Loss report = open(Profit_Loss.class);
        settle(report);
        return report;
    }

    private static String[] month(Profit_Loss report, int month) {
        // Rows are 0-based, so month 1 is row 0 and month 12 is row 11.
        View row = row(report, R.id.proloss_recycle, month - 1);
        return new String[]{text(row, R.id.month), text(row, R.id.open_stock), text(row, R.id.purchase),
                text(row, R.id.sale), text(row, R.id.expense), text(row, R.id.stock)};
    }

    @Test
    public void monthlyReportFromAJanuaryPurchase() throws Exception {
        db.Add_Purchase_Entry("1", "1", 10L, "10/01/2025", "10", "01", "2025", 2.0);
        db.Add_Sales_Entry("1", "1", 2L, "03/02/2025", "03", "02", "2025", 3.0);
        db.Add_EXPENSE_ENTRY("Rent", "Shop", "04/02/2025", "04", "02", "2025", "7");
        Profit_Loss report = report();
        // Ten units at 2.0 give purchases of Rs 20 and a January close of Rs 20. The expected
        // figures use Rs even though the seed chose $.
        assertArrayEquals(new String[]{"01", "Rs 0", "Rs 20", "Rs 0", "Rs 0", "Rs 20"}, month(report, 1));
        // February opens with January's Rs 20, the sale is 2 x 3.0 = Rs 6 and the expense is Rs 7.
        // The expected close is 20 + 0 - 6 = 14, with the expense not taken off.
        assertArrayEquals(new String[]{"02", "Rs 20", "Rs 0", "Rs 6", "Rs 7", "Rs 14"}, month(report, 2));
        // With no later entries the close carries forward, so December opens and ends at Rs 14.
        assertArrayEquals(new String[]{"12", "Rs 14", "Rs 0", "Rs 0", "Rs 0", "Rs 14"}, month(report, 12));
    }

    @Test
    public void yearAfterAGapOpensWithTheGapYearsClosing() throws Exception {
        db.Add_Purchase_Entry("1", "1", 10L, "10/01/2024", "10", "01", "2024", 2.0);
        db.Add_Sales_Entry("1", "1", 2L, "03/02/2024", "03", "02", "2024", 3.0);
        db.Add_Sales_Entry("1", "1", 1L, "05/06/2025", "05", "06", "2025", 5.0);
        db.Add_Purchase_Entry("1", "1", 5L, "05/03/2026", "05", "03", "2026", 4.0);
        Profit_Loss report = report();
        Spinner years = find(report.getWindow().getDecorView(), Spinner.class);
        // The newest year with entries is the one selected on opening.
        assertEquals("2026", years.getSelectedItem());
        // 2024 closes at 20 - 6 = 14, and the 2025 sale of 1 x 5.0 takes off 5 more, so 2026 opens
        // at Rs 9.
        assertArrayEquals(new String[]{"01", "Rs 9", "Rs 0", "Rs 0", "Rs 0", "Rs 9"}, month(report, 1));
        assertArrayEquals(new String[]{"03", "Rs 9", "Rs 20", "Rs 0", "Rs 0", "Rs 29"}, month(report, 3));

        // A different year reloads the report in the background, hence another settle. Its
        // December close of Rs 14 matches 20 - 6, not the 9 carried into 2026.
        years.setSelection(1);
        settle(report);
        assertArrayEquals(new String[]{"12", "Rs 14", "Rs 0", "Rs 0", "Rs 0", "Rs 14"}, month(report, 12));
    }

    @Test
    public void previousStockOnHandIsEachYearsDecemberClosingAtAverageCost() throws Exception {
        db.Add_Purchase_Entry("1", "1", 10L, "10/03/2024", "10", "03", "2024", 2.0);
        db.Add_Sales_Entry("1", "1", 3L, "03/11/2024", "03", "11", "2024", 3.0);
        db.Add_Purchase_Entry("1", "1", 10L, "11/02/2025", "11", "02", "2025", 4.0);
        db.Add_Sales_Entry("1", "1", 5L, "03/06/2025", "03", "06", "2025", 7.0);
        // GET_PREVIOUS_STOCK_ON_HAND is static, so the report is opened and settled before it is
        // read. The returned screen is discarded.
        report();
        // Ten bought at 2.0 and three sold leaves 7 x 2 = 14.
        assertEquals(14.0, Profit_Loss.GET_PREVIOUS_STOCK_ON_HAND(1), 1e-9);
        // The average cost over both purchases is (20 + 40) / 20 = 3.0, and 20 - 3 - 5 = 12 units
        // remain, so 12 x 3 = 36.
        assertEquals(36.0, Profit_Loss.GET_PREVIOUS_STOCK_ON_HAND(0), 1e-9);
    }

    @Test
    public void productWiseReportValuesStockAtAverageCost() {
        db.Add_Purchase_Entry("1", "1", 10L, "10/01/2025", "10", "01", "2025", 2.0);
        db.Add_Purchase_Entry("1", "1", 10L, "11/01/2025", "11", "01", "2025", 4.0);
        db.Add_Sales_Entry("1", "1", 5L, "03/02/2025", "03", "02", "2025", 7.0);
        Profit_Loss1 report = open(Profit_Loss1.class);
        // There is one row per seeded product, including Gadget, which has no entries.
        assertEquals(2, rows(report, R.id.proloss_recycle));
        View widget = row(report, R.id.proloss_recycle, 0);
        assertEquals("Widget", text(widget, R.id.pname));
        // Purchases come to 10 x 2 + 10 x 4 = 60 and the sale to 5 x 7 = 35. The 15 units left at
        // the 3.0 average give 45, and profit is 35 - 5 x 3 = 20. This screen shows the seeded $
        // sign.
        assertEquals("$ 60", text(widget, R.id.p_purchase));
        assertEquals("$ 35", text(widget, R.id.p_sale));
        assertEquals("$ 45", text(widget, R.id.p_stock));
        assertEquals("$ 20", text(widget, R.id.pro_loss));
        View gadget = row(report, R.id.proloss_recycle, 1);
        assertEquals("$ 0", text(gadget, R.id.p_stock));
        assertEquals("$ 0", text(gadget, R.id.pro_loss));
    }
}
