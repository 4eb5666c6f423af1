package com.jalretor.de.honduras.gratis.en.vivo;

import com.jalretor.de.honduras.gratis.en.vivo.activities.ActivitySearch;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

/** Tests that start on the search screen, opened from the launcher as a user opens it. */
public abstract class OnSearchScreen {

    AppHost host;
    ActivityController<ActivitySearch> controller;
    ActivitySearch search;

    /**
     * Each test gets a new host, with its own server on a free port and its own player service.
     */
    @Before
    public void openSearchScreen() throws Exception {
        host = new AppHost();
        controller = host.openSearch();
        search = controller.get();
    }

    @After
    public void closeHost() {
        // This runs even when a test fails, so the server and the service do not carry over into
        // the next test.
        host.close();
    }
}
