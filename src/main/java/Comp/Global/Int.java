/*
 * A mutable int counter passed by reference, so CompParser, CompProcess and MessageBox can update
 * and read the same total or saved count.
 */
package Comp.Global;

public class Int {
    private int i = 0;

    
    public Int(){}
    
    //- Setting-methods -/////////////////////////////////////////////////////////    
    public void increment(){
        i++;
    }
    //- Getting-methods -/////////////////////////////////////////////////////////   
    public int toInt(){
        return i;
    }
    /**
     * These overload Object.equals rather than override it, so collections and Objects.equals do
     * not use them.
     */
    public boolean equals(Int j){
        return i == j.toInt();
    }
    public boolean equals(int j){
        return i == j;
    }
    public void set(int j){
        i = j;
    }
    public int minus(Int j){
        return i-j.toInt();
    }
    public int minus(int j){
        return i-j;
    }
    @Override
    public String toString(){
        return ""+i;
    }
}
