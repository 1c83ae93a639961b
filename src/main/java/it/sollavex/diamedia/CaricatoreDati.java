package it.sollavex.diamedia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

public class CaricatoreDati {
	private String separatoreCartella = System.getProperties().getProperty("file.separator");
	/**
	 * Student files live in user.dir/dati/ as <nome>.stu.
	 */
	private String path = System.getProperties().getProperty("user.dir")+separatoreCartella+"dati"+separatoreCartella;

	public Studente caricaStudente(String studente) throws Exception{
		File f = new File(this.path+studente+".stu");
		// A missing file yields an empty student, which is saved at once so the next load finds
		// the file.
		if(!f.exists()) {
			Studente s = new Studente(studente, new ArrayList());
			this.salvaStudente(s);
			return s;
		}
		// Read in ISO-8859-1, the charset salvaStudente writes.
		// The reader is closed on return and on a parse error alike.
		try (BufferedReader br = new BufferedReader(new FileReader(f, StandardCharsets.ISO_8859_1))) {
			int cifra;
			char car;
			String buf = "";
			List esami = new LinkedList();
			// A line is parsed only when its '\n' arrives, so a last line with no trailing newline is
			// ignored.
			while((cifra = br.read()) != -1){
				car = (char)cifra;
				buf+=car;
				if(car == '\n'){
					// Lines starting with "//" or a space, and blank lines, are skipped; this is how
					// the header written by salvaStudente is passed over.
					if(!buf.startsWith("//") && !buf.startsWith(" ") && buf.trim().length()>0){
				    	// Field order is cfu;voto;data;anno;fuoriMedia;nome and must match
				    	// salvaStudente.
				    	StringTokenizer t = new StringTokenizer(buf, ";");
				    	int cfu 		= Integer.parseInt(t.nextToken());
				    	int voto 		= Integer.parseInt(t.nextToken());
				    	String tmp 		= t.nextToken();
				    	Date data 		= null;
				    	// "-" (length 1) means no date; anything longer is epoch milliseconds.
				    	if(tmp.length() > 1) data = new Date(Long.parseLong(tmp));
				    	int anno 		= Integer.parseInt(t.nextToken());
				    	Boolean fuoriMedia 	= new Boolean(t.nextToken());
				    	// The name is the rest of the line, ';' included: switching the delimiter to '\n'
				    	// returns it with the ';' before it, which substring(1) drops.
				    	String nomeEsame	= t.nextToken("\n").substring(1).trim();
				    	esami.add(new Esame(nomeEsame, voto, cfu, anno, data, fuoriMedia.booleanValue()));
					}
					buf = "";
				}

			}
			return new Studente(studente, esami);
		}
		
	}

	public boolean salvaStudente(Studente s) throws Exception{
		File f = new File(this.path+s.getNome()+".stu");
		if(!f.exists()) f.createNewFile();
		// The whole file is rewritten on every save.
		FileOutputStream fos = new FileOutputStream(f);
		char[] intestazione = "// questo file \u00e8 stato creato automaticamente. \n// Eventuali modifiche potrebbero provocare malfunzionamenti.\n\n".toCharArray();
		for (int j = 0; j < intestazione.length; j++) {
			// write(int) keeps only the low byte of each char, so the file is ISO-8859-1 and
			// caricaStudente reads it in that charset.
			fos.write(intestazione[j]);
		}
		Iterator i = s.getEsami().iterator();
		while(i.hasNext()){
			String tmp = "";
			Esame esame = (Esame)i.next();
			tmp += esame.getCfu() + ";";
			tmp += esame.getVoto() + ";";
			if(esame.getData() != null) 
			    tmp += String.valueOf(esame.getData().getTime());
			else
			    tmp += "-";
			// Same field order that caricaStudente reads back.
			tmp += ";" + esame.getAnno() + ';';
			tmp += String.valueOf(esame.isFuoriMedia()) + ';';
			tmp += esame.getNome();
			tmp += '\n';
			char[] risultato = tmp.toCharArray();
			for (int j = 0; j < risultato.length; j++) 
			    fos.write(risultato[j]);
		}
		fos.close();
		return true;
	}

}
