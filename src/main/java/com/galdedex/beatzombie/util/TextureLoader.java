/*
 * Creates a Texture from a path and sets linear filtering for both minification and magnification.
 */
package com.galdedex.beatzombie.util;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

public final class TextureLoader {
	public static Texture loadTexture(String path) {
		Texture result = new Texture(path);
		result.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return result;
	}
}
