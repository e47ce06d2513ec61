/*
 * Actor that shows one line of bold white 48-point text, centered on a 1200 by 100 image. The text
 * comes from the constructor and is drawn when the actor is added to the world.
 */
package com.velterex.caliperdigital;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Pertanyaan extends Actor
{
	private String tanya="";
    public Pertanyaan()
    {
        tanya="Tulisan";
    }
    public Pertanyaan(String judul)
    {
        tanya=judul;
    }
    
    public void setTulisan(String tny)
    {
        // Each call builds a fresh image, so setTulisan can be called later to replace the text.
        GreenfootImage txt=new GreenfootImage(1200,100);
        Font f = txt.getFont();
        
        f.setStyle(1);
        txt.setFont(f.deriveFont(48.0F));
        txt.setColor(Color.WHITE);
        txt.drawStringCentered(tny, (int)(txt.getWidth()*0.5), 56);
        
        this.setImage(txt);
    }
    public void addedToWorld(World world)
    {
        this.setTulisan(tanya);
    }
}
