/*
 * Converts values for SQL text by parsing dates with a given pattern and rendering objects as SQL
 * literals.
 */
package org.nordalin.apprdiver.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SQLUtil {
    public static final String FORMAT_SHORT_DATE = "yyyy-MM-dd";
    
    public static Date toDate(String fsValue, String fsFormat){
        try {
            return new SimpleDateFormat(fsFormat).parse(fsValue);
        } catch (ParseException ex) {
            // Text that does not parse gives null instead of an exception, so callers must check
            // for it.
            return null;
        }
    }
    
    public static String toSQL(Object foValue){
        if (foValue == null) return "NULL";
        
        // Anything but a number or boolean is quoted with its single quotes doubled, so O'Neil
        // becomes 'O''Neil'.
        if (!(foValue instanceof Number || foValue instanceof Boolean))
            return "'" + String.valueOf(foValue).replace("'", "''") + "'";
        
        return String.valueOf(foValue);
    }
}
