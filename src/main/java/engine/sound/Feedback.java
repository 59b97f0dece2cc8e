package engine.sound;

/**
 * The sound effect player. Stand-in for the audio device: it plays nothing.
 */
public final class Feedback {
    public static final Feedback instance = new Feedback();

    public void play() {
    }
}
