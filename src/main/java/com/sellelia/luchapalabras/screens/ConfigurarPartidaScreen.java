/*
 * Setup screen where players enter two team names and step through a goal number, a category and a
 * sound before a game starts. The constructor builds every actor at fixed positions on an 800x480
 * layout. On touch-up, each pair of arrow buttons changes objetivoJuego, categoriaActual or
 * sonidoActual and rewrites the matching label. Start copies the text boxes into the static name
 * fields and switches to a new GameScreen built from the current choices, while Back switches to a
 * new MainMenuScreen. update() does nothing and draw() paints only the background.
 */
package com.sellelia.luchapalabras.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.sellelia.luchapalabras.Assets;
import com.sellelia.luchapalabras.MainLuchaPalabras;
import com.sellelia.scene2D.TextBox;

import java.util.Iterator;

public class ConfigurarPartidaScreen extends Screens {
	
	/**
	 * Static, so other classes read the names through the class. They are reset to defaults each
	 * time this screen is constructed and overwritten only when Start is released.
	 */
	public static String nomEquipo1;
	public static	String nomEquipo2;


	/**
	 * Holds the keys of Assets.mapSounds in that map's iteration order. sonidoActual indexes into
	 * this list.
	 */
	Array<String> nombreSonidos;
	/**
	 * Index into Assets.arrCategorias, kept between 0 and size-1 by wrap-around.
	 */
	int categoriaActual = 0;
	int sonidoActual = 0;
	/**
	 * Never drops below 1, and the code sets no upper limit.
	 */
	int objetivoJuego;

	Image eq1;
	Image eq2;
	
	TextBox tfeq1;
	TextBox tfeq2;
	
	Image objetivo;
	Image categorias;
	Image sonido;
	
	Label lobjetivo;
	ImageButton btObAnt;
	ImageButton btObPos;
	
	Label lcategorias;
	ImageButton btCatAnt;
	ImageButton btCatPos;
	
	Label lsonido;
	ImageButton btSonAnt;
	ImageButton btSonPos;
	
	ImageButton btEmpezar;
	ImageButton btRegresar;

	public ConfigurarPartidaScreen(final MainLuchaPalabras game) {
		super(game);
		nombreSonidos = new Array<String>();
		//Obtengo todos los nombres de los sonidos
		Iterator<String> i = Assets.mapSounds.keySet().iterator();
		while(i.hasNext()){
			nombreSonidos.add(i.next());
		}
		
		nomEquipo1 = "Equipo 1";
		nomEquipo2 = "Equipo 2";
		objetivoJuego = 3;
		
		eq1 = new Image(Assets.eq1);
		eq1.setPosition(30, 410);
		
		eq2 = new Image(Assets.eq2);
		eq2.setPosition(425, 410);
		
		// Both text boxes share this one style. Hint text is drawn in gray.
		TextBox.TextFieldStyle tfStyle = new TextBox.TextFieldStyle(Assets.fontChico, Color.WHITE, null, null,Assets.barraNomEquipo);
		tfStyle.messageFontColor = Color.GRAY;
		tfeq1 = new TextBox(nomEquipo1,tfStyle);
		tfeq1.setSize(278, 96);
		tfeq1.setPosition(120, 385);
		tfeq1.paddingLeft = 30;
		// Each team name is limited to 9 characters.
		tfeq1.setMaxLength(9);
		
		tfeq2 = new TextBox(nomEquipo2,tfStyle);
		tfeq2.setSize(278, 96);
		tfeq2.setPosition(515, 385);
		tfeq2.paddingLeft = 30;
		tfeq2.setMaxLength(9);
		
		objetivo = new Image(Assets.objetivo);
		// The three header images are centred horizontally on x = 200, 600 and 400.
		objetivo.setPosition(200 - objetivo.getWidth()/2, 325);
		
		categorias = new Image(Assets.categorias);
		categorias.setPosition(600 - categorias.getWidth()/2, 325);
		
		sonido = new Image(Assets.sonido);
		sonido.setPosition(400 - sonido.getWidth()/2, 185);
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.fontChico, Color.WHITE);
		labelStyle.background = Assets.barraSeleccion;
		
