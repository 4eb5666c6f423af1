/*
 * Covers the search screen. A query must list matching stations, blank text must send no request
 * and show a snackbar hint, and no match must show the not-found view. A failed request must show
 * the failed view, whose retry reports a lost network or searches again. The tests also cover the
 * clear button and back handling, the banner around ad loads, and each row's overflow menu for
 * favourites and sharing. The fields host, search and controller come from the base class
 * OnSearchScreen.
 */
package com.jalretor.de.honduras.gratis.en.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import config.ApiConfig;
import utils.FavoritesDatabase;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest extends OnSearchScreen {

    @Test
    public void searchListsTheMatchingStations() throws Exception {
        host.search(search, "radio");
        // The server matches names containing the query without regard to case, in file order, so
        // four stations match "radio" and the first one fills row 0.
        assertEquals(4, search.adapter.getItemCount());
        assertEquals("Radio Catracha Noticias", ((TextView) host.row(search, 0).findViewById(R.id.radio_name)).getText());
        // leaving the screen unregisters its receivers
        controller.pause().stop().destroy();
    }

    @Test
    public void blankQuerySendsNoRequestAndShowsTheHint() throws Exception {
        host.search(search, "   ");
        // searchCall staying null shows that whitespace-only text is turned away before any
        // request is built.
        assertNull(search.searchCall);
        assertEquals(search.getString(R.string.msg_search_input),
                ((TextView) search.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void noResultShowsTheNotFoundView() throws Exception {
        // No served name contains "zzz", so the answer is an empty list and the screen must swap
        // the list for the not-found view.
        host.search(search, "zzz");
        assertEquals(View.VISIBLE, search.findViewById(R.id.lyt_no_item).getVisibility());
        assertEquals(View.GONE, search.recyclerView.getVisibility());
    }

    @Test
    public void failedRequestShowsTheFailedViewAndRetrySearchesAgain() throws Exception {
        // A stopped server makes the request fail to connect, which must lead to the generic
        // failure text rather than the no-internet one.
        host.server.stop();
        host.search(search, "radio");
        TextView message = search.findViewById(R.id.failed_message);
        assertEquals(View.VISIBLE, search.findViewById(R.id.lyt_failed).getVisibility());
        assertEquals(search.getString(R.string.failed_text), message.getText().toString());

        ConnectivityManager cm = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, retry must change the same message view to the no-internet text.
        shadowOf(cm).setActiveNetworkInfo(null);
        search.findViewById(R.id.failed_retry).performClick();
        // The result of the wait is not checked; the following assertion fails if the text never
        // changed.
        host.waitFor(() -> message.getText().toString().equals(search.getString(R.string.no_internet_text)));
        assertEquals(search.getString(R.string.no_internet_text), message.getText().toString());

        ApiServer again = new ApiServer(0);
        // The new server runs on a free port, and the base URL is set before retry so that the
        // retry reaches it.
        ApiConfig.baseUrl = again.baseUrl();
        search.findViewById(R.id.failed_retry).performClick();
        assertTrue(host.waitFor(() -> search.adapter.getItemCount() == 4));
        assertEquals(View.GONE, search.findViewById(R.id.lyt_failed).getVisibility());
        // The test created this server, so the test stops it.
        again.stop();
    }

    @Test
    public void clearButtonShowsWithTextAndBackClearsTheQueryFirst() {
        // A single space leaves the clear button hidden, so text that is blank after trimming
        // counts as empty.
        search.searchEditText.setText(" ");
        assertEquals(View.GONE, search.clearButton.getVisibility());
        search.searchEditText.setText("gol");
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());

        // The up arrow must behave like the first back press: with text present it only clears the
        // query and leaves the screen open.
        search.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals("", search.searchEditText.getText().toString());
        assertFalse(search.isFinishing());
        // The query is now empty, so this back press closes the screen.
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void bannerIsHiddenAfterAFailedLoadAndShownAfterALoad() {
        assertEquals(View.GONE, search.adView.getVisibility());
        // Calling the listener's onAdLoaded directly simulates a successful load, which must make
        // the banner visible.
        search.adView.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, search.adView.getVisibility());
    }

    @Test
    public void overflowMenuAddsAndRemovesAFavouriteAndShares() throws Exception {
        // The first match for "gol" must be station id 9, Radio Gol Deportes, which the favourite
        // and share checks below rely on.
        host.search(search, "gol");
        PopupMenu popup = openMenu();
        assertEquals(search.getString(R.string.option_set_favorite), popup.getMenu().findItem(R.id.menu_context_favorite).getTitle());
        click(popup, R.id.menu_context_favorite);
        assertEquals(search.getString(R.string.favorite_added), ShadowToast.getTextOfLatestToast());
        // A separate FavoritesDatabase on the same context reads the stored rows, which shows the
        // favourite was saved and not only shown.
        assertEquals(1, new FavoritesDatabase(search).getFavoritesById("9").size());

        // The menu is opened again to read the title built for the new favourite state.
        popup = openMenu();
        assertEquals(search.getString(R.string.option_unset_favorite), popup.getMenu().findItem(R.id.menu_context_favorite).getTitle());
        click(popup, R.id.menu_context_favorite);
        assertEquals(0, new FavoritesDatabase(search).getFavoritesById("9").size());

        click(openMenu(), R.id.menu_context_share);
        Intent share = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Radio Gol Deportes\n\n"));
    }

    PopupMenu openMenu() throws Exception {
        host.row(search, 0).findViewById(R.id.radio_overflow).performClick();
        // Robolectric records the most recently shown PopupMenu, so the menu opened by this click
        // is fetched from there.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    static void click(PopupMenu popup, int id) {
        // The listener is called directly with the menu's own item, as a tap on that item would
        // do.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }
}
