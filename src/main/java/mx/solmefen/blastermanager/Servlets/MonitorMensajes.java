/*
 * Serves monitor data for a logged-in client user as a JSON object. processRequest checks the
 * session first: visitors without an active session go to the public start page, and admins go to
 * the URL saved in their session. It then loads the user from the session Id and turns the inicio
 * and fin parameters into SQL expressions. It picks either the one requested campaign the user
 * owns or all of the user's visible campaigns, and hands them with both bounds to
 * MensajeDatos.getMonitorMensajes. The reply carries Estado and Monitores, or only Estado Error
 * when that call throws.
 */
package mx.solmefen.blastermanager.Servlets;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import mx.solmefen.blastermanager.Controladores.CampaniaDatos;
import mx.solmefen.blastermanager.Controladores.MensajeDatos;
import mx.solmefen.blastermanager.Controladores.UsuarioDatos;
import mx.solmefen.blastermanager.Modelos.Campania;
import mx.solmefen.blastermanager.Modelos.Monitor;
import mx.solmefen.blastermanager.Modelos.Usuario;

@WebServlet(name = "MonitorMensajes", urlPatterns = {"/MonitorMensajes"})
public class MonitorMensajes extends HttpServlet {

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        try (PrintWriter out = response.getWriter()) {
            // --- Checamos la sesión ---
            HttpSession sesion = request.getSession();
            // A fresh session is seeded with sesion=false and tipo=false, so the Boolean unboxing
            // below has values to read and the visitor is sent to the start page.
            if (sesion.isNew()) {
                sesion.setAttribute("sesion", false);
                sesion.setAttribute("servidor", "");
                sesion.setAttribute("tipo", false);
                sesion.setAttribute("Id", "");
                sesion.setAttribute("Usuario", "");
            }
            // -- Revisar si hay sesión --
            Boolean sesionActiva = (Boolean) sesion.getAttribute("sesion");
            if (!sesionActiva) {
                // The start-page URL is absolute, assembled from the request's scheme, server
                // name, port and context path.
                String server = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/Publico/inicio/inicio.jsp";
                response.sendRedirect(server);
                return;
            }
            // -- Revisar si es cliente o admin --
            Boolean esAdmin = (Boolean) sesion.getAttribute("tipo");
            // Only client sessions, where tipo is false, go on; admin sessions are redirected to
            // whatever address servidor holds.
            if (esAdmin) {
                String redirect = (String) sesion.getAttribute("servidor");
                response.sendRedirect(redirect);
                return;
            }
            // --- Obtener al usuario ---
            Usuario usuario = null;
            try {
                // Id is stored as a String; a non-numeric value or a throwing user lookup ends in
                // the same start-page redirect.
                int idUsuario = Integer.parseInt((String) sesion.getAttribute("Id"));
                usuario = UsuarioDatos.getUsuarioById(idUsuario);
            } catch (Exception e) {
                String server = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/Publico/inicio/inicio.jsp";
                response.sendRedirect(server);
                return;
            }
            String fin = null,
                    inicio = null;
            try {
                // Only a non-empty fin with no apostrophe and no backslash is kept, wrapped in
                // single quotes, so abc becomes 'abc'; a missing, empty or rejected value becomes
                // null and is replaced by NOW() below.
                fin = request.getParameter("fin");
                // Sin comillas ni diagonales invertidas el valor no puede salir de la cadena SQL
                if (fin != null && fin.length() > 0 && fin.indexOf('\'') < 0 && fin.indexOf('\\') < 0) {
                    fin = "'" + fin + "'";
                } else {
                    fin = null;
                }
            } catch (Exception e) {
            }
            // From here fin is always SQL text: either a quoted literal or the NOW() call.
            if (fin == null || fin.length() == 0) {
                fin = "NOW()";
            }
            try {
                // inicio follows the same rule as fin, so a request with neither parameter sends
                // NOW() for both bounds.
                inicio = request.getParameter("inicio");
                // Sin comillas ni diagonales invertidas el valor no puede salir de la cadena SQL
                if (inicio != null && inicio.length() > 0 && inicio.indexOf('\'') < 0 && inicio.indexOf('\\') < 0) {
                    inicio = "'" + inicio + "'";
                } else {
                    inicio = null;
                }
            } catch (Exception e) {
            }
            if (inicio == null || inicio.length() == 0) {
                inicio = "NOW()";
            }
            // -- Posibles campañas --
            ArrayList<Campania> campanias = null;
            try {
                // campana narrows the query only if it parses, the campaign exists and has an
                // owner, and that owner's id equals the user's id; the list then holds only that
                // campaign.
                Campania campania = CampaniaDatos.getCampaniaById(Integer.parseInt(request.getParameter("campana")));
                if (campania != null && campania.getUsuario() != null && campania.getUsuario().getId() == usuario.getId()) {
                    campanias = new ArrayList<>();
                    campanias.add(campania);
                }
            } catch (Exception e) {
            }
            // -- Obtener todas --
            if (campanias == null) {
                try {
                    // Every other case, including a missing or foreign campana, uses all visible
                    // campaigns of the user; if this throws, campanias stays null and is still
                    // passed on.
                    campanias = CampaniaDatos.listCampaniasVisiblesByUsuario(usuario);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Gson gson = new Gson();
            JsonObject obj = new JsonObject();
            try {
                // Estado and Monitores are added only after getMonitorMensajes returns, so a
                // failure leaves just Estado Error in the object.
                ArrayList<Monitor> monitores = MensajeDatos.getMonitorMensajes(campanias, inicio, fin);
                obj.addProperty("Estado", "Ok");
                obj.add("Monitores", gson.toJsonTree(monitores));
            } catch (Exception ex) {
                ex.printStackTrace();
                obj.addProperty("Estado", "Error");
            }
            out.print(obj.toString());
        }
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // GET and POST share one handler, so the parameters may arrive in the query string or a
        // form body.
        processRequest(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    @Override
    public String getServletInfo() {
        return "Short description";
    }

}
