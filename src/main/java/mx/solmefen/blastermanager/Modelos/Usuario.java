package mx.solmefen.blastermanager.Modelos;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.RenriTra.Cifrados.DES.Des;
import org.RenriTra.Funciones.Funciones;

public class Usuario {

    private int id;
    private int tipo;
    private int pago;
    private int contador;
    private int nuevomenu;
    private boolean activo;
    private String usuario;
    private String password;
    private String email;
    private String nombre;
    private String celular;
    private String detalle;
    private String token;
    private double costo;
    private Date expiracion;

    public Usuario(int id, int tipo, int pago, int contador, boolean activo, int nuevomenu, String usuario, String password, String email, String nombre, String celular, String detalle, String token, double costo, Date expiracion) {
        this.id = id;
        this.tipo = tipo;
        this.pago = pago;
        this.contador = contador;
        this.activo = activo;
        this.nuevomenu = nuevomenu;
        this.usuario = usuario;
        this.password = password;
        this.email = email;
        this.nombre = nombre;
        this.celular = celular;
        this.detalle = detalle;
        this.token = token;
        this.costo = costo;
        this.expiracion = expiracion;
    }

    public Usuario(ResultSet rs) throws SQLException {
        this(rs.getInt("id"),
                rs.getInt("tipo"),
                rs.getInt("pago"),
                rs.getInt("contador"),
                rs.getBoolean("activado"),
                rs.getInt("nuevomenu"),
                Funciones.quitHTML(new Des().F_Cifrar(rs.getString("usuario"), "CHANGEME", 1, 0, 0, 0)),
                Funciones.quitHTML(new Des().F_Cifrar(rs.getString("password"), "CHANGEME", 1, 0, 0, 0)),
                rs.getString("email"),
                rs.getString("nombre"),
                rs.getString("celular"),
                rs.getString("detalle"),
                rs.getString("token"),
                rs.getDouble("costo"),
                rs.getDate("expiracion"));
    }

    public Usuario() {
        this(1, 1, 1, 0, true, 1, "usuarioprueba", "12345", "usuario@correo.example", "Usuario Prueba", "5550000000", "TEST USER", "XD", 100, null);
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
     * Obtiene tipo.
     *
     * @return tipo.
     */
    public int getTipo() {
        return tipo;
    }

    /**
     * Marca el valor tipo.
     *
     * @param tipo El nuevo valor de tipo.
     */
    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    /**
     * Obtiene pago.
     *
     * @return pago.
     */
    public int getPago() {
        return pago;
    }

    /**
     * Marca el valor pago.
     *
     * @param pago El nuevo valor de pago.
     */
    public void setPago(int pago) {
        this.pago = pago;
    }

    /**
     * Obtiene contador.
     *
     * @return contador.
     */
    public int getContador() {
        return contador;
    }

    /**
     * Marca el valor contador.
     *
     * @param contador El nuevo valor de contador.
     */
    public void setContador(int contador) {
        this.contador = contador;
    }

    /**
     * Obtiene nuevomenu.
     *
     * @return nuevomenu.
     */
    public int getNuevomenu() {
        return nuevomenu;
    }

    /**
     * Marca el valor nuevomenu.
     *
     * @param nuevomenu El nuevo valor de nuevomenu.
     */
    public void setNuevomenu(int nuevomenu) {
        this.nuevomenu = nuevomenu;
    }

    /**
     * Obtiene activo.
     *
     * @return activo.
     */
    public boolean isActivo() {
        return activo;
    }

    /**
     * Marca el valor activo.
     *
     * @param activo El nuevo valor de activo.
     */
    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    /**
     * Obtiene usuario.
     *
     * @return usuario.
     */
    public String getUsuario() {
        return usuario;
    }

    /**
     * Marca el valor usuario.
     *
     * @param usuario El nuevo valor de usuario.
     */
    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    /**
     * Obtiene password.
     *
     * @return password.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Marca el valor password.
     *
     * @param password El nuevo valor de password.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Obtiene email.
     *
     * @return email.
     */
    public String getEmail() {
        return email;
    }

    /**
     * Marca el valor email.
     *
     * @param email El nuevo valor de email.
     */
    public void setEmail(String email) {
        this.email = email;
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
     * Obtiene celular.
     *
     * @return celular.
     */
    public String getCelular() {
        return celular;
    }

    /**
     * Marca el valor celular.
     *
     * @param celular El nuevo valor de celular.
     */
    public void setCelular(String celular) {
        this.celular = celular;
    }

    /**
     * Obtiene detalle.
     *
     * @return detalle.
     */
    public String getDetalle() {
        return detalle;
    }

    /**
     * Marca el valor detalle.
     *
     * @param detalle El nuevo valor de detalle.
     */
    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }

    /**
     * Obtiene token.
     *
     * @return token.
     */
    public String getToken() {
        return token;
    }

    /**
     * Marca el valor token.
     *
     * @param token El nuevo valor de token.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Obtiene costo.
     *
     * @return costo.
     */
    public double getCosto() {
        return costo;
    }

    /**
     * Marca el valor costo.
     *
     * @param costo El nuevo valor de costo.
     */
    public void setCosto(double costo) {
        this.costo = costo;
    }

    /**
     * Obtiene expiracion.
     *
     * @return expiracion.
     */
    public Date getExpiracion() {
        return expiracion;
    }

    /**
     * Marca el valor expiracion.
     *
     * @param expiracion El nuevo valor de expiracion.
     */
    public void setExpiracion(Date expiracion) {
        this.expiracion = expiracion;
    }
}
