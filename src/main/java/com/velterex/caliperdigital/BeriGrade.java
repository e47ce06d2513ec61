/*
 * Shows the given text as a label: a 400 x 100 white card with orange text in font style 1 at size
 * 16, centred, and tilted to a random angle once it is added to a world.
 */
package com.velterex.caliperdigital;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class BeriGrade extends Actor
{
    private String judul="";
    public BeriGrade(String str){
        judul = str;
    }
    @Override
    public void addedToWorld(World world) {
        GreenfootImage img = new GreenfootImage(400,100);
        img.setColor(Color.WHITE);
        img.fill();
        img.setColor(Color.ORANGE);
        Font font = img.getFont();
        font.setStyle(1);
        img.setFont(font.deriveFont(16f));
        img.drawStringCentered(judul,(int)(.5*img.getWidth()),(int)(.5*img.getHeight()));
        setImage(img);
        // Assuming getRandomNumber(30) yields 0 to 29, the tilt ranges from -20 to 9 degrees.
        setRotation(Greenfoot.getRandomNumber(30)-20);
    }
    
}