		// Appending "" turns the int into text, so the label starts at "3".
		lobjetivo = new Label(objetivoJuego + "", labelStyle);
		lobjetivo.setAlignment(Align.center);
		lobjetivo.setSize(270, 100);
		lobjetivo.setPosition(65, 230);
		
		btObAnt = new ImageButton(new TextureRegionDrawable(Assets.btIzq));
		// Each arrow is placed relative to its label: 50 to the left and 220 to the right of the
		// label's x. For this label at x = 65, the arrows land at x = 15 and x = 285.
		btObAnt.setPosition(lobjetivo.getX() - 50, 233);
		btObAnt.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// Every button on this screen uses this pattern: drop 3 pixels on touchDown and
				// return true so touchUp follows, then restore the position on touchUp before
				// acting.
				btObAnt.setPosition(btObAnt.getX(), btObAnt.getY() - 3);
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				btObAnt.setPosition(btObAnt.getX(), btObAnt.getY() + 3);

                // The value is clamped rather than wrapped. From 1 it becomes 0, is reset to 1,
                // and the label keeps showing 1.
                objetivoJuego--;
                if (objetivoJuego < 1){
                    objetivoJuego = 1;
                }
				lobjetivo.setText(objetivoJuego + "");
				
			}
		});
		
		btObPos = new ImageButton(new TextureRegionDrawable(Assets.btDer));
		btObPos.setPosition(lobjetivo.getX() + 220, 233);
		btObPos.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				btObPos.setPosition(btObPos.getX(), btObPos.getY() - 3);
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				btObPos.setPosition(btObPos.getX(), btObPos.getY() + 3);
				
				// There is no cap, so the value keeps rising with each press.
				objetivoJuego++;
				lobjetivo.setText(objetivoJuego + "");
			}
		});
		

		lcategorias = new Label(Assets.arrCategorias.get(categoriaActual), labelStyle);
		lcategorias.setFontScale(0.8f);
		lcategorias.setAlignment(Align.center);
		lcategorias.setSize(270, 100);
		lcategorias.setPosition(465, 230);
		// This replaces the 0.8 scale set above, so the label is drawn at 0.6.
		lcategorias.setFontScale(0.6f);
		lcategorias.setWrap(true);
		
		btCatAnt = new ImageButton(new TextureRegionDrawable(Assets.btIzq));
		btCatAnt.setPosition(lcategorias.getX() - 50, 233);
		btCatAnt.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				btCatAnt.setPosition(btCatAnt.getX(), btCatAnt.getY() - 3);
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				btCatAnt.setPosition(btCatAnt.getX(), btCatAnt.getY() + 3);

                // The index wraps to the last category. With 4 categories, going back from 0 gives
                // 3.
                categoriaActual--;

                if (categoriaActual < 0){
                    categoriaActual = Assets.arrCategorias.size - 1;
                }

				lcategorias.setText(Assets.arrCategorias.get(categoriaActual));
				
			}
		});
		
		btCatPos = new ImageButton(new TextureRegionDrawable(Assets.btDer));
		btCatPos.setPosition(lcategorias.getX() + 220, 233);
		btCatPos.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				btCatPos.setPosition(btCatPos.getX(), btCatPos.getY() - 3);
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				btCatPos.setPosition(btCatPos.getX(), btCatPos.getY() + 3);

                // The index wraps forward. With 4 categories, 3 becomes 4, which is not less than
                // 4, so it resets to 0.
                categoriaActual++;

                if (categoriaActual >= Assets.arrCategorias.size){
                    categoriaActual = 0;
                }

				lcategorias.setText(Assets.arrCategorias.get(categoriaActual));
			}
		});
		
		lsonido = new Label(nombreSonidos.get(sonidoActual), labelStyle);
		lsonido.setAlignment(Align.center);
		lsonido.setSize(270, 100);
		lsonido.setPosition(265, 90);
		lsonido.setFontScale(0.75f);
		

		btSonAnt = new ImageButton(new TextureRegionDrawable(Assets.btIzq));
		btSonAnt.setPosition(lsonido.getX() - 50, 93);
		btSonAnt.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				btSonAnt.setPosition(btSonAnt.getX(), btSonAnt.getY() - 3);
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				btSonAnt.setPosition(btSonAnt.getX(), btSonAnt.getY() + 3);
				
				// Same backward wrap over the sound names: from 0 it goes to size-1.
				sonidoActual--;
                if (sonidoActual < 0){
                    sonidoActual = nombreSonidos.size -1;
                }

				lsonido.setText(nombreSonidos.get(sonidoActual));
				
			}
		});
		
		btSonPos = new ImageButton(new TextureRegionDrawable(Assets.btDer));
		btSonPos.setPosition(lsonido.getX() + 220, 93);
		btSonPos.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				btSonPos.setPosition(btSonPos.getX(), btSonPos.getY() - 3);
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				btSonPos.setPosition(btSonPos.getX(), btSonPos.getY() + 3);
				
				sonidoActual++;

                if (sonidoActual >= nombreSonidos.size){
                    sonidoActual = 0;
                }

				lsonido.setText(nombreSonidos.get(sonidoActual));
			}
		});

		btEmpezar = new ImageButton(new TextureRegionDrawable(Assets.btEmpezar));
		btEmpezar.setPosition(400 - btEmpezar.getWidth()/2, 3);
        btEmpezar.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

                btEmpezar.setPosition(btEmpezar.getX(), btEmpezar.getY() - 3);
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
                btEmpezar.setPosition(btEmpezar.getX(), btEmpezar.getY() + 3);

                // Typed names are saved only here, when Start is released, and are passed on
                // unchanged even if a box is empty.
                nomEquipo1 = tfeq1.getText();
                nomEquipo2 = tfeq2.getText();
					
				// The category string, the goal number and the sound name all come from the
				// current indices. The two trailing zeros are passed as they are.
				game.setScreen(new GameScreen(game,Assets.arrCategorias.get(categoriaActual),objetivoJuego,nombreSonidos.get(sonidoActual),
						0,0));
			}
		});
		
		btRegresar = new ImageButton(new TextureRegionDrawable(Assets.btRegresar));
		btRegresar.setPosition(3,3);
        btRegresar.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

                btRegresar.setPosition(btRegresar.getX(), btRegresar.getY() - 3);
				return true;
			}
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
                btRegresar.setPosition(btRegresar.getX(), btRegresar.getY() + 3);

				// Each press builds a new menu screen rather than reusing an existing one.
				game.setScreen(new MainMenuScreen(game));
			}
		});
		
		
		
		// Actors added later are drawn on top of earlier ones and are hit-tested first, so the
		// arrow buttons, added last, receive touches ahead of the labels they sit beside.
		stage.addActor(eq1);
		stage.addActor(eq2);
		stage.addActor(tfeq1);
		stage.addActor(tfeq2);
		stage.addActor(objetivo);
		stage.addActor(categorias);
		stage.addActor(sonido);
		stage.addActor(lsonido);
		stage.addActor(lobjetivo);
		stage.addActor(lcategorias);
		stage.addActor(btEmpezar);
		stage.addActor(btRegresar);
		
		stage.addActor(btObAnt);
		stage.addActor(btObPos);
		stage.addActor(btCatAnt);
		stage.addActor(btCatPos);
		stage.addActor(btSonAnt);
		stage.addActor(btSonPos);
	}

	/**
	 * Empty because every change on this screen happens inside the input listeners.
	 */
	@Override
	public void update(float delta) {
		
	}

	@Override
	public void draw(float delta) {
		// The camera is updated before its combined matrix is handed to the batch, so the
		// background is drawn with the current projection across the full 800x480.
		oCam.update();
		batcher.setProjectionMatrix(oCam.combined);
		batcher.begin();
			batcher.draw(Assets.fondo,0,0,800,480);
		batcher.end();
	}
}
