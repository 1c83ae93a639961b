package it.sollavex.diamedia.grafici;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

/**
 * Disegnatore di funzioni, dipendente dal disegnatore usato.
 * Dipende fortemente da {@link it.sollavex.diamedia.grafici.RappresentazioneFunzione}
 */
public class GraphPanel extends JPanel implements MouseListener{

	private static final int BORDO_GRAFICO=0; //Px
	private static final int BORDO_GENERALE=30;//PX
	private static final int H_FRECCIA=10;//PX
	private static final int B_FRECCIA=5;//PX

	private double maxX;
	private double maxY;
	private double minX;
	private double minY;
	/**
	 * Subclasses fill this; every element must be a RappresentazioneFunzione or the casts fail.
	 */
	protected List daDisegnare;
	private Point puntoDaDescrivere=null;
	private DecimalFormat df=new DecimalFormat();

	/**
	 * Crea il disegnatore con estremi
	 * X -> [-1,1]
	 * Y -> [-1,1]
	 */
	public GraphPanel(){
		// With the list still empty, verificaMaxMin sets both axes to [-1,1].
		daDisegnare=new ArrayList();
		verificaMaxMin();
		addMouseListener(this);
		df.setMaximumFractionDigits(3);
	}

	/**
	 * Restituisce la coordinata orizontale della finestra che corrisponde
	 * alla coordinata x del sistema di assi.
	 * @param x Coordinata del sistema di assi.
	 * @return Coordinata della finestra che corrisponde ad x.
	 */
	public int trasfX(double x){
		// Maps [minX,maxX] linearly onto [30, width-30]; maxX must differ from minX. Width 400,
		// range 0..10: x=5 gives 30+0.5*340 = 200.
		double lenRF=(x-minX)/(maxX-minX);
		int lenFin=(int)(BORDO_GENERALE+BORDO_GRAFICO+lenRF*(getSize().width-BORDO_GENERALE*2-BORDO_GRAFICO));
		return(lenFin);
	}

	/**
	 * Restituisce la coordinata verticale della finestra che corrisponde
	 * alla coordinata y del sistema di assi.
	 * @param y Coordinata del sistema di assi.
	 * @return Coordinata della finestra che corrisponde ad y.
	 */
	public int trasfY(double y){		
			// Same mapping as trasfX, then flipped because screen y grows downward: with height
			// 300, minY lands at 270 and maxY at 30.
			double lenRF=(y-minY)/(maxY-minY);
			double lenFin=BORDO_GENERALE+BORDO_GRAFICO+lenRF*(getSize().height-BORDO_GENERALE*2-BORDO_GRAFICO);
			
			return((int)(getSize().height-lenFin));
	}

	/**
	 * Anti-trasformazione alle coordinate del sistema di riferimento
	 * a partire dalle coordinate della finestra.
	 * @param x Coordinata della finestra.
	 * @return La coordinata x del sistema di riferimento che corrisponde alla coordinata
	 * x della finestra.
	 */
	public double antiTrasfX(int x){
		// Inverse of trasfX: width 400, range 0..10, pixel 200 gives 5.
		int lenFin=x;
		lenFin-=(BORDO_GENERALE+BORDO_GRAFICO);
		double lenRF=lenFin*(maxX-minX)/(getSize().width-BORDO_GENERALE*2-BORDO_GRAFICO);
		return lenRF+minX;
	}

	/**
	 * Anti-trasformazione alle coordinate del sistema di riferimento
	 * a partire dalle coordinate della finestra.
	 * @param y Coordinata della finestra.
	 * @return La coordinata y del sistema di riferimento che corrisponde alla coordinata
	 * y della finestra.
	 */
	public double antiTrasfY(int y){
		// Inverse of trasfY, undoing the flip: height 300, pixel 270 gives minY.
		int lenFin=-y;
		lenFin+=(getSize().height-(BORDO_GENERALE+BORDO_GRAFICO));
		double lenRF=lenFin*(maxY-minY)/(getSize().height-BORDO_GENERALE*2-BORDO_GRAFICO);
		return lenRF+minY;
	}

	private void disegnaAsseVerticale(Graphics g,int x,int yIniziale,int yFinale) {
		// The arrowhead has its tip at yFinale and its base H_FRECCIA back toward the start; the
		// line stops at the base, so it doesn't run through the tip.
		int[] x4FAV={x,x-B_FRECCIA,x+B_FRECCIA};
		int[] y4FAV={yFinale, yFinale, yFinale};
		if(yFinale>yIniziale){
			g.drawLine(x,yIniziale,x,yFinale-H_FRECCIA);
			y4FAV[1]=y4FAV[1]-H_FRECCIA;
			y4FAV[2]=y4FAV[2]-H_FRECCIA;
		}else{
			g.drawLine(x,yIniziale,x,yFinale+H_FRECCIA);
			y4FAV[1]=y4FAV[1]+H_FRECCIA;
			y4FAV[2]=y4FAV[2]+H_FRECCIA;
		}
		g.fillPolygon(x4FAV,y4FAV,3);
	}

	private void disegnaAsseOrizzontale(Graphics g,int y,int xIniziale,int xFinale){
		// Same arrowhead as the vertical axis, turned to point along x.
		int[] x4FAO={xFinale,xFinale,xFinale};
		int[] y4FAO={y,y-B_FRECCIA,y+B_FRECCIA};
		if(xFinale<xIniziale){
			g.drawLine(xIniziale,y,xFinale+H_FRECCIA,y);
			x4FAO[1]=x4FAO[1]+H_FRECCIA;
			x4FAO[2]=x4FAO[2]+H_FRECCIA;
		}else{
			g.drawLine(xIniziale,y,xFinale-H_FRECCIA,y);
			x4FAO[1]=x4FAO[1]-H_FRECCIA;
			x4FAO[2]=x4FAO[2]-H_FRECCIA;
		}
		g.fillPolygon(x4FAO,y4FAO, 3);
	}


