/*
 * Reads localized strings from the LanvaNex.messages bundle, which is loaded once when the class
 * initializes; a missing key returns the key wrapped in exclamation marks.
 */
package LanvaNex;

import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Scanner;

public class Messages1
{
	private static final String BUNDLE_NAME = "LanvaNex.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages1()
	{
	}

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch(MissingResourceException e)
		{
			return '!' + key + '!';
		}
	}

	/**
	 * Splits the value on whitespace, so "a b  c" gives [a, b, c]; afmetingen only sets the
	 * initial capacity, and a missing key gives the single entry "not found".
	 */
	public static ArrayList<String> getArray(String key, int afmetingen)
	{
		ArrayList<String> resultaat = new ArrayList<String>(afmetingen);
		try
		{
			Scanner in = new Scanner(RESOURCE_BUNDLE.getString(key));
			while(in.hasNext())
				resultaat.add(in.next());
			return resultaat;
		}
		catch(MissingResourceException e)
		{
			resultaat.add("not found");
			return resultaat;
		}
	}

}
