/*
 * Looks up one carrier in tbl_Carrier by its idCarrier key, using a connection that is opened for
 * the call and closed in finally.
 */
package mx.solmefen.blastermanager.Controladores;

import java.io.FileNotFoundException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import mx.solmefen.blastermanager.Config.Archivo;
import mx.solmefen.blastermanager.Config.Configuracion;
import mx.solmefen.blastermanager.Modelos.Carrier;

import org.RenriTra.DataBase.MyConnection.MyConnection;

public class CarrierDatos {
	
	/**
	 * Returns null when no carrier has that id. Otherwise the five selected columns go to the
	 * Carrier(ResultSet) constructor.
	 */
	public static Carrier getCarrierById(int id) throws FileNotFoundException, SQLException {
		Carrier carrier = null;
		MyConnection myConnection = new MyConnection(new Configuracion(Archivo.getConfigPathByOS()).getBaseBlaster());
		myConnection.open("");
		try {
		
			String query = "SELECT idCarrier, tipo, troncal, nombre, telefono FROM tbl_Carrier WHERE idCarrier = ? LIMIT 1";		
			PreparedStatement pstmt = myConnection.metodoSuperSecreto(query, "SECRET_PLACEHOLDER");
			pstmt.setInt(1, id);
			ResultSet rs = pstmt.executeQuery();
			if (rs.next()){
				carrier = new Carrier(rs);			
			}
		} finally {
			myConnection.close();
		}
		return carrier ;
	}
}
