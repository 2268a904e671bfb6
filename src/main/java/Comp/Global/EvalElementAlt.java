/*
 * Carries only an id, the source and target languages and a system name, with no texts;
 * InputElement adds those.
 */
package Comp.Global;

public class EvalElementAlt {
    private Integer Id;
    private String SrcLng;
    private String TransLng;
    private String Sys;
    
    /**
     * Leaves every field null, so getId returns null until setId is called.
     */
    public EvalElementAlt(){}
    
    public EvalElementAlt(Integer id){
        Id = id;
    }
    
    //- Setting-methods -/////////////////////////////////////////////////////////
    public void setId(Integer id){
        Id=id;
    }
    public void setSrcLng(String srcLng){
        SrcLng = srcLng;
    }
    public void setTransLng(String transLng){
        TransLng = transLng;
    }
    public void setSys(String sys){
        Sys = sys;
    }

    
    //- Getting-methods -/////////////////////////////////////////////////////////
    public Integer getId(){
        return Id;
    }
    public String getSrcLng(){
        return SrcLng;
    }
    public String getTransLng(){
        return TransLng;
    }
    public String getSys(){
        return Sys;
    }
}
