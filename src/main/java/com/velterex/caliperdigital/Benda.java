/*
 * Models one draggable object to be measured, plus the unit shared by all such objects. The
 * constructor stores an id and picks the unit at random. When the object joins a world,
 * addedToWorld draws a random scale and uses the id to choose a base measurement and an image
 * sized by that scale. getValue returns base times scale, so what it reports matches the drawn
 * size. Each act call moves the object with the mouse while it is dragged.
 */
package com.velterex.caliperdigital;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;

import java.util.Random;

public class Benda extends Actor
{
    /**
     * Static, so it is shared by every instance; the last Benda constructed decides the unit that
     * getSatuan and getSatuanString report for all of them.
     */
    private static int SATUAN;
    private boolean dragged=false;
    /**
     * Offset from the mouse point to the actor's centre, captured when a drag starts so the object
     * does not jump under the cursor.
     */
    private int rx=0, ry=0;
    private int id=0;
    /**
     * Base measurement for the chosen id. It stays 0 until addedToWorld runs, and also for any id
     * outside 0 to 17.
     */
    private double value=0;
    /**
     * Size factor shared by the image and getValue, so the reported value follows the drawn size.
     */
    private double scale=1;
    
    public Benda(int ID){
        super();
        id=ID;
        value=0;
        scale=1;
        // Every new instance overwrites the shared unit. The code reads 1 as inch and any other
        // value as cm.
        SATUAN = Greenfoot.getRandomNumber(2); 
        //0: cm
        //1: inch;
    }
    
    /**
     * Example: a coin (id 1, value 6.122) drawn with scale 0.5 returns 3.061. Before the object is
     * added to a world it returns 0 * 1 = 0.
     */
    public double getValue(){
        return value*scale;
    }
    
    public static int getSatuan(){
        return SATUAN;
    }
    
    public static String getSatuanString(){
        if(SATUAN==1)return "inch";
        return "cm";
    }
    
