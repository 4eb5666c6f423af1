/*
 * Search screen for radio stations. Pressing the keyboard's search action sends the trimmed query,
 * after a 250 ms delay, as a Retrofit call for up to 100 stations, and the results are fed into a
 * RecyclerView adapter, with failure or not-found layouts swapped in for the list. A player bar
 * mirrors the radio service: broadcasts from the service update local flags and redraw the bar,
 * and its play and pause buttons go through controlPlayback. When this screen has no binding,
 * controlPlayback starts and binds the service and defers startPlayback to onServiceConnected
 * through pendingStart. Tapping a station configures the service with it, and each row's overflow
 * menu adds or removes a favorite or shares the station. Receivers registered in onCreate are
 * unregistered in onDestroy, which also stops the service.
 */
package com.jalretor.de.honduras.gratis.en.vivo.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.jalretor.de.honduras.gratis.en.vivo.R;
import com.jalretor.de.honduras.gratis.en.vivo.models.Radio;
import com.jalretor.de.honduras.gratis.en.vivo.services.RadioPlayerService;
import com.squareup.picasso.Picasso;

import review.ReviewPrompt;
import review.ReviewPromptBuilder;
import review.ReviewPromptCallback;

import config.ApiConfig;

import helpers.AdHelper;
import helpers.PlaybackState;

import adapters.RadioAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.appcompat.app.AppCompatActivity;

import responses.RadioListResponse;

import rest.ApiClient;

import utils.FavoritesDatabase;
import utils.NetworkCheck;
import utils.StationStrings;

public class ActivitySearch extends AppCompatActivity implements View.OnClickListener {
    /**
     * Built in onCreate and paused and resumed with the activity; its completion callback resumes
     * playback when pendingPlay is set.
     */
    public ReviewPrompt reviewPrompt;
    public RecyclerView recyclerView;
    public RadioAdapter adapter;
    /**
     * Latest search request, kept so that a new search can cancel it; null until the first search.
     */
    public Call<RadioListResponse> searchCall = null;
    public EditText searchEditText;
    public ImageButton clearButton;
    public ProgressBar progressBar;
    public View rootView;
    public Snackbar snackbar;
    /**
     * Created again each time an overflow popup opens, so it is null until the first popup.
     */
    public FavoritesDatabase favoriteDao;
    /**
     * Title the favorite menu item had when the popup opened; the click handler compares it with
     * string resources to choose add or remove. Null until a popup has set it.
     */
    public CharSequence favoriteOptionTitle = null;
    public AdView adView;

    public LinearLayout mainBar;
    public ImageButton pauseButton;
    public ImageButton playButton;
    public ImageView logoImage;
    /**
     * isPlaying and isPaused are written only by playerStateReceiver from service broadcasts.
     */
    public boolean isPlaying;
    public boolean isPaused;
    public TextView stationText;
    /**
     * Set in onServiceConnected and cleared on disconnect. While it is null this screen has no
     * binding, so calls go through RadioPlayerService.getInstance() or start the service first.
     */
    public RadioPlayerService playerService;
    /**
     * Becomes true on the first connection and is not reset on disconnect; onDestroy checks it
     * before calling unbindService.
     */
    public boolean serviceBound = false;
    /**
     * Set by onPlayerError and consumed by the review prompt's completion callback, which then
     * resumes playback.
     */
    public boolean pendingPlay;
    /**
     * Set whenever controlPlayback requests a bind in order to play; onServiceConnected calls
     * startPlayback and clears it.
     */
    public boolean pendingStart = false;



