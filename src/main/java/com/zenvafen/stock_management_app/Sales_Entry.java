/*
 * Screen for entering a new sale or editing an existing one, with a check that the product has
 * been purchased and is in stock. onCreate fills the product and customer spinners from
 * DatabaseHelper and reads the default shared preferences "Registered" and "id". When Registered
 * is true, it pre-fills the form from the sale whose order number is id. The save button runs
 * isValid, then compares the total purchased quantity with the total sold quantity plus the
 * entered one, and either updates that order or inserts a new sale. Leaving for the add-product or
 * add-customer screens, or going back, clears all default preferences, and onResume reloads both
 * spinner lists.
 */
package com.zenvafen.stock_management_app;

import android.app.DatePickerDialog;
import android.content.Context;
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
import com.zenvafen.stock_management_app.Adapter.SpiCstmrAdpt;
import com.zenvafen.stock_management_app.Adapter.SpiPrdctAdpt;
import com.zenvafen.stock_management_app.Utils.AdsUtils;
import com.zenvafen.stock_management_app.model.Add_PRODUCTS;
import com.zenvafen.stock_management_app.model.Customer;
import com.zenvafen.stock_management_app.model.SaleDetail;
import com.zenvafen.stock_management_app.model.SaleOrderDetail;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fields are shared between onCreate, its listeners and isValid, so the spinner selections, date
 * parts and stock totals set in one callback are read in another.
 */
public class Sales_Entry extends AppCompatActivity {
    DatabaseHelper helper;
    SQLiteDatabase db;
    ImageView p_add;
    ImageView c_add;
    BetterSpinner pname;
    BetterSpinner cname;
    Button add_sales;
    TextView sprice;
    TextView squant;
    /**
     * Product_sr_no is the chosen product's id as text. It stays empty until a spinner item is
     * picked or edit mode pre-fills it.
     */
    String Product_sr_no = "";
    String Customer_sr_no = "";
    /**
     * In edit mode, this holds the values of the last row returned by the sale lookup in onCreate.
     */
    SaleOrderDetail saleOrderDetail;

    EditText sdate;
    List<Customer> customerList;
    List<Add_PRODUCTS> productsList;
    SpiPrdctAdpt productlist_adapter;
    SpiCstmrAdpt customerlist_adapter;
    List<SaleDetail> saleDetailList;
    SaleDetail saleDetail;
    /**
     * pur_qu holds SUM results read as text from the purchase table. sal_qu does the same for the
     * sales table. SQLite returns null for a SUM over no rows.
     */
    String pur_qu;
    String sal_qu;
    int sal_order_sr_no = 0;
    /**
     * Product number of the sale as loaded in edit mode, kept apart from Product_sr_no, which
     * changes when another product is picked.
     */
    String Old_product_sr_no = "";


    SharedPreferences sharedPref;
    int position;
    int id;

