package com.velterex.greenfoot;

import java.util.Random;

/**
 * Random numbers and the mouse state of the current act cycle, which WorldView sets each frame.
 */
public class Greenfoot {
    private static final Random random = new Random();
    static Actor clicked;
    static Actor dragged;
    static Actor dragEnded;
    static MouseInfo mouse;

    /**
     * A random number from 0 to limit-1.
     */
    public static int getRandomNumber(int limit) {
        return random.nextInt(limit);
    }

    /**
     * True in the act cycle after a press and release on the actor without a drag.
     */
    public static boolean mouseClicked(Object obj) {
        return obj != null && obj == clicked;
    }

    /**
     * True in each act cycle in which the actor pressed was dragged further.
     */
    public static boolean mouseDragged(Object obj) {
        return obj != null && obj == dragged;
    }

    /**
     * True in the act cycle after the release that ends a drag of the actor.
     */
    public static boolean mouseDragEnded(Object obj) {
        return obj != null && obj == dragEnded;
    }

    public static MouseInfo getMouseInfo() {
        return mouse;
    }
}
