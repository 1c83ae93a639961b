package it.sollavex.diamedia.grafici;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Un GraphPanel 200x200 a cui si aggiunge y = 0,75 su [0,1] x [0,1], disegnata in 10 passi
 * dal disegna di RappresentazioneFunzione, e poi lo si dipinge senza altro.
 */
public class GraphPanelTest {
	private static class Costante extends RappresentazioneFunzione {
		public int getIntervalliNecessari() { return 10; }
		public double f(double x) { return 0.75; }
		public double getMaxX() { return 1; }
		public double getMaxY() { return 1; }
	}

	private BufferedImage dipinto() {
		GraphPanel p = new GraphPanel() {{ daDisegnare.add(new Costante()); }};
		p.setSize(200, 200);
		BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		p.paint(g);
		g.dispose();
		return img;
	}

	private boolean bianco(BufferedImage img, int x, int y) {
		return img.getRGB(x, y) == Color.white.getRGB();
	}

	@Test
	public void assiDisegnatiConGliEstremiDelleFunzioni() {
		BufferedImage img = dipinto();
		// la curva sta a y = 65; con minY = 0 l'asse x sta in basso (y = 170), non a y = 0
		// degli estremi [-1,1] del pannello vuoto (y = 100)
		assertFalse(bianco(img, 100, 65));
		assertFalse(bianco(img, 172, 170));
		assertTrue(bianco(img, 60, 100));
	}

	@Test
	public void nessunSegmentoOltreMaxX() {
		// maxX = 1 sta a x = 170: dieci passi di 0,1 non arrivano esattamente a 1
		assertTrue(bianco(dipinto(), 178, 65));
	}
}
