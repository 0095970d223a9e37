/*
 * Maps call-status text to small numeric codes and back, and turns a Mensaje's stored status into
 * a Spanish description. Parallel arrays pair each status name with its translation by index. A
 * packed status holds three codes: (dbCode - 60000) / 100 is the Vicidial code, the tens digit is
 * the hang-up reason and the units digit is the channel state. The two getEstado methods handle
 * fixed statuses first. Only after that do they decode the packed digits through the FromDBCode,
 * position and translate helpers.
 */
package mx.solmefen.blastermanager;

import mx.solmefen.blastermanager.Modelos.Mensaje;

public class Util {
    
    /**
     * Position i gives Vicidial code 10 + i, so the 47 names map to codes 10 through 56. Every
     * code is two digits wide and fills the thousands and hundreds digits of a packed status.
     */
    private static final String[] estadosVicidial = { "NEW", "QUEUE", "TIMEOT", "RQXFER", "QVMAIL", "SVYREC", "SVYHU", "SVYVM", "SVYEXT", "ERI", "XFER", "PM", "PU", "NP", "NI", "N", "SALE", "DNCC", "DNCL", "DNC", "DEC", "ADC", "DC", "B", "AB", "AFAX", "AL", "AM", "AA", "A", "CBHOLD", "CALLBK", "NA", "XDROP", "DROP", "INCALL", "AFTHRS", "NANQUE", "PDROP", "IVRXFR", "SVYCLM", "MLINAT", "MAXCAL", "LRERR", "QCFAIL", "ADCT", "LSMERG" };
    /**
     * Index-matched with estadosVicidial. Both arrays hold 47 entries, so
     * getVicidialStatusTranslate can index this one without a bounds check.
     */
    private static final String[] traduccionesEstadosVicidial = {"Nuevo Registro","Registro en cola de marcacion","Tempo agotado en llamada entra","Reencolado","Correo de voz dejado","Encuesta enviada a grabacion","Encuesta colgada","Encuesta en contestadora","Encuesta enviada a extension","El agente cerro el navegador","Llamada transferida","Mensaje reproducido","Marcando","No definido","No interesado","No contesto","Objetivo cumplido","En lista negra","En lista negra","No llamar nunca","Objetivo no cumplido","Número desconectado","Número desconectado","Numero ocupado","Numero ocupado","Fax","Contestadora automática","Contestadora automática","Contestadora automática","Contestadora automática","Volver a llamar expirado","Volver a llamar","No Contestada","Abandono por falta de agente","Abandonada","Registro en llamada","Llamada entrante fuera de hora","Llamada entrante abandonada po","Abandono","Transferido a IVR","Encuesta enviada a IVR","Multi lead deactivado","Lineas de entrada ocupadas","Canales ocupados","Volver a llamar Control calidad","Saturacion del carrier","Registro migrado"};
    /**
     * The index is the hang-up reason code, 0 to 5, which is stored in the tens digit of a packed
     * status.
     */
    private static final String[] razonesTermino = { "CALLER", "AGENT", "QUEUETIMEOUT", "ABANDON", "AFTERHOURS", "NONE" };
    /**
     * The index is the channel state code, 0 to 8, which is stored in the units digit of a packed
     * status.
     */
    private static final String[] estadoCanal = { "ANSWER", "BUSY", "NOANSWER", "CANCEL", "CONGESTION", "CHANUNAVAIL", "DONTCALL", "TORTURE", "INVALIDARGS" };
    /**
     * Read by the same index as estadoCanal: one translation for each state.
     */
    private static final String[] traduccionesEstadoCanal = { "Contestada", "Ocupado", "No contestada", "Cancelada", "Congestion", "Canal no disponible", "Numero privado", "Maquina contestadora", "Error al generar la llamada" };

    public static String getSO(){
        return System.getProperty("os.name");
    }
    
    
    /**
     * Adds the matching index to the base of 10. An unknown or null status leaves 10, which
     * decodes as NEW, since equalsIgnoreCase returns false for null. Example: "sale" matches index
     * 16 and gives 26.
     */
    public static int getVicidialCodeFromStatus(String status) {
        int retorno = 10;
        for (int i = 0; i < estadosVicidial.length; i++) {
            if (estadosVicidial[i].equalsIgnoreCase(status)) {
                retorno += i;
                break;
            }
        }
        return retorno;
    }
    
    /**
     * Returns the matching index. No match gives 0, the same value as CALLER.
     */
    public static int getRazonTerminoCodeFromStatus(String status) {
        int retorno = 0;
        for (int i = 0; i < razonesTermino.length; i++) {
            if (razonesTermino[i].equalsIgnoreCase(status)) {
                retorno += i;
                break;
            }
        }
        return retorno;
    }
    
    /**
     * No match gives 0, which decodes as ANSWER.
     */
    public static int getChannelStatusCodeFromStatus(String status) {
        int retorno = 0;
        for (int i = 0; i < estadoCanal.length; i++) {
            if (estadoCanal[i].equalsIgnoreCase(status)) {
                retorno += i;
                break;
            }
        }
        return retorno;
    }
    
    /**
     * Removes the 60000 base and drops the two low digits. Example: 62613 gives 2613 / 100 = 26.
     */
    public static int getVicidialStatusCodeFromDBCode(int dbCode) {
        int retorno = dbCode - 60000;
        retorno /= 100;
        return retorno;
    }
    
    /**
     * Keeps the tens digit of the offset. Example: 62613 gives 2613 - 2600 = 13, and 13 / 10 = 1,
     * which is AGENT.
     */
    public static int getVicidialTerminoCodeFromDBCode(int dbCode) {
        dbCode -= 60000;
        return (dbCode - (dbCode/100) * 100)/10;
    }
    
