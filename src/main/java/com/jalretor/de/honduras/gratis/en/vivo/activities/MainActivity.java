/*
 * Launcher screen. It starts RadioPlayerService, sends the search button to ActivitySearch, and
 * fills a list of category names fetched through Volley; each row opens RadioListActivity for its
 * category. Two lists run side by side: categories holds the Category objects and categoryNames
 * holds the adapter's strings. Both are appended in the same loop, so one ListView position
 * indexes both. The static autoPlayAction and the two toast methods are left for other classes to
 * use.
 */
package com.jalretor.de.honduras.gratis.en.vivo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.jalretor.de.honduras.gratis.en.vivo.R;
import com.jalretor.de.honduras.gratis.en.vivo.models.Category;
import com.jalretor.de.honduras.gratis.en.vivo.services.RadioPlayerService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import config.ApiConfig;

/**
 * Launcher: starts the player service, so that the other screens find it running, opens the
 * search screen and lists the categories, each opening its station list.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * 2 makes the search screen pause the player after a player error.
     */
    public static int autoPlayAction = 0;

    /**
     * Kept in the same order as categoryNames, because the click handler uses the ListView
     * position to index this list.
     */
    public final ArrayList<Category> categories = new ArrayList<>();
    public ArrayAdapter<String> categoryNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        startService(new Intent(this, RadioPlayerService.class));
        findViewById(R.id.bt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ActivitySearch.class));
            }
        });

        ListView categoryList = findViewById(R.id.lv_categories);
        // No backing list is passed, so the adapter keeps its own list; add() appends to it and
        // refreshes the ListView.
        categoryNames = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        categoryList.setAdapter(categoryNames);
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into categories because loadCategories appends to
                // both lists in the same order.
                Category category = categories.get(position);
                // The int cid travels as a String extra under "radioId", and the name travels
                // under "radioName".
                startActivity(new Intent(MainActivity.this, RadioListActivity.class)
                        .putExtra("radioId", String.valueOf(category.cid))
                        .putExtra("radioName", category.category_name));
            }
        });
        // This runs after the adapter is created, because the response handler adds to
        // categoryNames.
        loadCategories();
    }

    public final void loadCategories() {
        // Volley delivers both listeners on the main thread, so the response handler can update
        // the adapter directly.
        JsonArrayRequest request = new JsonArrayRequest(ApiConfig.baseUrl + "index.php/endpoint/category/getall/",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Each element must carry an int cid and a string category_name. A
                            // missing or mistyped key throws JSONException and ends the loop:
                            // categories read before it stay listed, and the rest are dropped.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject json = response.getJSONObject(i);
                                Category category = new Category();
                                category.cid = json.getInt("cid");
                                category.category_name = json.getString("category_name");
                                categories.add(category);
                                categoryNames.add(category.category_name);
                            }
                        } catch (JSONException e) {
                            // A parse failure is shown as a long toast carrying the exception
                            // message.
                            Toast.makeText(MainActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures only show the Volley error's message; the
                        // request is not retried.
                        Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // The request goes on the app-wide queue, which MyApplication creates on first use.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    // Called by the player service when this screen configured the station and the stream failed
    public void updatePlayerBar() {
        Toast.makeText(this, "The station could not be played", Toast.LENGTH_SHORT).show();
    }

    // Called by the player service when the radio is stopped
    public void onRadioStopped() {
        Toast.makeText(this, "Radio stopped", Toast.LENGTH_SHORT).show();
    }
}
