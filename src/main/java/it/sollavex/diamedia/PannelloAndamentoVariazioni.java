/*
 * Plots, as one blue line, the change in CalcolaMedia.mediaPesata between its calls with i and
 * i+1, over only the exams not flagged isFuoriMedia; impostaEsami replaces whatever the panel drew
 * before and refits the axes.
 */
package it.sollavex.diamedia;

import it.sollavex.diamedia.grafici.AndamentoLineare;
import it.sollavex.diamedia.grafici.GraphPanel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PannelloAndamentoVariazioni extends GraphPanel {
	
	public void impostaEsami(List esami,boolean lode31) {
		this.daDisegnare.clear();
		this.daDisegnare.add(
			new AndamentoLineare(generaDatiPerAndamentoVariazioni(esami,lode31),Color.blue)
		);
		this.verificaMaxMin();
		this.repaint();
	}
	private double[] generaDatiPerAndamentoVariazioni(List esami, boolean lode31) {
		List daConsiderare=new ArrayList();
		for (Iterator iterator = esami.iterator(); iterator.hasNext();) {
			Esame esame = (Esame)iterator.next();
			if(!esame.isFuoriMedia())daConsiderare.add(esame);
		}
		esami=daConsiderare;
		double[] valori=new double[esami.size()];
		// Starts at 1, so valori[0] stays 0; with n exams i reaches n-1, comparing mediaPesata at
		// n and n-1. A failing call leaves that entry 0.
		for(int i=1;i<valori.length;i++){
			try {
				valori[i]=CalcolaMedia.mediaPesata(esami,i+1,lode31)-
						 CalcolaMedia.mediaPesata(esami,i,lode31);
			} catch (EsamiException e) {
				e.printStackTrace();
			}
		}
		return valori;
	}
}
