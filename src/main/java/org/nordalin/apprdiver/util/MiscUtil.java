/*
 * Adds a condition to SQL text as a WHERE clause, inserting both texts as given.
 */
package org.nordalin.apprdiver.util;

public class MiscUtil {
    public static String addCondition(String fsSQL, String fsCondition){
        return fsSQL + " WHERE " + fsCondition;
    }
}
