/*
 * Parses a CSS file and then exposes the style rulesets it found.
 */
package fr.fenbetro.mocss.parser.css;

import fr.fenbetro.mocss.model.css.CssRuleset;

import java.io.File;
import java.util.List;

public interface CssParser {

	void parse(File file) throws CssParsingException;

	List<CssRuleset> getRulesets();
}
