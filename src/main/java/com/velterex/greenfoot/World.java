package com.velterex.greenfoot;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of width x height cells, each cellSize pixels, holding actors in the order they were
 * added: later ones are drawn on top.
 */
public abstract class World {
    private final int width;
    private final int height;
    final int cellSize;
    final boolean bounded;
    final List<Actor> actors = new ArrayList<>();
    private Color color = Color.WHITE;

    /**
     * A bounded world keeps its actors inside it; an unbounded one lets them stand anywhere.
     */
    public World(int worldWidth, int worldHeight, int cellSize, boolean bounded) {
        this.width = worldWidth;
        this.height = worldHeight;
        this.cellSize = cellSize;
        this.bounded = bounded;
    }

    /**
     * The background colour.
     */
    public void setColor(Color color) {
        this.color = color;
    }

    Color getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Places the actor, then calls its addedToWorld at once.
     */
    public void addObject(Actor object, int x, int y) {
        object.world = this;
        object.setLocation(x, y);
        actors.add(object);
        object.addedToWorld(this);
    }
}
