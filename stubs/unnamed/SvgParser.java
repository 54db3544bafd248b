// Stand-in for svgandroid's SVGParser, under the name unnamed.Utilities uses (the SVG library, a
// renderer, is not served here): it reads the document's size and gives a blank picture of it.
package unnamed;

import android.content.res.Resources;
import android.graphics.Picture;

import com.larvalabs.svgandroid.SVGParseException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SvgParser {
    private static final Pattern SIZE = Pattern.compile("<svg[^>]*?\\bwidth=\"([\\d.]+)[^\"]*\"[^>]*?\\bheight=\"([\\d.]+)");

    public static SvgDocument fromInputStream(InputStream in) {
        try (InputStream stream = in) {
            Matcher m = SIZE.matcher(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) {
                throw new SVGParseException("no svg size", null);
            }
            Picture picture = new Picture();
            picture.beginRecording(Math.round(Float.parseFloat(m.group(1))), Math.round(Float.parseFloat(m.group(2))));
            picture.endRecording();
            return new SvgDocument(picture);
        } catch (IOException e) {
            throw new SVGParseException("svg not read", e);
        }
    }

    public static SvgDocument fromResource(Resources resources, int resId) {
        return fromInputStream(resources.openRawResource(resId));
    }
}
