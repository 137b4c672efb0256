package com.zenvafen.stock_management_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the screens as a user does: starts them as the app starts them, types, taps and reads.
 */
class Screens {

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the screen that the given one asked for last, checking that it is the expected one. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a date field and sets the date in the picker it opens (month from 1). */
    static void pickDate(Activity activity, int id, int year, int month, int day) {
        tap(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens a dropdown field and picks the item at the given position. */
    static void choose(Activity activity, int id, int position) {
        AutoCompleteTextView field = activity.findViewById(id);
        field.performClick();
        ShadowLooper.idleMainLooper();
        field.setListSelection(position);
        field.performCompletion();
        ShadowLooper.idleMainLooper();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Answers the latest alert dialog with its positive button. */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A list laid out 480 px wide and the given height, as on screen. */
    static RecyclerView layOut(Activity activity, int listId, int height) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list;
    }

    /** The row of a list at the given position, laid out as on screen. */
    static View row(Activity activity, int listId, int position) {
        return layOut(activity, listId, 4000).getLayoutManager().findViewByPosition(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The first view of the given type in the screen's window, action bar included. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the splash delay pass and returns the screen it opened. */
    static <T extends Activity> T afterSplash(Class<T> screen) throws InterruptedException {
        splash launcher = open(splash.class);
        Thread.sleep(1800);
        ShadowLooper.idleMainLooper();
        return follow(launcher, screen);
    }

    /** The chosen currency "$", products Widget and Gadget, vendor Vera and customer Carl. */
    static DatabaseHelper seed() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("currencyfile", Context.MODE_PRIVATE).edit().putString("currency", "$").commit();
        DatabaseHelper db = new DatabaseHelper(app);
        db.AddProductList("Widget", "1", new byte[]{1}, "Red", "10", "A widget");
        db.AddProductList("Gadget", "2", new byte[]{1}, "Blue", "5", "A gadget");
        db.AddVendorList("Vera", "Vera Ltd", "1 Road", "5551234", "vera@example.com");
        db.AddCustomerList("Carl", "Carl Ltd", "2 Road", "5554321", "carl@example.com");
        return db;
    }

    static Calendar tomorrow() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return tomorrow;
    }
}
