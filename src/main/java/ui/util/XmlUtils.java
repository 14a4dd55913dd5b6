package ui.util;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlUtils {

    /**
     * Skips forward to the end tag matching the current tag, or to the end of the document.
     *
     * @param parser xml parser.
     */
    public static void skipCurrentTag(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Depth of the current start tag. Deeper end tags belong to nested elements, so the loop
        // stops on this tag's own end tag.
        int outerDepth = parser.getDepth();
        int type;
        while ((type=parser.next()) != XmlPullParser.END_DOCUMENT
                   && (type != XmlPullParser.END_TAG
                           || parser.getDepth() > outerDepth)) {
        }
    }
}
