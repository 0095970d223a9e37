package mx.solmefen.blastermanager.Modelos;

import java.io.FileNotFoundException;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

import mx.solmefen.blastermanager.Controladores.BlacklistDatos;
import mx.solmefen.blastermanager.Controladores.CarrierDatos;
import mx.solmefen.blastermanager.Controladores.UsuarioDatos;

import org.RenriTra.Cifrados.DES.Des;
import org.RenriTra.Funciones.Funciones;

public class Campania {

    private int id;
    private int intentos;
    private int velocidad;
    private String nombre;
    private String telefonoDestinoTransferencia;
    private Date fechaInicio;
    private Date fechaFin;
    private Usuario usuario;
    private Carrier carrier;
    private Blacklist blacklist;
    private boolean visible;
    private boolean activa;
    private boolean pausada;
    private boolean transferenciaActiva;
    private boolean reencolarAbandonos;

    public Campania(int id, int intentos, String nombre, String telefonoDestinoTransferencia, Date fechaInicio, Date fechaFin, Usuario usuario, Carrier carrier, Blacklist blacklist, boolean visible, boolean activa, boolean pausada, boolean transferenciaActiva, boolean reencolarAbandonos, int velocidad) {
        this.id = id;
        this.intentos = intentos;
        this.nombre = nombre;
        this.telefonoDestinoTransferencia = telefonoDestinoTransferencia;
        this.fechaInicio = fechaInicio;
        this.fechaFin = fechaFin;
        this.usuario = usuario;
        this.carrier = carrier;
        this.blacklist = blacklist;
        this.visible = visible;
        this.activa = activa;
        this.pausada = pausada;
        this.transferenciaActiva = transferenciaActiva;
        this.reencolarAbandonos = reencolarAbandonos;
        this.velocidad = velocidad;
    }

    public Campania(ResultSet rs) throws SQLException, FileNotFoundException {
        this(rs.getInt("id"),
                rs.getInt("intentos"),
                Funciones.quitHTML(new Des().F_Cifrar(rs.getString("nombre"), "CHANGEME", 1, 0, 0, 0)),
                rs.getString("teltransfer"),
                rs.getDate("fechainicio"),
                rs.getDate("fechafin"),
                UsuarioDatos.getUsuarioById(rs.getInt("id_usuario")),
                CarrierDatos.getCarrierById(rs.getInt("idCarrier")),
                BlacklistDatos.getBlacklistById(rs.getInt("idBlacklist")),
                rs.getBoolean("visible"),
                rs.getBoolean("activado"),
                rs.getBoolean("pausa"),
                rs.getBoolean("transferir"),
                rs.getBoolean("abandonos"),
                rs.getInt("velocidad"));
    }

    public Campania(int id, int intentos, String nombre) {
        this(id, intentos, nombre, null, null, null, null, null, null, true, true, false, true, true, 0);
    }
    public Campania(int id, int intentos, String nombre,boolean reencolarAbandonos) {
        this(id, intentos, nombre, null, null, null, null, null, null, true, true, false, true, reencolarAbandonos, 0);
    }
    public Campania() {
        this(1, 5, "Campaña de prueba", "5550000000", null, null, new Usuario(), new Carrier(), new Blacklist(), true, true, false, true, true, 0);
    }

    /**
     * Obtiene id.
     *
     * @return id.
     */
    public int getId() {
        return id;
    }

    /**
     * Marca el valor id.
     *
     * @param id El nuevo valor de id.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Obtiene intentos.
     *
     * @return intentos.
     */
    public int getIntentos() {
        return intentos;
    }

    /**
     * Marca el valor intentos.
     *
     * @param intentos El nuevo valor de intentos.
     */
    public void setIntentos(int intentos) {
        this.intentos = intentos;
    }

    /**
     * Obtiene nombre.
     *
     * @return nombre.
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * Marca el valor nombre.
     *
     * @param nombre El nuevo valor de nombre.
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Obtiene telefonoDestinoTransferencia.
     *
     * @return telefonoDestinoTransferencia.
     */
    public String getTelefonoDestinoTransferencia() {
        return telefonoDestinoTransferencia;
    }

