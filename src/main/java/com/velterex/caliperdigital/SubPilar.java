/*
 * Sliding jaw that turns its horizontal distance from the MainPilar into a reading and draws it on
 * its own image as digits with unit and zero labels. Dragging moves it only sideways. It is
 * stopped at limit lines beside one or two world objects, mirroring MainPilar from the right, and
 * its gap to the main jaw is clamped to the range set in setMainPilar. Each move recomputes the
 * value, redraws the image and carries the Kait, TomZero, TomInch and Depth actors along at the
 * offsets stored when they were attached.
 */
package com.velterex.caliperdigital;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

import java.text.DecimalFormat;

public class SubPilar extends Actor
{
	private boolean dragged=false;
	/**
	 * Latch flags, set once the target reaches or passes right of an object's limit line.
	 */
	private boolean darikanan=false, darikanan2=false;
	private MainPilar mainpilar;
	private GreenfootImage mainImage;
	/**
	 * Offsets to Kait, TomZero, TomInch and Depth, held in slots 0 to 3.
	 */
	private Distanceo[] jarak;
	private int rx=0, ry=0;
	/**
	 * Raw reading, before the zero offset and the unit conversion.
	 */
	private double Value=0;


	/**
	 * The gap at link time reads as zero, and a gap of maximj (445) reads as 17.
	 */
	private int minimj=0;
	private int maximj=0;
	private static int MODEINCH=1;
	private static int MODEMM=0;
	private int ModeMeter=MODEMM;
	private boolean ZeroMode=false;
	/**
	 * Value captured when zero mode is turned on, and subtracted while it stays on.
	 */
	private double ZeroValue=0;

	/**
	 * Formats with one to three decimals: 2 gives "2.0" and 2.54321 gives "2.543".
	 */
	private DecimalFormat decimalFormat =new DecimalFormat("0.0##");

	private Kait kait;
	private TomZero tomzero;
	private TomInch tominch;
	private Depth depth;

	public void setMainPilar(MainPilar main)
	{
		this.mainpilar=main;
		// The current gap between the two jaws becomes the reading's zero, so both actors must
		// already be placed.
		this.minimj=this.getX()-mainpilar.getX();
		this.maximj=445;

	}
	public void setKait(Kait kaitx)
	{
		kait=kaitx;
		// Each setter stores the part's offset at call time, so call it once the part is in
		// position.
		this.jarak[0]=new Distanceo(this.getX(),this.getY(),kait.getX(),kait.getY());
	}
	public void setTomZero(TomZero tomx)
	{
		tomzero=tomx;
		this.jarak[1]=new Distanceo(this.getX(),this.getY(),tomzero.getX(),tomzero.getY());

	}
	public void setTomInch(TomInch tominx)
	{
		tominch=tominx;
		this.jarak[2]=new Distanceo(this.getX(),this.getY(),tominch.getX(),tominch.getY());

	}
	public void setDepth(Depth dpth)
	{
		depth=dpth;
		this.jarak[3]=new Distanceo(this.getX(),this.getY(),depth.getX(),depth.getY());
	}
	public void addedToWorld(World world)
    {
		// The array is created here, so setKait and the other part setters must be called after
		// this actor is added to the world.
		jarak=new Distanceo[4];
		Value=0;
		updateGambar();
	}
	public void updateGambar()
    {
		GreenfootImage gambar = new GreenfootImage("subpilar.png");
		if(ZeroMode) {
			GreenfootImage nolimg=new GreenfootImage("labelzero.png");
			gambar.drawImage(nolimg,30,105);
		}
		if(ModeMeter==MODEINCH) {
			GreenfootImage labelimg=new GreenfootImage("labelinch.png");
			gambar.drawImage(labelimg,170,102);
		}
		if(ModeMeter==MODEMM) {
			GreenfootImage labelimg=new GreenfootImage("labelmm.png");
			gambar.drawImage(labelimg,200,105);
		}

		// Example: Value 10 and ZeroValue 4 in inch mode give (10-4)/2.54 ≈ 2.362.
		double nilai=Value;
		if(ZeroMode) {
			nilai=Value-ZeroValue;
		}

		if(ModeMeter==MODEINCH) nilai=nilai/2.54;
		MakeDigit digit =new MakeDigit();
		GreenfootImage img =digit.generate( decimalFormat.format(nilai));
		if(img!=null)
		{
			// Right-aligns the digits so they end at x 230, whatever their count.
			int posx=230-img.getWidth();
			gambar.drawImage(img,posx,55);

		}
		this.setImage(gambar);
	}

	public double getValue() {
		return Value;
	}

