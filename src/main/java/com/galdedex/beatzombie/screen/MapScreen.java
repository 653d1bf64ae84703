/*
 * Builds the map picker. Map 1 is always clickable, while maps 2 and 3 start untouchable and
 * become touchable once record exceeds 9 and 18 respectively, which also hides Image_suo0 and
 * Image_suo1. All four actors, Back included, share one MapSelectListener.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.SoundManager;
import game.scene.listeners.ClickListener;
import app.ui.widget.ImageView;
import app.ui.widget.UiLoader;

public final class MapScreen extends UiLoader {
    SoundManager audio = GameApp.getAudioController();
    private ClickListener listener = new MapSelectListener(this);

    public MapScreen() {
        super("ui/MapUi_1/MapUi_1.json");
        setSize(480,800);
        findActor("Image_map1").addListener(listener);

        ImageView mapView2 = (ImageView)findActor("Image_map2");
        mapView2.addListener(listener);
        // The listener is attached before touch is turned off, so enabling touch later is enough
        // for clicks to reach it.
        mapView2.setTouchable(false);

        ImageView mapView3 = (ImageView)findActor("Image_map3");
        mapView3.addListener(listener);
        mapView3.setTouchable(false);

        // A missing record reads as 0 and leaves both maps untouchable.
        if(GameApp.getPreferences().getInteger("record") > 9){
            mapView2.setTouchable(true);
            findActor("Image_suo0").setVisible(false);
        }

        if(GameApp.getPreferences().getInteger("record") > 18){
            mapView3.setTouchable(true);
            findActor("Image_suo1").setVisible(false);
        }

        findActor("Button_back").addListener(listener);
    }
}
