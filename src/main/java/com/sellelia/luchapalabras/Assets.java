/*
 * Loads every image, the font, the sounds and the word list into public static fields that the
 * screens read directly, so load() has to finish before any screen is built;
 * MainLuchaPalabras.create calls it first. Each image becomes a TextureRegion covering a whole
 * texture from data/<name>.png, and each alarm a looping Music from data/<name>.wav stored under
 * its display name. The word list is parsed from data/palabras.json, and the category list is then
 * derived from it.
 */
package com.sellelia.luchapalabras;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.sellelia.objetos.Palabra;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Images, font, sounds and the word list, loaded once from data/ when the game is created.
 */
public class Assets {

	public static TextureRegion fondo, fondo2, banda, tituloApp, doitTiar;
	public static TextureRegion btJugar, btCalificar, btTutorial, btCompra, btRestaurar, btentendido;
	public static TextureRegion eq1, eq2, objetivo, categorias, sonido, btIzq, btDer, btEmpezar, btRegresar;
	public static TextureRegion karateca, karatecafinal, mano1, mano2, mano3, tiempo, ganador;
	public static TextureRegion btSiguiente, btnMenos, btnMas, btHome, btfacebook, bttwitter;
	/**
	 * These four are wrapped as Drawable so they can be passed wherever scene2d expects a
	 * Drawable; the other images stay bare regions.
	 */
	public static Drawable barraNomEquipo, barraSeleccion, barranumero, fondotuto;

	/**
	 * The font built into libGDX, so no font file is read from data/.
	 */
	public static BitmapFont fontChico;

	/**
	 * A Sound, unlike Music, can be started again while an earlier play is still sounding.
	 */
	public static Sound ticToc;
	/** Alarm name, as shown on the setup screen, to its sound; kept in insertion order. */
	public static LinkedHashMap<String, Music> mapSounds;

	/** "todas" first, then each category found in arrPalabras. */
	public static Array<String> arrCategorias;
	public static ArrayList<Palabra> arrPalabras;

	/**
	 * The order of steps matters: mapSounds is created before cargarAlarma puts into it, and
	 * arrPalabras is parsed before the loop that reads its categories.
	 */
	public static void load() {
		fondo = cargar("fondo");
		fondo2 = cargar("fondo2");
		banda = cargar("banda");
		tituloApp = cargar("tituloApp");
		doitTiar = cargar("doitTiar");
		btJugar = cargar("btJugar");
		btCalificar = cargar("btCalificar");
		btTutorial = cargar("btTutorial");
		btCompra = cargar("btCompra");
		btRestaurar = cargar("btRestaurar");
		btentendido = cargar("btentendido");
		eq1 = cargar("eq1");
		eq2 = cargar("eq2");
		objetivo = cargar("objetivo");
		categorias = cargar("categorias");
		sonido = cargar("sonido");
		btIzq = cargar("btIzq");
		btDer = cargar("btDer");
		btEmpezar = cargar("btEmpezar");
		btRegresar = cargar("btRegresar");
		karateca = cargar("karateca");
		karatecafinal = cargar("karatecafinal");
		mano1 = cargar("mano1");
		mano2 = cargar("mano2");
		mano3 = cargar("mano3");
		tiempo = cargar("tiempo");
		ganador = cargar("ganador");
		btSiguiente = cargar("btSiguiente");
		btnMenos = cargar("btnMenos");
		btnMas = cargar("btnMas");
		btHome = cargar("btHome");
		btfacebook = cargar("btfacebook");
		bttwitter = cargar("bttwitter");

		barraNomEquipo = new TextureRegionDrawable(cargar("barraNomEquipo"));
		barraSeleccion = new TextureRegionDrawable(cargar("barraSeleccion"));
		barranumero = new TextureRegionDrawable(cargar("barranumero"));
		fondotuto = new TextureRegionDrawable(cargar("fondotuto"));

		fontChico = new BitmapFont();

		ticToc = Gdx.audio.newSound(Gdx.files.internal("data/tictoc.wav"));
		mapSounds = new LinkedHashMap<String, Music>();
		cargarAlarma("Alarma", "alarma");
		cargarAlarma("Campana", "campana");
		cargarAlarma("Sirena", "sirena");
		cargarAlarma("Silbato", "silbato");

		// The second class tells Json what to build for each entry, so the list holds Palabra
		// objects rather than raw maps.
		arrPalabras = new Json().fromJson(ArrayList.class, Palabra.class, Gdx.files.internal("data/palabras.json"));
		arrCategorias = new Array<String>();
		arrCategorias.add("todas");
		for (Palabra palabra : arrPalabras) {
			// contains with false compares by equals rather than identity, so each category is
			// added once, in the order first met; words in categories A, B, A give todas, A, B.
			if (!arrCategorias.contains(palabra.getCategoria(), false))
				arrCategorias.add(palabra.getCategoria());
		}
	}

	private static TextureRegion cargar(String nombre) {
		// Each call makes its own Texture; for "btJugar" the path is data/btJugar.png.
		return new TextureRegion(new Texture(Gdx.files.internal("data/" + nombre + ".png")));
	}

	// The alarm loops until the next-round button stops it.
	private static void cargarAlarma(String nombre, String archivo) {
		Music alarma = Gdx.audio.newMusic(Gdx.files.internal("data/" + archivo + ".wav"));
		alarma.setLooping(true);
		// Keys keep insertion order (Alarma, Campana, Sirena, Silbato); putting an existing name
		// again replaces its Music in place without moving it.
		mapSounds.put(nombre, alarma);
	}
}
