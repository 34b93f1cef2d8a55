/*
 * Reads a CSS file with the htmlunit CSSOM parser and turns each style rule into a CssRuleset,
 * including those nested in @media blocks. Rulesets pile up in one list across parse calls on the
 * same instance, and getRulesets returns that live list. Rules are added only after the whole
 * sheet has parsed, so a file that fails adds nothing.
 */
package fr.fenbetro.mocss.parser.css;

import com.google.common.collect.Lists;

import fr.fenbetro.mocss.model.css.CssRuleset;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.List;

import org.htmlunit.cssparser.dom.AbstractCSSRuleImpl;
import org.htmlunit.cssparser.dom.CSSMediaRuleImpl;
import org.htmlunit.cssparser.dom.CSSRuleListImpl;
import org.htmlunit.cssparser.dom.CSSStyleRuleImpl;
import org.htmlunit.cssparser.parser.CSSException;
import org.htmlunit.cssparser.parser.CSSOMParser;
import org.htmlunit.cssparser.parser.InputSource;
import org.htmlunit.cssparser.util.ThrowCssExceptionErrorHandler;

public class Css3Parser implements CssParser {

	private final List<CssRuleset> rulesets = Lists.newArrayList();

	@Override
	public void parse(File file) throws CssParsingException {
		CSSOMParser parser = new CSSOMParser();
		// Makes the first syntax error throw CSSException, so a malformed file fails rather than
		// yielding partial rules.
		parser.setErrorHandler(ThrowCssExceptionErrorHandler.INSTANCE);
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			addRulesets(parser.parseStyleSheet(new InputSource(reader), null).getCssRules());
		} catch (CSSException | IOException e) {
			// Only the message is kept; the original exception and its stack trace are dropped.
			throw new CssParsingException(e.getMessage());
		}
	}

	private void addRulesets(CSSRuleListImpl rules) {
		for (AbstractCSSRuleImpl rule : rules.getRules()) {
			if (rule instanceof CSSStyleRuleImpl) {
				rulesets.add(new CssRuleset(((CSSStyleRuleImpl) rule).getStyle().getProperties()));
			} else if (rule instanceof CSSMediaRuleImpl) {
				addRulesets(((CSSMediaRuleImpl) rule).getCssRules());
			}
		}
	}

	@Override
	public List<CssRuleset> getRulesets() {
		return rulesets;
	}
}
