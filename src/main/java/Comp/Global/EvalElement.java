/*
 * Holds one evaluation item: an id, the source sentence and its language, one translation with its
 * language, and the name of the system that produced it. The constructor sets every field, and
 * each can be replaced through its setter; CompElement extends this with a second translation.
 */
package Comp.Global;

public class EvalElement {
    /**
     * Stored boxed but only ever assigned from an int, so it is never null and getId cannot fail
     * on unboxing.
     */
    private Integer Id;
    private String SrcLng;
    private String TransLng;
    private String Src;
    private String Trans;
    private String Sys;
    
    public EvalElement(int id, String s, String sl, String t, String tl, String sys){
        Id = id;
        Src = s;
        SrcLng = sl;
        Trans = t;
        TransLng = tl;
        Sys = sys;
    }
    
    //- Setting-methods -////////////////////////////////////////////////////////
    public void setId(int id){
        Id=id;
    }
    public void setSrc(String src){
        Src=src;
    }
    public void setSrcLng(String srcLng){
        SrcLng = srcLng;
    }
    public void setTrans(String trans){
        Trans=trans;
    }
    public void setTransLng(String transLng){
        TransLng = transLng;
    }
    public void setSys(String sys){
        Sys = sys;
    }

    
    //- Getting-methods -/////////////////////////////////////////////////////////
    public int getId(){
        return Id;
    }
    public String getSrc(){
        return Src;
    }
    public String getSrcLng(){
        return SrcLng;
    }
    public String getTrans(){
        return Trans;
    }
    public String getTransLng(){
        return TransLng;
    }
    public String getSys(){
        return Sys;
    }
}
