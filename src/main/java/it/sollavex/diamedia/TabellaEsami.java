/*
 * A JTable over EsamiTableModel that fixes the widths of columns 0 and 1, sets a minimum width for
 * column 5, centers most columns and right-aligns "Esame". It turns mouse gestures into calls on
 * Esami: a double click asks it to edit, and a press followed by a release either moves an exam
 * from the pressed row to the released row or refreshes the selection, depending on
 * modalitaSposta.
 */
package it.sollavex.diamedia;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TabellaEsami extends JTable implements MouseListener{

	private EsamiTableModel etm;
	private Esami esami;
	/**
	 * Row under the last press, read on release as the source row of a move; -1 when the press
	 * falls outside every row.
	 */
	private int rigaClic;

	public TabellaEsami(Esami esami,EsamiTableModel etm) {
		super(etm);
		this.etm=etm;
		this.esami=esami;
		
		TableColumnModel cm=getColumnModel();
		TableColumn tc=cm.getColumn(0);
		tc.setPreferredWidth(20);
		tc.setMinWidth(20);
		tc.setMaxWidth(20);
		tc=cm.getColumn(1);
		tc.setPreferredWidth(230);
		tc.setMinWidth(230);
		tc.setMaxWidth(230);
		tc=cm.getColumn(5);
		tc.setPreferredWidth(55);
		tc.setMinWidth(55);
		setShowVerticalLines(false);
		this.addMouseListener(this);
		getTableHeader().setReorderingAllowed(false);
		// getColumn looks columns up by header name, so each name must match one of the model's
		// headers or an IllegalArgumentException is thrown.
		String[] columns={"n°","Voto","CFU","Anno","Data","NM","NMP","VMP"};
		for (int i = 0; i < columns.length; i++) {
			TableColumn c=getColumn(columns[i]);
			DefaultTableCellRenderer renderer=new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);
			c.setCellRenderer(renderer);
		}
		TableColumn c=getColumn("Esame");
		DefaultTableCellRenderer renderer=new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		c.setCellRenderer(renderer);
		
		
	}	
	
	/**
	 * The model receives a read-only view, so it sees later changes made through Studente unless
	 * setEsami swaps the list.
	 */
	public void setStudente(Studente studente){
		etm.setEsami(studente.getEsami());
		resizeAndRepaint();
	}
	
	void resizeAndRepaintMe(){resizeAndRepaint();}

	public void mouseClicked(MouseEvent event) {
		if(event.getClickCount()<2)return;
		esami.editaEsame();
	}

	public void mouseEntered(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mousePressed(MouseEvent event) {
		rigaClic=rowAtPoint(event.getPoint());
	}

	public void mouseReleased(MouseEvent event) {
		if(esami.modalitaSposta()){
			// A released row of -1, or the same row as rigaClic, makes inserisciEsame do nothing;
			// the view is refreshed either way.
			esami.getStudente().inserisciEsame(rigaClic,rowAtPoint(event.getPoint()));
			esami.aggiornaVisualizzazione();
		}else {
			esami.aggiornaSelezione();
		}
	}

}
