/*
 * Holds one word entry with its identifier, category and date text, giving read-only getters and a
 * public counter.
 */
package com.sellelia.objetos;

public class Palabra {
	String ID;
	String Palabra;
	String Categoria;
	String Fecha;
	public int num =0;
	
	public String getID() {
		return ID;
	}


	public String getPalabra() {
		return Palabra;
	}


	public String getCategoria() {
		return Categoria;
	}


	public String getFecha() {
		return Fecha;
	}

	

}
