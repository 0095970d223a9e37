<%--
    SUSTITUTO de la pagina de inicio de sesion de la aplicacion completa, que no forma parte de
    este modulo. Solo la sirve "mvn jetty:run" (no va en el war) y no revisa cuenta ni password:
    /Publico/inicio/inicio.jsp?Id=<id de tbl_Usuario> abre la sesion de cliente de ese usuario.
--%><%@page contentType="text/plain;charset=UTF-8" session="true"%><%
    String id = request.getParameter("Id");
    if (id == null || id.isEmpty()) {
        out.print("Sin sesion: use /Publico/inicio/inicio.jsp?Id=<id de usuario>");
    } else {
        session.setAttribute("sesion", true);
        session.setAttribute("tipo", false);
        session.setAttribute("Id", id);
        session.setAttribute("servidor", "");
        session.setAttribute("Usuario", id);
        out.print("Sesion abierta para el usuario " + id);
    }
%>
