package Comp.Review;

import Comp.CompGUI;
import Comp.CompOutputElement;

import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.TreeMap;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.LayoutStyle;

/**
 * This class is the GUI used to review the translations previously
 * evaluated.
 * 
 */
public class ReviewGUI extends JFrame {

    private TreeMap<Integer, CompOutputElement> reviewElements;
    private CompGUI CompGUI;
    private ArrayList<Integer> index = new ArrayList<Integer>();
    private TreeMap<Integer, String> ButtonLabels = new TreeMap<Integer, String>();

    /**
     * This is the constructor method of the ReviewGUI class.
     * 
     * @param compGUI
     *            The main GUI.
     * @param reviewElements
     *            The tree of CompOutputElements.
     * @param buttonLabels
     *            The labels of the response buttons.
     */
    public ReviewGUI(CompGUI compGUI, TreeMap<Integer, CompOutputElement> reviewElements, TreeMap<Integer, String> buttonLabels) {
        this.CompGUI = compGUI;
        // The main GUI stays disabled while this window is open. Both buttons and the windowClosed
        // listener enable it again.
        CompGUI.setEnabled(false);
        initComponents();
        // The size set here replaces the size computed by pack() in initComponents, and centring
        // on screen must come after it so that it uses the final size.
        this.setSize(800, 600);
        this.setLocationRelativeTo(null);
        // The labels must be stored before initializeList runs, because each row's text looks up
        // its evaluation label here.
        this.ButtonLabels = buttonLabels;
        this.reviewElements = reviewElements;
        initializeList();
        // Review stays disabled until the list is clicked or an arrow key is pressed on it. A
        // click outside the rows, or a key that selects none, still enables it with no selection,
        // so Button_ReviewActionPerformed does nothing while getSelectedIndex returns -1.
        Button_Review.setEnabled(false);
        // Because the close operation is DO_NOTHING_ON_CLOSE, the title-bar button never disposes
        // the window. This event fires only after dispose() is called from one of the buttons.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                ReviewGUI.this.CompGUI.setEnabled(true);
            }
        });
    }

    /**
     * It initializes the review list.
     */
    private void initializeList() {
        // TreeMap iterates in ascending id order, so the rows appear sorted by id.
        for (CompOutputElement elem : this.reviewElements.values()) {
            if (elem.isEvaluated()) {
                // Every evaluation value of an evaluated element must have an entry in
                // ButtonLabels, or get returns null and toLowerCase fails.
                this.List_Translations.add(this.cut(elem.getSrc()) + " >> " + this.cut(elem.getTrans()) + " / " + this.cut(elem.getTrans2()) + " "
                        + "(" + this.ButtonLabels.get(elem.getEval()).toLowerCase() + ")");
                // The index holds ids in the same order as the rows, so a row position maps to its
                // element id. Unevaluated elements are skipped, so a row position is not a map
                // key.
                this.index.add(elem.getId());
            }
        }
    }

    /**
     * It limits the characters of the displayed message.
     * 
     * @param text
     *            The text to be limited.
     * @return The text limited.
     */
    private String cut(String text) {
        // Texts of up to 25 characters are returned unchanged. A 30-character text keeps its first
        // 25 characters plus "...", which gives 28 in total.
        int limit = (text.length() < 25) ? text.length() : 25;
        String resStr = text.substring(0, limit);
        if (text.length() > 25) {
            resStr = resStr.concat("...");
        }
        return resStr;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        List_Translations = new java.awt.List();
        Button_Review = new javax.swing.JButton();
        Button_Cancel = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setName("Frame_Navigation"); // NOI18N
        setResizable(false);

        List_Translations.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        List_Translations.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                List_TranslationsMouseClicked(evt);
            }
        });
        List_Translations.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                List_TranslationsKeyPressed(evt);
            }
        });

        Button_Review.setFont(new java.awt.Font("Arial", 0, 16));
        Button_Review.setText("Review");
        Button_Review.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Button_ReviewActionPerformed(evt);
            }
        });

        Button_Cancel.setFont(new java.awt.Font("Arial", 0, 16));
        Button_Cancel.setText("Cancel");
        Button_Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Button_CancelActionPerformed(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Arial", 1, 18));
        jLabel1.setText("Comparative Evaluation > Review");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(layout.createSequentialGroup()
        				.addContainerGap()
        				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        						.addComponent(jSeparator1)
        						.addComponent(List_Translations, GroupLayout.DEFAULT_SIZE, 628, Short.MAX_VALUE)
        						.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        								.addComponent(Button_Cancel)
        								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 464, Short.MAX_VALUE)
        								.addComponent(Button_Review))
        								.addGroup(layout.createSequentialGroup()
        										.addComponent(jLabel1)
        										.addGap(0, 0, Short.MAX_VALUE)))
        										.addContainerGap())
        		);
        layout.setVerticalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        				.addContainerGap()
        				.addComponent(jLabel1)
        				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        				.addComponent(List_Translations, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE)
        				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        				.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        						.addComponent(Button_Review)
        						.addComponent(Button_Cancel))
        						.addContainerGap())
        );

        pack();
    }

    /**
     * It imports the selected translation into the main GUI so as to review
     * it.
     * 
     * @param evt
     *            The event launched by the Button_Review component.
     */
    private void Button_ReviewActionPerformed(java.awt.event.ActionEvent evt) {
        if (this.List_Translations.getSelectedIndex() < 0) {
            return;
        }
        // load selected translation into the main GUI
        this.CompGUI.importOldElement(this.reviewElements.get(index.get(this.List_Translations.getSelectedIndex())));
        // dispose() below also triggers windowClosed, which enables the main GUI again; doing it
        // twice has no further effect.
        this.CompGUI.setEnabled(true);
        this.dispose();
    }

    /**
     * It closes the ReviewGUI.
     * 
     * @param evt
     *            The event launched by the Button_Cancel component.
     */
    private void Button_CancelActionPerformed(java.awt.event.ActionEvent evt) {
        this.CompGUI.setEnabled(true);
        this.dispose();
    }

    /**
     * It enables the Button_Review component.
     * 
     * @param evt
     *            The event launched by the List_Translations component.
     */
    private void List_TranslationsMouseClicked(java.awt.event.MouseEvent evt) {
        Button_Review.setEnabled(true);
    }

    /**
     * It enables the Button_Review component when an arrow key is pressed on
     * the List_Translations component.
     * 
     * @param evt
     *            The event launched by the List_Translations component.
     */
    private void List_TranslationsKeyPressed(java.awt.event.KeyEvent evt) {
        // Arrow keys move the selection in the list, so they count as choosing a row just as a
        // click does.
        if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN
                || evt.getKeyCode() == KeyEvent.VK_LEFT || evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            Button_Review.setEnabled(true);
        }
    }

    // Variables declaration
    private javax.swing.JButton Button_Cancel;
    private javax.swing.JButton Button_Review;
    private java.awt.List List_Translations;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JSeparator jSeparator1;
    // End of variables declaration

}
