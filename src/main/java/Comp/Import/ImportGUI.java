/*
 * Shows a form that collects an evaluator name, a source text file with its language key, and two
 * translation files with system names and a shared target language key, then writes them as one
 * UTF-8 XML document at the inputXML path. The constructor disables the parent CompGUI window.
 * Only Cancel or a successful Import re-enable it and dispose this frame, so validation and I/O
 * failures leave the form open for correction. Import reads each file line by line through
 * parseFile and checks that the line counts match. It then escapes the form fields, calls
 * createXML, deletes the file at the outputXML path and asks the parent to reloadSources.
 */
package Comp.Import;

import Comp.CompGUI;
import Comp.Global.MessageBox;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * A frame that sits on top of a disabled parent until the user cancels or an import succeeds; all
 * of its state lives in the Swing fields declared at the end and the three final fields below.
 */
public class ImportGUI extends JFrame {
    /**
     * The field shares its type's name, so every `CompGUI.` call in this class resolves to this
     * instance field, not to a static member. It must be re-enabled on each path that disposes the
     * frame, or the parent stays unusable.
     */
    private final CompGUI CompGUI;
    /**
     * Destination of the generated XML; createXML replaces the whole file on each import.
     */
    private final String inputXML;
    /**
     * Path of a file that is only ever deleted after a successful write; this class never reads
     * it.
     */
    private final String outputXML;
    
    public ImportGUI(CompGUI compGUI, String inputXML, String outputXML) {
        this.inputXML = inputXML;
        this.outputXML = outputXML;
        this.CompGUI = compGUI;
        // Disabled before the frame is built, and because the window close button is set to do
        // nothing, Cancel and a successful Import are the only ways back to the parent.
        this.CompGUI.setEnabled(false);
        
        initComponents();
        // Called after initComponents, whose pack() computed a preferred size, so this fixed
        // 800x485 size replaces the packed one.
        setSize(800,485);
        // Titled borders are added after layout setup and outside the generated block, so
        // regenerating initComponents does not remove them.
        Panel_SourceProperties.setBorder(BorderFactory.createTitledBorder("Source properties"));
        Panel_TargetProperties.setBorder(BorderFactory.createTitledBorder("Target properties"));
        setLocationRelativeTo(null);
        // One chooser instance serves all three Open buttons, so each dialog starts from this
        // working directory or wherever the chooser was last left.
        fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
    }
    
