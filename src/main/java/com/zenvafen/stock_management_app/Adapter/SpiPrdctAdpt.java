/*
 * Shows products with their picture and name in a drop-down or auto-complete view through
 * ArrayAdapter. getView reuses a recycled row when given one, otherwise inflates the resource
 * layout, then fills pro_name and decodes the product's stored image bytes into pro_img on every
 * call. namefilter, returned by getFilter, hands back the whole product list for any constraint
 * and converts a chosen Add_PRODUCTS into its name for the text field.
 */
package com.zenvafen.stock_management_app.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.stock_management_app.R;
import com.zenvafen.stock_management_app.model.Add_PRODUCTS;

import java.util.ArrayList;
import java.util.List;

public class SpiPrdctAdpt extends ArrayAdapter<Add_PRODUCTS> {
    LayoutInflater inflater;
    Context context;
    int resource;
    List<Add_PRODUCTS> productDetailslist;

    public SpiPrdctAdpt(@NonNull Context context, int resource, List<Add_PRODUCTS> productDetailslist) {
        super(context, resource, productDetailslist);
        this.context = context;
        this.productDetailslist = productDetailslist;
        this.resource = resource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(resource,null);
        }
        Add_PRODUCTS add_products = productDetailslist.get(position);
        ImageView imageView = convertView.findViewById(R.id.pro_img);
        TextView pname = convertView.findViewById(R.id.pro_name);
        pname.setText(add_products.getName());
            // Each product must carry a non-null image array, since its length is read below.
            byte[] image = add_products.getImage();

        Log.e("blob", String.valueOf(image));


        // Bytes that BitmapFactory cannot decode give a null bitmap, and setting null leaves the
        // ImageView without a picture.
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        imageView.setImageBitmap(bitmap);
        Log.e("imagggg", String.valueOf(bitmap));
        // The tag lets a selection handler read the Add_PRODUCTS object back from the row view.
        convertView.setTag(add_products);
        return convertView;
    }

    Filter namefilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((Add_PRODUCTS) resultValue).getName();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // The full product list is returned as values whatever the constraint, so typing does
            // not narrow the products offered.
            filterResults.values = productDetailslist;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Only a result with a positive count is appended to the adapter's items; the redraw
            // is requested either way.
            if (results != null && results.count > 0) {
                addAll((ArrayList<Add_PRODUCTS>) results.values);
            }
            notifyDataSetChanged();
        }
    };

    @NonNull
    @Override
    public Filter getFilter() {
        return namefilter;
    }
}
