/*
 * Adds the source text and its translation to the id, languages and system name kept by
 * EvalElementAlt.
 */
package Comp.Global;

public class InputElement extends EvalElementAlt{
    private String SourceValue;
    private String TargetValue;
    
    /**
     * Only the id is set; the languages, the system name and both texts stay null.
     */
    public InputElement(Integer id){
        super(id);
    }

    /**
     * The system name stays null with this form; the six-argument constructor also sets it.
     */
    public InputElement(Integer id, String srcLng, String srcVal, String tarLng, String tarVal){
        super(id);
        super.setSrcLng(srcLng);
        super.setTransLng(tarLng);
        this.SourceValue = srcVal;
        this.TargetValue = tarVal;
    }
    
    public InputElement(Integer id, String srcLng, String srcVal, String tarLng, String tarVal, String sys){
    super(id);
    super.setSrcLng(srcLng);
    super.setTransLng(tarLng);
    super.setSys(sys);
    this.SourceValue = srcVal;
    this.TargetValue = tarVal;
}


    //- Setting-methods -/////////////////////////////////////////////////////////
    public void setSourceValue(String srcVal){
        SourceValue = srcVal;
    }
            
    /**
     * setTranslVal and getTranslVal write and read the same TargetValue that the constructors fill
     * from tarVal.
     */
    public void setTranslVal(String trnslVal){
        TargetValue = trnslVal;
    }

    
    //- Getting-methods -/////////////////////////////////////////////////////////
    public String getSourceValue(){
        return SourceValue;
    }
    public String getTranslVal(){
        return TargetValue;
    }
}