    /**
     * dd, mm and yyyy are set by the date picker. In edit mode they are set again by splitting the
     * date text just before the update.
     */
    String dd;
    String mm;
    String yyyy;
    /**
     * Sold quantity of the product, plus the quantity entered on the form, used in the stock
     * comparison.
     */
    int sal_val;
    /**
     * Captured once at creation, so the picker always opens on the date the screen was opened, not
     * on the last picked date.
     */
    final Calendar myCalendar = Calendar.getInstance();
    String month_name2;
    Date date;
    static long final_purchase;
    static long final_sales;
    static long final_quantity;
    /**
     * True when the screen edits the sale order given by id instead of adding a new sale.
     */
    Boolean Registered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales__entry);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        helper = new DatabaseHelper(this);
        db = helper.getWritableDatabase();
        saleDetailList = helper.getSale();
        saleOrderDetail = new SaleOrderDetail();
        saleDetail = new SaleDetail();
        sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Both values come from the default preferences written before this screen opens. id
        // defaults to 0 and is used as the sale order number in edit mode.
        Registered = sharedPref.getBoolean("Registered", false);
        id = sharedPref.getInt("id", 0);
        position = sharedPref.getInt("position", 1);
        // A single editor is shared by both add icons. Clearing it wipes every default preference,
        // including Registered and id, but this activity already holds the values it read above.
        SharedPreferences.Editor editor = sharedPref.edit();

        sdate = findViewById(R.id.sdate);

        pname = findViewById(R.id.pname);
        cname = findViewById(R.id.cname);

        sprice = findViewById(R.id.sprice);
        squant = findViewById(R.id.squant);

        p_add = findViewById(R.id.p_add);
        c_add = findViewById(R.id.c_add);
        p_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preferences are cleared before opening the product screen, so a later screen
                // does not inherit edit mode. On return, onResume refreshes the product list.
                editor.clear();
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), Product_List_Add.class);
                startActivity(intent);
            }
        });
        c_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.clear();
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), customer_entry.class);
                intent.putExtra("customer", "customer");
                startActivity(intent);
            }
        });

        add_sales = findViewById(R.id.add_sale);
        productsList = helper.getProductList();
        customerList = helper.getCustomerList();
        Log.e("product_list", String.valueOf(productsList));

        productlist_adapter = new SpiPrdctAdpt(this, R.layout.spi_productlist_row, productsList);
        pname.setAdapter(productlist_adapter);
        pname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // position indexes productsList directly, so this relies on the adapter listing
                // products in the same order as the list. onResume swaps the list and the adapter
                // together to keep them matched.
                Product_sr_no = String.valueOf(productsList.get(position).getId());
                Log.e("P_sr_no", Product_sr_no);
            }
        });
        cname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Same index-to-list mapping as the product spinner, but the customer number is
                // taken as already stored on the model.
                Customer_sr_no = customerList.get(position).getCustomer_sr_no();
            }
        });
        customerlist_adapter = new SpiCstmrAdpt(this, R.layout.spi_vendorlist_row, customerList);
        cname.setAdapter(customerlist_adapter);
//--------------------date set and get--------------------------------------------------------------
        android.app.DatePickerDialog.OnDateSetListener date = new android.app.DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based. Calendar.set takes it as-is and the formatter prints
                // it one-based, so an index of 2 comes out as "03" in dd/MM/yyyy.
                Calendar myCalendar1 = Calendar.getInstance();
                myCalendar1.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
                month_name2 = sd.format(myCalendar1.getTime());
                // Splitting the formatted text gives [day, month, year]. These are kept as
                // separate strings because the sale row stores them in their own columns.
                String[] array = month_name2.split("/");
                dd = array[0];
                mm = array[1];
                yyyy = array[2];
                Log.e("array", dd + "\n" + mm + "\n" + yyyy);
                Log.e("name", month_name2);
                sdate.setText(month_name2);

            }
        };

        sdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               new android.app.DatePickerDialog(Sales_Entry.this, date,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)
                ).show();
            }
        });
