/*
 * Static helpers for the poker screens: compact money strings and matching rounding, chip choice
 * by amount, and linear interpolation of rectangles, points and colors. Other helpers render SVG
 * or raster resources into bitmaps sized as a fraction of AllPrecomputations.HEIGHT, and draw text
 * centered in a rectangle, with text size given relative to a 480-pixel-tall screen. The drawing
 * and color helpers reuse static scratch objects (textBounds, measurePaint, hsvBuffer) across
 * calls. The remaining helpers build user names, relative message times and the intent that opens
 * a table.
 */
package com.brisaro.poker.graphics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.brisaro.platform.responses.GeneralUserLightResponse;
import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.R;
import com.brisaro.poker.activities.PokerActivity;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParseException;
import com.larvalabs.svgandroid.SVGParser;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

public class Utilities {
	
	private static final Locale locale = Locale.US;
	
	/**
	 * Chooses a unit by magnitude and a decimal count so that about four significant digits show.
	 * For example, 1500 gives "1.500", trimmed to "1.5K", and 2000000 gives "2M". Negative values
	 * and values of 10^18 or more are returned as plain digits.
	 */
	public static String formatMoney(long n) {
		if (n < 1000L) {
			return String.valueOf(n);
		} else if (n < 10000L) {
			return trimTrailingZeros(String.format(locale, "%.3f", (double)n / 1000.0)) + "K";
		} else if (n < 100000L) {
			return trimTrailingZeros(String.format(locale, "%.2f", (double)n / 1000.0)) + "K";
		} else if (n < 1000000L) {
			return trimTrailingZeros(String.format(locale, "%.1f", (double)n / 1000.0)) + "K";
		} else if (n < 10000000L) {
			return trimTrailingZeros(String.format(locale, "%.3f", (double)n / 1000000.0)) + "M";
		} else if (n < 100000000L) {
			return trimTrailingZeros(String.format(locale, "%.2f", (double)n / 1000000.0)) + "M";
		} else if (n < 1000000000L) {
			return trimTrailingZeros(String.format(locale, "%.1f", (double)n / 1000000.0)) + "M";
		} else if (n < 10000000000L) {
			return trimTrailingZeros(String.format(locale, "%.3f", (double)n / 1000000000.0)) + "B";
		} else if (n < 100000000000L) {
			return trimTrailingZeros(String.format(locale, "%.2f", (double)n / 1000000000.0)) + "B";
		} else if (n < 1000000000000L) {
			return trimTrailingZeros(String.format(locale, "%.1f", (double)n / 1000000000.0)) + "B";
		} else if (n < 10000000000000L) {
			return trimTrailingZeros(String.format(locale, "%.3f", (double)n / 1000000000000.0)) + "T";
		} else if (n < 100000000000000L) {
			return trimTrailingZeros(String.format(locale, "%.2f", (double)n / 1000000000000.0)) + "T";
		} else if (n < 1000000000000000L) {
			return trimTrailingZeros(String.format(locale, "%.1f", (double)n / 1000000000000.0)) + "T";
		} else if (n < 10000000000000000L) {
			return trimTrailingZeros(String.format(locale, "%.3f", (double)n / 1000000000000000.0)) + "Q";
		} else if (n < 100000000000000000L) {
			return trimTrailingZeros(String.format(locale, "%.2f", (double)n / 1000000000000000.0)) + "Q";
		} else if (n < 1000000000000000000L) {
			return trimTrailingZeros(String.format(locale, "%.1f", (double)n / 1000000000000000.0)) + "Q";
		} else {
			return String.valueOf(n);
		}
	}
	
