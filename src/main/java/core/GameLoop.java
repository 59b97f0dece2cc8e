package core;

import android.content.Context;

/**
 * The music player (SoundManager to its creator). Stand-in for the audio device: it plays nothing
 * but keeps what it was told, so the game and its tests see the same state a real player would
 * have: the current track, and whether it is playing or paused.
 */
public final class GameLoop {
    public String track;
    public boolean playing;
    public boolean paused;

    public GameLoop(Context context) {
    }

    /** Starts file on channel (e.g. "bgm", "x.mp3"), replacing what played there. */
    public void play(String channel, String file) {
        this.track = file;
        this.playing = true;
        this.paused = false;
    }

    public void playMusic(String channel, String file) {
        play(channel, file);
    }

    public void playBgm(String channel, String file) {
        play(channel, file);
    }

    public void stop() {
        playing = false;
        paused = false;
        track = null;
    }

    /** Pauses the current track (activity stopped). */
    public void pause() {
        if (playing) {
            paused = true;
        }
    }

    /** Resumes a paused track (activity restarted). */
    public void tick() {
        paused = false;
    }
}
