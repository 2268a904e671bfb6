/*
 * Drives each job of the evaluation program through its windows and checks what the user sees and
 * what lands in the XML files. Each test builds its state with start or imported from the base
 * class, which clears the windows and both files before every test. Inputs are three text files
 * with one sentence per line, and sentence n reads Sn, An and Bn, so the id and the screen order
 * can be read from the text fields. The two translations appear in a random order, so assertions
 * accept either order or branch on it. Dialogs are answered with the option passed to press, rate
 * or answer.
 */
package Comp;

import Comp.Global.SplashScreen;
import Comp.Import.ImportGUI;
import Comp.Review.ReviewGUI;
import Comp.Statistics.StatisticsGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.List;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One test for each job of the program, driven through its windows as a user drives them.
 */
public class CompJobsTest extends CompTestBase {
    /**
     * Each array holds the source file and the two translation files in that order; TWO gives two
     * sentences, THREE gives three.
     */
    private static final String[] TWO = {"S0\nS1\n", "A0\nA1\n", "B0\nB1\n"};
    private static final String[] THREE = {"S0\nS1\nS2\n", "A0\nA1\nA2\n", "B0\nB1\nB2\n"};

    @Test
    public void startShowsTheSplashThenTheFirstUnratedSentence() throws Exception {
        imported("Eva", TWO);
        closeWindows();
        // main runs on its own thread so the splash can be caught while it loads; the test joins
        // it and then expects the main window showing.
        Thread main = new Thread(() -> CompGUI.main(new String[0]));
        main.start();
        SplashScreen splash = null;
        // Polls every 10 ms for at most 300 rounds, about three seconds, since the splash is only
        // up while the session loads.
        for (int i = 0; i < 300 && splash == null; i++) {
            Thread.sleep(10);
            splash = showing(SplashScreen.class);
        }
        assertEquals("Loading session...", text(splash, "Label_1"));
        main.join();
        CompGUI gui = showing(CompGUI.class);
        assertFalse(splash.isDisplayable());
        // The source reads S0 or S1, so dropping its first character gives the id of whichever
        // sentence came first.
        String n = text(gui, "Text_Source").substring(1);
        assertTrue(n.equals("0") || n.equals("1"));
        // The translations may be shown in either order, so they are compared as a set.
        assertEquals(Set.of("A" + n, "B" + n), Set.of(text(gui, "Text_Tr1"), text(gui, "Text_Tr2")));
        // Nothing is rated yet: done 0, left 2, total 2, for the whole evaluation and for the
        // session alike.
        assertEquals("0 2 2 | 0 2 2", counts(gui));
    }

    @Test
    public void startWithoutSourceFileEnablesOnlyImportAndEndSession() throws Exception {
        // cleanUp deleted the meta file, so only Import and End Session may be enabled.
        CompGUI gui = start();
        for (String button : new String[] {"Button_Next", "Button_Previous", "Button_Review", "Button_Statistics", "Button_Import", "Button_End"}) {
            boolean expected = button.equals("Button_Import") || button.equals("Button_End");
            assertEquals(button, expected, CompTestBase.<JButton>get(gui, button).isEnabled());
        }
        assertEquals("", text(gui, "Text_Source"));
    }

    @Test
    public void importAsksThenWritesTheSourceFileDeletesTheRatingsAndReloads() throws Exception {
        CompGUI gui = imported("Eva", TWO);
        rate(gui, "Opt_1", "");
        assertTrue(OutputXML.exists());

        // Cancel on the confirmation leaves everything as it was; the message names both files
        // that an import would replace or delete.
        String asked = press(gui, "Button_Import", JOptionPane.CANCEL_OPTION).get(0);
        assertTrue(asked.contains("overwrite the XML meta-file \"translations-comp.xml\""));
        assertTrue(asked.contains("delete the old XML output file \"evaluation-comp.xml\""));
        assertNull(showing(ImportGUI.class));

        press(gui, "Button_Import", JOptionPane.OK_OPTION);
        ImportGUI window = showing(ImportGUI.class);
        // While the import window is open the main window is disabled, and Cancel there enables it
        // again.
        assertFalse(gui.isEnabled());
        press(window, "Button_Cancel", 0);
        assertTrue(gui.isEnabled());
        assertNull(showing(ImportGUI.class));

        press(gui, "Button_Import", JOptionPane.OK_OPTION);
        fill(showing(ImportGUI.class), "Ann", THREE);
        press(showing(ImportGUI.class), "Button_Import", 0);
        assertNull(showing(ImportGUI.class));
        assertTrue(gui.isEnabled());
        // A completed import deletes the old ratings, so the counts start again at 0 of 3.
        assertFalse(OutputXML.exists());
        assertEquals("0 3 3 | 0 3 3", counts(gui));
        // The meta file holds one s element per sentence with ids from 0; the last has src S2, and
        // its second transl carries the second system's name.
        NodeList s = entries(InputXML);
        assertEquals(3, s.getLength());
        Element last = (Element) s.item(2);
        assertEquals("2", last.getAttribute("id"));
        assertEquals("S2", last.getElementsByTagName("src").item(0).getTextContent().trim());
        assertEquals("SysB", ((Element) last.getElementsByTagName("transl").item(1)).getAttribute("sys"));
    }

