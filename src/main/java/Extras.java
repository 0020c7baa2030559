/*
 * Runs the exit prompt: update reads the one key queued for the frame, where the left soft key or
 * fire (mask 327680) ends the MIDlet and the right soft key (131072) only sets finished for the
 * caller to leave the prompt; draw paints the question and both soft-key labels.
 */
import javax.microedition.lcdui.Graphics;

/**
 * More games, and the exit screen that asks before the game ends.
 */
public final class Extras {

    public boolean finished;

    /**
     * Opens the address of the jad/manifest attribute More-Games-URL.
     */
    public void openMoreGames() {
        try {
            Game.midlet.platformRequest(Game.midlet.getAppProperty("More-Games-URL"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        finished = false;
    }

    public void update() {
        if (KeyInput.isPressed(327680)) {
            KeyInput.clear();
            // destroyApp clears Game.running, so the loop thread stops before the MIDlet reports
            // itself destroyed.
            Game.midlet.destroyApp(true);
            Game.midlet.notifyDestroyed();
        } else if (KeyInput.isPressed(131072)) {
            KeyInput.clear();
            finished = true;
        }
    }

    public void draw(Graphics g) {
        Game.drawBackground(g, 0);
        TextDraw.drawString(g, "退出游戏？", 104, 104 - Fonts.lineHeight, Graphics.BOTTOM | Graphics.HCENTER, 16777215);
        TextDraw.drawString(g, "确定", 2, 203, Graphics.BOTTOM | Graphics.LEFT, 16777215);
        TextDraw.drawString(g, "返回", 206, 203, Graphics.BOTTOM | Graphics.RIGHT, 16777215);
    }
}
