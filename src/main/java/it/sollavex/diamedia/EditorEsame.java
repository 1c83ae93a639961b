/*
 * Shows a modal Swing dialog that edits one exam, or builds a new one when given null, and writes
 * the form values back into that Esame on confirmation. The constructor fills the controls from
 * the exam in faiLaGrafica, centres the window and calls setVisible(true), which for a modal
 * dialog blocks until the dialog is hidden. actionPerformed handles every control: OK, or Enter in
 * a text field, copies the form into the exam, inserts a new exam into the student, and closes.
 * Annulla only closes. Both paths end in chiudiFinestra, which hides the dialog and asks the Esami
 * view to refresh.
 */
package it.sollavex.diamedia;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Classe che rappresenta l'editor degli esami.
 * @see java.awt.event.ActionListener
 */
public class EditorEsame extends JDialog implements ActionListener{
	/**
	 * Pixel sizes for the null layout built in faiLaGrafica; every control gets absolute bounds
	 * from these values.
	 */
	private static final int ALTEZZA 			= 200; 	// altezza finestra
	private static final int LARGHEZZA 			= 400; 	// larghezza finestra
	private static final int INTERLINEA 		= 40;	// interlinea campi
	private static final int MARGINE_SUPERIORE 	= 15; 	// margine superiore
	private static final int MARGINE_SINISTRO 	= 15; 	// margine sinistro
	private static final int MARGINE_DESTRO 	= 15; 	// margine destro
	
	/**
	 * The exam the form reads from and writes into. An existing exam is changed in place, so its
	 * caller sees the edits without getting a return value.
	 */
	private Esame esame;
	private Studente studente;
	private Esami esami;
	
	// Campi
	
	private JTextField nomeValue;
	private JTextField giorno;
	private JTextField mese;
	private JTextField anno;
	private JComboBox votoValue;
	private JComboBox cfuValue;
	private JComboBox annoValue;
	private JCheckBox contaPerMedia;
	
	// bottoni
	
	private JButton ok;
	private JButton annulla;
	
	// altro
	
