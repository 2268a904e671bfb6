/*
 * Holds one sentence to compare: the source and first translation kept by EvalElement, plus a
 * second translation with its language and system name. CompParser builds one per input sentence
 * from its two transl elements. CompProcess copies all nine fields into a CompOutputElement when a
 * rating is saved.
 */
package Comp;

import Comp.Global.EvalElement;

public class CompElement extends EvalElement{
    private String Trans2;
    private String TransLng2;
    private String Sys2;
    
    public CompElement(int id, String s, String sl, String t1, String t1l, String sys, String t2, String t2l, String sys2){
        super(id, s, sl, t1, t1l, sys);
        Trans2 = t2;
        TransLng2 = t2l;
        Sys2 = sys2;
    }
    
    //- Setting-methods -////////////////////////////////////////////////////////
    public void setTrans2(String trans){
        Trans2 = trans;
    }
    public void setTransLng2(String transLng){
        TransLng2 = transLng;
    }
    public void setSys2(String sys2){
        Sys2 = sys2;
    }


    //- Getting-methods -/////////////////////////////////////////////////////////
    public String getTrans2(){
        return Trans2;
    }
    public String getTransLng2(){
        return TransLng2;
    }
    public String getSys2(){
        return Sys2;
    }
}
