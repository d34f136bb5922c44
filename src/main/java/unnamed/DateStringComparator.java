/*
 * Sorts date strings written as day-month-year by parsing both into Date objects and comparing
 * those, so the order of the text itself never decides.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

// used for sorting dates in String format
public class DateStringComparator implements Comparator {

    private SimpleDateFormat format;

    public DateStringComparator() {
        // SimpleDateFormat is lenient by default, so out-of-range fields such as day 32 roll over
        // instead of failing to parse.
        format = new SimpleDateFormat("dd-MM-yyyy");
    }

    public int compare(Object o1, Object o2) {
        return compareDates((String)o1, (String)o2);
    }

    public int compareDates(String date1, String date2) {
        try {
            Date d1 = format.parse(date1);
            Date d2 = format.parse(date2);

            // Earlier first gives -1, equal instants 0, anything else 1; text that does not parse
            // is rethrown unchecked out of compare.
            return d1.before(d2) ? -1 : (d1.equals(d2) ? 0 : 1);
        } catch(ParseException ex) {
            throw new RuntimeException(ex);
        }
    }
}
