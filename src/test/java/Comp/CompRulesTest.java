/*
 * Pins down the rules under the jobs: how a rating is stored against the screen order, what the
 * result file keeps, what Import refuses or counts, and how character references in the source are
 * shown. Tests fix the screen order by replacing the window's random field with order, so the
 * stored relation can be checked against a known layout.
 */
package Comp;

import Comp.Import.ImportGUI;
import Comp.Review.ReviewGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.List;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The rules that the jobs rest on: the stored order of a rating, the result file, Import's checks
 * and the decoding of the source's character references.
 */
public class CompRulesTest extends CompTestBase {
    /**
     * Holds &, <, > and a quote, so the XML files and the screen must keep each as typed.
     */
    private static final String MARKUP = "a & b <c> \"d\"";

    /** A random source that always gives the same choice: 1 swaps the translations on screen. */
    private static Random order(int choice) {
        return new Random() {
            @Override
            public int nextInt(int bound) {
                // Any bound gives the same value, so every sentence loaded after the field is set
                // is shown in the same order.
                return choice;
            }
        };
    }

    @Test
    public void ratingsAreStoredInTheTranslationsOrderAndLoadedForTheScreenOrder() throws Exception {
        CompGUI gui = imported("Eva", "S0\nS1\nS2\nS3\nS4\n", "A0\nA1\nA2\nA3\nA4\n", "B0\nB1\nB2\nB3\nB4\n");
        set(gui, "random", order(1));
        // The first sentence was loaded before the order was fixed, so it gets Opt_1, stored as 1
        // in either order.
        int symmetric = id(gui);
        rate(gui, "Opt_1", "");
        int first = id(gui);
        // From here on every sentence is swapped, with B on top.
        assertEquals("B" + first, text(gui, "Text_Tr1"));
        rate(gui, "Opt_0", "");
        int second = id(gui);
        rate(gui, "Opt_3", "");
        int third = id(gui);
        rate(gui, "Opt_2", "");
        // With the pair swapped, Opt_0 is stored as 3 and Opt_3 as 0, while Opt_1 and Opt_2 keep 1
        // and 2.
        assertEquals("1|", rating(symmetric));
        assertEquals("3|", rating(first));
        assertEquals("0|", rating(second));
        assertEquals("2|", rating(third));

        set(gui, "random", order(0));
        // Each Previous steps back one sentence and shows it in the order set just before; the
        // third, stored as 2, reads as Opt_2 either way.
        press(gui, "Button_Previous", 0);
        assertTrue(selected(gui, "Opt_2"));
        set(gui, "random", order(1));
        // The second, stored as 0, is shown swapped again, so it comes back as Opt_3.
        press(gui, "Button_Previous", 0);
        assertTrue(selected(gui, "Opt_3"));
        set(gui, "random", order(0));
        press(gui, "Button_Previous", 0);
        // The first, stored as 3, now shows A on top, and 3 reads as Opt_3 in that order.
        assertEquals("A" + first, text(gui, "Text_Tr1"));
        assertTrue(selected(gui, "Opt_3"));
    }

    @Test
    public void resultFileKeepsMarkupTheEvaluatorAndOnlyTheLatestRating() throws Exception {
        // (?m)^ matches at the start of each line but not after the final newline, so the lines
        // become S0 a & b <c> "d", S1 … and S2 ….
        String three = "0 " + MARKUP + "\n1 " + MARKUP + "\n2 " + MARKUP + "\n";
        CompGUI gui = imported("Eve & \"Co\"", three.replaceAll("(?m)^", "S"), three.replaceAll("(?m)^", "A"), "B0\nB1\nB2\n");
        int rated = id(gui);
        rate(gui, "Opt_2", "old");
        press(gui, "Button_Previous", 0);
        rate(gui, "Opt_1", MARKUP);
        assertEquals("1|" + MARKUP, rating(rated));
        // Rating, going back and rating again replaces the entry: one s element, holding the
        // latest 1 and the markup comment.
        assertEquals(1, entries(OutputXML).getLength());

        CompGUI again = start();
        // After a restart the rated sentence comes back through Review from the result file,
        // markup intact.
        assertEquals("1 2 3 | 0 2 2", counts(again));
        press(again, "Button_Review", 0);
        review(showing(ReviewGUI.class), 0);
        assertEquals("S" + rated + " " + MARKUP, text(again, "Text_Source"));
        assertTrue((text(again, "Text_Tr1") + text(again, "Text_Tr2")).contains("A" + rated + " " + MARKUP));
        assertEquals(MARKUP, text(again, "Text_Cmt"));
        rate(again, "Opt_2", "");
        // The evaluator is kept on the parent of the s elements, with & and quotes intact.
        assertEquals("Eve & \"Co\"", ((Element) entries(OutputXML).item(0).getParentNode()).getAttribute("evaluator"));
    }

    @Test
    public void importRefusesIncompleteOrUnreadableInputAndCountsBlankLines() throws Exception {
        CompGUI gui = start();
        press(gui, "Button_Import", 0);
        ImportGUI window = showing(ImportGUI.class);
        fill(window, "Eva", "S0\nS1\n", "A0\nA1\n", "B0\nB1\n");
        JTextComponent system2 = get(window, "Text_System2");
        // A field holding only a space counts as empty.
        system2.setText(" ");
        assertEquals(java.util.List.of("All input fields must be specified."), press(window, "Button_Import", 0));
        system2.setText("SysB");
        // One line in the first translation against two in the others.
        fill(window, "Eva", "S0\nS1\n", "A0\n", "B0\nB1\n");
        assertEquals(java.util.List.of("Files must contain the same number of sentences."), press(window, "Button_Import", 0));
        // An unreadable file is named in the message, the window stays open and no meta file is
        // written.
        CompTestBase.<JTextComponent>get(window, "Text_TargetFile1").setText("missing.txt");
        assertTrue(press(window, "Button_Import", 0).get(0).contains("missing.txt"));
        assertTrue(window.isShowing());
        assertFalse(InputXML.exists());

        // Three empty files are accepted: the window closes without an exit, and with no sentence
        // loaded Next stays disabled.
        fill(window, "Eva", "", "", "");
        press(window, "Button_Import", 0);
        assertNull(showing(ImportGUI.class));
        assertNull(ExitStatus);
        assertEquals("", text(gui, "Text_Source"));
        assertFalse(CompTestBase.<JButton>get(gui, "Button_Next").isEnabled());

        press(gui, "Button_Import", JOptionPane.OK_OPTION);
        // Blank lines count as sentences, and a last line without a newline still counts, so S0, a
        // blank and S2 give 3.
        fill(showing(ImportGUI.class), "Eva", "S0\n\nS2", "A0\n\nA2\n", "B0\n\nB2\n");
        press(showing(ImportGUI.class), "Button_Import", 0);
        assertEquals("0 3 3 | 0 3 3", counts(gui));
    }

    @Test
    public void characterReferencesOfTheSourceReachTheScreenAsCharacters() throws Exception {
        // The source uses a named and a numeric reference for the same letter; the main window and
        // the review list must both show the character.
        CompGUI gui = imported("Eva", "gr&uuml;n &#252;ber\ngr&uuml;n &#252;ber\n", "A\nA\n", "B\nB\n");
        assertEquals("grün über", text(gui, "Text_Source"));
        rate(gui, "Opt_1", "");
        press(gui, "Button_Review", 0);
        List list = get(showing(ReviewGUI.class), "List_Translations");
        assertTrue(list.getItem(0).startsWith("grün über >> "));
    }
}