    /**
     * Generated builder: creates every component, sets fonts, wires each button to its handler
     * method and lays out the source panel, the target panel and the content pane with
     * GroupLayout.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        fileChooser = new JFileChooser();
        Label_Title = new JLabel();
        Label_Evaluator = new JLabel();
        Text_Evaluator = new JTextField();
        jSeparator1 = new JSeparator();
        Button_Cancel = new JButton();
        Button_Import = new JButton();
        Panel_SourceProperties = new JPanel();
        Text_SourceFile = new JTextField();
        Text_SourceLang = new JTextField();
        Label_LangSource = new JLabel();
        Label_FileSource = new JLabel();
        Button_OpenSource = new JButton();
        Panel_TargetProperties = new JPanel();
        Label_FileTarget1 = new JLabel();
        Text_TargetFile1 = new JTextField();
        Text_TargetLang = new JTextField();
        Button_OpenTarget1 = new JButton();
        Label_System1 = new JLabel();
        Text_System1 = new JTextField();
        Label_LangTarget = new JLabel();
        Button_OpenTarget2 = new JButton();
        Text_System2 = new JTextField();
        Text_TargetFile2 = new JTextField();
        Label_FileTarget2 = new JLabel();
        Label_System2 = new JLabel();

        // Closing via the window frame is ignored; without this the frame could disappear while
        // the parent is still disabled.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // Keeps this frame above the parent window, which cannot take focus while disabled anyway.
        setAlwaysOnTop(true);

        // In java.awt.Font the style value 1 is BOLD and 0 (used for the other components) is
        // PLAIN, both at the given point size.
        Label_Title.setFont(new java.awt.Font("Arial", 1, 18));
        Label_Title.setText("Comparative Evaluation > Import translations");

        Label_Evaluator.setFont(new java.awt.Font("Arial", 0, 16));
        Label_Evaluator.setText("Evaluator:");

        Text_Evaluator.setFont(new java.awt.Font("Arial", 0, 16));

        Button_Cancel.setFont(new java.awt.Font("Arial", 0, 16));
        Button_Cancel.setText("Cancel");
        // Each anonymous listener only forwards the event to a private handler below, so behavior
        // changes belong in those handlers.
        Button_Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Button_CancelActionPerformed(evt);
            }
        });

        Button_Import.setFont(new java.awt.Font("Arial", 0, 16));
        Button_Import.setText("Import");
        Button_Import.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Button_ImportActionPerformed(evt);
            }
        });

        Text_SourceFile.setFont(new java.awt.Font("Arial", 0, 16));

        Text_SourceLang.setFont(new java.awt.Font("Arial", 0, 16));

        Label_LangSource.setFont(new java.awt.Font("Arial", 0, 16));
        Label_LangSource.setText("Language key:");

        Label_FileSource.setFont(new java.awt.Font("Arial", 0, 16));
        Label_FileSource.setText("Source file:");

        Button_OpenSource.setFont(new java.awt.Font("Arial", 0, 16));
        Button_OpenSource.setText("Open...");
        Button_OpenSource.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Button_OpenSourceActionPerformed(evt);
            }
        });

        // Source panel: a label column sized to the wider of its two labels, then a column holding
        // the file field with its Open button and, below it, a language field fixed at 71 pixels.
        GroupLayout Panel_SourcePropertiesLayout = new GroupLayout(Panel_SourceProperties);
        Panel_SourceProperties.setLayout(Panel_SourcePropertiesLayout);
        Panel_SourcePropertiesLayout.setHorizontalGroup(
            Panel_SourcePropertiesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Panel_SourcePropertiesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_SourcePropertiesLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(Label_FileSource, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(Label_LangSource, GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_SourcePropertiesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(Panel_SourcePropertiesLayout.createSequentialGroup()
                        .addComponent(Text_SourceFile)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Button_OpenSource))
                    .addGroup(Panel_SourcePropertiesLayout.createSequentialGroup()
                        .addComponent(Text_SourceLang, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the language row sits at the top and the file row is placed a fixed 31
        // pixels further down rather than with a preferred gap.
        Panel_SourcePropertiesLayout.setVerticalGroup(
            Panel_SourcePropertiesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Panel_SourcePropertiesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_SourcePropertiesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(Panel_SourcePropertiesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(Label_LangSource)
                        .addComponent(Text_SourceLang, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(Panel_SourcePropertiesLayout.createSequentialGroup()
                        .addGap(31, 31, 31)
                        .addGroup(Panel_SourcePropertiesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(Text_SourceFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(Button_OpenSource)
                            .addComponent(Label_FileSource))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        Label_FileTarget1.setFont(new java.awt.Font("Arial", 0, 16));
        Label_FileTarget1.setText("Translation file 1:");

        Text_TargetFile1.setFont(new java.awt.Font("Arial", 0, 16));

        Text_TargetLang.setFont(new java.awt.Font("Arial", 0, 16));

        Button_OpenTarget1.setFont(new java.awt.Font("Arial", 0, 16));
        Button_OpenTarget1.setText("Open...");
        Button_OpenTarget1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Button_OpenTarget1ActionPerformed(evt);
            }
        });

        Label_System1.setFont(new java.awt.Font("Arial", 0, 16));
        Label_System1.setText("System name:");

        Text_System1.setFont(new java.awt.Font("Arial", 0, 16));

        Label_LangTarget.setFont(new java.awt.Font("Arial", 0, 16));
        Label_LangTarget.setText("Language key:");

        Button_OpenTarget2.setFont(new java.awt.Font("Arial", 0, 16));
        Button_OpenTarget2.setText("Open...");
        Button_OpenTarget2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Button_OpenTarget2ActionPerformed(evt);
            }
        });

        Text_System2.setFont(new java.awt.Font("Arial", 0, 16));

        Text_TargetFile2.setFont(new java.awt.Font("Arial", 0, 16));

        Label_FileTarget2.setFont(new java.awt.Font("Arial", 0, 16));
        Label_FileTarget2.setText("Translation file 2:");

        Label_System2.setFont(new java.awt.Font("Arial", 0, 16));
        Label_System2.setText("System name:");

        // Target panel: rows for the language key, file 1 with its Open button, system 1, file 2
        // with its Open button and system 2. The system 1 row ends 89 pixels short of the right
        // edge, and the language field is fixed at 69 pixels.
        GroupLayout Panel_TargetPropertiesLayout = new GroupLayout(Panel_TargetProperties);
        Panel_TargetProperties.setLayout(Panel_TargetPropertiesLayout);
        Panel_TargetPropertiesLayout.setHorizontalGroup(
            Panel_TargetPropertiesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Panel_TargetPropertiesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_TargetPropertiesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(Panel_TargetPropertiesLayout.createSequentialGroup()
                        .addGroup(Panel_TargetPropertiesLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(Label_FileTarget1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(Label_LangTarget, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(Panel_TargetPropertiesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(Panel_TargetPropertiesLayout.createSequentialGroup()
                                .addComponent(Text_TargetFile1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(Button_OpenTarget1))
                            .addGroup(GroupLayout.Alignment.TRAILING, Panel_TargetPropertiesLayout.createSequentialGroup()
                                .addComponent(Label_System1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(Text_System1)
                                .addGap(89, 89, 89))
                            .addGroup(Panel_TargetPropertiesLayout.createSequentialGroup()
                                .addComponent(Text_TargetLang, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))))
                    .addGroup(Panel_TargetPropertiesLayout.createSequentialGroup()
                        .addComponent(Label_FileTarget2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(Panel_TargetPropertiesLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(Text_TargetFile2)
                            .addGroup(Panel_TargetPropertiesLayout.createSequentialGroup()
                                .addComponent(Label_System2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(Text_System2)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Button_OpenTarget2)))
                .addContainerGap())
        );
        // Rows are stacked in order with related-size gaps, each row aligned on the text baseline;
        // extra height goes to the bottom container gap.
        Panel_TargetPropertiesLayout.setVerticalGroup(
            Panel_TargetPropertiesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Panel_TargetPropertiesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_TargetPropertiesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_LangTarget)
                    .addComponent(Text_TargetLang, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_TargetPropertiesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_FileTarget1)
                    .addComponent(Text_TargetFile1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Button_OpenTarget1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_TargetPropertiesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_System1)
                    .addComponent(Text_System1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_TargetPropertiesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_FileTarget2)
                    .addComponent(Text_TargetFile2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Button_OpenTarget2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_TargetPropertiesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_System2)
                    .addComponent(Text_System2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Content pane: title and evaluator row, source panel, target panel, a stretchable gap,
        // the separator, then Cancel at the left and Import pushed right by a flexible gap, with
        // 33 pixels below the buttons.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(Panel_SourceProperties, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jSeparator1, GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(Button_Cancel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(Button_Import))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(Label_Title)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(Label_Evaluator)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(Text_Evaluator, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 487, Short.MAX_VALUE))
                    .addComponent(Panel_TargetProperties, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(Label_Title)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_Evaluator)
                    .addComponent(Text_Evaluator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Panel_SourceProperties, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Panel_TargetProperties, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Button_Cancel)
                    .addComponent(Button_Import))
                .addGap(33, 33, 33))
        );

        // Sizes the frame to its preferred layout; the constructor overrides this size right
        // after.
        pack();
    }// </editor-fold>

    /**
     * Nothing is written or deleted here; the parent is re-enabled before the frame is disposed.
     */
    private void Button_CancelActionPerformed(ActionEvent evt) {
        CompGUI.setEnabled(true);
        dispose();
    }

