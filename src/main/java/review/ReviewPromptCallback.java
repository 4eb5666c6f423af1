package review;

/**
 * Told when the user has answered the review prompt, whichever the answer.
 */
public interface ReviewPromptCallback {
    /**
     * Called on the main thread from the dialog's click, after the answer has been stored.
     */
    void onComplete();
}
