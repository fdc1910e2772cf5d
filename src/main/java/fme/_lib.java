/*
 * Static helpers for numbers and XML: rounding to cents, plain and Portuguese-style decimal text,
 * and escaping element text.
 */
package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

// -------------------------------------------------------------------------------------
//	funções de formatação
// -------------------------------------------------------------------------------------

class _lib
{
	// 2 casas decimais, arredondamento "half up"
	static double round(double d)
	{
		// valueOf starts from the double's shortest decimal text, so 2.675 rounds up to 2.68
		// instead of following its binary value.
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	// 1234.5 -> "1234.5"
	static String to_string(double d)
	{
		// Stripping zeros and printing plainly avoids exponent form: 1237.50 gives "1237.5" and
		// 2863.0 gives "2863".
		return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
	}

	// 1234.5 -> "1.234,50"
	static String to_format(double d)
	{
		DecimalFormatSymbols s = new DecimalFormatSymbols();
		s.setGroupingSeparator('.');
		s.setDecimalSeparator(',');
		return new DecimalFormat("#,##0.00", s).format(d);
	}

	static String xml_encode(String tag, String v)
	{
		// & is replaced first, so the & in the &lt; and &gt; added later is not escaped a second
		// time.
		v = v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + tag + ">" + v + "</" + tag + ">\n";
	}
}
