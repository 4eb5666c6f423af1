/*
 * Robolectric test that boots the app through AppHost and waits for the category list to fill from
 * the API server. It then prints every visible, non-empty text view in the launcher's window. It
 * checks that the launcher is MainActivity, that RadioPlayerService exists, and that the search
 * button starts ActivitySearch.
 */
package com.jalretor.de.honduras.gratis.en.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalretor.de.honduras.gratis.en.vivo.activities.ActivitySearch;
import com.jalretor.de.honduras.gratis.en.vivo.activities.MainActivity;
import com.jalretor.de.honduras.gratis.en.vivo.services.RadioPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does (the README's start command runs this alone): the API server of
 * stubs/, then the launcher activity; prints what its screen shows once the categories are listed,
 * then opens the search screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        System.out.println("API server: " + host.server.baseUrl());
        Activity main = host.launch();
        // The ListView gets children only after the category response has reached its adapter and
        // been laid out.
        host.waitFor(() -> ((ListView) main.findViewById(R.id.lv_categories)).getChildCount() > 0);
        System.out.println("Screen " + main.getClass().getSimpleName() + ":");
        print(main.getWindow().getDecorView());
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(RadioPlayerService.getInstance() != null);

        main.findViewById(R.id.bt_search).performClick();
        // next asserts the class of the started activity and runs it through setup.
        host.next(main, ActivitySearch.class);
        host.close();
    }

    public static void print(View view) {
        // An invisible view is skipped together with all its children, even children marked
        // visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
