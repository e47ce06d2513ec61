/*
 * Button that shows menuas.png. It keeps the inherited delayed click handling and then calls the
 * Latar world's callmenu.
 */
package com.velterex.caliperdigital;

import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class BtnMenu extends BtnClick {
	/**
	 * Add this button to the world. 
	 */
	@Override
	public void addedToWorld(World world) 
	{
		
		image = new GreenfootImage("menuas.png");
		 
		setImage(image);
	}
		
	public void onClick() {
		
		((Latar) this.getWorld()).callmenu();
	}
	

}
