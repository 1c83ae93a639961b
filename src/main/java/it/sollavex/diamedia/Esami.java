/*
 * Builds a Swing panel that shows a student's exams in a table, two graphs of the running average,
 * a table of degree grades by average, and a bottom strip with credits, averages and the derived
 * degree grade. Nothing is computed until a student is loaded, either through caricaStudente or
 * through the import button, which also enables the editing controls. Every change ends in
 * aggiornaVisualizzazione, which repaints the exam table and has aggiornaDati recompute the strip
 * and graphs from getEsamiDaAnalizzare. The "selected only" and "honours as 31" checkboxes shape
 * every figure, and the exam table model reads the honours setting back through lodiCome31.
 */
package it.sollavex.diamedia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Pannello principale del programma. È istanziabile, in questo modo si 
 * può utilizzarlo come componente di una più grande applicazione.
 */
public class Esami extends JPanel implements ActionListener {
  // FONT utilizzato per tutti i componenti di questo pannello --------------------------------------------
  private final static Font IL_FONT = new Font("Arial", Font.PLAIN, 12);
  // --------------------------------------------------------------------------
  // Passo della media tra una riga e la successiva nella tabella dei voti di laurea
  private final static double INTERVALLO_MEDIA_LAUREA = 0.2;
  // --------------------------------------------------------------------------
  private Studente studente;
  /**
   * Formats every number in the bottom strip with at most two fraction digits, set in the
   * constructor.
   */
  private DecimalFormat df;
  /**
   * Parent window for the exam editor, the licence dialog and the file chooser.
   */
  private Frame owner;
  private JTable tabellaLaurea;
  /**
   * Loads and saves students for the import button and for quit.
   */
  private CaricatoreDati cd;
  private PannelloAndamentoMediaP pannAndMP;
  private PannelloAndamentoVariazioni pannAndVar;
  private JLabel stud;
  private JLabel dati;
  /**
   * Bottom strip, laid out with absolute bounds.
   */
  private JPanel pannelloDati;
  private TabellaEsami tabellaEsami;
  private JToolBar tools;
  private JButton addEsame, remEsame, editEsame, apriStu, licenza, credits;
  /**
   * modSposta switches the exam table to single selection; turning it on clears and disables
   * calcolaSelezionati.
   */
  private JCheckBox lode31, calcolaSelezionati, modSposta;

