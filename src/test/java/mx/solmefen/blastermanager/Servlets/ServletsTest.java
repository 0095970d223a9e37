/*
 * Runs the five servlets in an embedded Jetty against a real database and checks their JSON
 * against rows the test seeds itself. preparar must run first: it inserts two users, three
 * campaigns and a set of messages, with text fields DES-encrypted through cifrar, then starts the
 * server and keeps the session cookie. Each test goes through json or pedir, which send that
 * cookie to the server's actual port and return the status, headers and body. The static
 * connection, ids and cookie are shared by all tests, and limpiar deletes the seeded rows by the
 * two user ids.
 */
package mx.solmefen.blastermanager.Servlets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import mx.solmefen.blastermanager.Config.Archivo;
import mx.solmefen.blastermanager.Config.Configuracion;
import mx.solmefen.blastermanager.Config.DataBase;

import org.RenriTra.Cifrados.DES.Des;
import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.AbstractConfiguration;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Los cinco servlets en Jetty, registrados por sus anotaciones como en "mvn jetty:run", contra la
 * base de MariaDB que nombra configuracionWeb.yml. La sesion se abre con la pagina sustituta de
 * stubs/webapp.
 */
public class ServletsTest {

    private static Server servidor;
    private static Connection conexion;
    /**
     * Generated keys of the seeded rows; tests pass campaign ids as the campana parameter, and
     * limpiar deletes by the two user ids.
     */
    private static int idUsuario, idCampania, idCampaniaReencola, idUsuarioAjeno, idCampaniaAjena;
    /**
     * Only the name=value part of the session cookie, sent by json on every call so the servlets
     * see a logged-in client.
     */
    private static String cookie;

    @BeforeAll
    static void preparar() throws Exception {
        // Reads the same configuration file the servlets read, so the seeded rows land in the
        // database they query; the JDBC URL is url followed directly by nombre.
        DataBase db = new Configuracion(Archivo.getConfigPathByOS()).getBaseBlaster();
        conexion = DriverManager.getConnection(db.getUrl() + db.getNombre(), db.getUsuario(), db.getPassword());
        // Usuario and password are stored as DES hex strings, and insertar returns the new row's
        // generated id.
        idUsuario = insertar("INSERT INTO tbl_Usuario (usuario,password,email,nombre) VALUES (?,?,'prueba@correo.example','Prueba')", cifrar("cliente"), cifrar("secreto"));
        String hoy = LocalDate.now().toString();
        // Every campaign spans the whole current day with two attempts; the last value fills
        // abandonos, set true only for idCampaniaReencola.
        String campania = "INSERT INTO tbl_Campana (intentos,nombre,fechainicio,fechafin,id_usuario,abandonos) VALUES (2,?,?,?,?,?)";
        idCampania = insertar(campania, cifrar("Campaña"), hoy + " 00:00:00", hoy + " 23:59:59", idUsuario, false);
        idCampaniaReencola = insertar(campania, cifrar("Otra"), hoy + " 00:00:00", hoy + " 23:59:59", idUsuario, true);
        Timestamp ahora = new Timestamp(System.currentTimeMillis());
        // Messages of the owned campaign: two sent today, one sent in January 2020 sharing a
        // phone, one pending, one abandoned (306) and one with status 61234.
        mensaje(idCampania, 1, 0, "5512345678", ahora);
        mensaje(idCampania, 1, 0, "5599999999", ahora);
        mensaje(idCampania, 1, 0, "5599999999", Timestamp.valueOf("2020-01-15 10:00:00"));
        // A null fecha stays null in fecha, while fechacarga falls back to NOW() through IFNULL in
        // mensaje.
        mensaje(idCampania, 0, 0, "5511111111", null);
        mensaje(idCampania, 306, 0, "5522222222", ahora);
        // Intentos 3 equals the fixed limiteintentos of 3 that mensaje writes.
        mensaje(idCampania, 61234, 3, "5533333333", ahora);
        mensaje(idCampaniaReencola, 306, 0, "5544444444", ahora);
        // Campania de otro cliente: su id en ?campana= no da sus mensajes
        idUsuarioAjeno = insertar("INSERT INTO tbl_Usuario (usuario,password) VALUES (?,?)", cifrar("otro"), cifrar("secreto"));
        idCampaniaAjena = insertar(campania, cifrar("Ajena"), hoy + " 00:00:00", hoy + " 23:59:59", idUsuarioAjeno, false);
        // The same three statuses as in the owned campaign; the status 0 row gets a null fecha,
        // like the pending message above.
        for (int status : new int[] {1, 0, 306}) mensaje(idCampaniaAjena, status, 0, "5588888888", status == 0 ? null : ahora);

        // Port 0 lets the server pick a free port; pedir reads the real one from the first
        // connector.
        servidor = new Server(0);
        WebAppContext contexto = new WebAppContext();
        contexto.setContextPath("/");
        contexto.setResourceBase("stubs/webapp");
        // WebInf, WebXml and Annotation configurations register the servlets by their annotations;
        // the extra preConfigure points the classes directory at target/classes, so scanning finds
        // the compiled servlets.
        contexto.setConfigurations(new Configuration[] {new WebInfConfiguration(), new WebXmlConfiguration(), new AnnotationConfiguration(), new AbstractConfiguration() {
            @Override
            public void preConfigure(WebAppContext context) throws Exception {
                context.getMetaData().setWebInfClassesDirs(Collections.singletonList(Resource.newResource("target/classes")));
            }
        }});
        servidor.setHandler(contexto);
        servidor.start();
        // Keeps the Set-Cookie header up to its first semicolon, dropping attributes such as Path;
        // if the stub page sends no cookie, split fails on null and setup stops.
        cookie = pedir("/Publico/inicio/inicio.jsp?Id=" + idUsuario, null).get("Set-Cookie").split(";")[0];
    }

