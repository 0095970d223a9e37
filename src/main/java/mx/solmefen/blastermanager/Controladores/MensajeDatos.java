/*
 * Queries messages of a set of campaigns by writing SQL text from status, visibility, phone and
 * campaign filters. It reads tbl_Mensaje and, on request, the per-campaign tables named
 * tbl_Mensaje_Campania_ followed by the id. One core method returns Mensaje rows, optionally
 * paged, and the other returns a single count. The remaining public methods, except
 * getMonitorMensajes and valorFecha, fix the status list and flags and delegate to those two.
 * getMonitorMensajes groups rows from both kinds of table by status and hour, and each querying
 * method opens its own connection and closes it in finally.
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
import mx.solmefen.blastermanager.Modelos.Mensaje;
import mx.solmefen.blastermanager.Modelos.Monitor;

import org.RenriTra.Cifrados.DES.Des;
import org.RenriTra.DataBase.MyConnection.MyConnection;

public class MensajeDatos {
	
	/**
	 * fechaEnvio orders by fecha instead of fechacarga, visible adds visible = TRUE, and noEn
	 * turns the status filter into NOT IN. telefono restricts results to one number unless it is
	 * null or the text "null", and historico adds the campaign tables. pagina -1 returns all rows;
	 * any other value pages with offset pagina*limite.
	 */
	public static ArrayList<Mensaje> getMensajesByStatusListAndCampaniasList(
			ArrayList<Campania> campanias, ArrayList<Integer> status,
			int limite, int pagina, boolean fechaEnvio,boolean visible,boolean noEn,String telefono,boolean historico) throws FileNotFoundException, SQLException {
		
		ArrayList<Mensaje> mensajes = new ArrayList<Mensaje>();
		
		MyConnection myConnection = new MyConnection(new Configuracion(Archivo.getConfigPathByOS()).getBaseBlaster());
		myConnection.open("");				
		try {
		
			String cadenaVisible = visible ? "AND visible = TRUE" : "";
			String cadenaStatus = "";
			String cadenaCampanias = "";
			String query_tbl_Mensaje_Campania_id = "";
			String cadenaOrden = fechaEnvio ? "ORDER BY fecha DESC, id ASC" : "ORDER BY fechacarga DESC, id ASC";		
			String cadenaLimite = pagina != -1 ? "LIMIT ?,?"  : "";
			System.out.println(telefono);
			// The phone is passed through Des().F_Cifrar, and the telefono column is compared with
			// that result rather than with the plain number.
			String cadenaTelefono = (telefono!=null&&!telefono.equalsIgnoreCase("null")) ? "AND telefono = '"+(new Des().F_Cifrar(telefono, "CHANGEME", 0, 0, 1, 1))+"'" : "";		
		
			for (int s : status)
				cadenaStatus += s + ",";
		
			// For status [1, 0] the loop yields "1,0,", and this drops the trailing comma to give
			// "1,0".
			if (cadenaStatus.charAt(cadenaStatus.length()-1) == ',')
				cadenaStatus = cadenaStatus.substring(0, cadenaStatus.length()-1);	
		
			for (Campania c : campanias){
				cadenaCampanias += c.getId() + ",";			
				// A campaign table is added only when a probe SELECT on it returns a row, so empty
				// tables and failing probes are both left out. Its rows come through SELECT *,1,
				// which needs the same column count as tbl_Mensaje for the UNION to run, and they
				// are tagged archivado 1 while tbl_Mensaje rows carry 0.
				if(historico)
					try {
						ResultSet rs = myConnection.hazSelect("SELECT id FROM `tbl_Mensaje_Campania_"+c.getId()+"` LIMIT 1");
						if (rs.next())
							query_tbl_Mensaje_Campania_id+= " UNION SELECT *,1 AS archivado FROM `tbl_Mensaje_Campania_"+c.getId()+"` WHERE status " + (noEn ? "NOT" : "") + " IN ("+cadenaStatus+") "+cadenaVisible+" " + cadenaTelefono;
					}catch (Exception e) {
						//Ocurrio esta madre porq no existe una tabla de un tipo de mensaje especifico con esa campania.
					}			
			}
		
			// Campaign ids [5, 7] become "5,7". An empty list becomes "0" so the IN clause stays
			// valid.
			if (cadenaCampanias.length() == 0)
				cadenaCampanias = "0";
			else if (cadenaCampanias.charAt(cadenaCampanias.length()-1) == ',')
				cadenaCampanias = cadenaCampanias.substring(0, cadenaCampanias.length()-1);	
		
			// ORDER BY and LIMIT follow every UNION part, so sorting and paging apply to the
			// merged rows. UNION also removes identical rows.
			String query = "SELECT *,0 AS archivado FROM tbl_Mensaje WHERE status " + (noEn ? "NOT" : "") + " IN ("+cadenaStatus+") "+cadenaVisible+" " + cadenaTelefono + " AND id_Campana IN ("+cadenaCampanias+")" + query_tbl_Mensaje_Campania_id + " " + cadenaOrden+" "+cadenaLimite+"";		
			PreparedStatement pstmt = myConnection.metodoSuperSecreto(query, "SECRET_PLACEHOLDER");
			// These are the only placeholders, because every other value is written into the SQL
			// text.
			if (pagina != -1){
				pstmt.setInt(1, pagina*limite);
				pstmt.setInt(2, limite);			
			}
			ResultSet rsMensajes = pstmt.executeQuery();
			while (rsMensajes.next())
				mensajes.add(new Mensaje(rsMensajes));
			System.out.println(pstmt.toString());
		} finally {
			myConnection.close();
		}
				
		return mensajes;									
	}	
	
	/**
	 * Follows the list method but without ordering or paging. discriminarPorIntentos adds
	 * intentos<limiteintentos to every part.
	 */
	public static long getConteoMensajesByStatusListAndCampaniasList(
			ArrayList<Campania> campanias, ArrayList<Integer> status,boolean visible,boolean noEn,String telefono,boolean historico,boolean discriminarPorIntentos) throws FileNotFoundException, SQLException {		
		
		long conteo = 0;
		MyConnection myConnection = new MyConnection(new Configuracion(Archivo.getConfigPathByOS()).getBaseBlaster());
		myConnection.open("");				
		try {
		
			String cadenaVisible = visible ? "AND visible = TRUE" : "";
			String cadenaStatus = "";
			String cadenaIntentos =  discriminarPorIntentos ? "AND intentos<limiteintentos" : "";
			String cadenaCampanias = "";
			String query_tbl_Mensaje_Campania_id = "";		
			String cadenaTelefono = (telefono!=null&&!telefono.equalsIgnoreCase("null")) ? "AND telefono = '"+(new Des().F_Cifrar(telefono, "CHANGEME", 0, 0, 1, 1))+"'" : "";		
		
			for (int s : status)
				cadenaStatus += s + ",";
		
			if (cadenaStatus.charAt(cadenaStatus.length()-1) == ',')
				cadenaStatus = cadenaStatus.substring(0, cadenaStatus.length()-1);	
		
			for (Campania c : campanias){
				cadenaCampanias += c.getId() + ",";			
				if(historico)
				try {
					ResultSet rs = myConnection.hazSelect("SELECT id FROM `tbl_Mensaje_Campania_"+c.getId()+"` LIMIT 1");
					// Each non-empty campaign table appends a "+ (SELECT COUNT...)" term that the
					// outer SELECT adds up. With 10 matches in tbl_Mensaje and 3 and 2 in two
					// campaign tables, CUENTA is 15.
					if (rs.next())
						query_tbl_Mensaje_Campania_id+= "+ (SELECT COUNT(id) FROM `tbl_Mensaje_Campania_"+c.getId()+"` WHERE status " + (noEn ? "NOT" : "") + " IN ("+cadenaStatus+") "+cadenaVisible+" " + cadenaTelefono + " " + cadenaIntentos+")";
				}catch (Exception e) {
					// A failing probe is printed, and that table is left out of the sum.
					e.printStackTrace();
				}			
			}
		
			if (cadenaCampanias.length() == 0)
				cadenaCampanias = "0";
			else if (cadenaCampanias.charAt(cadenaCampanias.length()-1) == ',')
				cadenaCampanias = cadenaCampanias.substring(0, cadenaCampanias.length()-1);			
					
			String query = "SELECT ((SELECT COUNT(id) FROM tbl_Mensaje WHERE status " + (noEn ? "NOT" : "") + " IN ("+cadenaStatus+") "+cadenaTelefono+" "+cadenaVisible+" " + cadenaIntentos + " AND id_Campana IN ("+cadenaCampanias+"))" + query_tbl_Mensaje_Campania_id + ") AS CUENTA";
			PreparedStatement pstmt = myConnection.metodoSuperSecreto(query, "SECRET_PLACEHOLDER");	
			ResultSet rsMensajes = pstmt.executeQuery();
			if (rsMensajes.next()){
				// CUENTA is read with getInt and widened to the long result.
				conteo = rsMensajes.getInt("CUENTA");
			}
		} finally {
			myConnection.close();
		}
				
		return conteo;  
	}
	
	/*MENSAJES ACOTADOS A CADA CAMPANIA_X_ID ---INICIO*/
	public static ArrayList<Mensaje> getMensajesVisiblesFromCampanias(ArrayList<Campania> campanias,int limite, int pagina,boolean fechaEnvio,String telefono) throws FileNotFoundException, SQLException {
		ArrayList<Integer> status = new ArrayList<>();
		status.add(-1);
		// noEn is true here, so the filter is status NOT IN (-1) on visible rows, and the campaign
		// tables are included.
		return getMensajesByStatusListAndCampaniasList(campanias, status, limite, pagina, fechaEnvio,true,true,telefono,true);
	}
	
	public static ArrayList<Mensaje> getMensajesPendientesFromCampanias(ArrayList<Campania> campanias,int limite, int pagina,boolean fechaEnvio,String telefono) throws FileNotFoundException, SQLException {
		ArrayList<Integer> status = new ArrayList<>();
		status.add(0);
		// Selects status IN (0) on visible rows. The answered variant below differs only in using
		// 1.
		return getMensajesByStatusListAndCampaniasList(campanias, status, limite, pagina, fechaEnvio,true,false,telefono,true);
	}
	
	public static ArrayList<Mensaje> getMensajesContestadosFromCampanias(ArrayList<Campania> campanias,int limite, int pagina,boolean fechaEnvio,String telefono) throws FileNotFoundException, SQLException {
		ArrayList<Integer> status = new ArrayList<>();
		status.add(1);
		return getMensajesByStatusListAndCampaniasList(campanias, status, limite, pagina, fechaEnvio,true,false,telefono,true);
	}
	
	public static ArrayList<Mensaje> getMensajesErroneosFromCampanias(ArrayList<Campania> campanias,int limite, int pagina,boolean fechaEnvio,String telefono) throws FileNotFoundException, SQLException {
		ArrayList<Integer> status = new ArrayList<>();
		status.add(1);
		status.add(0);
		// With noEn true the filter becomes status NOT IN (1,0), so every status except 0 and 1 is
		// returned here.
		return getMensajesByStatusListAndCampaniasList(campanias, status, limite, pagina, fechaEnvio,true,true,telefono,true);
	}
	/*MENSAJES ACOTADOS A CADA CAMPANIA_X_ID ---FIN*/
	
	
	/*CONTEO MENSAJES ACOTADOS A CADA CAMPANIA_X_ID ---INICIO*/
	public static long getConteoMensajesVisiblesFromCampanias(ArrayList<Campania> campanias,String telefono) throws FileNotFoundException, SQLException {
		ArrayList<Integer> status = new ArrayList<>();
		status.add(-1);
		// The count wrappers pass the same status lists and noEn flags as the matching list
		// wrappers, with historico true and no intentos filter.
		return getConteoMensajesByStatusListAndCampaniasList(campanias, status, true, true,telefono, true,false);
	}
	
	public static long getConteoMensajesPendientesFromCampanias(ArrayList<Campania> campanias,String telefono) throws FileNotFoundException, SQLException {
		ArrayList<Integer> status = new ArrayList<>();
		status.add(0);
		return getConteoMensajesByStatusListAndCampaniasList(campanias, status, true, false,telefono, true,false);
	}
	
	public static long getConteoMensajesContestadosFromCampanias(ArrayList<Campania> campanias,String telefono) throws FileNotFoundException, SQLException {
		ArrayList<Integer> status = new ArrayList<>();
		status.add(1);
		return getConteoMensajesByStatusListAndCampaniasList(campanias, status, true, false,telefono, true,false);
	}
	
	public static long getConteoMensajesErroneosFromCampanias(ArrayList<Campania> campanias,String telefono) throws FileNotFoundException, SQLException {
		ArrayList<Integer> status = new ArrayList<>();
		status.add(1);
		status.add(0);
		return getConteoMensajesByStatusListAndCampaniasList(campanias, status, true, true,telefono, true,false);
	}
	/*CONTEO MENSAJES ACOTADOS A CADA CAMPANIA_X_ID ---FIN*/
	
	public static long getConteoMensajesEnviadosFromCampanasNoHistorico(ArrayList<Campania> campanias) throws FileNotFoundException, SQLException {
		ArrayList<Integer> status = new ArrayList<>();
		status.add(1);
		// The text "null" as telefono skips the phone filter, and historico false counts
		// tbl_Mensaje alone.
		return getConteoMensajesByStatusListAndCampaniasList(campanias, status, true, false, "null",false,false);
	}
	
	public static long getConteoMensajesPendientesFromCampanasNoHistorico(ArrayList<Campania> campanias) throws FileNotFoundException, SQLException {
		ArrayList<Integer> status = new ArrayList<>();
		status.add(0);
		return getConteoMensajesByStatusListAndCampaniasList(campanias, status, true, false, "null",false,false);
	}
	
	/**
	 * Both calls include the campaign tables and require intentos<limiteintentos. Campaigns with
	 * isReencolarAbandonos count status NOT IN (1), and the rest count NOT IN (1,306).
	 */
	public static long getConteoMensajesEncoladosFromCampanas(ArrayList<Campania> campanias) throws FileNotFoundException, SQLException {
		long suma=0;
		ArrayList<Integer> status = new ArrayList<>();
		status.add(1);
		
		ArrayList<Campania> campaniasNoReencolado = new ArrayList<Campania>();
		ArrayList<Campania> campaniasSiReencolado = new ArrayList<Campania>();
		
		for (Campania campana : campanias) {
			if (campana.isReencolarAbandonos()) {
				campaniasSiReencolado.add(campana);
			}else {
				campaniasNoReencolado.add(campana);
			}
		}
		
		suma += getConteoMensajesByStatusListAndCampaniasList(campaniasSiReencolado, status, true, true, "null",true,true);
			
		// The same status list object is reused, so 306 must be added only after the first call
		// has run. An empty group still queries, falling back to campaign id 0.
		status.add(306);
		suma += getConteoMensajesByStatusListAndCampaniasList(campaniasNoReencolado, status, true, true, "null",true,true);
		
		return suma;
	  }
	
	/**
	 * valorFecha normalizes both bounds, which are bound as parameters. A row matches when either
	 * fecha or fechacarga falls in the inclusive day range, and unlike the historico methods,
	 * campaign tables are always probed.
	 */
	public static ArrayList<Monitor> getMonitorMensajes(ArrayList<Campania> campanias,String inicio,String fin) throws SQLException, FileNotFoundException{
		ArrayList<Monitor> monitores = new ArrayList<Monitor>();
		
		MyConnection myConnection = new MyConnection(new Configuracion(Archivo.getConfigPathByOS()).getBaseBlaster());
		myConnection.open("");				
		try {
		
			String cadenaFecha = " ( (DATE(fecha) >= DATE(?) AND DATE(fecha) <= DATE(?)) ";
			// bloquesFecha counts the SELECT parts that contain cadenaFecha, starting at 1 for
			// tbl_Mensaje. Each part carries four placeholders.
			int bloquesFecha = 1;
			String cadenaVisible = "AND visible = TRUE";
			String cadenaCampanias = "";
			String query_tbl_Mensaje_Campania_id = "";	
		
			String campo = "IFNULL(fecha,fechacarga)";
			String campoHour = "HOUR("+campo+") as hour";
			String campoDay = "DAY("+campo+") as day";
			String campoMonth = "MONTH("+campo+") as month";
			String campoYear = " YEAR("+campo+") as year";
		
			String projection = " status,fecha,fechacarga,"+campoHour+","+campoDay+","+campoMonth+","+campoYear;
		
			cadenaFecha += " OR ( DATE(fechacarga) >= DATE(?) AND DATE(fechacarga) <= DATE(?) )) ";
		
			for (Campania c : campanias){
				cadenaCampanias += c.getId() + ",";						
				try {
					ResultSet rs = myConnection.hazSelect("SELECT id FROM `tbl_Mensaje_Campania_"+c.getId()+"` LIMIT 1");
					if (rs.next()) {
						// UNION ALL keeps duplicate rows so that COUNT(*) sees every message.
						query_tbl_Mensaje_Campania_id+= " UNION ALL SELECT "+projection+" FROM `tbl_Mensaje_Campania_"+c.getId()+"` WHERE  " + cadenaFecha + " "+cadenaVisible+" ";
						bloquesFecha++;
					}
				}catch (Exception e) {				
				}			
			}
		
			if (cadenaCampanias.length() == 0)
				cadenaCampanias = "0";
			else if (cadenaCampanias.charAt(cadenaCampanias.length()-1) == ',')
				cadenaCampanias = cadenaCampanias.substring(0, cadenaCampanias.length()-1);	
		
		
			String query = "SELECT "+projection+" FROM tbl_Mensaje WHERE  " + cadenaFecha + " "+cadenaVisible+" AND id_Campana IN ("+cadenaCampanias+")" + query_tbl_Mensaje_Campania_id + " ";
			// The union is wrapped as T and grouped by status and by the hour of
			// IFNULL(fecha,fechacarga). C holds the row count of each group.
			query = "SELECT "+projection+",COUNT(*) as C  FROM ("+query+") as T GROUP BY status,hour ORDER BY status";
			PreparedStatement pstmt = myConnection.metodoSuperSecreto(query,"SECRET_PLACEHOLDER");
			String fechaInicio = valorFecha(inicio);
			String fechaFin = valorFecha(fin);
			int indice = 1;
			// Parameters are bound in text order: start and end for fecha, then start and end for
			// fechacarga, once per block. With two non-empty campaign tables, bloquesFecha is 3
			// and 12 parameters are set.
			for (int i = 0; i < bloquesFecha; i++) {
				pstmt.setString(indice++, fechaInicio);
				pstmt.setString(indice++, fechaFin);
				pstmt.setString(indice++, fechaInicio);
				pstmt.setString(indice++, fechaFin);
			}
			ResultSet rsMonitores = pstmt.executeQuery();
			while (rsMonitores.next()) {
				monitores.add(new Monitor(rsMonitores));			
			}
		
			System.out.println(pstmt.toString());
		
		} finally {
			myConnection.close();
		}
		
		return monitores;				
	}	
	
	/**
	 * "NOW()" becomes today's ISO date from the default clock. A value wrapped in matching single
	 * or double quotes loses them, so "'abc'" becomes "abc". Anything else, null included, is
	 * returned unchanged.
	 */
	private static String valorFecha(String fecha) {
		if ("NOW()".equals(fecha))
			return java.time.LocalDate.now().toString();
		if (fecha != null && fecha.length() >= 2
				&& ((fecha.startsWith("'") && fecha.endsWith("'")) || (fecha.startsWith("\"") && fecha.endsWith("\""))))
			return fecha.substring(1, fecha.length() - 1);
		return fecha;
	}
}
