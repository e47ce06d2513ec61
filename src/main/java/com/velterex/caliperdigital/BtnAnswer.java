/*
 * Button that shows answerbtn.png and, when clicked, calls inputResult on its world; it must be
 * placed in a Latar world because onClick casts to it.
 */
package com.velterex.caliperdigital;

import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class BtnAnswer extends BtnClick
{
    
    public void addedToWorld(World world) {
        image = new GreenfootImage("answerbtn.png");
        setImage(image);
    }
    public void onClick(){
        ((Latar)getWorld()).inputResult();
    }
}
