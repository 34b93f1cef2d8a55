/*
 * Holds the declarations of one CSS style rule, in the order the parser gave them.
 */
package fr.fenbetro.mocss.model.css;

import java.util.List;

import org.htmlunit.cssparser.dom.Property;

public class CssRuleset {

	private final List<Property> declarations;

	/**
	 * The list is stored as given, so later changes by the caller show through getDeclarations.
	 */
	public CssRuleset(List<Property> declarations) {
		this.declarations = declarations;
	}

	public List<Property> getDeclarations() {
		return declarations;
	}
}