	private boolean creaEsame;
	/**
	 * Insertion index for a new exam; any value outside 0..size-1, such as -1, makes the exam be
	 * appended instead.
	 */
	private int rigaInserimento;
    /** Crea un nuovo editor su una finestra padre
     * 
     * @param parent la finestra contenitrice della dialog
     * @param e l'esame da editare
     */
	public EditorEsame(Frame parent, Esame e, Studente s, int riga, Esami valori){
		super(parent, "Editor esami", true);
		this.esame = e;
		this.esami = valori;
		this.studente = s;
		this.rigaInserimento = riga;
		// A null exam means creation: a placeholder with voto 24, 5 CFU, year 1, no date and
		// counted in the average seeds the form. It reaches the student only when OK is pressed.
		if(this.esame == null){
			this.creaEsame = true;
			this.esame = new Esame("",24, 5, 1);
		}
		else this.creaEsame = false;	
		this.faiLaGrafica();
	   	// Closing from the title bar only hides the dialog: nothing is written to the exam and
	   	// aggiornaVisualizzazione is not called.
	   	addWindowListener(new WindowAdapter(){
				public void windowClosing(WindowEvent e){ setVisible(false);}
			});
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	   	this.setSize(LARGHEZZA, ALTEZZA);
	   	// Centres the window, e.g. on a 1920x1080 screen the corner is at (760, 440).
	   	this.setLocation(dim.width/2-LARGHEZZA/2, dim.height/2-ALTEZZA/2);
		setResizable(false);
		// Must stay last: the modal setVisible blocks here until the dialog is hidden, so later
		// lines would run only after editing ends.
		setVisible(true);
	}
	private void faiLaGrafica(){
		Container c = this.getContentPane();
		c.setLayout(null);
		//	Nome:
		JLabel etichettaNome = new JLabel("Nome: ");
		nomeValue = new JTextField();
		nomeValue.setMargin(new Insets(0,3,0, 0));
		nomeValue.addActionListener(this);
		nomeValue.setText(this.esame.getNome());
		nomeValue.select(0,nomeValue.getText().length());
		c.add(etichettaNome);c.add(nomeValue);
		etichettaNome.setBounds(	MARGINE_SUPERIORE, 
									MARGINE_SINISTRO, 
									80	, 
									20);
		nomeValue.setBounds(		MARGINE_SUPERIORE+50, 
									MARGINE_SINISTRO, 
									LARGHEZZA-MARGINE_DESTRO-75, 
									20);
		//	voto:
		JLabel etichettaVoto = new JLabel("Voto: ");
		this.votoValue = new JComboBox();
		// Item index i holds vote i+18, so indices 0..12 are 18..30 and index 13 is the honours
		// vote stored as 31. actionPerformed relies on this mapping.
		for(int i = 0; i <= 12; i++)
		    votoValue.addItem(String.valueOf(i+18));
		votoValue.addItem("30 e lode");
		// Skipped for exams without a vote, whose voto may be 0. A counted exam must hold 18..31,
		// or setSelectedIndex throws IllegalArgumentException.
		if(!this.esame.isFuoriMedia()) votoValue.setSelectedIndex(this.esame.getVoto() - 18);
		// prevede un voto
		contaPerMedia = new JCheckBox("prevede un voto");
		contaPerMedia.setFocusPainted(false);
		contaPerMedia.addActionListener(this);
		if(this.esame.isFuoriMedia()) {
			contaPerMedia.setSelected(false);
			this.votoValue.setEnabled(false);
		}
		else contaPerMedia.setSelected(true);
		JLabel etichettaCfu = new JLabel("CFU: ");
		this.cfuValue = new JComboBox();
		for(int i = 0; i <= 19; i++)
		    cfuValue.addItem(String.valueOf(i+1));
		// Items are 1..20 CFU at index cfu-1; a cfu outside 1..20 makes setSelectedIndex throw.
		// The same index-plus-one rule applies to the year list, 1..5.
		cfuValue.setSelectedIndex(this.esame.getCfu()-1);
		c.add(etichettaCfu);c.add(cfuValue);c.add(etichettaVoto);c.add(votoValue);c.add(contaPerMedia);
		etichettaVoto.setBounds(		MARGINE_SUPERIORE, 
										MARGINE_SINISTRO+INTERLINEA, 
										80	, 
										20);
		votoValue.setBounds(		MARGINE_SUPERIORE+50, 
										MARGINE_SINISTRO+INTERLINEA,
										80,
										20);
		contaPerMedia.setBounds(		MARGINE_SUPERIORE+50+86, 
										MARGINE_SINISTRO+INTERLINEA, 
										130,
										20);
		etichettaCfu.setBounds(		MARGINE_SINISTRO+INTERLINEA+230, 
										MARGINE_SINISTRO+INTERLINEA, 
										30,
										20);
		cfuValue.setBounds(		MARGINE_SUPERIORE+50+100+150+10, 
										MARGINE_SINISTRO+INTERLINEA, 
										50,
										20);

		//  Anno:
		JLabel etichettaAnno = new JLabel("Anno: ");
		JLabel etichettaData = new JLabel("Data: ");
		JLabel sep1 = new JLabel("/");JLabel sep2 = new JLabel("/");
		annoValue = new JComboBox();
		for(int i = 1; i <= 5; i++)
		    annoValue.addItem(String.valueOf(i));
		annoValue.setSelectedIndex(this.esame.getAnno()-1);
		giorno = new JTextField();
		mese = new JTextField();
		anno = new JTextField();
		giorno.setHorizontalAlignment(JTextField.CENTER);
		mese.setHorizontalAlignment(JTextField.CENTER);
		anno.setHorizontalAlignment(JTextField.CENTER);
		giorno.addActionListener(this);
		mese.addActionListener(this);
		anno.addActionListener(this);
		if(this.esame.getData() != null){
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(this.esame.getData());
			giorno.setText(String.valueOf(gc.get(Calendar.DATE)));
			// Calendar months are 0-based, hence +1 here and -1 when parsing in actionPerformed.
			mese.setText(String.valueOf(gc.get(Calendar.MONTH)+1));
			anno.setText(String.valueOf(gc.get(Calendar.YEAR)));
		}
		else{
			// The "-" placeholders fail Integer.parseInt on confirmation, which leaves the exam
			// without a date.
			giorno.setText("-");
			mese.setText("-");
			anno.setText("-");
		}
		c.add(etichettaAnno);c.add(annoValue);
		c.add(etichettaData);c.add(giorno);c.add(sep1);c.add(mese);c.add(sep2);c.add(anno);
		etichettaAnno.setBounds(		MARGINE_SUPERIORE, 
										MARGINE_SINISTRO+INTERLINEA+INTERLINEA, 
										40,
										20);
		annoValue.setBounds(		MARGINE_SUPERIORE+50, 
										MARGINE_SINISTRO+INTERLINEA+INTERLINEA, 
										80	,
										20);
		etichettaData.setBounds(		MARGINE_SUPERIORE+50+80+10, 
										MARGINE_SINISTRO+INTERLINEA+INTERLINEA, 
										40,
										20);
		giorno.setBounds(		MARGINE_SUPERIORE+50+80+10+40, 
										MARGINE_SINISTRO+INTERLINEA+INTERLINEA, 
										20,
										20);
		sep1.setBounds(		MARGINE_SUPERIORE+50+80+10+40+24, 
										MARGINE_SINISTRO+INTERLINEA+INTERLINEA, 
										10,
										20);
		mese.setBounds(		MARGINE_SUPERIORE+50+80+10+40+25+5, 
										MARGINE_SINISTRO+INTERLINEA+INTERLINEA, 
										20,
										20);
		sep2.setBounds(		MARGINE_SUPERIORE+50+80+10+40+25+5+24, 
										MARGINE_SINISTRO+INTERLINEA+INTERLINEA, 
										10,
										20);
		anno.setBounds(		MARGINE_SUPERIORE+50+80+10+40+25+5+25+5, 
										MARGINE_SINISTRO+INTERLINEA+INTERLINEA, 
										60,
										20);
		
		//  bottoni:
		ok = new JButton("OK");
		annulla = new JButton("Annulla");
		ok.addActionListener(this);
		annulla.addActionListener(this);
		ok.setFocusPainted(false);
		annulla.setFocusPainted(false);
		c.add(ok);c.add(annulla);int larghezzaBottoni = 100;
		ok.setBounds(		LARGHEZZA/2-larghezzaBottoni-20 /* per distanziarli un po' */, 
							MARGINE_SINISTRO+INTERLINEA+INTERLINEA+INTERLINEA, 
							larghezzaBottoni, 
							20);
		annulla.setBounds(		MARGINE_SUPERIORE+INTERLINEA/2+85+larghezzaBottoni /* per distanziarli un po' */, 
								MARGINE_SINISTRO+INTERLINEA+INTERLINEA+INTERLINEA, 
								larghezzaBottoni, 
								20);
	}
	