    @AfterAll
    static void limpiar() throws Exception {
        // The server is stopped before the rows it reads are deleted.
        if (servidor != null) servidor.stop();
        // Messages and campaigns go before users, so rows that point at a user are removed first;
        // both user ids are covered because the other user's campaign is owned by idUsuarioAjeno.
        for (String tabla : new String[] {"tbl_Mensaje", "tbl_Campana"}) {
            PreparedStatement pstmt = conexion.prepareStatement("DELETE FROM " + tabla + " WHERE id_usuario IN (?,?)");
            pstmt.setInt(1, idUsuario);
            pstmt.setInt(2, idUsuarioAjeno);
            pstmt.executeUpdate();
        }
        PreparedStatement pstmt = conexion.prepareStatement("DELETE FROM tbl_Usuario WHERE id IN (?,?)");
        pstmt.setInt(1, idUsuario);
        pstmt.setInt(2, idUsuarioAjeno);
        pstmt.executeUpdate();
        conexion.close();
    }

    @Test
    void sinSesionLosCincoRedirigenAlInicio() throws Exception {
        // No cookie is sent, and pedir does not follow redirects, so the 302 and its Location can
        // be checked directly.
        for (String servlet : new String[] {"ObtenerContadoresHoy", "ObtenerMensajesEnviados", "ObtenerMensajesPendientes", "ObtenerMensajesErroneos", "MonitorMensajes"}) {
            Map<String, String> respuesta = pedir("/" + servlet, null);
            assertEquals("302", respuesta.get("codigo"), servlet);
            assertTrue(respuesta.get("Location").endsWith("/Publico/inicio/inicio.jsp"), servlet);
        }
    }

    @Test
    void contadoresHoyCuentanEnviadosYPendientesSegunReencolado() throws Exception {
        JsonObject json = json("/ObtenerContadoresHoy");
        // Relies on the seed in preparar: any new message dated today can change these counters.
        assertEquals(3, json.get("ConteoEnviados").getAsInt());
        // El abandono (306) solo sigue pendiente en la campania que reencola; el 61234 ya agoto sus intentos
        assertEquals(2, json.get("ConteoPendientes").getAsInt());
        // Cada consulta lee la configuracion sin dejar su archivo abierto
        Path configuracion = Paths.get(Archivo.getConfigPathByOS()).toRealPath();
        // Linux-only check: each entry under /proc/self/fd is a link to an open file, resolved by
        // enlace and compared with the real path of the configuration file.
        try (Stream<Path> descriptores = Files.list(Paths.get("/proc/self/fd"))) {
            assertEquals(0, descriptores.map(ServletsTest::enlace).filter(configuracion::equals).count());
        }
    }

