package com.velterex.greenfoot;

/**
 * Something in a World: an image centred on its location, turned by its rotation.
 */
public abstract class Actor {
    World world;
    private int x;
    private int y;
    private int rotation;
    private GreenfootImage image;

    /**
     * Called once each act cycle while the actor is in the world shown.
     */
    public void act() {
    }

    /**
     * Called by World.addObject once the actor stands at its place in the world.
     */
    protected void addedToWorld(World world) {
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * A bounded world keeps the location inside it.
     */
    public void setLocation(int x, int y) {
        if (world != null && world.bounded) {
            x = Math.max(0, Math.min(x, world.getWidth() - 1));
            y = Math.max(0, Math.min(y, world.getHeight() - 1));
        }
        this.x = x;
        this.y = y;
    }

    /**
     * Degrees clockwise.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    int getRotation() {
        return rotation;
    }

    public GreenfootImage getImage() {
        return image;
    }

    public void setImage(GreenfootImage image) {
        this.image = image;
    }
}