	/**
	 * Shared by OK and Annulla so that the exam list is redrawn whichever way the dialog ends.
	 */
	private void chiudiFinestra(){
		this.setVisible(false);
		this.esami.aggiornaVisualizzazione();
	}
	
	public void actionPerformed(ActionEvent e) {
	    Object source = e.getSource();
	    // A JTextField fires an action on Enter, so Enter in the name or date fields confirms like
	    // OK.
	    if(source.equals(this.ok)||source.equals(this.nomeValue)||source.equals(this.giorno)||source.equals(this.mese)||source.equals(this.anno)){
	        esame.setNome(nomeValue.getText());
	        // When unchecked, only the flag changes; the old voto stays stored but is shown as "-"
	        // and skipped by the averages.
	        if(contaPerMedia.isSelected()){
	        	esame.setVoto(this.votoValue.getSelectedIndex()+18);
	        	esame.setFuoriMedia(false);
	        }
	        else{
	        	esame.setFuoriMedia(true);
	        }
	        esame.setCfu(this.cfuValue.getSelectedIndex()+1);
	        esame.setAnno(this.annoValue.getSelectedIndex()+1);
	        // The calendar is lenient by default, so 31/2/2024 rolls over to 2 March. Non-numeric
	        // input throws NumberFormatException, which is caught, and the previous date is kept.
	        try{
		        GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(anno.getText()), Integer.parseInt(mese.getText())-1, Integer.parseInt(giorno.getText()));
		        esame.setData(gc.getTime());
	        }
	        catch(NumberFormatException nfe){
	        }
			// Only a created exam is inserted; an edited one already lives in the student's list.
			// For example, with 4 exams, row 2 inserts at index 2 and row 4 appends.
			if(this.creaEsame) {
				List esami = studente.getEsami();
				if(this.rigaInserimento < esami.size() && this.rigaInserimento >= 0)
					studente.aggiungiEsame(this.rigaInserimento,esame);
				else{
					studente.aggiungiEsame(esame);
				}
			}
			this.chiudiFinestra();
	    }
	    else if(source.equals(this.annulla)) {
	    	this.chiudiFinestra();
	    } else if(source.equals(this.contaPerMedia)){
	    	// The vote list is usable only while the exam counts in the average.
	    	this.votoValue.setEnabled(this.contaPerMedia.isSelected());
	    }
	    else System.out.println("???"+source);
	}
}