  /**
   * Costruisce un nuovo pannello Esami.
   * 
   * @param owner la finestra che "possiede" il dialog.
   */
  public Esami(Frame owner) {
    df = new DecimalFormat();
    this.owner = owner;
    cd = new CaricatoreDati();
    df.setMaximumFractionDigits(2);
    // Runs after df and cd exist; studente is still null here, so the table model starts from an
    // empty list.
    faiLaGrafica();
  }
  private void faiLaGrafica() {
    //LAY-OUT-------------------------------------------------------
    this.setLayout(new BorderLayout());
	  // PANNELLO DATI E BOTTONI ------------------------------------------------
    //  componenti
    pannelloDati = new JPanel();
    // With a null layout each child is placed by setBounds; the preferred width of 1 does not
    // matter because BorderLayout.SOUTH stretches the strip to the panel width and only its
    // 80-pixel height counts.
    pannelloDati.setLayout(null);
    pannelloDati.setPreferredSize(new Dimension(1, 80));
    stud = new JLabel("-");
    stud.setFont(IL_FONT.deriveFont(30f));
    pannelloDati.add(stud);
    stud.setBounds(3, 0, 420, 30);
    dati = new JLabel();
    dati.setFont(IL_FONT.deriveFont(Font.BOLD));
    pannelloDati.add(dati);
    // Second line of text at y = 26, just under the 30-pixel-high name label.
    dati.setBounds(3, 40 - 14, 600, 30);
    // Must follow the creation of dati, which impostaDatiVuoti writes to; the strip shows dashes
    // until a student is loaded.
    impostaDatiVuoti();
    lode31 = new JCheckBox("30 e lode = 31");
    lode31.setFont(IL_FONT);
    // On by default, so averages count an honours 30 as 31 unless the user unticks it.
    lode31.setSelected(true);
    lode31.setFocusPainted(false);
    lode31.setBackground(Color.white);
    lode31.addActionListener(this);
    pannelloDati.add(lode31);
    lode31.setBounds(-1, 48, 120, 30);
    calcolaSelezionati = new JCheckBox("Calcola solo gli esami selezionati");
    calcolaSelezionati.setFont(IL_FONT);
    calcolaSelezionati.setSelected(false);
    calcolaSelezionati.setFocusPainted(false);
    calcolaSelezionati.setBackground(Color.white);
    calcolaSelezionati.addActionListener(this);
    pannelloDati.add(calcolaSelezionati);
    calcolaSelezionati.setBounds(130, 48, 220, 30);
    credits = new JButton("credits");
    credits.addActionListener(this);
    credits.setFocusPainted(false);
    credits.setFont(IL_FONT);
    credits.setMargin(new Insets(0, 0, 0, 0));
    pannelloDati.add(credits);
    credits.setBounds(470, 40 + 15, 55, 18);
    licenza = new JButton("licenza");
    licenza.addActionListener(this);
    licenza.setFocusPainted(false);
    licenza.setFont(IL_FONT);
    licenza.setMargin(new Insets(0, 0, 0, 0));
    pannelloDati.add(licenza);
    licenza.setBounds(470 + 60, 40 + 15, 55, 18);
    pannelloDati.setBackground(Color.white);
    // BARRA DEGLI STRUMENTI --------------------------------------------------
    //  i JButton si creano e si aggiungono subito alla barra
    tools = new JToolBar();
    apriStu = new JButton("importa/crea studente");
    apriStu.setFocusPainted(false);
    apriStu.addActionListener(this);
    tools.add(apriStu);
    addEsame = new JButton("aggiungi esame");
    addEsame.setFocusPainted(false);
    addEsame.addActionListener(this);
    tools.add(addEsame);
    remEsame = new JButton("elimina esame");
    remEsame.setFocusPainted(false);
    remEsame.addActionListener(this);
    tools.add(remEsame);
    editEsame = new JButton("modifica esame");
    editEsame.setFocusPainted(false);
    editEsame.addActionListener(this);
    tools.add(editEsame);
    modSposta = new JCheckBox("modalit\u00e0 sposta");
    modSposta.setSelected(false);
    modSposta.setFocusPainted(false);
    modSposta.addActionListener(this);
    tools.add(modSposta);
    // Editing controls stay disabled while studente is null, because the remove and edit handlers
    // dereference it; caricaStudente enables them.
    addEsame.setEnabled(false);
    remEsame.setEnabled(false);
    editEsame.setEnabled(false);
    modSposta.setEnabled(false);
    // TABELLA --------------------------------------------
    tabellaEsami = new TabellaEsami(this, new EsamiTableModel(studente, this));
    tabellaEsami.setFont(IL_FONT);
    // Multiple intervals let the user pick any set of exams for partial averages.
    tabellaEsami.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    JPanel pan = new JPanel();
    pan.setLayout(new BorderLayout());
    pan.add(new JScrollPane(tabellaEsami), BorderLayout.CENTER);
    pan.add(tools, BorderLayout.NORTH);
    // ----------------------------------------------------
    tabellaLaurea = new JTable(new LaureaTableModel(0, 12, INTERVALLO_MEDIA_LAUREA));
    tabellaLaurea.getTableHeader().setReorderingAllowed(false);
    JScrollPane sLaurea = new JScrollPane(tabellaLaurea);
    // TABELLE ----------------------
    JTabbedPane schede = new JTabbedPane(SwingConstants.TOP);
    pannAndMP = new PannelloAndamentoMediaP();
    pannAndVar = new PannelloAndamentoVariazioni();
    schede.addTab("esami", pan);
    schede.addTab("andamento media", pannAndMP);
    schede.addTab("variazioni media", pannAndVar);
    schede.addTab("voti laurea", sLaurea);
    this.add(schede, BorderLayout.CENTER);
    this.add(pannelloDati, BorderLayout.SOUTH);
  }
  /**
   * Consente di caricare uno studente riempendo la tabella contenente i suoi esami.
   * 
   * @param studente lo studente di cui si vogliono visualizzare gli esami, leggere
   * i dati, e calcolare le medie.
   */
  public void caricaStudente(Studente studente) {
    this.studente = studente;
    stud.setText(studente.getNome());
    tabellaEsami.setStudente(studente);
    // The graphs get the full exam list here; aggiornaDati later replaces it with the analysed
    // subset when selection-only mode is on.
    pannAndMP.impostaEsami(this.studente.getEsami(), lode31.isSelected());
    pannAndVar.impostaEsami(this.studente.getEsami(), lode31.isSelected());
    // - - -
    addEsame.setEnabled(true);
    remEsame.setEnabled(true);
    editEsame.setEnabled(true);
    modSposta.setEnabled(true);
  }
  /**
   * Indica se l'utente ha selezionato "calcola solo gli esami selezionati".
   * 
   * @return vero se l'utente intende ottenere medie parziali.
   */
  boolean calcolaSoloSelezione() {
    return calcolaSelezionati.isSelected();
  }
  /**
   * Indica se l'utente ha chiesto di considerare le lodi come 31 per il calcolo
   * della media.
   * 
   * @return vero se l'utente ha richiesto di considerare le lodi come 31.
   */
  boolean lodiCome31() {
    return lode31.isSelected();
  }
  /**
   * Indica se l'utente ha impostato la "modalità sposta", nella quale vengono 
   * permesse solo selezioni singole.
   * 
   * @return vero se la "modalità sposta" è abilitata.
   */
  boolean modalitaSposta() {
    return modSposta.isSelected();
  }
  /**
   * Aggiorna i dati se si stanno calcolando solo gli esami selezionati.
   */
  void aggiornaSelezione() {
    // A selection change alters the figures only in selection-only mode, so otherwise the
    // recompute is skipped.
    if (calcolaSelezionati.isSelected()) aggiornaDati();
  }
  /**
   * Annuncia di essere in chiusura, permettendo così all'utente di salvare le modifiche
   * apportate allo studente.
   */
  public void quit() {
    // With nothing loaded there is nothing to save, so no prompt appears.
    if (studente == null) return;
    try {
      if (JOptionPane.showConfirmDialog(null, "Salvare le modifiche?", "", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
        cd.salvaStudente(studente);
      }
    } catch (Exception ex) {
      // A failed save is only printed, so the caller can go on closing.
      ex.printStackTrace();
    }
  }
  /**
   * Restituisce gli esami da considerare nel calcolo.
   * 
   * @return gli esami selezionati, se l'utente ha richiesto il calcolo delle
   * medie parziali, altrimenti tutti gli esami dello studente.
   */
  List getEsamiDaAnalizzare() {
    // In selection-only mode the result is a new list of the selected rows in row order; indexes
    // outside the exam list are skipped, so selecting rows 0, 2 and 5 with four exams yields exams
    // 0 and 2, and an empty selection yields an empty list.
    List ret;
    if (calcolaSelezionati.isSelected()) {
      ret = new ArrayList();
      List esami = studente.getEsami();
      int[] sels = tabellaEsami.getSelectedRows();
      for (int i = 0; i < sels.length; i++) {
        // per sicurezza
        if ((sels[i] >= esami.size()) || (sels[i] < 0)) continue;
        ret.add(esami.get(sels[i]));
      }
    }
    else ret = studente.getEsami();
    return ret;
  }
  private void aggiornaDati() {
    // nessuno studente caricato: non c'è nulla da calcolare
    if (studente == null) {
      impostaDatiVuoti();
      return;
    }
    // The graphs are refreshed before the empty check, so with an empty selection they are redrawn
    // from no exams while the strip shows dashes.
    pannAndMP.impostaEsami(getEsamiDaAnalizzare(), lode31.isSelected());
    pannAndVar.impostaEsami(getEsamiDaAnalizzare(), lode31.isSelected());
    List esami = getEsamiDaAnalizzare();
    if (esami.size() < 1) { // se per errore della tabella nessuna riga fosse selezionata,
      impostaDatiVuoti(); // la media non viene calcolata.
      return;
    }
    // If CalcolaMedia throws, the exception is swallowed and that average stays 0.
    double mp = 0;
    try {
      mp = CalcolaMedia.mediaPesata(esami, lode31.isSelected());
    } catch (EsamiException ex) {
    }
    double m = 0;
    try {
      m = CalcolaMedia.media(esami, lode31.isSelected());
    } catch (EsamiException ex) {
    }
    // Scales the 30-point weighted average to the 110-point degree scale: 27 gives 99.
    double voto = (mp * 110) / 30;
    // Credits add up getCfu of every exam in the analysed list.
    int crediti = 0;
    Iterator it = esami.iterator();
    while (it.hasNext()) {
      crediti += ((Esame) it.next()).getCfu();
    }
    // The fifth value, shown in brackets, is the grade plus 12, the largest bonus column of the
    // degree table: 99 becomes 111.
    impostaDati(df.format(crediti), df.format(mp), df.format(m), df.format(voto), df.format(voto + 12));
    // evidenzia la riga con la media dei laureandi che si sta calcolando
    int riga = (int) Math.round((mp - 18) / INTERVALLO_MEDIA_LAUREA);
    // Averages below 18, including the 0 left by a failed calculation, give a negative row and
    // select nothing.
    if ((0 <= riga) && (riga <= 155.0)) {
      tabellaLaurea.setRowSelectionInterval(riga, riga);
    }
  }
  private void impostaDatiVuoti() {
    // Dashes in every slot, used before loading and when no exam is analysed.
    impostaDati("-", "-", "-", "-", "-");
  }
  private void impostaDati(String crediti, String mp, String m, String voto, String max) {
  dati.setText("crediti (CFU): " + crediti + "    " +
               "media pesata: " + mp + "    " +
               "media: " + m + "    " +
               "voto laurea: " + voto + " (" + max + ")"
              );
  }
  void aggiornaVisualizzazione() {
    // Repaints the table first, then recomputes strip and graphs; removals and checkbox changes go
    // through here.
    tabellaEsami.resizeAndRepaintMe();
    aggiornaDati();
  }
  void editaEsame() {
    // Takes the lead selected row, which is -1 when nothing is selected and is then rejected
    // below.
    int quale = tabellaEsami.getSelectedRow();
    // Relies on a loaded student; the edit button stays disabled until one exists.
    if ((studente.getEsami().size() > 0) && (quale >= 0)) {
      List lista = studente.getEsami();
      if ((quale >= lista.size()) || (quale < 0)) return;
      Esame e = (Esame) lista.get(quale);
      if (e != null) {
        // Passes the existing exam with -1 as position, whereas the add button passes a null exam
        // with the selected row.
        new EditorEsame(owner, e, studente, -1, this);
      } else {
        System.out.println(tabellaEsami.getSelectedRow());
      }
    }
  }
  // METODI DI LISTENER ==================================================================================
  public void actionPerformed(ActionEvent ae) {
    Object src = ae.getSource();
    // Dispatches on the source component; every control registered this panel as its listener.
    if (src.equals(remEsame)) {
      // Row indexes are read before the confirmation dialog; an empty selection returns without
      // asking.
      int[] sels = tabellaEsami.getSelectedRows();
      if (sels.length <= 0) return;
      String ts = "Conferma eliminazione esame";
      String tq = "Eliminare l'esame selezionato?";
      // Title and question switch to the plural when more than one row is selected.
      if (sels.length > 1) {
        ts = "Conferma eliminazione esami";
        tq = "Eliminare gli esami selezionati?";
      }
      if (JOptionPane.showConfirmDialog(null, tq, ts, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
      // Exam objects are collected first and removed in one call, so removing one does not shift
      // the indexes of the others.
      LinkedList el = new LinkedList();
      for (int i = 0; i < sels.length; i++) {
        int index = sels[i];
        if ((studente.getEsami().size() > 0) && (index < studente.getEsami().size()) && (index >= 0)) {
          el.add(studente.getEsami().get(index));
        }
      }
      studente.togliEsami(el);
      this.aggiornaVisualizzazione();
      // The selection is cleared because after removal the old indexes would point at different
      // exams.
      tabellaEsami.clearSelection();
    } else if (src.equals(editEsame)) {
      editaEsame();
    } else if (src.equals(credits)) {
      // Shows a fixed text in a plain message dialog without an icon.
      JOptionPane.showMessageDialog(null, "a Chiara.\n\nCopyright (C) 2003  Mario Rossi\n\nwebmaster@autore.example\nhttp://www.autore.example\n\n", "credits", JOptionPane.PLAIN_MESSAGE, null);
    } else if (src.equals(licenza)) {
      // The dialog builds and shows itself in its constructor.
      new Licenza(owner);
    } else if (src.equals(addEsame)) {
      // New exam: a null exam plus the selected row, -1 when none is selected.
      new EditorEsame(owner, null, studente, tabellaEsami.getSelectedRow(), this);
    } else if (src.equals(lode31) || src.equals(calcolaSelezionati)) {
      // Both settings change every average, so the whole view is recomputed.
      this.aggiornaVisualizzazione();
    } else if (src.equals(modSposta)) {
      // Move mode allows one row at a time, so the selection-only option is cleared here and
      // disabled below.
      if (modSposta.isSelected()) {
        tabellaEsami.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        calcolaSelezionati.setSelected(false);
      } else {
        tabellaEsami.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      }
      // setSelected does not fire an ActionEvent, so the recompute below is called explicitly to
      // reflect the cleared option.
      calcolaSelezionati.setEnabled(!modSposta.isSelected());
      this.aggiornaVisualizzazione();
    } else if (src.equals(apriStu)) {
      // Starts the chooser in a dati folder under the working directory, creating it if absent.
      String sep = System.getProperties().getProperty("file.separator");
      String dir = System.getProperties().getProperty("user.dir") + sep + "dati" + sep;
      File f = new File(dir);
      if (!(f.exists())) f.mkdirs();
      JFileChooser choose = new JFileChooser(dir);
      // Lists directories so the user can navigate, and files whose path ends in .stu.
      choose.setFileFilter(new javax.swing.filechooser.FileFilter() {
        public boolean accept(File f) {
          if (f.getPath().endsWith(".stu") || f.isDirectory()) {
            return true;
          } else {
            return false;
          }
        }
        public String getDescription() {
          return "File studente";
        }
      });
      if (choose.showDialog(owner, "Ok") == JFileChooser.APPROVE_OPTION) {
        // Decides whether loading may go ahead: with no current student it proceeds; Yes saves and
        // proceeds only if salvaStudente returns true; Cancel aborts; No or closing the dialog
        // proceeds and drops the changes. An exception while saving aborts the load.
        int canTake = -1;
        boolean save = true;
        try {
          if (studente == null) {
            save = true;
          } else {
            canTake = JOptionPane.showConfirmDialog(null, "Salvare le modifiche?", "", JOptionPane.YES_NO_CANCEL_OPTION);
            if (canTake == JOptionPane.YES_OPTION) {
              save = cd.salvaStudente(studente);
            } else if (canTake == JOptionPane.CANCEL_OPTION) {
              return;
            } else {
              save = true;
            }
          }
        } catch (Exception ecc) {
          ecc.printStackTrace();
          return;
        }
        if (save) {
          // Only the base name without extension reaches CaricatoreDati, so esempio.stu becomes
          // esempio; the folder chosen in the dialog is not passed on.
          String nome = choose.getSelectedFile().getName();
          try {
            if (nome.lastIndexOf('.') != -1) {
              nome = nome.substring(0, nome.lastIndexOf('.'));
            }
            // A name that is empty after stripping, such as .stu, is ignored.
            if (nome.length() > 0) {
              caricaStudente(cd.caricaStudente(nome));
              // Resets the table after loading: partial averages re-enabled, move mode off,
              // multiple selection, then a full recompute.
              calcolaSelezionati.setEnabled(true);
              modSposta.setSelected(false);
              tabellaEsami.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
              aggiornaVisualizzazione();
            }
          } catch (Exception exception) {
            // A load failure is only printed.
            exception.printStackTrace();
          }
        }
      }
    }
  }
  // main per il test
  public static void main(String a[]) {
    // Launcher that puts the panel in its own frame; quit runs on window close so the user can
    // save before the process exits.
    JFrame fr = new JFrame();
    final Esami es = new Esami(fr);
    fr.getContentPane().add(es);
    fr.setTitle("Esami v. 0.5");
    fr.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        es.quit();
        System.exit(0);
      }
    });
    // Window 600 pixels wide and half the screen tall, centred on screen.
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    int width = 600;
    int height = screen.height / 2;
    fr.setSize(width, height);
    fr.setLocation(screen.width / 2 - width / 2, screen.height / 2 - height / 2);
    fr.setVisible(true);
    fr.setResizable(true);
  }
  /**
   * Indica lo studente con i cui voti si sta lavorando.
   * 
   * @return lo studente corrente.
   */
  public Studente getStudente() {
    // Null until a student is loaded.
    return studente;
  }
}
