/*
 * Runs one timed round of a team word-guessing game and, once a team reaches the target score,
 * shows the winner. A countdown built from chained delayed actions hands over to setRunning, which
 * shows a random word from Assets.arrPalabras on each press of the next button while updateRunning
 * advances a 90-second clock with tick sounds. When time runs out, setFinalRonda shows score
 * controls that let one team gain one point. Its next button then either calls setFinalJuego for
 * the winner or opens a new GameScreen carrying the scores, category, target and sound forward, so
 * each round starts from a fresh instance.
 */
package com.sellelia.luchapalabras.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sellelia.luchapalabras.Assets;
import com.sellelia.luchapalabras.MainLuchaPalabras;
import com.sellelia.objetos.Palabra;

import java.util.Random;

public class GameScreen extends Screens {

	/**
	 * Round length in seconds: updateRunning ends the round when tiempoJuego reaches it, and draw
	 * flashes the background once more than TIEMPO_JUEGO-10 seconds have passed.
	 */
	public final float TIEMPO_JUEGO = 90;
	State state;
	
	Image karateca,karatecafinal,ganador;
	Image mano1,mano2,mano3;
	Image tiempo;
	Label lblPalabraActual;
	Label lbganador;
	String palabraActual;
	ImageButton btSiguiente;
	ImageButton btHome,btFacebook,btTwitter;
	
	Label lbequipo1,lbequipo2;
	Label lbrondaseq1,lbrondaseq2;
	ImageButton btmenos1,btmas1;
	ImageButton btmenos2,btmas2;
	ImageButton btSiguienteRonda;
	
	int eq1puntuacion,eq2puntuacion;
	/**
	 * Record which team was awarded this round's point; both plus buttons require both flags
	 * false, so at most one is ever true, and a minus button only undoes its own team's point.
	 */
	boolean puntoE1,puntoE2; 
	
	Random oRan;
	/**
	 * Grows by twice the frame time, so its integer part changes parity every half second; draw
	 * uses that parity to alternate backgrounds.
	 */
	float timeFondo;
	/**
	 * Seconds since the last tick; the interval is subtracted rather than the value reset, so
	 * leftover time carries into the next tick.
	 */
	float ticTocSoundTime;
	String sonidoActual;
	String categoriaActual;
	
	/**
	 * Score a team must reach or exceed to win, checked only when the next-round button is
	 * released.
	 */
	int objetivo;
	float tiempoJuego;
	
	/**
	 * Scores arrive from the previous round (or the starting values); the banner is hidden during
	 * the countdown and shown again by setRunning.
	 */
	public GameScreen(MainLuchaPalabras game,String categoriaSeleccionada,int objetivoSeleccionado,String sonidoSeleccionado,int puntuacioneq1,int puntuacioneq2){
		super(game);
		eq1puntuacion = puntuacioneq1;
		eq2puntuacion=puntuacioneq2;
		oRan = new Random();
		sonidoActual = sonidoSeleccionado;
		categoriaActual = categoriaSeleccionada;    
		Gdx.app.log("Categoria",categoriaActual);
		objetivo = objetivoSeleccionado;
		setReady();
		game.reqHandler.hideAdBanner();
		tiempoJuego = 0;
	}


