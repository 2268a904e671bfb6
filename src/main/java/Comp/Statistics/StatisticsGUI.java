/*
 * Shows summary statistics for a set of comparative evaluation elements in a window and can write
 * the same figures to a UTF-8 text file. The constructor disables the calling CompGUI window and
 * prepares the file chooser; createStatistics then fills the shared fields (counts, total,
 * average, date, evaluator, language and system names) and the labels. The save handler reads
 * those same fields, so createStatistics must run before a save. The Close button re-enables the
 * calling window and disposes of this one.
 */
package Comp.Statistics;

import Comp.CompGUI;
import Comp.CompOutputElement;
import Comp.Global.MessageBox;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;

import org.apache.commons.lang3.StringEscapeUtils;

public class StatisticsGUI extends javax.swing.JFrame {

    /**
     * Language and system names come from the first element in key order and are kept in their
     * stored, still-escaped form; date and evaluator are fixed when createStatistics runs, so a
     * later save writes the same timestamp the window shows.
     */
    private String sourceLanguage, targetLanguage0, targetSystem0, targetLanguage1, targetSystem1, date, evaluator;
    /**
     * Holds four counters, one per evaluation value 0 to 3. Each element's eval value is used
     * directly as the index.
     */
    private int evaluations[];
    /**
     * Maps evaluation values 0 to 3 to the caption text. It is used for the row captions and to
     * name the category nearest the average. A missing key gives null, which shows as the text
     * "null".
     */
    private final TreeMap<Integer, String> ButtonLabels;
    private int totalEvaluation, total; //is used for completing the fields dynamically and saving to file
    /**
     * Holds the mean evaluation rounded to two decimals, or -1 when there are no elements. Both
     * the label and the file check for -1 and show "n/a" instead.
     */
    private float average;
    /**
     * The window that opened this one. It stays disabled while the statistics window is open and
     * is enabled again only in the Close handler.
     */
    private final CompGUI CompGUI;

    /**
     * Disables the parent before building the form, so the user cannot change the evaluation while
     * its statistics are shown. setSize runs after initComponents, whose pack call would otherwise
     * set the size, so the fixed 600x525 wins.
     */
    public StatisticsGUI(CompGUI compGUI, TreeMap<Integer, String> buttonLabels) {
        CompGUI = compGUI;
        CompGUI.setEnabled(false);
        initComponents();
        setSize(600, 525);
        // An empty-titled border draws a frame around each panel without a caption.
        Panel_MetaInfo.setBorder(BorderFactory.createTitledBorder(""));
        Panel_EvalInfo.setBorder(BorderFactory.createTitledBorder(""));
        setLocationRelativeTo(null); //center window on screen
        ButtonLabels = buttonLabels;
        // Starts the chooser in the process's working directory.
        fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
        // The handler opens this chooser with showOpenDialog, so relabelling the approve button is
        // what makes the dialog read as a save dialog.
        fileChooser.setApproveButtonText("Save");
    }

