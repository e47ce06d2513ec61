package com.velterex.caliperdigital;

import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

/**
 * The caliper's zero button; it rides on the sliding jaw.
 */
public class TomZero extends BtnClick
{
    @Override
    public void addedToWorld(World world)
    {
        image = new GreenfootImage("tomzero.png");
        setImage(image);
    }

    /**
     * The cast requires a Latar world.
     */
    @Override
    public void onClick()
    {
        ((Latar)this.getWorld()).changeZeroMode();
    }
}
