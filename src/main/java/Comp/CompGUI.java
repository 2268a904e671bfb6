/*
 * Presents a Swing form in which a user compares two translations of each source sentence, picks
 * one of four relations and an optional comment, and steps through the elements in the order held
 * by RandomIndex. reloadSources rebuilds the shared maps, list, counters and evaluator, has
 * CompParser fill them from the input and output XML files, and then loadElement shows the element
 * at index. CompProcess is built over the same maps and receives each rating through saveInput.
 * The two translations appear in random order for each element, so relationOffset records the
 * swap, and the codes 0 and 3 are flipped both when saving a rating and when showing a stored one.
 * The Review, Import and Statistics buttons open other windows, which get this frame plus the file
 * names, ButtonLabels or the evaluator text.
 */
package Comp;

import Comp.Global.Int;
import Comp.Global.MessageBox;
import Comp.Global.SplashScreen;
import Comp.Import.ImportGUI;
import Comp.Review.ReviewGUI;
import Comp.Review.ReviewParser;
import Comp.Statistics.StatisticsGUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Keeps all session state in fields, so every handler reads and writes the same index, maps and
 * helper objects; resetApplicationObjects replaces all of them at once on each reload.
 */
public final class CompGUI extends JFrame {
    // File names for input/output
    private final String inputXML = "translations-comp.xml";
    /**
     * Both names are relative paths, resolved against the working directory, and the same pair is
     * passed to the parser, the processor, the review parser and the import window, so all of them
     * work on the same two files.
     */
    private final String outputXML = "evaluation-comp.xml";

    // Session data
    private int index;
    /**
     * index (above) is the current position in RandomIndex. total and saved are passed as objects
     * to CompParser.loadSources, CompProcess and MessageBox, so those three share the same
     * instances until the next reload creates new ones.
     */
    private Int total;
    private Int saved;
    /**
     * True once the current element may be left by Next, either after a successful save or after
     * the user confirmed skipping it; loading another element sets it back to false.
     */
    private boolean isSaved = false;

    // Randomization
    private final Random random = new Random();
    /**
     * 0 when the translation from getTrans is shown in the upper box, 3 when the two boxes are
     * swapped; only shuffleTranslations sets it, and it is read whenever a rating is converted
     * between on-screen and stored order.
     */
    private int relationOffset;

    //Application objects
    private TreeMap<Integer, CompElement> InputElements;
    /**
     * InputElements (above) holds every element by id and gives the overall Total; this map holds
     * the evaluated ones by id, so its size is the overall Done count, and an empty map disables
     * Review and Statistics.
     */
    private TreeMap<Integer, CompOutputElement> OutputElements;
    /**
     * Visiting order of the session: position index holds the id on screen, and the list size is
     * the session Total shown in the labels and the progress bar.
     */
    private ArrayList<Integer> RandomIndex;
    /**
     * Maps each rating code 0 to 3 to the wording of the matching radio button; filled in
     * tweakComponents and passed to the review and statistics windows so they use the same
     * wording.
     */
    private final TreeMap<Integer, String> ButtonLabels = new TreeMap<Integer, String>();
    /**
     * Rebuilt on each reload with the current counter objects; End session, Next on the last
     * element and the window listener all show the exit dialog through it.
     */
    private MessageBox Box;
    /**
     * The field has the same name as its type. In an expression a variable obscures a type with
     * the same name, so CompParser.loadSources in reloadSources is an instance call on this field,
     * not a static call.
     */
    private CompParser CompParser;
    /**
     * Built over the same maps, output file name, saved counter and evaluator as this form;
     * Button_Next hands it each rating through saveInput.
     */
    private CompProcess Process;
    /**
     * Passed to CompParser.loadSources and to CompProcess, and its current text goes to the
     * statistics window; every reload creates a fresh builder.
     */
    private StringBuilder evaluator;