    /**
     * The three Open handlers differ only in which text field receives the chosen path.
     */
    private void Button_OpenSourceActionPerformed(ActionEvent evt) {
        chooseFile(Text_SourceFile);
    }

    private void Button_OpenTarget1ActionPerformed(ActionEvent evt) {
        chooseFile(Text_TargetFile1);
    }

    private void Button_OpenTarget2ActionPerformed(ActionEvent evt) {
        chooseFile(Text_TargetFile2);
    }

    /**
     * Runs the whole import: validate fields, read all three files, compare sizes, write XML, then
     * hand control back to the parent.
     */
    private void Button_ImportActionPerformed(ActionEvent evt) {
        // Every field is trimmed, so a field holding only spaces counts as empty in the check
        // below, and stored paths and names lose surrounding whitespace.
        String evaluator = Text_Evaluator.getText().trim();
        String sourceFile = Text_SourceFile.getText().trim();
        String targetFile1 = Text_TargetFile1.getText().trim();
        String targetFile2 = Text_TargetFile2.getText().trim();
        String system1 = Text_System1.getText().trim();
        String system2 = Text_System2.getText().trim();
        String sourceLang = Text_SourceLang.getText().trim();
        String targetLang  = Text_TargetLang.getText().trim();
        
        // All eight values are required; with any one empty an info box appears and nothing is
        // read or written.
        if (evaluator.length() == 0 ||
                sourceFile.length() == 0 ||
                sourceLang.length() == 0 ||
                system1.length() == 0 ||
                system2.length() == 0 ||
                targetFile1.length() == 0 ||
                targetFile2.length() == 0 ||
                targetLang.length() == 0) {
            MessageBox.showInfo("All input fields must be specified.", this);
            return;
        }

        // All three files are read fully before createXML is called, so a read failure leaves the
        // existing file at inputXML untouched.
        try {
            ArrayList<String> sources = parseFile(sourceFile);
            ArrayList<String> targets1 = parseFile(targetFile1);
            ArrayList<String> targets2 = parseFile(targetFile2);
            
            // Lines are compared by count only. For example, a 10-line source with translation
            // files of 10 and 9 lines is rejected. Blank lines inside a file count as sentences,
            // while a single newline at the very end adds none.
            if (sources.size() != targets1.size() ||
                    sources.size() != targets2.size() ||
                    targets1.size() != targets2.size()) {
                MessageBox.showInfo("Files must contain the same number of sentences.", this);
                return;
            }
            
            // Attribute values are escaped here, but the sentence lists are passed raw and escaped
            // inside createXML. So createXML expects pre-escaped strings and unescaped lists, and
            // an evaluator of A&B is written as A&amp;B.
            createXML(StringEscapeUtils.escapeXml(evaluator),
                    sources,
                    targets1,
                    targets2,
                    StringEscapeUtils.escapeXml(sourceLang),
                    StringEscapeUtils.escapeXml(targetLang),
                    StringEscapeUtils.escapeXml(system1),
                    StringEscapeUtils.escapeXml(system2));
            
            // The parent reloads before it is re-enabled, so it picks up the file just written.
            CompGUI.reloadSources();
            CompGUI.setEnabled(true);
            dispose();
        } catch (UnsupportedEncodingException ex) {
            MessageBox.showWarning(ex.getMessage());
        } catch (FileNotFoundException ex) {
            MessageBox.showWarning(ex.getMessage());
        } catch (IOException ex) {
            MessageBox.showWarning(ex.getMessage());
        }
    }

