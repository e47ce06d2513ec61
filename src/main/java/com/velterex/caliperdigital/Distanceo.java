/*
 * Holds the signed offset from one point to a second, end minus start; from (10,5) to (4,9), dx is
 * -6 and dy is 4.
 */
package com.velterex.caliperdigital;

public class Distanceo {

	private int dx;
	private int dy;
	
	public Distanceo(int x1, int y1, int x2, int y2){
		setJarak(x1,y1,x2,y2);
	}
	
	public void setJarak(int x1, int y1, int x2, int y2){
		dx = x2 - x1;
		dy = y2 - y1;		
	}

	public int getDx(){return dx;}

	public int getDy(){return dy;}
	
}
