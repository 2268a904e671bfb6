/*
 * Stores a rating for one sentence and then rewrites the whole result file from the output map, so
 * the file holds every stored rating except those with value 4. The input map, output map and
 * saved counter are shared with CompParser and the caller. saveInput copies the texts from the
 * input entry, then updateResultFile rebuilds the file and recounts Saved. Write errors are
 * reported through MessageBox.showError, which ends the process.
 */
package Comp;

import Comp.Global.Int;
import Comp.Global.MessageBox;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringEscapeUtils;

public class CompProcess {
    private String OutputXML;
    private Int Saved;
    private TreeMap<Integer, CompElement> InputElements;
    private TreeMap<Integer, CompOutputElement> OutputElements;
    private StringBuilder evaluator;
    
    public CompProcess(TreeMap<Integer, CompElement> i, TreeMap<Integer, CompOutputElement> o, String outputXML, Int saved, StringBuilder evaluator){
        InputElements = i;
        OutputElements = o;
        OutputXML = outputXML;
        Saved = saved;
        this.evaluator = evaluator;
    }
    
    /**
     * The id must be a key of the input map and cmt must not be null. A second call for the same
     * id replaces the earlier rating, and true is returned once the file has been rewritten.
     */
    public boolean saveInput(int id, int eval, String cmt){
        OutputElements.put( id,
                            new CompOutputElement(id, 
                                                  InputElements.get(id).getSrc(), 
                                                  InputElements.get(id).getSrcLng(), 
                                                  InputElements.get(id).getTrans(),
                                                  InputElements.get(id).getTransLng(),
                                                  InputElements.get(id).getSys(),

                                                  InputElements.get(id).getTrans2(),
                                                  InputElements.get(id).getTransLng2(),
                                                  InputElements.get(id).getSys2(),

                                                  eval, 
                                                  cmt.trim()
                                                )
                          ); 
        try{
            updateResultFile();
            return true;
        }catch(FileNotFoundException e){
            MessageBox.showError("File not found.");
        }catch(UnsupportedEncodingException e){
            MessageBox.showError("Encoding not supported.");
        }catch(IOException e){
            MessageBox.showError("Error reading file.");
        }
        return false;
    }

    private void updateResultFile() throws FileNotFoundException, UnsupportedEncodingException, IOException {
        // Writes UTF-8 to match the declared encoding, and FileOutputStream truncates the previous
        // file contents.
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(OutputXML), "UTF8"));
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                  "<doc evaluator=\""+StringEscapeUtils.escapeXml(evaluator.toString()) +"\">\n");

        // Saved is reset and recounted so it equals the number of s elements written; with 10
        // stored ratings, 2 of them rated 4, Saved becomes 8.
        Saved.set(0);
        // Iteration follows the map's ascending ids, so the file is sorted by id. Sentences rated
        // 4 are left out, so CompParser does not restore them and they are offered again after a
        // restart.
        for(Map.Entry<Integer, CompOutputElement> entry : OutputElements.entrySet()){
            // entries with relation 4 are not written to the result file
            if(entry.getValue().getEval() == 4)continue;
            // Each value is XML-escaped so that quotes, ampersands and angle brackets keep the
            // file parseable. The id and relation attributes and the cmt element are what
            // CompParser reads back.
            out.write( "<s id=\""+entry.getValue().getId()+"\" "
                    + "srcLng=\""+StringEscapeUtils.escapeXml(entry.getValue().getSrcLng())+"\" "
                    + "transLng=\""+StringEscapeUtils.escapeXml(entry.getValue().getTransLng())+"\" "
                    + "sys1=\""+StringEscapeUtils.escapeXml(entry.getValue().getSys().trim())+"\" "
                    + "sys2=\""+StringEscapeUtils.escapeXml(entry.getValue().getSys2().trim())+"\" "
                    + "relation=\""+entry.getValue().getEval().toString()+"\">\n"+
                      "<src>\n" +
                      StringEscapeUtils.escapeXml(entry.getValue().getSrc().trim()) +"\n"+
                      "</src>\n"+
                      "<transl>\n" +
                      StringEscapeUtils.escapeXml(entry.getValue().getTrans().trim()) +"\n"+
                      "</transl>\n"+
                      "<transl2>\n" +
                      StringEscapeUtils.escapeXml(entry.getValue().getTrans2().trim()) +"\n"+
                      "</transl2>\n"+
                      "<cmt>\n" +
                      StringEscapeUtils.escapeXml(entry.getValue().getCmt().trim()) +"\n"+
                      "</cmt>\n"+
                      "</s>\n");
            Saved.increment();
        }
        out.write("</doc>\n");
        // Flushing and closing complete the document; without them, buffered text could be lost.
        out.flush();
        out.close();
    }
}
