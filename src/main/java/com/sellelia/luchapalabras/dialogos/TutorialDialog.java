/*
 * Shows a fixed block of instructions in a window with a single button, which cannot be dragged.
 * show() lays the window out at 800x480, centres it on the point (400, 240), adds it to the stage
 * and fades it in. Releasing the button calls hide(), which fades the window out and then removes
 * it. The static fadeDuration is shared by every instance, and when it is zero or less both show()
 * and hide() skip the animation.
 */
package com.sellelia.luchapalabras.dialogos;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sellelia.luchapalabras.Assets;
import com.sellelia.luchapalabras.MainLuchaPalabras;

public class TutorialDialog extends Window {

    /**
     * Static, so a change affects every dialog. At zero or less, show() leaves the alpha unchanged
     * and hide() removes the window at once.
     */
    static public float fadeDuration = 0.4f;
    Label lbinstrucciones;
    ImageButton btBack;
    MainLuchaPalabras game;

    // Blocks touches on the dialog while it fades out
    InputListener ignoreTouchDown = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // This listener is only attached as a capture listener during hide(), so cancelling
            // here stops the button from being pressed again while the window fades.
            event.cancel();
            return false;
        }
    };

    public TutorialDialog(final MainLuchaPalabras game) {
        // The title is empty and the window style takes its background from Assets.
        super("", new WindowStyle(Assets.fontChico, Color.WHITE, Assets.fondotuto));

        setMovable(false);

        this.game = game;

        Label.LabelStyle estilo = new Label.LabelStyle(Assets.fontChico,
                Color.WHITE);
        lbinstrucciones = new Label(
                "En lucha de Palabras,El primer paso es realizar 2 equipos entre todos los participantes."
                        + "El dispositivo sera pasado entre cada persona (alternados entre un equipo y otro), y cada jugador tendrá que "
                        + "seleccionar una palabra presionando el botón siguiente. Una vez encontrada la palabra ideal, el jugador tendrá "
                        + "que explicar mediante gestos, movimientos físicos y palabras a los demás miembros de su equipo para que estos "
                        + "adivinen la palabra.Una vez que adivinen la palabra, le corresponderá el turno a la persona que este a un lado. "
                        + "Juega lo mas rápido posible, no querrás ser la persona que tenga el dispositivo cuando la alarma suene. "
                        + "El equipo que alcance la meta establecida, habra ganado esta lucha de palabras.",
                estilo);
        // Wrapping lets the long text break at the width of its cell, which expand().fill() below
        // stretches to the space left over.
        lbinstrucciones.setWrap(true);
        lbinstrucciones.setFontScale(0.5f);

        btBack = new ImageButton(
                new TextureRegionDrawable(Assets.btentendido));
        btBack.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // The button moves 3 pixels down while held. Returning true is what makes this
                // listener receive the matching touchUp.
                btBack.setPosition(btBack.getX(), btBack.getY() - 3);
                return true;
            }

            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                // This undoes the 3-pixel press offset. touchUp is delivered even when the finger
                // is lifted outside the button, so any release after a press closes the dialog.
                btBack.setPosition(btBack.getX(), btBack.getY() + 3);
                super.touchUp(event, x, y, pointer, button);

                TutorialDialog.this.hide();
            }
        });
        row().padTop(10);
        add(lbinstrucciones).expand().fill();
        row();
        add(btBack).center().expandX();
    }

    public void show(Stage stage) {
        // pack() runs first, then the padding and setSize(). setSize() makes the final layout use
        // 800x480 with these pads.
        pack();
        padLeft(50);
        padRight(50);
        padTop(15);
        padBottom(25);
        setSize(800, 480);
        // With the size fixed at 800x480, this works out to (400 - 400, 240 - 240), so the
        // window's corner sits at the origin.
        setPosition(400 - getWidth() / 2, 240 - getHeight() / 2);
        stage.addActor(this);
        if (fadeDuration > 0) {
            // Alpha is set to 0 before the fade so the window starts invisible and animates up to
            // full opacity.
            getColor().a = 0;
            addAction(Actions.fadeIn(fadeDuration, Interpolation.fade));
        }
    }

    /**
     * Hides the dialog. Fades out the dialog over
     * {@link #fadeDuration} seconds and then removes it from the
     * stage, and hides the ad banner.
     */
    public void hide() {
        if (fadeDuration > 0) {
            // Touches are blocked during the fade-out. The sequence then removes the capture
            // listener (the true flag) and removes the actor from the stage.
            addCaptureListener(ignoreTouchDown);
            addAction(Actions.sequence(Actions.fadeOut(fadeDuration, Interpolation.fade),
                    Actions.removeListener(ignoreTouchDown, true), Actions.removeActor()));
        } else
            remove();


        // This runs right away, not after the fade-out has finished.
        game.reqHandler.hideAdBanner();
    }

}