	/**
	 * Strips trailing zeros from the fraction, and the point itself when the whole fraction was
	 * zero. For example, "12.30" becomes "12.3", "12.00" becomes "12" and "2.000" becomes "2". It
	 * expects a decimal point and one to three fraction digits, as the formats in formatMoney
	 * produce.
	 */
	private static String trimTrailingZeros(String s) {
		int length = s.length();
		if (s.charAt(length - 1) == '0') {
			char c = s.charAt(length - 2);
			if (c == '0') {
				c = s.charAt(length - 3);
				if (c == '0') {
					c = s.charAt(length - 4);
					if (c == '.') {
						s = s.substring(0, length - 4);
					}
				} else if (c == '.') {
					s = s.substring(0, length - 3);
				} else {
					s = s.substring(0, length - 2);
				}
			} else if (c == '.') {
				s = s.substring(0, length - 2);
			} else {
				s = s.substring(0, length - 1);
			}
		}
		return s;
	}
	
	/**
	 * Zeroes everything below the four leading digits, e.g. 123456 minus 56 gives 123400, so that
	 * formatMoney shows the value exactly ("123.4K"). Values below 10000, including negatives, and
	 * values of 10^18 or more come back unchanged.
	 */
	public static long quantizeMoney(long n) {
		if (n < 10000L) {
			return n;
		} else if (n < 100000L) {
			return n - (n % 10L);
		} else if (n < 1000000L) {
			return n - (n % 100L);
		} else if (n < 10000000L) {
			return n - (n % 1000L);
		} else if (n < 100000000L) {
			return n - (n % 10000L);
		} else if (n < 1000000000L) {
			return n - (n % 100000L);
		} else if (n < 10000000000L) {
			return n - (n % 1000000L);
		} else if (n < 100000000000L) {
			return n - (n % 10000000L);
		} else if (n < 1000000000000L) {
			return n - (n % 100000000L);
		} else if (n < 10000000000000L) {
			return n - (n % 1000000000L);
		} else if (n < 100000000000000L) {
			return n - (n % 10000000000L);
		} else if (n < 1000000000000000L) {
			return n - (n % 100000000000L);
		} else if (n < 10000000000000000L) {
			return n - (n % 1000000000000L);
		} else if (n < 100000000000000000L) {
			return n - (n % 10000000000000L);
		} else if (n < 1000000000000000000L) {
			return n - (n % 100000000000000L);
		}
		return n;
	}
	
	/**
	 * chips and chipDenominations are parallel arrays. With denominations in ascending order, the
	 * loop stops at the first one above money and takes the chip before it, i.e. the largest
	 * denomination not above money. For example, with denominations 1, 5, 25 and money 7 it
	 * returns chips[1]. If no denomination exceeds money, the last chip is used. Nonzero money
	 * below chipDenominations[0] would make the index i-1 equal -1.
	 */
	public static Bitmap getChip(long money) {
		Bitmap result;
		if (money != 0) {
			result = Resources.chips[Resources.chips.length - 1];
			for (int i=0; i<Resources.chipDenominations.length; i++) {
				if (Resources.chipDenominations[i] > money) {
					result = Resources.chips[i-1];
					break;
				}
			}
		} else {
			result = Resources.chips[0];
		}
		
		return result;
	}

	/**
	 * Blends each edge linearly: k=0 gives a and k=1 gives b, e.g. left edges 0 and 100 at k=0.25
	 * give 25. Equal edges are copied exactly instead of being recomputed in floating point. Each
	 * edge reads only its own fields before writing, so store may be the same object as a or b.
	 */
	public static void interpolate(RectF store, RectF a, RectF b, float k) {
		if (a.left == b.left) {
			store.left = b.left;
		} else {
			store.left = a.left*(1-k) + b.left*k;
		}
		if (a.right == b.right) {
			store.right = b.right;
		} else {
			store.right = a.right*(1-k) + b.right*k;
		}
		if (a.top == b.top) {
			store.top = b.top;
		} else {
			store.top = a.top*(1-k) + b.top*k;
		}
		if (a.bottom == b.bottom) {
			store.bottom = b.bottom;
		} else {
			store.bottom = a.bottom*(1-k) + b.bottom*k;
		}
	}
	
