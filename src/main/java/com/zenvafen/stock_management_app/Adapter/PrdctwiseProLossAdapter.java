/*
 * Builds one list row per product with the purchase cost, sales revenue, value of the remaining
 * stock and profit or loss, each prefixed by a saved currency symbol. For each bound row, two
 * aggregate queries return total quantity and total quantity × price from Purchase_Entry and the
 * sales table. The values shown are derived from the average purchase cost per unit. The totals
 * are adapter fields that every bind overwrites.
 */
package com.zenvafen.stock_management_app.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class PrdctwiseProLossAdapter extends RecyclerView.Adapter<PrdctwiseProLossAdapter.PlaceViewHolder>{
    List<Add_PRODUCTS> addProductsList;
    Context context;
    SQLiteDatabase db;
    DatabaseHelper helper;
    /**
     * These totals are overwritten on each bind, so they only hold the values of the last row
     * bound.
     */
    Double Total_pur_quant=0.0,Total_Sale_Quant=0.0,Total_Purchase_Price=0.0,Total_Sale_Price=0.0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public PrdctwiseProLossAdapter(Context context, List<Add_PRODUCTS> addProductsList){
        this.addProductsList=addProductsList;
        this.context = context;
        // Created once per adapter here, unlike a helper created per view holder.
        helper = new DatabaseHelper(context);
    }
    @Override
    public PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pro_loss_item1, null, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PlaceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final PlaceViewHolder placeViewHolder, final int pos) {
        final Add_PRODUCTS PRODUCT = addProductsList.get(pos);
        placeViewHolder.pname.setText(PRODUCT.getName());

        byte[] outImage=PRODUCT.getImage();
        Bitmap theImage = BitmapFactory.decodeByteArray(outImage, 0, outImage.length);
        placeViewHolder.pimage.setImageBitmap(theImage);

        // The symbol is read from the private "currencyfile" preferences on every bind.
        pref = context.getSharedPreferences("currencyfile", Context.MODE_PRIVATE);
        editor=pref.edit();

        Log.e("firstclick",String.valueOf(pref.getBoolean("firstclick",false)));

        // If no currency was saved, the literal word "currency" is shown as the prefix.
        String symbol=pref.getString("currency","currency");

        Log.e("symbol",symbol);

        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        final DecimalFormat format = new DecimalFormat("#.##",symbols);

        //getting total purchase quantity and price of particular product
        // Create and/or open a database that will be used for reading and writing.
        db = helper.getWritableDatabase();

        // Each query returns both totals in one row. Quantity is aliased as the quantity column
        // and quantity × price as the price column.
        String PUR_total_price = "SELECT sum(" + PURC_PRO_QUANTITY + ") as "+ PURC_PRO_QUANTITY + ","
                + "sum("+ PURC_PRO_QUANTITY +"*"+ PURC_PRO_PRICE + ") as "+ PURC_PRO_PRICE+" from Purchase_Entry where "+ PURC_PRO_SR_NO+"="+addProductsList.get(pos).getId();

        Cursor sc1 = db.rawQuery(PUR_total_price, null);

        Log.e("pur_avg_qry_price", "SELECT sum(" + PURC_PRO_QUANTITY +"*"+PURC_PRO_PRICE+ ") as "+ PURC_PRO_QUANTITY + " from Purchase_Entry where "+ PURC_PRO_SR_NO+"="+addProductsList.get(pos).getId());

        if (sc1.getCount() > 0) {
            // This point is reached if there are results in the returned cursor
            sc1.moveToFirst();
            // Both columns come from the single aggregate row. SQLite always returns that row for
            // an aggregate, even when no rows match.
            Total_Purchase_Price=sc1.getDouble(sc1.getColumnIndex(PURC_PRO_PRICE));
            Total_pur_quant=sc1.getDouble(sc1.getColumnIndex(PURC_PRO_QUANTITY));
        }
        sc1.close();
        Log.e("Average_Purchase_Price",String.valueOf(Total_Purchase_Price));
        Log.e("Total_pur_quant",String.valueOf(Total_pur_quant));

        //set price of purchase product
        placeViewHolder.p_purchase.setText(symbol+" "+ format.format(Total_Purchase_Price));


        //getting total sale quantity and price of particular product

        String SAL_total_price = "SELECT  sum(" + S_PRO_QUANTITY + ") as "+ S_PRO_QUANTITY +","
                + "sum("+S_PRO_QUANTITY+"*"+S_PRO_PRICE+") as "+ S_PRO_PRICE+ " from "+TABLE_SALES+" where "
                + S_PRO_SR_NO+"="+addProductsList.get(pos).getId();

        // Same shape as the purchase query, for sales: total quantity and total revenue.
        Cursor sc_price = db.rawQuery(SAL_total_price, null);

        Log.e("sal_avg_qry_price", "SELECT sum(" + S_PRO_QUANTITY +"*"+S_PRO_PRICE+ ") as "+ S_PRO_PRICE + " from "+TABLE_SALES+" where "+ S_PRO_SR_NO+"="+addProductsList.get(pos).getId());

        if (sc_price.getCount() > 0) {
            // This point is reached if there are results in the returned cursor
            sc_price.moveToFirst();
            Total_Sale_Price=sc_price.getDouble(sc_price.getColumnIndex(S_PRO_PRICE));
            Total_Sale_Quant=sc_price.getDouble(sc_price.getColumnIndex(S_PRO_QUANTITY));
        }

        sc_price.close();

        Log.e("Average_sale_Price",String.valueOf(Total_Sale_Price));
        Log.e("Aver_sale_quant",String.valueOf(Total_Sale_Quant));

        //set price of sale product
        placeViewHolder.p_sale.setText((symbol+" "+format.format(Total_Sale_Price)));

        //getting total stock quantity of product

        String stock_quantity=String.valueOf(Total_pur_quant-Total_Sale_Quant);

        // The stock quantity is kept as a string here and parsed back with Double.valueOf below.
        Log.e("vallll",stock_quantity);


        //getting stock price of particular product

        Double stock_price=0.0;

        // Zero stock short-circuits to 0.0. Without this, a product with no purchases and no sales
        // would compute 0 × (0 / 0) = NaN.
        if(Double.valueOf(stock_quantity)==0){
            stock_price=0.0;
        }
        else {
            // Remaining units times average purchase cost, for example 6 × (50 / 10) = 30.
            stock_price= Double.valueOf(stock_quantity)*(Total_Purchase_Price/Total_pur_quant);
        }
        Log.e("stock_price",stock_price.toString());

        //set stock price and profit/loss of particular product
        if(Total_Sale_Quant.equals(Total_pur_quant)){
            // When everything bought has been sold, profit is total revenue minus total cost, for
            // example 60 − 50 = 10.
            placeViewHolder.pro_loss.setText(symbol+" "+format.format(Total_Sale_Price-Total_Purchase_Price));
            placeViewHolder.p_stock.setText(symbol+" "+ format.format(stock_price));
            Log.e("euql","Total_Sale_Quant==Total_pur_quant");
        }
        else if(!Total_Sale_Quant.equals(Total_pur_quant)){

            Log.e("not euql","(Total_Sale_Quant-Total_pur_quant)>0");
            placeViewHolder.p_stock.setText(symbol+" "+ format.format(stock_price));

            // purchase cost of the sold quantity
            Double sold_cost=(Total_Purchase_Price/Total_pur_quant)*Total_Sale_Quant;

            // Revenue minus the average cost of the units sold. For example, 10 units bought for
            // 50 gives 5 per unit; 4 sold for 32 gives 32 − 20 = 12.
            Double profit_loss=Total_Sale_Price-sold_cost;

            // A negative result is shown with a minus sign, as formatted by the "#.##" pattern.
            placeViewHolder.pro_loss.setText(symbol+" "+format.format(profit_loss));

        }


    }

    @Override
    public int getItemCount() {
        return addProductsList.size();
    }


    /**
     * The holder looks up only the views this layout uses. The share, edit and delete fields stay
     * unset.
     */
    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        TextView pname,p_purchase,p_sale,p_stock,pro_loss;
        ImageView share,edit,delete,pimage;

        public PlaceViewHolder(@NonNull View itemView) {
            super(itemView);
            pimage = itemView.findViewById(R.id.pimage);
            pname = itemView.findViewById(R.id.pname);
            p_purchase = itemView.findViewById(R.id.p_purchase);
            p_stock=itemView.findViewById(R.id.p_stock);
            p_sale=itemView.findViewById(R.id.p_sale);
            pro_loss=itemView.findViewById(R.id.pro_loss);
        }
    }
}
