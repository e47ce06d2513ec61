/*
 * Clickable image button: a click shrinks the image as feedback, and a later act step puts the
 * image back and runs onClick, which subclasses override.
 */
package com.velterex.caliperdigital;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class BtnClick extends Actor {
	protected GreenfootImage image = null;
	private int jeda = 0;

	/**
	 * Add this button to the world. 
	 */
	@Override
	public void addedToWorld(World world) 
	{
		image = new GreenfootImage("nextbtn.png");

		setImage(image);
	}

	public void onClick() {

		((Latar) this.getWorld()).onPlayAgain();
	}

	@Override
	public void act() 
	{
		if(jeda > 0) jeda--;

		if(Greenfoot.mouseClicked(this)) {

			// shrink the button briefly as click feedback
			GreenfootImage img = new GreenfootImage(image);
			img.scale((int)(img.getWidth()*0.9), (int)(img.getHeight()*0.9));
			setImage(img);
			// The counter drops by one each act, so onClick runs 19 steps after the click; a new
			// click during the wait restarts the count from 20.
			jeda = 20;
		}

		if(jeda == 1) {
			onClick();
			setImage(image);
		}  
	}

}