    /**
     * Uses the focused view's window token to close the soft keyboard; if no view has focus,
     * nothing happens.
     */
    public final void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * The request is sent before the listener is attached. Only load success and failure change
     * anything: the banner is shown on load and removed from layout on failure.
     */
    public void loadBannerAd(){
        adView = findViewById(R.id.adView);
        adView.loadAd(AdHelper.createAdRequest(this));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Shows a toast for the two connectivity actions registered in onCreate; any other action
     * falls through the switch with no effect.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;

            switch (action) {
                case "CONNECTIVITY_DISPO":
                    Toast.makeText(context, "Internet connection Available", Toast.LENGTH_SHORT).show();
                    break;
                case "CONNECTIVITY_LOST":
                    Toast.makeText(context, "Internet connection lost", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Translates the service's broadcasts into local playback flags and redraws the player bar.
     */
    public BroadcastReceiver playerStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;

            // Maps each of the five registered actions to a code from 0 to 4. An unlisted action
            // keeps -1 and reaches the default branch, which returns without touching the bar.
            int status = -1;
            switch (action) {
                case "PLAYING_RADIO":
                    status=0;
                    break;
                case "STOPPED_RADIO":
                    status=1;
                    break;
                case "PAUSED_RADIO":
                    status=2;
                    break;
                case "BUFFERING_RADIO":
                    status=3;
                    break;
                case "ERROR_RADIO":
                    status=4;
                    break;
            }
            switch(status) {
                // Playing sets both the local flag and the static RadioPlayerService.isActive;
                // stopped clears both and isPaused.
                case 0:
                    isPlaying = true;
                    RadioPlayerService.isActive = true;
                    isPaused = false;
                    break;
                case 1:
                    isPlaying = false;
                    RadioPlayerService.isActive = false;
                    isPaused = false;
                    break;
                // Paused clears isActive but leaves isPlaying as it was.
                case 2:
                    isPaused = true;
                    RadioPlayerService.isActive = false;
                    break;
                // Buffering and error change no flags but still fall through to the redraw below.
                case 3:
                    //buffering
                    break;
                case 4:
                    //error
                    break;
                default:
                    return;
            }

            // Reached for codes 0 to 4, so the bar is shown for every known player state.
            showPlayerBar();
        }
    };

    /**
     * The clear button shows only when the text has non-whitespace content: "   " hides it, and "
     * a" shows it.
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().trim().length() == 0) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };
    /**
     * Reads the station stored in the service's static state, loads its logo from baseUrl +
     * "/upload/" + radio_image with the launcher icon as placeholder, and shows the bar. Button
     * listeners are set again on each call, and button visibility is left unchanged.
     */
    public void showPlayerBar() {
        final Radio radio = RadioPlayerService.getSelectedRadio();
        logoImage = findViewById(R.id.main_bar_logo);
        stationText = findViewById(R.id.main_bar_station);
        pauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        Picasso.get()
                .load(ApiConfig.baseUrl+"/upload/"+ radio.radio_image)
                .placeholder(R.mipmap.ic_launcher)
                .into(logoImage);
        stationText.setText(radio.radio_name);
        mainBar.setVisibility(View.VISIBLE);
    }


    //service connect
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast requires the binder to be the service's LocalBinder.
            RadioPlayerService.LocalBinder binder = (RadioPlayerService.LocalBinder) service;
            playerService = binder.getService();
            serviceBound = true;

            // Shared static flag that controlPlayback reads to decide whether the service must be
            // started and bound.
            PlaybackState.serviceActive = true;
            // Completes a play request that controlPlayback made before the binder was available.
            if (pendingStart) {
                playerService.startPlayback();
                pendingStart = false;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing the flag makes the next controlPlayback start and bind again; serviceBound
            // stays true.
            PlaybackState.serviceActive = false;
            playerService = null;

        }
    };
    @Override
    public void onDestroy() {
        // Both receivers were registered in onCreate. The service is stopped, so playback ends
        // when this screen is destroyed, and it is unbound only if a connection was ever made.
        super.onDestroy();
        unregisterReceiver(this.playerStateReceiver);
        unregisterReceiver(this.connectivityReceiver);
        stopService(new Intent(this, RadioPlayerService.class));

        if (serviceBound) {
            unbindService(serviceConnection);
        }
    }

