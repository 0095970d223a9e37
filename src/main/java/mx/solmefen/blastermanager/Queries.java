/*
 * Builds SQL statement text by plain string concatenation, with each clause method appending to a
 * query string built earlier.
 */
package mx.solmefen.blastermanager;

public class Queries {
    public static String select(String tabla, String proyeccion){
        return "SELECT "+proyeccion+" FROM "+tabla+" ";
    }
    public static String condicion(String query, String condicion){
        return query+" WHERE "+condicion+" ";
    }
    public static String agrupar(String query, String campo){
        return query+" GROUP BY "+campo+" ";
    }
    public static String order(String query, String campo){
        return query+" ORDER BY "+campo+" ";
    }
    public static String union(String primerQuery, String segundaQuery){
        return primerQuery+" UNION ALL "+segundaQuery;
    }

    /**
     * Each piece ends with a space so clauses can be chained. For example, selectCompleto("t",
     * "id", "id > 5") yields "SELECT id FROM t  WHERE id > 5 ".
     */
    public static String selectCompleto(String tabla, String proyeccion, String condicion){
        return condicion(select(tabla, proyeccion), condicion);
    }
}
