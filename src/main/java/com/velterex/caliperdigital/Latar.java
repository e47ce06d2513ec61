/*
 * Game world for an 18-task caliper measuring exercise. prepare builds one task: a title, the
 * BtnClick and BtnAnswer buttons, a question, one or two Benda objects, and the caliper parts. The
 * parts are placed about 10000 pixels to the left, linked to each other, and brought back by
 * moving the main pillar. getAnswer later turns the Benda values into the expected reading: a
 * difference when there are two objects, converted to inches when that unit is selected. ADAVIDEO
 * decides whether prepare also shows the ad-hiding button.
 */
package com.velterex.caliperdigital;

import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.World;

public class Latar extends World {

	/**
	 * These sizes are static, so they are shared by every Latar. The two-argument constructor
	 * overwrites them, and a later no-argument Latar then uses the last size given.
	 */
	public static int WIDTHSCREEN = 1800;
    public static int HEIGHTSCREEN = 1100;
	/**
	 * The caliper parts and measured objects are all null until prepare assigns them.
	 */
	private MainPilar mainpilar;
	private SubPilar subpilar;
	private Kait kait;
	private TomZero tomzero;
	private TomInch tominch;
	private Depth depth;
	private Benda benda1;
	private Benda benda2;
	/**
	 * prepare reads this flag to add the hide button. addBtnHide sets it to true, and the setter
	 * can change it directly.
	 */
	public boolean ADAVIDEO = false;
	/**
	 * A single instance is created with the world, so addBtnHide can check whether it is already
	 * placed by asking for its world.
	 */
	private BtnHide btnHide = new BtnHide();
	
    public Latar()
    {    
        // Cell size 1 makes every coordinate used in prepare a pixel position.
        super(WIDTHSCREEN, HEIGHTSCREEN, 1, false); 
        // This is the same blue that BtnHide uses for its text.
        setColor(new Color(27,85,130));
        
    }
    
    public Latar(int w, int h)
    {    
        super(w, h, 1, false); 
        // Storing the given size in the static fields makes it the default for later no-argument
        // worlds.
        WIDTHSCREEN = w;
        HEIGHTSCREEN = h; 
        setColor(new Color(27,85,130));
        
    }
       
    /**
     * nb picks the task, from 0 to 17. Any other value adds only the title, the buttons and the
     * caliper, and leaves benda1 and benda2 as they were.
     */
    public void prepare(int nb)
    {
        // The title is 1-based; for example, nb 4 shows "TASK 5/18".
        addObject(new Title("TASK "+(nb+1)+"/18"),600,100);
        // The buttons are placed from the right edge: on a 1800-wide world, BtnClick goes at x
        // 1507 and BtnAnswer at x 1284.
        addObject(new BtnClick(), this.getWidth()-293,150);
        addObject(new BtnAnswer(), this.getWidth()-516,150);

        // The hide button appears here only if ADAVIDEO was already true before prepare ran.
        if(ADAVIDEO)    addBtnHide();

        // New caliper parts are made on each call; they are added and linked after the task
        // branch.
        mainpilar = new MainPilar();
        subpilar = new SubPilar();
        kait = new Kait();
        tomzero = new TomZero();
        tominch = new TomInch();
        depth = new Depth();
        

        // Each branch adds a question at (600,200) and one or two Benda objects, then words the
        // question using the unit name from Benda.getSatuanString.
        if (nb==0) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);
            // On a 1800 by 1100 world this position is (1386, 803), since 900 + 486 = 1386 and 550
            // + 253 = 803.
            addObject(benda1,(int) (this.getWidth()*0.5+(540-54)),(int) (this.getHeight()*0.5+253));	
            
