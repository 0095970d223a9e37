/*
 * Reads campaigns from tbl_Campana, and every query filters on visible = TRUE. Each method opens
 * its own connection from the configured database and closes it in finally. getCampaniaById builds
 * a full Campania from one row, and the paged method collects ids and then calls that lookup once
 * per id. The two list methods build lighter Campania objects from only id, intentos, nombre and
 * abandonos.
 */
package mx.solmefen.blastermanager.Controladores;

import java.io.FileNotFoundException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import mx.solmefen.blastermanager.Config.Archivo;
import mx.solmefen.blastermanager.Config.Configuracion;
import mx.solmefen.blastermanager.Modelos.Campania;
import mx.solmefen.blastermanager.Modelos.Usuario;

import org.RenriTra.DataBase.MyConnection.MyConnection;

public class CampaniaDatos {
	
	/**
	 * Returns null when the id is missing or the campaign is not visible. The selected column list
	 * is what the Campania(ResultSet) constructor reads from.
	 */
	public static Campania getCampaniaById(int id) throws SQLException, FileNotFoundException {
		Campania campania = null;
		MyConnection myConnection = new MyConnection(new Configuracion(Archivo.getConfigPathByOS()).getBaseBlaster());
		myConnection.open("");
		try {
		
			String query = "SELECT id,intentos,visible,nombre,teltransfer,fechainicio,fechafin,id_usuario,idCarrier,idBlacklist,visible,activado,pausa,transferir,abandonos,velocidad FROM tbl_Campana WHERE id = ? AND visible = TRUE LIMIT 1";		
			PreparedStatement pstmt = myConnection.metodoSuperSecreto(query, "SECRET_PLACEHOLDER");
			pstmt.setInt(1, id);
			ResultSet rs = pstmt.executeQuery();
			if (rs.next()){
				campania = new Campania(rs);			
			}
		} finally {
			myConnection.close();
		}
		return campania;
	}
	
	/**
	 * pagina is zero-based and the offset is pagina*limite, so pagina 2 with limite 20 skips 40
	 * rows and returns up to 20.
	 */
	public static ArrayList<Campania> getCampaniasVisiblesByUsuario(Usuario usuario,int limite,int pagina) throws FileNotFoundException, SQLException{
		ArrayList<Campania> tmp = new ArrayList<>();
		MyConnection myConnection = new MyConnection(new Configuracion(Archivo.getConfigPathByOS()).getBaseBlaster());
		myConnection.open("");				
		try {
		
			String query = "SELECT id FROM tbl_Campana WHERE id_Usuario = ? AND visible = TRUE LIMIT ?,?";		
			PreparedStatement pstmt = myConnection.metodoSuperSecreto(query, "SECRET_PLACEHOLDER");
			pstmt.setInt(1, usuario.getId());
			pstmt.setInt(2, pagina*limite);
			pstmt.setInt(3, limite);
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()){
				// Each id calls getCampaniaById, which opens its own connection while this one
				// stays open, so a page of 20 ids uses 21 connections. There is no ORDER BY, so
				// ids arrive in whatever order the database returns them.
				tmp.add(getCampaniaById(rs.getInt("id")));			
			}
		} finally {
			myConnection.close();
		}
		return tmp;
	}
	
	/**
	 * Returns every visible campaign of the user with no paging, or an empty list when there are
	 * none.
	 */
	public static ArrayList<Campania> listCampaniasVisiblesByUsuario(Usuario usuario) throws FileNotFoundException, SQLException{
		ArrayList<Campania> tmp = new ArrayList<>();
		MyConnection myConnection = new MyConnection(new Configuracion(Archivo.getConfigPathByOS()).getBaseBlaster());
		myConnection.open("");				
		try {
		
			String query = "SELECT id,nombre,intentos,abandonos FROM tbl_Campana WHERE id_Usuario = ? AND visible = TRUE";		
			PreparedStatement pstmt = myConnection.metodoSuperSecreto(query, "SECRET_PLACEHOLDER");
			pstmt.setInt(1, usuario.getId());		
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()){
				tmp.add(new Campania(rs.getInt("id"), rs.getInt("intentos"), rs.getString("nombre"), rs.getBoolean("abandonos")));			
			}
		} finally {
			myConnection.close();
		}
		return tmp;
	}

	public static ArrayList<Campania> listCampaniasVisiblesYActivasByUsuario(Usuario usuario) throws FileNotFoundException, SQLException {
		ArrayList<Campania> tmp = new ArrayList<>();
		MyConnection myConnection = new MyConnection(new Configuracion(Archivo.getConfigPathByOS()).getBaseBlaster());
		myConnection.open("");				
		try {
		
			// Besides activado true and pausa false, date and time of day are checked separately.
			// Today must fall within the start and end dates, and the current time within the
			// start and end times. A campaign whose time parts are 09:00 and 18:00 is left out at
			// 20:00 on any day of its range.
			String query =  "SELECT id,nombre,intentos,abandonos FROM tbl_Campana WHERE id_Usuario = ? AND activado = TRUE AND pausa = FALSE AND visible = TRUE AND " + 
							"DATE(fechafin) >= CURDATE() AND DATE(fechainicio) <= CURDATE() AND TIME(fechafin)>=CURTIME() AND TIME(fechainicio)<=CURTIME()";
			PreparedStatement pstmt = myConnection.metodoSuperSecreto(query, "SECRET_PLACEHOLDER");		
			pstmt.setInt(1, usuario.getId());		
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()){
				tmp.add(new Campania(rs.getInt("id"), rs.getInt("intentos"), rs.getString("nombre"), rs.getBoolean("abandonos")));			
			}
		} finally {
			myConnection.close();
		}
		
		return tmp;
	}

}
