/*
 * Starts the game in a desktop LWJGL3 window titled Lucha de Palabras, passing handlers that only
 * log each request, plus the escritorio store value; the Lwjgl3Application constructor runs the
 * loop and returns once the window closes.
 */
package com.sellelia.luchapalabras.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.sellelia.luchapalabras.MainLuchaPalabras;
import com.sellelia.luchapalabras.stubs.FacebookHandlerStub;
import com.sellelia.luchapalabras.stubs.RequestHandlerStub;

/**
 * Desktop start: an 800x480 window running the game with the stand-in platform services.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Lucha de Palabras");
		// This is the same 800x480 size as the screens' virtual area, so the first window shows it
		// unstretched.
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new MainLuchaPalabras(new RequestHandlerStub(), new FacebookHandlerStub(),
				MainLuchaPalabras.Tienda.escritorio), config);
	}
}
