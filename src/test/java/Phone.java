import javax.microedition.lcdui.Image;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless mode, ends its loop thread so that no test races
 * it, and then drives it as the loop does: a key press through Game, a frame through Game.update.
 */
final class Phone {

    static Game game;

    static Game title() throws Exception {
        // The emulator boots once per JVM; later calls only reset the menu, the flags and the
        // save.
        if (game == null) {
            // The system class loader makes the MIDlet share the test's static classes; the
            // manifest supplies the app properties.
            Headless.main(new String[] { "--resizableDevice", "208", "208", "--appclassloader", "system", "GameMIDlet", "--propertiesjad", "target/classes/META-INF/MANIFEST.MF" });
            // The loop is stopped and joined so that only the test calls Game.update.
            Game.running = false;
            Game.midlet.loop.join();
            game = Game.midlet.game;
        }
        // Every test starts with no save.
        if (SaveManager.hasSave()) {
            SaveManager.deleteSave();
        }
        MainMenu.init();
        MainMenu.screen = 0;
        MainMenu.showNoSave = MainMenu.showConfirmDelete = Game.showingText = false;
        return game;
    }

    /** A game action (positive) or a raw key code (the soft keys -6 and -7), then one frame. */
    static void press(int key) {
        // Negative values pass through raw as soft keys, and game actions map to this device's key
        // code.
        game.keyPressed(key < 0 ? key : game.getKeyCode(key));
        Game.update();
    }

    static int[] paint() {
        Image image = Image.createImage(208, 208);
        game.paint(image.getGraphics());
        int[] pixels = new int[208 * 208];
        image.getRGB(pixels, 0, 208, 0, 0, 208, 208);
        return pixels;
    }

    /** Whether any pixel in the rectangle is lit; red asks for pure reds only. */
    static boolean lit(int[] pixels, int x0, int y0, int x1, int y1, boolean red) {
        for (int y = y0; y < y1; ++y) {
            for (int x = x0; x < x1; ++x) {
                int p = pixels[y * 208 + x] & 0xffffff;
                // Red means a red byte of at least 0x80 with green and blue zero: 0xff0000 passes,
                // 0xffff00 does not.
                if (red ? p > 0x7fffff && (p & 0xffff) == 0 : p != 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
