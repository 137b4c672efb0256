/*
 * Drives expenses through the screens with the Screens helpers. form fills and submits
 * Expense_entry, starting from ExpenseList, and the tests follow each started activity to read
 * rows, edit and delete, or query the table. One test recreates the entry screen between picking
 * the date and saving. It checks that the picked date still reaches the stored day, month and
 * year.
 */
package com.zenvafen.stock_management_app;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import static com.zenvafen.stock_management_app.Screens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExpenseTest {

    private static Expense_entry form(String title, String amount, Calendar day) {
        ExpenseList list = open(ExpenseList.class);
        tap(list, R.id.add_expense);
        Expense_entry entry = follow(list, Expense_entry.class);
        type(entry, R.id.e_title, title);
        type(entry, R.id.e_desc, title + " bill");
        type(entry, R.id.e_amount, amount);
        // pickDate takes a 1-based month, so 1 is added to Calendar's 0-based month.
        pickDate(entry, R.id.e_date, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        tap(entry, R.id.btn_exp_add);
        return entry;
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set; the time of day stays at the current time.
        calendar.set(year, month - 1, day);
        return calendar;
    }

    @Test
    public void addsEditsAndDeletesExpenses() {
        // Stores "€" under "currency" in "currencyfile". The list puts it before each amount,
        // giving "€ 80".
        RuntimeEnvironment.getApplication().getSharedPreferences("currencyfile", Context.MODE_PRIVATE)
                .edit().putString("currency", "€").commit();
        form("Rent", "500", date(2025, 1, 5));
        assertEquals("Success", toast());
        Expense_entry entry = form("Power", "80", date(2025, 2, 7));
        ExpenseList list = follow(entry, ExpenseList.class);
        assertEquals(2, rows(list, R.id.exp_recycle));
        // Row 1 is the second expense added, so it is numbered 2. Its date shows day first,
        // 07/02/2025 for 7 February.
        View row = row(list, R.id.exp_recycle, 1);
        assertEquals("Expense Sr no. 2", text(row, R.id.e_sr_no));
        assertEquals("07/02/2025", text(row, R.id.e_date));
        assertEquals("€ 80", text(row, R.id.e_amount));

        row.findViewById(R.id.edit).performClick();
        Expense_entry edit = follow(list, Expense_entry.class);
        type(edit, R.id.e_amount, "90");
        tap(edit, R.id.btn_exp_add);
        assertEquals("Update Successfully", toast());
        list = follow(edit, ExpenseList.class);
        assertEquals("€ 90", text(row(list, R.id.exp_recycle, 1), R.id.e_amount));

        // Deleting row 0 removes Rent, which leaves Power as the only expense.
        row(list, R.id.exp_recycle, 0).findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(1, rows(list, R.id.exp_recycle));
        assertEquals("Power", new DatabaseHelper(list).getExpenseList().get(0).getTitle());
    }

    @Test
    public void addsAnExpenseWhoseDateOutlivedTheScreen() {
        ActivityController<Expense_entry> screen = Robolectric.buildActivity(Expense_entry.class).setup();
        type(screen.get(), R.id.e_title, "Rent");
        type(screen.get(), R.id.e_desc, "Rent bill");
        type(screen.get(), R.id.e_amount, "500");
        pickDate(screen.get(), R.id.e_date, 2025, 1, 5);
        Expense_entry entry = screen.recreate().get();
        tap(entry, R.id.btn_exp_add);
        assertEquals("Success", toast());
        Cursor saved = new DatabaseHelper(entry).getReadableDatabase().rawQuery("select "
                + DatabaseHelper.EXPENSES_DD + ", " + DatabaseHelper.EXPENSES_MM + ", " + DatabaseHelper.EXPENSES_YYYY
                + " from " + DatabaseHelper.EXPENSES_TABLE, null);
        saved.moveToFirst();
        // Day and month are stored zero-padded, "05" and "01", even though they were picked before
        // the recreation.
        assertEquals("05 01 2025", saved.getString(0) + " " + saved.getString(1) + " " + saved.getString(2));
    }

    @Test
    public void refusesAFutureDate() {
        // A date after today is refused with a toast, and nothing reaches the table.
        form("Rent", "500", tomorrow());
        assertEquals("Future date not allowed", toast());
        assertEquals(0, new DatabaseHelper(RuntimeEnvironment.getApplication()).getExpenseList().size());
    }
}
