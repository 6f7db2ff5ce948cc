/*
 * Prints numbered debug messages to standard error with a fixed prefix. Each call, whatever its
 * overload, raises the shared counter exactly once, and the combining overloads just build a text
 * first, such as the source class name or an object's toString, before handing it on to
 * report(String).
 */
package ar.edu.jalvetra.cs.vyglab.xtras;

public class Reporter {
	/**
	 * Counts every message printed since the class was loaded.
	 */
	public static int count=0;
	
	public static void report(String msj){
		count++;
		System.err.println( "VyGLab Reporter: "+msj+". Msj count: "+ String.valueOf(count));
	}

	public static void report(int value){
		count++;
		System.err.println("VyGLab Reporter: "+String.valueOf(value)+". Msj count: "+String.valueOf(count));
	}

	public static void report(double value){
		count++;
		System.err.println("VyGLab Reporter: "+String.valueOf(value)+". Msj count: "+String.valueOf(count));
	}

	public static void report(String msj, int value){
		// For example, report("size", 3) prints "size 3" as the message.
		String mensaje=	msj+" "+String.valueOf(value);
		report(mensaje);
	}

	public static void report(String msj, double value){
		String mensaje=	msj+" "+String.valueOf(value);
		report(mensaje);	}

	public static void report(Class pclass, String msj){
		String mesaje=	"Class source: "+pclass.getName()+". Msj: "+msj;
		report(mesaje);
	}
	
	/**
	 * variable must be non-null, since its toString is called.
	 */
	public static void report(Class pclass, Object variable, String msj){
		String mesaje=	"Class source: "+pclass.getName()+
						". Location: "+variable.toString()+
						". Msj: "+msj;
		report(mesaje);
	}


}
