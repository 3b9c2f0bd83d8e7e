/*
 * Computes display colors for text and map fields. It tints text, resolves color resources with an
 * alpha, derives a stable color from a string's MD5 hash, and picks black or white for contrast.
 * getFieldColor and getFillColor switch on a fieldColor mode: 0 uses the given resource, 1 the
 * value at cropId.mapPolygonColor, 2 to 4 the N, P or K fertilized-to-planned ratio that
 * getPercent reads, and 5 the color of the activity on the field's latest measure.
 * getColorFertilization maps that ratio onto banded color resources.
 */
package com.elnezo.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.elnezo.android.R;
import com.elnezo.android.model.FDContext;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Sort;

import java.math.BigInteger;
import java.security.MessageDigest;

public class ColorUtils {

	/**
	 * Null gives an empty string and empty text is returned unchanged. Otherwise one foreground
	 * span with flags 0 covers the whole text.
	 */
	public static CharSequence coloredText(CharSequence text, int color) {
		if (text == null) {
			return "";
		} else if (text.length() == 0) {
			return text;
		}

		SpannableString spannable = new SpannableString(text);
		ForegroundColorSpan span = new ForegroundColorSpan(color);
		spannable.setSpan(span, 0, text.length(), 0);

		return spannable;
	}

	/**
	 * A resource id cannot be resolved without a context, so red is the fallback.
	 */
	public static int getColor(Context context, int color) {
		if (context == null) {
			return Color.RED;
		}

		return ContextCompat.getColor(context, color);
	}

	/**
	 * Keeps the RGB channels and replaces the alpha. The 0..1 fraction is truncated to an int, so
	 * 0.5f gives (int) 127.5 = 127.
	 */
	public static int getColor(int color, float alpha) {
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		int alphaInt = (int) (255 * alpha);

		return Color.argb(alphaInt, red, green, blue);
	}

	public static int getColor(Context context, int color, float alpha) {
		int col = getColor(context, color);

		return getColor(col, alpha);

	}

	@SuppressLint("Range")
	private static int getColorFertilization(FDContext context, String fieldId, int fieldColor) {
		float value = getPercent(context, fieldId, fieldColor);

		return getColorFertilization(context.getContext(), value, fieldColor);
	}

	public static int getColorFromString(String text) {
		if (text == null) {
			return Color.MAGENTA;
		}

		// Upper-casing first makes the result case-insensitive, so "abc" and "ABC" get the same
		// color.
		text = text.toUpperCase();
		int colorFromString;

		try {

			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			byte[] hash = md.digest(text.getBytes("UTF-8"));
			// Signum 1 reads the digest as unsigned, so the hex string carries no minus sign.
			BigInteger bi = new BigInteger(1, hash);
			String hex = bi.toString(16);

			// Pad with leading zeros
			while (hex.length() < 32) {
				hex = "0" + hex;
			}

			int hue = Integer.parseInt(hex.substring(0, 2), 16);
			int saturation = Integer.parseInt(hex.substring(2, 4), 16);
			int brightness = Integer.parseInt(hex.substring(4, 6), 16);

			// Hue spans 0 to just under 360 degrees, saturation 0.25 to 0.746 and value 0.75 to
			// 0.996, which keeps colors vivid and bright. For example, bytes 0x80, 0x80 and 0x40
			// give hue 180, saturation 0.25 and value 0.75.
			colorFromString = Color.HSVToColor(new float[]{(float) ((hue + 0.0) / 256.0) * 360, (float) ((saturation % 128 + 0.0) / 256.0 + 0.25),
					(float) ((brightness % 64 + 0.0) / 256.0) + 0.75f});

		} catch (Exception e) {
			// Any failure, such as a missing digest algorithm or charset, gives magenta, the same
			// as null input.
			colorFromString = Color.MAGENTA;
		}

		return colorFromString;
	}