	public void updateLocation()
	{

			// Example: minimj 100 and a gap of 272 give (272-100)*17/345 ≈ 8.475. This needs
			// mainpilar to be set before it is called.
			Value=(this.getX()-mainpilar.getX()-minimj)*17*1.0/(maximj-minimj);
			updateGambar();
			if(kait!=null) kait.setLocation(this.getX()+jarak[0].getDx(),this.getY()+jarak[0].getDy());
			if(tomzero!=null) tomzero.setLocation(this.getX()+jarak[1].getDx(),this.getY()+jarak[1].getDy());
			if(tominch!=null) tominch.setLocation(this.getX()+jarak[2].getDx(),this.getY()+jarak[2].getDy());
			if(depth!=null) depth.setLocation(this.getX()+jarak[3].getDx(),this.getY()+jarak[3].getDy());

	}
	public void changeMeterMode()
	{
		if(ModeMeter==MODEINCH) ModeMeter=MODEMM;
		else ModeMeter=MODEINCH;
		updateGambar();
	}
	public void changeZeroMode()
	{
		// The assignment toggles the flag. Value is captured only when zero mode turns on, so the
		// current position reads 0; turning it off shows the raw reading again.
		if(ZeroMode=!ZeroMode)
		{
			ZeroValue=Value;
		}
		updateGambar();
	}
	public void act()
	{
        if(Greenfoot.mouseDragged(this))
        {
			MouseInfo mouse=Greenfoot.getMouseInfo();
			if(!dragged)
			{
				dragged=true;
				rx=getX()-mouse.getX();
				ry=getY()-mouse.getY();
			} else
			{
				int xbnd;
            	// dy is kept at the current y, so this jaw only moves sideways.
            	int dx=mouse.getX()+rx, dy=getY();
            	int num=((Latar)this.getWorld()).getNumBenda();
            	
            	if(!darikanan)
            	{
                	// The limit line is the object's x plus half its width plus 160. For example,
                	// an object at x 300 with width 100 gives 510.
                	if(dx>=((Latar)this.getWorld()).getBenda().getX()+(int)(((Latar)this.getWorld()).getBenda().getImage().getWidth()*0.5)+160) darikanan=true;
            	}
            	if(num>1 && !darikanan2)
            	{
                	if(dx>=((Latar)this.getWorld()).getBenda2().getX()+(int)(((Latar)this.getWorld()).getBenda2().getImage().getWidth()*0.5)+160) darikanan2=true;
            	}
            	// Same band test as MainPilar; the jaw's own y decides whether it is still beside
            	// the object.
            	if(darikanan && Math.abs(dy+100-((Latar)this.getWorld()).getBenda().getY())>100) darikanan=false;
            	if(num>1 && darikanan2 && Math.abs(dy+100-((Latar)this.getWorld()).getBenda2().getY())>100) darikanan2=false;
            	if(num>1)
            	{
                	int xbnd1=0,xbnd2=0;
                	int dx1=dx, dx2=dx;
                	if(darikanan)
                	{
                		xbnd1=(int)(((Latar)this.getWorld()).getBenda().getImage().getWidth()*0.5);
                    	// While latched, a target left of the limit line is pushed back onto it.
                    	if(dx<((Latar)this.getWorld()).getBenda().getX()+xbnd1+160) dx1=((Latar)this.getWorld()).getBenda().getX()+xbnd1+160;
                	}
                	if(darikanan2)
                	{
                		xbnd2=(int)(((Latar)this.getWorld()).getBenda2().getImage().getWidth()*0.5);
                    	if(dx<((Latar)this.getWorld()).getBenda2().getX()+xbnd2+160) dx2=((Latar)this.getWorld()).getBenda2().getX()+xbnd2+160;
                	}
                	if(darikanan && darikanan2)
                	{
                		// When both are latched, the jaw stops at the further right of the two limit
                		// lines, so it enters neither object.
                		dx=Math.max(dx1,dx2);
                	} else
                	{
                		if(darikanan) dx=dx1;
                		if(darikanan2) dx=dx2;
                	}
            	} else
            	{
                	if(darikanan)
                	{
                		xbnd=(int)(((Latar)this.getWorld()).getBenda().getImage().getWidth()*0.5);
                    	if(dx<((Latar)this.getWorld()).getBenda().getX()+xbnd+160) dx=((Latar)this.getWorld()).getBenda().getX()+xbnd+160;
                	}
            	}
            	
                if(mainpilar!=null)
                {
                    // The range clamp runs after the object limits, so it has the last word. For
                    // example, main x 200, minimj 100 and dx 250 become 300.
                    if(dx-(mainpilar.getX())<minimj) dx=minimj+mainpilar.getX();
                    if(dx-mainpilar.getX()>maximj) dx=maximj+mainpilar.getX();
                }
                this.setLocation(dx,getY());
                this.updateLocation();
            }
        }
        // Ending the drag clears the grip and both latches.
        if(Greenfoot.mouseDragEnded(this))
        {
        	dragged=false;
        	darikanan=false;
        	darikanan2=false;
        }
    }
}
