package Comp;

import Comp.Import.ImportGUI;
import Comp.Review.ReviewGUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.security.Permission;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Drives the program's windows for the tests: answers their modal dialogs and file choosers from
 * another thread, catches System.exit, and reads and presses their private components.
 */
public abstract class CompTestBase {
    protected static final File InputXML = new File("translations-comp.xml");
    protected static final File OutputXML = new File("evaluation-comp.xml");
    /** The status of the last System.exit, caught; null while none was called. */
    protected static volatile Integer ExitStatus;
    /** The file that the next file chooser approves. */
    protected static File Choose;

    /** Thrown in place of ending the JVM. */
    private static class Exit extends SecurityException {
        Exit(int status) {
            super("exit " + status);
        }
    }

    @BeforeClass
    public static void catchExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // JFrame asks the same question when a window is set to exit on close.
                if (StackWalker.getInstance().walk(frames -> frames.anyMatch(
                        frame -> frame.getClassName().equals("java.lang.Runtime") && frame.getMethodName().equals("exit")))) {
                    ExitStatus = status;
                    throw new Exit(status);
                }
            }
        });
        // An exit called from a later event, such as windowClosed, ends that event only.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (!(e instanceof Exit)) {
                e.printStackTrace();
            }
        });
    }

    @AfterClass
    public static void releaseExit() {
        System.setSecurityManager(null);
    }

    @Before
    public void cleanUp() throws Exception {
        closeWindows();
        InputXML.delete();
        OutputXML.delete();
        ExitStatus = null;
    }

    /** Disposes every window without the exit that closing the main window calls. */
    protected static void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                for (WindowListener listener : window.getWindowListeners()) {
                    window.removeWindowListener(listener);
                }
                window.dispose();
            }
        });
    }

    /**
     * Runs the action on the event thread and answers each dialog that it opens with the given
     * option (a chooser with the file Choose). Returns the dialogs' messages in order.
     */
    protected static List<String> answer(int option, Runnable action) throws Exception {
        List<String> messages = new CopyOnWriteArrayList<>();
        Set<Window> seen = new HashSet<>();
        Thread closer = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof Dialog && window.isShowing() && seen.add(window)) {
                        close(window, option, messages);
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        closer.start();
        try {
            SwingUtilities.invokeAndWait(action);
        } catch (InvocationTargetException e) {
            if (!(e.getCause() instanceof Exit)) {
                throw e;
            }
        } finally {
            // Events that the action posted, such as windowClosed, and their dialogs end before
            // the closer stops.
            SwingUtilities.invokeAndWait(() -> { });
            for (int i = 0; i < 500 && dialogShowing(); i++) {
                Thread.sleep(20);
            }
            SwingUtilities.invokeAndWait(() -> { });
            closer.interrupt();
            closer.join();
        }
        return messages;
    }

    private static boolean dialogShowing() {
        for (Window window : Window.getWindows()) {
            if (window instanceof Dialog && window.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static void close(Container container, int option, List<String> messages) {
        for (Component component : container.getComponents()) {
            if (component instanceof JOptionPane) {
                JOptionPane pane = (JOptionPane) component;
                messages.add(String.valueOf(pane.getMessage()));
                SwingUtilities.invokeLater(() -> pane.setValue(option));
            } else if (component instanceof JFileChooser) {
                JFileChooser chooser = (JFileChooser) component;
                SwingUtilities.invokeLater(() -> {
                    chooser.setSelectedFile(Choose);
                    chooser.approveSelection();
                });
            } else if (component instanceof Container) {
                close((Container) component, option, messages);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T> T get(Object object, String name) throws Exception {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(object);
    }

    protected static void set(Object object, String name, Object value) throws Exception {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
    }

    protected static String text(Object window, String name) throws Exception {
        Object component = get(window, name);
        return component instanceof JLabel ? ((JLabel) component).getText() : ((JTextComponent) component).getText();
    }

    protected static boolean selected(Object window, String name) throws Exception {
        return CompTestBase.<AbstractButton>get(window, name).isSelected();
    }

    /** Presses the button and answers the dialogs that follow with the given option. */
    protected static List<String> press(Object window, String button, int option) throws Exception {
        AbstractButton component = get(window, button);
        return answer(option, component::doClick);
    }

    protected static <T extends Window> T showing(Class<T> type) {
        for (Window window : Window.getWindows()) {
            if (type.isInstance(window) && window.isShowing()) {
                return type.cast(window);
            }
        }
        return null;
    }

    /** Starts the main window as main does, without the splash. */
    protected static CompGUI start() throws Exception {
        CompGUI[] gui = new CompGUI[1];
        answer(JOptionPane.OK_OPTION, () -> {
            gui[0] = new CompGUI();
            gui[0].setVisible(true);
        });
        return gui[0];
    }

    /** Starts the main window and imports three text files with the given contents through it. */
    protected static CompGUI imported(String evaluator, String... contents) throws Exception {
        CompGUI gui = start();
        press(gui, "Button_Import", JOptionPane.OK_OPTION);
        ImportGUI window = showing(ImportGUI.class);
        fill(window, evaluator, contents);
        press(window, "Button_Import", JOptionPane.OK_OPTION);
        return gui;
    }

    /** Fills the import window: the evaluator, the three files written with the contents, de, en, SysA, SysB. */
    protected static void fill(ImportGUI window, String evaluator, String... contents) throws Exception {
        String[] fields = {"Text_SourceFile", "Text_TargetFile1", "Text_TargetFile2"};
        for (int i = 0; i < fields.length; i++) {
            File file = new File("file" + i + ".txt");
            Files.writeString(file.toPath(), contents[i]);
            CompTestBase.<JTextComponent>get(window, fields[i]).setText(file.getPath());
        }
        CompTestBase.<JTextComponent>get(window, "Text_Evaluator").setText(evaluator);
        CompTestBase.<JTextComponent>get(window, "Text_SourceLang").setText("de");
        CompTestBase.<JTextComponent>get(window, "Text_TargetLang").setText("en");
        CompTestBase.<JTextComponent>get(window, "Text_System1").setText("SysA");
        CompTestBase.<JTextComponent>get(window, "Text_System2").setText("SysB");
    }

    /** Chooses the option, writes the comment and presses Next. */
    protected static List<String> rate(CompGUI gui, String option, String comment) throws Exception {
        CompTestBase.<AbstractButton>get(gui, option).setSelected(true);
        CompTestBase.<JTextComponent>get(gui, "Text_Cmt").setText(comment);
        return press(gui, "Button_Next", JOptionPane.OK_OPTION);
    }

    /** Chooses the row of the review list with a click and presses Review. */
    protected static void review(ReviewGUI window, int row) throws Exception {
        java.awt.List list = get(window, "List_Translations");
        list.select(row);
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        press(window, "Button_Review", 0);
    }

    /** The id of the sentence on screen, whose source reads S0, S1... */
    protected static int id(CompGUI gui) throws Exception {
        return text(gui, "Text_Source").charAt(1) - '0';
    }

    /** Done, Left and Total of the whole evaluation, then of this session. */
    protected static String counts(CompGUI gui) throws Exception {
        return text(gui, "Label_DoneTotal") + " " + text(gui, "Label_LeftTotal") + " " + text(gui, "Label_TotalTotal") + " | "
                + text(gui, "Label_DoneSession") + " " + text(gui, "Label_LeftSession") + " " + text(gui, "Label_TotalSession");
    }

    /** The s elements of the given file; each rating's relation is its "relation" attribute. */
    protected static NodeList entries(File file) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("s");
    }

    /** The relation and the comment saved for the id, as "relation|comment". */
    protected static String rating(int id) throws Exception {
        NodeList list = entries(OutputXML);
        for (int i = 0; i < list.getLength(); i++) {
            Element s = (Element) list.item(i);
            if (s.getAttribute("id").equals("" + id)) {
                return s.getAttribute("relation") + "|" + s.getElementsByTagName("cmt").item(0).getTextContent().trim();
            }
        }
        return null;
    }
}
