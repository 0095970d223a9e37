/*
 * Loads a single blacklist row by id from tbl_Blacklist. Each call opens a fresh MyConnection from
 * the database that the configuration's getBaseBlaster names, and closes it in a finally block.
 */
package mx.solmefen.blastermanager.Controladores;

import java.io.FileNotFoundException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import mx.solmefen.blastermanager.Config.Archivo;
import mx.solmefen.blastermanager.Config.Configuracion;
import mx.solmefen.blastermanager.Modelos.Blacklist;

import org.RenriTra.DataBase.MyConnection.MyConnection;

public class BlacklistDatos {
	
	/**
	 * Returns null when no blacklist has the id. Otherwise the Blacklist is built from the row's
	 * id, nombre, id_usuario, visible and general columns, and LIMIT 1 keeps at most one row.
	 */
	public static Blacklist getBlacklistById(int id) throws FileNotFoundException, SQLException {
		Blacklist blacklist = null;
		MyConnection myConnection = new MyConnection(new Configuracion(Archivo.getConfigPathByOS()).getBaseBlaster());
		myConnection.open("");
		try {
		
			String query = "SELECT id,nombre,id_usuario,visible,general FROM tbl_Blacklist WHERE id = ? LIMIT 1";		
			PreparedStatement pstmt = myConnection.metodoSuperSecreto(query, "SECRET_PLACEHOLDER");
			pstmt.setInt(1, id);
			ResultSet rs = pstmt.executeQuery();
			if (rs.next()){
				blacklist = new Blacklist(rs);			
			}
		} finally {
			myConnection.close();
		}
		return blacklist ;
	}
	

}
