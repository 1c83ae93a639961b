package it.sollavex.diamedia.grafici;

import java.awt.Graphics;

/**
 * Classe astratta che descrive le classi che possono contenere una rappresentazione grafica.
 */
public abstract class RappresentazioneFunzione{

	/**
	 * Must be positive for the default disegna; subclasses that return 0 override disegna.
	 */
	public abstract int getIntervalliNecessari();

	/**
	 * Restituisce il valore y della funzione a partire dal parametro x.
	 * @param x Parametro della funzione che contiene la rappresentazione grafica.
	 * @return Valore di y corrispondente a x.
	 */
	public abstract double f(double x);
	
	/**
	 * These default bounds of 0 still enter GraphPanel's union of bounds unless a subclass
	 * overrides them.
	 */
	public double getMaxX(){return 0;}	
	public double getMaxY(){return 0;}
	public double getMinX(){return 0;}
	public double getMinY(){return 0;}


	/**
	 * Disegna in Graphics la rappresentazione della funzione.
	 * Utilizza questo suddividendo l'intervallo x in n partizioni definite
	 * da getIntervalliNecessari()
	 * @param finestra finestra della funzione.
	 * @param g Grafics del disegno corrente.
	 */
	public void disegna(GraphPanel finestra,Graphics g){
		// The window's x range is split into equal steps: 0..10 with 5 intervals gives steps of 2,
		// each drawn as a straight segment. Half a step of slack keeps the rounding of x from adding
		// one more segment past getMaxX().
		double passoX=(finestra.getMaxX()-finestra.getMinX())/getIntervalliNecessari();
		double x=finestra.getMinX();
		while(x<finestra.getMaxX()-passoX/2){
			int y1=finestra.trasfY(f(x));
			int y2=finestra.trasfY(f(x+passoX));
			g.drawLine(finestra.trasfX(x),y1,finestra.trasfX(x+passoX),y2);
			x+=passoX;
		}
	
	}
}
