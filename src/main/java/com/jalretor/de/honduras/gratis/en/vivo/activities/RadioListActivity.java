/*
 * Shows the radio stations of one category in a swipe-to-refresh list. onCreate reads the category
 * id and name from the launching intent, sets up the toolbar and an adapter that starts empty,
 * then calls loadRadios, which queues a Volley request for a JSON array of stations. The response
 * listener builds Radio objects and hands them to updateRadioList, which replaces the adapter's
 * items, shows the empty view when nothing came back and stops the spinner. The error listener
 * only reports the error and stops the spinner. A pull to refresh clears the adapter and sends the
 * same request again.
 */
package com.jalretor.de.honduras.gratis.en.vivo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.jalretor.de.honduras.gratis.en.vivo.R;
import com.jalretor.de.honduras.gratis.en.vivo.models.Radio;

import java.util.ArrayList;

import adapters.RadioAdapter;
import config.ApiConfig;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioListActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    /**
     * Holds the list from the latest response; each response assigns a new list rather than
     * clearing this one.
     */
    public ArrayList<Radio> radios;
    public RadioAdapter adapter;

    public RadioListActivity() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow enabled in onCreate arrives here and leaves the screen through the normal
        // back handling.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_list);
        toolbar = findViewById(R.id.toolbar);


        // If an extra is missing the value is null, and string concatenation then puts the word
        // null into the request's query string.
        final String categoryId = getIntent().getStringExtra("radioId");
        final String categoryName = getIntent().getStringExtra("radioName");

        toolbar.setTitle(categoryName);
        toolbar.setTitleTextColor(ContextCompat.getColor(RadioListActivity.this, R.color.background_color));
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recRadioList);
        recyclerView.setLayoutManager(new LinearLayoutManager(RadioListActivity.this));
        // The adapter starts with an empty list so the RecyclerView has an adapter before any data
        // arrives.
        adapter = new RadioAdapter(RadioListActivity.this, recyclerView,
                new ArrayList<Radio>());
        recyclerView.setAdapter(adapter);

        // Runs before swipeRefreshLayout is assigned. A response that arrives first would reach
        // setRefreshing with a null field.
        loadRadios(categoryId);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first removes the old stations while the new request is in flight; the
                // response then sets the fresh list.
                adapter.resetListData();
                loadRadios(categoryId);
            }
        });

        adapter.setOnItemClickListener(new RadioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Radio obj, int position) {
                // item clicks are not handled on this screen
            }
        });

    }


    public final void loadRadios(String categoryId) {
        try {
            // The category id goes into the query string exactly as it came from the intent.
            String url = ApiConfig.baseUrl + "index.php/endpoint/radio/getall/?id=" + categoryId + "&X-API-KEY=YOUR_API_KEY";
            // The response body must be a top-level JSON array, or the error listener is called
            // instead of the response listener.
            JsonArrayRequest request = new JsonArrayRequest(url, // Pass the Listener
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // Each answer fills a list of its own, so neither a refresh nor two
                            // answers to quick refreshes append to earlier results.
                            radios = new ArrayList<>();
                            //parsing json
                            try {
                                for (int i = 0; i < response.length(); i++) {
                                    // Each element must be an object with all five keys, because
                                    // getString throws for a missing key and the catch below ends
                                    // the loop. For example, with three entries where the second
                                    // lacks radio_url, only the first station is kept, an error
                                    // toast appears and the list shows one item.
                                    JSONObject json = (JSONObject) response.get(i);
                                    String id = json.getString("id");
                                    String name = json.getString("name");
                                    String imageUrl = json.getString("image_url");
                                    String radioUrl = json.getString("radio_url");
                                    String imageFile = json.getString("image_file");

                                    // Only id, name, image_url and radio_url reach the Radio; the
                                    // third argument is always an empty string.
                                    radios.add(new Radio(id, name, "", imageUrl, radioUrl));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(RadioListActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // update list, also when it is empty or an entry broke off the parsing
                            updateRadioList(radios);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Only non-null errors are reported; the refresh spinner stops either way.
                            if (error != null) {
                                VolleyLog.d("VVV", "Error: " + error.getMessage());
                                Toast.makeText(RadioListActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            setRefreshing(false);
                        }
                    }
            );

            // Add Request to the queue
            MyApplication.getInstance().addToRequestQueue(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * An empty list shows the empty view; either way the refresh spinner is stopped.
     */
    public final void updateRadioList(ArrayList<Radio> radios) {
        // The adapter is set in onCreate before the first load, so this check only matters for a
        // call made before that.
        if (adapter != null) {
            adapter.setItems(radios);
            // An empty list turns the empty view on. A non-empty list leaves the current
            // visibility as it is.
            if (radios.size() == 0) {
                setEmptyViewVisible(true);
            }
            setRefreshing(false);
        }
    }

    /**
     * Switches between the list and the placeholder layout, which always shows the no_post_found
     * message. If either view is missing from the layout, the exception is printed and nothing
     * changes.
     */
    public final void setEmptyViewVisible(boolean isVisible) {
        try {
            View lyt_no_item = findViewById(R.id.lyt_no_item_home);
            TextView tv_no_item = findViewById(R.id.no_item_message);
            tv_no_item.setText(R.string.no_post_found);
            if (isVisible) {
                recyclerView.setVisibility(View.GONE);
                lyt_no_item.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                lyt_no_item.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Called by the player service when the stream of a station configured from this screen fails
    public void showPlayerError() {
        Toast.makeText(this, "Error in Player url Make sure url is working properly...", Toast.LENGTH_SHORT).show();
    }

    // Called by the player service when the radio is stopped
    public void onRadioStopped() {
        Toast.makeText(this, "Radio stopped", Toast.LENGTH_SHORT).show();
    }

    /**
     * Stopping takes effect at once. Starting is posted to the view's message queue, so it runs on
     * a later pass of the UI thread rather than inside the current call.
     */
    public final void setRefreshing(final boolean refreshing) {
        if (refreshing == false) {
            swipeRefreshLayout.setRefreshing(refreshing);
        } else {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }
}