            pertanyaan.setTulisan("How wide the square (in "+Benda.getSatuanString()+")?");
        }
        
        else if (nb==1) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);
            addObject(benda1,(int) (this.getWidth()*0.5+(540-54)),(int) (this.getHeight()*0.5+253));	
            
            pertanyaan.setTulisan("How wide the circle (in "+Benda.getSatuanString()+")?");
        }
        
        else if (nb==2) {        	
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);
            // This places the first object at x 844 on a 1800-wide world.
            addObject(benda1,(int) (this.getWidth()*0.5-56),(int) (this.getHeight()*0.5+253));	
            
            benda2 = new Benda(nb);
            // The second object is added first so its image can be read for the re-centring below.
            addObject(benda2,(int) (this.getWidth()*0.5-56+benda1.getImage().getWidth()+40),(int) (this.getHeight()*0.5+253));	
                       
            pertanyaan.setTulisan("How difference wide the square (in "+Benda.getSatuanString()+")?");
            
            // Positions are object centres, so adding half of each width plus 40 leaves a 40-pixel
            // gap between the edges. For example, widths 200 and 100 give x 1034, a left edge at
            // 984, and a first object whose right edge is at 944.
            benda2.setLocation((int) (this.getWidth()*0.5-56+(benda1.getImage().getWidth()+benda2.getImage().getWidth())*0.5+40),(int) (this.getHeight()*0.5+253));	
        	
        }
        
        else if (nb==3) {        	
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);
            // This places the first object at x 1156 on a 1800-wide world.
            addObject(benda1,(int) (this.getWidth()*0.5+(540-284)),(int) (this.getHeight()*0.5+253));	
            
            benda2 = new Benda(nb);
            addObject(benda2,(int) (this.getWidth()*0.5+(540-284)+benda1.getImage().getWidth()+40),(int) (this.getHeight()*0.5+253));	
                       
            pertanyaan.setTulisan("How difference wide the circle (in "+Benda.getSatuanString()+")?");
            
            // This uses the same half-width re-centring as task 2, which keeps a 40-pixel gap
            // between the two objects.
            benda2.setLocation((int) (this.getWidth()*0.5+(540-284)+(benda1.getImage().getWidth()+benda2.getImage().getWidth())*0.5+40),(int) (this.getHeight()*0.5+253));	
        	
        }
        
        else if (nb==4) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);
            addObject(benda1,(int) (this.getWidth()*0.5+(540-54)),(int) (this.getHeight()*0.5+253));	
            
            pertanyaan.setTulisan("How wide the head of screw (in "+Benda.getSatuanString()+")?");
        }
        
        else if (nb==5) {        	
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);
            addObject(benda1,(int) (this.getWidth()*0.5+(540-54)),(int) (this.getHeight()*0.5+253));	
            
            benda2 = new Benda(nb);
            // There is no re-centring here, so the two centres are the first width plus 40 apart,
            // and the edge gap is 40 only when the widths match.
            addObject(benda2,(int) (this.getWidth()*0.5+(540-54)+benda1.getImage().getWidth()+40),(int) (this.getHeight()*0.5+253));	
                       
            pertanyaan.setTulisan("How difference wide the head of screw (in "+Benda.getSatuanString()+")?");
                	
        }
        
        else if (nb==6) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);
            addObject(benda1,(int) (this.getWidth()*0.5+(540-54)),(int) (this.getHeight()*0.5+253));	
            
            pertanyaan.setTulisan("How long the head of screw (in "+Benda.getSatuanString()+")?");
        }
        
        else if (nb==7) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);
            addObject(benda1,(int) (this.getWidth()*0.5+(540-54)),(int) (this.getHeight()*0.5+253));	
            
            pertanyaan.setTulisan("How wide the nut (in "+Benda.getSatuanString()+")?");
        }
        
        else if (nb==8) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb); 
            addObject(benda1,(int) (this.getWidth()*0.5+(540-54)),(int) (this.getHeight()*0.5+253));	
            
            pertanyaan.setTulisan("How wide capacitor (in "+Benda.getSatuanString()+")?");
        }
        
        else if (nb==9) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);  
            addObject(benda1,(int) (this.getWidth()*0.5+(540-54)),(int) (this.getHeight()*0.5+253));	
            
            pertanyaan.setTulisan("How wide the wood (in "+Benda.getSatuanString()+")?");           
        }
                
        else if (nb==10) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);
            addObject(benda1,(int) (this.getWidth()*0.5+(540-54)),(int) (this.getHeight()*0.5+253));	
            
            pertanyaan.setTulisan("How wide the CMOS battery (in "+Benda.getSatuanString()+")?");
        }
                
        else if (nb==11) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb); 
            // This places the first object at x 1286 on a 1800-wide world.
            addObject(benda1,(int) (this.getWidth()*0.5+(540-154)),(int) (this.getHeight()*0.5+253));	
            
            benda2 = new Benda(nb); 
            // Here too the second object is not re-centred, so its centre lies the first width
            // plus 40 to the right.
            addObject(benda2,(int) (this.getWidth()*0.5+(540-154)+benda1.getImage().getWidth()+40),(int) (this.getHeight()*0.5+253));	
                       
            pertanyaan.setTulisan("How difference wide CMOS batteries (in "+Benda.getSatuanString()+")?");
            
        }
        
        else if (nb==12) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);  
            addObject(benda1,(int) (this.getWidth()*0.5+(540-54)),(int) (this.getHeight()*0.5+253));	
            
            pertanyaan.setTulisan("How wide the marble (in "+Benda.getSatuanString()+")?");           
        }
        
        else if (nb==13) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb); 
            addObject(benda1,(int) (this.getWidth()*0.5+(540-54)),(int) (this.getHeight()*0.5+253));	
            
            pertanyaan.setTulisan("How wide the resistor (in "+Benda.getSatuanString()+")?");
        }
        
        else if (nb==14) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);  
            addObject(benda1,(int) (this.getWidth()*0.5+(540-54)),(int) (this.getHeight()*0.5+253));	
            
            pertanyaan.setTulisan("How wide the screw (in "+Benda.getSatuanString()+")?"); 
        }
        
        else if (nb==15) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);  
            addObject(benda1,(int) (this.getWidth()*0.5+(540-154)),(int) (this.getHeight()*0.5+253));	
            
            benda2 = new Benda(nb);  
            addObject(benda2,(int) (this.getWidth()*0.5+(540-154)+benda1.getImage().getWidth()+40),(int) (this.getHeight()*0.5+253));	
                       
            pertanyaan.setTulisan("How difference wide screw (in "+Benda.getSatuanString()+")?"); 
        }
        
        else if (nb==16) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);
            addObject(benda1,(int) (this.getWidth()*0.5+(540-54)),(int) (this.getHeight()*0.5+253));	
            
            pertanyaan.setTulisan("How wide the flashdisk (in "+Benda.getSatuanString()+")?"); 
        }
        
        else if (nb==17) {
        	Pertanyaan pertanyaan = new Pertanyaan();
        	addObject(pertanyaan,600,200);
        	
            benda1 = new Benda(nb);    
            addObject(benda1,(int) (this.getWidth()*0.5+(540-54)),(int) (this.getHeight()*0.5+253));	
            
            pertanyaan.setTulisan("How wide the coin (in "+Benda.getSatuanString()+")?");           
        }
        
        // caliper parts are placed off-screen, then shifted back into view via the main pillar
        addObject(depth,(int) (this.getWidth()*0.5-10000+33),(int) (this.getHeight()*0.5-50));
        addObject(kait,(int) (this.getWidth()*0.5-10000-562),(int) (this.getHeight()*0.5-145));
        // The main pillar sits at the world centre shifted left by 10000, for example (-9100,
        // 550). The other parts keep fixed offsets from it: kait at -562, sub pillar at -388, both
        // zero and inch marks at -288, and depth at +33.
        addObject(mainpilar,(int) (this.getWidth()*0.5-10000),(int) (this.getHeight()*0.5));
        addObject(subpilar,(int) (this.getWidth()*0.5-10000-388),(int) (this.getHeight()*0.5+5));
        addObject(tomzero,(int) (this.getWidth()*0.5-10000-288),(int) (this.getHeight()*0.5-132));
        addObject(tominch,(int) (this.getWidth()*0.5-10000-288),(int) (this.getHeight()*0.5-95));
        // The links are set before the main pillar is moved back and updateLocation runs.
        mainpilar.setSubPilar(subpilar);
        subpilar.setKait(kait);
        subpilar.setTomZero(tomzero);
        subpilar.setTomInch(tominch);
        subpilar.setDepth(depth);
        // Adding 10000 returns the main pillar to the centre of the world.
        mainpilar.setLocation(mainpilar.getX()+10000, mainpilar.getY());   
        // updateLocation is called only after the move, so it sees the centred position.
        mainpilar.updateLocation();
    }
    
    public void addErrorNotify() {

    }    
    
    /**
     * Adds the button at most once; further calls do nothing while it is in the world.
     */
    public void addBtnHide() {
        
    	// A null world means the button is not placed yet. On a 1100-high world it goes at (400,
    	// 900).
    	if(btnHide.getWorld()==null) {
    		addObject(btnHide,400,this.getHeight()-200);
        	ADAVIDEO = true;
    	}
    	
    }
    
    /**
     * This returns the first object; the second comes from getBenda2, which stays null for
     * single-object tasks on a fresh world.
     */
    public Benda getBenda() {
		return benda1;
	}

    public Benda getBenda2() {
    	return benda2;
    }
    
    public void changeMeterMode() {
        // Only mainpilar is tested, but prepare assigns it together with subpilar, so a non-null
        // mainpilar means subpilar is set.
        if (mainpilar!=null)
            subpilar.changeMeterMode();
    }
          
    public void changeZeroMode() {
        if (mainpilar!=null)
            subpilar.changeZeroMode();
    }
          
    public void inputResult() {

    }
    
    public void onExit() {
    }
    
    public void callmenu() {
    }
    
    public void playVideo() {
    }
    
    public void onPlayAgain() {
    }
    
    /**
     * A non-null second object is what makes a task count as a difference task.
     */
    public int getNumBenda() {
        return benda2!=null ? 2 : 1; 
    }
    
    /**
     * prepare must have run first so that benda1 is set. With two objects the answer is the
     * absolute difference: values 2.5 and 4.0 give 1.5.
     */
    public double getAnswer() {
        double answer = getNumBenda()==2 ? Math.abs(benda2.getValue()-benda1.getValue()) : benda1.getValue();
        
        // Unit 1 scales the value by 0.393701 inches per centimetre, so 1.5 becomes about 0.5906.
        if(Benda.getSatuan()==1) answer = answer * 0.393701;  // inch
        return answer;
    }

	public boolean isADAVIDEO() {
		return ADAVIDEO;
	}

	/**
	 * Setting this to true does not add the button now; it only affects the next prepare.
	 */
	public void setADAVIDEO(boolean aDAVIDEO) {
		ADAVIDEO = aDAVIDEO;
	}

	
}
