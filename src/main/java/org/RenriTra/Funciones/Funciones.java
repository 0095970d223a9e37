package org.RenriTra.Funciones;

import java.util.ArrayList;

import mx.solmefen.blastermanager.Modelos.Campania;

import org.apache.commons.lang3.StringEscapeUtils;

public class Funciones 
{
		/*Conversion de Hexadecimal*/
		public static String convHex(String text)
		{
			int i, longitud;
			String hexadecimal, variable="";
			char letra;

			longitud=text.length();
			for(i=0; i<longitud; i++)
			{
				letra=text.charAt(i);
				hexadecimal="";
				while(letra!=0)
				{
					if(letra%16<=9)
					{
						hexadecimal=(char)(letra%16+'0')+hexadecimal;
					}
					else
					{
						hexadecimal=(char)(letra%16+'7')+hexadecimal;
					}
					letra=(char)(letra/16);
				}
				while(hexadecimal.length()!=4)
					hexadecimal="0"+hexadecimal;
				variable+=hexadecimal;
			}

			return variable;
		}

		/*Conversion a String*/
		public static String convText(String text)
		{
			int i, longitud;
			String variable="";
			char texto;

			longitud=text.length();
			for(i=2; i<longitud; i+=4)
			{
				texto=(char)Integer.parseInt(text.substring(i-2, i+2), 16);
				variable+=texto;
			}
			return variable;
		}
		
		/*Validar un string para la BD*/
		public static String addSlashes(String cadena)
		{
			int i, longitud;

			longitud=cadena.length();	     //Obtenemos la longitud de la cadena

			for(i=0; i<longitud; i++)
			{
				if(cadena.charAt(i)=='\'') //Si la cadena tiene una comilla simple
				{
					cadena=cadena.substring(0,i)+'\\'+cadena.substring(i,longitud);
					i=i+1;
					longitud=longitud+1;
				}
				else if(cadena.charAt(i)=='\\') //Si la cadena tiene un slash
				{
					cadena=cadena.substring(0,i)+'\\'+cadena.substring(i,longitud);
					i=i+1;
					longitud=longitud+1;	
				}
			}

			return cadena;
		}

		/*Eliminar caracteres HTML*/
		public static String quitHTML(String cadena)
		{
			cadena = StringEscapeUtils.escapeHtml4(cadena);
			return cadena;
		}
		
		/*Poner caracteres HTML*/
		public static String ponHTML(String cadena)
		{
			cadena = StringEscapeUtils.unescapeHtml4(cadena);
			return cadena;
		}

		//Busca en la lista la campaña con el id dado
		public static Campania findCampania(ArrayList<Campania> lista, int id){
			for (Campania c : lista
				 ) {
				if(c.getId() == id)
					return c;
			}
			return null;
		}



}
