/*
 * Hosts the game on a full-screen canvas and runs its fixed-rate loop: run calls update, repaint
 * and serviceRepaints, then sleeps out the rest of a 50 ms frame while running stays true.
 * keyPressed turns soft-key codes and game actions into KeyInput masks; update takes one queued
 * mask per frame and hands control to MainMenu in state 2 or Level in state 3, and paint draws the
 * same state. Both hold the Game class lock, so a frame's state does not change halfway through a
 * paint. startGame and resumeLevel save the level reached before entering it.
 */
import java.io.DataInputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen canvas and its loop. state 2 is the title flow (MainMenu), 3 a level (Level).
 */
public final class Game extends Canvas implements Runnable {

    /**
     * 2 is the title flow and 3 a level; any other value makes update and paint do nothing.
     */
    public static byte state;
    public static String[] textLines;
    public static boolean showingText;
    public static String[] helpTexts = { "上下左右键：选择菜单项\n确定键或左软键：确定\n右软键：返回\n帮助和关于里，左右键翻页\n关卡里，确定键进入下一关\n关卡里，右软键回到主菜单" };
    public static String[] aboutTexts = { "一款手机小游戏\n版本：1.0" };
    public static int savedLevel;
    public static final boolean deviceCheck = true;
    public static Extras extras = new Extras();
    public static Image switchImage;
    public static String switchLabel;
    public static int switchLabelColor = 16776960;
    public static GameMIDlet midlet;
    /**
     * Volatile because destroyApp clears it from the MIDlet's lifecycle thread while the loop
     * thread reads it.
     */
    public static volatile boolean running;

    public Game(GameMIDlet owner) {
        midlet = owner;
        setFullScreenMode(true);
        MainMenu.init();
    }

    public static final void prepareScreen() {
        state = 2;
    }

    /**
     * True where microedition.platform is missing, is the WTK's "j2me", or names an emulator.
     */
    public static final boolean isEmulator() {
        String platform = System.getProperty("microedition.platform");
        return platform == null || platform.equals("j2me") || platform.toLowerCase().indexOf("emulator") >= 0;
    }

    public static final void startGame(int level) {
        // startGame differs from resumeLevel only by calling UiSettings.reset first.
        UiSettings.reset();
        resumeLevel(level);
    }

    public static final void resumeLevel(int level) {
        savedLevel = level;
        // The save is written before the level is entered, so a continue finds this level even if
        // the player leaves it at once.
        SaveManager.save();
        FlyerData.load();
        state = 3;
        Level.enter();
    }

    public static final void drawBackground(Graphics g, int color) {
        g.setColor(color);
        g.fillRect(0, 0, 208, 208);
    }

    public static final DataInputStream openResource(String name) {
        return new DataInputStream(Game.class.getResourceAsStream("/" + name));
    }

    public static final synchronized void update() {
        KeyInput.nextFrame();
        if (state == 2) {
            MainMenu.update();
        } else if (state == 3) {
            Level.update();
        }
    }

    protected void paint(Graphics g) {
        synchronized (Game.class) {
            if (state == 2) {
                MainMenu.render(g);
            } else if (state == 3) {
                Level.render(g);
            }
        }
    }

    /**
     * MicroEmulator sends -6 and -7 for the left and right soft keys.
     */
    protected void keyPressed(int keyCode) {
        if (keyCode == -6) {
            KeyInput.press(0x10000);
        } else if (keyCode == -7) {
            KeyInput.press(0x20000);
        } else {
            switch (getGameAction(keyCode)) {
            case UP:
                KeyInput.press(1);
                break;
            case DOWN:
                KeyInput.press(2);
                break;
            case LEFT:
                KeyInput.press(4);
                break;
            case RIGHT:
                KeyInput.press(8);
                break;
            case FIRE:
                KeyInput.press(0x40000);
            }
        }
    }

    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            update();
            repaint();
            serviceRepaints();
            // Example: a frame that took 30 ms sleeps 20 ms; one that took over 50 ms does not
            // sleep at all, and the lost time is not made up.
            long wait = 50 - (System.currentTimeMillis() - start);
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
