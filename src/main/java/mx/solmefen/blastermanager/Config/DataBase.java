package mx.solmefen.blastermanager.Config;

/**
 * Datos de conexion de una base de datos. SnakeYAML la construye con el constructor sin
 * argumentos y los setters; MyConnection se conecta a url+nombre.
 */
public class DataBase {

    private String url;
    private String nombre;
    private String usuario;
    private String password;

    public DataBase() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
