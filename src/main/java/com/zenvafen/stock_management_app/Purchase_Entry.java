/*
 * Activity form that records a new purchase of a product from a vendor, or edits an existing one,
 * in the Purchase_Entry table through DatabaseHelper. The default shared preferences choose the
 * mode: when "Registered" is true, the purchase row whose order serial equals the stored "id" is
 * loaded and prefills the form; otherwise the form starts empty and saving inserts a new row.
 * Picking from the product and vendor dropdowns fills Product_sr_no and Vendor_sr_no, and the date
 * picker fills the date field plus the dd, mm and yyyy parts. On save, isValid runs first. In edit
 * mode, sums read from sales_table and Purchase_Entry must show that purchases still cover sales
 * before UpdatePurchase is called. getQuantity writes its purchase and sales totals into static
 * fields of Sales_Entry.
 */
package com.zenvafen.stock_management_app;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenvafen.stock_management_app.Adapter.SpiPrdctAdpt;
import com.zenvafen.stock_management_app.Adapter.SpiVndrAdpt;
import com.zenvafen.stock_management_app.Utils.AdsUtils;
import com.zenvafen.stock_management_app.model.Add_PRODUCTS;
import com.zenvafen.stock_management_app.model.PurchaseDetail;
import com.zenvafen.stock_management_app.model.PurchaseOrderDetail;
import com.zenvafen.stock_management_app.model.Vendor;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * State for one form session; the serial fields and the date parts are filled by listeners and
 * read later by the save handler, so they live on the instance rather than in locals.
 */
