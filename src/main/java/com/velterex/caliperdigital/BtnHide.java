/*
 * Text button drawn in code as a 500 by 80 white panel at transparency 120, with blue text centred
 * at x 250. Its click, delayed by the inherited act logic, calls the Latar world's playVideo.
 */
package com.velterex.caliperdigital;

import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class BtnHide extends BtnClick {

    @Override
    public void addedToWorld(World world) {

        image = new GreenfootImage(500, 80);
        image.setColor(Color.WHITE);
        image.fill();
        image.setColor(new Color(27, 85, 130));
        Font f = image.getFont();
        f.setStyle(1);
        f = f.deriveFont(36.0f);
        image.setFont(f);
        image.drawStringCentered("Hide/Prevent Showing Ads", (int)(image.getWidth()*0.5), 36);
        image.setTransparency(120);
        setImage(image);
    }
    
    @Override
	public void onClick() {
    	((Latar) this.getWorld()).playVideo();
	}    
}
