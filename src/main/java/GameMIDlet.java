/*
 * Creates the Game canvas and its loop thread only on the first startApp, so a resume after
 * pauseApp starts no second loop; destroyApp just clears Game.running to end it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GameMIDlet extends MIDlet {

    Game game;
    Thread loop;

    protected void startApp() {
        if (game == null) {
            game = new Game(this);
            Display.getDisplay(this).setCurrent(game);
            Game.running = true;
            loop = new Thread(game);
            loop.start();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        Game.running = false;
    }
}
