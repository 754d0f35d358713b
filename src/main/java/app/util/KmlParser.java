/*
 * Reads a KML file with SAX and collects a Location for each coordinate tuple found inside a
 * coordinates element of a Placemark. The element callbacks set the inPlacemark, inCoordinates and
 * inAccuracy flags. characters splits coordinate text on spaces and line breaks and passes each
 * tuple to parseCoordinates, which adds a Location to the shared list. An hAccuracy value inside a
 * Placemark is applied to the Locations parsed after it until that Placemark ends. Callers run
 * parseFile, then read the results through getLocationCount and getLocation.
 */
package app.util;

import android.location.Location;

import com.telmeno.helpers.Log;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class KmlParser extends DefaultHandler {

    /**
     * Holds parsed locations in document order; the list is never cleared, so a second parseFile
     * call appends to the results of the first.
     */
    Vector<Location> locations;

    private boolean inCoordinates = false;
    private boolean inPlacemark = false;
    private boolean inAccuracy = false;
    private float accuracy = 0.0f;

    /**
     * Holds a tuple whose text may be split across characters calls, until whitespace or the end
     * of the element completes it.
     */
    private String buffer = new String();

    public KmlParser() {
        locations = new Vector<Location>();
    }

    private void parseCoordinates (String wholeText){
        int comma1, comma2, comma3, comma4, comma5;
        double altitude, longitude, latitude;
        Location loc;

        if (!inCoordinates) {
            return;
        }

        // Five or more commas are taken as decimal commas and the pairs are joined with dots, so
        // 2,35,48,85,35,0 becomes 2.35,48.85,35.0.
        if (wholeText.matches(".*(,).*(,).*(,).*(,).*(,).*")) {
            comma1 = wholeText.indexOf(',', 0);
            comma2 = wholeText.indexOf(',', comma1 + 1);
            comma3 = wholeText.indexOf(',', comma2 + 1);
            comma4 = wholeText.indexOf(',', comma3 + 1);
            comma5 = wholeText.indexOf(',', comma4 + 1);
            String tempBuf = wholeText.substring(0, comma1) + "." +
                    wholeText.substring(comma1 + 1, comma3) + "." +
                    wholeText.substring(comma3 + 1, comma5) + "." +
                    wholeText.substring(comma5 + 1);
            wholeText = tempBuf;
        }

        // Accepts text with at least two commas and a character before, between and after them;
        // the fields are then read as longitude, latitude and altitude.
        if (wholeText.matches(".*(.).*(,).*(.).*(,).*(.).*")) {
            try {
                comma1 = wholeText.indexOf(',', 0);
                longitude = Double.parseDouble(wholeText.substring(0, comma1));

                comma2 = wholeText.indexOf(',', comma1 + 1);
                latitude = Double.parseDouble(wholeText.substring(comma1 + 1, comma2));

                comma3 = wholeText.indexOf(',', comma2 + 1);
                // With only two commas, the altitude runs to the end of the text.
                if (comma3 < 0) {
                    comma3 = wholeText.length();
                }

                altitude = Double.parseDouble(wholeText.substring(comma2 + 1, comma3));
                loc = new Location("KML");
                loc.setLongitude(longitude);
                loc.setLatitude(latitude);
                loc.setAltitude(altitude);

                // Zero means no accuracy was read for this Placemark, so setAccuracy is not
                // called.
                if (accuracy > 0) {
                    loc.setAccuracy(accuracy);
                }

                locations.add(loc);
            } catch (NumberFormatException ex) {
                Log.alwaysError(getClass().getName(), "coordinates cannot be converted to Double: " + wholeText + "; error: " + ex.getMessage());
            }
        } else {
            Log.alwaysError(getClass().getName(), "Unexpected coordinates format: " + wholeText);
        }
    }

    /**
     * Returns true once the whole file has been parsed, and false for a null name or a parser, XML
     * or read error, each of which is logged.
     */
    public boolean parseFile (String filename) {
        boolean currentlyReturning = false;
        if (filename == null) {
            Log.alwaysError(getClass().getName(), "Error : null file name");
            currentlyReturning = false;
            return currentlyReturning;
        }
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();

            File file = new File(filename);
            saxParser.parse(file, this);

            currentlyReturning = true;
            return currentlyReturning;
        } catch (SAXException s) {
            Log.alwaysError(getClass().getName(), "Unable to get a parser instance for KML file or XML structure problem! " + s.getMessage());
            currentlyReturning = false;
            return currentlyReturning;
        } catch (ParserConfigurationException p) {
            Log.alwaysError(getClass().getName(), "Unable to get a parser instance for KML file, indeed! " + p.getMessage());
            currentlyReturning = false;
            return currentlyReturning;
        } catch (FactoryConfigurationError f) {
            Log.alwaysError(getClass().getName(), "Unable to get an XML parser: " + f.getMessage());
            currentlyReturning = false;
            return currentlyReturning;
        } catch (IOException i) {
            Log.alwaysError(getClass().getName(), "Error while reading KML file: " + i.getMessage());
            currentlyReturning = false;
            return currentlyReturning;
        }
    }

    // SAX Events
    @Override
    public void characters(char ch[], int start, int length) {

        // if we are inside a coordinates tag
        if (inPlacemark && inCoordinates) {
            // removing spaces from the coordinates
            int startTemp = start;
            // Each space or line break ends a tuple. For ch holding 1,2,3 4,5,6, the space sends
            // 1,2,3 to parseCoordinates, and 4,5,6 stays in buffer for the next call or for
            // endElement.
            for (int i = start; i < start + length; i++) {
                switch (ch[i]) {
                    case '\r':
                    case '\n':
                    case ' ':
                        //building a first part of the coordinates
                        if (i > startTemp || buffer.length() > 0) {
                            if (i > startTemp) {
                                // The copy includes the whitespace character itself, which the
                                // trim below removes.
                                buffer = buffer.concat(new String(ch, startTemp, i - startTemp + 1));
                            }
                            buffer = buffer.trim();
                            if (buffer.length() > 0) {
                                parseCoordinates(buffer);
                            }
                            buffer = new String();
                        }
                        startTemp = i + 1;
                        break;
                    default:
                        break;
                }
            }
            // getting the rest of the coordinates.. anyway, it could be all of them
            if (startTemp < (start + length)) {
                // Text after the last whitespace is kept, since the next characters call or
                // endElement completes it.
                buffer = buffer.concat(new String(ch, startTemp, start + length - startTemp));
            }
        } else if (inPlacemark && inAccuracy) {
            String acc = new String(ch, start, length);
            // Accuracy is read only inside a Placemark; text that is not a float leaves the value
            // at zero, as startElement set it.
            try {
                float accuracyDecials = Float.parseFloat(acc);
                this.accuracy = accuracyDecials;
            } catch (NumberFormatException e) {
                Log.alwaysWarn(getClass().getName(), "Cannot read the accuracy for the current placemark");
            }
        }
    }


    @Override
    public void endElement(String uri, String localName, String qName) {
        if (localName.equalsIgnoreCase("coordinates")) {
            inCoordinates = false;
            // Flushes the last tuple, which has no trailing whitespace to trigger parsing in
            // characters.
            buffer = buffer.trim();
            if (buffer.length() > 0) {
                parseCoordinates(buffer);
            }
            buffer = new String();
        }

        if (localName.equalsIgnoreCase("Placemark")) {
            inPlacemark = false;
            // Resetting accuracy keeps one Placemark's value from applying to the next.
            this.accuracy = 0.0f;
        }

        if (localName.equalsIgnoreCase("hAccuracy")) {
            inAccuracy = false;
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equalsIgnoreCase("coordinates")) {
            inCoordinates = true;
        } else if (localName.equalsIgnoreCase("Placemark")) {
            inPlacemark = true;
        } else if (localName.equalsIgnoreCase("hAccuracy")) {
            inAccuracy = true;
            this.accuracy = 0.0f;
        }
    }

    public Location getLocation(int index) {
        // An out-of-range index returns null instead of throwing.
        if (index >= 0 && locations != null && index < locations.size()) {
            return locations.get(index);
        } else {
            return null;
        }
    }

    public int getLocationCount() {
        if (locations == null) {
            return 0;
        } else {
            return locations.size();
        }
    }
}
