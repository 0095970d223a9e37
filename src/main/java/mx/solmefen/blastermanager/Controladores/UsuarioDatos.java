/*
 * Loads a single user row from tbl_Usuario by id, through a connection opened and closed within
 * the call.
 */
package mx.solmefen.blastermanager.Controladores;

import java.io.FileNotFoundException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import mx.solmefen.blastermanager.Config.Archivo;
import mx.solmefen.blastermanager.Config.Configuracion;
import mx.solmefen.blastermanager.Modelos.Usuario;

import org.RenriTra.DataBase.MyConnection.MyConnection;

public class UsuarioDatos {
	/**
	 * Returns null when no row matches. Otherwise the Usuario is built from the current row's
	 * sixteen selected columns. The query text is built before open, and open runs before the try
	 * whose finally closes the connection.
	 */
	public static Usuario getUsuarioById(int id) throws FileNotFoundException, SQLException {
		Usuario usuario = null;		
		MyConnection myConnection = new MyConnection(new Configuracion(Archivo.getConfigPathByOS()).getBaseBlaster());
		String query = "SELECT id, usuario, password, tipo, pago, contador, costo, email, nombre, celular, detalle, expiracion, activado, lada, nuevomenu, token"
					 + " FROM tbl_Usuario WHERE id = ? LIMIT 1";
		myConnection.open("");
		try {
		
			PreparedStatement pstmt = myConnection.metodoSuperSecreto(query,"SECRET_PLACEHOLDER");
			pstmt.setInt(1, id);
			ResultSet rs = pstmt.executeQuery();
			if (rs.next()) {
				usuario = new Usuario(rs);			
			}
		} finally {
			myConnection.close();
		}
		return usuario;		
	}
}