public class Purchase_Entry extends AppCompatActivity {
    DatabaseHelper helper;
    EditText pdate;
    TextView price;
    TextView quantity;
    BetterSpinner pname;
    BetterSpinner vname;
    ImageView v_add, p_add;
    Button add_purchase;
    SpiPrdctAdpt productlist_adapter;
    List<Add_PRODUCTS> productsList;
    SpiVndrAdpt vendorlist_adapter;
    List<Vendor> vendorList;
    int Spinner_result;
    PurchaseOrderDetail purchaseOrderDetail;
    PurchaseDetail purchaseDetail;
    List<PurchaseDetail> purchaseDetailList;
    /**
     * Product_sr_no is the product currently chosen, and Old_product_sr_no is the product of the
     * row as loaded; the save check looks at both so that moving a purchase to another product is
     * checked against the product it leaves.
     */
    String Product_sr_no = "", Vendor_sr_no = "", Old_product_sr_no="";
    int id, position;
    /**
     * Old_Pur_pro_Quantity holds the loaded or just-inserted row's quantity, and Product_Quantity
     * holds the stock that getQuantity computes (purchases minus sales); in this class they are
     * only assigned and logged.
     */
    long Old_Pur_pro_Quantity = 0 , Product_Quantity = 0;
    /**
     * Boxed Boolean read from preferences; the comparisons with == true unbox it.
     */
    Boolean Registered;
    SQLiteDatabase db;
    SharedPreferences sharedPref;
    /**
     * dd, mm and yyyy are the day, month and year text parts of the chosen date; sal_qu, pur_qu,
     * sal_qu1 and pur_qu1 hold SQL sum results as strings for the edit check.
     */
    String month_name2,dd,mm,yyyy,quuuu11,pro_name1,pro_nam,sal_qu,pur_qu,sal_qu1,pur_qu1;
    /**
     * Form quantity plus the summed quantity of every other purchase of the selected product;
     * compared with that product's total sales.
     */
    int pur_val;
    /**
     * Created once when the activity is built and never changed, so the date picker always opens
     * on that day rather than on the date last chosen.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Set by isValid from the date text and used there for the future-date check.
     */
    Date date;
    /**
     * Builds the form, wires the listeners, prefills it in edit mode and sets up the save handler;
     * nothing is written to the database until the save button passes validation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase__entry);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        helper = new DatabaseHelper(this);
        // One writable handle is opened here and shared by the load query in this method and the
        // checks in the save handler.
        db = helper.getWritableDatabase();
        purchaseOrderDetail = new PurchaseOrderDetail();
        purchaseDetail = new PurchaseDetail();
        sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Keys written by other screens: "Registered" switches to edit mode and "id" is the
        // purchase order serial to edit (0 if absent).
        Registered = sharedPref.getBoolean("Registered", false);
        id = sharedPref.getInt("id", 0);
        position = sharedPref.getInt("position",1);
        // Declared final so the product-add click listener below can capture it.
        final SharedPreferences.Editor editor = sharedPref.edit();
        pdate = findViewById(R.id.pdate);
        pname = findViewById(R.id.pname);
        vname = findViewById(R.id.vname);
        price = findViewById(R.id.price);
        quantity = findViewById(R.id.pquant);
        p_add = findViewById(R.id.p_add);
        v_add = findViewById(R.id.v_add);
        p_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every key in the default preferences, including "Registered" and "id"
                // read above, before opening the product screen.
                editor.clear();
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), Product_List_Add.class);
                startActivity(intent);
            }
        });
        v_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), vendor_entry.class);
                intent.putExtra("vendor", "vendor");
                startActivity(intent);
            }
        });
        add_purchase = findViewById(R.id.add_purchase);
        // Loaded here for the item-click listeners; onResume reloads both lists and their adapters
        // so items added in the screens opened by p_add and v_add appear on return.
        productsList = helper.getProductList();
        vendorList = helper.getVendorList();
        Log.e("product_list", "" + productsList);
        pname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("gvbfyg", "fvvds");
                // The position indexes productsList, so this list and the adapter's list must be
                // the same one; onResume replaces both together to keep them aligned.
                Product_sr_no = String.valueOf(productsList.get(position).getId());
            }
        });
        productlist_adapter = new SpiPrdctAdpt(this, R.layout.spi_productlist_row, productsList);
        pname.setAdapter(productlist_adapter);
        vendorlist_adapter = new SpiVndrAdpt(this, R.layout.spi_vendorlist_row, vendorList);
        vname.setAdapter(vendorlist_adapter);
        vname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("hygfvvg", "vendor");
                // The vendor serial is taken as stored on the Vendor, while the product serial is
                // built from the product's id.
                Vendor_sr_no = vendorList.get(position).getVendor_sr_no();
            }
        });
        // Formats the chosen day as dd/MM/yyyy; monthOfYear is zero-based, so day 5 with
        // monthOfYear 2 gives text starting "05/03/". The text is shown and also split into the
        // dd, mm and yyyy fields used when inserting.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar items = Calendar.getInstance();
                // Only year, month and day are replaced, and only the date part is formatted, so
                // the current time of day carried by the Calendar has no effect.
                items.set(year,monthOfYear,dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                month_name2 = sdf.format(items.getTime());
                String[] array = month_name2.split("/");
                dd = array[0];
                mm = array[1];
                yyyy = array[2];
                Log.e("array",dd + "\n" + mm + "\n"  + yyyy);
                Log.e("name",month_name2);
                pdate.setText(month_name2);
            }
        };
        pdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts on myCalendar's date and reports the choice through the
                // listener above.
                new DatePickerDialog(Purchase_Entry.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Edit mode: load the stored purchase so the user edits existing values and the save check
        // knows the original product.
        if (Registered == true) {
            Log.e("reg", String.valueOf(Registered));
            // Joins the purchase row with product_data and the vendor table to get display names
            // for the product and vendor; only rows with status 0 and the stored order serial
            // match.
            String q = "SELECT p.pro_name ," + "v." + DatabaseHelper.V_NAME + ", pur.* " + "From Purchase_Entry "
                    + "pur  " + "INNER JOIN product_data p " +  "on pur." + DatabaseHelper.PURC_PRO_SR_NO + " = p.pro_sr_no " + "INNER JOIN " + DatabaseHelper.V_TABLE + " v " +
                    "on pur." + DatabaseHelper.PURC_VNDR_SR_NO + " = v." + DatabaseHelper.V_SR_NO +  " "
                    + "WHERE pur." + DatabaseHelper.PURC_STATUS + " = 0 AND " + DatabaseHelper.PURC_ORDR_SR_NO + " = " + id;
            Cursor cursor = db.rawQuery(q, null);
            Log.e("product detail size cur", cursor.getCount() + "");
            Log.e("qqq", q);
            // Every matching row is copied into the same purchaseOrderDetail, so the last row wins
            // when several match; with no match the object keeps its initial values.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String get_id = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PURC_ORDR_SR_NO));
                    String get_date = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PURC_DATE));
                    String get_pname = cursor.getString(cursor.getColumnIndex("pro_name"));
                    String get_pro_sr_no = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PURC_PRO_SR_NO));
                    long get_pro_quantity = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.PURC_PRO_QUANTITY));
                    Double get_price = cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.PURC_PRO_PRICE));
                    String get_dd = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PURC_DD));
                    String get_mm = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PURC_MM));
                    String get_yyyy = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PURC_YYYY));
                    Log.e("dd1",get_dd + "\n" + get_yyyy + "\n" + get_mm);
                    String get_vname = cursor.getString(cursor.getColumnIndex(DatabaseHelper.V_NAME));
                    String get_vendor_sr_no = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PURC_VNDR_SR_NO));
                    purchaseOrderDetail.setPur_order_sr_no(get_id);
                    purchaseOrderDetail.setPur_pro_sr_no(get_pro_sr_no);
                    purchaseOrderDetail.setPur_vendor_sr_no(get_vendor_sr_no);
                    purchaseOrderDetail.setPur_date(get_date);
                    purchaseOrderDetail.setPur_dd(get_dd);
                    purchaseOrderDetail.setPur_mm(get_mm);
                    purchaseOrderDetail.setPur_yyyy(get_yyyy);
                    purchaseOrderDetail.setPro_name(get_pname);
                    purchaseOrderDetail.setPur_pro_quantity(get_pro_quantity);
                    purchaseOrderDetail.setPur_pro_price(get_price);
                    purchaseOrderDetail.setVendor_name(get_vname);
                } while (cursor.moveToNext());

            }
            cursor.close();
            // Also refreshes the static totals on Sales_Entry as a side effect of getQuantity.
            Product_Quantity = getQuantity(purchaseOrderDetail.getPur_pro_sr_no());
            Old_Pur_pro_Quantity = purchaseOrderDetail.getPur_pro_quantity();
            pname.setText(purchaseOrderDetail.getPro_name());
            vname.setText(purchaseOrderDetail.getVendor_name());
            quantity.setText(purchaseOrderDetail.getPur_pro_quantity() + "");
            pdate.setText(purchaseOrderDetail.getPur_date());
            price.setText(purchaseOrderDetail.getPur_pro_price() + "");
            // Product_sr_no and Old_product_sr_no start equal, so unless another product is
            // picked, the save check compares the product with itself.
            Product_sr_no = purchaseOrderDetail.getPur_pro_sr_no();
            Old_product_sr_no = purchaseOrderDetail.getPur_pro_sr_no();
            Vendor_sr_no = purchaseOrderDetail.getPur_vendor_sr_no();
            Log.e("Product_Quantity", String.valueOf(Product_Quantity));
            Log.e("Old_Pur_pro_Quantity", String.valueOf(Old_Pur_pro_Quantity));
            Log.e("pname", pname.getText().toString() + "\nvname\t" + vname.getText().toString()+ "\npro_sr_no\t" + Product_sr_no+ "\nve_sr_no\t" + Vendor_sr_no+ "\ndate11\t" + pdate.getText().toString() + "\nprice\t" + price.getText().toString()+
                    "\nquantity\t" +quantity.getText().toString());
        } else {
            Log.e("reg11", String.valueOf(Registered));
        }
        add_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failed field stops the save; isValid has already shown the error on that
                // field.
                if(!isValid())
                {
                    return;
                }
                if (Registered == true) {
                    Log.e("pr_or_id", String.valueOf(id));
                    Log.e("Old_product_sr_no", Old_product_sr_no);
                    Log.e("Product_sr_no", Product_sr_no);
                    Log.e("pname111111", pname.getText().toString() + "\nvname\t" + vname.getText().toString()+ "\npro_sr_no\t" + Product_sr_no+ "\nve_sr_no\t" + Vendor_sr_no+ "\ndate11\t" + pdate.getText().toString()
                            + "\n\n" + dd + "\n" + mm + "\n"  + yyyy+ "\nprice\t" + price.getText().toString()+
                            "\nquantity\t" +quantity.getText().toString());
                    // Splits the date text again because in edit mode the date may come prefilled
                    // from the database without the picker ever firing, which would leave dd, mm
                    // and yyyy unset.
                    String[] array = pdate.getText().toString().split("/");
                    dd = array[0];
                    mm = array[1];
                    yyyy = array[2];
                    Log.e("array",dd + "\n" + mm + "\n"  + yyyy);
                    Log.e("Old_product_sr_no_if", Old_product_sr_no);
                    Log.e("pr_sr_no", Product_sr_no);
                    Log.e("new Product", "new product");
                    // Total sold of the selected product; the aggregate returns one row whose
                    // value is NULL when there are no sales, which is turned into "0".
                    Cursor cursor = db.rawQuery("select sum(sal_pro_quantity) as sal_pro_quantity from sales_table where sal_pro_sr_no=?", new String[]{Product_sr_no});
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            sal_qu = cursor.getString(cursor.getColumnIndex(DatabaseHelper.S_PRO_QUANTITY));
                            if (sal_qu == null) {
                                sal_qu = String.valueOf(0);
                            }
                        } while (cursor.moveToNext());
                        Log.e("sucess", "success");
                    } else {
                        Log.e("Failed", "Failed");
                    }
                    // Sum of the selected product's purchases excluding this order, plus the form
                    // quantity. For example, other purchases of 30 and a form quantity of 20 give
                    // pur_val 50, which passes against sales of 45.
                    Cursor cursor11 = db.rawQuery("select sum(pur_pro_quantity) as pur_pro_quantity from Purchase_Entry where pur_pro_sr_no=? and pur_order_sr_no!=?", new String[]{Product_sr_no,String.valueOf(id)});
                    if (cursor11.getCount() >= 0) {
                        cursor11.moveToFirst();
                        do {
                            pur_qu = cursor11.getString(0);
                            if (pur_qu == null) {
                                pur_val = Integer.parseInt(quantity.getText().toString());
                                Log.e("pur_val_ifff", String.valueOf(pur_val));
                            } else {
                                pur_val = Integer.parseInt(quantity.getText().toString()) + Integer.parseInt(pur_qu);
                                Log.e("pur_val_else", String.valueOf(pur_val));
                            }
                        } while (cursor11.moveToNext());
                    }
                    // The same sales total, this time for the product the row had when it was
                    // loaded.
                    Cursor cursor1 = db.rawQuery("select sum(sal_pro_quantity) as sal_pro_quantity from sales_table where sal_pro_sr_no=?", new String[]{Old_product_sr_no});
                    if (cursor1.getCount() > 0) {
                        cursor1.moveToFirst();
                        do {
                            sal_qu1 = cursor1.getString(cursor1.getColumnIndex(DatabaseHelper.S_PRO_QUANTITY));
                            if (sal_qu1 == null) {
                                sal_qu1 = String.valueOf(0);
                            }
                        } while (cursor1.moveToNext());
                        Log.e("sucess", "success");
                    } else {
                        Log.e("Failed", "Failed");
                    }
                    // Purchases of the original product without this order, with NULL turned into
                    // "0"; this is what that product would keep if the entry moved away.
                    Cursor cursor2 = db.rawQuery("select sum(pur_pro_quantity) as pur_pro_quantity from Purchase_Entry where pur_pro_sr_no=? and pur_order_sr_no!=?", new String[]{Old_product_sr_no,String.valueOf(id)});
                    if (cursor2.getCount() >= 0) {
                        cursor2.moveToFirst();
                        do {
                            pur_qu1 = cursor2.getString(0);
                            if (pur_qu1 == null) {
                                pur_qu1 = String.valueOf(0);
                                Log.e("pur_qu_ifff", String.valueOf(pur_qu1));
                            } else {
                                Log.e("pur_qu_else", String.valueOf(pur_qu1));
                            }
                        } while (cursor11.moveToNext());
                    }
                    // The original product's name, compared with the dropdown text below to tell
                    // whether the product was changed.
                    Cursor cursor3 = db.rawQuery("select pro_name from product_data where pro_sr_no=?", new String[]{Old_product_sr_no});
                    if (cursor3.getCount() > 0) {
                        cursor3.moveToFirst();
                        do {
                            pro_name1 = cursor3.getString(0);
                        } while (cursor3.moveToNext());
                    }
                    cursor.close();
                    cursor11.close();
                    cursor1.close();
                    cursor2.close();
                    cursor3.close();
                    Log.e("purchase_val", String.valueOf(pur_val));
                    Log.e("sales_val", sal_qu);
                    // The product's purchases including this entry must still cover its sales
                    if (pur_val >= Integer.parseInt(sal_qu)) {
                        Log.e("new_quan>sal_qu", "new_quan>sal_qu");
                        Log.e("pur1", pur_qu1);
                        Log.e("sal1", sal_qu1);
                        Log.e("pname", pname.getText().toString());
                        Log.e("pname1", pro_name1);
                        // Refuses the update when the product was changed and the original
                        // product's remaining purchases would fall below its sales; for example,
                        // remaining purchases of 10 against sales of 15 block the move.
                        if (Integer.parseInt(pur_qu1) < Integer.parseInt(sal_qu1) && !pname.getText().toString().equals(pro_name1)) {
                            Toast.makeText(getApplicationContext(), "Products are sold out...", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("old_quan>sal_qu", "old_quan>sal_qu");
                            // Updates the row keyed by the order serial id with the chosen
                            // serials, the parsed quantity and price, and the date text and parts.
                            if (helper.UpdatePurchase(String.valueOf(id), Product_sr_no,
                                    Vendor_sr_no,
                                    Long.parseLong(quantity.getText().toString()),
                                    pdate.getText().toString(), dd, mm,yyyy, Double.valueOf(price.getText().toString()))) {
                                Toast.makeText(getApplicationContext(), "Update Successfully", Toast.LENGTH_SHORT).show();
                                pname.setText("");
                                vname.setText("");
                                price.setText("");
                                pdate.setText("");
                                quantity.setText("");
                            } else {
                                Toast.makeText(getApplicationContext(), "Failed to Update", Toast.LENGTH_SHORT).show();
                            }
                            // Leaves for PurchaseList and finishes whether the update succeeded or
                            // failed.
                            Intent i = new Intent(getApplicationContext(), PurchaseList.class);
                            startActivity(i);
                            finish();
                        }
                    }
                    else {
                        // Reached when this purchase plus the others of the product would total
                        // less than what has already been sold.
                        Toast.makeText(getApplicationContext(), "Products are sold out", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e("Product_sr_no11111_add", Product_sr_no + "\n" + purchaseOrderDetail.getPro_name() + "\n" + Vendor_sr_no + "\n" + purchaseOrderDetail.getVendor_name() + "\n"
                            + dd + "\n"+  yyyy + "\n"  + mm + "\n"+ Long.parseLong(quantity.getText().toString().trim()) + "\n" + month_name2 + "\n" + Double.valueOf(price.getText().toString().trim()));
                    // Add mode: the date saved comes from month_name2 and the dd, mm and yyyy
                    // fields set by the picker callback, not from splitting the text as the edit
                    // branch does.
                    String m = pdate.getText().toString();
                    Log.e("mmmm",m);
                    purchaseDetail.setPur_pro_sr_no(Product_sr_no);
                    purchaseDetail.setPur_vendor_sr_no(Vendor_sr_no);
                    purchaseDetail.setPur_pro_quantity(Long.parseLong(quantity.getText().toString()));
                    purchaseDetail.setPur_date(month_name2);
                    purchaseDetail.setPur_dd(dd);
                    purchaseDetail.setPur_mm(mm);
                    purchaseDetail.setPur_yyyy(yyyy);
                    purchaseDetail.setPur_pro_price(Double.parseDouble(price.getText().toString()));
                    // Inserts a new row through DatabaseHelper; the boolean result decides which
                    // message is shown.
                    boolean pur_add = helper.Add_Purchase_Entry(purchaseDetail.getPur_pro_sr_no(), purchaseDetail.getPur_vendor_sr_no(), purchaseDetail.getPur_pro_quantity(), purchaseDetail.getPur_date(), purchaseDetail.getPur_dd(), purchaseDetail.getPur_mm(),purchaseDetail.getPur_yyyy(), purchaseDetail.getPur_pro_price());
                    // Records the inserted product and quantity as the current originals and
                    // refreshes the Sales_Entry totals; here these values are only logged.
                    Old_product_sr_no = Product_sr_no;
                    Product_Quantity = getQuantity(purchaseDetail.getPur_pro_sr_no());
                    Old_Pur_pro_Quantity = purchaseDetail.getPur_pro_quantity();
                    Log.e("Old_product_sr_no", Old_product_sr_no);
                    Log.e("Product_Quantity", String.valueOf(Product_Quantity));
                    Log.e("Old_Pur_pro_Quantity", String.valueOf(Old_Pur_pro_Quantity));
                    if (pur_add) {
                        Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                        pname.setText("");
                        vname.setText("");
                        price.setText("");
                        pdate.setText("");
                        quantity.setText("");
                        // On success the form is cleared and the screen closes; on failure the
                        // entered values remain for another try.
                        onBackPressed();
                    } else {
                        Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The banner layout is made visible only when a network is reported, so no ad space is
        // shown offline.
        if (isNetworkConnected()) {
            LinearLayout lin_main = findViewById(R.id.lin_main);
            AdRequest adRequest = AdsUtils.initBannerAds();
            AdView adView = findViewById(R.id.adViewList);
            AdsUtils.showBannerAds(adRequest, adView);
            lin_main.setVisibility(View.VISIBLE);
        }

    }
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Any active network counts as connected; its connection state is not checked further.
        return cm.getActiveNetworkInfo() != null;
    }
     /**
      * Checks run in a fixed order and stop at the first failure, setting the error on that field
      * and returning false; the future-date check runs last.
      */
     private boolean isValid() {
         Calendar calendar = Calendar.getInstance();
         SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
         try {
             // Parses before the empty checks so that date is ready for the future-date check at
             // the end.
             date = sdf.parse(pdate.getText().toString());
             SimpleDateFormat spf=new SimpleDateFormat("dd/MM/yyyy");
             Log.e("month_name2",spf.format(date));
         } catch (ParseException e) {
             e.printStackTrace();
         }
         if (pname.getText().toString().equals("")) {
             pname.setError("Product name is required");
             return false;
         }
         if (vname.getText().toString().equals("")) {
             vname.setError("vendor name is required");
             return false;
         }
         if (quantity.getText().toString().equals("")) {
             quantity.setError("Quantity is required");
             return false;
         }
         if (pdate.getText().toString().equals("")) {
             pdate.setError("Please Enter the date");
             Toast.makeText(this, "Date is Required", Toast.LENGTH_SHORT).show();
             return false;
         }
         if (price.getText().toString().equals("")) {
             price.setError("Price is Reuired");
             return false;
         }
         // A picked date parses to midnight, so today passes because midnight is before the
         // current time, while any later day fails.
         if (!date.before(calendar.getTime())) {
             pdate.setError("Future date not allowed");
             Toast.makeText(this, "Future date not allowed", Toast.LENGTH_SHORT).show();
             return false;
         }
         return true;
     }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Also runs right after onCreate, so on first start the lists are loaded twice; later it picks
     * up products or vendors added in the screens opened from this form.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("resume", "resume");
        productsList = helper.getProductList();
        productlist_adapter = new SpiPrdctAdpt(this, R.layout.spi_productlist_row, productsList);
        pname.setAdapter(productlist_adapter);
        vendorList = helper.getVendorList();
        vendorlist_adapter = new SpiVndrAdpt(this, R.layout.spi_vendorlist_row, vendorList);
        vname.setAdapter(vendorlist_adapter);
        productlist_adapter.notifyDataSetChanged();
        vendorlist_adapter.notifyDataSetChanged();
    }
    /**
     * Sums the purchases and sales of product pid and returns purchases minus sales, for example
     * 50 purchased and 45 sold gives 5; the totals and the result are kept in static fields of
     * Sales_Entry.
     */
    private long getQuantity(String pid) {
        long purchase = 0, sales = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            // The product serial is placed into both queries as is, so pid must be a serial that
            // the two tables store in the same form.
            String q1 = "SELECT " + "sum(" + DatabaseHelper.PURC_PRO_QUANTITY + ")" + " FROM Purchase_Entry where " + DatabaseHelper.PURC_PRO_SR_NO + " = " + pid;
            String q2 = "SELECT " + "sum(" + DatabaseHelper.S_PRO_QUANTITY + ")" + " FROM " + DatabaseHelper.TABLE_SALES + " where " + DatabaseHelper.S_PRO_SR_NO + " = " + pid;
            Log.e("sezad", q1);
            Cursor cursor1 = db.rawQuery(q1, null);
            Cursor cursor2 = db.rawQuery(q2, null);
            Log.e("cursor count", String.valueOf(cursor1.getCount()));
            Log.e("cursor count", String.valueOf(cursor2.getCount()));
            if (cursor1.getCount() > 0) {
                cursor1.moveToFirst();
                purchase = cursor1.getLong(0);
                // Shares the purchase total with Sales_Entry through its static field.
                Sales_Entry.final_purchase = purchase;
                Log.e("purchase sum", String.valueOf(purchase));
            }
            if (cursor2.getCount() > 0) {
                cursor2.moveToFirst();
                sales = cursor2.getLong(0);
                Sales_Entry.final_sales = sales;
                Log.e("sales sum", String.valueOf(sales));
            }
            cursor1.close();
            cursor2.close();
            // Computed from the static fields, so a total that was not refreshed in this call
            // keeps its value from an earlier call.
            Sales_Entry.final_quantity = Sales_Entry.final_purchase - Sales_Entry.final_sales;
            Log.e("final quantity ", String.valueOf(Sales_Entry.final_quantity));
        } catch (Exception e) {
            // On any error the result is not recomputed, and the method returns whatever
            // Sales_Entry.final_quantity already held.
            Log.e("error1111", e.getMessage());
        }
        return Sales_Entry.final_quantity;
    }
}