	public static int getContrastColor(Context context, int color) {
		// y is luma from 0 to 1. Colors with y above 0.5 get black and the rest white, so pure
		// yellow (y = 0.886) gets black and y of exactly 0.5 gets white.
		double y = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255.0;

		return 1.0 - y < 0.5 ? ContextCompat.getColor(context, R.color.colorBlack) : ContextCompat.getColor(context, R.color.colorWhite);
	}

	public static int getFieldColor(FDContext context, String fieldId, int fieldColor, int color) {
		// Mode 0 skips the database entirely.
		if (fieldColor == 0) {
			return getColor(context.getContext(), color);
		}

		DynamicRealm realm = context.getRealm();

		DynamicRealmObject field = realm.where("bdm_field").equalTo("id", fieldId).findFirst();

		// Only a 7-character value, the #RRGGBB form, is parsed. Otherwise the code falls through,
		// getPercent returns NaN for mode 1, and the given resource color is used.
		if (fieldColor == 1) {
			String mapPolygonColor = context.getDefinition().getString(field, "cropId.mapPolygonColor");
			if ((mapPolygonColor != null) && (mapPolygonColor.length() == 7)) {
				return Color.parseColor(mapPolygonColor);
			}
		}

		if (fieldId == null) {
			return getColor(context.getContext(), color);
		}

		// Uses the activity of the field's newest non-deleted measure by timeStart. Its own color
		// wins, else the fine or rough activity's color. Stored colors lack the hash, so one is
		// prepended, and any miss falls through to the given color.
		if (fieldColor == 5) {
			DynamicRealmObject measure = realm.where("bdm_measure").equalTo("fieldId", fieldId).isNull("deleted").sort("timeStart", Sort.DESCENDING).findFirst();
			if (measure != null) {
				DynamicRealmObject activity = realm.where("bdm_working_activity").equalTo("id", measure.getString("activityId")).isNull("deleted").findFirst();
				if (activity == null) {
					return getColor(context.getContext(), color);
				}
				if (!activity.getString("color").isEmpty()) {
					return Color.parseColor("#" + activity.getString("color"));
				} else {
					// A non-null fineId picks the fine table only, even when that row is absent.
					if (activity.getString("fineId") != null) {
						DynamicRealmObject workingActivityFine = realm.where("bdm_working_activity_fine").equalTo("id", activity.getString("fineId")).isNull("deleted").findFirst();
						if (workingActivityFine != null && workingActivityFine.getString("color") != null) {
							return Color.parseColor("#" + workingActivityFine.getString("color"));
						}
					} else {
						DynamicRealmObject workingActivityRough = realm.where("bdm_working_activity_rough").equalTo("id", activity.getString("roughId")).isNull("deleted").findFirst();
						if (workingActivityRough != null && workingActivityRough.getString("color") != null) {
							return Color.parseColor("#" + workingActivityRough.getString("color"));
						}
					}
				}
			}
		}

		float value = getPercent(context, fieldId, fieldColor);
		// A finite ratio above 1 shows in a fixed red. NaN fails this test, and infinity
		// (fertilized over a zero plan) is excluded, so both fall to the full-nutrient color
		// below.
		if (value > 1 && !Float.isInfinite(value)) {
			return ContextCompat.getColor(context.getContext(), R.color.colorR131);
		}

		if (fieldColor == 2) {
			return ContextCompat.getColor(context.getContext(), R.color.colorN100);
		} else if (fieldColor == 3) {
			return ContextCompat.getColor(context.getContext(), R.color.colorP100);
		} else if (fieldColor == 4) {
			return ContextCompat.getColor(context.getContext(), R.color.colorK100);
		} else {
			return getColor(context.getContext(), color);
		}
	}

	public static int getFillColor(FDContext context, String fieldId, int fieldColor, int color) {
		// Nutrient modes return the banded ratio color at full opacity. Mode 5 uses the field
		// color at alpha 0.8 (204), and every other mode uses 0.5 (127).
		if (fieldColor == 2 || fieldColor == 3 || fieldColor == 4) {
			return getColorFertilization(context, fieldId, fieldColor);
		} else if (fieldColor == 5) {
			return getColor(getFieldColor(context, fieldId, fieldColor, color), 0.8f);
		} else {
			return getColor(getFieldColor(context, fieldId, fieldColor, color), 0.5f);
		}
	}