    /**
     * Creates new form CompGUI
     */
    public CompGUI() {
        // The order matters: components must exist before tweakComponents relabels them, and
        // reloadSources then writes element text and sets button states on those components.
        initComponents();
        tweakComponents();
        reloadSources();

        // With DISPOSE_ON_CLOSE, windowClosed fires after the frame is disposed, so closing the
        // window ends in the same exit dialog as End session. The listener reads the Box field
        // only when the event fires, so it uses the instance from the latest reload.
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosed(WindowEvent e) {
                Box.showExit();
            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Every component is created before any layout code refers to it. The texts given to the
        // radio buttons below are replaced later by tweakComponents.
        ButtonGroup_Evaluation = new ButtonGroup();
        Label_Logo = new JLabel();
        Pane_Source = new JScrollPane();
        Text_Source = new JTextArea();
        Pane_Transl1 = new JScrollPane();
        Text_Tr1 = new JTextArea();
        Pane_Transl2 = new JScrollPane();
        Text_Tr2 = new JTextArea();
        Label_1 = new JLabel();
        Label_2 = new JLabel();
        Label_3 = new JLabel();
        Label_Title = new JLabel();
        Panel_Relation = new JPanel();
        Opt_0 = new JRadioButton();
        Opt_1 = new JRadioButton();
        Opt_2 = new JRadioButton();
        Opt_3 = new JRadioButton();
        Panel_Progress = new JPanel();
        Panel_InfoSession = new JPanel();
        Label_16 = new JLabel();
        Label_17 = new JLabel();
        Label_18 = new JLabel();
        jSeparator5 = new JSeparator();
        Label_DoneSession = new JLabel();
        Label_LeftSession = new JLabel();
        Label_TotalSession = new JLabel();
        Bar_Session = new JProgressBar();
        Panel_InfoTotal = new JPanel();
        Label_4 = new JLabel();
        Label_5 = new JLabel();
        Label_6 = new JLabel();
        jSeparator3 = new JSeparator();
        Label_DoneTotal = new JLabel();
        Label_LeftTotal = new JLabel();
        Label_TotalTotal = new JLabel();
        Bar_Total = new JProgressBar();
        Button_Next = new JButton();
        Button_Previous = new JButton();
        Button_Review = new JButton();
        Button_End = new JButton();
        Separator_Bottomline = new JSeparator();
        Pane_Cmt = new JScrollPane();
        Text_Cmt = new JTextArea();
        Label_7 = new JLabel();
        Button_Import = new JButton();
        Button_Statistics = new JButton();
        jPanel1 = new JPanel();

        // DISPOSE_ON_CLOSE rather than EXIT_ON_CLOSE lets the windowClosed listener from the
        // constructor run and show the exit dialog.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Comparative Evaluation");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setName("topFrame"); // NOI18N
        setResizable(false);

        // The image is looked up on the classpath, so it has to be packaged under Comp/Global next
        // to the other shared classes.
        Label_Logo.setIcon(new ImageIcon(getClass().getResource("/Comp/Global/linguatec_small.png"))); // NOI18N
        Label_Logo.setToolTipText("\u00a9 2012 www.vendor-site.example");
        Text_Source.setBackground(new Color(198, 234, 236));
        Text_Source.setColumns(20);
        // The source and both translation areas are read-only and wrap at word boundaries; only
        // loadElement, importOldElement and shuffleTranslations set their text.
        Text_Source.setEditable(false);
        Text_Source.setFont(new Font("Arial", 0, 16)); // NOI18N
        Text_Source.setLineWrap(true);
        Text_Source.setRows(4);
        Text_Source.setWrapStyleWord(true);
        Text_Source.setAlignmentX(1.0F);
        Text_Source.setAlignmentY(1.0F);
        Text_Source.setBorder(null);
        Pane_Source.setViewportView(Text_Source);

        Text_Tr1.setBackground(new Color(228, 254, 255));
        Text_Tr1.setColumns(20);
        Text_Tr1.setEditable(false);
        Text_Tr1.setFont(new Font("Arial", 0, 16)); // NOI18N
        Text_Tr1.setLineWrap(true);
        Text_Tr1.setRows(4);
        Text_Tr1.setWrapStyleWord(true);
        Text_Tr1.setAlignmentX(1.0F);
        Text_Tr1.setAlignmentY(1.0F);
        Text_Tr1.setBorder(null);
        Pane_Transl1.setViewportView(Text_Tr1);

        Text_Tr2.setBackground(new Color(228, 254, 255));
        Text_Tr2.setColumns(20);
        Text_Tr2.setEditable(false);
        Text_Tr2.setFont(new Font("Arial", 0, 16)); // NOI18N
        Text_Tr2.setLineWrap(true);
        Text_Tr2.setRows(4);
        Text_Tr2.setWrapStyleWord(true);
        Text_Tr2.setAlignmentX(1.0F);
        Text_Tr2.setAlignmentY(1.0F);
        Text_Tr2.setBorder(null);
        Pane_Transl2.setViewportView(Text_Tr2);

        Label_1.setFont(new Font("Arial", 0, 16)); // NOI18N
        Label_1.setText("Source");

        Label_2.setFont(new Font("Arial", 0, 16)); // NOI18N
        Label_2.setText("<html>First<br/>Translation</html>");

        Label_3.setFont(new Font("Arial", 0, 16)); // NOI18N
        Label_3.setText("<html>Second<br/>Translation</html>");

        Label_Title.setFont(new Font("Arial", 1, 18)); // NOI18N
        Label_Title.setText("Comparative Evaluation");

        // Putting all four options in one ButtonGroup makes them mutually exclusive, and it lets
        // loadElement deselect the whole group with one clearSelection call when an element has no
        // rating. Option n stands for rating code n in on-screen order.
        ButtonGroup_Evaluation.add(Opt_0);
        Opt_0.setFont(new Font("Arial", 0, 16)); // NOI18N
        Opt_0.setText("First translation better");

        ButtonGroup_Evaluation.add(Opt_1);
        Opt_1.setFont(new Font("Arial", 0, 16)); // NOI18N
        Opt_1.setText("Both equally good");

        ButtonGroup_Evaluation.add(Opt_2);
        Opt_2.setFont(new Font("Arial", 0, 16)); // NOI18N
        // setLabel is the deprecated equivalent of setText in AbstractButton; tweakComponents
        // replaces this text in any case.
        Opt_2.setLabel("Both equally bad");

        ButtonGroup_Evaluation.add(Opt_3);
        Opt_3.setFont(new Font("Arial", 0, 16)); // NOI18N
        Opt_3.setText("Second translation better");

        GroupLayout Panel_RelationLayout = new GroupLayout(Panel_Relation);
        Panel_Relation.setLayout(Panel_RelationLayout);
        Panel_RelationLayout.setHorizontalGroup(Panel_RelationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Panel_RelationLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_RelationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(Opt_3)
                    .addComponent(Opt_2)
                    .addComponent(Opt_1)
                    .addComponent(Opt_0))
                .addContainerGap(70, Short.MAX_VALUE))
        );
        Panel_RelationLayout.setVerticalGroup(Panel_RelationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Panel_RelationLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(Opt_0, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Opt_1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Opt_2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Opt_3)
                .addContainerGap())
        );

        // Gives the four radio buttons one common height, so the options are spaced evenly.
        Panel_RelationLayout.linkSize(SwingConstants.VERTICAL, new Component[] {Opt_0, Opt_1, Opt_2, Opt_3});

        Label_16.setFont(new Font("Arial", 0, 12)); // NOI18N
        Label_16.setText("Done");

        Label_17.setFont(new Font("Arial", 0, 12)); // NOI18N
        Label_17.setText("Left");

        Label_18.setFont(new Font("Arial", 0, 12)); // NOI18N
        Label_18.setText("Total");

        // The numeric session labels start empty and get their values only from updateInfoLabels.
        Label_DoneSession.setFont(new Font("Arial", 0, 12)); // NOI18N

        Label_LeftSession.setFont(new Font("Arial", 0, 12)); // NOI18N

        Label_TotalSession.setFont(new Font("Arial", 0, 12)); // NOI18N

        Bar_Session.setForeground(new Color(198, 234, 236));
        Bar_Session.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        GroupLayout Panel_InfoSessionLayout = new GroupLayout(Panel_InfoSession);
        Panel_InfoSession.setLayout(Panel_InfoSessionLayout);
        // The word labels get a fixed width of 50 pixels and the numbers 55, so the columns line
        // up; the bar has minimum width 0 and stretches to the width of the rows above it.
        Panel_InfoSessionLayout.setHorizontalGroup(Panel_InfoSessionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Panel_InfoSessionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_InfoSessionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(Bar_Session, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(jSeparator5)
                    .addGroup(Panel_InfoSessionLayout.createSequentialGroup()
                        .addComponent(Label_18, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Label_TotalSession, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
                    .addGroup(Panel_InfoSessionLayout.createSequentialGroup()
                        .addGroup(Panel_InfoSessionLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(Label_17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(Label_16, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(Panel_InfoSessionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(Label_DoneSession, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                            .addComponent(Label_LeftSession, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)))
                )
                .addContainerGap())
        );
        Panel_InfoSessionLayout.setVerticalGroup(Panel_InfoSessionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Panel_InfoSessionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_InfoSessionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(Label_16)
                    .addComponent(Label_DoneSession, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_InfoSessionLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(Label_17)
                    .addComponent(Label_LeftSession, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_InfoSessionLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(Label_18)
                    .addComponent(Label_TotalSession, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Bar_Session, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        Label_4.setFont(new Font("Arial", 0, 12)); // NOI18N
        Label_4.setText("Done");

        Label_5.setFont(new Font("Arial", 0, 12)); // NOI18N
        Label_5.setText("Left");

        Label_6.setFont(new Font("Arial", 0, 12)); // NOI18N
        Label_6.setText("Total");

        Label_DoneTotal.setFont(new Font("Arial", 0, 12)); // NOI18N

        Label_LeftTotal.setFont(new Font("Arial", 0, 12)); // NOI18N

        Label_TotalTotal.setFont(new Font("Arial", 0, 12)); // NOI18N

        Bar_Total.setForeground(new Color(198, 234, 236));
        Bar_Total.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        GroupLayout Panel_InfoTotalLayout = new GroupLayout(Panel_InfoTotal);
        Panel_InfoTotal.setLayout(Panel_InfoTotalLayout);
        // Same arrangement as the session panel, applied to the overall counters and Bar_Total.
        Panel_InfoTotalLayout.setHorizontalGroup(Panel_InfoTotalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, Panel_InfoTotalLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_InfoTotalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator3)
                    .addGroup(Panel_InfoTotalLayout.createSequentialGroup()
                        .addComponent(Label_6, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Label_TotalTotal, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
                    .addGroup(Panel_InfoTotalLayout.createSequentialGroup()
                        .addGroup(Panel_InfoTotalLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(Label_5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(Label_4, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(Panel_InfoTotalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(Label_DoneTotal, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                            .addComponent(Label_LeftTotal, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(Bar_Total, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
        );
        Panel_InfoTotalLayout.setVerticalGroup(Panel_InfoTotalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Panel_InfoTotalLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_InfoTotalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(Label_4)
                    .addComponent(Label_DoneTotal, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_InfoTotalLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(Label_5)
                    .addComponent(Label_LeftTotal, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_InfoTotalLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(Label_6)
                    .addComponent(Label_TotalTotal, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Bar_Total, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Puts the overall counters on the left and the session counters on the right, separated
        // by an unrelated-size gap.
        GroupLayout Panel_ProgressLayout = new GroupLayout(Panel_Progress);
        Panel_Progress.setLayout(Panel_ProgressLayout);
        Panel_ProgressLayout.setHorizontalGroup(Panel_ProgressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Panel_ProgressLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(Panel_InfoTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(Panel_InfoSession, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        Panel_ProgressLayout.setVerticalGroup(Panel_ProgressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, Panel_ProgressLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_ProgressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(Panel_InfoSession, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Panel_InfoTotal, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        Button_Next.setFont(new Font("Arial", 0, 16)); // NOI18N
        Button_Next.setText("Next");
        // Each button listener only forwards to a private handler method and keeps no state of its
        // own.
        Button_Next.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_NextActionPerformed(evt);
            }
        });

        Button_Previous.setFont(new Font("Arial", 0, 16)); // NOI18N
        Button_Previous.setText("Previous");
        Button_Previous.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_PreviousActionPerformed(evt);
            }
        });

        Button_Review.setFont(new Font("Arial", 0, 16)); // NOI18N
        Button_Review.setText("Review...");
        Button_Review.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_ReviewActionPerformed(evt);
            }
        });

        Button_End.setFont(new Font("Arial", 0, 16)); // NOI18N
        Button_End.setText("End session");
        Button_End.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_EndActionPerformed(evt);
            }
        });

        // The comment area is the only editable text field; its text is saved with the rating and
        // is cleared whenever an element is loaded.
        Text_Cmt.setColumns(20);
        Text_Cmt.setFont(new Font("Arial", 0, 14)); // NOI18N
        Text_Cmt.setLineWrap(true);
        Text_Cmt.setRows(3);
        Pane_Cmt.setViewportView(Text_Cmt);

        Label_7.setFont(new Font("Arial", 0, 16)); // NOI18N
        Label_7.setText("Comment");

        Button_Import.setFont(new Font("Arial", 0, 16)); // NOI18N
        Button_Import.setText("Import...");
        Button_Import.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_ImportActionPerformed(evt);
            }
        });

        Button_Statistics.setFont(new Font("Arial", 0, 16)); // NOI18N
        Button_Statistics.setText("Statistics...");
        Button_Statistics.setActionCommand("Statistics");
        Button_Statistics.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_StatisticsActionPerformed(evt);
            }
        });

        // jPanel1 is an empty spacer 112 pixels wide that moves Statistics, Import and Review to
        // the right in the lower button row.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 112, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        // Rows run from top to bottom: title and logo, source, first and second translation, the
        // relation and info panels, comment and separator, then the button row with End on the
        // left and Previous and Next on the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(Separator_Bottomline, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(Button_End)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(Button_Previous)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Button_Next))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(Label_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(Label_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(Label_1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(Label_7)
                                .addGap(75, 75, 75)
                                .addComponent(Pane_Cmt, GroupLayout.DEFAULT_SIZE, 577, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(Panel_Progress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 127, Short.MAX_VALUE)
                                .addComponent(Panel_Relation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(Label_Title)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 347, Short.MAX_VALUE)
                                .addComponent(Label_Logo))
                            .addComponent(Pane_Source, GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE)
                            .addComponent(Pane_Transl1, GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE)
                            .addComponent(Pane_Transl2, GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(39, 39, 39)
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(Button_Statistics)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(Button_Import)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(Button_Review)
                                .addGap(0, 0, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(Label_Logo)
                    .addComponent(Label_Title))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(Label_1)
                    .addComponent(Pane_Source, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(Label_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Pane_Transl1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(Label_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Pane_Transl2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(Panel_Relation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(Panel_Progress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(Pane_Cmt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Separator_Bottomline, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(Label_7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(Button_Next, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(Button_Review, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(Button_Import, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(Button_Statistics, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(Button_Previous, GroupLayout.Alignment.LEADING)
                    .addComponent(Button_End, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // pack sizes the frame to the preferred sizes these layouts compute; main later sets an
        // explicit size.
        pack();
    }// </editor-fold>

    /**
     * Reads the selected option as a code from 0 to 3, or 4 when nothing is selected, converts it
     * to stored order, and then either saves it through CompProcess or asks whether to skip. The
     * form moves on only when isSaved ends up true; on the last position it shows the exit dialog
     * instead of advancing.
     */
    private void Button_NextActionPerformed(ActionEvent evt) {

        // Check the button selection
        int eval = 4;
        // A rating of 4 means no option is selected. It never reaches saveInput.
        if (Opt_0.isSelected()) {
            eval = 0;
        } else if (Opt_1.isSelected()) {
            eval = 1;
        } else if (Opt_2.isSelected()) {
            eval = 2;
        } else if (Opt_3.isSelected()) {
            eval = 3;
        }

        // De-randomize
        if (eval == 0 || eval == 3) {
            // Worked example: with relationOffset 3 the boxes are swapped, so a displayed 0
            // becomes 0 - 3 = -3 and the sign flip makes it 3, while a displayed 3 becomes 0. With
            // offset 0 both values stay as they are. Codes 1 and 2 rate both translations alike,
            // so they are never changed.
            eval -= relationOffset;
            eval = eval < 0 ? 0 - eval : eval;
        }

        // Process user input & ask
        if (eval == 4) {
            // Nothing is saved for a skipped element. Whether Next advances depends only on the
            // dialog returning OK.
            if (MessageBox.showDialog("Incomplete evaluation. Skip and continue?") == JOptionPane.OK_OPTION) {
                // Skipping sets isSaved without calling saveInput, so OutputElements keeps
                // whatever it held for this id, and the element can be reached again with
                // Previous.
                isSaved = true;
            } else {
                // Cancel keeps the user on the same element with the input unchanged.
                isSaved = false;
            }
        } else {
            // The element id is taken from RandomIndex at the current position. saveInput decides
            // whether the save succeeded; when it returns false, isSaved keeps its earlier value.
            if (Process.saveInput(RandomIndex.get(index), eval, Text_Cmt.getText())) {
                isSaved = true;
                // Refreshes the counters right after the save, so the overall Done count is read
                // from the shared map as it now stands.
                updateInfoLabels(index);
            }
        }

        // Load next element
        if (isSaved) {
            // On the last position index is not advanced. Passing index + 1 makes the session Left
            // count 0, fills the bar and disables Next; with 5 positions and index 4 the labels
            // show Done 5 and Left 0.
            if (index == RandomIndex.size() - 1) {
                updateInfoLabels(index + 1);
                Box.showExit();
            } else {
                // index is advanced before loadElement so the next id is shown; isSaved is cleared
                // afterwards, so the new element needs its own save or skip.
                index++;
                loadElement();
                isSaved = false;
            }
        }
    }

    /**
     * Moves back one position without saving anything typed on the current element; loadElement
     * then restores the earlier element's stored rating, if there is one. At index 0 it does
     * nothing, and loadElement keeps the button disabled there.
     */
    private void Button_PreviousActionPerformed(ActionEvent evt) {

        if (index > 0) {
            index--;
            loadElement();
            isSaved = false;
        }
    }

    private void Button_EndActionPerformed(ActionEvent evt) {

        // Goes straight to the exit dialog; any rating or comment on the current element that Next
        // has not saved is not passed to CompProcess.
        Box.showExit();
    }

    private void Button_ReviewActionPerformed(ActionEvent evt) {

        /* Outputs a temporary list of evaluated elements which can be
         * compared and re-evaluated */
        ReviewParser reviewParser = new ReviewParser();
        // The review data is read from the two file names, not from the in-memory maps of this
        // form.
        TreeMap<Integer, CompOutputElement> reviewElements = reviewParser.getElements(inputXML, outputXML);

        // A null result opens no window.
        if (reviewElements != null) {
            // The review window gets this frame as its owner plus the shared labels; this frame
            // offers importOldElement and reloadSources as public methods.
            ReviewGUI reviewGUI = new ReviewGUI(this, reviewElements, ButtonLabels);
            reviewGUI.setVisible(true);
        }
    }

    private void Button_ImportActionPerformed(ActionEvent evt) {

        // The warning is built only when the input file already exists; the note about the output
        // file is added only when that file exists as well.
        File file = new File(inputXML);
        StringBuilder message = new StringBuilder();

        if (file.exists()) {
            message.append("Importing a new set of translations will:\n");
            message.append("- overwrite the XML meta-file \"" + inputXML + "\"");

            // Check for old output file
            File outFile = new File(outputXML);
            if (outFile.exists()) {
                message.append("\n- delete the old XML output file \"" + outputXML + "\"");
            }
        }

        // With no input file the message stays empty, and the import window opens at once without
        // a confirmation; otherwise it opens only after the user answers OK.
        if (message.length() == 0 || MessageBox.showDialog(message.toString()) == JOptionPane.OK_OPTION) {
            ImportGUI importGUI = new ImportGUI(this, inputXML, outputXML);
            importGUI.setVisible(true);
        }
    }

    private void Button_StatisticsActionPerformed(ActionEvent evt) {

        // This button is enabled only while OutputElements is non-empty, as loadElement sets it.
        // The window gets the evaluator text and the evaluated elements of the latest reload.
        StatisticsGUI statisticsGUI = new StatisticsGUI(this, ButtonLabels);
        statisticsGUI.createStatistics(evaluator.toString(), OutputElements);
        statisticsGUI.setVisible(true);
    }

    /**
     * Sets the button states for the current index, then either shows the element at that position
     * or reports that every position has been passed. Both the button states and the text come
     * from index, RandomIndex, InputElements and OutputElements.
     */
    private void loadElement() {

        if (index == 0) {
            // Previous is disabled only at the first position, matching the index > 0 guard in its
            // handler.
            Button_Previous.setEnabled(false);
        } else {
            Button_Previous.setEnabled(true);
        }

        // The check below decides Statistics and Review on its own, so this block in effect sets
        // only Next; updateInfoLabels may still disable Next later when no positions are left.
        if (RandomIndex.isEmpty()) {
            Button_Statistics.setEnabled(false);
            Button_Review.setEnabled(false);
            Button_Next.setEnabled(false);
        } else {
            Button_Statistics.setEnabled(true);
            Button_Review.setEnabled(true);
            Button_Next.setEnabled(true);
        }

        if (OutputElements.isEmpty()) {
            Button_Statistics.setEnabled(false);
            Button_Review.setEnabled(false);
        } else {
            Button_Statistics.setEnabled(true);
            Button_Review.setEnabled(true);
        }

        // An index beyond the end of the list shows the exit dialog.
        if (index > RandomIndex.size()) {
            Box.showExit();
        }

        // index equal to the list size means every position has been passed; this branch applies
        // only when at least one rating exists.
        if (index == RandomIndex.size() && OutputElements.size() > 0) {
            updateInfoLabels(index);
            MessageBox.showInfo("All translations have been evaluated.");
        } else if (RandomIndex.size() > 0) {

            // InputElements must contain this id, or the getSrc call fails.
            int id = RandomIndex.get(index);
            // The source is trimmed and XML entities are unescaped for display, so a stored
            // "&amp;" appears as "&".
            Text_Source.setText(StringEscapeUtils.unescapeXml(InputElements.get(id).getSrc().trim()));

            // Randomize position of the translations & reset comment
            shuffleTranslations(id);
            // The comment is cleared before a stored one may be loaded, so an unrated element
            // never shows the comment of the element shown before it.
            Text_Cmt.setText("");

            // Update labels
            updateInfoLabels(index);

            // Load old evaluation (if existent)
            if (OutputElements.containsKey(id)) {
                // loadOldEvaluation relies on the relationOffset that shuffleTranslations has just
                // set, so the stored rating is mapped to the current on-screen order; if it ran
                // before the shuffle it would use the order of the element shown before.
                loadOldEvaluation(id);
            } else {
                // Removes the selection left from the element shown before, so Next with nothing
                // chosen leads to the skip dialog.
                ButtonGroup_Evaluation.clearSelection();
            }
        }
    }

    /**
     * Shows the given evaluated element and makes it the current position. Its id has to be in
     * InputElements, which shuffleTranslations reads, and in OutputElements, which
     * loadOldEvaluation reads; with a missing id, TreeMap.get returns null and the call on it
     * fails.
     */
    public void importOldElement(CompOutputElement elem) {

        int id = elem.getId();

        // De-randomize & adjust index
        try {
            // An id not yet in the session list is inserted at the current position, which shifts
            // later ids to the right and raises the session Total by one; an id already present
            // moves index to its last occurrence. Example: with list [7, 2, 9] and index 1,
            // importing id 5 gives [7, 5, 2, 9] with index 1, and importing id 9 sets index to 2.
            if (RandomIndex.lastIndexOf(id) == -1) {
                RandomIndex.add(index, id);
            } else {
                index = RandomIndex.lastIndexOf(id);
            }
        } catch (IndexOutOfBoundsException e) {
            RandomIndex.add(index, id);
        }

        // Cleared so that Next has to save or skip this element before moving on.
        isSaved = false;

        // Unlike loadElement, the source comes from elem as it is, without trimming or unescaping,
        // while the translations are still read from InputElements.
        Text_Source.setText(elem.getSrc());

        // Randomize position of the translations and load old evaluation
        shuffleTranslations(id);
        Text_Cmt.setText("");
        // The labels are refreshed after index may have moved or the list may have grown.
        updateInfoLabels(index);
        loadOldEvaluation(id);
    }

    /**
     * nextInt(2) returns 0 or 1 with equal chance. Both branches show the same element and differ
     * only in which box gets which translation and in relationOffset. Each call rolls again, so an
     * element visited twice can appear in a different order.
     */
    private void shuffleTranslations(int id) {

        // Decide whether to swap translations
        if (random.nextInt(2) == 0) {
            Text_Tr1.setText(StringEscapeUtils.unescapeXml(InputElements.get(id).getTrans().trim()));
            Text_Tr2.setText(StringEscapeUtils.unescapeXml(InputElements.get(id).getTrans2().trim()));
            // Offset 0: the on-screen order equals the stored order, so ratings pass through
            // unchanged.
            relationOffset = 0;
        } else {
            Text_Tr2.setText(StringEscapeUtils.unescapeXml(InputElements.get(id).getTrans().trim()));
            Text_Tr1.setText(StringEscapeUtils.unescapeXml(InputElements.get(id).getTrans2().trim()));
            // 3 is the distance between codes 0 and 3, so subtracting it and taking the absolute
            // value swaps exactly these two codes.
            relationOffset = 3;
        }
    }

    /**
     * Maps a stored rating into on-screen order and selects its option. The 0/3 swap is its own
     * inverse, so the same arithmetic as in Button_Next works in this direction. Example: stored 0
     * (getTrans better) with offset 3, which puts getTrans in the lower box, selects Opt_3,
     * "Second translation better".
     */
    private void loadOldEvaluation(int id) {

        // OutputElements must contain id; otherwise TreeMap.get returns null and getEval fails.
        int eval = OutputElements.get(id).getEval();

        // De-randomize
        if (eval == 0 || eval == 3) {
            eval -= relationOffset;
            eval = eval < 0 ? 0 - eval : eval;
        }

        // A code outside 0 to 3 selects nothing and leaves the selection that was there before.
        switch (eval) {
            case 0:
                Opt_0.setSelected(true);
                break;
            case 1:
                Opt_1.setSelected(true);
                break;
            case 2:
                Opt_2.setSelected(true);
                break;
            case 3:
                Opt_3.setSelected(true);
                break;
        }

        // The stored comment is unescaped the same way as the displayed texts, and it replaces the
        // empty text the caller has just set.
        Text_Cmt.setText(StringEscapeUtils.unescapeXml(OutputElements.get(id).getCmt()));
    }

    /**
     * The parameter hides the index field, which lets Button_Next pass index + 1 for the final
     * state without moving the field. Example: 20 input elements, 8 evaluated, 12 in the session
     * and index 3 give Done 8, Left 12, Total 20 overall, and Done 3, Left 9, Total 12 for the
     * session.
     */
    private void updateInfoLabels(int index) {

        Label_DoneTotal.setText(OutputElements.size() + "");
        Label_LeftTotal.setText((InputElements.size() - OutputElements.size()) + "");
        Label_TotalTotal.setText(InputElements.size() + "");
        Label_DoneSession.setText(index + "");
        Label_LeftSession.setText((RandomIndex.size() - index) + "");
        Label_TotalSession.setText(RandomIndex.size() + "");
        // Next is disabled once no positions are left in the session.
        if (RandomIndex.size() - index == 0) {
            Button_Next.setEnabled(false);
        } else {
            Button_Next.setEnabled(true);
        }
        // Each maximum is set before its value, because a progress bar clamps its value to the
        // current maximum and a larger new value would otherwise be cut off.
        Bar_Total.setMaximum(InputElements.size());
        Bar_Total.setValue(OutputElements.size());
        Bar_Session.setMaximum(RandomIndex.size());
        Bar_Session.setValue(index);
    }

    /**
     * Reloads the translations from the XML source.
     */
    public void reloadSources() {

        // The order is required: fresh maps and helpers first, then the parser fills them, then
        // loadElement reads them; calling loadElement earlier would find empty collections.
        resetApplicationObjects();
        // Also passes the fresh counter objects and evaluator, which CompProcess and MessageBox
        // already hold from resetApplicationObjects.
        CompParser.loadSources(inputXML, outputXML, total, saved, evaluator);
        loadElement();
    }

    /**
     * Replaces all session state. The helpers are built after the maps, counters and evaluator so
     * each gets the new instances; built earlier, they would get the objects from the previous
     * load, or null at the first start.
     */
    private void resetApplicationObjects() {

        // Application objects
        InputElements = new TreeMap<Integer, CompElement>();
        OutputElements = new TreeMap<Integer, CompOutputElement>();
        RandomIndex = new ArrayList<Integer>();
        total = new Int();
        saved = new Int();
        // Back to 0, so loadElement starts at the first position of the new list.
        index = 0;
        isSaved = false;
        evaluator = new StringBuilder();

        // Application's custom classes
        CompParser = new CompParser(InputElements, OutputElements, RandomIndex);
        // The same new maps and counter go to the parser and to the processor, so what one fills
        // the other sees.
        Process = new CompProcess(InputElements, OutputElements, outputXML, saved, evaluator);
        Box = new MessageBox(saved, total);
    }

    private void tweakComponents() {

        // Change panel titles
        Panel_Progress.setBorder(BorderFactory.createTitledBorder("Info"));
        // Titled borders are set here and not in initComponents; the panel titles come only from
        // these calls.
        Panel_InfoTotal.setBorder(BorderFactory.createTitledBorder("Evaluation"));
        Panel_InfoSession.setBorder(BorderFactory.createTitledBorder("Current session"));
        Panel_Relation.setBorder(BorderFactory.createTitledBorder("Relation"));

        // Change button labels
        ButtonLabels.put(0, "First translation better");
        // Keys 0 to 3 are the same rating codes that Button_Next computes and loadOldEvaluation
        // switches on.
        ButtonLabels.put(1, "Both equally good");
        ButtonLabels.put(2, "Both equally bad");
        ButtonLabels.put(3, "Second translation better");

        // The radio texts are read from the map, so this form and the windows given ButtonLabels
        // use the same wording.
        Opt_0.setText(ButtonLabels.get(0));
        Opt_1.setText(ButtonLabels.get(1));
        Opt_2.setText(ButtonLabels.get(2));
        Opt_3.setText(ButtonLabels.get(3));

        // Switch to center position
        setLocationRelativeTo(null);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Initialize splash window
        SplashScreen splashScreen = new SplashScreen("Comparative Evaluation");

        // Show main window
        CompGUI compGUI = new CompGUI();
        // The frame becomes visible at its packed size and is then resized to 800 by 650; its
        // position was worked out from the packed size when tweakComponents centred it.
        compGUI.setVisible(true);
        compGUI.setSize(800, 650);

        // Close the splash window
        splashScreen.close();
        // The splash stays up while the constructor runs, which includes reading both XML files in
        // reloadSources, and is closed only after the main frame is visible.
        splashScreen = null;
    }
    // Variables declaration
    private ButtonGroup ButtonGroup_Evaluation;
    private JButton Button_End;
    private JButton Button_Import;
    private JButton Button_Next;
    private JButton Button_Previous;
    private JButton Button_Review;
    private JButton Button_Statistics;
    private JLabel Label_1;
    private JLabel Label_16;
    private JLabel Label_17;
    private JLabel Label_18;
    private JLabel Label_2;
    private JLabel Label_3;
    private JLabel Label_4;
    private JLabel Label_5;
    private JLabel Label_6;
    private JLabel Label_7;
    /**
     * Filled only by updateInfoLabels: the Session labels from index and RandomIndex, the Total
     * labels from the two map sizes.
     */
    private JLabel Label_DoneSession;
    private JLabel Label_DoneTotal;
    private JLabel Label_LeftSession;
    private JLabel Label_LeftTotal;
    private JLabel Label_Logo;
    private JLabel Label_Title;
    private JLabel Label_TotalSession;
    private JLabel Label_TotalTotal;
    /**
     * Opt_n corresponds to rating code n in on-screen order; the stored code may differ when the
     * translations are swapped.
     */
    private JRadioButton Opt_0;
    private JRadioButton Opt_1;
    private JRadioButton Opt_2;
    private JRadioButton Opt_3;
    private JScrollPane Pane_Cmt;
    private JScrollPane Pane_Source;
    private JScrollPane Pane_Transl1;
    private JScrollPane Pane_Transl2;
    private JPanel Panel_InfoSession;
    private JPanel Panel_InfoTotal;
    private JPanel Panel_Progress;
    private JPanel Panel_Relation;
    private JSeparator Separator_Bottomline;
    /**
     * Its text is passed to saveInput together with the rating.
     */
    private JTextArea Text_Cmt;
    private JTextArea Text_Source;
    private JTextArea Text_Tr1;
    private JTextArea Text_Tr2;
    /**
     * Bar_Session follows the position in RandomIndex, Bar_Total the number of evaluated elements
     * out of all input elements.
     */
    private JProgressBar Bar_Session;
    private JProgressBar Bar_Total;
    /**
     * jPanel1 has no content; it only takes up space in the button row.
     */
    private JPanel jPanel1;
    private JSeparator jSeparator3;
    private JSeparator jSeparator5;
    // End of variables declaration
}
