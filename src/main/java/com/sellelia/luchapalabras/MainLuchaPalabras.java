package com.sellelia.luchapalabras;

import com.badlogic.gdx.Game;
import com.sellelia.luchapalabras.handlers.FacebookHandler;
import com.sellelia.luchapalabras.handlers.RequestHandler;
import com.sellelia.luchapalabras.screens.MainMenuScreen;

/**
 * The game the backend runs. Each start hands in its platform hooks and the store it runs for.
 */
public class MainLuchaPalabras extends Game {

	public enum Tienda {
		appleStore, escritorio
	}

	public RequestHandler reqHandler;
	public FacebookHandler faceBookHandler;
	public Tienda tiendaActual;

	public MainLuchaPalabras(RequestHandler reqHandler, FacebookHandler faceBookHandler, Tienda tiendaActual) {
		this.reqHandler = reqHandler;
		this.faceBookHandler = faceBookHandler;
		this.tiendaActual = tiendaActual;
	}

	@Override
	public void create() {
		Assets.load();
		setScreen(new MainMenuScreen(this));
	}
}
