package mx.solmefen.blastermanager.Modelos;

import java.io.FileNotFoundException;
import java.sql.ResultSet;
import java.sql.SQLException;

import mx.solmefen.blastermanager.Controladores.UsuarioDatos;

public class Blacklist {

    private int id;
    private Usuario usuario;
    private boolean visible;
    private boolean general;

    public Blacklist(int id, Usuario usuario, boolean visible, boolean general) {
        this.id = id;
        this.usuario = usuario;
        this.visible = visible;
        this.general = general;
    }

    public Blacklist(ResultSet rs) throws SQLException, FileNotFoundException {
        this(rs.getInt("id"),
                UsuarioDatos.getUsuarioById(rs.getInt("id_usuario")),
                rs.getBoolean("visible"),
                rs.getBoolean("general"));
    }

    public Blacklist() {
        this(1, new Usuario(), true, false);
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
     * Obtiene general.
     *
     * @return general.
     */
    public boolean isGeneral() {
        return general;
    }

    /**
     * Marca el valor general.
     *
     * @param general El nuevo valor de general.
     */
    public void setGeneral(boolean general) {
        this.general = general;
    }
}
