/*
 * Parses the CSS file given by -i with the CSS3 parser and appends one CSV line to the file given
 * by -o: the input path, the ruleset count, the total declaration count and the median number of
 * declarations per ruleset. args4j binds the options to the annotated fields before anything else
 * runs. Argument, parsing and write failures print their message and then call
 * IoUtils.exitOnError.
 */
package fr.fenbetro.mocss;

import com.google.common.collect.Lists;

import fr.fenbetro.mocss.io.IoUtils;
import fr.fenbetro.mocss.model.css.CssRuleset;
import fr.fenbetro.mocss.parser.css.Css3Parser;
import fr.fenbetro.mocss.parser.css.CssParser;
import fr.fenbetro.mocss.parser.css.CssParsingException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.kohsuke.args4j.CmdLineException;
import org.kohsuke.args4j.CmdLineParser;
import org.kohsuke.args4j.Option;

public class InputCharacteristics {

	@Option(name = "-i", required = true)
	private File inputFile;

	@Option(name = "-o", required = true)
	private File outputFile;

	public static void main(String[] args) {
		InputCharacteristics instance = new InputCharacteristics();

		CmdLineParser parser = new CmdLineParser(instance);
		try {
			parser.parseArgument(args);
		} catch (CmdLineException e) {
			System.err.println(e.getMessage());
			IoUtils.exitOnError();
		}

		// A missing path or a directory reaches IoUtils.exitOnError without any message being
		// printed.
		if (!instance.inputFile.exists() || !instance.inputFile.isFile()) {
			IoUtils.exitOnError();
		}

		CssParser cssParser = new Css3Parser();
		try {
			cssParser.parse(instance.inputFile);
		} catch (CssParsingException e) {
			System.err.println(e.getMessage());
			IoUtils.exitOnError();
		}

		List<CssRuleset> rulesets = cssParser.getRulesets();
		long rulesetsNb = rulesets.size();
		long declarationsNb = 0;

		List<Long> declarationsInRulesets = Lists.newArrayList();
		for (CssRuleset ruleset : rulesets) {
			long declarationsInRuleset = ruleset.getDeclarations().size();
			declarationsNb += declarationsInRuleset;
			declarationsInRulesets.add(declarationsInRuleset);
		}

		// For rulesets holding 2, 5 and 3 declarations, the line is "path,3,10,3".
		String content = String.format("%s,%d,%d,%s\n", instance.inputFile,
				rulesetsNb, declarationsNb, median(declarationsInRulesets));

		try {
			// APPEND with CREATE makes repeated runs add one line each to the same output file.
			Files.write(instance.outputFile.toPath(), content.getBytes(),
					StandardOpenOption.CREATE, StandardOpenOption.WRITE,
					StandardOpenOption.APPEND);
		} catch (IOException e) {
			System.err.println(e.getMessage());
			IoUtils.exitOnError();
		}
	}

	/**
	 * Sorts the caller's list in place. For [1,2,4,7], the middle pair 2 and 4 gives "3"; for
	 * [1,2,4], the middle element gives "2"; an empty list gives "0". Locale.ROOT keeps a dot as
	 * the separator, so 2.5 prints as "2.5".
	 */
	private static String median(List<Long> list) {
		Collections.sort(list);
		double result;
		if (list.size() == 0) {
			result = 0.0;
		} else if (list.size() % 2 == 1) {
			result = list.get(list.size() / 2);
		} else {
			result = ((double) list.get(list.size() / 2) + list.get(list.size() / 2 - 1)) / 2.0;
		}

		DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
		return df.format(result);
	}
}
