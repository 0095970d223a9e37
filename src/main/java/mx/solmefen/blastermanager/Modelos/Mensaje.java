package mx.solmefen.blastermanager.Modelos;

import java.io.FileNotFoundException;
import java.sql.ResultSet;
import java.sql.SQLException;

import mx.solmefen.blastermanager.Controladores.CampaniaDatos;
import mx.solmefen.blastermanager.Controladores.UsuarioDatos;
import mx.solmefen.blastermanager.Util;

import org.RenriTra.Cifrados.DES.Des;
import org.RenriTra.Funciones.Funciones;

public class Mensaje {

    private int id;
    private int status;
    private int bam;
    private int intentos;
    private int duracion;
    private int limiteintentos;
    private int archivo;
    private String telefono;
    private String contenido;
    private String cuenta;
    private String campana;
    private String voz;
    private String estadoCanal;
    private String estadoMarcado;
    private String detalleStatus;
    private Usuario usuario;
    private String fecha;
    private String fechacarga;
    private Campania campania;
    private boolean transferido;
    private boolean archivado;

    public Mensaje(int id, int status, int bam, int intentos, int duracion, int limiteintentos, int archivo, String telefono, String contenido, String cuenta, String campana, String voz, String estadoCanal, String estadoMarcado, Usuario usuario, String fecha, String fechacarga, Campania campania, boolean transferido, boolean archivado) {
        this.id = id;
        this.status = status;
        this.bam = bam;
        this.intentos = intentos;
        this.duracion = duracion;
        this.limiteintentos = limiteintentos;
        this.archivo = archivo;
        this.telefono = telefono;
        this.contenido = contenido;
        this.cuenta = cuenta;
        this.estadoCanal = estadoCanal;
        this.estadoMarcado = estadoMarcado;
        this.campana = campana;
        this.voz = voz;
        this.usuario = usuario;
        this.fecha = fecha;
        this.fechacarga = fechacarga;
        this.campania = campania;
        this.transferido = transferido;
        this.archivado = archivado;
    }

