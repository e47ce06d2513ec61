/*
 * Lets the user drag the main jaw freely and keeps its linked SubPilar at a fixed offset, so both
 * move together. The first drag event records where the mouse holds the jaw. Each later event
 * computes a target and checks it against limit lines beside one or two objects taken from the
 * Latar world. Once the jaw reaches or moves left of such a line, it cannot move back to the right
 * past it. The jaw is then moved and the new position is pushed down to the SubPilar.
 */
package com.velterex.caliperdigital;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

public class MainPilar extends Actor
{
	private boolean dragged=false;
	/**
	 * Latch flags for the first and second object. Each is set once the target reaches or passes
	 * left of that object's limit line, and cleared when the jaw leaves the object's vertical band
	 * or the drag ends.
	 */
	private boolean darikiri=false, darikiri2=false;
	/**
	 * Offset from this jaw to the SubPilar, recorded by setSubPilar and measured again at each
	 * drag start.
	 */
	private Distanceo jarak;
	/**
	 * Offset from the mouse to the actor's position, captured on the first drag event so the jaw
	 * keeps its grip point instead of jumping onto the cursor.
	 */
	private int rx=0,ry=0;
	private SubPilar subpilar;
	
    
    public void addedToWorld(World world)
    {
        setImage(new GreenfootImage("mainpilar.png"));
    }
	
	/**
	 * Call only after both actors are placed, since the offset is measured from their current
	 * positions; it also links the SubPilar back so its reading is measured from this jaw.
	 */
	public void setSubPilar(SubPilar subpilar)
	{
		this.subpilar=subpilar;
		jarak=new Distanceo(this.getX(),this.getY(),subpilar.getX(),subpilar.getY());
		subpilar.setMainPilar(this);
	}
	
	public void updateLocation()
	{
		if(subpilar!=null)
		{
			// Moves the SubPilar by the stored offset, then lets it recompute its value and carry
			// its own attached parts.
			subpilar.setLocation(getX()+jarak.getDx(),getY()+jarak.getDy());
			subpilar.updateLocation();
		}
	}

    public void act() 
    {
        if(Greenfoot.mouseDragged(this))
        {
			MouseInfo mouse=Greenfoot.getMouseInfo();
			// The first drag event only records the grip and the offset; the jaw does not move on
			// that tick.
			if(!dragged)
			{
				dragged=true;
				rx=getX()-mouse.getX();
				ry=getY()-mouse.getY();
			
				
				if(subpilar!=null)
				{
					// Re-measuring here keeps whatever gap the SubPilar was dragged to while this
					// jaw moves.
					jarak.setJarak(this.getX(),this.getY(),subpilar.getX(),subpilar.getY());
				}
            } else
            {
            	int xbnd;
            	int dx=mouse.getX()+rx, dy=mouse.getY()+ry;
            	// The second object is only consulted when the world reports more than one.
            	int num=((Latar)this.getWorld()).getNumBenda();
            	
            	if(!darikiri)
            	{
                	// The limit line is the object's x minus half its image width plus 548. For
                	// example, an object at x 300 with width 100 gives 798, so a target of 790
                	// latches.
                	if(dx<=((Latar)this.getWorld()).getBenda().getX()-(int)(((Latar)this.getWorld()).getBenda().getImage().getWidth()*0.5)+548) darikiri=true;
            	}
            	if(num>1 && !darikiri2)
            	{
                	if(dx<=((Latar)this.getWorld()).getBenda2().getX()-(int)(((Latar)this.getWorld()).getBenda2().getImage().getWidth()*0.5)+548) darikiri2=true;
            	}
            	// Releases the latch when dy+100 differs from the object's y by more than 100,
            	// i.e. the jaw has left that object's band.
            	if(darikiri && Math.abs(dy+100-((Latar)this.getWorld()).getBenda().getY())>100) darikiri=false;
            	if(num>1 && darikiri2 && Math.abs(dy+100-((Latar)this.getWorld()).getBenda2().getY())>100) darikiri2=false;
            	if(num>1)
            	{
                	int xbnd1=0,xbnd2=0;
                	int dx1=dx, dx2=dx;
                	if(darikiri)
                	{
                		xbnd1=(int)(((Latar)this.getWorld()).getBenda().getImage().getWidth()*0.5);
                    	// While latched, a target right of the limit line is pulled back onto it.
                    	if(dx>((Latar)this.getWorld()).getBenda().getX()-xbnd1+548) dx1=((Latar)this.getWorld()).getBenda().getX()-xbnd1+548;
                	}
                	if(darikiri2)
                	{
                		xbnd2=(int)(((Latar)this.getWorld()).getBenda2().getImage().getWidth()*0.5);
                    	if(dx>((Latar)this.getWorld()).getBenda2().getX()-xbnd2+548) dx2=((Latar)this.getWorld()).getBenda2().getX()-xbnd2+548;
                	}
                	if(darikiri && darikiri2)
                	{
                		// When both objects are latched, the jaw stops at the further left of the
                		// two limit lines, so it enters neither object.
                		dx=Math.min(dx1,dx2);
                	} else
                	{
                		// With only one latch, the other object's limit is ignored; with none, dx
                		// keeps the raw mouse value.
                		if(darikiri) dx=dx1;
                		if(darikiri2) dx=dx2;
                	}
            	} else
            	{
                	if(darikiri)
                	{
                		xbnd=(int)(((Latar)this.getWorld()).getBenda().getImage().getWidth()*0.5);
                    	if(dx>((Latar)this.getWorld()).getBenda().getX()-xbnd+548) dx=((Latar)this.getWorld()).getBenda().getX()-xbnd+548;
                	}
            	}
                // The jaw must be moved before updateLocation, because the SubPilar is placed
                // relative to getX and getY.
                this.setLocation(dx,dy);
                this.updateLocation();
            }
        }
        if(Greenfoot.mouseDragEnded(this))
        {
        	// Ending the drag clears the grip and both latches, so the next drag starts
        	// unconstrained.
        	dragged=false;
        	darikiri=false;
        	darikiri2=false;
        }
    }    
}
