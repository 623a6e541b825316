package com.sellelia.scene2D;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * A TextField whose text starts paddingLeft pixels to the right of its background; touches are
 * shifted by the same amount so the cursor lands where the text is.
 */
public class TextBox extends TextField {

	public float paddingLeft;

	public TextBox(String text, TextFieldStyle style) {
		super(text, style);
	}

	@Override
	protected void drawText(Batch batch, BitmapFont font, float x, float y) {
		super.drawText(batch, font, x + paddingLeft, y);
	}

	@Override
	protected int letterUnderCursor(float x) {
		return super.letterUnderCursor(x - paddingLeft);
	}
}
