package review;

import android.app.Activity;

/**
 * Makes the review prompt of one screen: prepare() first, then build(activity).
 */
public interface ReviewPromptBuilder {
    /**
     * This is called before build. ReviewPrompt.Builder does nothing here.
     */
    void prepare();

    ReviewPrompt build(Activity activity);
}
