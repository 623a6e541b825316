/*
 * Builds the main menu: a title image that bounces into place, a credit image, and five image
 * buttons. Their touch listeners switch to the match setup screen, open the tutorial dialog, or
 * pass rating and purchase requests to the game's request handler. Every actor is created and
 * added to the inherited stage in the constructor. draw only paints the background, and update
 * does nothing.
 */
package com.sellelia.luchapalabras.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sellelia.luchapalabras.Assets;
import com.sellelia.luchapalabras.MainLuchaPalabras;
import com.sellelia.luchapalabras.dialogos.TutorialDialog;

public class MainMenuScreen extends Screens{
	
	/**
	 * Built once in the constructor and reused on every tutorial tap, so each show call displays
	 * the same dialog instance.
	 */
	TutorialDialog dialogTutorial;
	
	Image tituloApp;
	Image tiarDoit;
	
	ImageButton btPLay;
	ImageButton btRate;	
	ImageButton btTutorial;
	ImageButton btCompra;
	ImageButton btRestaurar;
	
	
	public MainMenuScreen(final MainLuchaPalabras game) {
		super(game);
				
		
		dialogTutorial = new TutorialDialog(game);
		
		
		
		tituloApp = new Image(Assets.tituloApp);		
		// Using 800/2 - width/2 centres the image on an 800-wide layout, so a 400-wide title sits
		// at x = 200; it starts at y = 480, the top edge.
		tituloApp.setPosition(800/2-tituloApp.getWidth()/2, 480);		
		// Drops the title from y 480 to 300 over one second with a bouncing finish, keeping x
		// unchanged.
		tituloApp.addAction(Actions.moveTo(800/2-tituloApp.getWidth()/2, 300, 1f, Interpolation.bounceOut));

		
		tiarDoit = new Image(Assets.doitTiar);
		tiarDoit.setPosition(800/2-tiarDoit.getWidth()/2, 50);
		
		btPLay = new ImageButton(new TextureRegionDrawable(Assets.btJugar));
		btPLay.setPosition(800/2-btPLay.getWidth()/2, 90);
		btPLay.addListener(new InputListener(){			
			// Returning true claims the touch, which makes scene2d send the matching touchUp to
			// this listener; the 3-pixel drop shows the button as pressed.
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {				
				btPLay.setPosition(btPLay.getX(), btPLay.getY()-3);
				return true;
			}
			
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				// Gives back the 3 pixels taken in touchDown before switching screens, so the
				// press and release offsets cancel out.
				btPLay.setPosition(btPLay.getX(), btPLay.getY()+3);
				game.setScreen(new ConfigurarPartidaScreen(game));
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		btRate = new ImageButton(new TextureRegionDrawable(Assets.btCalificar));
		// Uses fixed coordinates rather than centring: tutorial sits at x 100 and rate at x 500,
		// both at y 135.
		btRate.setPosition(500, 135);
		btRate.addListener(new InputListener(){			
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {				
				btRate.setPosition(btRate.getX(), btRate.getY()-3);
				return true;
			}
			
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				btRate.setPosition(btRate.getX(), btRate.getY()+3);
				game.reqHandler.showRater();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		
		btTutorial = new ImageButton(new TextureRegionDrawable(Assets.btTutorial));
		btTutorial.setPosition(100, 135);
		btTutorial.addListener(new InputListener(){			
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {				
				btTutorial.setPosition(btTutorial.getX(), btTutorial.getY()-3);
				return true;
			}
			
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				btTutorial.setPosition(btTutorial.getX(), btTutorial.getY()+3);
				super.touchUp(event, x, y, pointer, button);
				dialogTutorial.show(stage);
			}
		});
		
		
		btCompra = new ImageButton(new TextureRegionDrawable(Assets.btCompra));
		// The purchase and restore buttons sit near the bottom corners, at x 0 and x 686, y 7.
		btCompra.setPosition(0, 7);
		btCompra.addListener(new InputListener(){			
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {				
				btCompra.setPosition(btCompra.getX(), btCompra.getY()-3);
				return true;
			}
			
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				btCompra.setPosition(btCompra.getX(), btCompra.getY()+3);
				game.reqHandler.comprarRemoveAds();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		
		btRestaurar = new ImageButton(new TextureRegionDrawable(Assets.btRestaurar));
		btRestaurar.setPosition(686, 7);
		btRestaurar.addListener(new InputListener(){			
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {				
				btRestaurar.setPosition(btRestaurar.getX(), btRestaurar.getY()-3);
				return true;
			}
			
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				btRestaurar.setPosition(btRestaurar.getX(), btRestaurar.getY()+3);
				
				game.reqHandler.restaurarCompras();
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		
		stage.addActor(btRate);	
		stage.addActor(btTutorial);
		stage.addActor(btPLay);
		// Added after the buttons, so the falling title is drawn above them wherever they overlap
		// during its animation.
		stage.addActor(tituloApp);
		stage.addActor(tiarDoit);
		stage.addActor(btCompra);
		stage.addActor(btRestaurar);
							
	}
	

	

	@Override
	public void draw(float delta) {
		oCam.update();
		batcher.setProjectionMatrix(oCam.combined); 
		
	    batcher.begin();	    
	    // Stretches the background over the full 800 by 480 area; no menu actor is drawn in this
	    // method.
	    batcher.draw(Assets.fondo, 0, 0, 800f, 480f);
	    batcher.end();
		
	}

	@Override
	public void update(float delta) {
		
		
		
	}

	

}
