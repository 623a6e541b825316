package com.sellelia.luchapalabras.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.sellelia.luchapalabras.MainLuchaPalabras;

/**
 * Base of every screen: an 800x480 camera for the background and an 800x480 stage for the actors.
 * Each frame the screen updates, draws its background, then the stage acts and draws on top.
 */
public abstract class Screens extends ScreenAdapter {

	protected MainLuchaPalabras game;
	protected Stage stage;
	protected OrthographicCamera oCam;
	protected SpriteBatch batcher;

	public Screens(MainLuchaPalabras game) {
		this.game = game;
		stage = new Stage(new StretchViewport(800, 480));
		oCam = new OrthographicCamera(800, 480);
		oCam.position.set(400, 240, 0);
		batcher = new SpriteBatch();
	}

	public abstract void update(float delta);

	public abstract void draw(float delta);

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		update(delta);
		draw(delta);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	// Every change of screen builds a new one, so the old one's batches are released when it is
	// left. Not stage.dispose(): it cancels the touches still held, firing their listeners again.
	@Override
	public void hide() {
		batcher.dispose();
		stage.getBatch().dispose();
	}
}
