/*
 * Checks the simple and credit-weighted averages on three exams, one of them kept out of the
 * average, with a 31 counted either as 31 or as 30. It also checks that a list with no graded exam
 * raises EsamiException.
 */
package it.sollavex.diamedia;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CalcolaMediaTest {
	private static final double D = 1e-9;

	private List esami() {
		return Arrays.asList(new Esame[] {
			new Esame("Analisi", 31, 3, 1),
			new Esame("Tirocinio", 31, 5, 1, null, true),
			new Esame("Fisica", 24, 6, 1) });
	}

	@Test
	public void medieConLodeA31OA30SenzaFuoriMedia() throws Exception {
		List l = esami();
		// With 31 kept, the simple average is (31 + 24) / 2 = 27.5. With false the 31 counts as
		// 30, giving 27, and the weighted average is (90 + 144) / 9 = 26.
		assertEquals(27.5, CalcolaMedia.media(l, true), D);
		assertEquals(27.0, CalcolaMedia.media(l, false), D);
		assertEquals(237.0 / 9, CalcolaMedia.mediaPesata(l, true), D);
		assertEquals(26.0, CalcolaMedia.mediaPesata(l, false), D);
		assertEquals(31, ((Esame) l.get(0)).getVoto());
	}

	@Test
	public void limiteContaLePosizioniDellaLista() throws Exception {
		List l = esami();
		// Positions 0 and 1 hold Analisi and the excluded Tirocinio, so only the 31 enters.
		assertEquals(31.0, CalcolaMedia.mediaPesata(l, 2, true), D);
		List l2 = new ArrayList(l.subList(1, 3));
		assertEquals(24.0, CalcolaMedia.media(l2, 1, true), D);
	}

	@Test
	public void senzaEsamiConVotoEccezione() {
		List l = Arrays.asList(new Esame[] { new Esame("Inglese", 5, 1) });
		try {
			CalcolaMedia.media(l, true);
			fail();
		} catch (EsamiException ex) {
		}
		try {
			CalcolaMedia.mediaPesata(new ArrayList(), true);
			fail();
		} catch (EsamiException ex) {
		}
	}
}
