/**
 * Holds the digital-mode flag, which reset clears along with Game.textLines; loading the class
 * also creates two images.
 */
public final class UiSettings {

    public static boolean digitalMode;

    static {
        GraphicsUtil.createImage("UI_shuzired", false);
        GraphicsUtil.createImage("UI_shuzigreen", false);
    }

    public static final void reset() {
        digitalMode = false;
        Game.textLines = null;
    }
}
