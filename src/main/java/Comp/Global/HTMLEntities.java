package Comp.Global;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Turns HTML character references, named (&uuml;) and numeric (&#252;), into their characters.
 */
public class HTMLEntities {
    public static String decode(String text){
        return StringEscapeUtils.unescapeHtml4(text);
    }
}