    /**
     * The field is changed only when the user approves a selection, and it receives the absolute
     * path; cancelling the dialog leaves any typed text as it was.
     */
    private void chooseFile(JTextField textField) {
        int returnVal = fileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            textField.setText(file.getAbsolutePath());
        } 
    }

    /**
     * Returns one entry per line of the file, decoded as UTF-8 ("UTF8" is an accepted alias).
     * Lines end at \n, \r or \r\n, and the terminators are dropped. An empty file gives an empty
     * list, and a leading UTF-8 byte-order mark stays in the first entry because the reader does
     * not remove it.
     */
    private ArrayList<String> parseFile(String file)
            throws UnsupportedEncodingException, FileNotFoundException, IOException {
        // try-with-resources closes the reader, and with it the underlying stream, whether reading
        // finishes or throws.
        try (BufferedReader in = new BufferedReader(new InputStreamReader (new FileInputStream(new File(file)), "UTF8"))) {
            ArrayList<String> sentences = new ArrayList<>();
            String sentence;
            while ((sentence = in.readLine()) != null) {
                sentences.add(sentence);
            }
            return sentences;
        }
    }
    
    /**
     * Writes one <s> element per source line with a <src> and two <transl> children that share
     * langTarget and carry system1 and system2. The loop runs over sources.size() and indexes both
     * target lists, so those lists must be at least as long as sources, which the caller's size
     * check ensures.
     */
    private void createXML(String evaluator,
            ArrayList<String> sources,
            ArrayList<String> targets1,
            ArrayList<String> targets2,
            String langSource,
            String langTarget,
            String system1,
            String system2) throws FileNotFoundException, UnsupportedEncodingException, IOException {
        File file = new File(inputXML);
        // FileOutputStream creates the file or truncates an existing one, so the previous contents
        // are gone as soon as this line runs.
        try (Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF8"))) {
            out.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
            // The evaluator, language and system strings are concatenated as-is here; they arrive
            // already escaped by the caller.
            out.append("<doc evaluator=\"" + evaluator +"\">\n");
            // Ids are 0-based list positions: two sentences produce id="0" and id="1", matching
            // line order in all three input files.
            int num = sources.size();
            for (int i = 0; i < num; i++) {
                // Each text value is written on its own line between the opening and closing tags,
                // so the element text includes a newline before and after the sentence.
                out.append("<s id=\"" + i + "\">\n");
                out.append("<src lng=\"" + langSource + "\">\n");
                // Sentence lines are escaped here; for example, a line a < b is written as a &lt;
                // b.
                out.append(StringEscapeUtils.escapeXml(sources.get(i)) + "\n");
                out.append("</src>\n");
                out.append("<transl lng=\"" + langTarget + "\" sys=\"" + system1 + "\">\n");
                out.append(StringEscapeUtils.escapeXml(targets1.get(i)) + "\n");
                out.append("</transl>\n");
                out.append("<transl lng=\"" + langTarget + "\" sys=\"" + system2 + "\">\n");
                out.append(StringEscapeUtils.escapeXml(targets2.get(i)) + "\n");
                out.append("</transl>\n");
                out.append("</s>\n");
            }
            // The root is closed without a trailing newline after the last </s>.
            out.append("</doc>");
            out.flush();
        }
        
        // The deletion runs only after the XML has been fully written and closed, because any
        // exception above skips it.
        File outFile = new File(outputXML);
        // The boolean result is ignored. File.delete returns false rather than throwing when no
        // file exists, so a missing file at this path is not an error.
        outFile.delete();
    }
    
    // Variables declaration
    private JButton Button_Cancel;
    private JButton Button_Import;
    private JButton Button_OpenSource;
    private JButton Button_OpenTarget1;
    private JButton Button_OpenTarget2;
    /**
     * Shared by chooseFile for all three Open buttons; its starting directory is set in the
     * constructor.
     */
    private JFileChooser fileChooser;
    private JLabel Label_Evaluator;
    private JLabel Label_FileSource;
    private JLabel Label_FileTarget1;
    private JLabel Label_FileTarget2;
    private JLabel Label_LangSource;
    private JLabel Label_LangTarget;
    private JLabel Label_System1;
    private JLabel Label_System2;
    private JLabel Label_Title;
    /**
     * Both panels get their titled borders in the constructor, not in initComponents.
     */
    private JPanel Panel_SourceProperties;
    private JPanel Panel_TargetProperties;
    /**
     * Read and trimmed only in the Import handler; these eight text fields are the full set of
     * inputs the import requires.
     */
    private JTextField Text_Evaluator;
    private JTextField Text_SourceFile;
    private JTextField Text_SourceLang;
    private JTextField Text_System1;
    private JTextField Text_System2;
    private JTextField Text_TargetFile1;
    private JTextField Text_TargetFile2;
    private JTextField Text_TargetLang;
    private JSeparator jSeparator1;
    // End of variables declaration
}
