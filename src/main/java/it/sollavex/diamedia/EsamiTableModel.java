/*
 * Table model for the exam list: column 0 numbers the rows from 1, the next columns show each
 * Esame field, and three trailing columns show values from CalcolaMedia for that row. It holds the
 * student's own list, or an empty list when none is given, and setEsami swaps it. The honours
 * setting is read from the Esami panel on every cell request, so toggling it takes effect at the
 * next repaint.
 */
package it.sollavex.diamedia;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Modello per la 'table' di esami
 */
public class EsamiTableModel extends AbstractTableModel {

  private final static int CIFRE_DECIMALI = 2;
  private List listaEsami;
  private List campi;
  private Esami esami;
  private DecimalFormat df;
  /**
   * Fixed indexes of NM, NMP and VMP; they line up with the titles added in the constructor only
   * when Esame has five fields.
   */
  private final static int CAMPO_NUOVA_MEDIA = 6;
  private final static int CAMPO_NUOVA_MEDIA_PESATA = 7;
  private final static int CAMPO_VARIAZIONE_MEDIA_PESATA = 8;
  private final static String VALORE_NON_PRESENTE = "-";

  public EsamiTableModel(Studente studente, Esami esami) {
    df = new DecimalFormat();
    this.esami = esami;
    if (studente != null)
      listaEsami = studente.getEsami();
    else
      listaEsami = new ArrayList();
    campi = new ArrayList();
    // Header order must match getValueAt: number, Esame fields, then NM, NMP, VMP.
    campi.add("n°");
    for (int i = 0; i < Esame.getNCampi(); i++)
      campi.add(Esame.getTitoloCampo(i));
    campi.add("NM");
    campi.add("NMP");
    campi.add("VMP");
    df.setMaximumFractionDigits(CIFRE_DECIMALI);
  }
  public int getRowCount() {
    return listaEsami.size();
  }
  public int getColumnCount() {
    return campi.size();
  }
  public String getColumnName(int aCol) {
    return String.valueOf(campi.get(aCol));
  }

  public Object getValueAt(int riga, int colonna) {
    try {
      Esame e = (Esame) listaEsami.get(riga);
      // Column 0 is the 1-based position, so row 0 shows 1.
      if (colonna == 0) {
        return String.valueOf(riga + 1);
      } else if (colonna <= Esame.getNCampi()) {
        Object ret = e.getValorePerCampo(colonna - 1);
        // Missing field values show as a dash.
        if (ret == null) {
          return VALORE_NON_PRESENTE;
        }
        return ret;
      }
      // Exams flagged isFuoriMedia and the first row show a dash in the computed columns; the
      // others pass riga + 1 to CalcolaMedia.
      if ((colonna == CAMPO_NUOVA_MEDIA) && (!e.isFuoriMedia())) {
        if (riga == 0)
          return VALORE_NON_PRESENTE;
        double m = CalcolaMedia.media(listaEsami, riga + 1, esami.lodiCome31());
        return df.format(m);
      } else if ((colonna == CAMPO_NUOVA_MEDIA_PESATA) && (!e.isFuoriMedia())) {
        if (riga == 0)
          return VALORE_NON_PRESENTE;
        double mp = CalcolaMedia.mediaPesata(listaEsami, riga + 1, esami.lodiCome31());
        return df.format(mp);
      } else if ((colonna == CAMPO_VARIAZIONE_MEDIA_PESATA) && (!e.isFuoriMedia())) {
        if (riga == 0)
          return VALORE_NON_PRESENTE;
        // VMP is the difference between the values for riga + 1 and riga: 26.4 and 26.1 give 0.3.
        double mp1 = CalcolaMedia.mediaPesata(listaEsami, riga + 1, esami.lodiCome31());
        double mp2 = CalcolaMedia.mediaPesata(listaEsami, riga, esami.lodiCome31());
        return df.format(mp1 - mp2);
      } else
        return VALORE_NON_PRESENTE;
    } catch (EsamiException ex) {
      // A calculation error shows as a dash instead of breaking the repaint.
      ex.printStackTrace();
      return VALORE_NON_PRESENTE;
    }
  }
  public void setEsami(List listaEsami) {
    this.listaEsami = listaEsami;
  }
}
