/*
 * Validator for dd-MM-yyyy dates: the text must match the exact digit pattern and be a real
 * calendar date, and is kept as typed.
 */
package fme;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

// datas no formato dd-MM-yyyy
class CFType_Data extends CFLib
{
	CFType_Data() { super("DATA"); }

	@Override
	String valid(String v)
	{
		if (v.length() == 0) return v;
		return parse_date(v) == null ? null : v;
	}

	static SimpleDateFormat format()
	{
		// A new formatter for each call, so no instance is shared between calls.
		SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
		// Non-lenient, so "31-02-2020" is rejected instead of rolling over into March.
		f.setLenient(false);
		return f;
	}

	// null quando não é uma data válida
	static Date parse_date(String s)
	{
		// The pattern is checked first because parsing with a ParsePosition ignores trailing text.
		// On a failed parse the result is null.
		if (!s.matches("\\d{2}-\\d{2}-\\d{4}")) return null;
		return format().parse(s, new ParsePosition(0));
	}

	static String to_string(Date d) { return format().format(d); }
}
