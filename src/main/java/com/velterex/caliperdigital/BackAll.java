package com.velterex.caliperdigital;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

/**
 * Latar belakang, seluruh layar. Memberi efek agar tampilan Latar menjadi lebih gelap.
 */
public class BackAll extends Actor
{
    /**
     * Fills the whole world with black at alpha 100 of 255, dimming everything drawn beneath this
     * actor.
     */
    @Override
    public void addedToWorld(World world) {
        GreenfootImage img = new GreenfootImage(getWorld().getWidth(), getWorld().getHeight());
        img.setColor(new Color(0, 0, 0, 100));
        img.fill();
        setImage(img);
    }
}
