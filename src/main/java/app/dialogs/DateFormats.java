/*
 * Builds a SimpleDateFormat with a year-month-day hour:minute:second pattern once, when the class
 * is initialized.
 */
package app.dialogs;

import java.text.SimpleDateFormat;

public class DateFormats {
    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