    @Test
    public void nextSavesTheRatingInStoredOrderAndMovesOn() throws Exception {
        CompGUI gui = imported("Eva", TWO);
        String source = text(gui, "Text_Source");
        int id = id(gui);
        // A B in the first field means the pair is shown swapped.
        boolean swapped = text(gui, "Text_Tr1").startsWith("B");

        // Next with no option chosen asks first; Cancel keeps the same sentence and writes no
        // result file.
        assertEquals(java.util.List.of("Incomplete evaluation. Skip and continue?"), press(gui, "Button_Next", JOptionPane.CANCEL_OPTION));
        assertEquals(source, text(gui, "Text_Source"));
        assertFalse(OutputXML.exists());

        rate(gui, "Opt_0", " fine ");
        // Opt_0 is stored as 0 with A on top and as 3 when swapped, since ratings follow the order
        // of the translation files; the comment matches trimmed because rating() trims it.
        assertEquals((swapped ? "3" : "0") + "|fine", rating(id));
        assertNotEquals(source, text(gui, "Text_Source"));
        assertEquals("1 1 2 | 1 1 2", counts(gui));
    }

    @Test
    public void previousShowsTheLastSentenceWithItsRatingAndComment() throws Exception {
        CompGUI gui = imported("Eva", TWO);
        String source = text(gui, "Text_Source");
        // Going back counts the sentence as undone for the session (0 2 2), while the whole
        // evaluation still holds its saved rating (1 1 2).
        rate(gui, "Opt_2", "meh");
        press(gui, "Button_Previous", 0);
        assertEquals(source, text(gui, "Text_Source"));
        assertTrue(selected(gui, "Opt_2"));
        assertEquals("meh", text(gui, "Text_Cmt"));
        assertEquals("1 1 2 | 0 2 2", counts(gui));
    }

    @Test
    public void resumeLeavesRatedSentencesOutAndReportsAForeignResultFile() throws Exception {
        CompGUI gui = imported("Eva", THREE);
        String rated = text(gui, "Text_Source");
        rate(gui, "Opt_1", "");

        // A new start leaves the rated sentence out: 1 of 3 done overall, and a session of only
        // the 2 left.
        CompGUI again = start();
        assertEquals("1 2 3 | 0 2 2", counts(again));
        assertNotEquals(rated, text(again, "Text_Source"));
        rate(again, "Opt_1", "");
        assertNotEquals(rated, text(again, "Text_Source"));

        // A result file that does not match the input, here one rating for id 9 while the input
        // has ids 0 to 2, stops the start with exit status 1.
        Files.writeString(OutputXML.toPath(), "<doc><s id=\"9\" relation=\"1\"/></doc>");
        String said = answer(JOptionPane.OK_OPTION, () -> new CompGUI()).get(0);
        assertTrue(said.startsWith("Compatibility conflict between input file and output file."));
        assertEquals(Integer.valueOf(1), ExitStatus);
    }

