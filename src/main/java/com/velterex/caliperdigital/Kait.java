/*
 * Actor that takes kait.png when added and has no act behaviour; Latar hands it to the sub pillar
 * through setKait.
 */
package com.velterex.caliperdigital;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Kait extends Actor {
	
	public void addedToWorld(World world) 
	{
		setImage(new GreenfootImage("kait.png"));
	} 
	
	public void act() {

	}


}