	/**
	 * Same blend as interpolate, but returns store so the call can be used inside an expression.
	 */
	public static RectF interpolateAndReturn(RectF store, RectF a, RectF b, float k) {
		if (a.left == b.left) {
			store.left = b.left;
		} else {
			store.left = a.left*(1-k) + b.left*k;
		}
		if (a.right == b.right) {
			store.right = b.right;
		} else {
			store.right = a.right*(1-k) + b.right*k;
		}
		if (a.top == b.top) {
			store.top = b.top;
		} else {
			store.top = a.top*(1-k) + b.top*k;
		}
		if (a.bottom == b.bottom) {
			store.bottom = b.bottom;
		} else {
			store.bottom = a.bottom*(1-k) + b.bottom*k;
		}
		return store;
	}
	
	/**
	 * Per-coordinate version of the rectangle blend. Here too store may alias a or b.
	 */
	public static void interpolate(PointF store, PointF a, PointF b, float k) {
		if (a.x == b.x) {
			store.x = b.x;
		} else {
			store.x = a.x*(1-k) + b.x*k;
		}
		if (a.y == b.y) {
			store.y = b.y;
		} else {
			store.y = a.y*(1-k) + b.y*k;
		}
	}

	/**
	 * Blends only the alpha byte and keeps a's RGB. The unsigned shift keeps alpha in 0..255, and
	 * the cast truncates, e.g. 255 to 0 at k=0.5 gives 127.
	 */
	public static int interpolateColorAlpha(int a, int b, float k) {
		int newAlpha = (int)((a >>> 24)*(1-k) + (b >>> 24)*k);
		
		return Color.argb(newAlpha, (a >> 16) & 0xff, (a >> 8) & 0xff, a & 0xff);
	}
	
	/**
	 * Keeps a's alpha and blends each RGB channel, each extracted with a shift and an 0xff mask.
	 */
	public static int interpolateColorColor(int a, int b, float k) {
		int newAlpha = a >>> 24;
		int newRed = (int)(((a >> 16) & 0xff)*(1-k) + ((b >> 16) & 0xff)*k);
		int newGreen = (int)(((a >> 8) & 0xff)*(1-k) + ((b >> 8) & 0xff)*k);
		int newBlue = (int)((a & 0xff)*(1-k) + (b & 0xff)*k);
		
		return Color.argb(newAlpha, newRed, newGreen, newBlue);
	}
	
	/**
	 * Blends all four channels, truncating each result toward zero.
	 */
	public static int interpolateColorAll(int a, int b, float k) {
		int newAlpha = (int)((a >>> 24)*(1-k) + (b >>> 24)*k);
		int newRed = (int)(((a >> 16) & 0xff)*(1-k) + ((b >> 16) & 0xff)*k);
		int newGreen = (int)(((a >> 8) & 0xff)*(1-k) + ((b >> 8) & 0xff)*k);
		int newBlue = (int)((a & 0xff)*(1-k) + (b & 0xff)*k);
		
		return Color.argb(newAlpha, newRed, newGreen, newBlue);
	}
	
	/**
	 * Scratch array that interpolateColorHue reuses for the HSV conversion.
	 */
	private static float[] hsvBuffer = new float[3];
	
	/**
	 * Moves the hue straight toward the target without wrapping around 360, so 350 toward 10 at
	 * k=0.5 gives 180. Color.HSVToColor(float[]) returns an opaque color, so the input alpha is
	 * not kept.
	 */
	public static int interpolateColorHue(int color, float hue, float k) {
		Color.colorToHSV(color, hsvBuffer);
		
		hsvBuffer[0] = hsvBuffer[0]*(1-k) + hue*k;
		
		return Color.HSVToColor(hsvBuffer);
	}

