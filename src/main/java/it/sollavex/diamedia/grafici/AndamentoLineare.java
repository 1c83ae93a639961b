package it.sollavex.diamedia.grafici;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.text.DecimalFormat;

public class AndamentoLineare extends RappresentazioneFunzione {

	private double[] valori;
	private double max;
	private double min;
	private DecimalFormat df=new DecimalFormat();
	private Color coloreTratto;

	/**
	 * Costruisce l'oggetto grafico con i dati dell'array valori
	 * dessignati del coloreTratto.
	 * @param valori Valori da disegnare
	 * @param coloreTratto Colore da utilizzare.
	 */
	

	public AndamentoLineare(double[] valori,Color coloreTratto) {
		super();
		df.setMaximumFractionDigits(2);
		this.valori = valori;
		this.coloreTratto=coloreTratto;
		// The first value seeds both bounds; an empty array leaves max and min at 0.
		for(int i=0;i<valori.length;i++){
			if(i==0){
				max=valori[0];
				min=valori[0];
			}
			else if(valori[i]>max)
				max=valori[i];
			else if(valori[i]<min)
				min=valori[i];
			
		}
	}

	/**
	 * Questo metodo disegna i dati (sotto forma di linea) nella finestra.
	 * I punti in cui i dati sono stati disegnati sono segnati da un cerchietto.
	 */
	public void disegna(GraphPanel finestra,Graphics g){
		//Linee di riferimento orizzontali
		g.setColor(Color.gray);
		float dash1[] = {1.0f,5f};
		((Graphics2D)g).setStroke(new BasicStroke(1.0f,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER,
                10.0f, dash1, 0.0f));
		// One dotted line and label for every integer from floor(getMinY()) to floor(getMaxY());
		// labels sit 20 px left of the plot area.
		for(int i=(int)Math.floor(getMinY()); i<=(int)Math.floor(getMaxY()); i++){
			g.drawLine(finestra.trasfX(finestra.getMinX()),finestra.trasfY(i),finestra.trasfX(finestra.getMaxX()),finestra.trasfY(i));
			g.drawString(String.valueOf(i),finestra.trasfX(finestra.getMinX())-20,finestra.trasfY(i)+5);
		}
		g.setColor(coloreTratto);
		float dash[] = {5f,5f};
		((Graphics2D)g).setStroke(new BasicStroke(1.0f,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER,
                10.0f, dash, 0.0f));
		for(int i=0;i<valori.length;i++){
			if(i<valori.length-1){
				int y1=finestra.trasfY(valori[i]);
				int y2=finestra.trasfY(valori[i+1]);
				g.drawLine(finestra.trasfX(i),y1,finestra.trasfX(i+1),y2);
			}
			int dim=6;
			g.fillOval(finestra.trasfX(i)-dim/2,finestra.trasfY(valori[i])-dim/2,dim,dim);	
			// Every other point is labelled, with parity chosen so the last one always is: five
			// values label indexes 0, 2 and 4.
			if(i%2==(valori.length-1)%2){
				g.drawString(df.format(valori[i]),finestra.trasfX(i)-10, finestra.trasfY(valori[i])-5);
			}
		}
	}
	/**
	 * Restituisce il nummero di intervalli necessari per il disegno della funzione.
	 * @return Nummero di partizioni del campo di definizione necessario per ottenere il disegno
	 * della funzione.
	 */
	public int getIntervalliNecessari() {
		// The overridden disegna draws point by point and never reads this.
		return 0;
	}

	/**
	 * Restituisce il valore y della funzione.
	 * @param x Ascissa del punto da valutare.
	 * @return Il valore y della funzione all'ascissa passata.
	 */
	public double f(double x) {
		
		// Straight-line interpolation between the two nearest indexes: values {1,3} at x=0.5 give
		// 2. Outside [0, length-1) the last value is returned; an empty array throws.
		if(x>=0 && x<valori.length-1){
			double x0=Math.floor(x);
			double x1=x0+1d;
			double y0=valori[(int)x0];
			double y1=valori[(int)x1];
			double m=(y1-y0)/(x1-x0);
			return m*x+(y0-m*x0);
		}else{
			return valori[valori.length-1];
		}

	}

	/**
	 * The x range ends one step past the last index, leaving space to the right of the last point.
	 */
	public double getMaxX() {
		return valori.length;
	}

	/**
	 * Adds a 1% margin above: max 30 gives 30.3, max -2 gives -1.98.
	 */
	public double getMaxY() {
		return max+Math.abs(max)*0.01;
	}

	public double getMinX() {
		return 0;
	}

	/**
	 * Adds a 1% margin below: min 20 gives 19.8, min -2 gives -2.02.
	 */
	public double getMinY() {
		return min-Math.abs(min)*0.01;
	}

	/**
	 * Restituisce il colore da utilizzare per i dati.
	 * @return Colore della funzione.
	 */
	public java.awt.Color getColor() {
		return Color.red;
	}





}
