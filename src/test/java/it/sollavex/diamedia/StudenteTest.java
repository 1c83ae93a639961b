/*
 * Checks how a student's exam list is reordered and trimmed. Moving one exam shifts the others,
 * swapping exchanges two, and indexes out of range leave the list as it was.
 */
package it.sollavex.diamedia;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StudenteTest {
	private Esame a = new Esame("A", 18, 1, 1), b = new Esame("B", 19, 1, 1),
		c = new Esame("C", 20, 1, 1), d = new Esame("D", 21, 1, 1);

	private Studente studente() {
		return new Studente("s", Arrays.asList(new Esame[] { a, b, c, d }));
	}

	@Test
	public void inserisciSpostaEScalaGliAltri() {
		Studente s = studente();
		// Moving position 0 to 2 turns a, b, c, d into b, c, a, d; the others slide up one place.
		s.inserisciEsame(0, 2);
		assertEquals(Arrays.asList(new Esame[] { b, c, a, d }), s.getEsami());
		s.inserisciEsame(3, 0);
		assertEquals(Arrays.asList(new Esame[] { d, b, c, a }), s.getEsami());
		// Index 4 on four exams and index -1 are both ignored.
		s.inserisciEsame(1, 4);
		s.inserisciEsame(-1, 0);
		assertEquals(Arrays.asList(new Esame[] { d, b, c, a }), s.getEsami());
	}

	@Test
	public void invertiScambiaDueEsami() {
		Studente s = studente();
		s.invertiEsami(0, 3);
		assertEquals(Arrays.asList(new Esame[] { d, b, c, a }), s.getEsami());
		s.invertiEsami(1, 4);
		assertEquals(Arrays.asList(new Esame[] { d, b, c, a }), s.getEsami());
	}

	@Test
	public void togliEsamiRimuoveQuelliIndicati() {
		Studente s = studente();
		s.togliEsami(Arrays.asList(new Esame[] { b, d }));
		assertEquals(Arrays.asList(new Esame[] { a, c }), s.getEsami());
	}
}
