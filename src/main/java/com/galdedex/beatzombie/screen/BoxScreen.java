/*
 * Shows a box offer over a darkened backdrop, revealing one of five box images chosen by the
 * constructor argument. The choice is kept in boxType for BoxClickListener, and one listener
 * instance serves both Exit and Yes.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.SoundManager;
import game.scene.listeners.ClickListener;
import app.ui.widget.ImageView;
import app.ui.widget.SolidColorWidget;
import app.ui.widget.UiLoader;

public final class BoxScreen extends UiLoader {
    SoundManager audio = GameApp.getAudioController();
    private final SolidColorWidget dim;
    /**
     * Each image field is looked up only for its own box type; the other four stay null.
     */
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private ImageView image5;
    int boxType;

    private ClickListener listener = new BoxClickListener(this);

    public BoxScreen(int boxType) {
        super("ui/BoxUi_1/BoxUi_1.json");
        setSize(480, 800);

        //半透明背景
        dim = new SolidColorWidget(0, 0, 0, 0.6f);
        dim.setSize(480, 800);
        // Index 0 places the dim layer beneath every actor the layout loaded, so it darkens only
        // what lies behind the panel.
        addActorAt(0, dim);

        findActor("Button_exit").addListener(listener);
        findActor("Button_yes").addListener(listener);

        // boxType is stored only for 1-5. Any other value leaves the field at 0 and shows no box
        // image, so Yes then selects no item.
        switch (boxType) {
            case 1:
                image1 = (ImageView) findActor("Image_box1");
                image1.setVisible(true);
                this.boxType = boxType;
                break;
            case 2:
                image2 = (ImageView) findActor("Image_box2");
                image2.setVisible(true);
                this.boxType = boxType;
                break;
            case 3:
                image3 = (ImageView) findActor("Image_box3");
                image3.setVisible(true);
                this.boxType = boxType;
                break;
            case 4:
                image4 = (ImageView) findActor("Image_box4");
                image4.setVisible(true);
                this.boxType = boxType;
                break;
            case 5:
                image5 = (ImageView) findActor("Image_box5");
                image5.setVisible(true);
                this.boxType = boxType;
                break;
        }
    }
}