    public Mensaje(ResultSet rs) throws FileNotFoundException, SQLException {
        this(
                rs.getInt("id"),
                rs.getInt("status"),
                rs.getInt("id_Bam"),
                rs.getInt("intentos"),
                rs.getInt("duracion"),
                rs.getInt("limiteintentos"),
                rs.getInt("archivo"),
                Funciones.quitHTML(new Des().F_Cifrar(rs.getString("Telefono"), "CHANGEME", 1, 0, 0, 0)),
                Funciones.quitHTML(new Des().F_Cifrar(rs.getString("Contenido"), "CHANGEME", 1, 0, 0, 0)),
                Funciones.quitHTML(new Des().F_Cifrar(rs.getString("Cuentas"), "CHANGEME", 1, 0, 0, 0)),
                Funciones.quitHTML(new Des().F_Cifrar(rs.getString("Campana"), "CHANGEME", 1, 0, 0, 0)),
                rs.getString("voz"),
                Util.getChannelStatusTranslate(Util.getChannelStatus(Util.getEstadoCanalFromDBCode(rs.getInt("status")))),
                Util.getVicidialStatusTranslate(Util.getVicidialStatus(Util.getVicidialStatusPositionFromVicidialStatusCode(Util.getVicidialStatusCodeFromDBCode(rs.getInt("status"))))),
                UsuarioDatos.getUsuarioById(rs.getInt("id_usuario")),
                rs.getString("fecha"),
                rs.getString("fechacarga"),
                CampaniaDatos.getCampaniaById(rs.getInt("id_campana")),
                !rs.getString("transfer").equals("no"),
                rs.getBoolean("archivado")
        );

        switch (this.status) {
            case 0: //BlasterDB: 0=En cola de marcacion
                if (this.intentos < this.campania.getIntentos()) {
                    this.detalleStatus = "En cola";
                } else {
                    this.detalleStatus = "Llamadas cargadas erroneamente o canceladas";
                }
                this.estadoCanal = "En cola de marcacion";
                this.estadoMarcado = "En cola de marcacion";
                break;
            case 1: //BlasterDB: 1=Respuesta success(normal)
                this.estadoCanal = "Contestada";
                this.estadoMarcado = "Contestada";
                this.detalleStatus = "Contestada";
                break;
            case 304: //BlasterDB: 304=Telefono ocupado
                this.estadoMarcado = "Ocupado";
                this.detalleStatus = "Ocupado";
                break;
            case 305: //BlasterDB: 305=No contestada
                this.detalleStatus = "No contestada";
                this.estadoMarcado = "Buzón de voz";
                this.estadoCanal = "Maquina contestadora";
                break;
            case 306:
                this.estadoCanal = "Abandonada";
                this.estadoMarcado = "Abandonada";
                this.detalleStatus = "Abandonada";
                break;
            case 500:
                this.estadoMarcado = "Error Desconocido";
                this.detalleStatus = "Error Desconocido";
                break;
            case 501:
                this.estadoCanal = "Error interno";
                this.estadoMarcado = "Error interno";
                this.detalleStatus = "Sin estado conocido";
                break;
            case 502: //BlasterDB: 502=Exceso de tiempo de la espera de status
                this.estadoCanal = "Error interno";
                this.estadoMarcado = "Error interno";
                this.detalleStatus = "Tiempo limite excedido";
                break;
            case 503:
                this.estadoCanal = "Error interno";
                this.estadoMarcado = "Error interno";
                this.detalleStatus = "Sin detalle";
                break;
        }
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
     * Obtiene status.
     *
     * @return status.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Marca el valor status.
     *
     * @param status El nuevo valor de status.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Obtiene bam.
     *
     * @return bam.
     */
    public int getBam() {
        return bam;
    }

    /**
     * Marca el valor bam.
     *
     * @param bam El nuevo valor de bam.
     */
    public void setBam(int bam) {
        this.bam = bam;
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
     * Obtiene duracion.
     *
     * @return duracion.
     */
    public int getDuracion() {
        return duracion;
    }

    /**
     * Marca el valor duracion.
     *
     * @param duracion El nuevo valor de duracion.
     */
    public void setDuracion(int duracion) {
        this.duracion = duracion;
    }

    /**
     * Obtiene telefono.
     *
     * @return telefono.
     */
    public String getTelefono() {
        return telefono;
    }

    /**
     * Marca el valor telefono.
     *
     * @param telefono El nuevo valor de telefono.
     */
    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    /**
     * Obtiene contenido.
     *
     * @return contenido.
     */
    public String getContenido() {
        return contenido;
    }

    /**
     * Marca el valor contenido.
     *
     * @param contenido El nuevo valor de contenido.
     */
    public void setContenido(String contenido) {
        this.contenido = contenido;
    }

    /**
     * Obtiene cuenta.
     *
     * @return cuenta.
     */
    public String getCuenta() {
        return cuenta;
    }

    /**
     * Marca el valor cuenta.
     *
     * @param cuenta El nuevo valor de cuenta.
     */
    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    /**
     * Obtiene campana.
     *
     * @return campana.
     */
    public String getCampana() {
        return campana;
    }

    /**
     * Marca el valor campana.
     *
     * @param campana El nuevo valor de campana.
     */
    public void setCampana(String campana) {
        this.campana = campana;
    }

    /**
     * Obtiene voz.
     *
     * @return voz.
     */
    public String getVoz() {
        return voz;
    }

    /**
     * Marca el valor voz.
     *
     * @param voz El nuevo valor de voz.
     */
    public void setVoz(String voz) {
        this.voz = voz;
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
     * Obtiene fecha.
     *
     * @return fecha.
     */
    public String getFecha() {
        return fecha;
    }

    /**
     * Marca el valor fecha.
     *
     * @param fecha El nuevo valor de fecha.
     */
    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    /**
     * Obtiene fechaCarga.
     *
     * @return fechaCarga.
     */
    public String getFechacarga() {
        return fechacarga;
    }

    /**
     * Marca el valor fechaCarga.
     *
     * @param fechacarga El nuevo valor de fechaCarga.
     */
    public void setFechacarga(String fechacarga) {
        this.fechacarga = fechacarga;
    }

    /**
     * Obtiene campania.
     *
     * @return campania.
     */
    public Campania getCampania() {
        return campania;
    }

    /**
     * Marca el valor campania.
     *
     * @param campania El nuevo valor de campania.
     */
    public void setCampania(Campania campania) {
        this.campania = campania;
    }

    /**
     * Obtiene transferido.
     *
     * @return transferido.
     */
    public boolean isTransferido() {
        return transferido;
    }

    /**
     * Marca el valor transferido.
     *
     * @param transferido El nuevo valor de transferido.
     */
    public void setTransferido(boolean transferido) {
        this.transferido = transferido;
    }

    /**
     * Obtiene limiteintentos.
     *
     * @return limiteintentos.
     */
    public int getLimiteintentos() {
        return limiteintentos;
    }

    /**
     * Marca el valor limiteintentos.
     *
     * @param limiteintentos El nuevo valor de limiteintentos.
     */
    public void setLimiteintentos(int limiteintentos) {
        this.limiteintentos = limiteintentos;
    }

    public String getEstadoCanal() {
        return estadoCanal;
    }

    public void setEstadoCanal(String estadoCanal) {
        this.estadoCanal = estadoCanal;
    }

    public String getEstadoMarcado() {
        return estadoMarcado;
    }

    public void setEstadoMarcado(String estadoMarcado) {
        this.estadoMarcado = estadoMarcado;
    }

    public String getDetalleStatus() {
        return detalleStatus;
    }

    public void setDetalleStatus(String detalleStatus) {
        this.detalleStatus = detalleStatus;
    }

    public boolean isArchivado() {
        return archivado;
    }

    public void setArchivado(boolean archivado) {
        this.archivado = archivado;
    }

    public int getArchivo() {
        return archivo;
    }

    public void setArchivo(int archivo) {
        this.archivo = archivo;
    }

}