	/**
	 * Renders the SVG so that its height is height times AllPrecomputations.HEIGHT, rounding each
	 * side to the nearest pixel. For example, HEIGHT 480, height 0.1 and a 200x100 picture give
	 * scale 0.48 and a 96x48 bitmap. If the gzip-wrapped load fails, the exception is printed, svg
	 * stays null and getPicture below throws.
	 */
	public static Bitmap getScaledBitmapFromSVGResource(android.content.Context c, int resource, float height, boolean isZipped) {
		SVG svg = null;
		if (isZipped) {
			try {
				svg = SVGParser.getSVGFromInputStream(new GZIPInputStream(
						c.getResources().openRawResource(
								resource)));
			} catch (SVGParseException e) {
				e.printStackTrace();
			} catch (android.content.res.Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			svg = SVGParser.getSVGFromResource(
					c.getResources(), resource);
		}
		Picture pic = svg.getPicture();
		
		float scale = AllPrecomputations.HEIGHT * height / (float)pic.getHeight();
		
		Bitmap b = Bitmap.createBitmap((int)(pic.getWidth() * scale + 0.5f), (int)(pic.getHeight() * scale + 0.5f), Bitmap.Config.ARGB_8888);
		
		Canvas cc = new Canvas(b);
		cc.scale(scale, scale);
		cc.drawPicture(pic);
		
		return b;
	}
	
	/**
	 * Returns the parsed picture unscaled, and null when the gzip-wrapped load fails.
	 */
	public static Picture getPictureFromSVGRecource(android.content.Context c, int resource, boolean isZipped) {
		Picture pic = null;
		if (isZipped) {
			try {
				pic = SVGParser.getSVGFromInputStream(new GZIPInputStream(
						c.getResources().openRawResource(
								resource))).getPicture();
			} catch (SVGParseException e) {
				e.printStackTrace();
			} catch (android.content.res.Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			pic = SVGParser.getSVGFromResource(
					c.getResources(), resource).getPicture();
		}
		
		return pic;
	}
	
	/**
	 * Same sizing as getScaledBitmapFromSVGResource, applied to a picture that has already been
	 * parsed.
	 */
	public static Bitmap getScaledBitmapFromPicture(android.content.Context c, Picture pic, float height) {
		float scale = AllPrecomputations.HEIGHT * height / (float)pic.getHeight();

		Bitmap b = Bitmap.createBitmap((int)(pic.getWidth() * scale + 0.5f), (int)(pic.getHeight() * scale + 0.5f), Bitmap.Config.ARGB_8888);
		
		Canvas cc = new Canvas(b);
		cc.scale(scale, scale);
		cc.drawPicture(pic);
		
		return b;
	}

	/**
	 * Decodes the raster resource, scales it with filtering to the target height, and then passes
	 * the decoded source to recycleBitmap.
	 */
	public static Bitmap getScaledBitmapFromResource(android.content.Context c, int resource, float height) {
		Bitmap src = BitmapFactory.decodeResource(c.getResources(), resource);
		
		float scale = AllPrecomputations.HEIGHT * height / (float)src.getHeight();

		Matrix m = new Matrix();
		m.postScale(scale, scale);
		
		Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
		recycleBitmap(src);
		
		return dst;
	}
	
	/**
	 * Unlike getScaledBitmapFromResource, src is passed to recycleBitmap only when recycle is
	 * true. Otherwise the caller keeps ownership of src.
	 */
	public static Bitmap getScaledBitmapFromBitmap(android.content.Context c, Bitmap src, float height, boolean recycle) {
		float scale = AllPrecomputations.HEIGHT * height / (float)src.getHeight();

		Matrix m = new Matrix();
		m.postScale(scale, scale);
		
		Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
		
		if (recycle) {
			recycleBitmap(src);
		}
		
		return dst;
	}
	
	/**
	 * Scratch bounds shared by every drawText overload.
	 */
	private static Rect textBounds = new Rect();
	/**
	 * Size is given in pixels for a 480-tall screen, e.g. 20 on a HEIGHT of 960 becomes 40.
	 * getTextBounds measures relative to the baseline origin, so translating by the rect center
	 * minus the bounds center puts the ink center on the rect center. The caller's paint keeps the
	 * size, bold typeface and color set here.
	 */
	public static void drawText(Canvas c, Paint p, String s, RectF rect, int a, int r, int g, int b, float size) {
		p.setTextSize(AllPrecomputations.HEIGHT * size / 480f);

		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setARGB(a, r, g, b);
		p.getTextBounds(s, 0, s.length(), textBounds);
		float dx = (textBounds.right + textBounds.left) / 2f;
		float dy = (textBounds.bottom + textBounds.top) / 2f;
		float targetCenterX = (rect.right + rect.left) / 2f;
		float targetCenterY = (rect.bottom + rect.top) / 2f;
		c.save();
		// REPLACE discards any clip the caller had set, and restore brings it back afterwards.
		c.clipRect(rect, Region.Op.REPLACE);
		c.translate(targetCenterX - dx, targetCenterY - dy);
		c.drawText(s, 0, 0, p);
		c.restore();
	}

	/**
	 * Same centering as the ARGB overload, but the color is passed as one packed int.
	 */
	public static void drawText(Canvas c, Paint p, String s, RectF rect, int color, float size) {
		p.setTextSize(AllPrecomputations.HEIGHT * size / 480f);

		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setColor(color);
		p.getTextBounds(s, 0, s.length(), textBounds);
		float dx = (textBounds.right + textBounds.left) / 2f;
		float dy = (textBounds.bottom + textBounds.top) / 2f;
		float targetCenterX = (rect.right + rect.left) / 2f;
		float targetCenterY = (rect.bottom + rect.top) / 2f;
		c.save();
		c.clipRect(rect, Region.Op.REPLACE);
		c.translate(targetCenterX - dx, targetCenterY - dy);
		c.drawText(s, 0, 0, p);
		c.restore();
	}

	/**
	 * Centers the text on rect but clips it to clip, so it can be cut by a different region than
	 * the one it is centered on.
	 */
	public static void drawText(Canvas c, Paint p, String s, RectF rect, int color, float size, RectF clip) {
		p.setTextSize(AllPrecomputations.HEIGHT * size / 480f);

		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setColor(color);
		p.getTextBounds(s, 0, s.length(), textBounds);
		float dx = (textBounds.right + textBounds.left) / 2f;
		float dy = (textBounds.bottom + textBounds.top) / 2f;
		float targetCenterX = (rect.right + rect.left) / 2f;
		float targetCenterY = (rect.bottom + rect.top) / 2f;
		c.save();
		c.clipRect(clip, Region.Op.REPLACE);
		c.translate(targetCenterX - dx, targetCenterY - dy);
		c.drawText(s, 0, 0, p);
		c.restore();
	}
	
	/**
	 * Leaves the paint's current color unchanged and sets only its size and typeface.
	 */
	public static void drawText(Canvas c, Paint p, String s, RectF rect, float size) {
		p.setTextSize(AllPrecomputations.HEIGHT * size / 480f);

		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.getTextBounds(s, 0, s.length(), textBounds);
		float dx = (textBounds.right + textBounds.left) / 2f;
		float dy = (textBounds.bottom + textBounds.top) / 2f;
		float targetCenterX = (rect.right + rect.left) / 2f;
		float targetCenterY = (rect.bottom + rect.top) / 2f;
		c.save();
		c.clipRect(rect, Region.Op.REPLACE);
		c.translate(targetCenterX - dx, targetCenterY - dy);
		c.drawText(s, 0, 0, p);
		c.restore();
	}
	
	/**
	 * Dedicated paint, so that measuring does not change any paint a caller draws with.
	 */
	private static Paint measurePaint = new Paint();
	
	/**
	 * Uses the same 480-based size scaling as drawText and fills r with bounds relative to the
	 * baseline origin.
	 */
	public static void measureText(String s, float size, android.graphics.Typeface typeface, Rect r) {
		measurePaint.setTextSize(AllPrecomputations.HEIGHT * size / 480f);

		measurePaint.setTypeface(typeface);
		measurePaint.getTextBounds(s, 0, s.length(), r);
	}
	
	/**
	 * Converts dp to pixels with the display density, truncating, e.g. 48 dp at density 1.5 gives
	 * 72.
	 */
	public static int getAvatarSize(Context c, int sizeInDP) {
		Display d = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);
		
		return (int)(dm.density * sizeInDP);
	}
	
	/**
	 * Uses inapp_name when present and falls back to fname.
	 */
	public static String getUserName(GeneralUserLightResponse g) {
		return getUserName(g.inapp_name == null ? g.fname : g.inapp_name);
	}
	
	/**
	 * A null name gives an empty string. Otherwise the name is cut to at most
	 * PokerApplication.maxUserNameLength characters.
	 */
	public static String getUserName(String s) {
		return (s == null) ? "" : s.substring(0, Math.min(PokerApplication.maxUserNameLength, s.length()));
	}
	
	/**
	 * The extra keys must match the ones PokerActivity reads. The result comes back to the calling
	 * activity's onActivityResult with request code 65537.
	 */
	public static void connectToTable(android.app.Activity a,
			String ipAddress, int serverPort, long tableId, int gameServerId, boolean sitAutomatically) {
		Intent intent = new Intent(a, PokerActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("address", ipAddress);
		intent.putExtra("port", serverPort);
		intent.putExtra("tableId", tableId);
		intent.putExtra("gameServerId", gameServerId);
		intent.putExtra("sitAutomatically", sitAutomatically);

		a.startActivityForResult(intent, 65537);
	}
	
	/**
	 * Picks seconds, minutes or hours by elapsed time, using integer division and the singular
	 * string when the count is 1. For example, 150000 ms gives "2" plus minutes_ago. After 24
	 * hours it shows the absolute date. A date in the future gives a negative difference and lands
	 * in the seconds branch.
	 */
	public static String getPrivateMessageDateTimeString(Context c, Date d) {
		Date now = new Date(System.currentTimeMillis());
		long ms = now.getTime() - d.getTime();
		if (ms < 60000) { // less than 1 min
			long sec = ms/1000;
			return sec + " " + c.getString((sec == 1) ? R.string.second_ago : R.string.seconds_ago);
		} else if (ms < 3600000) { // less than 60 min
			long min = ms/60000;
			return min + " " + c.getString((min == 1) ? R.string.minute_ago : R.string.minutes_ago);
		} else if (ms < 86400000) { // less than 24 hours
			long hour = ms/3600000;
			return hour + " " + c.getString((hour == 1) ? R.string.hour_ago : R.string.hours_ago);
		} else {
			return PokerApplication.dateFormat.format(d);
		}
	}
	
	/**
	 * Recycles only when the application's recycleBitmaps flag is set. Otherwise the bitmap is
	 * left to garbage collection.
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		if (PokerApplication.getInstance().recycleBitmaps) {
			bitmap.recycle();
		}
	}
	
	/**
	 * Cuts the largest centered square, e.g. 300x200 gives delta 100 and a 200x200 crop starting
	 * at x=50. With an odd delta, the extra pixel is dropped from the right or bottom. Square
	 * input is returned as the same object, so the result may be src itself.
	 */
	public static Bitmap getCenterCroppedBitmap(Bitmap src) {
		int w = src.getWidth();
		int h = src.getHeight();
		
		int delta = w - h;
		
		delta = Math.abs(delta);
		
		if (delta == 0) {
			return src;
		} else if (w > h) {
			return Bitmap.createBitmap(src, delta / 2, 0, h, h);
		} else {
			return Bitmap.createBitmap(src, 0, delta / 2, w, w);
		}
	}

}
