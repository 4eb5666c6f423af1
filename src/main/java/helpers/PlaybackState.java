package helpers;

/**
 * Whether the player service is bound and usable. Set by the search screen when it binds or stops
 * the service; cleared by the service when it is destroyed.
 */
public class PlaybackState {
    /**
     * The flag is static, so it lasts as long as the process and stays false until first set.
     */
    public static boolean serviceActive;
}
