package org.RenriTra.Cifrados.DES;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.RenriTra.Funciones.Funciones;

/**
 * Cifrado DES de las columnas de la base de datos. Sin vector aleatorio (ECB): el mismo texto da
 * siempre el mismo cifrado, para poder comparar cifrados dentro del SQL.
 */
public class Des 
{
		/*descifrar=1 (lo demas en 0) da el texto de un cifrado hexadecimal; cifrar=1 y hexadecimal=1 (descifrar=0) cifran el texto a hexadecimal; reservado no se usa*/
		public String F_Cifrar(String texto, String llave, int descifrar, int reservado, int cifrar, int hexadecimal)
		{
			if(texto==null)
				return null;
			try
			{
				if(descifrar==1 && cifrar==0 && hexadecimal==0)
				{
					byte[] cifrado=Funciones.convText(texto).getBytes(StandardCharsets.ISO_8859_1);
					return new String(cifrador(Cipher.DECRYPT_MODE, llave).doFinal(cifrado), StandardCharsets.UTF_8);
				}
				if(descifrar==0 && cifrar==1 && hexadecimal==1)
				{
					byte[] cifrado=cifrador(Cipher.ENCRYPT_MODE, llave).doFinal(texto.getBytes(StandardCharsets.UTF_8));
					return Funciones.convHex(new String(cifrado, StandardCharsets.ISO_8859_1));
				}
			}
			catch(GeneralSecurityException ex)
			{
				throw new IllegalArgumentException("No se pudo procesar el texto con DES", ex);
			}
			throw new IllegalArgumentException("Combinacion no soportada");
		}

		private static Cipher cifrador(int modo, String llave) throws GeneralSecurityException
		{
			Cipher cipher=Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(modo, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(llave.getBytes(StandardCharsets.UTF_8))));
			return cipher;
		}
}
