/*
 * Table model of degree grades: each row is an average from 18 upwards in steps of variazioneRiga,
 * the first column shows it, and each further column adds one bonus point, from minVoto to
 * maxVoto, to that average scaled to 110.
 */
package it.sollavex.diamedia;

import java.text.DecimalFormat;

import javax.swing.table.AbstractTableModel;

/**
 * Modello per la 'table' che riporta i voti di laurea in base alla media. 
 */
public class LaureaTableModel extends AbstractTableModel {

  private final static int CIFRE_DECIMALI = 0;
  private final static int CIFRE_DECIMALI_MEDIA = 2;
  private int minVoto, maxVoto;
  private double variazioneRiga;
  private Esami esami;
  private DecimalFormat df;
  private DecimalFormat dfMedia;

  public LaureaTableModel(int minVoto, int maxVoto, double variazioneRiga) {
    df = new DecimalFormat();
    dfMedia = new DecimalFormat();
    this.minVoto = minVoto;
    this.maxVoto = maxVoto;
    this.variazioneRiga = variazioneRiga;
    df.setMaximumFractionDigits(CIFRE_DECIMALI);
    dfMedia.setMaximumFractionDigits(CIFRE_DECIMALI_MEDIA);
  }
  public int getRowCount() {
    // Spans 13 points of average above 18 in variazioneRiga steps, plus the starting row; the cast
    // drops any fraction.
    return (int) (1 + 13 / variazioneRiga);
  }
  public int getColumnCount() {
    // One average column plus one per bonus value, 14 for bonuses 0 to 12.
    return 1 + (maxVoto - minVoto + 1);
  }
  public String getColumnName(int aCol) {
    if (aCol == 0) return "MEDIA";
    return String.valueOf(minVoto - 1 + aCol);
  }

  public Object getValueAt(int riga, int colonna) {
    if (colonna == 0) {
      return dfMedia.format(18 + riga * variazioneRiga);
    }
    double voto = (18 + riga * variazioneRiga) * 110 / 30;
    // At step 0.2, row 45 is average 27, scaled to 99, and column 13 adds bonus 12 for 111.
    double vottmp = minVoto + voto + (colonna - 1);
    // Values above 112.5 get an asterisk.
    if (vottmp > 112.5) return df.format(vottmp) + "*";
    return df.format(vottmp);
  }
}
