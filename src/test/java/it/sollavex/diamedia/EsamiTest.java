/*
 * Builds the exams panel without a parent, loads a three-exam student and reads back the shown
 * values by walking the Swing component tree. It checks the table rows, the summary label, the
 * degree-mark table and the ranges of the two charts. The Italian locale fixes the decimal comma
 * that the expected strings use.
 */
package it.sollavex.diamedia;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Il pannello Esami come lo costruisce il programma, con uno studente caricato.
 */
public class EsamiTest {
	private Esami esami;

	@BeforeClass
	public static void locale() {
		Locale.setDefault(Locale.ITALY);
	}

	@Before
	public void setUp() {
		esami = new Esami(null);
		esami.caricaStudente(new Studente("anna", Arrays.asList(new Esame[] {
			new Esame("Analisi", 31, 3, 1),
			new Esame("Tirocinio", 31, 5, 1, null, true),
			new Esame("Fisica", 24, 6, 1) })));
		esami.aggiornaVisualizzazione();
	}

	/**
	 * Breadth-first walk: each container's children are queued behind the components already
	 * waiting, so matches come in tree order.
	 */
	private List trova(Class classe) {
		List ret = new ArrayList();
		List daVedere = new ArrayList(Arrays.asList(esami.getComponents()));
		while (!daVedere.isEmpty()) {
			Component c = (Component) daVedere.remove(0);
			if (classe.isInstance(c)) ret.add(c);
			if (c instanceof Container) daVedere.addAll(Arrays.asList(((Container) c).getComponents()));
		}
		return ret;
	}

	/**
	 * Prefix match on the text; any class other than JLabel must be a button type, or the cast
	 * fails.
	 */
	private Object trova(Class classe, String testo) {
		for (Object o : trova(classe)) {
			String t = (o instanceof JLabel) ? ((JLabel) o).getText() : ((AbstractButton) o).getText();
			if (t.startsWith(testo)) return o;
		}
		return null;
	}

	private JTable laurea() {
		for (Object o : trova(JTable.class))
			if (((JTable) o).getModel() instanceof LaureaTableModel) return (JTable) o;
		return null;
	}

	private String riga(JTable t, int riga) {
		String s = "";
		for (int c = 0; c < t.getColumnCount(); c++) s += t.getValueAt(riga, c) + "|";
		return s;
	}

	@Test
	public void tabellaEsamiConMedieProgressive() {
		JTable t = (JTable) trova(TabellaEsami.class).get(0);
		assertEquals(3, t.getRowCount());
		assertEquals("1|Analisi|30L|3|1|-|-|-|-|", riga(t, 0));
		assertEquals("2|Tirocinio|-|5|1|-|-|-|-|", riga(t, 1));
		// After Fisica the average is (31 + 24) / 2 = 27.5 and the weighted one is 237 / 9 =
		// 26.33. The change from the previous weighted 31 is -4.67. The button then counts lode as
		// 30, giving 27, 26 and -4.
		assertEquals("3|Fisica|24|6|1|-|27,5|26,33|-4,67|", riga(t, 2));
		((AbstractButton) trova(AbstractButton.class, "30 e lode")).doClick();
		assertEquals("3|Fisica|24|6|1|-|27|26|-4|", riga(t, 2));
	}

	@Test
	public void datiVotoLaureaESelezione() {
		JLabel dati = (JLabel) trova(JLabel.class, "crediti");
		// The 14 CFU include the excluded exam; 26.33 × 110 / 30 = 96.56, and 12 more gives
		// 108.56.
		assertEquals("crediti (CFU): 14    media pesata: 26,33    media: 27,5    voto laurea: 96,56 (108,56)",
			dati.getText());
		JTable laurea = laurea();
		// The checked values fit rows stepping 0.2 from 18, so row 42 holds 26.4, the row nearest
		// 26.33.
		assertEquals(42, laurea.getSelectedRow());
		JTable t = (JTable) trova(TabellaEsami.class).get(0);
		((AbstractButton) trova(AbstractButton.class, "Calcola solo")).doClick();
		t.setRowSelectionInterval(2, 2);
		esami.aggiornaSelezione();
		// Only Fisica is counted: 24 × 110 / 30 = 88, plus 12 gives 100.
		assertEquals("crediti (CFU): 6    media pesata: 24    media: 24    voto laurea: 88 (100)", dati.getText());
	}

	@Test
	public void tabellaVotiLaurea() {
		JTable laurea = laurea();
		assertEquals(66, laurea.getRowCount());
		assertEquals(14, laurea.getColumnCount());
		assertEquals("MEDIA", laurea.getColumnName(0));
		assertEquals("12", laurea.getColumnName(13));
		assertEquals("20", laurea.getValueAt(10, 0));
		assertEquals("73", laurea.getValueAt(10, 1));
		assertEquals("112", laurea.getValueAt(50, 10));
		assertEquals("113*", laurea.getValueAt(50, 11));
		assertEquals("31", laurea.getValueAt(65, 0));
	}

	@Test
	public void graficiAndamentoEVariazioni() {
		PannelloAndamentoMediaP mp = (PannelloAndamentoMediaP) trova(PannelloAndamentoMediaP.class).get(0);
		assertEquals(0, mp.getMinX(), 1e-9);
		assertEquals(2, mp.getMaxX(), 1e-9);
		assertEquals(31 * 1.01, mp.getMaxY(), 1e-9);
		assertEquals(237.0 / 9 * 0.99, mp.getMinY(), 1e-9);
		PannelloAndamentoVariazioni var = (PannelloAndamentoVariazioni) trova(PannelloAndamentoVariazioni.class).get(0);
		assertEquals(2, var.getMaxX(), 1e-9);
		assertEquals(0, var.getMaxY(), 1e-9);
		assertEquals((237.0 / 9 - 31) * 1.01, var.getMinY(), 1e-9);
	}
}
