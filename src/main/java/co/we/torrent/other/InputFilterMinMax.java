package co.we.torrent.other;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only if the text still parses to an int within the bounds.
 */
public class InputFilterMinMax implements InputFilter {

    private int min;
    private int max;


    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // current text with the new input in place of the replaced range
            String newVal = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            // For min 1 and max 100, "10" then "0" gives 100 and is accepted, but one more "0"
            // gives 1000 and is rejected.
            int input = Integer.parseInt(newVal);
            if (inRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Returning "" drops the input; this also covers text that is not a number or overflows an
        // int.
        return "";
    }

    private boolean inRange(int a, int b, int c) {
        // The bounds work in either order, inclusive at both ends.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
