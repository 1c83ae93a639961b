/*
 * Graph panel that plots the weighted average as a red line: impostaEsami drops the exams flagged
 * isFuoriMedia, computes one point per remaining exam with CalcolaMedia.mediaPesata passing i + 1,
 * replaces any earlier line, updates the scale through verificaMaxMin and repaints.
 */
package it.sollavex.diamedia;

import it.sollavex.diamedia.grafici.AndamentoLineare;
import it.sollavex.diamedia.grafici.GraphPanel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Pannello con il grafico dell'andamento della media pesata
 */
public class PannelloAndamentoMediaP extends GraphPanel {

  public void impostaEsami(List esami, boolean lode31) {
    // Cleared first so only one line is drawn.
    daDisegnare.clear();
    daDisegnare.add(new AndamentoLineare(generaDatiPerAndamentoMedieP(esami, lode31), Color.red));
    verificaMaxMin();
    repaint();
  }  
  
  private double[] generaDatiPerAndamentoMedieP(List listaEsami, boolean lode31) {
    List esami = new ArrayList();
    Iterator it = listaEsami.iterator();
    while (it.hasNext()) {
      Esame e = (Esame) it.next();
      if (!(e.isFuoriMedia())) esami.add(e);
    }
    double[] ret = new double[esami.size()];
    for (int i = 0; i < ret.length; i++) {
      try {
        ret[i] = CalcolaMedia.mediaPesata(esami, i + 1, lode31);
      } catch (EsamiException ex) {
        ex.printStackTrace();
      }
    }
    return ret;
  }
  
}
