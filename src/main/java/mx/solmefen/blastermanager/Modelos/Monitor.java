/*
 * Copies one row of a grouped count query into fields. The caller must already have moved the
 * ResultSet cursor onto that row.
 */
package mx.solmefen.blastermanager.Modelos;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Un renglon del monitor: cuantos mensajes hay de un status en una hora.
 */
public class Monitor {

    private int status;
    private String fecha;
    private String fechacarga;
    private int hour;
    private int day;
    private int month;
    private int year;
    private long conteo;

    public Monitor(ResultSet rs) throws SQLException {
        this.status = rs.getInt("status");
        this.fecha = rs.getString("fecha");
        this.fechacarga = rs.getString("fechacarga");
        this.hour = rs.getInt("hour");
        this.day = rs.getInt("day");
        this.month = rs.getInt("month");
        this.year = rs.getInt("year");
        // The count is read from a column aliased C, so the query must use that alias.
        this.conteo = rs.getLong("C");
    }
}
