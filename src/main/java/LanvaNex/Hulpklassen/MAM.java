/*
 * Static helpers that turn numbers into text and read an int out of text.
 */
package LanvaNex.Hulpklassen;

public class MAM {

	/**
	 * Truncates rather than rounds each value to digit decimals and ends every value with a comma:
	 * {1.239f} with digit 2 gives "1.23,".
	 */
	public static String floatArrayToString(float[] line, int digit) {
		String reeks = ""; //$NON-NLS-1$
		for (float i : line)
			reeks += (float) ((int) (i * Math.pow(10, digit))) / Math.pow(10, digit) + ","; //$NON-NLS-1$
		return reeks;
	}

	/**
	 * Returns the first run of digits, or previous when there is none. For example, ("ab12c3", 0)
	 * reads 1, then 12, and stops at c to return 12.
	 */
	public static int getInt(String string, int previous) {
		int aantal = 0;
		int get = previous;
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			if (Character.isDigit(c)) {
				get = Integer.parseInt(string.substring(i - aantal, i + 1));
				aantal++;
			} else if (aantal > 0)
				return get;
		}
		return get;
	}

	public static String getFloatAsString(int getal, int delen) {
		return String.valueOf((float) getal / delen).replace(".", ","); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
