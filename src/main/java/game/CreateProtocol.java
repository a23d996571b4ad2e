/*
 * Standalone entry point that passes the Protocol class, a Java output path and an ActionScript
 * output path to GE.Protocol.
 */
package game;

import game.utils.Protocol;

import ge.GE;

import java.io.IOException;

public class CreateProtocol {
	
	public static void main(String[] args) throws IOException, ClassNotFoundException {
		String JavaFile = "G:\\game\\airgame\\server\\src\\game\\utils\\Protocol.java";
		String AsFile = "G:\\game\\airgame\\client\\src\\game\\utils\\Protocol.as";
		GE.Protocol(Protocol.class, JavaFile, AsFile);
		
	}

}
