/*
 * Holds one carrier's id, tipo, troncal, nombre and telefono, built from arguments, from the
 * current ResultSet row, or from fixed test values.
 */
package mx.solmefen.blastermanager.Modelos;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Carrier {

    private int id;
    private String tipo;
    private String troncal;
    private String nombre;
    private String telefono;

    public Carrier(int id, String tipo, String troncal, String nombre, String telefono) {
        this.id = id;
        this.tipo = tipo;
        this.troncal = troncal;
        this.nombre = nombre;
        this.telefono = telefono;
    }

    /**
     * Reads the id from the column idCarrier, not id; a missing column throws SQLException.
     */
    public Carrier(ResultSet rs) throws SQLException {
        this(rs.getInt("idCarrier"),
                rs.getString("tipo"),
                rs.getString("troncal"),
                rs.getString("nombre"),
                rs.getString("telefono"));
    }

    /**
     * Default used by the no-argument Campania constructor.
     */
    public Carrier() {
        this(1, "TEST", "BlasterTrunk", "BlasterTrunk", "55500000");
    }

}
