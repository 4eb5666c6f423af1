/*
 * Drives RadioListActivity against the host's HTTP server. The screen is reached either by tapping
 * a category on the launcher or directly through open with radioId and radioName extras. It must
 * fill its adapter, clear and refill it on a swipe, show the empty view for a category with no
 * stations, and toast both a failed request and an entry it cannot parse. Each test gets a fresh
 * AppHost, and tearDown closes it.
 */
package com.jalretor.de.honduras.gratis.en.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalretor.de.honduras.gratis.en.vivo.activities.MainActivity;
import com.jalretor.de.honduras.gratis.en.vivo.activities.RadioListActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;
import config.ApiConfig;

@RunWith(RobolectricTestRunner.class)
public class RadioListTest {

    AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    RadioListActivity open(String categoryId, String name) {
        // Skipping the launcher lets a test ask for any category id, including one the launcher
        // list does not offer, such as "4" below.
        Intent intent = new Intent(host.app, RadioListActivity.class).putExtra("radioId", categoryId).putExtra("radioName", name);
        // setup() takes the activity through create, start, resume and visible, as it would be
        // when a user opens it.
        return Robolectric.buildActivity(RadioListActivity.class, intent).setup().get();
    }

    @Test
    public void categoryTappedOnTheLauncherListsItsStationsAndSwipeReloadsThem() throws Exception {
        MainActivity main = (MainActivity) host.launch();
        ListView categories = main.findViewById(R.id.lv_categories);
        // The launcher's list fills after the response arrives, so its count is polled rather than
        // read once.
        assertTrue(host.waitFor(() -> categories.getCount() == 3));
        assertEquals("Noticias", categories.getItemAtPosition(0));
        assertEquals("Musica", categories.getItemAtPosition(1));
        // Position 2 is the third category, so the screen it opens must be titled "Deportes".
        shadowOf(categories).performItemClick(2);
        RadioListActivity list = host.next(main, RadioListActivity.class).get();
        assertEquals("Deportes", list.toolbar.getTitle().toString());
        assertTrue(host.waitFor(() -> list.adapter.getItemCount() == 4));
        assertEquals("Radio Gol Deportes", list.radios.get(0).radio_name);

        refresh(list);
        // The list must be emptied at once, before the reload answers; the next wait then needs
        // both the refilled four stations and a stopped spinner.
        assertEquals(0, list.adapter.getItemCount());
        assertTrue(host.waitFor(() -> list.adapter.getItemCount() == 4 && !list.swipeRefreshLayout.isRefreshing()));
    }

    /** A user's swipe: the spinner shows and the listener is told. */
    static void refresh(RadioListActivity list) throws Exception {
        // SwipeRefreshLayout keeps its listener in this private field and offers no getter, so
        // reflection is the only way to reach it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) does not call the listener by itself, so onRefresh is called after
        // it, in the same order as a real pull.
        list.swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.swipeRefreshLayout)).onRefresh();
    }

    @Test
    public void categoryWithoutStationsShowsTheEmptyViewAndStopsTheSpinner() throws Exception {
        RadioListActivity list = open("4", "Vacia");
        refresh(list);
        assertTrue(host.waitFor(() -> list.findViewById(R.id.lyt_no_item_home).getVisibility() == View.VISIBLE
                && !list.swipeRefreshLayout.isRefreshing()));
    }

    @Test
    public void failedRequestIsToastedAndStopsTheSpinner() throws Exception {
        host.server.stop();
        RadioListActivity list = open("3", "Deportes");
        // With the server stopped, the load on opening must fail with one toast, and the swipe's
        // reload must fail with a second one.
        assertTrue(host.waitFor(() -> ShadowToast.shownToastCount() == 1));
        refresh(list);
        assertTrue(host.waitFor(() -> ShadowToast.shownToastCount() == 2));
        // This is read after the second toast, so the failure path itself must turn the spinner
        // off.
        assertFalse(list.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void entryMissingAKeyIsToasted() throws Exception {
        // Port 0 takes a free port; every path gets one entry without image_url, which makes
        // parsing fail.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            ApiServer.send(exchange, 200, "application/json", "[{\"id\":\"1\",\"name\":\"A\"}]".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        // Pointing the static base URL here sends the activity's request to this server instead of
        // the host's.
        ApiConfig.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        RadioListActivity list = open("1", "A");
        // The toast must carry the JSON parser's message for the absent key after "Error: ", and
        // nothing from the broken response may reach the adapter.
        assertTrue(host.waitFor(() -> "Error: No value for image_url".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, list.adapter.getItemCount());
        server.stop(0);
    }
}
