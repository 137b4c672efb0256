/*
 * Loads a list of currencies from a bundled raw JSON resource and shows it through ListAdapter1. A
 * search box in the action bar filters the list by country name. onCreate reads the resource into
 * a string, parses it as a JSON array and builds Currencymodel entries in file order. The search
 * listener filters that same model list on every keystroke. Back and Up both call finishAffinity.
 */
package com.zenvafen.stock_management_app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenvafen.stock_management_app.Adapter.ListAdapter1;
import com.zenvafen.stock_management_app.model.Currencymodel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class select_currency extends AppCompatActivity {

    ListView curlist;


    ArrayList<String> list;
    ArrayAdapter adapter;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Full list parsed from the resource; searching never changes it, so every filter starts from
     * all entries.
     */
    private ArrayList<Currencymodel> model = new ArrayList<>();
    ListAdapter1 listAdapter;

    String csign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_currency);
        getSupportActionBar().setTitle("Select Currency");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        curlist = findViewById(R.id.curlist);

        // This is a separate preferences file in private mode. The editor.clear() calls on the
        // default preferences in the list screens do not touch it.
        pref = getApplicationContext().getSharedPreferences("currencyfile", MODE_PRIVATE);
        editor = pref.edit();


        try {
            // Reads the whole resource as UTF-8 in 1024-character chunks into a StringWriter; read
            // returns -1 at the end of the stream.
            InputStream is = getResources().openRawResource(R.raw.stock_currency_info);
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }


            } finally {
                // The stream is closed even when a read throws.
                is.close();
            }

            String jsonString = writer.toString();
            Log.e("jsonstring", jsonString);

            // The text must be a top-level array of objects with keys id, Country and Symbol;
            // getString throws JSONException when a key is missing.
            JSONArray array = new JSONArray(jsonString);
            Log.e("jsonlen", String.valueOf(array.length()));

            for (int i = 0; i < array.length(); i++) {

                JSONObject jsonObject = array.getJSONObject(i);
                String id = jsonObject.getString("id");
                String Country = jsonObject.getString("Country");
                String Symbol = jsonObject.getString("Symbol");
                Log.e("iiiii", String.valueOf(i));
                Log.e("data", id + "\n" + Country + "\n" + Symbol);
                // id must hold integer text, for example "5" becomes 5.
                model.add(new Currencymodel(Integer.parseInt(id), Country, Symbol));
            }

            listAdapter = new ListAdapter1(select_currency.this, model);
            curlist.setAdapter(listAdapter);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem item = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Search");
        searchView.setIconified(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Both the query and each country are lowercased, so matching ignores case: "ind"
                // matches "India".
                newText = newText.toLowerCase();
                coutput = new ArrayList<>();

                for (Currencymodel mo : model) {
                    String country = mo.getCountry().toLowerCase();
                    csign = mo.getCurrency();
                    // Substring match, so an empty query matches every country and restores the
                    // full list.
                    if (country.contains(newText)) {
                        coutput.add(mo);

                        Log.e("coutput", mo.getCountry());
                    }
                }
                // The adapter receives only the filtered list; model keeps every entry for the
                // next query.
                listAdapter.setFilter(coutput);
                // Returning false leaves the default handling to the SearchView.
                return false;
            }
        });
        return true;
    }

    @Override
    public void onBackPressed() {
        // finishAffinity ends this activity and the ones below it in the task that share its
        // affinity, so Back does not return to the previous screen.
        finishAffinity();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Latest filter result, rebuilt as a new list on every change to the query.
     */
    private ArrayList<Currencymodel> coutput;
}