	/**
	 * The three hand images share one position, and an actor's actions only run while it is on the
	 * stage, so only mano3 is added here. Each image, 0.65 s after being added, swaps itself for
	 * the next, giving a countdown of about 3 × 0.65 = 1.95 s before setRunning.
	 */
	private void setReady() {
		state = State.ready;
		
		karateca = new Image(Assets.karateca);
		karateca.setPosition(400-(karateca.getWidth()/2),2);
		
		mano3 = new Image(Assets.mano3);
		mano3.setPosition(435, 120);
		mano2 = new Image(Assets.mano2);
		mano2.setPosition(435, 120);
		mano1 = new Image(Assets.mano1);
		mano1.setPosition(435, 120);
		
		final float tiempoImagen = 0.65f;
		mano3.addAction(Actions.sequence(Actions.delay(tiempoImagen),Actions.run(new Runnable(){

			@Override
			public void run() {
			 mano3.remove();
			 stage.addActor(mano2);
				
			}}
		)));
		
		mano2.addAction(Actions.sequence(Actions.delay(tiempoImagen),Actions.run(new Runnable(){

			@Override
			public void run() {
			  mano2.remove();
			  stage.addActor(mano1);
				
			}}
		)));
		
		mano1.addAction(Actions.sequence(Actions.delay(tiempoImagen),Actions.run(new Runnable(){

			@Override
			public void run() {
			  mano1.remove();
			  karateca.remove();
			  // Running state starts only from inside this action, so the word UI is built once
			  // the countdown has finished.
			  setRunning();
				
			}}
		)));
		
		stage.addActor(karateca);
		stage.addActor(mano3);
	}
	