    /**
     * Just populating the window, calculating numbers, etc
     */
    public void createStatistics(String evaluator, TreeMap<Integer, CompOutputElement> outputElements) {

        //init:
        total = outputElements.size();
        // Counters and the sum are reset on every call, so calling createStatistics again does not
        // add to earlier results.
        evaluations = new int[]{0, 0, 0, 0};
        totalEvaluation = 0;
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        date = dateFormat.format(new Date());
        this.evaluator = evaluator;
        // The flag limits the metadata capture to the first element. With an empty map the
        // metadata fields keep their earlier values, which are null on the first call.
        boolean hasMetaInfo = false;

        // Each value must have getEval in the range 0 to 3. A larger or negative value would index
        // outside the four-slot array and throw ArrayIndexOutOfBoundsException.
        for (CompOutputElement element : outputElements.values()) {
            //system information, taken from the first element:
            if (!hasMetaInfo) {
                //meta language info - stored as is, unescaped only for display
               sourceLanguage = element.getSrcLng();
               targetLanguage0 = element.getTransLng();
               targetSystem0 = element.getSys();
               targetLanguage1 = element.getTransLng2();
               targetSystem1 = element.getSys2();
               hasMetaInfo = true;
            }
            //counter for this single evaluation:
            int evaluation = element.getEval();
            evaluations[evaluation]++;
            // Adds the raw value, so the sum is a weighted count: counts {1, 2, 0, 0} give 0*1 +
            // 1*2 = 2.
            totalEvaluation += evaluation;
        }

        //fill the labels in:
        Label_Evaluator.setText(StringEscapeUtils.unescapeXml(evaluator));
        Label_Date.setText(date);
        //meta language info:
        Label_SourceLanguage.setText(StringEscapeUtils.unescapeXml(sourceLanguage));
        Label_TargetLanguage.setText(StringEscapeUtils.unescapeXml(targetLanguage0));
        Label_TargetSystem.setText(StringEscapeUtils.unescapeXml(targetSystem0));
        Label_TargetLanguage1.setText(StringEscapeUtils.unescapeXml(targetLanguage1));
        Label_TargetSystem1.setText(StringEscapeUtils.unescapeXml(targetSystem1));
        //evaluation info:
        Label_0EvalLabel.setText(ButtonLabels.get(0));
        Label_1EvalLabel.setText(ButtonLabels.get(1));
        Label_2EvalLabel.setText(ButtonLabels.get(2));
        Label_3EvalLabel.setText(ButtonLabels.get(3));
        // The percentage uses integer division, so it is truncated. For counts {1, 2, 0, 0} out of
        // 3 this gives 33% and 66%, which sum to 99. The total == 0 branch avoids division by zero
        // when the map is empty.
        Label_0Eval.setText("" + evaluations[0] + " (" + (total == 0 ? "0" : 100 * evaluations[0] / total) + "%)");
        Label_1Eval.setText("" + evaluations[1] + " (" + (total == 0 ? "0" : 100 * evaluations[1] / total) + "%)");
        Label_2Eval.setText("" + evaluations[2] + " (" + (total == 0 ? "0" : 100 * evaluations[2] / total) + "%)");
        Label_3Eval.setText("" + evaluations[3] + " (" + (total == 0 ? "0" : 100 * evaluations[3] / total) + "%)");
        Label_Total.setText("" + total);
        // -1 marks the empty case. The float cast keeps the fraction: sum 2 over 3 elements gives
        // 0.6667 rather than 0.
        average = (total == 0 ? -1 : (float) totalEvaluation / total);
        // Rounds to two decimals. 0.6667 * 100 = 66.67, which rounds to 67 and then becomes 0.67.
        // The sentinel survives this step because -1 * 100 rounds to -100, which is exactly -1
        // again.
        average = Math.round(average * 100) / 100f;
        // Math.round of a float average in 0 to 3 gives the nearest category key. For 0.67 it is
        // 1, so the label reads "0.67 (ca. " plus the caption of value 1 and ")".
        Label_AverageEval.setText(average == -1 ? "n/a" : (average + " (ca. " + ButtonLabels.get(Math.round(average)) + ")"));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builder code: creates every component, sets fonts and placeholder "data" texts, and lays
        // them out. The placeholders stay visible until createStatistics replaces them.
        fileChooser = new javax.swing.JFileChooser();
        Label_Title = new javax.swing.JLabel();
        Button_Close = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        Button_SaveToFile = new javax.swing.JButton();
        Panel_MetaInfo = new javax.swing.JPanel();
        Label_8 = new javax.swing.JLabel();
        Label_TargetSystem = new javax.swing.JLabel();
        Label_9 = new javax.swing.JLabel();
        Label_SourceLanguage = new javax.swing.JLabel();
        Label_10 = new javax.swing.JLabel();
        Label_Evaluator = new javax.swing.JLabel();
        Label_Date = new javax.swing.JLabel();
        Label_11 = new javax.swing.JLabel();
        Label_TargetLanguage = new javax.swing.JLabel();
        Label_7 = new javax.swing.JLabel();
        Label_TargetSystem1 = new javax.swing.JLabel();
        Label_14 = new javax.swing.JLabel();
        Label_12 = new javax.swing.JLabel();
        Label_TargetLanguage1 = new javax.swing.JLabel();
        Panel_EvalInfo = new javax.swing.JPanel();
        Label_13 = new javax.swing.JLabel();
        Label_3EvalLabel = new javax.swing.JLabel();
        Label_0EvalLabel = new javax.swing.JLabel();
        Label_1EvalLabel = new javax.swing.JLabel();
        Label_6 = new javax.swing.JLabel();
        Label_Total = new javax.swing.JLabel();
        Label_2EvalLabel = new javax.swing.JLabel();
        Label_0Eval = new javax.swing.JLabel();
        Label_1Eval = new javax.swing.JLabel();
        Label_2Eval = new javax.swing.JLabel();
        Label_3Eval = new javax.swing.JLabel();
        Label_AverageEval = new javax.swing.JLabel();
        jSeparator2 = new javax.swing.JSeparator();

        // Closing through the window decoration does nothing. The Close button is therefore the
        // only path that re-enables the parent window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        // Font style 1 is Font.BOLD; the other labels use 0, Font.PLAIN.
        Label_Title.setFont(new java.awt.Font("Arial", 1, 18)); // NOI18N
        Label_Title.setText("Comparative Evaluation > Statistics");

        Button_Close.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Button_Close.setText("Close");
        // Each button forwards to a private handler method further down.
        Button_Close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Button_CloseActionPerformed(evt);
            }
        });

        Button_SaveToFile.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Button_SaveToFile.setText("Save to file...");
        Button_SaveToFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Button_SaveToFileActionPerformed(evt);
            }
        });

        Label_8.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_8.setText("Translation language 1");

        Label_TargetSystem.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_TargetSystem.setText("data");

        Label_9.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_9.setText("Translation system 1");

        Label_SourceLanguage.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_SourceLanguage.setText("data");

        Label_10.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_10.setText("Evaluator");

        Label_Evaluator.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_Evaluator.setText("data");

        Label_Date.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_Date.setText("data");

        Label_11.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_11.setText("Date");

        Label_TargetLanguage.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_TargetLanguage.setText("data");

        Label_7.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_7.setText("Source language");

        Label_TargetSystem1.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_TargetSystem1.setText("data");

        Label_14.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_14.setText("Translation system 2");

        Label_12.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_12.setText("Translation language 2");

        Label_TargetLanguage1.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_TargetLanguage1.setText("data");

        // The metadata panel puts each caption on the left and its value on the right, with a
        // stretchable gap between them. The order of rows on screen comes from the vertical group
        // below, not from the order in the horizontal group.
        javax.swing.GroupLayout Panel_MetaInfoLayout = new javax.swing.GroupLayout(Panel_MetaInfo);
        Panel_MetaInfo.setLayout(Panel_MetaInfoLayout);
        Panel_MetaInfoLayout.setHorizontalGroup(
            Panel_MetaInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(Panel_MetaInfoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_MetaInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(Panel_MetaInfoLayout.createSequentialGroup()
                        .addComponent(Label_10)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(Label_Evaluator))
                    .addGroup(Panel_MetaInfoLayout.createSequentialGroup()
                        .addComponent(Label_9)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(Label_TargetSystem))
                    .addGroup(Panel_MetaInfoLayout.createSequentialGroup()
                        .addComponent(Label_11)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(Label_Date))
                    .addGroup(Panel_MetaInfoLayout.createSequentialGroup()
                        .addComponent(Label_7)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(Label_SourceLanguage))
                    .addGroup(Panel_MetaInfoLayout.createSequentialGroup()
                        .addComponent(Label_8)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(Label_TargetLanguage))
                    .addGroup(Panel_MetaInfoLayout.createSequentialGroup()
                        .addComponent(Label_14)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(Label_TargetSystem1))
                    .addGroup(Panel_MetaInfoLayout.createSequentialGroup()
                        .addComponent(Label_12)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(Label_TargetLanguage1)))
                .addContainerGap())
        );
        // Row order on screen: evaluator, date, source language, translation language 1, system 1,
        // language 2, system 2. The trailing flexible gap absorbs extra height.
        Panel_MetaInfoLayout.setVerticalGroup(
            Panel_MetaInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(Panel_MetaInfoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_MetaInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_10)
                    .addComponent(Label_Evaluator))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_MetaInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_11)
                    .addComponent(Label_Date))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_MetaInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_7)
                    .addComponent(Label_SourceLanguage))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_MetaInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_8)
                    .addComponent(Label_TargetLanguage))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_MetaInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_9)
                    .addComponent(Label_TargetSystem))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_MetaInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_12)
                    .addComponent(Label_TargetLanguage1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_MetaInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_14)
                    .addComponent(Label_TargetSystem1))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        Label_13.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_13.setText("Average");

        Label_3EvalLabel.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        // The "first:" to "fourth:" texts are placeholders; createStatistics overwrites them with
        // the caption labels passed in.
        Label_3EvalLabel.setText("fourth:");

        Label_0EvalLabel.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_0EvalLabel.setText("first:");

        Label_1EvalLabel.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_1EvalLabel.setText("second:");

        Label_6.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_6.setText("Total");

        Label_Total.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_Total.setText("data");

        Label_2EvalLabel.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_2EvalLabel.setText("third:");

        Label_0Eval.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_0Eval.setText("data");

        Label_1Eval.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_1Eval.setText("data");

        Label_2Eval.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_2Eval.setText("data");

        Label_3Eval.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_3Eval.setText("data");

        Label_AverageEval.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
        Label_AverageEval.setText("data");

        javax.swing.GroupLayout Panel_EvalInfoLayout = new javax.swing.GroupLayout(Panel_EvalInfo);
        Panel_EvalInfo.setLayout(Panel_EvalInfoLayout);
        // The third and fourth rows share nested parallel groups, so their captions align left and
        // their values align right in one column. The separator spans the full width.
        Panel_EvalInfoLayout.setHorizontalGroup(
            Panel_EvalInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(Panel_EvalInfoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_EvalInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator2)
                    .addGroup(Panel_EvalInfoLayout.createSequentialGroup()
                        .addComponent(Label_13)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(Label_AverageEval))
                    .addGroup(Panel_EvalInfoLayout.createSequentialGroup()
                        .addComponent(Label_6)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(Label_Total))
                    .addGroup(Panel_EvalInfoLayout.createSequentialGroup()
                        .addGroup(Panel_EvalInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(Label_2EvalLabel)
                            .addComponent(Label_3EvalLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(Panel_EvalInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(Label_2Eval, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(Label_3Eval, javax.swing.GroupLayout.Alignment.TRAILING)))
                    .addGroup(Panel_EvalInfoLayout.createSequentialGroup()
                        .addComponent(Label_0EvalLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(Label_0Eval))
                    .addGroup(Panel_EvalInfoLayout.createSequentialGroup()
                        .addComponent(Label_1EvalLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(Label_1Eval)))
                .addContainerGap())
        );
        // Rows are ordered total, separator, the four category rows, then average, starting with a
        // fixed 12-pixel top gap.
        Panel_EvalInfoLayout.setVerticalGroup(
            Panel_EvalInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(Panel_EvalInfoLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(Panel_EvalInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_6)
                    .addComponent(Label_Total))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_EvalInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_0EvalLabel)
                    .addComponent(Label_0Eval))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_EvalInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_1EvalLabel)
                    .addComponent(Label_1Eval))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_EvalInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_2EvalLabel)
                    .addComponent(Label_2Eval))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_EvalInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_3EvalLabel)
                    .addComponent(Label_3Eval))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_EvalInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_13)
                    .addComponent(Label_AverageEval))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The title row has a gap with minimum 0 and preferred 198 after the title. Both panels
        // stretch to the full width, and Close and Save are pushed to opposite edges.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(Button_Close)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(Button_SaveToFile))
                    .addComponent(Panel_MetaInfo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(Label_Title)
                        .addGap(0, 198, Short.MAX_VALUE))
                    .addComponent(Panel_EvalInfo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The flexible gap above the bottom separator keeps the separator and buttons at the
        // bottom when the window is taller than its content.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(Label_Title)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Panel_MetaInfo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Panel_EvalInfo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Button_Close)
                    .addComponent(Button_SaveToFile))
                .addContainerGap())
        );

        // pack computes a preferred size here; the constructor then overrides it with setSize.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void Button_CloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_Button_CloseActionPerformed
        // The parent is enabled again before this window is disposed, so control returns to it.
        CompGUI.setEnabled(true);
        dispose();
    }//GEN-LAST:event_Button_CloseActionPerformed

    private void Button_SaveToFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_Button_SaveToFileActionPerformed
        // A shared chooser instance remembers its directory. A second save starts where the
        // previous one ended.
        int returnVal = fileChooser.showOpenDialog(this);
        //has a file been chosen sensibly:
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            // FileOutputStream truncates and overwrites an existing file without asking. "UTF8" is
            // Java's alias for UTF-8, and try-with-resources closes the writer on every path out
            // of the block.
            try (Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF8"))) {
                //write lines with statistics:
               out.append("Comparative Evaluation > Statistics\n\n");
               // The file gets the stored values as they are; only the window's labels show them
               // unescaped.
               out.append("Evaluator: " + evaluator + "\n");
               out.append("Date: " + date + "\n");
               out.append("Source language: " + sourceLanguage + "\n");
               out.append("Target language 1: " + targetLanguage0 + "\n");
               out.append("Target system 1: " + targetSystem0 + "\n");
               out.append("Target language 2: " + targetLanguage1 + "\n");
               out.append("Target system 2: " + targetSystem1 + "\n");
                out.append("\n");
                out.append("Total: " + total + "\n\n");
                // The loop runs over four rows, matching the array size. It uses the same
                // truncated-percentage formula as the labels, so file and window show the same
                // figures.
                for (int i = 0; i < evaluations.length; i++) {
                    out.append(ButtonLabels.get(i) + ": " + evaluations[i] + " (" + (total == 0 ? "0" : 100 * evaluations[i] / total) + "%)\n");
                }
                out.append("\n");
                // Uses the same -1 check and nearest-category lookup as the average label. This
                // last line ends without a newline.
                out.append("Average: " + (average == -1 ? "n/a" : (average + " (ca. " + ButtonLabels.get(Math.round(average)) + ")")));

                out.flush();
            } catch (UnsupportedEncodingException ex) {
                MessageBox.showWarning(ex.getMessage());
            } catch (FileNotFoundException ex) {
                MessageBox.showWarning(ex.getMessage());
            } catch (IOException ex) {
                MessageBox.showWarning(ex.getMessage());
            }
        }
    }//GEN-LAST:event_Button_SaveToFileActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton Button_Close;
    private javax.swing.JButton Button_SaveToFile;
    private javax.swing.JLabel Label_0Eval;
    private javax.swing.JLabel Label_0EvalLabel;
    private javax.swing.JLabel Label_10;
    private javax.swing.JLabel Label_11;
    private javax.swing.JLabel Label_12;
    private javax.swing.JLabel Label_13;
    private javax.swing.JLabel Label_14;
    private javax.swing.JLabel Label_1Eval;
    private javax.swing.JLabel Label_1EvalLabel;
    private javax.swing.JLabel Label_2Eval;
    private javax.swing.JLabel Label_2EvalLabel;
    private javax.swing.JLabel Label_3Eval;
    private javax.swing.JLabel Label_3EvalLabel;
    private javax.swing.JLabel Label_6;
    private javax.swing.JLabel Label_7;
    private javax.swing.JLabel Label_8;
    private javax.swing.JLabel Label_9;
    private javax.swing.JLabel Label_AverageEval;
    private javax.swing.JLabel Label_Date;
    private javax.swing.JLabel Label_Evaluator;
    private javax.swing.JLabel Label_SourceLanguage;
    private javax.swing.JLabel Label_TargetLanguage;
    private javax.swing.JLabel Label_TargetLanguage1;
    private javax.swing.JLabel Label_TargetSystem;
    private javax.swing.JLabel Label_TargetSystem1;
    private javax.swing.JLabel Label_Title;
    private javax.swing.JLabel Label_Total;
    private javax.swing.JPanel Panel_EvalInfo;
    private javax.swing.JPanel Panel_MetaInfo;
    /**
     * The chooser is created once in initComponents and reused by every save in this window.
     */
    private javax.swing.JFileChooser fileChooser;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    // End of variables declaration//GEN-END:variables
}
