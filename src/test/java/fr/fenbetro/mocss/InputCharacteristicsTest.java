/*
 * Runs the InputCharacteristics command line on small stylesheets and checks the CSV line it
 * appends for each input. It also checks that Css3Parser rejects malformed CSS.
 */
package fr.fenbetro.mocss;

import static org.junit.Assert.assertEquals;

import fr.fenbetro.mocss.parser.css.Css3Parser;
import fr.fenbetro.mocss.parser.css.CssParsingException;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InputCharacteristicsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File write(String name, String css) throws Exception {
		File file = folder.newFile(name);
		Files.writeString(file.toPath(), css);
		return file;
	}

	@Test
	public void appendsOneLinePerStylesheet() throws Exception {
		// Rule sizes 2, 3, 5 and 8, two of them inside @media, give 4 rulesets, 18 declarations
		// and a third value of 4, the median (3+5)/2.
		File even = write("even.css", "a{b:1;c:2} @media print{d{e:1;f:2;g:3} h{i:1;j:2;k:3;l:4;m:5}} "
				+ "n{o:1;p:2;q:3;r:4;s:5;t:6;u:7;v:8}");
		// @font-face is not counted, and the expected 6 declarations count both b entries, giving
		// sizes 2, 1 and 3 with median 2.
		File odd = write("odd.css", "@font-face{font-family:x} a{b:1;b:2} c{d:1} e{f:1;g:2;h:3}");
		File out = new File(folder.getRoot(), "out.csv");
		InputCharacteristics.main(new String[] { "-i", even.getPath(), "-o", out.getPath() });
		InputCharacteristics.main(new String[] { "-i", odd.getPath(), "-o", out.getPath() });
		// Both runs write to the same out.csv, so each run must append a line rather than
		// overwrite the file.
		assertEquals(even + ",4,18,4\n" + odd + ",3,6,2\n", Files.readString(out.toPath()));
		// Under the French locale the expected 1.5 still uses a dot, so the number must not be
		// formatted by the default locale.
		Locale.setDefault(Locale.FRANCE);
		File half = write("half.css", "a{b:1} c{d:1;e:2}");
		InputCharacteristics.main(new String[] { "-i", half.getPath(), "-o", out.getPath() });
		assertEquals(half + ",2,3,1.5", Files.readAllLines(out.toPath()).get(2));
	}

	@Test(expected = CssParsingException.class)
	public void malformedStylesheetThrows() throws Exception {
		// The missing colon after color makes the throwing error handler fail the parse.
		new Css3Parser().parse(write("bad.css", "a { color red }"));
	}
}
