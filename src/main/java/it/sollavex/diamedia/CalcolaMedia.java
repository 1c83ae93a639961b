package it.sollavex.diamedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CalcolaMedia {
	/**
	 * 
	 * @param esami gli esami su cui fare i conti
	 * @param conLodi se prendere o meno i voti con lode
	 * @return la media
	 * @throws EsamiException
	 */
	public static double media(List esami, boolean conLodi) throws EsamiException{
		return media(esami, esami.size(), conLodi);
	}
	/**
	 * Media semplice calcolata sui primi "limite" esami della lista.
	 */
	public static double media(List esami, int limite, boolean conLodi) throws EsamiException{
		// pointer is the 1-based position of the current list element, fuori-media entries
		// included, so limite counts list positions rather than counted exams.
		int count = 0, pointer = 1;
		double tot = 0.0;
		// At least one exam with a vote must exist, so the skip loop below always finds one and
		// count is never zero.
		if(getEsamiConVoto(esami)<=0)
			throw new EsamiException("Lista esami con voto vuota");
		// togliLodi works on copies, so the 31 to 30 change never reaches the caller's list.
		if(!conLodi)
			esami = togliLodi(esami);
		Iterator i = esami.iterator();
		Esame e = (Esame)i.next();
		while(e.isFuoriMedia()){
			e = (Esame)i.next();
			pointer++;
		}
		// The first exam with a vote is always added, even if its position is past limite.
		tot += e.getVoto();
		count++;
		while(i.hasNext() && pointer < limite ) {
			Esame esame = (Esame)i.next();
			if(!esame.isFuoriMedia()){
			    tot +=esame.getVoto();
			    count++;
			}
			pointer++;
		}
		return tot / count;
	}
	public static double mediaPesata(List esami, boolean conLodi) throws EsamiException{
		return mediaPesata(esami, esami.size(), conLodi);
	}
	/**
	 * Media pesata sui CFU calcolata sui primi "limite" esami della lista.
	 */
	public static double mediaPesata(List esami, int limite, boolean conLodi) throws EsamiException{
		long tot = 0;
		int count = 0, pointer = 1;
		if(getEsamiConVoto(esami)<=0)
			throw new EsamiException("Lista esami con voto vuota");
		if(!conLodi)
			esami = togliLodi(esami);
		Iterator i = esami.iterator();
		Esame e = (Esame)i.next();
		while(e.isFuoriMedia()){
			e = (Esame)i.next();
			pointer++;
		}
		// Weighted by CFU: voto 30 with 3 cfu and 24 with 6 cfu gives (90+144)/9 = 26.0.
		tot +=e.getVoto() * e.getCfu();
		count +=e.getCfu();
		while(i.hasNext() && pointer < limite) {
			Esame esame = (Esame)i.next();
			if(!esame.isFuoriMedia()){
			    tot +=esame.getVoto() * esame.getCfu();
			    count +=esame.getCfu();
			}
		    pointer++;
		}
		// Multiplying by 1.0 forces floating-point division of the long total.
		return (tot*1.0) / count;
	}
	/**
	 * Conta gli esami che hanno un voto
	 */
	private static int getEsamiConVoto(List esami){
		int esamiSalvati = 0;
		Iterator i = esami.iterator();
		while(i.hasNext())
		    if(!((Esame)i.next()).isFuoriMedia())
		        esamiSalvati++;
		return esamiSalvati;
	}
	/**
	 * Rimuove i voti con lode dalla lista degli esami (l'originale non viene toccato!)
	 * @param esami la lista da "correggere"
	 * @return la lista "corretta".
	 */
	private static List togliLodi(List esami){
		List l = new ArrayList();
		Iterator i = esami.iterator();
		while(i.hasNext()){
			Esame esame = new Esame((Esame)i.next());
			// 31 is the lode vote; without lodi it counts as 30.
			if(esame.getVoto() == 31)
				esame.setVoto(30);
			l.add(esame);
		}
		return l;
	}
	/**
	 * solo per debug
	 */
	public static void main(String[] args) throws EsamiException {	
		List l = new ArrayList();
		l.add(new Esame("Lingua inglese",				5	,1));
		l.add(new Esame("Laboratorio di informatica", 	30	,3,1));
		
		// With limite 1 the first exam is fuori media and gets skipped, so the second counts and
		// both averages print 30.0.
		System.out.println("Media: "+media(l, 1, true));
		System.out.println("Media pesata: "+mediaPesata(l, 1, true));

	}

}