    @Override
    public void addedToWorld(World world) {
        // Scale falls between 0.25 inclusive and 1.0 exclusive. It is drawn again each time the
        // object is added, so adding it again changes both its size and getValue.
        scale=(0.25+0.75*(new Random()).nextDouble());
        if(id==0){ //body box
            value=12.245;
            // Only the width follows scale; the height stays at 172 px. For example, scale 0.5
            // gives a 300 x 172 box.
            GreenfootImage img = new GreenfootImage( (int)Math.round(600*scale),172);
            img.setColor(new Color(22,213,201));
            img.fill();
            setImage(img);
        }else
        if(id==1){ //koin
            value=6.122;
            // The square image scales on both sides, so the circle keeps its shape. For example,
            // scale 0.4 gives 120 x 120.
            GreenfootImage img = new GreenfootImage(  (int)Math.round(300*scale),(int)Math.round(300*scale));
            img.setColor(new Color(54,129,181));
            img.fillOval(0,0,img.getWidth()-1,img.getHeight()-1);
            setImage(img);
        }else
        if(id==2){ //body box
            value=12.245;
            GreenfootImage img = new GreenfootImage((int)Math.round(600*scale),172);
            img.setColor(new Color(22,213,201));
            img.fill();
            img.setColor(new Color(33,255,241));
            img.drawRect(0,0,img.getWidth()-1,img.getHeight()-1);
            setImage(img);
        }else
        if(id==3){ //koin
            value=6.122;
            GreenfootImage img = new GreenfootImage( (int)Math.round(300*scale),(int)Math.round(300*scale));
            img.setColor(new Color(210,210,210));
            img.fillOval(0,0,img.getWidth()-1,img.getHeight()-1);
            img.setColor(new Color(255,255,255));
            img.drawOval(0,0,img.getWidth()-1,img.getHeight()-1);
            setImage(img);
        }else
        if(id==4){ //baut
            value=2.286;
            GreenfootImage img = new GreenfootImage("screw3.png");
            // The loaded image is resized on both axes by the same factor, which keeps its aspect
            // ratio while its width tracks getValue.
            img.scale( (int)Math.round(scale*img.getWidth()),
                    (int)Math.round(scale*img.getHeight()));
            
            setImage(img);
        }else
        if(id==5){ //baut
            value=2.286;
            GreenfootImage img = new GreenfootImage("screw3.png");
                        img.scale( (int)Math.round(scale*img.getWidth()),
                    (int)Math.round(scale*img.getHeight()));
                setImage(img);
        }else
        if(id==6){
            value=4.082;
            GreenfootImage img = new GreenfootImage("screw1.png");
                        img.scale( (int)Math.round(scale*img.getWidth()),
                    (int)Math.round(scale*img.getHeight()));
            setImage(img);
        }else
        if(id==7){ //moor
            value=3.837;
            GreenfootImage img = new GreenfootImage("moor.png");
                        img.scale( (int)Math.round(scale*img.getWidth()),
                    (int)Math.round(scale*img.getHeight()));
            setImage(img);
        }else
        if(id==8){
            value=2.653;
            GreenfootImage img = new GreenfootImage("capacitor.png");
                        img.scale( (int)Math.round(scale*img.getWidth()),
                    (int)Math.round(scale*img.getHeight()));
            setImage(img);
        }else
        if(id==9){ //stick
            value=3.020;
            GreenfootImage img = new GreenfootImage("kayu.png");
                        img.scale( (int)Math.round(scale*img.getWidth()),
                    (int)Math.round(scale*img.getHeight()));
            setImage(img);
        }else
        if(id==10){ //baterai
            value=4.735;
            GreenfootImage img = new GreenfootImage("baterai.png");
                        img.scale( (int)Math.round(scale*img.getWidth()),
                    (int)Math.round(scale*img.getHeight()));
            setImage(img);
        }else
        if(id==11){ //baterai
            value=4.735;
            GreenfootImage img = new GreenfootImage("baterai.png");
                        img.scale( (int)Math.round(scale*img.getWidth()),
                    (int)Math.round(scale*img.getHeight()));
            setImage(img);
        }else
        if(id==12){ //batu marmer
            value=2.531;
            GreenfootImage img = new GreenfootImage("kelereng.png");
                        img.scale( (int)Math.round(scale*img.getWidth()),
                    (int)Math.round(scale*img.getHeight()));
            setImage(img);
        }else
        if(id==13){ //resistor
            value=2.980;
            GreenfootImage img = new GreenfootImage("resistor.png");
                        img.scale( (int)Math.round(scale*img.getWidth()),
                    (int)Math.round(scale*img.getHeight()));
            setImage(img);
        }else
        if(id==14){
            value=4.082;
            GreenfootImage img = new GreenfootImage("screw2.png");
                        img.scale( (int)Math.round(scale*img.getWidth()),
                    (int)Math.round(scale*img.getHeight()));
            setImage(img);
        }else
        if(id==15){
            value=4.082;
            GreenfootImage img = new GreenfootImage("screw2.png");
                        img.scale( (int)Math.round(scale*img.getWidth()),
                    (int)Math.round(scale*img.getHeight()));
            setImage(img);
        }else
        if(id==16){
            value=2.531;
            GreenfootImage img = new GreenfootImage("flash.png");
                        img.scale( (int)Math.round(scale*img.getWidth()),
                    (int)Math.round(scale*img.getHeight()));
            setImage(img);
        }else
        if(id==17){
            value=2.531;
            GreenfootImage img = new GreenfootImage("uang.png");
                        img.scale( (int)Math.round(scale*img.getWidth()),
                    (int)Math.round(scale*img.getHeight()));
            setImage(img);
        }
    }
    
    
    /**
     * Dragging works in two steps. The first drag event only records the offset; later drag events
     * move the actor to the mouse plus that offset.
     */
    public void act() {
        if (Greenfoot.mouseDragged(this)) {
            MouseInfo info = Greenfoot.getMouseInfo();
            if (!dragged) {
                dragged=true;
                // Example: actor at (300,200) and mouse at (310,190) give rx=-10 and ry=10. A
                // later mouse point of (400,250) moves the actor to (390,260).
                rx=getX()-info.getX();
                ry=getY()-info.getY();
            }else {
                setLocation(info.getX()+rx, info.getY()+ry);
            }
        }
        // Clearing the flag makes the next drag capture a fresh offset instead of reusing the old
        // one.
        if(Greenfoot.mouseDragEnded(this)){
            dragged=false;
        }
    }
}
