/*
 * Checked error raised when a stylesheet cannot be read or parsed.
 */
package fr.fenbetro.mocss.parser.css;

public class CssParsingException extends Exception {

	public CssParsingException(String message) {
		super(message);
	}
}
