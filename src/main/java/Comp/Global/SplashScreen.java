/*
 * Shows an undecorated, fixed-size window with a title, a loading message, a logo and a footer
 * line while a session loads. The constructor builds the labels, sets the given title, centres the
 * window, shows it and then blocks the calling thread for about one second. close disposes the
 * window once the caller is done.
 */
package Comp.Global;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SplashScreen extends javax.swing.JFrame {
    
    public SplashScreen(String title) {
        initComponents();
        // This must follow initComponents, which creates the label and gives it the placeholder
        // text "title".
        Label_Title.setText(title);
        // A null argument centres the window on the screen, using the size that pack set in
        // initComponents.
        this.setLocationRelativeTo(null);
        setVisible(true);
        // If the sleep is interrupted, the exception is logged and the constructor returns early
        // with the window still visible.
        try{
            Thread.sleep(1000);
        } catch(InterruptedException ex) {
            Logger.getLogger(SplashScreen.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    public void close(){
        dispose();
    }
    
    private void initComponents() {

    Label_Title = new javax.swing.JLabel();
    Label_1 = new javax.swing.JLabel();
    Label_Logo = new javax.swing.JLabel();
    Label_2 = new javax.swing.JLabel();

    // Closing this window exits the whole application, not only the splash.
    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    setResizable(false);
    setUndecorated(true);

    // Font style 1 is Font.BOLD and 0 is Font.PLAIN.
    Label_Title.setFont(new java.awt.Font("Arial", 1, 18)); // NOI18N
    Label_Title.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    Label_Title.setText("title");
    Label_Title.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

    Label_1.setFont(new java.awt.Font("Arial", 0, 16)); // NOI18N
    Label_1.setText("Loading session...");

    Label_Logo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Comp/Global/linguatec_small.png"))); // NOI18N

    Label_2.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
    Label_2.setText("© 2012 www.evaluation-tools.example");

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // Horizontally, the title prefers 311 pixels and may grow, and the footer sits at the right
    // edge. The loading text stays 101 pixels from the right, with a left gap that prefers 103
    // pixels and may grow. The logo is indented 82 pixels.
    layout.setHorizontalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(Label_Title, javax.swing.GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE)
                .addComponent(Label_2, javax.swing.GroupLayout.Alignment.TRAILING))
            .addContainerGap())
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap(103, Short.MAX_VALUE)
            .addComponent(Label_1)
            .addGap(101, 101, 101))
        .addGroup(layout.createSequentialGroup()
            .addGap(82, 82, 82)
            .addComponent(Label_Logo)
            .addContainerGap())
    );
    // Vertically, a growing top gap pushes everything down, the logo is fixed at 40 pixels high,
    // and 27 pixels separate the loading text from the footer.
    layout.setVerticalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(Label_Logo, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(Label_Title)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(Label_1)
            .addGap(27, 27, 27)
            .addComponent(Label_2)
            .addContainerGap())
    );

    // pack sizes the window to these preferred sizes, which setLocationRelativeTo then centres.
    pack();
  }
  
  public static void main(String args[]) {
  }
  
  /* Variable declaration of all components defined and used in this class */
  private javax.swing.JLabel Label_1;
  private javax.swing.JLabel Label_2;
  private javax.swing.JLabel Label_Logo;
  private javax.swing.JLabel Label_Title;
  /* End of declaration */
}
