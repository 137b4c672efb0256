/*
 * Drives products through ProductData and Product_List_Add with the Screens helpers: adding,
 * editing, validating, deleting and sharing. The image flow runs end to end: the form's picker
 * dialog, then ImagePickerActivity built from the intent the form started, then the system app's
 * answer, then the picker's result fed back to the form. Native graphics mode makes bitmaps real,
 * so picture sizes and pixels can be checked. Products get ids in the order they are added, which
 * the purchase entries below rely on.
 */
package com.zenvafen.stock_management_app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.zenvafen.stock_management_app.model.Add_PRODUCTS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import static com.zenvafen.stock_management_app.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductTest {

    /**
     * Starts from a list screen by tapping its add button and fills every field. Saving is left to
     * the caller, so a test can change a field first.
     */
    private static Product_List_Add fill(Activity list, String name) {
        tap(list, R.id.pr_add);
        Product_List_Add add = follow(list, Product_List_Add.class);
        type(add, R.id.pname, name);
        type(add, R.id.pbarcode, "8901");
        type(add, R.id.pcolor, "Red");
        type(add, R.id.psize, "10");
        type(add, R.id.pdes, "Plain " + name);
        return add;
    }

    @Test
    public void addsAndEditsProductsFromTheList() {
        ProductData list = open(ProductData.class);
        Product_List_Add add = fill(list, "Widget");
        tap(add, R.id.add_product);
        assertEquals("Added Successfully", toast());
        list = follow(add, ProductData.class);
        add = fill(list, "Gadget");
        tap(add, R.id.add_product);
        list = follow(add, ProductData.class);
        assertEquals(2, rows(list, R.id.recycle));
        View row = row(list, R.id.recycle, 1);
        assertEquals("Gadget", text(row, R.id.pname));
        // With no purchases, a new product's stock shows "0".
        assertEquals("0", text(row, R.id.p_stock));

        // The form opens prefilled. After saving, the product keeps row position 1 under its new
        // name.
        row.findViewById(R.id.edit).performClick();
        Product_List_Add edit = follow(list, Product_List_Add.class);
        assertEquals("Gadget", ((EditText) view(edit, R.id.pname)).getText().toString());
        type(edit, R.id.pname, "Gizmo");
        tap(edit, R.id.add_product);
        assertEquals("Update Successfully", toast());
        list = follow(edit, ProductData.class);
        assertEquals("Gizmo", text(row(list, R.id.recycle, 1), R.id.pname));
    }

    @Test
    public void refusesMissingFieldsAndATakenName() {
        ProductData list = open(ProductData.class);
        Product_List_Add add = fill(list, "Widget");
        tap(add, R.id.add_product);
        add = fill(follow(add, ProductData.class), "Widget");
        // Emptying the colour makes a required field missing. The form reports that field; the
        // taken name is reported only once the colour is filled in again.
        type(add, R.id.pcolor, "");
        tap(add, R.id.add_product);
        assertEquals("Product Color is required", ((EditText) view(add, R.id.pcolor)).getError());
        type(add, R.id.pcolor, "Blue");
        tap(add, R.id.add_product);
        assertEquals("Product Name Already Exist", ((EditText) view(add, R.id.pname)).getError());
        assertEquals(1, new DatabaseHelper(add).getProductList().size());
    }

    private static File picture(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One solid colour makes every pixel of the result checkable, whichever part the crop
        // keeps.
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Takes the picker through the system app's answer, hands its result to the product form and
     * returns the picture the picker made.
     */
    private static Bitmap pick(Product_List_Add add, int option, Intent systemResult) throws Exception {
        tap(add, R.id.pimage);
        // The list position selects the dialog item: 0 is the camera, 1 the gallery. Idling the
        // looper then lets the form start the picker.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, option, option);
        ShadowLooper.idleMainLooper();
        // The picker is built from the exact intent the form started, so it gets the form's
        // option, ratio and size extras.
        Intent pickerIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        if (option == 0) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, system.getAction());
            // Writes a 2400 × 1600 picture into the EXTRA_OUTPUT Uri, as a camera app would,
            // because the picker reads the camera's result from that file.
            OutputStream out = picker.getContentResolver().openOutputStream((Uri) system.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            Files.copy(picture("camera.png", 2400, 1600).toPath(), out);
            out.close();
        } else {
            assertEquals(Intent.ACTION_PICK, system.getAction());
        }
        // For the gallery, systemResult carries the picked Uri. For the camera it is null, which
        // the picker never reads.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, systemResult);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Uri path = shadowOf(picker).getResultIntent().getParcelableExtra("path");
        // The form receives the picker's result under its original request intent, as if the
        // picker had returned to it.
        shadowOf(add).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return BitmapFactory.decodeFile(path.getPath());
    }

    @Test
    public void savesThePictureFromGalleryOrCamera() throws Exception {
        ProductData list = open(ProductData.class);
        Product_List_Add add = fill(list, "Widget");
        Bitmap gallery = pick(add, 1, new Intent().setData(Uri.fromFile(picture("gallery.png", 300, 200))));
        // The 300 × 200 gallery picture comes back 200 × 200. The crop keeps the centred square,
        // and scale leaves it unchanged.
        assertEquals(200, gallery.getWidth());
        assertEquals(200, gallery.getHeight());
        assertEquals(Color.BLUE, gallery.getPixel(100, 100));
        tap(add, R.id.add_product);

        add = fill(follow(add, ProductData.class), "Gadget");
        Bitmap camera = pick(add, 0, null);
        // The 2400 × 1600 camera picture is cropped to 1600 × 1600, then scaled by 0.625 to 1000 ×
        // 1000.
        assertEquals(1000, camera.getWidth());
        assertEquals(1000, camera.getHeight());
        tap(add, R.id.add_product);

        // Robolectric's MediaStore hands the form a blank 100 x 100 picture for any Uri; the
        // placeholder that a product without a picture keeps is 96 x 96.
        for (Add_PRODUCTS product : new DatabaseHelper(add).getProductList()) {
            assertEquals(100, BitmapFactory.decodeByteArray(product.getImage(), 0, product.getImage().length).getWidth());
        }
    }

    @Test
    public void backingOutOfThePickerCancels() {
        Intent intent = new Intent().putExtra("image_picker_option", 1);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        // A RESULT_CANCELED answer with null data leaves the picker without a source, so it
        // cancels without touching data.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void deletesOnlyUnpurchasedProductsAndSharesDetails() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        ProductData list = open(ProductData.class);
        Product_List_Add add = fill(list, "Widget");
        tap(add, R.id.add_product);
        add = fill(follow(add, ProductData.class), "Gadget");
        tap(add, R.id.add_product);
        list = follow(add, ProductData.class);
        // A purchase of product "1", Widget, with quantity 3. This is what blocks Widget's
        // deletion below.
        db.Add_Purchase_Entry("1", "1", 3L, "01/03/2025", "01", "03", "2025", 2.0);

        row(list, R.id.recycle, 0).findViewById(R.id.delete).performClick();
        // Widget is refused with a toast and no dialog. Gadget, never purchased, asks for
        // confirmation and is then removed.
        assertEquals("Product already in purchase list, You can't delete this item", toast());
        row(list, R.id.recycle, 1).findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(1, rows(list, R.id.recycle));
        assertEquals("Widget", db.getProductList().get(0).getName());

        row(list, R.id.recycle, 0).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Sharing wraps an ACTION_SEND in a chooser. The text lists the product's fields one per
        // line, and the picture goes in as a stream.
        assertEquals("Name : Widget\nBarcode : 8901\nColor : Red\nSize : 10\nDesc : Plain Widget", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }
}
