/*
 * Runs one image pick per launch. onCreate starts either the camera, which writes to a fixed cache
 * file through a FileProvider Uri, or the gallery picker. onActivityResult then decodes what came
 * back, crops and scales it, saves it as a new PNG in the cache and finishes with that file's Uri.
 * Every failure on the way (a result other than OK, nothing decodable, a failed write) ends in
 * RESULT_CANCELED with no data. crop and scale both read their settings from the launching intent,
 * and crop runs first.
 */
package com.zenvafen.stock_management_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets a picture from the system camera ("image_picker_option" 0) or gallery (1), crops it to the
 * requested aspect ratio, scales it down to the requested maximum size and hands the result back
 * as a Uri in the "path" extra.
 */
public class ImagePickerActivity extends AppCompatActivity {

    /**
     * The request codes equal the "image_picker_option" values. onActivityResult treats
     * requestCode 0 as the camera and any other code as the gallery.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 0;
    public static final int REQUEST_GALLERY_IMAGE = 1;

    /**
     * Set again in every onCreate, including after recreation, because onActivityResult reads the
     * camera's picture from this path and not from the result intent.
     */
    File cameraFile;

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    /**
     * Only asks "camera or gallery" and reports the choice. Launching this activity with the
     * matching option is left to the listener.
     */
    public static void showImagePickerOptions(Context context, final PickerOptionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Set product image");
        builder.setItems(new String[]{"Take a picture", "Choose from gallery"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    listener.onTakeCameraSelected();
                } else {
                    listener.onChooseGallerySelected();
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera writes into a file of the cache, reached by the camera app through the
        // file provider.
        cameraFile = new File(new File(getCacheDir(), "camera"), "capture.jpg");
        // After recreation the earlier request is still pending and its result still reaches
        // onActivityResult, so starting another one here would open the camera or gallery a second
        // time.
        if (savedInstanceState != null) {
            return;
        }
        // Any value other than 0, including a missing extra (-1), falls through to the gallery.
        if (getIntent().getIntExtra("image_picker_option", -1) == 0) {
            cameraFile.getParentFile().mkdirs();
            // getUriForFile needs a FileProvider declared under this authority that covers the
            // cache "camera" folder; otherwise it throws.
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_GALLERY_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri source = null;
        if (resultCode == Activity.RESULT_OK) {
            // With EXTRA_OUTPUT the camera writes into cameraFile, so its result intent is
            // ignored. The gallery's answer carries the chosen Uri in data.
            source = requestCode == REQUEST_IMAGE_CAPTURE ? Uri.fromFile(cameraFile) : data.getData();
        }
        Bitmap bitmap = null;
        if (source != null) {
            try {
                InputStream in = getContentResolver().openInputStream(source);
                // decodeStream returns null for content it can't decode, which ends in the same
                // cancel as a missing source.
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                Log.e("image_picker", String.valueOf(e.getMessage()));
            }
        }
        if (bitmap == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        bitmap = scale(crop(bitmap));
        // The timestamp gives each pick its own file, so a Uri already handed back is not
        // overwritten by a later pick.
        File picked = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(picked);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            Log.e("image_picker", String.valueOf(e.getMessage()));
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra("path", Uri.fromFile(picked));
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * With "lock_aspect_ratio", keeps the centre of the picture at aspect_ratio_x : aspect_ratio_Y.
     */
    private Bitmap crop(Bitmap bitmap) {
        Intent intent = getIntent();
        int x = intent.getIntExtra("aspect_ratio_x", 1), y = intent.getIntExtra("aspect_ratio_Y", 1);
        if (!intent.getBooleanExtra("lock_aspect_ratio", false) || x <= 0 || y <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // Compares width/height with x/y by cross-multiplying in long, which avoids both division
        // and int overflow. For a 300 × 200 picture at 1:1, 300 > 200, so the width becomes 200
        // and the crop starts at (50, 0), giving 200 × 200.
        if ((long) width * y > (long) height * x) {
            width = height * x / y;
        } else {
            height = width * y / x;
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }

    /**
     * With "set_bitmap_max_width_height", shrinks the picture to fit max_width × max_height,
     * keeping its proportions.
     */
    private Bitmap scale(Bitmap bitmap) {
        Intent intent = getIntent();
        if (!intent.getBooleanExtra("set_bitmap_max_width_height", false)) {
            return bitmap;
        }
        // A missing max_width or max_height defaults to the picture's own side, which gives factor
        // 1 for that side, so only the limit that is given counts. For example, 1600 × 1600 with
        // both limits at 1000 gives 0.625 and becomes 1000 × 1000.
        float factor = Math.min((float) intent.getIntExtra("max_width", bitmap.getWidth()) / bitmap.getWidth(),
                (float) intent.getIntExtra("max_height", bitmap.getHeight()) / bitmap.getHeight());
        if (factor >= 1) {
            return bitmap;
        }
        // Each side is floored at 1 so that a very small factor never asks for a zero-sized
        // bitmap.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
    }
}
