/*
 * Holds one shared shop action and applies a purchase by raising counters stored in the libGDX
 * preferences. A caller first picks an item with setItem, which records the id and hands it to the
 * subclass through onItemChanged; applyPurchase later acts on that recorded id. Ids 1-9 add to the
 * four item counts and ids 101-105 raise one of five levels. Each of these plays the buy sound,
 * and every id except 9 then refreshes some UI. Only ids 5-8 read the screen field, so it must be
 * set before one of those is applied.
 */
package com.galdedex.beatzombie;

import com.badlogic.gdx.Preferences;
import com.galdedex.beatzombie.screens.GameScreen;
import game.scene.Stage;

public abstract class ShopAction {
    /**
     * Set through setInstance; getInstance returns null until then, so callers such as the box
     * panel's Yes button need it set first.
     */
    private static ShopAction instance;
    /**
     * Defaults to 0, which matches no case, so applyPurchase before any setItem writes nothing.
     */
    private int itemId;

    /**
     * Read only by ids 5-8, which remove the top actor of its uiStack and redraw the counts.
     */
    public GameScreen screen;

    public static void setInstance(ShopAction action) {
        instance = action;
    }

    public static ShopAction getInstance() {
        return instance;
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void onOpen() {
    }

    public final void setItem(int item) {
        // The id is stored before the subclass is notified, so an onItemChanged that goes on to
        // call applyPurchase sees the new id.
        itemId = item;
        onItemChanged(item);
    }

    public final void applyPurchase() {
        // All nine values are read up front with getInteger, which gives 0 for a missing key; a
        // first purchase of id 1 therefore stores 0 + 50 = 50.
        Preferences pref = GameApp.getPreferences();
        SoundManager audio = GameApp.getAudioController();
        int strCount = pref.getInteger("strongcount");
        int fireCount = pref.getInteger("firecount");
        int coolCount = pref.getInteger("coolcount");
        int flashCount = pref.getInteger("flashcount");
        int nonLevel = pref.getInteger("nonelevel");
        int strLevel = pref.getInteger("stronglevel");
        int fireLevel = pref.getInteger("firelevel");
        int coolLevel = pref.getInteger("coollevel");
        int flashLevel = pref.getInteger("flashlevel");
        // Ids 1-4 and 101-105 use the current stage to refresh the props panel.
        Stage stage = GameApp.getInstance().getCurrentStage();

        // Ids not listed, including the default 0, match no case and change nothing, even though
        // all nine values were read.
        switch (itemId) {
            case 1: {
                // flush writes the change to storage at once; without it the new count would stay
                // only in memory.
                GameApp.getPreferences().putInteger("strongcount", strCount + 50).flush();
                audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
                stage.getPropsUi().refresh(false);
                break;
            }
            case 2: {
                GameApp.getPreferences().putInteger("firecount", fireCount + 50).flush();
                audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
                stage.getPropsUi().refresh(false);
                break;
            }
            case 3: {
                GameApp.getPreferences().putInteger("coolcount", coolCount + 50).flush();
                audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
                stage.getPropsUi().refresh(false);
                break;
            }
            case 4: {
                GameApp.getPreferences().putInteger("flashcount", flashCount + 50).flush();
                audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
                stage.getPropsUi().refresh(false);
                break;
            }
            case 5: {
                GameApp.getPreferences().putInteger("strongcount", strCount + 100).flush();
                audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
                // The top actor of the screen's uiStack is taken off its parent before the counts
                // are redrawn.
                screen.uiStack.peek().remove();
                screen.refreshCounts();
                break;
            }
            case 6: {
                GameApp.getPreferences().putInteger("firecount", fireCount + 100).flush();
                audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
                screen.uiStack.peek().remove();
                screen.refreshCounts();
                break;
            }
            case 7: {
                GameApp.getPreferences().putInteger("coolcount", coolCount + 100).flush();
                audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
                screen.uiStack.peek().remove();
                screen.refreshCounts();
                break;
            }
            case 8: {
                GameApp.getPreferences().putInteger("flashcount", flashCount + 100).flush();
                audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
                screen.uiStack.peek().remove();
                screen.refreshCounts();
                break;
            }
            case 9: {
                // The four puts are chained and a single flush at the end writes all of them; this
                // id refreshes no panel.
                GameApp.getPreferences().putInteger("strongcount", strCount + 50);
                GameApp.getPreferences().putInteger("firecount", fireCount + 50);
                GameApp.getPreferences().putInteger("coolcount", coolCount + 50);
                GameApp.getPreferences().putInteger("flashcount", flashCount + 50).flush();
                audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
                break;
            }
            case 101: {
                // Level ids add exactly 1 per purchase, so nonelevel 2 becomes 3.
                GameApp.getPreferences().putInteger("nonelevel", nonLevel + 1).flush();
                audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
                stage.getPropsUi().refresh(false);
                break;
            }
            case 102: {
                GameApp.getPreferences().putInteger("stronglevel", strLevel + 1).flush();
                audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
                stage.getPropsUi().refresh(false);
                break;
            }
            case 103: {
                GameApp.getPreferences().putInteger("firelevel", fireLevel + 1).flush();
                audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
                stage.getPropsUi().refresh(false);
                break;
            }
            case 104: {
                GameApp.getPreferences().putInteger("coollevel", coolLevel + 1).flush();
                audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
                stage.getPropsUi().refresh(false);
                break;
            }
            case 105: {
                GameApp.getPreferences().putInteger("flashlevel", flashLevel + 1).flush();
                audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
                stage.getPropsUi().refresh(false);
                break;
            }
        }
    }

    /**
     * Called by setItem with the newly stored id; each subclass decides what to do with it.
     */
    public abstract void onItemChanged(int item);
}