//--------------------date set and get--------------------------------------------------------------

        if (Registered) {
            Log.e("reg", String.valueOf(Registered));
            // Joins the sale with its product and customer to get their names. It only matches
            // sales with status 0 whose order number equals id, and id is an int concatenated into
            // the SQL.
            String qry = "SELECT p.pro_name ," + "c." + DatabaseHelper.CUSTOMER_NAME + ", sale.* From " +
                    DatabaseHelper.TABLE_SALES + " sale  INNER JOIN product_data p on sale." + DatabaseHelper.S_PRO_SR_NO + " = p.pro_sr_no INNER JOIN " + DatabaseHelper.CUSTOMER_TABLE
                    + " c on sale." + DatabaseHelper.S_CSTMR_SR_NO + " = c." + DatabaseHelper.CUSTOMER_SR_NO +
                    " WHERE sale." + DatabaseHelper.S_STATUS + " = 0 AND "+DatabaseHelper.S_ORDR_SR_NO + " = " + id;
            Cursor c = db.rawQuery(qry, null);
            Log.e("qqq", qry);
            // When no row matches, the loop is skipped and the form is filled from whatever the
            // fresh SaleOrderDetail holds.
            if (c.getCount() > 0) {
                c.moveToFirst();

                do {
                    String sale_order_sr_no = c.getString(c.getColumnIndex(DatabaseHelper.S_ORDR_SR_NO));
                    String sale_date = c.getString(c.getColumnIndex(DatabaseHelper.S_DATE));
                    String pro_name = c.getString(c.getColumnIndex("pro_name"));
                    String pro_sr_no = c.getString(c.getColumnIndex(DatabaseHelper.S_PRO_SR_NO));
                    long quantity = c.getInt(c.getColumnIndex(DatabaseHelper.S_PRO_QUANTITY));
                    Double price = c.getDouble(c.getColumnIndex(DatabaseHelper.S_PRO_PRICE));
                    String cname = c.getString(c.getColumnIndex(DatabaseHelper.CUSTOMER_NAME));
                    String customer_sr_no = c.getString(c.getColumnIndex(DatabaseHelper.S_CSTMR_SR_NO));


                    String sdd = c.getString(c.getColumnIndex(DatabaseHelper.S_DD));
                    String smm = c.getString(c.getColumnIndex(DatabaseHelper.S_MM));
                    String syyyy = c.getString(c.getColumnIndex(DatabaseHelper.S_YYYY));
                    Log.e("dd1",sdd+"\n"+syyyy+"\n"+smm);
                    // Each row overwrites the same object, so if several rows match, only the last
                    // one's values reach the form.
                    saleOrderDetail.setSal_order_sr_no(sale_order_sr_no);
                    saleOrderDetail.setSal_pro_sr_no(pro_sr_no);
                    saleOrderDetail.setSal_customer_sr_no(customer_sr_no);
                    saleOrderDetail.setSal_date(sale_date);
                    saleOrderDetail.setSal_dd(sdd);
                    saleOrderDetail.setSal_mm(smm);
                    saleOrderDetail.setSal_yyyy(syyyy);
                    saleOrderDetail.setPro_name(pro_name);
                    saleOrderDetail.setSal_pro_quantity(quantity);
                    saleOrderDetail.setSal_pro_price(price);
                    saleOrderDetail.setCustomer_name(cname);

                } while (c.moveToNext());

            }
            c.close();
            // setText on the spinners shows the names without a click event, so the serial numbers
            // below must be copied by hand for the save path to work without reselecting.
            pname.setText(saleOrderDetail.getPro_name());
            cname.setText(saleOrderDetail.getCustomer_name());
            squant.setText(saleOrderDetail.getSal_pro_quantity() + "");
            sdate.setText(saleOrderDetail.getSal_date());
            sprice.setText(saleOrderDetail.getSal_pro_price() + "");
            Product_sr_no = saleOrderDetail.getSal_pro_sr_no();
            Old_product_sr_no = saleOrderDetail.getSal_pro_sr_no();
            Customer_sr_no = saleOrderDetail.getSal_customer_sr_no();


            Log.e("pname", pname.getText().toString() + "\n"
                    + "cname\t" + cname.getText().toString() + "\n"
                    + "pro_sr_no\t" + Product_sr_no + "\n"
                    + "ve_sr_no\t" + Customer_sr_no + "\n"
                    + "date11\t" + sdate.getText().toString() + "\n"
                    + "price\t" + sprice.getText().toString() + "\n"
                    + "quantity\t" + squant.getText().toString());

        } else {
            Log.e("reg11", String.valueOf(Registered));
        }

        add_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isValid marks the first failing field itself, so a failure simply stops here.
                if (!isValid()) {
                    return;
                }
                Cursor c2 = null;
                if (Registered) {

//Registered=true: update an existing sale, counting the stock sold by the other orders
                        Log.e("pr_or_id", String.valueOf(id));
                        Log.e("Product_sr_no", Product_sr_no);
                        // Sums quantities from every other order of this product, leaving out the
                        // order being edited, so its old quantity is not counted twice against
                        // stock.
                        String qry = "select sum(sal_pro_quantity) as sal_pro_quantity from sales_table where sal_pro_sr_no=? and sal_order_sr_no!=?";
                        Log.e("qryyy", qry);

                        c2 = db.rawQuery(qry, new String[]{Product_sr_no, String.valueOf(id)});
                        // An aggregate query always returns one row, and its sum is null when no
                        // other order sold this product. In that case sal_val is just the entered
                        // quantity.
                        if (c2.getCount() > 0) {
                            c2.moveToFirst();
                            do {
                                sal_qu = c2.getString(c2.getColumnIndex(DatabaseHelper.S_PRO_QUANTITY));

                                if (sal_qu == null) {
                                    sal_val = Integer.parseInt(squant.getText().toString());
                                    Log.e("vallllllll", String.valueOf(sal_val));
                                } else {
                                    // Example: if other orders sold 6 and 4 is entered, sal_val
                                    // becomes 10.
                                    sal_val = Integer.parseInt(squant.getText().toString()) + Integer.parseInt(sal_qu);
                                    Log.e("vallllllll", String.valueOf(sal_val));
                                }
                            } while (c2.moveToNext());
                        }
                        // Total quantity ever purchased for the product. This is the stock ceiling
                        // for all sales combined.
                        String prod_qry = "select sum(pur_pro_quantity) as pur_pro_quantity from Purchase_Entry where pur_pro_sr_no=?";
                        Cursor c1 = db.rawQuery(prod_qry, new String[]{Product_sr_no});
                        if (c1.getCount() > 0) {
                            c1.moveToFirst();
                            do {
                                pur_qu = c1.getString(c1.getColumnIndex(DatabaseHelper.PURC_PRO_QUANTITY));

                            } while (c1.moveToNext());
                        }
                        c2.close();
                        c1.close();
                        // Example: with 10 purchased and 6 sold elsewhere, entering 4 gives 10 >=
                        // 10 and saves. Entering 5 gives 11 and is rejected.
                        if ((Integer.parseInt(pur_qu)) >= (sal_val)) {
                            Log.e("success_addd", "success_Add");
                            Log.e("pname", pname.getText().toString() + "\n"
                                    + "cname\t" + cname.getText().toString() + "\n"
                                    + "pro_sr_no\t" + Product_sr_no + "\n"
                                    + "cu_sr_no\t" + Customer_sr_no + "\n"
                                    + "date11\t" + sdate.getText().toString() + "\n"
                                    + "price\t" + sprice.getText().toString() + "\n"
                                    + "quantity\t" + squant.getText().toString() + "\n"
                                    + dd + "\n" + mm + "\n" + yyyy);

                            // The date parts are rebuilt from the text because a pre-filled sale
                            // may be saved without opening the picker, which leaves dd, mm and
                            // yyyy unset. The text must be in dd/MM/yyyy form.
                            String date = sdate.getText().toString();
                            String[] array = date.split("/");
                            dd = array[0];
                            mm = array[1];
                            yyyy = array[2];
                            Log.e("array", dd + "\n" + mm + "\n" + yyyy);

                            // Updates the row for order id with the current form values. Quantity
                            // and price are parsed straight from the text fields, which isValid
                            // only checked for emptiness.
                            if (helper.UpdateSale(String.valueOf(id), Product_sr_no, Customer_sr_no,
                                    Long.parseLong(squant.getText().toString()), sdate.getText().toString(),
                                    dd, mm, yyyy, Double.valueOf(sprice.getText().toString()))) {
                                Toast.makeText(getApplicationContext(), "Update Successfully", Toast.LENGTH_SHORT).show();
                                pname.setText("");
                                cname.setText("");
                                sprice.setText("");
                                sdate.setText("");
                                squant.setText("");

                            } else {
                                Toast.makeText(getApplicationContext(), "Failed to Update", Toast.LENGTH_SHORT).show();
                            }
                            // Sales_list is opened whether the update succeeded or not, and this
                            // screen is closed.
                            Intent intent = new Intent(getApplicationContext(), Sales_list.class);
                            startActivity(intent);
                            finish();

                        } else {
                            Toast.makeText(Sales_Entry.this, "Quantity is out of stock", Toast.LENGTH_SHORT).show();
                            Log.e("not exists", "Quantity is out of stock");
                        }

                } else {

                    Log.e("else", "else");
                    Log.e("Product_sr_no", Product_sr_no);
                    // Add mode: total purchased quantity for the chosen product, read the same way
                    // as in edit mode.
                    String qry = "select sum(pur_pro_quantity) as pur_pro_quantity from Purchase_Entry where pur_pro_sr_no=?";
                    Log.e("qryyy", qry);

                    c2 = db.rawQuery(qry, new String[]{Product_sr_no});
                    if (c2.getCount() > 0) {
                        c2.moveToFirst();
                        do {
                            pur_qu = c2.getString(c2.getColumnIndex(DatabaseHelper.PURC_PRO_QUANTITY));
                            Log.e("pur_qu", pur_qu);
                        } while (c2.moveToNext());
                        Log.e("sucess", "success");
                    } else {
                        Log.e("Failed", "Failed");
                    }
                    c2.close();

                    // Sums all existing sales of the product. No order is excluded because the new
                    // sale has no row yet.
                    String qry1 = "select sal_pro_sr_no, sum(sal_pro_quantity) as sal_pro_quantity from sales_table where sal_pro_sr_no=?";
                    Log.e("qryyy", qry1);
                    c2 = db.rawQuery(qry1, new String[]{Product_sr_no});
                    if (c2.getCount() > 0) {
                        Log.e("sucess", "success");
                        c2.moveToFirst();
                        do {
                            sal_qu = c2.getString(c2.getColumnIndex(DatabaseHelper.S_PRO_QUANTITY));
                            if (sal_qu == null) {
                                Log.e("nulll", "null");
                                sal_val = Integer.parseInt(squant.getText().toString());
                                Log.e("vall_nulll", String.valueOf(sal_val));
                            } else {
                                Log.e("sal_qu", sal_qu);
                                Log.e("texttt_val", squant.getText().toString());
                                // Example: 15 already sold plus 5 entered gives sal_val 20.
                                sal_val = Integer.parseInt(squant.getText().toString()) + Integer.parseInt(sal_qu);
                                Log.e("val_plus", String.valueOf(sal_val));
                            }
                        } while (c2.moveToNext());

                    } else {
                        Log.e("Failed", "Failed");
                    }
                    c2.close();
                    Log.e("sal_val", String.valueOf(sal_val));
                    // Example: with 20 purchased, entering 5 after 15 sold gives 20 <= 20 and
                    // saves. Entering 6 gives 21 and shows the stock message.
                    if (sal_val <= (Integer.parseInt(pur_qu))) {
                        Log.e("success_addd", "success_Add");
                        Log.e("Product_sr_no11111_add", Product_sr_no + "\n" + Customer_sr_no + "\n" + dd + "\n" + yyyy + "\n" + mm + "\n" + Long.parseLong(squant.getText().toString().trim()) + "\n" + sdate.getText().toString() + "\n" + Double.valueOf(sprice.getText().toString().trim()));

                        // The model is filled and then read back through its getters for the
                        // insert. The date parts come from the last picker selection, not from the
                        // date text.
                        saleDetail.setSal_pro_sr_no(Product_sr_no);
                        saleDetail.setSal_customer_sr_no(Customer_sr_no);
                        saleDetail.setSal_pro_quantity(Long.valueOf(squant.getText().toString()));
                        saleDetail.setSal_date(sdate.getText().toString());
                        saleDetail.setSal_dd(dd);
                        saleDetail.setSal_mm(mm);
                        saleDetail.setSal_yyyy(yyyy);
                        saleDetail.setSal_pro_price(Double.valueOf(sprice.getText().toString()));

                        if (helper.Add_Sales_Entry(saleDetail.getSal_pro_sr_no(), saleDetail.getSal_customer_sr_no(),
                                saleDetail.getSal_pro_quantity(), saleDetail.getSal_date(), saleDetail.getSal_dd(),
                                saleDetail.getSal_mm(), saleDetail.getSal_yyyy(), saleDetail.getSal_pro_price())) {
                            Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                            pname.setText("");
                            cname.setText("");
                            sprice.setText("");
                            sdate.setText("");
                            squant.setText("");
                            // onBackPressed both clears the shared preferences and closes the
                            // screen after a successful insert.
                            onBackPressed();
                        } else {
                            Toast.makeText(getApplicationContext(), "FAiled", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.e("success_faill", "success_Fail");
                        Toast.makeText(Sales_Entry.this, "Not enough stock of this item", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The banner container is only shown and loaded when a network is reported; otherwise the
        // ad area keeps its layout visibility.
        if (isNetworkConnected()) {
            LinearLayout lin_main = findViewById(R.id.lin_main);
            lin_main.setVisibility(View.VISIBLE);
            AdView adView = findViewById(R.id.adViewList);
            AdRequest adRequest = AdsUtils.initBannerAds();
            AdsUtils.showBannerAds(adRequest, adView);
        }
    }

    /**
     * Reports true whenever an active network entry exists; it does not test whether that network
     * is actually connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Checks run in order and stop at the first failure, which marks that field or shows a toast.
     * The date is parsed first so the future-date check can use it.
     */
    private boolean isValid() {
        Calendar myCalendar1 = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        try {
            // When parsing fails, for example on empty text, the date field keeps its previous
            // value. The empty-date check below returns before it is used.
            date = sdf.parse(sdate.getText().toString());
            Log.e("month_name2", new SimpleDateFormat("dd/MM/yyyy").format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (pname.getText().toString().equals("")) {
            pname.setError("Product Name is required");
            return false;
        }
        if (cname.getText().toString().equals("")) {
            cname.setError("Customer Name is required");
            return false;
        }
        if (squant.getText().toString().equals("")) {
            squant.setError("Product quantity is required");
            return false;
        }
        if (sdate.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Date is required", Toast.LENGTH_SHORT).show();
            sdate.setError("Product Date is required");
            return false;
        }
        if (sprice.getText().toString().equals("")) {
            sprice.setError("Product Price is required");
            return false;
        }
        // The parsed date is midnight of that day, and it is compared with the current instant. So
        // today and earlier pass, while any later day is rejected.
        if (date.before(myCalendar1.getTime())) {

        } else {
            Toast.makeText(getApplicationContext(), "Future Date Not Allowed", Toast.LENGTH_SHORT).show();
            sdate.setError("Future date not allowed");
            return false;
        }

        if (!pname.getText().toString().equals("")) {
            // The product must appear in at least one purchase row, matched by product name
            // through the join. Otherwise no stock exists to sell.
            String qry = "select pur.pur_pro_sr_no,p.pro_name from Purchase_Entry as pur inner join product_data as p where pur.pur_pro_sr_no=p.pro_sr_no and p.pro_name=?";
            Log.e("qry", qry);
            Cursor c = db.rawQuery(qry, new String[]{pname.getText().toString()});
            int purchases = c.getCount();
            c.close();
            if (purchases > 0) {

            } else {
                Toast.makeText(Sales_Entry.this, "Product Not exists in purchase list", Toast.LENGTH_SHORT).show();
                return false;
            }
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
        SharedPreferences sharedPref3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        SharedPreferences.Editor editor = sharedPref3.edit();
        editor.clear();
        editor.commit();
        // When the launching intent carried the "next" extra, going back opens the vendor detail
        // list instead of just returning.
        if (getIntent().hasExtra("next")) {
            Intent intent = new Intent(Sales_Entry.this, Vendor_Detail_List.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

@Override
protected void onResume() {
        super.onResume();
        Log.e("resume", "resume");
        productsList = helper.getProductList();
        productlist_adapter = new SpiPrdctAdpt(this, R.layout.spi_productlist_row, productsList);
        pname.setAdapter(productlist_adapter);

        customerList = helper.getCustomerList();
        customerlist_adapter = new SpiCstmrAdpt(this, R.layout.spi_vendorlist_row, customerList);
        cname.setAdapter(customerlist_adapter);
        productlist_adapter.notifyDataSetChanged();
        customerlist_adapter.notifyDataSetChanged();
        }
        }
