/*
 * Answers a client user with one page of messages and their total count as JSON, both taken from
 * the MensajeDatos contestados queries. processRequest screens the session first: no active
 * session leads to the public start page, and admins go to the URL saved in their session. It then
 * loads the user by the session Id and reads the optional telefono, pagina and campana parameters.
 * It narrows the queries to one owned campaign or falls back to all visible and active campaigns,
 * and writes Estado, Conteo and Mensajes, or only Estado Error.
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
import mx.solmefen.blastermanager.Modelos.Mensaje;
import mx.solmefen.blastermanager.Modelos.Usuario;

@WebServlet(name = "ObtenerMensajesEnviados", urlPatterns = {"/ObtenerMensajesEnviados"})
public class ObtenerMensajesEnviados extends HttpServlet {

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("application/json;charset=UTF-8");
        try (PrintWriter out = response.getWriter()) {
            // --- Checamos la sesión ---
            HttpSession sesion = request.getSession();
            // Seeding a new session with sesion=false and tipo=false gives the Boolean casts below
            // values to unbox and routes the visitor to the start page.
            if (sesion.isNew()) {
                sesion.setAttribute("sesion", false);
                sesion.setAttribute("servidor", "");
                sesion.setAttribute("tipo", false);
                sesion.setAttribute("Id", "");
                sesion.setAttribute("Usuario", "");
            }
            // - Revisar si hay sesión -
            Boolean sesionActiva = (Boolean) sesion.getAttribute("sesion");
            if (!sesionActiva) {
                String server = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/Publico/inicio/inicio.jsp";
                response.sendRedirect(server);
                return;
            }
            // -- Revisar si es cliente o admin --
            Boolean esAdmin = (Boolean) sesion.getAttribute("tipo");
            // Requests go on only when tipo is false; admin sessions are sent to the address
            // stored under servidor.
            if (esAdmin) {
                String redirect = (String) sesion.getAttribute("servidor");
                response.sendRedirect(redirect);
                return;
            }
            // -- Obtener al usuario --
            Usuario usuario = null;
            try {
                // A non-numeric session Id or a throwing user lookup ends in the same start-page
                // redirect.
                int idUsuario = Integer.parseInt((String) sesion.getAttribute("Id"));
                usuario = UsuarioDatos.getUsuarioById(idUsuario);
            } catch (Exception e) {
                String server = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/Publico/inicio/inicio.jsp";
                response.sendRedirect(server);
                return;
            }
            // -- Obtención de datos --
            String telefono = null;
            try {
                telefono = request.getParameter("telefono");
            } catch (Exception e) {
            }
            // A missing or empty telefono is replaced by the four-letter text "null", not a Java
            // null, and both queries receive it.
            if (telefono == null || telefono.length() == 0) {
                telefono = "null";
            }
            int pagina = 0,
                    limite = 10;
            // pagina stays 0 when absent or not a whole number, such as abc, and a negative such
            // as -3 is raised to 0 below; limite fixes the page size at 10.
            try {
                pagina = Integer.parseInt(request.getParameter("pagina"));
            } catch (Exception e) {
            }
            if (pagina < 0) {
                pagina = 0;
            }
            // -- Posibles de campañas --
            ArrayList<Campania> campanias = null;
            try {
                // The campaign is used alone only when campana parses, the campaign exists and has
                // an owner, and that owner's id matches the session user's id.
                Campania campania = CampaniaDatos.getCampaniaById(Integer.parseInt(request.getParameter("campana")));
                if (campania != null && campania.getUsuario() != null && campania.getUsuario().getId() == usuario.getId()) {
                    campanias = new ArrayList<>();
                    campanias.add(campania);
                }
            } catch (Exception e) {
            }
            if (campanias == null) {
                try {
                    // Otherwise every visible and active campaign of the user is used; if this
                    // lookup throws, campanias remains null and is passed on anyway.
                    campanias = CampaniaDatos.listCampaniasVisiblesYActivasByUsuario(usuario);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Gson gson = new Gson();
            JsonObject obj = new JsonObject();
            try {
                // List and count get the same campaigns and telefono, and the list also gets the
                // page size, page number and a fixed true flag. Properties are added only after
                // both calls return, so a failure in either leaves just Estado Error.
                ArrayList<Mensaje> mensajes = MensajeDatos.getMensajesContestadosFromCampanias(campanias, limite, pagina, true, telefono);
                long conteo = MensajeDatos.getConteoMensajesContestadosFromCampanias(campanias, telefono);
                obj.addProperty("Estado", "Ok");
                obj.addProperty("Conteo", conteo);
                obj.add("Mensajes", gson.toJsonTree(mensajes));
            } catch (Exception ex) {
                obj.addProperty("Estado", "Error");
            }
            out.print(obj.toString());
        }
    }

// <editor-fold defaultstate="collapsed" desc="HttpServlet methods. Click on the + sign on the left to edit the code.">
    /**
     * Handles the HTTP <code>GET</code> method.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // GET and POST run the same handler, so parameters can come from the query string or a
        // form body.
        processRequest(request, response);
    }

    /**
     * Handles the HTTP <code>POST</code> method.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Returns a short description of the servlet.
     *
     * @return a String containing servlet description
     */
    @Override
    public String getServletInfo() {
        return "Short description";
    }// </editor-fold>

}