    @Test
    void enviadosFiltradosPorTelefonoVienenDescifrados() throws Exception {
        JsonObject json = json("/ObtenerMensajesEnviados?telefono=5599999999");
        // Only two messages use this phone, one from today and one from 2020, so a count of 2
        // shows the date does not limit a phone search.
        assertEquals(2, json.get("Conteo").getAsInt());
        JsonArray mensajes = json.getAsJsonArray("Mensajes");
        assertEquals(2, mensajes.size());
        JsonObject mensaje = mensajes.get(0).getAsJsonObject();
        assertEquals("5599999999", mensaje.get("telefono").getAsString());
        // The seeded text was "Hola señor"; the response carries the ñ as an HTML entity.
        assertEquals("Hola se&ntilde;or", mensaje.get("contenido").getAsString());
        assertEquals("Campa&ntilde;a", mensaje.getAsJsonObject("campania").get("nombre").getAsString());
        assertEquals("cliente", mensaje.getAsJsonObject("usuario").get("usuario").getAsString());
        assertEquals(3, json("/ObtenerMensajesEnviados").get("Conteo").getAsInt());
        // That phone has a sent message in the other user's campaign, yet the count must be 0.
        assertEquals(0, json("/ObtenerMensajesEnviados?telefono=5588888888&campana=" + idCampaniaAjena).get("Conteo").getAsInt());
    }

    @Test
    void pendientesYErroneosDeUnaCampania() throws Exception {
        JsonObject pendientes = json("/ObtenerMensajesPendientes?campana=" + idCampania);
        // In idCampania the only status 0 message is 5511111111, so exactly one pending row is
        // expected.
        assertEquals(1, pendientes.get("Conteo").getAsInt());
        assertEquals("5511111111", pendientes.getAsJsonArray("Mensajes").get(0).getAsJsonObject().get("telefono").getAsString());

        assertEquals(0, json("/ObtenerMensajesPendientes?telefono=5588888888&campana=" + idCampaniaAjena).get("Conteo").getAsInt());

        JsonObject erroneos = json("/ObtenerMensajesErroneos?campana=" + idCampania);
        // The two error rows are the 306 and 61234 messages; they are keyed by phone because the
        // array order is not asserted.
        assertEquals(2, erroneos.get("Conteo").getAsInt());
        Map<String, JsonObject> porTelefono = new HashMap<>();
        for (JsonElement e : erroneos.getAsJsonArray("Mensajes")) {
            porTelefono.put(e.getAsJsonObject().get("telefono").getAsString(), e.getAsJsonObject());
        }
        assertEquals("Abandonada", porTelefono.get("5522222222").get("estadoMarcado").getAsString());
        assertEquals("Tempo agotado en llamada entra", porTelefono.get("5533333333").get("estadoMarcado").getAsString());
        assertEquals("Congestion", porTelefono.get("5533333333").get("estadoCanal").getAsString());
        assertEquals(0, json("/ObtenerMensajesErroneos?telefono=5588888888&campana=" + idCampaniaAjena).get("Conteo").getAsInt());
    }

    @Test
    void monitorCuentaPorStatusYHora() throws Exception {
        // Counts come summed per status from monitor, since one status may span several hourly
        // rows.
        Map<Integer, Integer> hoy = monitor("/MonitorMensajes");
        assertEquals(2, (int) hoy.get(1));
        assertEquals(1, (int) hoy.get(0));
        assertEquals(2, (int) hoy.get(306));

        // Only the 2020-01-15 message falls in this range, and it has status 1, so the map is
        // exactly {1=1}.
        assertEquals(Collections.singletonMap(1, 1), monitor("/MonitorMensajes?inicio=2020-01-01&fin=2020-01-31"));
        // idCampaniaReencola holds a single message with status 306.
        assertEquals(Collections.singletonMap(306, 1), monitor("/MonitorMensajes?campana=" + idCampaniaReencola));
        // The other user's campaign id must give the same counts as the unfiltered call, not that
        // campaign's own rows.
        assertEquals(hoy, monitor("/MonitorMensajes?campana=" + idCampaniaAjena));
    }

