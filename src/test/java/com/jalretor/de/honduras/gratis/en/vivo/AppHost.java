/*
 * Test harness that plays the Android host's part under Robolectric. The constructor registers the
 * manifest's content providers, starts the API server on a free port and points ApiConfig.baseUrl
 * at it. Tests then launch the launcher activity, follow started activities with next, and drive
 * searches and rows. Robolectric only records startService calls, so runStartedServices creates
 * RadioPlayerService on the first recorded start, registers its binder for bindService and
 * delivers every start command. waitFor interleaves those starts with main-looper idling until a
 * condition holds; close destroys the service and stops the server.
 */
package com.jalretor.de.honduras.gratis.en.vivo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.jalretor.de.honduras.gratis.en.vivo.activities.ActivitySearch;
import com.jalretor.de.honduras.gratis.en.vivo.activities.MainActivity;
import com.jalretor.de.honduras.gratis.en.vivo.services.RadioPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import config.ApiConfig;

/**
 * The host's part in the tests, as Android does it: the app's content providers, the launch, the
 * services that the app starts and binds, the activities it starts; and the API server of stubs/ on
 * a free port.
 */
public class AppHost {

    public final Application app = RuntimeEnvironment.getApplication();
    public final ApiServer server;
    /**
     * Null until the first recorded service start; every later start reuses the same controller.
     */
    public ServiceController<RadioPlayerService> player;
    /**
     * Incremented for each delivered start command, so every startCommand gets a new start id.
     */
    public int startId;

    @SuppressWarnings("unchecked")
    public AppHost() throws Exception {
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            // The class name and the authority both come from the manifest's provider entries.
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
        }
        // Port 0 lets the server choose a free port, and baseUrl() then reports the port it chose.
        server = new ApiServer(0);
        // This is set before any activity starts, so every request built afterwards goes to this
        // server.
        ApiConfig.baseUrl = server.baseUrl();
    }

    /** The launcher activity of the manifest, created, started and resumed. */
    public Activity launch() throws Exception {
        // The launcher component is read from the manifest instead of naming MainActivity in code.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the activity through create, start, postCreate, resume and visible.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        // Delivers the startService call that the launcher made in onCreate.
        runStartedServices();
        return activity;
    }

    /** The activity that the given one started last, created, started and resumed. */
    public <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // This consumes the recorded intent, so the next call sees the one after it. If from
        // started no activity, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    public ActivityController<ActivitySearch> openSearch() throws Exception {
        MainActivity main = (MainActivity) launch();
        main.findViewById(R.id.bt_search).performClick();
        return next(main, ActivitySearch.class);
    }

    public void search(ActivitySearch search, String text) throws Exception {
        search.searchEditText.setText(text);
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Advances the main looper clock by 300 ms, which runs any tasks posted with delays up to
        // that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The search counts as finished once the progress bar is gone.
        waitFor(() -> search.progressBar.getVisibility() == View.GONE);
    }

    public View row(ActivitySearch search, int position) throws Exception {
        // A row exists only after results are bound and laid out, so this polls until the holder
        // appears.
        waitFor(() -> search.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return search.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Creates the player service on its first start and delivers each start command. */
    public void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Only the first start builds the service. create() runs onCreate once, and the binder
            // is registered so that later bindService calls connect to this instance.
            if (player == null) {
                player = Robolectric.buildService(RadioPlayerService.class, intent).create();
                shadowOf(app).setComponentNameAndServiceForBindService(
                        new ComponentName(app, RadioPlayerService.class), player.get().onBind(intent));
            }
            // withIntent hands each recorded intent, with its action and extras, to
            // onStartCommand.
            player.withIntent(intent).startCommand(0, ++startId);
        }
        // Idles the main looper once more to run anything the start commands posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the app's threads run until the condition holds, 15 s at most. */
    public boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 15000 ms deadline. On timeout it returns false instead of failing, so callers wrap it in
        // assertTrue when the condition must be reached.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Services are drained on every round, because screens may start the service while the
            // test is waiting.
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            // A short real sleep lets network and worker threads progress; idling the looper only
            // runs main-thread work.
            Thread.sleep(20);
        }
        return false;
    }

    public void close() {
        // player stays null if no service was ever started.
        if (player != null) {
            player.destroy();
        }
        server.stop();
    }
}
