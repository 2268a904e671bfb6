/*
 * Adds a rating, a comment and an evaluated flag to a compared sentence. CompParser builds these
 * from a saved result file, and CompProcess builds them from each new rating before writing them
 * out again.
 */
package Comp;

public class CompOutputElement extends CompElement{
    private int Eval;
    private String Cmt = "";
    private boolean IsEvaluated;

    
    /**
     * For a sentence not yet rated, Eval keeps its default 0 and Cmt stays the empty string.
     */
    public CompOutputElement(int id, String s, String sl, String t1, String t1l, String sys, String t2, String t2l, String sys2){
        super(id, s, sl, t1, t1l, sys, t2, t2l, sys2);
        IsEvaluated = false;
    }
    
    /**
     * IsEvaluated is not set here, so it stays false; only setEvaluated changes it.
     */
    public CompOutputElement(int id, String s, String sl, String t1, String t1l, String sys, String t2, String t2l, String sys2, int eval, String cmt){
        super(id, s, sl, t1, t1l, sys, t2, t2l, sys2);
        Eval = eval;
        Cmt = cmt;
    }
    
    //- Setting-methods -/////////////////////////////////////////////////////////
    public void setEval(Integer comp){
        // The Integer argument is unboxed into the int field, so passing null throws
        // NullPointerException.
        Eval = comp;
    }
    public void setCmt(String cmt){
        Cmt = cmt;
    }
    public void setEvaluated(boolean isEvaluated){
        IsEvaluated = isEvaluated;
    }
    
    
    //- Getting-methods -/////////////////////////////////////////////////////////
    public Integer getEval(){
        return Eval;
    }
    public String getCmt(){
        return Cmt;
    }
    public boolean isEvaluated(){
        return IsEvaluated;
    }
}
