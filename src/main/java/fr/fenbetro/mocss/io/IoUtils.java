/*
 * Holds a helper that ends the JVM with exit status 1.
 */
package fr.fenbetro.mocss.io;

public class IoUtils {

	public static void exitOnError() {
		System.exit(1);
	}
}