    /**
     * Keeps the units digit: 62613 gives 3, which is CANCEL. A status below 60000 gives a negative
     * remainder; for example, 2 gives -8.
     */
    public static int getEstadoCanalFromDBCode(int dbCode) {
        dbCode -= 60000;
        return dbCode%10;
    }
    
    /**
     * Reverses the base of 10 added by getVicidialCodeFromStatus, so code 26 becomes position 16.
     */
    public static int getVicidialStatusPositionFromVicidialStatusCode(int code) {
        return code - 10;
    }
    
    /**
     * An out-of-range position comes back as the number in text, which the translate methods then
     * report as N/A.
     */
    public static String getVicidialStatus(int posicion) {
        if(posicion >= 0 && posicion < estadosVicidial.length) {
            return estadosVicidial[posicion];
        }
        return "" + posicion;
    }
    
    /**
     * Uses the same out-of-range fallback as getVicidialStatus.
     */
    public static String getHangUpReason(int posicion) {
        if(posicion >= 0 && posicion < razonesTermino.length) {
            return razonesTermino[posicion];
        }
        return "" + posicion;
    }
    
    /**
     * Uses the same out-of-range fallback as getVicidialStatus.
     */
    public static String getChannelStatus(int posicion) {
        if(posicion >= 0 && posicion < estadoCanal.length) {
            return estadoCanal[posicion];
        }
        return "" + posicion;
    }
    
    /**
     * Searches without regard to case. Unknown text returns N/A, including the numeric strings
     * produced for out-of-range positions.
     */
    public static String getVicidialStatusTranslate(String status) {
        for (int i = 0; i < estadosVicidial.length; i++) {
            if (estadosVicidial[i].equalsIgnoreCase(status)) {
                return traduccionesEstadosVicidial[i];
            }
        }
        return "N/A";
    }
    
    /**
     * The index check keeps the lookup within traduccionesEstadoCanal. Unknown text returns N/A.
     */
    public static String getChannelStatusTranslate(String status) {
        for (int i = 0; i < estadoCanal.length; i++) {
            if (estadoCanal[i].equalsIgnoreCase(status)) {
                if (i < traduccionesEstadoCanal.length) {
                    return traduccionesEstadoCanal[i];
                }
                break;
            }
        }
        return "N/A";
    }
    
    /**
     * Statuses 304, 305, 306 and 500 get a "(Reencolado)" suffix while intentos is below
     * limiteintentos. Status 0 reads as queued under that same condition and as cancelled
     * otherwise. Any other value is decoded from its units digit: 62613 gives 3, CANCEL, then
     * "Cancelada". A small unlisted status such as 2 gives -8 and ends as N/A.
     */
    public static String getEstadoCanal(Mensaje mensaje){
        switch (mensaje.getStatus()){
            case -1:
                return "Llamada Recibida";
            case 0:
                if (mensaje.getIntentos() < mensaje.getLimiteintentos()) {
                    return "Llamada en cola de marcacion";
                }
                return "Llamada Cancelada";
            case 1:
                return "Contestada";
            case 304:
                if (mensaje.getIntentos() < mensaje.getLimiteintentos()) {
                    return "Ocupado (Reencolado)";
                }
                return "Ocupado";
            case 305:
                if (mensaje.getIntentos() < mensaje.getLimiteintentos()) {
                    return "No contestada (Reencolado)";
                }   
                return "No contestada";
            case 306:
                if (mensaje.getIntentos() < mensaje.getLimiteintentos()) {
                    return "Abandonada (Reencolado)";
                }
                return "Abandonada";
            case 500:
                if (mensaje.getIntentos() < mensaje.getLimiteintentos()) {
                    return "Error desconocido (Reencolado)";
                }   
                return "Error desconocido";
            case 501: case 503:
                return "Error interno";
            case 502:
                return "Tiempo limite excedido";
            default:
                return Util.getChannelStatusTranslate(Util.getChannelStatus(Util.getEstadoCanalFromDBCode(mensaje.getStatus())));
        }
    }
    
    /**
     * Uses the same fixed cases as getEstadoCanal, but the default decodes the Vicidial part
     * instead. Example: 62613 gives code 26, position 16, SALE, then "Objetivo cumplido". Status 2
     * gives (2 - 60000) / 100 = -599, which becomes position -609 and ends as N/A.
     */
    public static String getEstadoMarcado(Mensaje mensaje){
        switch (mensaje.getStatus()){
            case -1:
                return "Llamada Recibida";
            case 0:
                if (mensaje.getIntentos() < mensaje.getLimiteintentos()) {
                    return "Llamada en cola de marcacion";
                }
                return "Llamada Cancelada";
            case 1:
                return "Contestada";
            case 304:
                if (mensaje.getIntentos() < mensaje.getLimiteintentos()) {
                    return "Ocupado (Reencolado)";
                }
                return "Ocupado";
            case 305:
                if (mensaje.getIntentos() < mensaje.getLimiteintentos()) {
                    return "No contestada (Reencolado)";
                }   
                return "No contestada";
            case 306:
                if (mensaje.getIntentos() < mensaje.getLimiteintentos()) {
                    return "Abandonada (Reencolado)";
                }
                return "Abandonada";
            case 500:
                if (mensaje.getIntentos() < mensaje.getLimiteintentos()) {
                    return "Error desconocido (Reencolado)";
                }   
                return "Error desconocido";
            case 501: case 503:
                return "Error interno";
            case 502:
                return "Tiempo limite excedido";
            default:
                return Util.getVicidialStatusTranslate(Util.getVicidialStatus(Util.getVicidialStatusPositionFromVicidialStatusCode(Util.getVicidialStatusCodeFromDBCode(mensaje.getStatus()))));
        }
    }
}
