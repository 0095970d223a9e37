package org.RenriTra.DataBase.MyConnection;

import java.sql.Array;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import mx.solmefen.blastermanager.Config.DataBase;

public class MyConnection 
{
    //Variables para login en DB
    private String url;
    private String dbName;
    private String userName;
    private String password;
    private Connection connection;
    private Statement stmTest;
    
    public MyConnection(DataBase db)
    {
        url=db.getUrl();
        dbName=db.getNombre();
        password=db.getPassword();
        userName=db.getUsuario();
    }

    public MyConnection(String url){
        System.out.println("Algo estas haciendo mal, porque esto no se deberia llamar");
    }

    //Mmmm tons, se puede plantear si se debe o no cerrar la conexión, pero nah... esto esta bien por el momento
    public boolean open(String llave)
    {
        try
        {
            Class.forName("com.mysql.cj.jdbc.Driver");
            this.connection=DriverManager.getConnection(url+dbName, userName, password);
            return true;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }
    
   //Para creacion de Tablas, modificaciones y eliminaciones, yo recomiendo usar metodos que devuelvan algo, sino queres enterarte de que estas haciendo mal lo que le pedis, pero sino...
    public boolean hazQuery(String query)
    {
        try(Statement statement=connection.createStatement())
        {
            statement.execute(query);
            return true;
        }
        catch(SQLException ex)
        {
            ex.printStackTrace();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }
    
    //Solo entrega el PreparedStatement si la llave coincide
    public PreparedStatement metodoSuperSecreto(String query,String llave)
    {
        if(llave!=null&&llave.equals("SECRET_PLACEHOLDER"))
            {
                try
                {
                    return connection.prepareStatement(query, PreparedStatement.RETURN_GENERATED_KEYS);
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }
            }
        return null;
    }
    
    public ResultSet hazSelect(String query)
    {
        ///Iniciacion de Statements.
        try
        {
            if(stmTest!=null)
                stmTest.close();
            stmTest = connection.createStatement();
            /// Ejecucion de sentencia en la DB
            return stmTest.executeQuery(query);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
    
    public Array crearArreglo(Object[] arreglo, String tipoElemento) throws SQLException
    {
        return connection.createArrayOf(tipoElemento, arreglo);
    }
    
    public void close()
    {
        try
        {
            connection.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        try
        {
            stmTest.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
