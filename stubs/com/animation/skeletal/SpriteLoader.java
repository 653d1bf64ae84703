package com.animation.skeletal;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.FileReference;
import com.brashmonkey.spriter.Loader;

/**
 * Replacement for Spriter's libGDX backend (not served): makes one Sprite for each image file of
 * the .scml data. load(scmlFile) takes the root from the .scml file's folder, and each image is
 * read through Gdx.files.internal, so it passes through EncryptedFiles like every other asset.
 */
public class SpriteLoader extends Loader<Sprite> {

    public SpriteLoader(Data data) {
        super(data);
    }

    @Override
    protected Sprite loadResource(FileReference ref) {
        String name = data.getFile(ref).name;
        String path = root == null ? name : root + "/" + name;
        return new Sprite(new Texture(Gdx.files.internal(path)));
    }
}
