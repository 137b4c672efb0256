/*
 * Binds vendors to a RecyclerView of rows that show a name, with buttons to delete, edit and
 * expand details. The constructor opens one writable database through DatabaseHelper, and all
 * click handlers share it. Delete first counts the vendor's purchase entries and offers a confirm
 * dialog only when there are none; on confirmation it deletes, reloads the list and refreshes.
 * Edit saves the vendor's id and row position in default shared preferences, starts the vendor
 * entry screen and finishes the current one. The expand arrow toggles a details panel, and the
 * arrow's tag tracks its state.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvafen.stock_management_app.DatabaseHelper;
import com.zenvafen.stock_management_app.R;
import com.zenvafen.stock_management_app.model.Vendor;
import com.zenvafen.stock_management_app.vendor_entry;

import java.util.List;

public class VndrAdpt extends RecyclerView.Adapter<VndrAdpt.MyViewHolder> {
    /**
     * Backing list read by getItemCount; a confirmed delete replaces it with a fresh list from the
     * database.
     */
    List<Vendor> vendorList;
    Context context;
    DatabaseHelper db;
    SQLiteDatabase sdb;

    public VndrAdpt(Context context, List<Vendor> vendorList) {
        this.vendorList = vendorList;
        this.context = context;
        // Opened once per adapter; every purchase check and delete goes through this connection.
        db = new DatabaseHelper(context);
        sdb = db.getWritableDatabase();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout params are set by hand to fill the width
        // and wrap the height.
        View view = LayoutInflater.from(context).inflate(R.layout.vendor_list_item, null, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final Vendor vendor = vendorList.get(position);
        holder.vname.setText(vendor.getVendor_name());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the Vendor captured at bind time, so the id belongs to the row as it was
                // bound.
                final String ve_id = vendor.getVendor_sr_no();
                Log.e("ve_id1", ve_id);
                try {
                    // The vendor serial is bound to the ? placeholder; filledQuery below is built
                    // only for the log and is never run.
                    String selectQuery = "SELECT * FROM Purchase_Entry WHERE " + DatabaseHelper.PURC_VNDR_SR_NO + " = ?";
                    Log.e(DatabaseHelper.class.getName(), selectQuery);
                    String filledQuery = "SELECT * FROM Purchase_Entry where pur_vendor_sr_no=" + ve_id + " ";
                    Cursor cursor = sdb.rawQuery(selectQuery, new String[]{ve_id});
                    Log.e("ccc", filledQuery);
                    int purchases = cursor.getCount();
                    cursor.close();
                    // Any purchase row that refers to this vendor blocks deletion; for example, a
                    // count of 2 shows the toast and no dialog.
                    if (purchases > 0) {
                        Toast.makeText(context, "Vendor already in purchase list, You can't delete this item", Toast.LENGTH_LONG).show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("Do you want to delete this item?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.e("yes", "yes");
                                // The serial must parse as an int. After the delete, the list is
                                // reread from the database and the whole list is redrawn.
                                db.deleteVendor(Integer.parseInt(vendor.getVendor_sr_no()));
                                vendorList = db.getVendorList();
                                VndrAdpt.this.notifyDataSetChanged();
                            }
                        });
                        builder.setNegativeButton("no", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.e("no", "no");
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.setTitle("Alert Message");
                        alert.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Holders are recycled, so every bind resets the arrow to the collapsed state and hides the
        // details. Tag "pic1" means collapsed and "pic2" means expanded.
        holder.more.setImageResource(R.drawable.ic_arrow);
        holder.more.setTag("pic1");
        holder.more_detail.setVisibility(View.GONE);
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("Registered", true);
                // Reads the vendor through the position captured when the row was bound, not the
                // holder's current adapter position.
                editor.putInt("id", Integer.parseInt(vendorList.get(position).getVendor_sr_no()));
                editor.putInt("position", position);
                editor.apply();
                // The cast that follows requires the adapter's context to be an Activity; the
                // current screen is finished once the entry screen is started.
                Intent intent = new Intent(context, vendor_entry.class);
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        });

        // Both animations are loaded on every bind and captured by the toggle listener below.
        final Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        final Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a "pic1" tag expands; any other tag, including null, takes the collapse
                // branch.
                if (holder.more.getTag() != null && holder.more.getTag().toString().equals("pic1")) {
                    holder.more_detail.setVisibility(View.VISIBLE);
                    holder.more.setImageResource(R.drawable.arrow_up);
                    holder.more.setTag("pic2");
                    // Detail texts are filled only when expanding, from the Vendor captured at
                    // bind.
                    holder.vcname.setText(vendor.getVendor_company_nm());
                    holder.vadd.setText(vendor.getVendor_address());
                    holder.vphn.setText(vendor.getVendor_mo_no());
                    holder.vmail.setText(vendor.getVendor_email_id());

                    holder.more_detail.startAnimation(slideDown);
                } else {
                    holder.more_detail.setVisibility(View.GONE);
                    holder.more.setImageResource(R.drawable.ic_arrow);
                    holder.more.setTag("pic1");
                    holder.more_detail.startAnimation(slideUp);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return vendorList.size();
    }

    /**
     * Holds the views of one row, looked up by id once when the holder is created; vcname, vadd,
     * vphn and vmail sit inside the collapsible more_detail panel.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView vname, vcname, vadd, vphn, vmail;
        ImageView edit, delete, more;
        LinearLayout more_detail;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            vname = itemView.findViewById(R.id.vname);
            vcname = itemView.findViewById(R.id.cname);
            vadd = itemView.findViewById(R.id.add);
            vphn = itemView.findViewById(R.id.phn);
            vmail = itemView.findViewById(R.id.email);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
            more = itemView.findViewById(R.id.more);
            more_detail = itemView.findViewById(R.id.more_detail);
        }
    }
}