    /**
     * Marca el valor telefonoDestinoTransferencia.
     *
     * @param telefonoDestinoTransferencia El nuevo valor de
     * telefonoDestinoTransferencia.
     */
    public void setTelefonoDestinoTransferencia(String telefonoDestinoTransferencia) {
        this.telefonoDestinoTransferencia = telefonoDestinoTransferencia;
    }

    /**
     * Obtiene fechaInicio.
     *
     * @return fechaInicio.
     */
    public Date getFechaInicio() {
        return fechaInicio;
    }

    /**
     * Marca el valor fechaInicio.
     *
     * @param fechaInicio El nuevo valor de fechaInicio.
     */
    public void setFechaInicio(Date fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    /**
     * Obtiene fechaFin.
     *
     * @return fechaFin.
     */
    public Date getFechaFin() {
        return fechaFin;
    }

    /**
     * Marca el valor fechaFin.
     *
     * @param fechaFin El nuevo valor de fechaFin.
     */
    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    /**
     * Obtiene usuario.
     *
     * @return usuario.
     */
    public Usuario getUsuario() {
        return usuario;
    }

    /**
     * Marca el valor usuario.
     *
     * @param usuario El nuevo valor de usuario.
     */
    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Obtiene carrier.
     *
     * @return carrier.
     */
    public Carrier getCarrier() {
        return carrier;
    }

    /**
     * Marca el valor carrier.
     *
     * @param carrier El nuevo valor de carrier.
     */
    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    /**
     * Obtiene blacklist.
     *
     * @return blacklist.
     */
    public Blacklist getBlacklist() {
        return blacklist;
    }

    /**
     * Marca el valor blacklist.
     *
     * @param blacklist El nuevo valor de blacklist.
     */
    public void setBlacklist(Blacklist blacklist) {
        this.blacklist = blacklist;
    }

    /**
     * Obtiene visible.
     *
     * @return visible.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Marca el valor visible.
     *
     * @param visible El nuevo valor de visible.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Obtiene activa.
     *
     * @return activa.
     */
    public boolean isActiva() {
        return activa;
    }

    /**
     * Marca el valor activa.
     *
     * @param activa El nuevo valor de activa.
     */
    public void setActiva(boolean activa) {
        this.activa = activa;
    }

    /**
     * Obtiene pausada.
     *
     * @return pausada.
     */
    public boolean isPausada() {
        return pausada;
    }

    /**
     * Marca el valor pausada.
     *
     * @param pausada El nuevo valor de pausada.
     */
    public void setPausada(boolean pausada) {
        this.pausada = pausada;
    }

    /**
     * Obtiene transferenciaActiva.
     *
     * @return transferenciaActiva.
     */
    public boolean isTransferenciaActiva() {
        return transferenciaActiva;
    }

    /**
     * Marca el valor transferenciaActiva.
     *
     * @param transferenciaActiva El nuevo valor de transferenciaActiva.
     */
    public void setTransferenciaActiva(boolean transferenciaActiva) {
        this.transferenciaActiva = transferenciaActiva;
    }

    /**
     * Obtiene reencolarAbandonos.
     *
     * @return reencolarAbandonos.
     */
    public boolean isReencolarAbandonos() {
        return reencolarAbandonos;
    }

    /**
     * Marca el valor reencolarAbandonos.
     *
     * @param reencolarAbandonos El nuevo valor de reencolarAbandonos.
     */
    public void setReencolarAbandonos(boolean reencolarAbandonos) {
        this.reencolarAbandonos = reencolarAbandonos;
    }

    /**
     * Obtiene velocidad.
     * @return velocidad.
     */
    public int getVelocidad() {
        return velocidad;
    }

    /**
     * Marca el valor velocidad.
     * @param velocidad El nuevo valor de velocidad.
     */
    public void setVelocidad(int velocidad) {
        this.velocidad = velocidad;
    }
}
