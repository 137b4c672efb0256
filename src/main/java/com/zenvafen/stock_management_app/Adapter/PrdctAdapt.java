/*
 * Builds one list row per product, showing its image, name and the total quantities purchased,
 * sold and left in stock, read from the Purchase_Entry and sales tables. onBindViewHolder runs the
 * aggregate queries for the row's product id and attaches share, delete and edit click handlers.
 * The quantity totals are adapter fields, so each bind overwrites the values left by the row bound
 * before it. The database handle is opened during binding, and the delete handler reuses it.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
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
import com.zenvafen.stock_management_app.Product_List_Add;
import com.zenvafen.stock_management_app.R;
import com.zenvafen.stock_management_app.model.Add_PRODUCTS;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import static com.zenvafen.stock_management_app.DatabaseHelper.PURC_PRO_PRICE;
import static com.zenvafen.stock_management_app.DatabaseHelper.PURC_PRO_QUANTITY;
import static com.zenvafen.stock_management_app.DatabaseHelper.PURC_PRO_SR_NO;
import static com.zenvafen.stock_management_app.DatabaseHelper.S_PRO_PRICE;
import static com.zenvafen.stock_management_app.DatabaseHelper.S_PRO_QUANTITY;
import static com.zenvafen.stock_management_app.DatabaseHelper.S_PRO_SR_NO;
import static com.zenvafen.stock_management_app.DatabaseHelper.TABLE_SALES;

/**
 * Each row's product comes from addProductsList by position. The delete handler replaces that list
 * after reloading it from the database.
 */
