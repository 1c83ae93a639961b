package it.sollavex.diamedia;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Classe che rappresenta il concetto di "esame".
 */
public class Esame{
	/**
	 * One formatter shared by every instance; SimpleDateFormat keeps internal state between calls.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
	private String nome;
	private int voto, cfu, anno;
	private Date data;
	private boolean fuoriMedia;

	public Esame(String nome, int voto, int cfu, int anno, Date data, boolean fuoriMedia) {
		super();
		this.nome = nome;
		this.cfu = cfu;
		this.anno = anno;
		this.data = data;
		this.voto = voto;
		this.fuoriMedia = fuoriMedia;
	}

	public Esame(String nome, int voto, int cfu, int anno, Date data) {
		this(nome, voto, cfu, anno, data, false);
	}

	public Esame(String nome, int voto, int cfu, int anno) {
		this(nome, voto, cfu, anno, null, false);
	}
	/**
	 * Costruttore "di copia".
	 * @param e l'esame da cui copiare i dati
	 */
	public Esame(Esame e){
		// The copy holds the same Date object as the source, so changing that Date affects both.
		this(e.getNome(), e.getVoto(), e.getCfu(), e.getAnno(), e.getData(), e.isFuoriMedia());
	}
	/**
	 * Crea un esame senza voto (fuori media).
	 */
	public Esame(String nome, int cfu, int anno) {
		// Exams without a vote get voto 0 and fuoriMedia true.
		this(nome, 0, cfu, anno, null, true);
	}
	/**
	 * restituisce il numero di campi che rappresentano un esame
	 */
	public static int getNCampi(){
		// Must match the cases 0..4 in getTitoloCampo and getValorePerCampo.
		return 5;
	}
	/**
	 * restituisce il Titolo di un campo (es. getTitoloCampo(0) -> ritorna "Esame")
	 */
	public static String getTitoloCampo(int campo){
		// A negative campo also ends up returning null through the switch.
		if(campo > getNCampi()-1)
		    return null;
		switch(campo){
			case 0:return "Esame";
			case 1:return "Voto";
			case 2:return "CFU";
			case 3:return "Anno";
			case 4:return "Data";
		}
		return null;
	}
	/**
	 * Metodo che restituisce un oggetto corrispondente ad un campo di questa classe
	 * @param campo
	 * @return un oggetto corrispondente al campo (un Integer ad esempio)
	 */
	public Object getValorePerCampo(int campo){
		switch(campo){
			case 0:return this.getNome();
			// The vote column is a String ("30L", "-" or the number), not an Integer.
			case 1:return this.getVotoTrasformato();
			case 2:return new Integer(this.getCfu());
			case 3:return new Integer(this.getAnno());
			// Dates show as dd/MM/yy, with a two-digit year.
			case 4:return (this.getData()==null)?null:sdf.format(this.getData());
		}
		return null;
	}

	public String toString() {
		// Prints the raw voto: 31 for lode, 0 for an exam without a vote.
		return this.nome + ", " + this.cfu + " cfu, " + this.voto + "/30 (" + this.isFuoriMedia() + ")";
	}
	/**
	 * @return il numero dell'anno in cui è stato preso l'esame
	 */
	public int getAnno() {
		return anno;
	}
	/**
	 * @param anno il numero dell'anno da dare all'esame
	 */
	public void setAnno(int anno) {
		this.anno = anno;
	}
	/**
	 * @return i CFU di questo esame
	 */
	public int getCfu() {
		return cfu;
	}
	/**
	 * @param cfu i CFU da dare all'esame
	 */
	public void setCfu(int cfu) {
		this.cfu = cfu;
	}
	/**
	 * @return la data dell'esame
	 */
	public Date getData() {
		// Returns the stored Date itself, not a copy.
		return data;
	}
	/**
	 * @param data la data da dare all'esame (null se senza data)
	 */
	public void setData(Date data) {
		this.data = data;
	}
	/**
	 * @return il nome di questo esame
	 */
	public String getNome() {
		return nome;
	}
	/**
	 * @param nome il nome da dare a questo esame
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}
	/**
	 * @return il voto numerico di questo esame.
	 */
	public int getVoto() {
		return voto;
	}
	/**
	 * @return il voto da visualizzare ("30L" per la lode, "-" se fuori media)
	 */
	public String getVotoTrasformato(){
		// Fuori media is checked first: an exam without a vote shows "-" whatever voto it keeps.
		if(this.isFuoriMedia()) return "-";
		if(this.voto == 31) return "30L";
		return String.valueOf(this.voto);
	}
	/**
	 * @param voto il voto numerico di questo esame.
	 */
	public void setVoto(int voto) {
		this.voto = voto;
	}
	
	/**
	 * @return true se l'esame non va conteggiato nella media
	 */
	public boolean isFuoriMedia() {
		return this.fuoriMedia;
	}
	
	public void setFuoriMedia(boolean fuori){
		this.fuoriMedia = fuori;
	}
	
	

}