    private static Map<Integer, Integer> monitor(String ruta) throws Exception {
        JsonObject json = json(ruta);
        assertEquals("Ok", json.get("Estado").getAsString());
        Map<Integer, Integer> conteos = new HashMap<>();
        for (JsonElement e : json.getAsJsonArray("Monitores")) {
            JsonObject m = e.getAsJsonObject();
            // Merges rows of the same status by adding their conteo, e.g. two hourly rows of 1 and
            // 1 for status 1 give 2.
            conteos.merge(m.get("status").getAsInt(), m.get("conteo").getAsInt(), Integer::sum);
        }
        return conteos;
    }

    private static JsonObject json(String ruta) throws Exception {
        Map<String, String> respuesta = pedir(ruta, cookie);
        // The route is passed as the assertion message, so a failure shows which call broke.
        assertEquals("200", respuesta.get("codigo"), ruta);
        JsonObject json = JsonParser.parseString(respuesta.get("cuerpo")).getAsJsonObject();
        assertEquals("Ok", json.get("Estado").getAsString(), ruta);
        return json;
    }

    private static Map<String, String> pedir(String ruta, String cookie) throws Exception {
        int puerto = ((ServerConnector) servidor.getConnectors()[0]).getLocalPort();
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:" + puerto + ruta).openConnection();
        // Without this, a 302 would be followed to the login page and the test would see that
        // page's status instead.
        http.setInstanceFollowRedirects(false);
        if (cookie != null) http.setRequestProperty("Cookie", cookie);
        Map<String, String> respuesta = new HashMap<>();
        // getResponseCode sends the request; headers that are absent are stored as null.
        respuesta.put("codigo", String.valueOf(http.getResponseCode()));
        respuesta.put("Location", http.getHeaderField("Location"));
        respuesta.put("Set-Cookie", http.getHeaderField("Set-Cookie"));
        // For a 4xx or 5xx status getInputStream throws, so such a response ends the test with an
        // IOException rather than a failed assertion.
        try (InputStream in = http.getInputStream()) {
            respuesta.put("cuerpo", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        return respuesta;
    }

    private static Path enlace(Path descriptor) {
        try {
            return Files.readSymbolicLink(descriptor);
        } catch (IOException e) {
            // Returning the descriptor itself keeps it from ever equalling the configuration path.
            return descriptor; // el del propio listado ya se cerro
        }
    }

    private static String cifrar(String texto) {
        // Flags 0,0,1,1 select encryption to hex; the decrypted values the tests expect hold only
        // if the servlets decrypt with this same key.
        return new Des().F_Cifrar(texto, "CHANGEME", 0, 0, 1, 1);
    }

    private static void mensaje(int campania, int status, int intentos, String telefono, Timestamp fecha) throws Exception {
        // Every message is stored under idUsuario, even in the other user's campaign; campana
        // holds the encrypted name, while id_campana holds the numeric id.
        insertar("INSERT INTO tbl_Mensaje (status,intentos,limiteintentos,telefono,contenido,cuentas,campana,id_usuario,fecha,fechacarga,id_campana) VALUES (?,?,3,?,?,?,?,?,?,IFNULL(?,NOW()),?)",
                status, intentos, cifrar(telefono), cifrar("Hola señor"), cifrar("cuenta"), cifrar("Campaña"), idUsuario, fecha, fecha, campania);
    }

    private static int insertar(String sql, Object... valores) throws Exception {
        // Parameters are bound in order with setObject, so values must match the placeholders one
        // to one.
        PreparedStatement pstmt = conexion.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < valores.length; i++) pstmt.setObject(i + 1, valores[i]);
        pstmt.executeUpdate();
        ResultSet rs = pstmt.getGeneratedKeys();
        // Assumes the insert generated a key; with none, getInt on the empty result fails.
        rs.next();
        return rs.getInt(1);
    }
}
