/*
 * Builds one image of a number string out of per-character digit images. Each glyph gets a slot as
 * wide as "d8.png", and a decimal point is drawn as a small dot between slots rather than taking a
 * slot of its own.
 */
package com.velterex.caliperdigital;

import com.velterex.greenfoot.GreenfootImage;

public class MakeDigit {
    /**
     * Holds the last string passed to generate.
     */
    public String value="";
    public MakeDigit()
    {
        
    }
    private GreenfootImage getAngka(char angka)
    {
        // '-' uses dmin.png and any other character uses "d"+character+".png", so only characters
        // with such an image can be drawn.
        if(angka=='-') return new GreenfootImage("dmin.png");
        else return new GreenfootImage("d"+angka+".png");
    }
    public GreenfootImage generate(String num)
    {
        if(num.isEmpty()) return null;
        else
        {
            value=num;
            int width,height;
            GreenfootImage bongkar=new GreenfootImage("d8.png");
            width=bongkar.getWidth();
            height=bongkar.getHeight();
            String digits=num.replace(".","");
            // Only characters other than the point take width; for example, "12.5" needs three
            // slots.
            GreenfootImage gambar=new GreenfootImage(digits.length()*width,height);
            int ax=0;
            for(int no=0;no<num.length();no++)
            {
                if(num.charAt(no)!='.')
                {
                    GreenfootImage cangka=this.getAngka(num.charAt(no));
                    if(cangka!=null) gambar.drawImage(cangka,ax*width,0);
                    ax++;
                } else
                {
                    // The dot sits at the left edge of the next slot, near the bottom; for "12.5"
                    // it is drawn at 2*width-4.
                    gambar.fillOval(ax*width-4,height-6,5,5);
                }
            }
            return gambar;
        }
    }

	public int getWidthChar() {
		GreenfootImage bongkar=new GreenfootImage("d8.png");
        return bongkar.getWidth();
	}
}
