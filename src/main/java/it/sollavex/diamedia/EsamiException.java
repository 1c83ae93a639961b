package it.sollavex.diamedia;

/**
 * Questa eccezione identifica un problema di qualunque natura pertinente al funzionamento
 * dei Diamedia.
 */
public class EsamiException extends Exception {

  /**
   * Costruisce un'eccezione generica, contenente un messaggio di errore.
   * 
   * @param message messaggio di errore da inserire nell'eccezione.
   */
  public EsamiException(String message) {
    // The message is the only information this exception carries.
    super(message);
  }

}