public class PrdctAdapt extends RecyclerView.Adapter<PrdctAdapt.PlaceViewHolder>{
    List<Add_PRODUCTS> addProductsList;
    Context context;
    SQLiteDatabase db;
    DatabaseHelper helper;
    /**
     * Shared across all rows. Each bind reassigns these totals from its own query results, so they
     * only reflect the row bound most recently.
     */
    Double Total_pur_quant=0.0,Total_Sale_Quant=0.0,Total_Purchase_Price=0.0,Total_Sale_Price=0.0;
    public PrdctAdapt(Context context,List<Add_PRODUCTS> addProductsList){
        this.addProductsList=addProductsList;
        this.context = context;
    }
    @Override
    public PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view is inflated without a parent, so the next line sets layout params to make the
        // row fill the list width and wrap its height.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_item, null, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A new helper is created for every view holder. onBindViewHolder always runs after this,
        // so helper is never null when a row is bound.
        helper = new DatabaseHelper(context);
        return new PlaceViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull final PlaceViewHolder placeViewHolder, final int pos) {
        // pos is captured by the click listeners below. Their list lookups use the position as it
        // was when this row was bound.
        final Add_PRODUCTS PRODUCT = addProductsList.get(pos);
        placeViewHolder.pname.setText(PRODUCT.getName());

        byte[] outImage=PRODUCT.getImage();
        // Decodes the stored bytes on every bind. A null image array would fail here on
        // outImage.length.
        Bitmap theImage = BitmapFactory.decodeByteArray(outImage, 0, outImage.length);
        placeViewHolder.pimage.setImageBitmap(theImage);

        // Plain-text summary sent as EXTRA_TEXT when the share button is pressed.
        final String data="Name : "+PRODUCT.getName()+"\nBarcode : "+PRODUCT.getBarcode()+"\nColor : "+PRODUCT.getColor()+"\nSize : "+Integer.toString(PRODUCT.getSize())+"\nDesc : "+PRODUCT.getDesc();
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        // The US symbols force a dot as the decimal separator. "#.##" keeps at most two decimals
        // and drops trailing zeros, so 3.0 shows as "3" and 2.5 as "2.5".
        final DecimalFormat format = new DecimalFormat("#.##",symbols);



        placeViewHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //sharing product image and details
                Bitmap icon = ((BitmapDrawable) placeViewHolder.pimage.getDrawable()).getBitmap();
                // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an
                // Activity.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The image view holds the bitmap set in onBindViewHolder, so the BitmapDrawable
                // cast holds. MediaStore saves a copy with the title "position" and returns its
                // content URI as a string.
                Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), icon, "position", null));
                shareIntent.putExtra(Intent.EXTRA_TEXT, data);
                shareIntent.putExtra(Intent.EXTRA_STREAM,bmpUri);
                shareIntent.setType("image/png");
                context.startActivity(Intent.createChooser(shareIntent,"Share Product Data"));
            }
        });

        placeViewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The product id is passed as a bound query argument, not concatenated into the
                // SQL.
                final String pro_id=Integer.toString(PRODUCT.getId());
                Log.e("pro_id1",pro_id);

                try {
                    String fetchPurchasereq = "SELECT * FROM Purchase_Entry WHERE " + PURC_PRO_SR_NO + " = ?";

                    Log.e(DatabaseHelper.class.getName(), fetchPurchasereq);

                    // db was opened in onBindViewHolder, which always runs before this listener
                    // can fire.
                    Cursor checkPurReq = db.rawQuery(fetchPurchasereq, new String[]{pro_id});

                    Log.e("ccc", "SELECT * FROM Purchase_Entry where pur_pro_sr_no=" + pro_id + " ");
                    int purchases = checkPurReq.getCount();
                    checkPurReq.close();
                    // A product that appears in any purchase row is never deleted; only a toast is
                    // shown.
                    if(purchases >0){

                        Toast.makeText(context, "Product already in purchase list, You can't delete this item", Toast.LENGTH_LONG).show();
                    }
                    else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("Do you want to delete this item?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Log.e("yes", "yes");
                                // Deletes by id, then reloads the whole product list from the
                                // database instead of removing one item. notifyDataSetChanged then
                                // rebinds every row.
                                helper.deleteProduct(addProductsList.get(pos).getId());
                                addProductsList = helper.getProductList();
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
                        AlertDialog alert = builder.create();
                        alert.setTitle("Alert Message");
                        alert.show();

                    }


                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        placeViewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // Hands the product id and row position to Product_List_Add through default
                // SharedPreferences, with the Registered flag set to true.
                SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("Registered", true);
                editor.putInt("id",addProductsList.get(pos).getId());
                editor.putInt("position",pos);
                editor.apply();

                // finish() below casts context to Activity, so this adapter must be built with an
                // Activity context for editing to work.
                Intent intent = new Intent(context,Product_List_Add.class);
                context.startActivity(intent);
                ((Activity)context).finish();

            }
        });

        //getting total purchase quantity of particular product
        // Create and/or open a database that will be used for reading and writing.
        db = helper.getWritableDatabase();

        // An aggregate without GROUP BY always returns exactly one row, so getCount() is 1 even
        // when the product has no purchases. SUM is then NULL.
        String PUR_total_quant = "SELECT sum(" + PURC_PRO_QUANTITY + ") as "+ PURC_PRO_QUANTITY + " from Purchase_Entry where "+ PURC_PRO_SR_NO+"="+addProductsList.get(pos).getId();

        Cursor sc_pur = db.rawQuery(PUR_total_quant, null);

        Log.e("pur_avg_qury", "SELECT sum(" + PURC_PRO_QUANTITY + ") as "+ PURC_PRO_QUANTITY + " from Purchase_Entry where "+ PURC_PRO_SR_NO+"="+addProductsList.get(pos).getId());

        if (sc_pur.getCount() > 0) {
            // This point is reached if there are results in the returned cursor
            sc_pur.moveToFirst();
            // The column is read through the alias, which reuses the quantity column name.
            Total_pur_quant=sc_pur.getDouble(sc_pur.getColumnIndex(PURC_PRO_QUANTITY));
        }
        sc_pur.close();

        //setting quantity of purchased product
        placeViewHolder.p_purchase.setText(format.format(Total_pur_quant));


        //getting total sale quantity of particular product

        String SAL_total_quant = "SELECT sum(" + S_PRO_QUANTITY + ") as "+ S_PRO_QUANTITY + " from "+TABLE_SALES+" where "+ S_PRO_SR_NO+"="+addProductsList.get(pos).getId();

        Cursor sc_sal = db.rawQuery(SAL_total_quant, null);

        Log.e("sal_avg_qury", "SELECT sum(" + S_PRO_QUANTITY + ") as "+ S_PRO_QUANTITY + " from "+TABLE_SALES+" where "+ S_PRO_SR_NO+"="+addProductsList.get(pos).getId());

        if (sc_sal.getCount() > 0) {
            // This point is reached if there are results in the returned cursor
            sc_sal.moveToFirst();
            Total_Sale_Quant=sc_sal.getDouble(sc_sal.getColumnIndex(S_PRO_QUANTITY));
        }
        sc_sal.close();

        //set sale quantity of product
        placeViewHolder.p_sale.setText((format.format(Total_Sale_Quant)));

        //getting total stock quantity of product

        String stock_quantity=String.valueOf(Total_pur_quant-Total_Sale_Quant);

        // Stock is purchases minus sales, for example 10 bought and 4 sold gives 6.0.
        Log.e("vallll",stock_quantity);


        //getting total purchase price of particular product

         String PUR_total_price = "SELECT sum(" + PURC_PRO_QUANTITY +"*"+PURC_PRO_PRICE+ ") as "+ PURC_PRO_PRICE + " from Purchase_Entry where "+ PURC_PRO_SR_NO+"="+addProductsList.get(pos).getId();

        // Sums quantity times unit price over all purchase rows, for example 10 × 5 + 2 × 6 = 62.
        // It is aliased under the price column name.
        Cursor sc1 = db.rawQuery(PUR_total_price, null);

        Log.e("pur_avg_qry_price", "SELECT sum(" + PURC_PRO_QUANTITY +"*"+PURC_PRO_PRICE+ ") as "+ PURC_PRO_QUANTITY + " from Purchase_Entry where "+ PURC_PRO_SR_NO+"="+addProductsList.get(pos).getId());

        if (sc1.getCount() > 0) {
            // This point is reached if there are results in the returned cursor
            sc1.moveToFirst();
            Total_Purchase_Price=sc1.getDouble(sc1.getColumnIndex(PURC_PRO_PRICE));
        }
        sc1.close();

        //getting total sale price of particular product

        String SAL_total_price ="SELECT sum(" + S_PRO_QUANTITY +"*"+S_PRO_PRICE+ ") as "+ S_PRO_PRICE + " from "+TABLE_SALES+" where "+ S_PRO_SR_NO+"="+addProductsList.get(pos).getId();

        Cursor sc_price = db.rawQuery(SAL_total_price, null);

        Log.e("sal_avg_qry_price", "SELECT sum(" + S_PRO_QUANTITY +"*"+S_PRO_PRICE+ ") as "+ S_PRO_PRICE + " from "+TABLE_SALES+" where "+ S_PRO_SR_NO+"="+addProductsList.get(pos).getId());

        if (sc_price.getCount() > 0) {
            // This point is reached if there are results in the returned cursor
            sc_price.moveToFirst();
            Total_Sale_Price=sc_price.getDouble(sc_price.getColumnIndex(S_PRO_PRICE));
        }
        sc_price.close();



        //set stock quantity of particular product
         if(Total_Sale_Quant.equals(Total_pur_quant)){

            // Equal totals mean everything bought was sold, so this always shows "0".
            placeViewHolder.p_stock.setText(format.format(Total_pur_quant-Total_Sale_Quant));
            Log.e("euql","Total_Sale_Quant==Total_pur_quant");

        }
        else if(!Total_Sale_Quant.equals(Total_pur_quant)){

            Log.e("not euql","(Total_Sale_Quant-Total_pur_quant)>0");
            // Shows purchases minus sales, for example 10 − 4 = "6". The result is negative if
            // more was sold than bought.
            placeViewHolder.p_stock.setText(format.format(Total_pur_quant-Total_Sale_Quant));

            // Algebraically equals the sale quantity, for example 10 − (10 − 4) = 4. It is only
            // logged.
            Double sold_count=Total_pur_quant-(Total_pur_quant-Total_Sale_Quant);
            Log.e("sold_count",sold_count.toString());

            // Average purchase cost per unit, for example a total of 62 over 12 units is about
            // 5.17. It is only logged.
            Double price_per_item= Total_Purchase_Price/Total_pur_quant;
            Log.e("price_per_item",price_per_item.toString());


        }


    }

    @Override
    public int getItemCount() {
        // The row count follows whichever list is current, including one reloaded after a delete.
        return addProductsList.size();
    }


    /**
     * The holder looks up only the views this adapter uses. pro_loss is left unset here.
     */
    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        TextView pname,p_purchase,p_sale,p_stock,pro_loss;
        ImageView share,edit,delete,pimage;

        public PlaceViewHolder(@NonNull View itemView) {
            super(itemView);
            pimage = itemView.findViewById(R.id.pimage);
            pname = itemView.findViewById(R.id.pname);
            edit = itemView.findViewById(R.id.edit);
            share = itemView.findViewById(R.id.share);
            delete = itemView.findViewById(R.id.delete);
            p_purchase = itemView.findViewById(R.id.p_purchase);
            p_stock=itemView.findViewById(R.id.p_stock);
            p_sale=itemView.findViewById(R.id.p_sale);


        }
    }
}