	/**
	 * Hue in degrees of a resolved resource. A null context resolves to red, which has hue 0.
	 */
	public static float getHueColor(Context context, int color) {
		int col = getColor(context, color);
		return getHueColor(col);
	}

	/**
	 * Returns a resource id, not a color. It grades an overshoot into bands below 1.1, 1.2 and
	 * 1.3, with anything higher in the strongest red. NaN and infinity fail all three tests and
	 * get gray.
	 */
	private static int getNPKErrorColor(float percent) {
		if (percent < 1.1) {
			return R.color.colorR110;
		} else if (percent < 1.2) {
			return R.color.colorR120;
		} else if (percent < 1.3) {
			return R.color.colorR130;
		} else {
			if (Float.isNaN(percent)) {
				return R.color.colorGray;
			} else if (Float.isInfinite(percent)) {
				return R.color.colorGray;
			}

			return R.color.colorR131;
		}
	}

	/**
	 * Ratio of fertilized to planned amount for N, P or K (modes 2, 3, 4). It is NaN for a missing
	 * row or another mode, and a zero plan gives infinity, or NaN when nothing was fertilized.
	 */
	private static float getPercent(FDContext context, String fieldId, int fieldColor) {
		DynamicRealmObject result = context.getRealm().where("bdm_field_fertilization_data").equalTo("fieldId", fieldId).findFirst();
		if (result == null) {
			return Float.NaN;
		}

		float fertilized;
		float planned;

		if (fieldColor == 2) {
			fertilized = result.getFloat("nFertilized");
			planned = result.getFloat("nPlanned");
		} else if (fieldColor == 3) {
			fertilized = result.getFloat("pFertilized");
			planned = result.getFloat("pPlanned");
		} else if (fieldColor == 4) {
			fertilized = result.getFloat("kFertilized");
			planned = result.getFloat("kPlanned");
		} else {
			return Float.NaN;
		}

		return fertilized / planned;
	}

	@SuppressLint("Range")
	public static int getColorFertilization(Context context, float value, int fieldColor) {
		if (fieldColor == 2) {
			if (value < 0.7) {
				return ContextCompat.getColor(context, R.color.colorN70);
			} else if (value < 0.85) {
				return ContextCompat.getColor(context, R.color.colorN85);
			} else if (value < 0.95) {
				return ContextCompat.getColor(context, R.color.colorN95);
			} else if (value <= 1) {
				return ContextCompat.getColor(context, R.color.colorN100);
			} else {
				return ContextCompat.getColor(context, getNPKErrorColor(value));
			}
		} else if (fieldColor == 3) {
			if (value < 0.7) {
				return ContextCompat.getColor(context, R.color.colorP70);
			} else if (value < 0.85) {
				return ContextCompat.getColor(context, R.color.colorP85);
			} else if (value < 0.95) {
				return ContextCompat.getColor(context, R.color.colorP95);
			} else if (value <= 1) {
				return ContextCompat.getColor(context, R.color.colorP100);
			} else {
				return ContextCompat.getColor(context, getNPKErrorColor(value));
			}
		} else if (fieldColor == 4) {
			if (value < 0.7) {
				return ContextCompat.getColor(context, R.color.colorK70);
			} else if (value < 0.85) {
				return ContextCompat.getColor(context, R.color.colorK85);
			} else if (value < 0.95) {
				return ContextCompat.getColor(context, R.color.colorK95);
			} else if (value <= 1) {
				return ContextCompat.getColor(context, R.color.colorK100);
			} else {
				return ContextCompat.getColor(context, getNPKErrorColor(value));
			}
		} else {
			return ContextCompat.getColor(context, R.color.colorGray);
		}
	}

	private static float getHueColor(int color) {
		float[] hsv = new float[3];
		// Only the hue, in degrees, is kept from the three HSV outputs.
		Color.colorToHSV(color, hsv);

		return hsv[0];
	}


}
