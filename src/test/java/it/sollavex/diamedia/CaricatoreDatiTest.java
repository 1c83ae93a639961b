/*
 * Runs the loader against a temporary working directory. Loading an unknown student yields an
 * empty one and writes its file under dati. A saved student with a dated exam, an ungraded one and
 * a name holding a semicolon reads back field by field.
 */
package it.sollavex.diamedia;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CaricatoreDatiTest {
	@Rule public TemporaryFolder cartella = new TemporaryFolder();
	private String userDir;
	private CaricatoreDati cd;

	@Before
	public void setUp() throws Exception {
		userDir = System.getProperty("user.dir");
		// The directory is switched before the loader is built and restored in tearDown, since the
		// property is shared by the whole JVM.
		System.setProperty("user.dir", cartella.getRoot().getPath());
		cartella.newFolder("dati");
		cd = new CaricatoreDati();
	}

	@After
	public void tearDown() {
		System.setProperty("user.dir", userDir);
	}

	@Test
	public void studenteNuovoVuotoEFileScritto() throws Exception {
		Studente s = cd.caricaStudente("mario");
		assertEquals("mario", s.getNome());
		assertTrue(s.getEsami().isEmpty());
		assertTrue(new File(cartella.getRoot(), "dati/mario.stu").exists());
		assertTrue(cd.caricaStudente("mario").getEsami().isEmpty());
	}

	@Test
	public void studenteSalvatoRicaricatoUguale() throws Exception {
		Date data = new Date(1057658400000L);
		// Names with a semicolon and a non-ASCII letter, a null date and the three-argument
		// ungraded exam must all survive the save and reload.
		cd.salvaStudente(new Studente("anna", Arrays.asList(new Esame[] {
			new Esame("Probabilit\u00e0 e statistica", 31, 6, 2, data),
			new Esame("Lingua inglese", 5, 1),
			new Esame("Fisica; laboratorio", 24, 9, 3, null, false) })));
		List esami = cd.caricaStudente("anna").getEsami();
		assertEquals(3, esami.size());
		Esame e = (Esame) esami.get(0);
		assertEquals("Probabilit\u00e0 e statistica", e.getNome());
		assertEquals(31, e.getVoto());
		assertEquals(6, e.getCfu());
		assertEquals(2, e.getAnno());
		assertEquals(data, e.getData());
		assertFalse(e.isFuoriMedia());
		e = (Esame) esami.get(1);
		assertEquals("Lingua inglese", e.getNome());
		assertTrue(e.isFuoriMedia());
		assertNull(e.getData());
		assertEquals(5, e.getCfu());
		assertEquals("Fisica; laboratorio", ((Esame) esami.get(2)).getNome());
	}
}
