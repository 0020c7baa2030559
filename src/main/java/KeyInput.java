import java.util.Vector;

/**
 * Key masks: up 1, down 2, left 4, right 8, left soft key 0x10000, right soft key 0x20000,
 * select/fire 0x40000. Presses queue up; each frame takes the next one, so each press acts in one
 * frame and none is lost when several come between two frames.
 */
public final class KeyInput {

    private static final Vector queue = new Vector();
    private static int current;

    public static final void press(int mask) {
        // Runs on the event thread. Vector is synchronized, so this needs no lock of its own.
        queue.addElement(new Integer(mask));
    }

    public static final synchronized void nextFrame() {
        // Cleared every frame, so a press acts in exactly one frame.
        current = 0;
        if (!queue.isEmpty()) {
            current = ((Integer) queue.elementAt(0)).intValue();
            queue.removeElementAt(0);
        }
    }

    public static final synchronized boolean isPressed(int mask) {
        return (current & mask) != 0;
    }

    public static final synchronized void clear() {
        // Drops this frame's press so later checks in the same frame ignore it; queued presses
        // stay.
        current = 0;
    }
}
