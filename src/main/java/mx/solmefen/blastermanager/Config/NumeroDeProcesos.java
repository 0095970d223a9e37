package mx.solmefen.blastermanager.Config;

/**
 * Seccion numeroDeProcesos de la configuracion. Configuracion la crea y la guarda; este modulo no
 * lee ninguno de sus valores.
 */
public class NumeroDeProcesos {

    public NumeroDeProcesos() {
    }
}
