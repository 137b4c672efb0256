/*
 * Lets the user create a product or edit an existing one, with name, barcode, colour, size,
 * description and a picture. The default shared preferences choose the mode: when "Registered" is
 * true, the product at index "position" in the list read from DatabaseHelper fills the form, and
 * saving updates that row; otherwise saving inserts a new one. Picking a picture goes through
 * ImagePickerActivity, and its result lands in onActivityResult, which replaces the preview.
 * Saving first passes isValid, then turns the preview into PNG bytes and hands them, with the
 * trimmed text, to DatabaseHelper. Pressing back clears all default preferences, so the next visit
 * starts in add mode unless something sets them again.
 */
package com.zenvafen.stock_management_app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenvafen.stock_management_app.Utils.AdsUtils;
import com.zenvafen.stock_management_app.model.Add_PRODUCTS;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class Product_List_Add extends AppCompatActivity {
    EditText pname, pbarcode, pcolor, psize, pdesc;
    DatabaseHelper db;
    List<Add_PRODUCTS> addProductsList;
    Button btn_ad_product;
    ImageView pimage;
    /**
     * Index into addProductsList of the product being edited, read from the "position" preference
     * with a default of 1. It is used both to fill the form and to get the row id when saving.
     */
    int position;
    /**
     * Results of the last DatabaseHelper insert or update call; each one picks the success or
     * failure toast.
     */
    boolean isInserted, idUpdate;
    int id, val;
    SQLiteDatabase sdb;


    /**
     * Request code for the image picker; onActivityResult only applies a picked picture when the
     * result carries this code.
     */
    public static final int GET_IMAGE = 999;
    /**
     * Set when the preview is tapped and reset after a cancelled pick or a save. While it is true,
     * saving reads the picture through imageviewToByte instead of drawing the drawable into bytes.
     */
    boolean image_clicked = false;
    SharedPreferences sharedPref;
    Boolean Registered;
    /**
     * PNG bytes of the preview as drawn by the save handler; they are saved when no new picture
     * was picked.
     */
    byte[] bytes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_add);
        getSupportActionBar().setTitle("Product Add");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        db = new DatabaseHelper(this);
        sdb = db.getWritableDatabase();
        // Read once here. Both the form values and the id passed to UpdateProduct come from this
        // same list, so position indexes it in the order it had when the screen was created.
        addProductsList = db.getProductList();

        sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The edit-mode flag is false when the key is absent, which is the case after this screen
        // or the purchase list clears the default preferences.
        Registered = sharedPref.getBoolean("Registered", false);
        id = sharedPref.getInt("id", 0);
        position = sharedPref.getInt("position", 1);

        pname = findViewById(R.id.pname);
        pbarcode = findViewById(R.id.pbarcode);
        pcolor = findViewById(R.id.pcolor);
        psize = findViewById(R.id.psize);
        pdesc = findViewById(R.id.pdes);
        pimage = findViewById(R.id.pimage);
        btn_ad_product = findViewById(R.id.add_product);

        if (Registered) {
            Log.e("reg", String.valueOf(Registered));
            // Holds the id of the product being edited. isValid uses it to leave that row out of
            // the duplicate-name check.
            val = addProductsList.get(position).getId();
            pname.setText(addProductsList.get(position).getName());
            pbarcode.setText(addProductsList.get(position).getBarcode());
            pcolor.setText(addProductsList.get(position).getColor());
            psize.setText(Integer.toString(addProductsList.get(position).getSize()));
            pdesc.setText(addProductsList.get(position).getDesc());

            // The stored image bytes are decoded for the preview. If the user picks nothing new,
            // this same preview is encoded again on save.
            byte[] image = addProductsList.get(position).getImage();
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            pimage.setImageBitmap(bitmap);

        } else {
            Log.e("reg11", String.valueOf(Registered));
        }

        pimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the tap before the picker opens, so the save path knows to read the
                // picture through imageviewToByte.
                image_clicked = true;
                showImagePickerOptions();
            }
        });
        btn_ad_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Stops at the first failed check; isValid has already set the error on the field
               // that failed.
               if (!isValid()) {
                    return;
                } else {
                    Log.e("bgdufg","elseeeee");
                    if (Registered){
                        Log.e("bgdufg","elllupdateeee");
                        Log.e("valllllll",String.valueOf(addProductsList.get(position).getId()));
                        try{
                            // Draws the current preview drawable, either the stored picture or
                            // whatever the view shows, into an ARGB_8888 bitmap at its intrinsic
                            // size and compresses it as PNG. PNG is lossless, so the quality value
                            // 100 has no effect. A 1000 by 1000 drawable needs 1000 × 1000 × 4 =
                            // 4,000,000 bytes of bitmap memory. If an OutOfMemoryError is thrown,
                            // bytes keeps the value it had before.
                            Drawable mDrawable = pimage.getDrawable();
                            Bitmap mBitmap = Bitmap.createBitmap(mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(mBitmap);
                            mDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            mDrawable.draw(canvas);
                            ByteArrayOutputStream bs = new ByteArrayOutputStream();
                            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
                            bytes=bs.toByteArray();
                        }catch (OutOfMemoryError error){

                        }

                        // Without a new pick the drawn bytes are saved. After a pick, the preview
                        // holds the BitmapDrawable set in onActivityResult, which imageviewToByte
                        // can cast and compress directly.
                        if (!image_clicked){
                            idUpdate = db.UpdateProduct(String.valueOf(addProductsList.get(position).getId()),pname.getText().toString().trim(),pbarcode.getText().toString().trim(),bytes,pcolor.getText().toString().trim(),psize.getText().toString().trim(),
                                    pdesc.getText().toString().trim());
                        }else {
                            idUpdate = db.UpdateProduct(String.valueOf(addProductsList.get(position).getId()),pname.getText().toString().trim(),pbarcode.getText().toString().trim(), imageviewToByte(pimage),pcolor.getText().toString().trim(),psize.getText().toString().trim(),
                                    pdesc.getText().toString().trim());

                        }


                        // On success the form goes back to blank with the camera placeholder; in
                        // either case image_clicked is reset.
                        if (idUpdate){
                            Toast.makeText(getApplicationContext(),"Update Successfully",Toast.LENGTH_SHORT).show();
                            pname.setText("");
                            pbarcode.setText("");
                            pcolor.setText("");
                            psize.setText("");
                            pdesc.setText("");
                            pimage.setImageResource(R.drawable.ic_camera);
                            image_clicked=false;
                        }else {
                            Toast.makeText(getApplicationContext(),"Failed to Update",Toast.LENGTH_SHORT).show();
                            image_clicked=false;
                        }
                        // Edit mode returns to the product list whether or not the update
                        // succeeded.
                        Intent i=new Intent(getApplicationContext(),ProductData.class);
                        startActivity(i);
                        finish();

                    }else {
                        Log.e("bgdufg","elsinsetttt");
                        try{
                            // The same drawing as in edit mode, so a new product saved without a
                            // picked picture stores whatever the preview shows as PNG bytes.
                            Drawable mDrawable = pimage.getDrawable();
                            Bitmap mBitmap = Bitmap.createBitmap(mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(mBitmap);
                            mDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            mDrawable.draw(canvas);
                            ByteArrayOutputStream bs = new ByteArrayOutputStream();
                            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
                            bytes=bs.toByteArray();
                        }catch (OutOfMemoryError error){

                        }

                        if (!image_clicked){
                            isInserted = db.AddProductList(pname.getText().toString().trim(), pbarcode.getText().toString().trim(),
                                    bytes,
                                    pcolor.getText().toString().trim(), psize.getText().toString().trim(), pdesc.getText().toString().trim());
                        }else {

                            isInserted = db.AddProductList(pname.getText().toString().trim(), pbarcode.getText().toString().trim(),
                                    imageviewToByte(pimage),
                                    pcolor.getText().toString().trim(), psize.getText().toString().trim(), pdesc.getText().toString().trim());
                        }

                        if (isInserted) {
                            Toast.makeText(getApplicationContext(), "Added Successfully", Toast.LENGTH_SHORT).show();
                            pname.setText("");
                            pbarcode.setText("");
                            pcolor.setText("");
                            psize.setText("");
                            pdesc.setText("");
                            pimage.setImageResource(R.drawable.ic_camera);
                            image_clicked = false;

                        } else {
                            Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_SHORT).show();
                            image_clicked = false;
                        }



                        // With the "next" extra, the product list opens before this screen closes;
                        // without it, finishing returns to the screen that started this one.
                        if(getIntent().hasExtra("next")){
                                startActivity(new Intent(Product_List_Add.this, ProductData.class));
                                finish();
                            }else{
                                finish();
                            }


                    }



                }
            }
        });

        // The banner ad is requested and its container made visible only when a network is active.
        if (isNetworkConnected()) {
            LinearLayout lin_main=findViewById(R.id.lin_main);
            AdRequest adRequest = AdsUtils.initBannerAds();
            final AdView adView = findViewById(R.id.adViewList);
            AdsUtils.showBannerAds(adRequest, adView);
            lin_main.setVisibility(View.VISIBLE);
        }


    }
    /**
     * Returns true whenever the system reports an active network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Checks run in a fixed order and stop at the first failure, so only one field shows an error
     * at a time. For example, with both name and barcode empty, only the name gets the error.
     * Emptiness is tested on the raw text, while the uniqueness lookup uses the trimmed name,
     * which is the value that gets saved.
     */
    private boolean isValid(){
        if (pname.getText().toString().equals("")){
            pname.setError("Product Name is required");
            return false;
        }else if (pbarcode.getText().toString().equals("")){
            pbarcode.setError("Product Barcode is required");
            return false;
        } else if (pcolor.getText().toString().equals("")){
            pcolor.setError("Product Color is required");
            return false;
        } else if (psize.getText().toString().equals("")){
            psize.setError("Product Size is required");
            return false;
        } else if (pdesc.getText().toString().equals("")){
            pdesc.setError("Product Description is required");
            return false;
        }
        else if (!pname.getText().toString().equals("")) {
            Cursor cdc = null;
            String c=pname.getText().toString().trim();

            // the product name must be unique; when editing, the edited product itself is excluded
            if(!Registered){

                try {
                    Log.e(DatabaseHelper.class.getName(), "SELECT * FROM product_data WHERE pro_name = ?");
                    // The name is bound as a query parameter, and any existing row with that exact
                    // name rejects the new product.
                    cdc = sdb.rawQuery("SELECT * FROM product_data WHERE pro_name = ?", new String[]{c});
                    Log.e("ccc", "SELECT * FROM product_data where pro_name=" + c + " ");
                    int same = cdc.getCount();
                    cdc.close();
                    if (same > 0) {
                        pname.setError("Product Name Already Exist");
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            else {

                try {
                    Log.e(DatabaseHelper.class.getName(), "SELECT * FROM product_data WHERE pro_name = ? AND pro_sr_no!= ?  ");
                    // Rows whose pro_sr_no equals val are left out, so a product may keep its own
                    // name. For example, editing row 5 named Pen fails only if some other row is
                    // also named Pen.
                    cdc = sdb.rawQuery("SELECT * FROM product_data WHERE pro_name = ? AND pro_sr_no!= ?  ", new String[]{c,String.valueOf(val)});
                    Log.e("ccc1111", "SELECT * FROM product_data where pro_name=" + c + "  AND pro_sr_no!=" + val + " ");
                    int same = cdc.getCount();
                    cdc.close();
                    if (same > 0) {
                        pname.setError("Product Name Already Exist");
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            Log.e("bgdufg","iffffff");

        }

        // Reached when every field is filled and either no duplicate was found or the lookup
        // threw.
        return true;
    }

    private void showImagePickerOptions() {
        // Shows ImagePickerActivity's choice dialog. Each choice starts the picker activity with
        // its own option code, and the result comes back to onActivityResult under GET_IMAGE.
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchCameraIntent();
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent();
            }
        });
    }

    private void launchCameraIntent() {
        Intent intent = new Intent(Product_List_Add.this, ImagePickerActivity.class);
        // Option 0 asks for the camera path, with a locked 1:1 ratio and a 1000 by 1000 size cap.
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, GET_IMAGE);
    }

    private void launchGalleryIntent() {
        Intent intent = new Intent(Product_List_Add.this, ImagePickerActivity.class);
        // Option 1 uses the same 1:1 lock but sets no size cap.
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, GET_IMAGE);
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first. Then every default preference is cleared, which drops
        // Registered, id and position, so the next visit opens in add mode.
        super.onBackPressed();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.clear();
        editor.commit();
        if (getIntent().hasExtra("next")){
            startActivity(new Intent(Product_List_Add.this, ProductData.class));
            finish();
        }else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GET_IMAGE) {

            if (resultCode == Activity.RESULT_OK) {
                // The picker returns the picture's Uri under the "path" extra, and MediaStore
                // loads it at full size into the preview. If loading throws IOException, the
                // preview stays as it was and image_clicked stays true.
                Uri uri = data.getParcelableExtra("path");
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                    pimage.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.e("code", "error");
                Toast.makeText(getApplicationContext(), "Image not Selected", Toast.LENGTH_SHORT).show();
                image_clicked = false;
            }else{
                image_clicked = false;
            }

        } else {
            Log.e("code111", "error");

            Toast.makeText(getApplicationContext(), "Image not Selected", Toast.LENGTH_SHORT).show();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private byte[] imageviewToByte(ImageView image) {
        // Requires the preview to hold a BitmapDrawable, which setImageBitmap in onActivityResult
        // provides; that bitmap is then compressed to PNG.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }
}