    @Test
    public void reviewPutsARatedSentenceBackWithItsRatingAndComment() throws Exception {
        CompGUI gui = imported("Eva", THREE);
        String source = text(gui, "Text_Source");
        int id = id(gui);
        rate(gui, "Opt_2", "why");
        rate(gui, "Opt_1", "");

        press(gui, "Button_Review", 0);
        ReviewGUI review = showing(ReviewGUI.class);
        List list = get(review, "List_Translations");
        assertEquals(2, list.getItemCount());
        // The list order is not given, so the row of the first rated sentence is found by its
        // source; its Opt_2 shows as both equally bad.
        int row = list.getItem(0).startsWith(source) ? 0 : 1;
        assertTrue(list.getItem(row).endsWith("(both equally bad)"));
        // A click and Review before any row is chosen must leave the review window open.
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        press(review, "Button_Review", 0);
        assertTrue(review.isShowing());
        review(review, row);

        assertNull(showing(ReviewGUI.class));
        assertTrue(gui.isEnabled());
        assertEquals(source, text(gui, "Text_Source"));
        assertTrue(selected(gui, "Opt_2"));
        assertEquals("why", text(gui, "Text_Cmt"));
        rate(gui, "Opt_1", "again");
        // Opt_1 is stored as 1 in either screen order, so the new rating replaces the old one as
        // 1|again.
        assertEquals("1|again", rating(id));
    }

    @Test
    public void statisticsShowAndSaveTheFigures() throws Exception {
        // Four sentences, of which three are rated: one with Opt_1, two with Opt_2.
        CompGUI gui = imported("Eva", "S0\nS1\nS2\nS3\n", "A0\nA1\nA2\nA3\n", "B0\nB1\nB2\nB3\n");
        rate(gui, "Opt_1", "");
        rate(gui, "Opt_2", "");
        rate(gui, "Opt_2", "");

        press(gui, "Button_Statistics", 0);
        StatisticsGUI statistics = showing(StatisticsGUI.class);
        assertEquals("Eva", text(statistics, "Label_Evaluator"));
        assertTrue(text(statistics, "Label_Date").matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("de en SysA en SysB", text(statistics, "Label_SourceLanguage") + " " + text(statistics, "Label_TargetLanguage") + " "
                + text(statistics, "Label_TargetSystem") + " " + text(statistics, "Label_TargetLanguage1") + " " + text(statistics, "Label_TargetSystem1"));
        assertEquals("3", text(statistics, "Label_Total"));
        // Shares are cut, not rounded: 2 of 3 gives 66%; the average (1+2+2)/3 = 1.67 is shown
        // with the name of relation 2.
        assertEquals("0 (0%)", text(statistics, "Label_0Eval"));
        assertEquals("1 (33%)", text(statistics, "Label_1Eval"));
        assertEquals("2 (66%)", text(statistics, "Label_2Eval"));
        assertEquals("1.67 (ca. Both equally bad)", text(statistics, "Label_AverageEval"));

        // The file chooser is answered with this file, so Save writes the figures there.
        Choose = new File("statistics.txt").getAbsoluteFile();
        press(statistics, "Button_SaveToFile", 0);
        String saved = Files.readString(Choose.toPath());
        assertTrue(saved.contains("Evaluator: Eva\n"));
        assertTrue(saved.contains("Target system 2: SysB\n"));
        assertTrue(saved.contains("Total: 3\n"));
        assertTrue(saved.contains("Both equally good: 1 (33%)\nBoth equally bad: 2 (66%)\n"));
        assertTrue(saved.endsWith("Average: 1.67 (ca. Both equally bad)"));

        press(statistics, "Button_Close", 0);
        assertTrue(gui.isEnabled());
    }

    @Test
    public void endingTheSessionSaysWhatIsLeftAndExits() throws Exception {
        CompGUI gui = imported("Eva", TWO);
        // End Session says how many are left, here both, and exits with status 0.
        assertEquals(java.util.List.of("There are still 2 translations left. Please restart the program later to finish the evaluation."),
                press(gui, "Button_End", 0));
        assertEquals(Integer.valueOf(0), ExitStatus);

        // Reset so that each exit below is checked on its own.
        ExitStatus = null;
        rate(gui, "Opt_1", "");
        // Closing the window ends the session the same way; with one left the message uses the
        // singular.
        assertTrue(answer(0, () -> gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING)))
                .get(0).startsWith("There is still one translation left."));
        assertEquals(Integer.valueOf(0), ExitStatus);

        ExitStatus = null;
        // A new start has only the last sentence left; rating it ends the evaluation with thanks
        // and status 0.
        assertEquals(java.util.List.of("All translations have been evaluated!\n\nThank you for your participation."), rate(start(), "Opt_1", ""));
        assertEquals(Integer.valueOf(0), ExitStatus);
    }
}
