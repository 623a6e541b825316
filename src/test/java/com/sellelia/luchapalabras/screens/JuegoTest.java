/*
 * Plays the game end to end without a window. One HeadlessApplication per class sets up the Gdx
 * globals, and a mocked GL lets SpriteBatch shaders compile. Each test builds a fresh
 * MainLuchaPalabras with mocked handlers and calls create, which loads the real files from data/.
 * Touches are simulated by firing touchDown and touchUp straight at an actor. Time moves only when
 * avanzar calls render on the current screen in 0.25 s frames, so countdowns, round length and
 * ticking are checked frame by frame.
 */
package com.sellelia.luchapalabras.screens;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sellelia.luchapalabras.Assets;
import com.sellelia.luchapalabras.MainLuchaPalabras;
import com.sellelia.luchapalabras.handlers.FacebookHandler;
import com.sellelia.luchapalabras.handlers.RequestHandler;
import com.sellelia.objetos.Palabra;

import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The game's jobs, played through its screens on the headless backend with a mocked GL. */
public class JuegoTest {

	/**
	 * Replaced before every test by crearJuego, so verify counts never carry over between tests.
	 */
	RequestHandler req;
	FacebookHandler fb;
	MainLuchaPalabras game;

	@BeforeClass
	public static void iniciarGdx() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate keeps the backend's own loop from rendering, so frames happen only when
		// a test calls render.
		config.updatesPerSecond = -1;
		// The empty adapter is there only so the backend sets Gdx.app, Gdx.files and Gdx.audio.
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// Shaders and programs report success so SpriteBatch can be built.
		Gdx.gl = Gdx.gl20 = mock(GL20.class, inv -> {
			String metodo = inv.getMethod().getName();
			// A handle of 0 counts as failure when shaders are built, so creation returns 1.
			if (metodo.equals("glCreateShader") || metodo.equals("glCreateProgram")) return 1;
			if (metodo.equals("glGetShaderiv") || metodo.equals("glGetProgramiv")) {
				int param = inv.getArgument(1);
				// Writes 1 into the status slot so compile and link read as succeeded; other
				// queries are left at 0.
				if (param == GL20.GL_COMPILE_STATUS || param == GL20.GL_LINK_STATUS) ((IntBuffer) inv.getArgument(2)).put(0, 1);
				return null;
			}
			// Every other GL call gets Mockito's default: 0, false or null.
			return RETURNS_DEFAULTS.answer(inv);
		});
	}

	@Before
	public void crearJuego() {
		req = mock(RequestHandler.class);
		fb = mock(FacebookHandler.class);
		game = new MainLuchaPalabras(req, fb, MainLuchaPalabras.Tienda.escritorio);
		// create runs Assets.load again, which reassigns ticToc and builds a new mapSounds, so
		// mocks put there by an earlier test are gone.
		game.create();
	}

	static void pulsar(Actor boton) {
		// touchDown then touchUp in that order, so listeners acting on either one run; no stage
		// coordinates are set on the events.
		for (InputEvent.Type tipo : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent evento = new InputEvent();
			evento.setType(tipo);
			boton.fire(evento);
		}
	}

	void avanzar(float segundos) {
		// 0.25 is exact in binary, so t sums without drift: avanzar(1) renders 4 frames and
		// avanzar(89.75f) renders 359. The screen is looked up each frame, so after a screen
		// change the new screen gets the remaining frames.
		for (float t = 0; t < segundos; t += 0.25f)
			game.getScreen().render(0.25f);
	}

	ConfigurarPartidaScreen configurar() {
		pulsar(((MainMenuScreen) game.getScreen()).btPLay);
		return (ConfigurarPartidaScreen) game.getScreen();
	}

	/** Starts a match from the setup screen. */
	GameScreen empezar(ConfigurarPartidaScreen config) {
		pulsar(config.btEmpezar);
		GameScreen juego = (GameScreen) game.getScreen();
		esperarCuentaAtras(juego);
		return juego;
	}

	void esperarCuentaAtras(GameScreen juego) {
		// The countdown gets one 0.25 s frame at a time until the state leaves ready.
		while (juego.state == GameScreen.State.ready)
			avanzar(0.25f);
	}

	/** Plays the round to the end of its 90 s and waits for the score controls. */
	void terminarRonda() {
		// 90 s of play and then 3.25 s until the score controls are on the stage: 373 frames in
		// all.
		avanzar(90 + 3.25f);
	}

	/** Team 1 wins a match with goal 1: its score reaches the goal after one round. */
	GameScreen ganarPartida() {
		ConfigurarPartidaScreen config = configurar();
		config.tfeq1.setText("Leones");
		// The goal starts at 3, so two presses bring it to 1.
		pulsar(config.btObAnt);
		pulsar(config.btObAnt);
		GameScreen juego = empezar(config);
		terminarRonda();
		pulsar(juego.btmas1);
		pulsar(juego.btSiguienteRonda);
		return juego;
	}

	Set<String> palabrasMostradas(GameScreen juego, int cuantas) {
		Set<String> vistas = new HashSet<String>();
		for (int i = 0; i < cuantas; i++) {
			// The current word is read before pressing next, so the first word shown is counted;
			// the set's size shows how many were distinct.
			vistas.add(juego.lblPalabraActual.getText().toString());
			pulsar(juego.btSiguiente);
		}
		return vistas;
	}

	@Test
	public void arrancaEnElMenuConElTituloQueCae() {
		MainMenuScreen menu = (MainMenuScreen) game.getScreen();
		assertEquals(7, menu.stage.getActors().size);
		// The title starts at y 480 and has fallen to 300 after one second.
		assertEquals(480, menu.tituloApp.getY(), 0);
		avanzar(1);
		assertEquals(300, menu.tituloApp.getY(), 0);
	}

	@Test
	public void tutorialAparecePorEncimaYSuBotonLoCierra() {
		MainMenuScreen menu = (MainMenuScreen) game.getScreen();
		pulsar(menu.btTutorial);
		assertSame(menu.stage, menu.dialogTutorial.getStage());
		avanzar(0.5f);
		assertEquals(1, menu.dialogTutorial.getColor().a, 0);
		// The last cell of the dialog holds its close button; closing hides the ad banner and
		// removes the dialog after it fades.
		pulsar(menu.dialogTutorial.getCells().peek().getActor());
		verify(req).hideAdBanner();
		avanzar(1);
		assertNull(menu.dialogTutorial.getStage());
	}

	@Test
	public void calificarLlamaAlCalificador() {
		pulsar(((MainMenuScreen) game.getScreen()).btRate);
		verify(req).showRater();
	}

	@Test
	public void comprarPideQuitarAnuncios() {
		pulsar(((MainMenuScreen) game.getScreen()).btCompra);
		verify(req).comprarRemoveAds();
	}

	@Test
	public void restaurarPideLasCompras() {
		pulsar(((MainMenuScreen) game.getScreen()).btRestaurar);
		verify(req).restaurarCompras();
	}

	@Test
	public void configurarPartidaYRegresar() {
		ConfigurarPartidaScreen config = configurar();
		assertEquals("Equipo 1", config.tfeq1.getText());
		assertEquals("Equipo 2", config.tfeq2.getText());
		assertEquals(9, config.tfeq1.getMaxLength());
		assertEquals("3", config.lobjetivo.getText().toString());
		pulsar(config.btRegresar);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void elObjetivoNuncaBajaDeUno() {
		ConfigurarPartidaScreen config = configurar();
		for (int i = 0; i < 3; i++)
			pulsar(config.btObAnt);
		assertEquals("1", config.lobjetivo.getText().toString());
		pulsar(config.btObPos);
		assertEquals("2", config.lobjetivo.getText().toString());
	}

	@Test
	public void categoriasYSonidosDanLaVuelta() {
		ConfigurarPartidaScreen config = configurar();
		pulsar(config.btCatAnt);
		// Previous from the first category "todas" wraps to the last, and next from there wraps
		// back; the sound list wraps the same way.
		assertEquals(Assets.arrCategorias.peek(), config.lcategorias.getText().toString());
		pulsar(config.btCatPos);
		assertEquals("todas", config.lcategorias.getText().toString());
		pulsar(config.btSonAnt);
		assertEquals(config.nombreSonidos.peek(), config.lsonido.getText().toString());
		pulsar(config.btSonPos);
		assertEquals(config.nombreSonidos.first(), config.lsonido.getText().toString());
	}

	@Test
	public void rondaMuestraPalabrasDeLaCategoriaSinRepetirHastaAgotarlas() {
		// Set after crearJuego has already run load, so this mock is used by the screens built in
		// this test only.
		Assets.ticToc = mock(Sound.class);
		ConfigurarPartidaScreen config = configurar();
		// One press from "todas" selects index 1, the first real category.
		pulsar(config.btCatPos);
		String categoria = Assets.arrCategorias.get(1);
		pulsar(config.btEmpezar);
		GameScreen juego = (GameScreen) game.getScreen();
		verify(req).hideAdBanner();
		assertEquals(GameScreen.State.ready, juego.state);
		esperarCuentaAtras(juego);
		verify(req).showAdBanner();

		Set<String> deLaCategoria = new HashSet<String>();
		for (Palabra palabra : Assets.arrPalabras)
			if (palabra.getCategoria().equals(categoria)) deLaCategoria.add(palabra.getPalabra());
		// Every word of the category is shown once before any is shown a second time.
		assertEquals(deLaCategoria, palabrasMostradas(juego, deLaCategoria.size()));
		// A second full pass again covers the whole category, so the words start over once all
		// have been shown.
		assertEquals(deLaCategoria, palabrasMostradas(juego, deLaCategoria.size()));

		// One tic-toc a second up to 80 s, then one every 0.4 s.
		avanzar(10);
		verify(Assets.ticToc, times(10)).play();
		avanzar(70);
		clearInvocations(Assets.ticToc);
		avanzar(9.75f);
		// From 80 s on, 9.75 s at one tick per 0.4 s gives at least 24 plays (9.75 / 0.4 =
		// 24.375).
		verify(Assets.ticToc, atLeast(24)).play();
	}

	@Test
	public void todasMuestraCadaPalabraAntesDeRepetir() {
		GameScreen juego = empezar(configurar());
		assertEquals(Assets.arrPalabras.size(), palabrasMostradas(juego, Assets.arrPalabras.size()).size());
	}

	@Test
	public void laRondaTerminaALos90YSePuntuaUnPuntoPorRonda() {
		Music alarma = mock(Music.class);
		// The first key is Alarma, the sound the setup screen selects when none is changed, so
		// this mock is the one the round plays.
		Assets.mapSounds.put(Assets.mapSounds.keySet().iterator().next(), alarma);
		GameScreen juego = empezar(configurar());
		// Still running after 359 frames; the 360th frame reaches 90 s and ends the round.
		avanzar(89.75f);
		assertEquals(GameScreen.State.running, juego.state);
		avanzar(0.25f);
		assertEquals(GameScreen.State.gameover, juego.state);
		verify(alarma).play();
		avanzar(3.25f);
		assertSame(juego.stage, juego.lbequipo1.getStage());

		pulsar(juego.btmas1);
		pulsar(juego.btmas2);
		// Team 2 goes to 1 and back to 0; team 1 stays at 1.
		pulsar(juego.btmenos2);
		assertEquals("1", juego.lbrondaseq1.getText().toString());
		assertEquals("0", juego.lbrondaseq2.getText().toString());
		pulsar(juego.btmenos1);
		pulsar(juego.btmas2);
		assertEquals("0", juego.lbrondaseq1.getText().toString());
		assertEquals("1", juego.lbrondaseq2.getText().toString());

		pulsar(juego.btSiguienteRonda);
		verify(alarma).stop();
		GameScreen siguiente = (GameScreen) game.getScreen();
		esperarCuentaAtras(siguiente);
		terminarRonda();
		// Scores carry over into the next round's screen.
		assertEquals("0", siguiente.lbrondaseq1.getText().toString());
		assertEquals("1", siguiente.lbrondaseq2.getText().toString());
	}

	@Test
	public void ganarMuestraAlGanadorYHomeVuelveAlMenu() {
		GameScreen juego = ganarPartida();
		assertEquals("Leones", juego.lbganador.getText().toString());
		pulsar(juego.btHome);
		verify(req, atLeastOnce()).hideAdBanner();
		// Going home both hides the banner and shows an interstitial before the menu returns.
		verify(req).showInterstitial();
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void elEquipo1SeCompruebaPrimero() {
		// The team-1 name is a static field on the setup screen, set directly because the
		// GameScreen is built here without that screen.
		ConfigurarPartidaScreen.nomEquipo1 = "Uno";
		GameScreen juego = new GameScreen(game, "todas", 1, Assets.mapSounds.keySet().iterator().next(), 0, 1);
		game.setScreen(juego);
		esperarCuentaAtras(juego);
		terminarRonda();
		pulsar(juego.btmas1);
		pulsar(juego.btSiguienteRonda);
		assertEquals("Uno", juego.lbganador.getText().toString());
	}

	@Test
	public void compartirLaVictoria() {
		GameScreen juego = ganarPartida();
		// The exact text both share buttons send, word for word.
		String texto = "El equipo Leones a ganado una partida en Lucha de palabras";
		pulsar(juego.btFacebook);
		verify(fb).compartirFacebook(texto);
		pulsar(juego.btTwitter);
		verify(fb).compartirTwitter(texto);
	}

	@Test
	public void sinBotonesDeCompartirEnAppleStore() {
		// Set before the winning screen is built; with appleStore the share buttons are never
		// added to the stage, while Home still is.
		game.tiendaActual = MainLuchaPalabras.Tienda.appleStore;
		GameScreen juego = ganarPartida();
		assertNull(juego.btFacebook.getStage());
		assertNull(juego.btTwitter.getStage());
		assertSame(juego.stage, juego.btHome.getStage());
	}
}
