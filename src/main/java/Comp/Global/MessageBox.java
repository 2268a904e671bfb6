/*
 * Shows modal Swing dialogs for warnings, information, errors, the end of a session and OK/Cancel
 * questions. It ends the process after an error and after the end-of-session report.
 */
package Comp.Global;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Modal dialogs. Saved and Total are read only by showExit and stay null with the no-argument
 * constructor.
 */
public class MessageBox {
    private Int Saved;
    private Int Total;
    
    public MessageBox(){}
    
    public MessageBox(Int saved, Int total){
        Saved = saved;
        Total = total;
    }
    
    public static void showWarning(String info){
        // The null parent centres the dialog on the screen.
        JOptionPane.showMessageDialog(null, info, "Warning", JOptionPane.WARNING_MESSAGE);
    }
    
    public static void showInfo(String info){
        JOptionPane.showMessageDialog(null, info, "Info", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showInfo(String info, Component parentComponent){
        JOptionPane.showMessageDialog(parentComponent, info, "Info", JOptionPane.INFORMATION_MESSAGE);
    }
    
    public static void showError(String info){
        // Ends the process with status 1 once the dialog is closed, so no caller continues after
        // an error.
        JOptionPane.showMessageDialog(null, info, "Error", JOptionPane.ERROR_MESSAGE);
        System.exit(1);
    }
    /**
     * Always exits with status 0 and needs both counters set. E.g. Total 10, Saved 7 reports 3
     * translations left; Total 0 shows no dialog.
     */
    public void showExit(){
        if(Total.equals(Saved) && !Total.equals(0)){
            JOptionPane.showMessageDialog(null, "All translations have been evaluated!\n\nThank you for your participation.", "Evaluation finished", JOptionPane.INFORMATION_MESSAGE);
        }else if(!Total.equals(0)){
            int diff = Total.minus(Saved);
            // A difference of 1 uses the singular text; any larger difference puts the number in
            // the message.
            String info = diff > 1 ? "are still "+diff+" translations" : "is still one translation";
            JOptionPane.showMessageDialog(null, "There "+info+" left. Please restart the program later to finish the evaluation.", "End session", JOptionPane.INFORMATION_MESSAGE);
        }
        System.exit(0);
    }
    
    public static int showDialog(String info){
        // Returns the button clicked, JOptionPane.OK_OPTION or CANCEL_OPTION, or CLOSED_OPTION
        // when the dialog is closed without a choice.
        return JOptionPane.showOptionDialog
        (
            null,
            info,
            "Warning",
            JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.WARNING_MESSAGE,
            null,
            null,
            null
        );
    }

}
