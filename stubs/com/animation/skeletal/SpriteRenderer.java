package com.animation.skeletal;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brashmonkey.spriter.Drawer;
import com.brashmonkey.spriter.Loader;
import com.brashmonkey.spriter.Timeline;

/**
 * Replacement for Spriter's libGDX backend (not served): draws each object of the player's
 * current frame with the Sprite the loader made for its file, through the given batch (which the
 * caller has begun). Lines, rectangles and circles go through the given ShapeRenderer.
 */
public class SpriteRenderer extends Drawer<Sprite> {
    private final Batch batch;
    private final ShapeRenderer shapes;

    public SpriteRenderer(Loader<Sprite> loader, Batch batch, ShapeRenderer shapes) {
        super(loader);
        this.batch = batch;
        this.shapes = shapes;
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        shapes.setColor(r, g, b, a);
    }

    @Override
    public void line(float x1, float y1, float x2, float y2) {
        shapes.line(x1, y1, x2, y2);
    }

    @Override
    public void rectangle(float x, float y, float width, float height) {
        shapes.rect(x, y, width, height);
    }

    @Override
    public void circle(float x, float y, float radius) {
        shapes.circle(x, y, radius);
    }

    /** Places the sprite so that its pivot sits on the object's position, then draws it. */
    @Override
    public void draw(Timeline.Key.Object object) {
        Sprite sprite = loader.get(object.ref);
        float originX = sprite.getWidth() * object.pivot.x;
        float originY = sprite.getHeight() * object.pivot.y;
        sprite.setOrigin(originX, originY);
        sprite.setPosition(object.position.x - originX, object.position.y - originY);
        sprite.setRotation(object.angle);
        sprite.setScale(object.scale.x, object.scale.y);
        sprite.setAlpha(object.alpha);
        sprite.draw(batch);
    }
}
