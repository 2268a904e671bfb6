package Comp.Review;

import Comp.CompOutputElement;
import Comp.Global.HTMLEntities;
import Comp.Global.MessageBox;
import Comp.Global.XMLParser;

import java.io.File;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class extracts the XML strings and converts them to
 * CompOutputElements. The elements found in the output file are marked as
 * evaluated.
 * 
 */
public class ReviewParser extends XMLParser {

    /**
     * This map is kept across calls and is itself returned, so a second call on the same parser
     * adds to it and replaces entries with the same id.
     */
    private TreeMap<Integer, CompOutputElement> EditElements = new TreeMap<Integer, CompOutputElement>();

    /**
     * It opens the input and output XML files and parses them so as to obtain
     * the CompOutputElements.
     * 
     * @param inputXML
     *            The input XML file.
     * @param outputXML
     *            The output XML file holding the evaluations.
     * @return The CompOutputElements tree, or null if a file is missing.
     */
    public TreeMap<Integer, CompOutputElement> getElements(String inputXML, String outputXML) {
        File inputFile = new File(inputXML);
        if (inputFile.exists()) {
            // The input must be parsed first, because parseTargetDocument only updates elements
            // that already exist.
            this.parseSourceDocument(this.parse(inputFile));
            File outputFile = new File(outputXML);
            if (outputFile.exists()) {
                this.parseTargetDocument(this.parse(outputFile));
                return this.EditElements;
            }
            // If the input exists but the output does not, the input is still parsed, yet null is
            // returned.
            MessageBox.showInfo("No evaluations found in " + outputXML + ".");
        } else {
            MessageBox.showError(inputXML + " not found.\nPlease make sure to have that file ready.");
        }
        return null;
    }

    /**
     * It adds the input elements to the Tree.
     * 
     * @param DOM
     *            The XML document.
     */
    private void parseSourceDocument(Document DOM) {
        Element root = DOM.getDocumentElement();
        // getElementsByTagName matches "s" elements at any depth, in document order.
        NodeList sList = root.getElementsByTagName("s");
        if (sList != null && sList.getLength() > 0) {
            for (int i = 0; i < sList.getLength(); i++) {
                Element s = (Element) sList.item(i);
                Element srcElement = (Element) s.getElementsByTagName("src").item(0);
                NodeList transList = s.getElementsByTagName("transl");
                // Each "s" needs at least two "transl" descendants. The first becomes trans and
                // the second trans2; any others are ignored.
                Element translElement1 = (Element) transList.item(0);
                Element translElement2 = (Element) transList.item(1);
                // The id must be an integer string, or parseInt throws. A repeated id replaces the
                // earlier element.
                int id = Integer.parseInt(s.getAttribute("id"));
                this.EditElements.put(id, new CompOutputElement(id, HTMLEntities.decode(srcElement.getFirstChild().getNodeValue().trim()), srcElement.getAttribute("lng"),
                        HTMLEntities.decode(translElement1.getFirstChild().getNodeValue().trim()), translElement1.getAttribute("lng"), translElement1.getAttribute("sys"),
                        HTMLEntities.decode(translElement2.getFirstChild().getNodeValue().trim()), translElement2.getAttribute("lng"), translElement2.getAttribute("sys")));
            }
        }
    }

    /**
     * It adds the output info to the Tree.
     * 
     * @param DOM
     *            The XML document.
     */
    private void parseTargetDocument(Document DOM) {
        Element root = DOM.getDocumentElement();
        NodeList sList = root.getElementsByTagName("s");
        if (sList != null && sList.getLength() > 0) {
            for (int i = 0; i < sList.getLength(); i++) {
                Element s = (Element) sList.item(i);
                Integer id = Integer.parseInt(s.getAttribute("id"));
                // Every id in the output must also appear in the input, or get returns null.
                // Elements not listed here stay unevaluated and are hidden from the review list.
                this.EditElements.get(id).setEval(Integer.parseInt(s.getAttribute("relation")));
                this.EditElements.get(id).setEvaluated(true);
            }
        }
    }
}
