package engine.sound;

/**
 * The sound effect player. Stand-in for the audio device: it counts the effects played.
 */
public final class Feedback {
    public static final Feedback instance = new Feedback();
    public int played;

    public void play() {
        played++;
    }
}