    /**
     * Chooses the message from connectivity at the moment of failure: the generic failure text
     * when connected, otherwise the no-internet text.
     */
    public final void showFailedRequest() {
        boolean isConnect = NetworkCheck.isConnected(this);
        String message;
        if (isConnect)
            message = getString(R.string.failed_text);
        else
            message = getString(R.string.no_internet_text);
        showFailedView(true, message);
    }
    // true starts or resumes playback, false pauses it; the service is started and bound when needed
    public void controlPlayback(boolean play) {
        Intent intent;
        if (PlaybackState.serviceActive) {
            if (play) {
                // Play path. If bound and already playing, startPlayback is called; if bound but
                // not playing, play(); if not bound, the service is started and bound, and
                // playback waits in pendingStart.
                if (playerService != null && RadioPlayerService.getInstance().isPlaying()) {
                    playerService.startPlayback();
                } else if (playerService != null) {
                    playerService.play();
                } else {
                    intent = new Intent(this, RadioPlayerService.class);
                    startService(intent);
                    bindService(intent, serviceConnection, BIND_AUTO_CREATE);
                    pendingStart = true;

                }
            } else {
                // Pause path. The service is paused only when bound and playing; otherwise it is
                // started and bound without pendingStart, so nothing begins playing.
                if (playerService != null && RadioPlayerService.getInstance().isPlaying()) {
                    playerService.pause();
                } else {
                    intent = new Intent(this, RadioPlayerService.class);
                    startService(intent);
                    bindService(intent, serviceConnection, BIND_AUTO_CREATE);
                }

                // When this is reached from the pause button, onClick sets the buttons again right
                // after, so the click ends with play visible.
                mainBar.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);

            }
        } else {
            // The shared flag says the service is not up, so play and pause requests alike start
            // and bind it and mark pendingStart, and playback begins in onServiceConnected.
            intent = new Intent(this, RadioPlayerService.class);
            startService(intent);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            pendingStart = true;
        }
    }
    public final void requestSearchApi(final String text) {
         // Asks the API for at most 100 stations. A search still pending is cancelled, so its
         // answer does not mix into this one's.
        if (searchCall != null) {
            searchCall.cancel();
        }
         searchCall = ApiClient.getApiInterface().searchRadios(text, 100);
        // enqueue runs the request in the background, and on Android Retrofit delivers the
        // callbacks on the main thread, so views are updated directly here.
        searchCall.enqueue(new Callback<RadioListResponse>() {
            @Override
            public void onResponse(Call<RadioListResponse> call, Response<RadioListResponse> response) {
                RadioListResponse body = response.body();
                // Success needs a non-null body whose status is "ok"; its radios go to the
                // adapter, which searchAction cleared. An empty list shows the not-found layout. A
                // null body, such as one from an HTTP error, shows the failure view. The spinner
                // is hidden in both cases.
                if (body != null && body.status.equals("ok")) {
                    adapter.insertData(body.radios);
                    if(body.radios.size() == 0){
                        showNotFoundView(true);
                    }
                } else {
                    showFailedRequest();
                }
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<RadioListResponse> call, Throwable t) {
                // A cancelled call arrives here; returning leaves the spinner and views to the
                // newer search that replaced it.
                if (call.isCanceled()) {
                    return;
                }
                showFailedRequest();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both message layouts are hidden first. The query is trimmed, so "  radio " is sent as
     * "radio". An empty query only shows a snackbar and leaves the current list alone. Otherwise
     * the list is cleared, the spinner is shown, and the request goes out 250 ms later through a
     * Handler on the current thread's looper, using the text captured now.
     */
    public final void searchAction() {
        showFailedView(false, "");
        showNotFoundView(false);
        final String text = searchEditText.getText().toString().trim();
        if (!text.equals("")) {
            adapter.resetListData();
            progressBar.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestSearchApi(text);
                }
            }, 250);
        } else {
            snackbar = Snackbar.make(rootView, getResources().getString(R.string.msg_search_input), Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    /**
     * The up arrow enabled here reaches onOptionsItemSelected, which routes it to onBackPressed;
     * the title is left empty so the search field fills the bar.
     */
    public void setupToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * The message is set even when hiding; searchAction passes "". The retry listener is attached
     * again on every call and reruns searchAction with whatever the field holds then.
     */
    public final void showFailedView(boolean show, String str) {

        View lyt_failed_search = findViewById(R.id.lyt_failed);

        ((TextView) findViewById(R.id.failed_message)).setText(str);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lyt_failed_search.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_failed_search.setVisibility(View.GONE);
        }

        findViewById(R.id.failed_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAction();
            }
        });
    }

    /**
     * Swaps the list for the not-found layout, or back, always using the same string resource.
     */
    public final void showNotFoundView(boolean show) {
        View lyt_no_item = findViewById(R.id.lyt_no_item);
        ((TextView) findViewById(R.id.no_item_message)).setText(R.string.no_post_found);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lyt_no_item.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_no_item.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the shared flag means the next controlPlayback starts and binds the service again.
     * No unbind happens here.
     */
    public void stopPlayer() {
        PlaybackState.serviceActive = false;
        Intent intent = new Intent(this, RadioPlayerService.class);
        stopService(intent);
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);

    }
    /**
     * Serves both player-bar buttons, whose listeners are set in showPlayerBar and onPlayerError.
     * The buttons are swapped at once, without waiting for the service's broadcast.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_pause:
                controlPlayback(false);
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                break;
            case R.id.main_play:
                controlPlayback(true);
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                break;
        }

    }

    // Shows the player bar again and reports that the stream could not be opened
    public void onPlayerError() {
        // pendingPlay lets the review prompt's completion callback retry playback.
        final Radio radio = RadioPlayerService.getSelectedRadio();
        pendingPlay = true;
        logoImage = findViewById(R.id.main_bar_logo);
        stationText = findViewById(R.id.main_bar_station);
        pauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        Picasso.get()
                .load(ApiConfig.baseUrl+"/upload/"+ radio.radio_image)
                .placeholder(R.mipmap.ic_launcher)
                .into(logoImage);

        stationText.setText(radio.radio_name);
        mainBar.setVisibility(View.VISIBLE);
        // Button choice follows the service instance's live isPlaying, not the local flags.
        if (RadioPlayerService.getInstance().isPlaying()) {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        } else {
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        }
        // When MainActivity.autoPlayAction is 2, a pause-button click is simulated, which runs
        // controlPlayback(false) through onClick.
        if (MainActivity.autoPlayAction == 2)
            pauseButton.performClick();
        Toast.makeText(this, "Error in Player url Make sure url is working properly...", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onBackPressed() {
        // The first back press clears a non-empty query, and only a back press on an empty field
        // leaves the screen.
        if(searchEditText.length() > 0){
            searchEditText.setText("");
        }else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onPause() {

        super.onPause();
        // The review prompt follows the activity lifecycle.
        this.reviewPrompt.pause();
    }

    @Override
    public void onResume() {

        super.onResume();
        this.reviewPrompt.resume();
        // The bar is redrawn on resume only when the service instance reports it is playing.
        if(RadioPlayerService.getInstance().isPlaying()){
            showPlayerBar();
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        rootView = findViewById(android.R.id.content);


        pauseButton = findViewById(R.id.main_pause);
        playButton = findViewById(R.id.main_play);
        mainBar = findViewById(R.id.main_bar);
        //initialize search view
        searchEditText = findViewById(R.id.et_search);
        clearButton = findViewById(R.id.bt_clear);
        clearButton.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar);
        //initialize recycler view
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        searchEditText.addTextChangedListener(searchWatcher);
        // Registers the same five actions that playerStateReceiver maps to codes.
        IntentFilter playerStates = new IntentFilter();
        for (String action : new String[]{"PLAYING_RADIO", "STOPPED_RADIO", "PAUSED_RADIO", "BUFFERING_RADIO", "ERROR_RADIO"}) {
            playerStates.addAction(action);
        }
        registerReceiver(playerStateReceiver, playerStates);
        // Only the two connectivity actions that connectivityReceiver handles are registered.
        IntentFilter connectivity = new IntentFilter("CONNECTIVITY_DISPO");
        connectivity.addAction("CONNECTIVITY_LOST");
        registerReceiver(connectivityReceiver, connectivity);
        ReviewPromptBuilder reviewPromptBuilder = new ReviewPrompt.Builder();
        // prepare is called on the builder before build.
        reviewPromptBuilder.prepare();
        reviewPrompt = reviewPromptBuilder.build(this);
        reviewPrompt.setCallback(new ReviewPromptCallback() {
            @Override
            public void onComplete() {

                if (pendingPlay) {
                    pendingPlay = false;
                    controlPlayback(true);//resume play
                }
            }
        });
        //set data and list adapter
        adapter = new RadioAdapter(this, recyclerView, new ArrayList<Radio>());
        // Starts with an empty list; searchAction clears it and each response fills it.
        recyclerView.setAdapter(adapter);
        //on clear text button click
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setText("");
            }
        });
        // Only the IME search action is handled. Returning false for any other action keeps the
        // default editor behaviour.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        hideKeyboard();
                        searchAction();
                        return true;
                }
                return false;
            }
        });
       //on play button click
        adapter.setOnItemClickListener(new RadioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final Radio radio, int position) {
                // The current station comes from the service's static state, and stations are
                // compared by radio_name, not by id.
                Radio current = RadioPlayerService.getSelectedRadio();
                final String currentName = current.radio_name;
                // Tapping the station already playing does nothing. Tapping a different one
                // pauses, reconfigures and restarts on the running service, which this screen may
                // not be bound to.
                if (RadioPlayerService.getInstance().isPlaying()) {
                    if (!radio.radio_name.equals(currentName)) {
                        RadioPlayerService.getInstance().pause();
                        RadioPlayerService.configure(ActivitySearch.this, radio, 3);
                        RadioPlayerService.getInstance().startPlayback();
                        // The shared state string is set to "0" after each reconfiguration, in
                        // both branches.
                        StationStrings.state = "0";
                    }
                } else {
                    RadioPlayerService.configure(ActivitySearch.this, radio, 3);
                    StationStrings.state = "0";
                    // Not playing: the tapped station is configured first. With no binding, or
                    // with a tap on the same station, controlPlayback(true) handles starting; a
                    // bound service given a different station gets startPlayback directly.
                    if ((playerService != null && radio.radio_name.equals(currentName))
                            || playerService == null) {
                        controlPlayback(true);
                    } else playerService.startPlayback();

                }
            }
        });


        //on more button click
        adapter.setOnItemOverflowClickListener(new RadioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final Radio radio, int position) {
                // The popup is shown before the favorite title is set below; the click handler
                // reads favoriteOptionTitle only once an item is tapped.
                PopupMenu popup = new PopupMenu(ActivitySearch.this, view);
                popup.getMenuInflater().inflate(R.menu.menu_popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_context_favorite:
                                // The captured title decides the action. A title matching neither
                                // string resource does nothing but still consumes the click.
                                if (favoriteOptionTitle.equals(getString(R.string.option_set_favorite))) {
                                    // Adding stores a full copy of the station's fields, while
                                    // removing needs only its id.
                                    favoriteDao.addFavorite(new Radio(radio.radio_id, radio.radio_name, radio.category_name, radio.radio_image, radio.radio_url));
                                    Toast.makeText(getApplicationContext(), getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
                                } else if (favoriteOptionTitle.equals(getString(R.string.option_unset_favorite))) {
                                    favoriteDao.removeFavorite(new Radio(radio.radio_id));
                                    Toast.makeText(getApplicationContext(), getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
                                } else {
                                    return true;
                                }
                                return true;

                            case R.id.menu_context_share:
                                // Html.fromHtml turns markup and entities in the name and share
                                // text into plain text. The message is the name, a blank line, the
                                // share text, a blank line and a store link built from
                                // getPackageName().
                                String str_body = Html.fromHtml(radio.radio_name).toString();
                                String str_extra = Html.fromHtml(getResources().getString(R.string.share_content)).toString();
                                Intent mShare = new Intent();
                                mShare.setAction(Intent.ACTION_SEND);
                                mShare.putExtra(Intent.EXTRA_TEXT, str_body + "\n\n" + str_extra + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                                mShare.setType("text/plain");
                                startActivity(mShare);
                                return true;

                            default:
                        }

                        return false;
                    }
                });

                popup.show();
                // Queried right after showing the popup to decide the favorite item's title.
                favoriteDao = new FavoritesDatabase(ActivitySearch.this);
                List<Radio> radioList = favoriteDao.getFavoritesById(radio.radio_id);
                // An empty result means the station is not a favorite. A first row with the same
                // id means it is. Any other row returns early, leaving favoriteOptionTitle as it was
                // from the previous popup.
                if (radioList.size() == 0) {
                    popup.getMenu().findItem(R.id.menu_context_favorite).setTitle(R.string.option_set_favorite);
                } else if (radioList.get(0).getRadio_id().equals(radio.radio_id)) {
                    popup.getMenu().findItem(R.id.menu_context_favorite).setTitle(R.string.option_unset_favorite);
                } else {
                    return;
                }
                // Captures the title just set, which the click handler compares later.
                favoriteOptionTitle = popup.getMenu().findItem(R.id.menu_context_favorite).getTitle() ;

            }
        });

        setupToolbar();
        loadBannerAd();
    }


}
