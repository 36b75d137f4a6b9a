/* Stand-in for ijkplayer's IjkMediaPlayer (not served here): only the log-level constant the app passes to IjkPlayerManager.setLogLevel. The GSY stand-in plays through android.media.MediaPlayer instead. */
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {
    /** Log level that silences the native player's logging. */
    public static final int IJK_LOG_SILENT = 8;

    private IjkMediaPlayer() {
    }
}
