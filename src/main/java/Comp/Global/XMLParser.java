/*
 * Parses an XML file into a DOM document with a default JAXP factory, turning any failure into an
 * error dialog that ends the process.
 */
package Comp.Global;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XMLParser {
  public Document parse(File file){
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        Document DOM = null;
        try {
                // no external entities or DTDs are resolved
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                dbf.setXIncludeAware(false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                DOM = db.parse(file);
        } catch (ParserConfigurationException e) {
                MessageBox.showError("Parsing of " + file.getName() + " was unsuccessful. Deletion of file may solve the problem.");
        } catch (SAXException e) {
                MessageBox.showError("Invalid XML format in " + file.getName() + ". Deletion of file may solve the problem.");
        } catch (IOException e) {
                MessageBox.showError(file.getName() + " could not be read. Deletion of file may solve the problem.");
        }
        // Since showError exits, this line is reached only after a successful parse, so callers
        // get a parsed document.
        return DOM;
    }
}
