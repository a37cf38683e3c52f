/*
 * Plays one sound track through a MIDP Player that load creates from a class resource or from
 * bytes in a ResourceArchive; play does nothing until load has succeeded. The player registers
 * itself as listener and, on each end of media, restarts the track while loops remain. stop clears
 * the loop count and leaves the player ready to start again, while release closes it so only a new
 * load can play.
 */
import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public final class MusicPlayer implements PlayerListener {
    private Player player;
    private String resourceName;
    private ResourceArchive archive = null;
    private String mimeType;
    private int loopCount;

    public MusicPlayer(ResourceArchive archive, String resourceName, String mimeType) {
        this.resourceName = resourceName;
        this.archive = archive;
        this.mimeType = mimeType;
    }

    public final void load() {
        if (this.player == null) {
            try {
                if (this.archive == null) {
                    this.player = Manager.createPlayer(this.getClass().getResourceAsStream(this.resourceName), this.mimeType);
                } else {
                    // 注意这里都是bytes
                    this.player = Manager.createPlayer(new ByteArrayInputStream((byte[]) this.archive.get(this.resourceName)), this.mimeType);
                }

                this.player.realize();
                // Realizing and prefetching up front acquires resources before the first play; if
                // creation fails, player stays null.
                this.player.prefetch();
            } catch (Exception e) {
            }
        }
    }

    // A loop count of -1 repeats without end
    public final void play(int loops) {
        if (this.player != null) {
            try {
                // Stored even when already playing, so a running track takes the new count at its
                // next end.
                this.loopCount = loops;
                if (this.player.getState() != Player.STARTED) {
                    this.player.addPlayerListener(this);
                    this.player.start();
                }
            } catch (Exception e) {
            }
        }
    }

    public final void stop() {
        if (this.player != null && this.player.getState() != Player.CLOSED) {
            try {
                // Cleared before stopping so a later endOfMedia event does not restart the track.
                this.loopCount = 0;
                this.player.stop();
                this.player.realize();
                this.player.prefetch();
            } catch (Exception e) {
            }
        }
    }

    public final void release() {
        if (this.player != null) {
            try {
                this.player.stop();
                this.player.deallocate();
                this.player.close();
                this.player = null;
            } catch (Exception e) {
            }
        }
    }

    public final void playerUpdate(Player source, String event, Object data) {
        if (source != null && event.compareTo("endOfMedia") == 0) {
            // play(2) restarts twice, counting 1 then 0, then stops: three playthroughs in all.
            if (this.loopCount > 0 || this.loopCount == -1) {
                try {
                    if (this.loopCount > 0) {
                        --this.loopCount;
                    }

                    if (source.getState() != Player.CLOSED) {
                        source.start();
                    }
                } catch (Exception e) {
                }
                return;
            }

            this.stop();
        }
    }
}
