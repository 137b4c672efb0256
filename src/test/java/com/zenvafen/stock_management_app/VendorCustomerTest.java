/*
 * Tests the vendor and customer screens: adding through the entry forms, editing, expanding a
 * row's extra details, field validation order, and refusing to delete records in use. One helper
 * fills either form from a five-id array in name, company, address, phone, email order, and one
 * helper checks scrolling on both lists. No seed runs here, so each test creates only the records
 * it needs.
 */
package com.zenvafen.stock_management_app;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zenvafen.stock_management_app.Screens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VendorCustomerTest {

    /**
     * values has five entries in the same order as VENDOR and CUSTOMER, so ids may hold at most
     * five. The company is always the name plus " Ltd" and the address is fixed.
     */
    private static void fill(Activity form, int[] ids, String name, String phone, String email) {
        String[] values = {name, name + " Ltd", "1 High Street", phone, email};
        for (int i = 0; i < ids.length; i++) {
            type(form, ids[i], values[i]);
        }
    }

    private static final int[] VENDOR = {R.id.vname, R.id.vcomp, R.id.vadd, R.id.mobile, R.id.vemail};
    private static final int[] CUSTOMER = {R.id.cname, R.id.ccomp, R.id.cadd, R.id.cmobile, R.id.cemail};

    @Test
    public void addsExpandsAndEditsVendors() {
        Vendor_Detail_List list = open(Vendor_Detail_List.class);
        // Each pass taps add on the current list, saves the form and follows to the new list the
        // form starts, which the next pass then uses.
        for (String name : new String[]{"Vera", "Victor"}) {
            tap(list, R.id.ve_add);
            vendor_entry form = follow(list, vendor_entry.class);
            fill(form, VENDOR, name, "5551234", name.toLowerCase() + "@example.com");
            tap(form, R.id.add_vendor);
            assertEquals("Added Successfully", toast());
            list = follow(form, Vendor_Detail_List.class);
        }
        assertEquals(2, rows(list, R.id.recycle));
        View row = row(list, R.id.recycle, 1);
        assertEquals("Victor", text(row, R.id.vname));
        // The more button toggles: one tap shows the detail section with the email, and a second
        // tap hides it.
        row.findViewById(R.id.more).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.more_detail).getVisibility());
        assertEquals("victor@example.com", text(row, R.id.email));
        row.findViewById(R.id.more).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.more_detail).getVisibility());

        row.findViewById(R.id.edit).performClick();
        vendor_entry form = follow(list, vendor_entry.class);
        // The edit form opens filled with the stored mobile number.
        assertEquals("5551234", ((EditText) view(form, R.id.mobile)).getText().toString());
        type(form, R.id.mobile, "5559999");
        tap(form, R.id.add_vendor);
        assertEquals("Update Successfully", toast());
        // Index 1 is Victor, the second vendor added. A fresh DatabaseHelper reads the stored
        // value rather than the form's.
        assertEquals("5559999", new DatabaseHelper(form).getVendorList().get(1).getVendor_mo_no());
    }

    /** Expands the first row, scrolls to the end, and checks each shown row's details against its arrow. */
    private static void scrollPastAnExpandedRow(Activity screen, int moreId) {
        // A 300 px list holds only a few rows, so scrolling 30 x 100 = 3000 px reuses the expanded
        // first row's view for later rows.
        RecyclerView list = layOut(screen, R.id.recycle, 300);
        list.getChildAt(0).findViewById(moreId).performClick();
        for (int i = 0; i < 30; i++) {
            list.scrollBy(0, 100);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts as expanded when its arrow's tag is "pic2". Its detail section must be
            // shown exactly then and hidden otherwise, so no reused row keeps details it
            // inherited.
            boolean expanded = "pic2".equals(row.findViewById(moreId).getTag());
            assertEquals(expanded ? View.VISIBLE : View.GONE, row.findViewById(R.id.more_detail).getVisibility());
        }
    }

    @Test
    public void aRecycledRowDoesNotKeepAnotherRowsDetails() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Twenty of each is more than fits in 300 px, so rows are reused while scrolling.
        for (int i = 0; i < 20; i++) {
            db.AddVendorList("Vendor " + i, "Ltd", "1 Road", "5551234", "v@example.com");
            db.AddCustomerList("Customer " + i, "Ltd", "2 Road", "5554321", "c@example.com");
        }
        scrollPastAnExpandedRow(open(Vendor_Detail_List.class), R.id.more);
        scrollPastAnExpandedRow(open(customer_detail_list.class), R.id.cmore);
    }

    @Test
    public void validatesFieldsInOrder() {
        int[][] forms = {VENDOR, CUSTOMER};
        Class<?>[] screens = {vendor_entry.class, customer_entry.class};
        int[] buttons = {R.id.add_vendor, R.id.add_customer};
        for (int f = 0; f < 2; f++) {
            Activity form = open(screens[f].asSubclass(Activity.class));
            int[] ids = forms[f];
            // With the phone empty, the email lacking a domain ending and the address blanked, the
            // address error still comes first. So address is checked before phone and email.
            fill(form, ids, "Ann", "", "ann@example");
            type(form, ids[2], "");
            tap(form, buttons[f]);
            assertEquals(f == 0 ? "Vendor Address Is required" : "Customer Address Is required",
                    ((EditText) view(form, ids[2])).getError());
            type(form, ids[2], "1 Road");
            // Five digits and fourteen digits are both refused; six digits are accepted, and the
            // check moves on to the email.
            type(form, ids[3], "12345");
            tap(form, buttons[f]);
            assertEquals("Not Valid Number", ((EditText) view(form, ids[3])).getError());
            type(form, ids[3], "12345678901234");
            tap(form, buttons[f]);
            assertEquals("Not Valid Number", ((EditText) view(form, ids[3])).getError());
            type(form, ids[3], "123456");
            tap(form, buttons[f]);
            assertEquals("Please Enter a valid Email", ((EditText) view(form, ids[4])).getError());
            // With every field valid the record is saved, one per form, as the counts after the
            // loop confirm.
            type(form, ids[4], "ann@example.com");
            tap(form, buttons[f]);
            assertEquals("Added Successfully", toast());
        }
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(1, db.getVendorList().size());
        assertEquals(1, db.getCustomerList().size());
    }

    @Test
    public void addsCustomersAndRefusesDeletingOneWithSales() {
        customer_detail_list list = open(customer_detail_list.class);
        for (String name : new String[]{"Carl", "Cora"}) {
            tap(list, R.id.cu_add);
            customer_entry form = follow(list, customer_entry.class);
            fill(form, CUSTOMER, name, "5554321", name.toLowerCase() + "@example.com");
            tap(form, R.id.add_customer);
            list = follow(form, customer_detail_list.class);
        }
        DatabaseHelper db = new DatabaseHelper(list);
        // A sale is recorded straight in the database. After that, Carl in row 0 cannot be
        // deleted, while Cora in row 1 is deleted after confirmation.
        db.Add_Sales_Entry("1", "1", 1L, "01/04/2025", "01", "04", "2025", 3.0);
        row(list, R.id.recycle, 0).findViewById(R.id.cdelete).performClick();
        assertEquals("Customer already in Sales list, You can't delete this item", toast());
        row(list, R.id.recycle, 1).findViewById(R.id.cdelete).performClick();
        confirm();
        assertEquals(1, rows(list, R.id.recycle));
        assertEquals("Carl", db.getCustomerList().get(0).getCustomer_name());
    }

    @Test
    public void refusesDeletingAVendorWithPurchases() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.AddVendorList("Vera", "Vera Ltd", "1 Road", "5551234", "vera@example.com");
        db.AddVendorList("Victor", "Victor Ltd", "2 Road", "5551235", "victor@example.com");
        // The purchase is added after both vendors. Vera in row 0 is then refused deletion, and
        // Victor in row 1 is deleted after confirmation.
        db.Add_Purchase_Entry("1", "1", 2L, "01/03/2025", "01", "03", "2025", 2.0);
        Vendor_Detail_List list = open(Vendor_Detail_List.class);
        row(list, R.id.recycle, 0).findViewById(R.id.delete).performClick();
        assertEquals("Vendor already in purchase list, You can't delete this item", toast());
        row(list, R.id.recycle, 1).findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(1, rows(list, R.id.recycle));
        assertEquals(1, db.getVendorList().size());
    }
}
