/*
 * Lists purchase orders in a RecyclerView and lets the user delete or edit each one.
 * onBindViewHolder fills a purchase_list_item row with a running number, product, vendor,
 * quantity, date, unit price and line total, prefixed by the currency symbol stored in the
 * currencyfile preferences. The delete button first calls getQuantity, which sums purchases and
 * sales of the product in the database, and allows deletion only while the row's quantity is still
 * covered by stock. After confirmation it removes the entry from both the list and the database.
 * The edit button stores the order id in default preferences and hands over to Purchase_Entry.
 */
package com.zenvafen.stock_management_app.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvafen.stock_management_app.DatabaseHelper;
import com.zenvafen.stock_management_app.Purchase_Entry;
import com.zenvafen.stock_management_app.R;
import com.zenvafen.stock_management_app.model.PurchaseDetail;
import com.zenvafen.stock_management_app.model.PurchaseOrderDetail;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class PurOrdrAdpt extends RecyclerView.Adapter<PurOrdrAdpt.MyViewHolder> {


    Context context;
    List<PurchaseOrderDetail> purchaseOrderDetailList;
    DatabaseHelper db;
    List<PurchaseDetail> purchaseDetails;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    SQLiteDatabase sdb;
    /**
     * Static, so these totals are shared by every instance and keep the values left by the most
     * recent getQuantity call; they start at 0.
     */
    static long final_sales = 0, final_purchase = 0, final_quantity = 0;
    /**
     * Stock on hand last computed by getQuantity for the product whose delete button was tapped.
     */
    long Product_stock_Quantity = 0;
    public PurOrdrAdpt(Context context, List<PurchaseOrderDetail> purchaseOrderDetailList) {

        this.context = context;
        this.purchaseOrderDetailList = purchaseOrderDetailList;
        db = new DatabaseHelper(context);
       sdb = db.getWritableDatabase();
    }

    @NonNull
    @Override
    public PurOrdrAdpt.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.purchase_list_item, null, false);
        // A null parent drops the row layout's root parameters, so full width and wrapped height
        // are set here explicitly.
        item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull PurOrdrAdpt.MyViewHolder holder, final int position) {

        final PurchaseOrderDetail purchaseOrder = purchaseOrderDetailList.get(position);
        // The row number is position + 1, so it depends on the row's place in the list, not on any
        // stored order number.
        holder.pname.setText((position + 1) + ". " + purchaseOrder.getPro_name());

        holder.vname.setText(purchaseOrder.getVendor_name());
        holder.quant.setText(Long.toString(purchaseOrder.getPur_pro_quantity()));
        Log.e("date1111", String.valueOf(purchaseOrder.getPur_date()));

        String dateString = String.valueOf(purchaseOrder.getPur_date());
        Log.e("date",dateString);
        holder.date.setText(dateString);

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        // US symbols keep a dot as decimal separator; #.## prints up to two decimals, e.g. 12.5 as
        // 12.5 and 40.0 as 40.
        final DecimalFormat decimalFormat = new DecimalFormat("#.##", decimalFormatSymbols);
        pref = context.getSharedPreferences("currencyfile", Context.MODE_PRIVATE);
        editor = pref.edit();
        Log.e("firstclick", String.valueOf(pref.getBoolean("firstclick",false)));
        // Falls back to the literal text currency when no symbol has been saved under the currency
        // key.
        String sym = pref.getString("currency","currency");
        Log.e("symbol", sym);
        Log.e("price", decimalFormat.format(purchaseOrder.getPur_pro_price()));
        holder.price.setText(sym + " " +decimalFormat.format(purchaseOrder.getPur_pro_price()));

        // Line total is quantity times unit price as a double, e.g. 4 units at 12.5 give 50,
        // displayed as 50.
        double val = purchaseOrder.getPur_pro_quantity() * purchaseOrder.getPur_pro_price();
        Log.e("val", String.valueOf(val));
        holder.total.setText(sym + " " +decimalFormat.format(val));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pro_sr_no = purchaseOrder.getPur_pro_sr_no();
                Log.e("pro_sr_no",pro_sr_no);
                // Example: with purchases of 10 and 5 and sales of 6 for this product, stock is 9,
                // so a purchase row of 9 units passes the check below and a row of 10 does not,
                // since removing it would leave sales above purchases.
                Product_stock_Quantity = getQuantity(pro_sr_no);
                Log.e("Product_stock_Quantity", String.valueOf(Product_stock_Quantity));
                // a purchase can only be deleted while its quantity is still in stock
                if (Integer.parseInt(holder.quant.getText().toString()) <= Product_stock_Quantity) {
                    Log.e("truee","truee");
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Do you want to delete this item?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.e("yes", "yes");
                            // Removes by the position captured when this row was bound, then
                            // deletes the database row by the order serial number, which must
                            // parse as an int.
                            purchaseOrderDetailList.remove(position);
                            db.deletePurchase(Integer.parseInt(purchaseOrder.getPur_order_sr_no()));
                            // Reloads the full purchase list from the database after the delete.
                            purchaseDetails = db.getPurchase();
                            // A full refresh is used because every later row's number and captured
                            // position shift down by one after a removal.
                            notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton("no", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.e("no", "no");
                            dialogInterface.cancel();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.setTitle("Alert Message");
                    alertDialog.show();
                } else {
                    Log.e("false","false");
                    // Reached when stock on hand is below this row's quantity, meaning part of it
                    // has already been sold.
                    Toast.makeText(context.getApplicationContext(), "Products Already Sale", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit request travels through the app's default preferences: Registered, id
                // and position are written with apply before Purchase_Entry starts, and the same
                // id is also passed as an Intent extra.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
                editor.putBoolean("Registered", true);
                editor.putInt("id", Integer.parseInt(purchaseOrder.getPur_order_sr_no()));
                editor.putInt("position", position);
                editor.apply();
                Intent f = new Intent(context, Purchase_Entry.class);
                f.putExtra("id", Integer.parseInt(purchaseOrder.getPur_order_sr_no()));
                // The host is finished right after starting Purchase_Entry, so the context given
                // to this adapter must be an Activity or the cast that follows throws.
                context.startActivity(f);
                ((Activity) context).finish();

            }
        });


    }

    // stock on hand of a product: total purchased minus total sold
    private long getQuantity(String product_id) {
        // Builds two SUM queries, one over Purchase_Entry and one over the sales table, each
        // filtered by the product serial number passed as a bound argument.
        String sql = "";
        String sql2 = "";
        try {
            sql = "SELECT sum(" + DatabaseHelper.PURC_PRO_QUANTITY + ") FROM Purchase_Entry where " + DatabaseHelper.PURC_PRO_SR_NO + " = ?";
            sql2 = "SELECT sum(" + DatabaseHelper.S_PRO_QUANTITY + ") FROM " + DatabaseHelper.TABLE_SALES + " where " + DatabaseHelper.S_PRO_SR_NO + " = ?";
            Log.e("sezad", sql);
            Cursor cursor = sdb.rawQuery(sql, new String[]{product_id});
            Cursor cursor1 = sdb.rawQuery(sql2, new String[]{product_id});
            Log.e("cursor count", cursor.getCount() + "");
            Log.e("cursor count", cursor1.getCount() + "");
            // An aggregate query with no GROUP BY yields a single row, so each branch reads column
            // 0 of that row into its shared static total.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                final_purchase = cursor.getLong(0);
                Log.e("purchase sum", final_purchase + "");

            }
            if (cursor1.getCount() > 0) {
                cursor1.moveToFirst();
                final_sales = cursor1.getLong(0);

                Log.e("sales sum", final_sales + "");
            }
            cursor.close();
            cursor1.close();
            // Stock on hand is the purchased total minus the sold total; this is the value the
            // delete check compares with the row's quantity.
            final_quantity = final_purchase - final_sales;
            Log.e("final quantity ", final_quantity + "");
        } catch (Exception e) {
            // A failed query is only logged; the method then returns whatever final_quantity held
            // from an earlier call.
            Log.e("error1111",e.getMessage());
        }
        return final_quantity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView pname, pno,vname, quant, date, total, price;
        ImageView edit, delete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            pname = itemView.findViewById(R.id.pname);
            vname = itemView.findViewById(R.id.vname);
            date = itemView.findViewById(R.id.pdate);
            quant = itemView.findViewById(R.id.pquant);
            total = itemView.findViewById(R.id.ptotal);
            price = itemView.findViewById(R.id.price);

            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);

        }
    }
    @Override
    public int getItemCount() {
        return purchaseOrderDetailList.size();
    }
}
