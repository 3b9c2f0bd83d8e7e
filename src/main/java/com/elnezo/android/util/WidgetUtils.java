/*
 * Static helpers for list widgets, drawables and locale-aware text built from numbers and
 * Unix-second timestamps. Date, time and number formatters are created lazily in static fields on
 * first use and reused by every later call, so the locale, pattern and 12/24-hour choice are fixed
 * on that first call. Timestamps passed as long are seconds and are multiplied by 1000 before
 * becoming a Date. The text helpers return styled CharSequences built from SpannableString spans
 * over the whole text.
 */
package com.elnezo.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.elnezo.android.R;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.widgets.FDEmptyView;
import com.elnezo.android.widgets.FDListView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class WidgetUtils {

	/**
	 * Lazily built by parseDecimal(float): at most two fraction digits, grouping left at the
	 * locale default.
	 */
	private static NumberFormat decimalFormat;
    private static DateFormat simpleTimeFormat;
    private static DateFormat simpleTimeFormatSec;
    private static DateFormat simpleDateFormat;
    private static DateFormat simpleDateOnlyFormat;
    /**
     * Formats only minutes and seconds; getWorkingtime prepends the hour count itself, so
     * durations of 24 hours or more are not wrapped.
     */
    private static DateFormat workingtime=new SimpleDateFormat(":mm:ss");
    /**
     * Keyed by fraction-digit count; each entry pads and rounds to exactly that many digits.
     */
    private static SparseArray<NumberFormat> formats = new SparseArray<>();

	private static NumberFormat decimalFormatWithoutT;

	/**
	 * The list must already have a ViewGroup parent, because the empty view is added there as a
	 * sibling and ListView then shows it in place of the list while the adapter is empty.
	 */
	public static void addEmptyView(ListView lv)
	{
		FDEmptyView emptyView = new FDEmptyView(lv.getContext());
		((ViewGroup)lv.getParent()).addView(emptyView);
		lv.setEmptyView(emptyView);
	}
	
	public static CharSequence bold(CharSequence html)
	{
        // Null or empty input comes back unchanged; otherwise one bold span covers the whole text.
        if(html != null && html.length() != 0) {
            SpannableString spannableString = new SpannableString(html);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(boldSpan, 0,  html.length(), 0);
            return spannableString;
        }
        return html;
	}
	
	public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId, int color)
	{
		Drawable drawable = ContextCompat.getDrawable(context, drawableId);
		// Before Lollipop the drawable is wrapped and mutated so the color filter below applies to
		// this copy rather than to state it shares with other instances.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
		{
			drawable = (DrawableCompat.wrap(drawable)).mutate();
		}
		
		// The bitmap takes the drawable's intrinsic size, and the bounds are set to fill it.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		// SRC_IN keeps the drawable's shape and alpha but replaces every drawn pixel's color with
		// the given color.
		drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		drawable.draw(canvas);
		return bitmap;
	}
	
	public static String getDateTimeString(Context context, long tstamp)
	{
		// Short date with medium time in the default locale; tstamp is in seconds.
		DateFormat dateTimeInstance = SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
		String result = dateTimeInstance.format(new Date(tstamp * 1000));
		return result;
	}
	
	public static Drawable getDivider(Context context)
	{
	    // Reads the theme's list divider and insets it on the left by the list inset dimension, so
	    // the line starts under the row text rather than at the edge.
	    TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
	    Drawable divider = styledAttributes.getDrawable(0);
	    int inset = context.getResources().getDimensionPixelSize(R.dimen.inset_listview_activities);
	    InsetDrawable insetDivider = new InsetDrawable(divider, inset, 0, 0, 0);
	    // The TypedArray is recycled only after the drawable has been read from it.
	    styledAttributes.recycle();

		return insetDivider;
	}
	
	public static DividerItemDecoration getDividerItemDecoration(Context context)
	{
	    TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
	    Drawable divider = styledAttributes.getDrawable(0);
	    int inset = context.getResources().getDimensionPixelSize(R.dimen.inset_listview_activities);
	    InsetDrawable insetDivider = new InsetDrawable(divider, inset, 0, 0, 0);
	    styledAttributes.recycle();
	    // Same inset divider as getDivider, wrapped for a vertical RecyclerView.
	    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
	    dividerItemDecoration.setDrawable(insetDivider);

	    return dividerItemDecoration;
	}
	
	public static Drawable getDrawable(Context context, int id)
	{
		return VectorDrawableCompat.create(context.getResources(), id, context.getTheme());
	}
	
	/**
	 * Accepts space, comma, dot or the Arabic decimal separator; the last separator marks the
	 * fraction and earlier ones are dropped as grouping. Example: "1,234,5" becomes "1.234.5",
	 * splits into 1, 234 and 5, and parses as 1234.5. Null input throws, and a non-numeric result
	 * throws NumberFormatException from Float.parseFloat.
	 */
	public static float getFloatValueFromInput(String in)
	{
    	in = in.replaceAll(" ", "");
    	in = in.replaceAll(",", ".");
    	in = in.replaceAll("٫", ".");
    	
    	// split drops trailing empty parts, so "5." yields just "5" and parses as 5.0.
    	String[] arraySplit = in.split("\\.");
 	   
 	   String result = "";
 	   // An empty first part, as in ".5", gets a leading zero, giving "0.5"; empty input gives
 	   // "0." and thus 0.0.
 	   if(!arraySplit[0].startsWith(".") && !arraySplit[0].isEmpty())
 	   {
 		   result = arraySplit[0];
 	   }
 	   else
 	   {
 		   result = "0"+arraySplit[0];
 	   }
 	   // All middle parts join into the integer part; with one or two parts this loop does not
 	   // run.
 	   for(int i = 1; i < arraySplit.length - 1; i++)
 	   {
 		   result += arraySplit[i];
 	   }
 	   result += ".";
 	   // With a single part the result ends in a bare dot, e.g. "12." which parses as 12.0.
 	   if(arraySplit.length > 1)
 		   result += arraySplit[arraySplit.length -1];
 	   
 	   return Float.parseFloat(result);
	}
	
	/**
	 * Builds a centered, bold, selectable row at least 60dp tall that opens the given activity
	 * when tapped.
	 */
	public static FDListView getFooterView(final Context context, String title, final Class activity)
	{
		FDListView fdListView =  new FDListView(context);
		fdListView.setMainText(WidgetUtils.bold(title));
		fdListView.setMainTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		fdListView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(context, activity);
				// NEW_TASK lets the activity start from a context that is not an Activity.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);

			}
		});
		fdListView.setSelectable();
		fdListView.setMinimumHeight(Util.dpToPx(context, 60));
		return fdListView;
	}
	
	public static CharSequence getPro(Context context)
	{
		// The upper-cased pro label, colored with the primary color.
		return ColorUtils.coloredText(context.getString(R.string.pro).toUpperCase(), ColorUtils.getColor(context, R.color.colorPrimary));
	}

	public static String getWorkingtime(long tstamp) {
        // Whole hours from the seconds; e.g. 3725 gives 1, and the formatter adds ":02:05", so the
        // result is "1:02:05".
        int hour= (int)Math.floor(tstamp/3600.0);
        // Only minutes and seconds come from the formatter, so the hour field's time zone offset
        // never appears; the formatter works in UTC so no zone offset shifts the minutes.
        workingtime.setTimeZone(TimeZone.getTimeZone("UTC"));
        return hour+workingtime.format(new Date(tstamp * 1000));
    }
	
	public static String parseDate(long tstamp) {
		return parseDate(new Date(tstamp * 1000));
	}
	
	public static String parseDateOnly(long tstamp) {
		return parseDateOnly(new Date(tstamp * 1000));
	}

	public static CharSequence parseDateTime(FDContext context, Date dateValue)
	{
		// Drops milliseconds, then joins the medium date and the time with seconds, separated by a
		// space.
		long tstamp = dateValue.getTime() / 1000;
		return TextUtils.concat(WidgetUtils.parseDateOnly(tstamp), " ", WidgetUtils.parseTimeWithSec(context.getContext(), tstamp));
	}
	
	public static String parseDecimal(float value)
	{
        // First call fixes the locale; later locale changes are not picked up.
        if (decimalFormat == null) {
			decimalFormat = DecimalFormat.getInstance(Locale.getDefault());
			decimalFormat.setMinimumFractionDigits(0);
            decimalFormat.setMaximumFractionDigits(2);
        }
        return decimalFormat.format(value);
	}

	public static String parseDecimalWithoutT(float value)
	{
		if (decimalFormatWithoutT == null) {
			decimalFormatWithoutT = DecimalFormat.getInstance(Locale.getDefault());
			decimalFormatWithoutT.setMinimumFractionDigits(0);
			decimalFormatWithoutT.setMaximumFractionDigits(4);
			// Unlike parseDecimal(float), up to four fraction digits and no grouping separators,
			// so 12345.5 stays "12345.5" in an English locale.
			decimalFormatWithoutT.setGroupingUsed(false);
		}
		return decimalFormatWithoutT.format(value);
	}

	public static String parseTime(Context context, long tstamp) {
        // The 24-hour or 12-hour pattern is chosen from the system setting on the first call only
        // and then reused.
        if (simpleTimeFormat == null) {
            if (android.text.format.DateFormat.is24HourFormat(context)) {
                simpleTimeFormat = new SimpleDateFormat("HH:mm");
            } else {
                simpleTimeFormat = new SimpleDateFormat("hh:mm a");
            }
        }
        return simpleTimeFormat.format(new Date(tstamp * 1000));
    }

    private static String parseTimeWithSec(Context context, long tstamp) {
        // Same lazy 12/24-hour choice as parseTime, but with seconds; used by parseDateTime.
        if (simpleTimeFormatSec == null) {
            if (android.text.format.DateFormat.is24HourFormat(context)) {
                simpleTimeFormatSec = new SimpleDateFormat("HH:mm:ss");
            } else {
                simpleTimeFormatSec = new SimpleDateFormat("hh:mm:ss a");
            }
        }
        return simpleTimeFormatSec.format(new Date(tstamp * 1000));
    }
    
	public static CharSequence scaleFontSize(CharSequence text, float proportion)
	{
        // Empty text is returned as is; null text throws because length() is called on it.
        if(text.length() == 0) {
            return text;
        }
		SpannableString spannableString = new SpannableString(text);
		spannableString.setSpan(new RelativeSizeSpan(proportion), 0, text.length(), 0);
		return spannableString;
	}
	
	public static String parseDate(Date date) {
        if (simpleDateFormat == null) {
            // Medium date with short time, unlike getDateTimeString, which uses short date with
            // medium time.
            simpleDateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault());
        }
        return simpleDateFormat.format(date);
	}
	
	public static String parseDateOnly(Date date) {
        if (simpleDateOnlyFormat == null) {
            simpleDateOnlyFormat = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        }
        return simpleDateOnlyFormat.format(date);
	}

	public static CharSequence parseDecimal(float value, int fractionDigits) {
		// Each digit count gets its own cached formatter; e.g. with 2, the value 3.5 prints as
		// 3.50, apart from the locale's decimal mark.
		if (formats.get(fractionDigits) == null) {
			NumberFormat format = DecimalFormat.getInstance(Locale.getDefault());
			format.setMinimumFractionDigits(fractionDigits);
			format.setMaximumFractionDigits(fractionDigits);
			formats.put(fractionDigits, format);
		}
		return formats.get(fractionDigits).format(value);
	}
}