	public void paint(Graphics graphics) {
		Graphics2D g=(Graphics2D)graphics;
		Dimension dim=getSize();

		//Inizio un nuovo disegno, quindi se ce n'è uno precedente lo cancello
		int height=dim.height;
		int width=dim.width;
		g.setColor(Color.white);
		g.fillRect(0,0,width,height);		
		
		// The axes reach l pixels past the lower-left corner so they visibly cross.
		int l=10;
		int xVInizialeY=BORDO_GENERALE;
		int yVInizialeY=height-BORDO_GENERALE+l;
		int yVFinaleY=BORDO_GENERALE/2;
		int xVInizialeX=BORDO_GENERALE-l;
		int xVFinaleX=width-BORDO_GENERALE/2;
		int yVInizialeX=height-BORDO_GENERALE;
		
		
		
		//Aggiorno gli estremi prima di disegnare assi, riquadro e funzioni
		verificaMaxMin();
		g.setColor(Color.black);
		// The x axis sits at the bottom when all y are non-negative, at y=0 when the range spans
		// zero, and at the top when all y are negative.
		if(minY>=0){
			disegnaAsseOrizzontale(g,yVInizialeX, xVInizialeX, xVFinaleX);
		}else if(minY<0 && maxY>0){
			disegnaAsseOrizzontale(g,trasfY(0),xVInizialeX, xVFinaleX);
		}else{
			disegnaAsseOrizzontale(g,BORDO_GENERALE, xVInizialeX, xVFinaleX);
		}
		// Same rule for the y axis: left edge, x=0, or right edge.
		if(minX>=0){
			disegnaAsseVerticale(g, xVInizialeY, yVInizialeY, yVFinaleY);
		}else if(minX<0 && maxX>0){
			disegnaAsseVerticale(g, trasfX(0), yVInizialeY, yVFinaleY);
		}else{
			disegnaAsseVerticale(g, getSize().width-BORDO_GENERALE, yVInizialeY, yVFinaleY);
		}
		//Riquadro tratteggiato dell'area del grafico
		float dash[] = {1f,1f};
		g.setStroke(new BasicStroke(1.0f,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER,
                10.0f, dash, 0.0f));
		g.drawRect(trasfX(minX),trasfY(maxY),trasfX(maxX)-trasfX(minX),trasfY(minY)-trasfY(maxY));
		disegnaFunzioni(g);
		// A click's y value is shown once at the point of release, then cleared so the next
		// repaint drops it.
		if(puntoDaDescrivere!=null){
			g.drawString(df.format(antiTrasfY(puntoDaDescrivere.y)),puntoDaDescrivere.x-10,puntoDaDescrivere.y-10);
			puntoDaDescrivere=null;
		}
	}

	private void disegnaFunzioni(Graphics g) {
		((Graphics2D)g).setStroke(new BasicStroke(1.0f));
		for (Iterator iterator = daDisegnare.iterator(); iterator.hasNext();) {
			RappresentazioneFunzione r = (RappresentazioneFunzione) iterator.next();
			r.disegna(this,g);
		}
	}

	/**
	 * Verifica l'esistenza di variazioni negli estremi della finestra.
	 */
	protected void verificaMaxMin() {
		// The first function seeds the bounds, and the others widen them to the union; an empty
		// list falls back to [-1,1] on both axes.
		if(daDisegnare.size()>=1){
			Iterator iterator=daDisegnare.iterator();
			RappresentazioneFunzione rf=(RappresentazioneFunzione)iterator.next();
			maxX=rf.getMaxX();
			minX=rf.getMinX();
			maxY=rf.getMaxY();
			minY=rf.getMinY();
			for(;iterator.hasNext();){
				rf=(RappresentazioneFunzione)iterator.next();
				if(rf.getMaxX()>maxX)maxX=rf.getMaxX();
				if(rf.getMaxY()>maxY)maxY=rf.getMaxY();
				if(rf.getMinX()<minX)minX=rf.getMinX();
				if(rf.getMinY()<minY)minY=rf.getMinY();
			}
		}else{
			maxX=1;minX=-1;
			maxY=1;minY=-1;
		}
	}

	public void mouseClicked(MouseEvent event) {
		
	}

	public void mousePressed(MouseEvent event) {
		
	}

	public void mouseReleased(MouseEvent event) {
		// Only stores the point; the value label is drawn by the repaint.
		puntoDaDescrivere=event.getPoint();
		repaint();
		
	}

	public void mouseEntered(MouseEvent event) {
		
		
	}

	public void mouseExited(MouseEvent event) {
		
		
	}

	/**
	 * Restituisce il valore MaxX del sistema di riferimento.
	 * @return Valore di Max X.
	 */
	public double getMaxX() {
		return maxX;
	}


	/**
	 * Restituisce il valore MaxY del sistema di riferimento.
	 * @return Valore di MaxY.
	 */
	public double getMaxY() {
		return maxY;
	}

	/**
	 * Restituisce il valore MinX del sistema di riferimento.
	 * @return Valore di MinX.
	 */
	public double getMinX() {
		return minX;
	}

	/**
	 * Restituisce il valore MinY del sistema di riferimento.
	 * @return Valore di MinY.
	 */
	public double getMinY() {
		return minY;
	}
	
	

}
