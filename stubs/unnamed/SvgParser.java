package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;

import com.larvalabs.svgandroid.SVGParseException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for svgandroid's parser (the SVG renderer can't be had here): it reads the size of the
 * root svg element (width and height, else the viewBox) and gives a plain grey placeholder of
 * that size.
 */
public class SvgParser {
	private static final Pattern SIZE = Pattern.compile("<svg[^>]*?\\swidth=\"([\\d.]+)[^\"]*\"[^>]*?\\sheight=\"([\\d.]+)");
	private static final Pattern VIEW_BOX = Pattern.compile("<svg[^>]*?viewBox=\"[\\d.-]+[ ,]+[\\d.-]+[ ,]+([\\d.]+)[ ,]+([\\d.]+)");

	public static SvgDocument fromInputStream(InputStream in) {
		try {
			String svg = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			Matcher m = SIZE.matcher(svg);
			if (!m.find()) m = VIEW_BOX.matcher(svg);
			if (!m.find(0)) throw new SVGParseException("No svg size", null);
			Picture picture = new Picture();
			Canvas canvas = picture.beginRecording(Math.round(Float.parseFloat(m.group(1))), Math.round(Float.parseFloat(m.group(2))));
			canvas.drawColor(Color.GRAY);
			picture.endRecording();
			return new SvgDocument(picture);
		} catch (IOException e) {
			throw new SVGParseException("Can't read the svg", e);
		}
	}

	public static SvgDocument fromResource(Resources resources, int resId) {
		return fromInputStream(resources.openRawResource(resId));
	}
}