	/**
	 * lblPalabraActual must be created before setNewPalabra runs, because setNewPalabra writes the
	 * chosen word into it.
	 */
	private void setRunning() {
		state = State.running;
		
		lblPalabraActual = new Label("",new LabelStyle(Assets.fontChico,Color.BLACK));
		lblPalabraActual.setScale(1.5f);
		lblPalabraActual.setWrap(true);
		lblPalabraActual.setAlignment(Align.center);
		
		btSiguiente = new ImageButton(new TextureRegionDrawable(Assets.btSiguiente));
		btSiguiente.setPosition(400-(btSiguiente.getWidth()/2),30);
		
		btSiguiente.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				// Press effect used by every button here: touchDown lowers it 3 px and touchUp
				// raises it back; touchDown must return true or the listener never receives
				// touchUp.
				btSiguiente.setPosition(btSiguiente.getX(), btSiguiente.getY()-3);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				btSiguiente.setPosition(btSiguiente.getX(), btSiguiente.getY()+3);
				setNewPalabra();
			}
			});
		
	
		
		// The table spans the 800-wide screen and the wrapped label fills it, so long words break
		// across lines and stay centred.
		Table contenedor = new Table();
		contenedor.setWidth(800);
		contenedor.add(lblPalabraActual).fill().expand().center();
		contenedor.setPosition(0, 270);

		setNewPalabra();
		
		stage.addActor(contenedor);
		stage.addActor(btSiguiente);
		
		game.reqHandler.showAdBanner();
		
	}
	
	/**
	 * Clearing both flags lets exactly one point be awarded in this round. The score widgets are
	 * built synchronously below, before the 3.15 s delayed action adds them to the stage, so the
	 * fields it reads are already set.
	 */
	private void setFinalRonda() {
		puntoE1 = puntoE2 =false;
		state = State.gameover;
		Assets.mapSounds.get(sonidoActual).play();
		tiempo = new Image(Assets.tiempo);
		// Centres the image on the 800×480 screen.
		tiempo.setPosition(400-(tiempo.getWidth()/2),240-tiempo.getHeight() /2);
		tiempo.addAction(Actions.sequence(Actions.delay(3.15f),Actions.run(new Runnable(){

			@Override
			public void run() {
			 tiempo.remove();
			 stage.addActor(lbequipo1);
			 stage.addActor(lbequipo2);
			 stage.addActor(lbrondaseq1);
			 stage.addActor(lbrondaseq2);
			 stage.addActor(btmenos1);
			 stage.addActor(btmas1);
			 stage.addActor(btmenos2);
			 stage.addActor(btmas2);
			 stage.addActor(btSiguienteRonda);
			}}
		)));
		
		
		LabelStyle labelStyle = new LabelStyle(Assets.fontChico,Color.WHITE);
		labelStyle.background = Assets.barraNomEquipo;
		lbequipo1 = new Label(ConfigurarPartidaScreen.nomEquipo1,labelStyle);
		lbequipo1.setAlignment(Align.center);
		lbequipo1.setSize(270,100);
		lbequipo1.setPosition(50, 260);
		
		lbequipo2 = new Label(ConfigurarPartidaScreen.nomEquipo2,labelStyle);
		lbequipo2.setAlignment(Align.center);
		lbequipo2.setSize(270,100);
		lbequipo2.setPosition(470, 260);
		
		LabelStyle labelStyle2 = new LabelStyle(Assets.fontChico,Color.WHITE);
		labelStyle2.background = Assets.barranumero;
		lbrondaseq1 = new Label(eq1puntuacion+"",labelStyle2);
		lbrondaseq1.setAlignment(Align.center);
		lbrondaseq1.setSize(270,100);
		lbrondaseq1.setPosition(50, 160);
		
		
		lbrondaseq2 = new Label(eq2puntuacion+"",labelStyle2);
		lbrondaseq2.setAlignment(Align.center);
		lbrondaseq2.setSize(270,100);
		lbrondaseq2.setPosition(470, 160);
		
		btmenos1 = new ImageButton(new TextureRegionDrawable(Assets.btnMenos));
		btmenos1.setPosition(30,169);
		btmenos1.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				btmenos1.setPosition(btmenos1.getX(), btmenos1.getY()-3);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				btmenos1.setPosition(btmenos1.getX(), btmenos1.getY()+3);
				// Example: team 1 at 3 presses plus → 4 with puntoE1 set; team 2's plus is now
				// ignored; team 1's minus returns it to 3 and clears the flag, re-enabling both
				// plus buttons.
				if (puntoE1){
					puntoE1=false;
					--eq1puntuacion;
					lbrondaseq1.setText(eq1puntuacion+"");
				}
			}
		});
		
		btmas1 = new ImageButton(new TextureRegionDrawable(Assets.btnMas));
		btmas1.setPosition(250,169);
		btmas1.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				btmas1.setPosition(btmas1.getX(), btmas1.getY()-3);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				btmas1.setPosition(btmas1.getX(), btmas1.getY()+3);
				// Only when neither team has been given this round's point.
				if (!(puntoE1 || puntoE2)){
					puntoE1=true;
				++eq1puntuacion;
				lbrondaseq1.setText(eq1puntuacion+"");
				}
			}
		});
		
		
		btmenos2 = new ImageButton(new TextureRegionDrawable(Assets.btnMenos));
		btmenos2.setPosition(450,169);
		btmenos2.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				btmenos2.setPosition(btmenos2.getX(), btmenos2.getY()-3);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				btmenos2.setPosition(btmenos2.getX(), btmenos2.getY()+3);
				if (puntoE2){
					puntoE2=false;
					--eq2puntuacion;
					lbrondaseq2.setText(eq2puntuacion+"");
				}
			}
		});
		
		btmas2 = new ImageButton(new TextureRegionDrawable(Assets.btnMas));
		btmas2.setPosition(670,169);
		btmas2.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				btmas2.setPosition(btmas2.getX(), btmas2.getY()-3);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				btmas2.setPosition(btmas2.getX(), btmas2.getY()+3);
				if (!(puntoE1 || puntoE2)){
					puntoE2=true;
					++eq2puntuacion;
					lbrondaseq2.setText(eq2puntuacion+"");
				}
			}
		});
		
		btSiguienteRonda = new ImageButton(new TextureRegionDrawable(Assets.btSiguiente));
		btSiguienteRonda.setPosition(400-(btSiguienteRonda.getWidth()/2),30);
	
		btSiguienteRonda.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				btSiguienteRonda.setPosition(btSiguienteRonda.getX(), btSiguienteRonda.getY()-3);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				btSiguienteRonda.setPosition(btSiguienteRonda.getX(), btSiguienteRonda.getY()+3);
				// Stops the sound that setFinalRonda started, before leaving the score view.
				Assets.mapSounds.get(sonidoActual).stop();
					// Team 1 is checked first; a team wins when its score is at least objetivo.
					if (eq1puntuacion >= objetivo) {
						setFinalJuego(lbequipo1);
					}	
					else if (eq2puntuacion >= objetivo) {
						setFinalJuego(lbequipo2);
					}
					else{
						// No winner yet: a new screen with the same settings and updated scores
						// starts another round, countdown included.
						game.setScreen(new GameScreen(game,categoriaActual,objetivo,sonidoActual,eq1puntuacion,eq2puntuacion));	
					}
				}
			
			});
	
		
		// Leaves only the time image visible until the delayed action adds the score controls.
		lblPalabraActual.remove();
		btSiguiente.remove();
		
		
		stage.addActor(tiempo);
		
	}
	
	/**
	 * Replaces the score controls with the winner view; the winner label copies the text of the
	 * team label passed in, and the share messages use it too. The home button hides the banner
	 * and requests an interstitial before returning to the main menu.
	 */
	private void setFinalJuego(final Label lbequipo){
		ganador = new Image(Assets.ganador);
		ganador.setPosition(320,340);
		
		karatecafinal = new Image(Assets.karatecafinal);
		karatecafinal.setPosition(10, 240-(karatecafinal.getHeight()/2));
		
		LabelStyle labelStyle = new LabelStyle(Assets.fontChico,Color.WHITE);
		labelStyle.background = Assets.barraNomEquipo;
		lbganador = new Label(lbequipo.getText(),labelStyle);
		lbganador.setAlignment(Align.center);
		lbganador.setSize(270,100);
		lbganador.setPosition(340, 210);
		
		btHome = new ImageButton(new TextureRegionDrawable(Assets.btHome));
		btHome.setPosition(330,40);
		
		btHome.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				btHome.setPosition(btHome.getX(), btHome.getY()-3);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				btHome.setPosition(btHome.getX(), btHome.getY()+3);
				game.reqHandler.hideAdBanner();
				game.reqHandler.showInterstitial();
				
				game.setScreen(new MainMenuScreen(game));
			}
		});
		
		btFacebook = new ImageButton(new TextureRegionDrawable(Assets.btfacebook));
		btFacebook.setPosition(650,250);
		
		btFacebook.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				btFacebook.setPosition(btFacebook.getX(), btFacebook.getY()-3);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				btFacebook.setPosition(btFacebook.getX(), btFacebook.getY()+3);
				game.faceBookHandler.compartirFacebook("El equipo "+lbequipo.getText()+" a ganado una partida en Lucha de palabras");
			}
		});
		
		btTwitter = new ImageButton(new TextureRegionDrawable(Assets.bttwitter));
		btTwitter.setPosition(650,100);
		
		btTwitter.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				btTwitter.setPosition(btTwitter.getX(), btTwitter.getY()-3);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				btTwitter.setPosition(btTwitter.getX(), btTwitter.getY()+3);
				game.faceBookHandler.compartirTwitter("El equipo "+lbequipo.getText()+" a ganado una partida en Lucha de palabras");
			}
		});
		
		
		lbequipo1.remove();
		lbequipo2.remove();
		
		lbrondaseq1.remove();
		lbrondaseq2.remove();
		
		btmenos1.remove();
		btmas1.remove();
		btmenos2.remove();
		btmas2.remove();
		
		btSiguienteRonda.remove();
			
		stage.addActor(ganador);	
		stage.addActor(karatecafinal);	
		stage.addActor(btHome);
		stage.addActor(lbganador);
		// The share buttons are added only when the current store is not the Apple store.
		if(game.tiendaActual != MainLuchaPalabras.Tienda.appleStore) {
		stage.addActor(btFacebook);
		stage.addActor(btTwitter);	}	
	}
	
	
	// Only after 30000 failed picks is the allowed usage count raised, so the least-shown words come first
	private void setNewPalabra() {
		// Random.nextInt throws if the list is empty, so at least one word is required.
		int numPalabras = Assets.arrPalabras.size();
		
		// "todas" draws from every word; any other value draws only words whose category equals
		// categoriaActual.
		if(categoriaActual.equals("todas"))
		{
		Palabra obj = null;
		// Allowed usage count: a drawn word is accepted only if it has been shown at most num
		// times.
		int num = 0;
		
		while (obj == null){
			int intentos=0;
			do {
				obj = Assets.arrPalabras.get(oRan.nextInt(numPalabras));
				
					if (obj.num <= num){
						
							lblPalabraActual.setText(obj.getPalabra());
							// Raising the word's count makes it lose priority to words shown fewer
							// times in later calls.
							obj.num++;
							break;	
							}
					
						else {
							obj = null;
							
							// A rejected pick is retried until 30000 picks have failed; then the
							// outer loop raises num by one.
							if (++intentos < 30000) continue;
							break;
						}
			} while(true);
			// After an accepted word the outer loop ends because obj is non-null. After 30000
			// rejections obj is null and the retry allows one more use. Example: if every word has
			// num 1, all picks fail at num 0, and at num 1 the first pick is accepted.
			num++;
		}
		
		}
		else {
			Palabra obj = null;
			int num = 0;
			String cat;
			
			while (obj == null){
				int intentos=0;
				do {
					
					cat = "";
					// Redraws at random until the word's category equals categoriaActual.
					while(!cat.equals(categoriaActual)) {
						obj = Assets.arrPalabras.get(oRan.nextInt(numPalabras));
						cat = obj.getCategoria();
					}
					
						if (obj.num <= num){
							
								lblPalabraActual.setText(obj.getPalabra());
								obj.num++;
								break;	
								}
						
							else {
								obj = null;
								
								if (++intentos < 30000) continue;
								break;
							}
				} while(true);
				num++;
			}
		}
	}
	
	@Override
	public void draw(float delta){
		oCam.update();
		batcher.setProjectionMatrix(oCam.combined);
		
		batcher.begin();
		
		timeFondo+=delta*2;
		
		// Fires only while running and past TIEMPO_JUEGO-10 seconds; fondo2 and fondo then
		// alternate every half second.
		if((int)timeFondo % 2f == 0 && tiempoJuego > TIEMPO_JUEGO-10 && state == State.running )
			batcher.draw(Assets.fondo2, 0, 0, 800, 480);
		else 
			batcher.draw(Assets.fondo, 0, 0, 800, 480);
		
		switch (state) {
		case ready:
			break;
		case running:
			drawRunning(delta);			
			break;
		case paused:
			break;
		case gameover:
			break;
		}
		batcher.end();
	}
	
	private void drawRunning(float delta) {
		// The band is drawn only in the running state.
		batcher.draw(Assets.banda, 0, 0, 800, 352);	
	}
	
	@Override
	public void update(float delta){

		switch (state) {
		case ready:
			break;
		case running:
			updateRunning(delta);
			break;
		case paused:
			break;
		case gameover:

			break;
		}
		
	}

	private void updateRunning(float delta) {
		tiempoJuego += delta;
		ticTocSoundTime += delta;
		
		// One tick per second for the first 80 seconds, then one every 0.4 s as the end
		// approaches.
		if(ticTocSoundTime >= 1 && tiempoJuego < 80)
		{
			ticTocSoundTime -=1;
			Assets.ticToc.play();
		}
		else if (ticTocSoundTime >= 0.4f  && tiempoJuego > 80)
		{
			ticTocSoundTime -= 0.4f;
			Assets.ticToc.play();
		}
		
		// setFinalRonda switches state to gameover, so updateRunning stops being called and the
		// round end runs once.
		if(tiempoJuego >= TIEMPO_JUEGO)
			setFinalRonda();
	}

	/**
	 * Selects what draw and update do each frame.
	 */
	enum State{
		ready,running,paused,gameover
	}
}
