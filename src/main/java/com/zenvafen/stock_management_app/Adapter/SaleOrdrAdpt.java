/*
 * Lists sale orders in a RecyclerView with delete and edit actions, in the same shape as the
 * purchase list. onBindViewHolder fills each sales_list_item row with a running number, product,
 * customer, quantity, date, unit price and line total, using the currency symbol from the
 * currencyfile preferences. Delete asks for confirmation and then removes the entry from the list
 * and from the database through DatabaseHelper, with no stock check. Edit records the order id in
 * default preferences and switches to Sales_Entry.
 */
package com.zenvafen.stock_management_app.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.stock_management_app.DatabaseHelper;
import com.zenvafen.stock_management_app.R;
import com.zenvafen.stock_management_app.Sales_Entry;
import com.zenvafen.stock_management_app.model.SaleDetail;
import com.zenvafen.stock_management_app.model.SaleOrderDetail;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class SaleOrdrAdpt extends RecyclerView.Adapter<SaleOrdrAdpt.MyViewHolder> {

    Context context;
    List<SaleOrderDetail> saleOrderDetailList;
    DatabaseHelper db;
    List<SaleDetail> saleDetailList;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public SaleOrdrAdpt(Context context, List<SaleOrderDetail> saleOrderDetailList) {
        this.context = context;
        this.saleOrderDetailList = saleOrderDetailList;
        // Database work goes through the helper's deleteSale and getSale calls made from the
        // delete dialog, so no database handle is opened here.
        db = new DatabaseHelper(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.sales_list_item, null, false);
        // A null parent drops the row layout's root parameters, so full width and wrapped height
        // are set here explicitly.
        item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new SaleOrdrAdpt.MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final SaleOrderDetail saleOrder = saleOrderDetailList.get(position);
        // The number prefix is position + 1, so it changes whenever an earlier row is removed.
        holder.s_pname.setText((position + 1) + ". " + saleOrder.getPro_name());
        holder.s_cname.setText(saleOrder.getCustomer_name());
        holder.s_quant.setText(String.valueOf(saleOrder.getSal_pro_quantity()));
       Log.e("date1111", String.valueOf(saleOrder.getSal_date()));

        Log.e("pro_quantity", String.valueOf(saleOrder.getSal_pro_quantity()));

        String dateString = String.valueOf(saleOrder.getSal_date());
        holder.s_date.setText(dateString);
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        // US symbols keep a dot as decimal separator whatever the device locale; #.## shows at
        // most two decimals.
        final DecimalFormat decimalFormat = new DecimalFormat("#.##", decimalFormatSymbols);
        pref = context.getSharedPreferences("currencyfile", Context.MODE_PRIVATE);
        editor = pref.edit();
        Log.e("firstclick", String.valueOf(pref.getBoolean("firstclick",false)));
        String sym = pref.getString("currency","currency");
        Log.e("symbol", sym);
        // The logged price is prefixed with R.string.Rs, while the displayed price uses the
        // preference symbol sym.
        Log.e("price", context.getString(R.string.Rs) + decimalFormat.format(saleOrder.getSal_pro_price()));

        holder.s_price.setText(sym + " "+decimalFormat.format(saleOrder.getSal_pro_price()));
        // Line total is quantity times unit price as a double, e.g. 3 units at 12.5 give 37.5.
        double val = saleOrder.getSal_pro_quantity() * saleOrder.getSal_pro_price();
        holder.s_total.setText(sym +" " + decimalFormat.format(val));

        holder.s_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to delete this item?");
                // Not cancelable, so back presses and outside taps do not dismiss it and only yes
                // or no closes the dialog.
                builder.setCancelable(false);
                builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Log.e("yes", "yes");
                        // Removes by the position captured at bind time, then deletes the database
                        // row by the sale order serial number, which must parse as an int.
                        saleOrderDetailList.remove(position);
                        db.deleteSale(Integer.parseInt(saleOrder.getSal_order_sr_no()));
                        saleDetailList = db.getSale();
                        // A full refresh renumbers every later row and rebinds their click
                        // handlers with their new positions.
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
            }
        });

        holder.s_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Registered, id and position go into the default preferences with apply, and the
                // id is also passed as an Intent extra to Sales_Entry.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
                editor.putBoolean("Registered", true);
                editor.putInt("id", Integer.parseInt(saleOrder.getSal_order_sr_no()));
                editor.putInt("position", position);
                editor.apply();
                Intent f = new Intent(context, Sales_Entry.class);
                f.putExtra("id", Integer.parseInt(saleOrder.getSal_order_sr_no()));
                // The host is finished right after starting Sales_Entry, so this adapter's context
                // must be an Activity or the cast that follows throws.
                context.startActivity(f);
                ((Activity) context).finish();
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView s_pname, s_pno,s_cname,s_type, s_quant, s_date, s_total, s_price;
        ImageView s_edit, s_delete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            s_pname = itemView.findViewById(R.id.s_pname);
            s_cname = itemView.findViewById(R.id.s_cname);
            s_date = itemView.findViewById(R.id.s_date);
            s_quant = itemView.findViewById(R.id.sp_quant);
            s_total = itemView.findViewById(R.id.s_total);
            s_price = itemView.findViewById(R.id.s_price);

            s_edit = itemView.findViewById(R.id.s_edit);
            s_delete = itemView.findViewById(R.id.s_delete);

        }
    }

    @Override
    public int getItemCount() {
        return saleOrderDetailList.size();
    }
}
