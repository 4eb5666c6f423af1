package review;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.jalretor.de.honduras.gratis.en.vivo.R;

import utils.AppPreferences;

/**
 * Asks the user to rate the app, in a dialog shown each time the screen resumes until the user
 * answers it. Rate opens the app's store page, Later closes the dialog; the answer is kept in the
 * app's preferences and either one completes the prompt.
 */
public class ReviewPrompt {

    /**
     * This is the preferences key. Once it is true, resume never builds the dialog again.
     */
    public static final String KEY_ANSWERED = "reviewPromptAnswered";

    public Activity activity;
    public AppPreferences preferences;
    public ReviewPromptCallback callback;
    public AlertDialog dialog;

    public ReviewPrompt(Activity activity) {
        this.activity = activity;
        this.preferences = new AppPreferences(activity);
    }

    public void setCallback(ReviewPromptCallback callback) {
        this.callback = callback;
    }

    public void resume() {
        // Returning while a dialog is showing keeps a second resume from stacking another dialog
        // on top of it.
        if (preferences.getBoolean(KEY_ANSWERED) || (dialog != null && dialog.isShowing())) {
            return;
        }
        // The dialog is not cancelable, so Back or an outside touch cannot close it. Only an
        // answer or pause closes it.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.review_title)
                .setMessage(R.string.review_message)
                .setPositiveButton(R.string.review_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The store address is built from the running package name.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        complete();
                    }
                })
                .setNegativeButton(R.string.review_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        complete();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Closes a showing dialog without an answer; the next resume shows it again.
     */
    public void pause() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void complete() {
        // apply writes asynchronously, but getBoolean in this process sees the new value at once.
        preferences.putBoolean(KEY_ANSWERED, true);
        // The callback runs for both answers. Without a callback, only the preference is set.
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static class Builder implements ReviewPromptBuilder {

        /**
         * Nothing to load for the plain dialog: the answer is read from the preferences when the
         * prompt resumes.
         */
        @Override
        public void prepare() {
        }

        @Override
        public ReviewPrompt build(Activity activity) {
            return new ReviewPrompt(activity);
        }
    }
}
