/*
 * Loads a comparison session from XML into collections owned by the caller, filling them in place.
 * The input file fills the input map with one CompElement per s element. A result file, if
 * present, fills the output map with sentences already rated. The ids still unrated then go into
 * the random index in shuffled order. The total and saved counters and the evaluator name are
 * returned through mutable arguments. The source document must be parsed before the result
 * document, because result entries copy their texts from the input map.
 */
package Comp;

import Comp.Global.HTMLEntities;
import Comp.Global.Int;
import Comp.Global.MessageBox;
import Comp.Global.XMLParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompParser extends XMLParser{
    private Random Random = new Random();
    /**
     * Ids in the order they are read from the input file; loadSources empties this list while
     * building the random index.
     */
    private ArrayList<Integer> SourceIds = new ArrayList<>();
    private TreeMap<Integer, CompElement> InputElements;
    private TreeMap<Integer, CompOutputElement> OutputElements;
    private ArrayList<Integer> RandomIndex;
    private MessageBox Box = new MessageBox();
    
    public CompParser(TreeMap<Integer, CompElement> i, TreeMap<Integer, CompOutputElement> o, ArrayList<Integer> rInd){
        InputElements = i;
        OutputElements = o;
        RandomIndex = rInd;
    }
    
    
    
    /**
     * When the input file is missing nothing happens: the maps, the random index and the counters
     * stay untouched, and a result file on its own is never read.
     */
    public void loadSources(String inputXML, String outputXML, Int total, Int saved, StringBuilder evaluator) {
        //- Loading SOURCES -////////////////////////
        File inputFile = new File(inputXML);
        if(inputFile.exists()){
            parseSourceDocument(parse(inputFile),total,evaluator);
            //- Loading RESULT file -////////////////////
            File outputFile = new File(outputXML);
            if(outputFile.exists()){
                parseTargetDocument(parse(outputFile), saved);
            }
            //- Filling RANDOM INDEX -///////////////////
            while(SourceIds.size() > 0){
                // Picks ids at random without repetition, removing each pick so the loop ends.
                // Example: SourceIds [3, 7, 9] with 7 already in the output map leaves RandomIndex
                // holding 3 and 9 in a random order.
                int id = SourceIds.remove(Random.nextInt(SourceIds.size()));
                if(OutputElements.get(id) == null){
                    RandomIndex.add(id);
                }
            }
        }
    }

    
    /**
     * Reads the root's evaluator attribute and every s element. Each s needs one src and at least
     * two transl children, and only the first two transl are used.
     */
    private void parseSourceDocument(Document DOM, Int total, StringBuilder evaluator) {
        Element root = DOM.getDocumentElement();
        evaluator.append(root.getAttribute("evaluator"));
        NodeList sList = root.getElementsByTagName("s");
        if(sList != null && sList.getLength() > 0){
            SourceIds = new ArrayList<>();
            for(int i=0; i<sList.getLength(); i++){
                Element s = (Element)sList.item(i);
                Element srcElement = (Element)s.getElementsByTagName("src").item(0);
                NodeList transList = s.getElementsByTagName("transl");
                Element translElement1 = (Element)transList.item(0);
                Element translElement2 = (Element)transList.item(1);
                int id = Integer.parseInt(s.getAttribute("id"));
                InputElements.put( id, 
                                new CompElement(id, 
                            HTMLEntities.decode(srcElement.getFirstChild().getNodeValue()),
                                                srcElement.getAttribute("lng"),
                            HTMLEntities.decode(translElement1.getFirstChild().getNodeValue()), 
                                                 translElement1.getAttribute("lng"),
                                                 translElement1.getAttribute("sys"),
                            HTMLEntities.decode(translElement2.getFirstChild().getNodeValue()), 
                                                 translElement2.getAttribute("lng"),
                                                 translElement2.getAttribute("sys")
                                              )
                            );
                SourceIds.add(id);
            }
            // Total counts distinct ids, because a repeated id replaces the earlier map entry.
            total.set(InputElements.size());
            if(total.equals(0)){
                Box.showExit();
            }
        }
    }
    
    /**
     * Restores earlier ratings. Each s supplies only its id, relation and an optional cmt; all
     * texts are taken from the input element with the same id.
     */
    private void parseTargetDocument(Document DOM, Int saved) {
        Element root = DOM.getDocumentElement();
        NodeList sList = root.getElementsByTagName("s");
        if(sList != null && sList.getLength() > 0){
            for(int i=0; i<sList.getLength(); i++){
                Element s = (Element)sList.item(i);
                Element cmtElement = (Element)s.getElementsByTagName("cmt").item(0);
                int id = Integer.parseInt(s.getAttribute("id"));
                CompElement inputElement = InputElements.get(id);
                if(inputElement == null || InputElements.size() < sList.getLength()){ // given input-file differs from given output-file
                    // showError ends the process, so the entry below is built only when the id
                    // exists in the input map and the result file has no more s elements than that
                    // map has entries. For example, 5 inputs and 6 saved entries stop the program.
                    MessageBox.showError("Compatibility conflict between input file and output file.\n"+
                                         "This is most likely due to a new input file.\n"+
                                         "Please make sure to move or delete the old output file before using a new input file.");
                }
                // A missing cmt element gives an empty comment; otherwise its text is trimmed, as
                // CompProcess also trims it on write.
                OutputElements.put(id, 
                                new CompOutputElement(id, inputElement.getSrc(), inputElement.getSrcLng(), inputElement.getTrans(), inputElement.getTransLng(), inputElement.getSys(), inputElement.getTrans2(), inputElement.getTransLng2(), inputElement.getSys2(), 
                                                Integer.parseInt(s.getAttribute("relation")), 
                                                cmtElement == null ? "" : HTMLEntities.decode(cmtElement.getFirstChild().getNodeValue().trim())
                                                )
                        );
                // Saved is increased once for each s element read.
                saved.increment();
            }
        }
    }       
}
